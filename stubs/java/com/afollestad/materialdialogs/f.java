/*
 * Stands for material-dialogs' MaterialDialog (core 0.8.6.2) under its obfuscated name. Hands on
 * to the served library: every dialog g builds is a real MaterialDialog of this class.
 */
package com.afollestad.materialdialogs;

public class f extends MaterialDialog {
    f(MaterialDialog.Builder builder) { super(builder); }
}
