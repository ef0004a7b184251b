/*
 * Stands for Universal Image Loader's ImageLoaderConfiguration (universal-image-loader 1.9.5)
 * under its obfuscated name. Hands on to the served library: the real class is final, so this
 * holds one.
 */
package com.d.a.b;

import android.content.Context;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration configuration;

    g_2(ImageLoaderConfiguration configuration) { this.configuration = configuration; }

    /** createDefault(context) */
    public static g_2 a(Context context) { return new g_2(ImageLoaderConfiguration.createDefault(context)); }
}
