/*
 * Stands for android-maps-utils' DefaultClusterRenderer under its obfuscated name. Plain
 * stand-in: b(item) makes an item's marker options at its position, then lets a subclass add to
 * them in a(item, options) (onBeforeClusterItemRendered).
 */
package com.google.maps.android.a.b;

import android.content.Context;

import com.google.android.gms.maps.model.k;

public class b_2<T extends com.google.maps.android.a.b_2> {
    public b_2(Context context, com.google.android.gms.maps.c map, com.google.maps.android.a.c<T> manager) {}

    /** onBeforeClusterItemRendered */
    protected void a(T item, k markerOptions) {}

    public final k b(T item) {
        k options = new k();
        options.position(item.a());
        a(item, options);
        return options;
    }
}
