/*
 * Stands for adapter-kit's SimpleSectionAdapter (com.mobsandgeeks:adapter-kit 0.5.3) under its
 * obfuscated name. Hands on to the served library by subclassing.
 */
package com.b.a;

import android.content.Context;
import android.widget.BaseAdapter;
import com.mobsandgeeks.adapters.SimpleSectionAdapter;

public class b_2<T> extends SimpleSectionAdapter<T> {
    public b_2(Context context, BaseAdapter listAdapter, int sectionHeaderLayoutId, int sectionTitleTextViewId,
            a_2<T> sectionizer) {
        super(context, listAdapter, sectionHeaderLayoutId, sectionTitleTextViewId, sectionizer);
    }
}
