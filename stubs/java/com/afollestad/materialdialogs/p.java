/*
 * Stands for material-dialogs' MaterialDialog.SingleButtonCallback (core 0.8.6.2) under its
 * obfuscated name. Hands on to the served library: its onClick calls a.
 */
package com.afollestad.materialdialogs;

public interface p extends MaterialDialog.SingleButtonCallback {
    /** onClick */
    void a(f dialog, b_2 which);

    @Override
    default void onClick(MaterialDialog dialog, DialogAction which) {
        a((f) dialog, b_2.valueOf(which.name()));
    }
}
