/*
 * Stands for material-menu's MaterialMenuDrawable.Stroke under its obfuscated name. Plain
 * stand-in: the line width the app uses, in dp.
 */
package com.balysv.materialmenu;

public enum e {
    THIN(2);

    final int dp;

    e(int dp) { this.dp = dp; }
}
