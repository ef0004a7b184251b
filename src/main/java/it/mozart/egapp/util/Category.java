/*
 * Three constants, FARMACO, PRINCIPIO and DITTA, with no fields or behaviour.
 */
package it.mozart.egapp.util;

public enum Category {
    FARMACO,
    PRINCIPIO,
    DITTA;
}
