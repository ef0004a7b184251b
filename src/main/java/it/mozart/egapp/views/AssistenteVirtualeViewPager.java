package it.mozart.egapp.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the assistant's two tabs. It moves only when a tab is chosen: swipes go to the
 * calendar's own pagers, and the tabs stay in step.
 */
public class AssistenteVirtualeViewPager extends NoTouchViewPager {

    public AssistenteVirtualeViewPager(Context context) {
        super(context);
    }

    public AssistenteVirtualeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
