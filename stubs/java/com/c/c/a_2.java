/*
 * Stands for NineOldAndroids' ViewHelper (com.nineoldandroids:library 2.4.0) under its obfuscated
 * name. Hands on to the served library.
 */
package com.c.c;

import android.view.View;
import com.nineoldandroids.view.ViewHelper;

public final class a_2 {
    private a_2() {}

    /** setAlpha */
    public static void a(View view, float alpha) { ViewHelper.setAlpha(view, alpha); }
    /** setPivotX */
    public static void b(View view, float pivotX) { ViewHelper.setPivotX(view, pivotX); }
    /** setPivotY */
    public static void c(View view, float pivotY) { ViewHelper.setPivotY(view, pivotY); }
    /** setScaleX */
    public static void e(View view, float scaleX) { ViewHelper.setScaleX(view, scaleX); }
    /** setScaleY */
    public static void f(View view, float scaleY) { ViewHelper.setScaleY(view, scaleY); }
    /** setTranslationX */
    public static void g(View view, float translationX) { ViewHelper.setTranslationX(view, translationX); }
    /** setTranslationY */
    public static void h(View view, float translationY) { ViewHelper.setTranslationY(view, translationY); }
    /** getTranslationY */
    public static float b(View view) { return ViewHelper.getTranslationY(view); }
}
