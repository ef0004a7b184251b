/*
 * Stands for Universal Image Loader's ImageLoader (universal-image-loader 1.9.5) under its
 * obfuscated name. Hands on to the served library: every call goes to ImageLoader.getInstance().
 */
package com.d.a.b;

import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    /** getInstance() */
    public static f_2 a() { return INSTANCE; }

    /** init(configuration) */
    public void a(g_2 configuration) { ImageLoader.getInstance().init(configuration.configuration); }

    /** displayImage(uri, view, options) */
    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options.options);
    }

    /** displayImage(uri, view, options, listener) */
    public void a(String uri, ImageView view, d_2 options, com.d.a.b.f.a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
    }
}
