package it.mozart.egapp.views;

/**
 * Empty marker interface; it declares no members at all.
 */
interface SmoothScrollPagerDecor {
}
