/*
 * Stands for Universal Image Loader's DisplayImageOptions.Builder (universal-image-loader 1.9.5)
 * under its obfuscated name. Hands on to the served library: wraps a Builder.
 */
package com.d.a.b;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** showImageOnLoading(resId) */
    public e_2 a(int resId) { builder.showImageOnLoading(resId); return this; }
    /** showImageForEmptyUri(resId) */
    public e_2 b(int resId) { builder.showImageForEmptyUri(resId); return this; }
    /** showImageOnFail(resId) */
    public e_2 c(int resId) { builder.showImageOnFail(resId); return this; }
    /** resetViewBeforeLoading(reset) */
    public e_2 a(boolean reset) { builder.resetViewBeforeLoading(reset); return this; }
    /** cacheInMemory(cache) */
    public e_2 b(boolean cache) { builder.cacheInMemory(cache); return this; }
    /** cacheOnDisk(cache) */
    public e_2 c(boolean cache) { builder.cacheOnDisk(cache); return this; }
    /** considerExifParams(consider) */
    public e_2 d(boolean consider) { builder.considerExifParams(consider); return this; }
    /** bitmapConfig(config) */
    public e_2 a(Bitmap.Config config) { builder.bitmapConfig(config); return this; }
    /** displayer(displayer) */
    public e_2 a(BitmapDisplayer displayer) { builder.displayer(displayer); return this; }
    /** build() */
    public d_2 a() { return new d_2(builder.build()); }
}
