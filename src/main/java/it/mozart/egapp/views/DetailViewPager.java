/*
 * A ViewPager that sizes its height to its tallest child. After the normal measure pass, it
 * measures every child at the pager's width with free height, then measures itself again using the
 * largest result as an exact height.
 */
package it.mozart.egapp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class DetailViewPager extends ViewPager {

    public DetailViewPager(Context context) {
        super(context);
    }

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewHeight(View v) {
        if (v == null) {
            return 0;
        }

        // Measured at the pager's width with unconstrained height, so text wraps as it is shown.
        v.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        return v.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no children, the size from the first pass stands.
        if (getChildCount() > 0) {
            int maxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                int childHeight = getViewHeight(v);
                if (childHeight > maxHeight) maxHeight = childHeight;
                // Holds the running maximum, so after the loop the spec has the tallest child's
                // height. For example, children of 120, 300 and 200 px give exactly 300.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
