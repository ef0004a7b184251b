/*
 * Two-value open or closed state for a drawer, visible only inside this package.
 */
package it.mozart.egapp.menu;

enum DrawerState {
    OPEN,
    CLOSE
}
