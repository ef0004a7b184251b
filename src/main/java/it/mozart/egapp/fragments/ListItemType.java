/*
 * Two kinds of list entry: INDICE and DOMANDA.
 */
package it.mozart.egapp.fragments;

enum ListItemType {
    INDICE, DOMANDA
}
