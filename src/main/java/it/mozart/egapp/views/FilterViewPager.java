package it.mozart.egapp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager sized to its current page: page 0 is measured at the pager's width with free height,
 * and any other page uses child 1.
 */
public class FilterViewPager extends ViewPager {

    public FilterViewPager(Context context) {
        super(context);
    }

    public FilterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean wrap = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
        int width = getMeasuredWidth();
        int height = 0;
        if (wrap) {
            // With wrap_content, the width is fixed to the first measured value.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        if (getCurrentItem() == 0) {
            View child = getChildAt(0);
            // Page 0 takes its natural height at the pager's width.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // Assumes at least two children are attached; getChildAt returns null otherwise.
            View child = getChildAt(1);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
