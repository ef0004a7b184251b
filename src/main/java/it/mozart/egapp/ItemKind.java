/*
 * Enumerates three item kinds: CATEGORY, INDICE and DOMANDA.
 */
package it.mozart.egapp;

enum ItemKind {
    CATEGORY, INDICE, DOMANDA;
}
