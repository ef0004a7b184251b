/*
 * Stands for material-dialogs' MaterialDialog.ListCallback (core 0.8.6.2) under its obfuscated
 * name. Hands on to the served library: its onSelection calls a.
 */
package com.afollestad.materialdialogs;

import android.view.View;

public interface k extends MaterialDialog.ListCallback {
    /** onSelection */
    void a(f dialog, View itemView, int which, CharSequence text);

    @Override
    default void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        a((f) dialog, itemView, which, text);
    }
}
