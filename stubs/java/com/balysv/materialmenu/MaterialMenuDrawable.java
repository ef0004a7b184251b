/*
 * Stands for material-menu's MaterialMenuDrawable under its real name, which the code uses beside
 * the obfuscated a_2 (BaseActivity declares a_2, subclasses return this). Plain stand-in: the same
 * drawable, with the nested enums that mirror c and e.
 */
package com.balysv.materialmenu;

import android.content.Context;

public class MaterialMenuDrawable extends a_2 {
    public enum IconState { ARROW }

    public enum Stroke { THIN }

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        super(context, color, e.valueOf(stroke.name()));
    }

    public MaterialMenuDrawable(Context context, int color, e stroke) {
        super(context, color, stroke);
    }

    /** setIconState */
    public void a(IconState iconState) {
        a(c.valueOf(iconState.name()));
    }
}
