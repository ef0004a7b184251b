/*
 * Data set observer that forwards both change and invalidation notifications to the pager's
 * dataSetChanged and handles them identically.
 */
package it.mozart.egapp.views;

import android.database.DataSetObserver;

class SmoothScrollDataObserver extends DataSetObserver {
    final SmoothScrollViewPager pager;

    SmoothScrollDataObserver(SmoothScrollViewPager pager) {
        this.pager = pager;
    }

    @Override public void onChanged() { pager.dataSetChanged(); }
    @Override public void onInvalidated() {
        pager.dataSetChanged();
    }
}
