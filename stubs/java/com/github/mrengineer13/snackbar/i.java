/*
 * Stands for SnackBar.Style (com.github.mrengineer13:snackbar 1.2.0) under its obfuscated name.
 * Hands on to the served library: f maps it to the real style of the same name.
 */
package com.github.mrengineer13.snackbar;

public enum i { ALERT, CONFIRM }
