package it.mozart.egapp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the assistant's two tabs. It moves only when a tab is chosen: swipes go to the
 * calendar's own pagers, and the tabs stay in step.
 */
public class AssistenteVirtualeViewPager extends ViewPager {

    public AssistenteVirtualeViewPager(Context context) {
        super(context);
    }

    public AssistenteVirtualeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
