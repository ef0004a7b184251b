/*
 * Stands for SlidingUpPanelLayout.PanelState (3.0 API) under its obfuscated name. Plain stand-in:
 * the states the app sets.
 */
package com.sothree.slidinguppanel;

public enum d { EXPANDED, COLLAPSED, HIDDEN }
