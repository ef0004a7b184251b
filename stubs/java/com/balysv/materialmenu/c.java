/*
 * Stands for material-menu's MaterialMenuDrawable.IconState under its obfuscated name. Plain
 * stand-in: the states the app sets.
 */
package com.balysv.materialmenu;

public enum c { BURGER, ARROW }
