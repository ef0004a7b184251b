/*
 * Stands for Universal Image Loader's FailReason (universal-image-loader 1.9.5) under its
 * obfuscated name. Hands on to the served library by subclassing: carries the real reason's type
 * and cause.
 */
package com.d.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {
    public b_2(FailReason reason) { super(reason.getType(), reason.getCause()); }
}
