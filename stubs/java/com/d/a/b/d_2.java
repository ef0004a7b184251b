/*
 * Stands for Universal Image Loader's DisplayImageOptions (universal-image-loader 1.9.5) under its
 * obfuscated name. Hands on to the served library: the real class is final, so this holds one.
 */
package com.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) { this.options = options; }
}
