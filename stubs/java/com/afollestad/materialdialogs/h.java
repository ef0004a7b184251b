/*
 * Stands for material-dialogs' MaterialDialog.ButtonCallback (core 0.8.6.2) under its obfuscated
 * name. Hands on to the served library: its onPositive calls b.
 */
package com.afollestad.materialdialogs;

public abstract class h extends MaterialDialog.ButtonCallback {
    @Override
    public void onPositive(MaterialDialog dialog) { b((f) dialog); }

    /** onPositive */
    public void b(f dialog) {}
}
