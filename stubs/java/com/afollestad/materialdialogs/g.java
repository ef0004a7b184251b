/*
 * Stands for material-dialogs' MaterialDialog.Builder (core 0.8.6.2) under its obfuscated name.
 * Hands on to the served library: each member calls the real builder, which builds an f.
 */
package com.afollestad.materialdialogs;

import android.content.Context;

public class g extends MaterialDialog.Builder {
    public g(Context context) { super(context); }

    /** title */
    public g a(CharSequence title) { title(title); return this; }

    /** content */
    public g b(CharSequence content) { content(content); return this; }

    /** positiveText */
    public g c(CharSequence text) { positiveText(text); return this; }

    /** negativeText */
    public g d(CharSequence text) { negativeText(text); return this; }

    /** positiveColor */
    public g a(int color) { positiveColor(color); return this; }

    /** negativeColor */
    public g b(int color) { negativeColor(color); return this; }

    /** cancelable */
    public g a(boolean cancelable) { cancelable(cancelable); return this; }

    /** items */
    public g a(CharSequence... items) { items(items); return this; }

    /** callback */
    public g a(h callback) { callback(callback); return this; }

    /** itemsCallback */
    public g a(k callback) { itemsCallback(callback); return this; }

    /** onPositive */
    public g a(p callback) { onPositive(callback); return this; }

    @Override
    public MaterialDialog build() { return new f(this); }

    /** show */
    public f c() { return (f) show(); }
}
