/*
 * Drawer transition phases: the two settled states and the two movements between them.
 */
package it.mozart.egapp.menu;

public enum TransitionState {
    CLOSING, CLOSE, OPENING, OPEN
}
