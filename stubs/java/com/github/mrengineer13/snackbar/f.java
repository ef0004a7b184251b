/*
 * Stands for SnackBar.Builder (com.github.mrengineer13:snackbar 1.2.0) under its obfuscated name.
 * Hands on to the served library: each member calls the real builder.
 */
package com.github.mrengineer13.snackbar;

import android.app.Activity;

public class f extends SnackBar.Builder {
    public f(Activity activity) { super(activity); }

    /** withMessage */
    public f a(String message) { withMessage(message); return this; }

    /** withMessageId */
    public f a(int messageId) { withMessageId(messageId); return this; }

    /** withActionMessage */
    public f b(String actionMessage) { withActionMessage(actionMessage); return this; }

    /** withStyle */
    public f a(i style) { withStyle(SnackBar.Style.valueOf(style.name())); return this; }

    /** withDuration; a primitive short, so that a(short) is chosen over a(int) */
    public f a(short duration) { withDuration(duration); return this; }

    /** show */
    public e a() { return new e(show()); }
}
