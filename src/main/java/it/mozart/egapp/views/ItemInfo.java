/*
 * Mutable holder pairing an adapter item with its position, offset and widthFactor.
 */
package it.mozart.egapp.views;

class ItemInfo {
    Object item;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
