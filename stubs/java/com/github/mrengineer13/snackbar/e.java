/*
 * Stands for SnackBar (com.github.mrengineer13:snackbar 1.2.0) under its obfuscated name. Hands on
 * to the served library: wraps the SnackBar that f shows.
 */
package com.github.mrengineer13.snackbar;

public class e {
    final SnackBar snackBar;

    e(SnackBar snackBar) { this.snackBar = snackBar; }

    /** hide */
    public void a() { snackBar.hide(); }

    /** clear */
    public void a(boolean animate) { snackBar.clear(animate); }
}
