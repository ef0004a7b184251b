/*
 * Stands for material-dialogs' DialogAction (core 0.8.6.2) under its obfuscated name. Hands on to
 * the served library: p maps the real action to the constant of the same name; the app's one
 * callback (g.a(p), onPositive) only hears POSITIVE.
 */
package com.afollestad.materialdialogs;

public enum b_2 { POSITIVE }
