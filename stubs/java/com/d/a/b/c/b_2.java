/*
 * Stands for Universal Image Loader's FadeInBitmapDisplayer (universal-image-loader 1.9.5) under
 * its obfuscated name. Hands on to the served library by subclassing.
 */
package com.d.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {
    public b_2(int durationMillis) { super(durationMillis); }
}
