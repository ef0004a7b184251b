/*
 * Stands for StickyScrollViewItems' StickyScrollView (not served). Plain stand-in: a ScrollView;
 * children tagged "sticky" scroll away like the rest.
 */
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    public StickyScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
}
