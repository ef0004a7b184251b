/*
 * Forwards both change and invalidation of the observed adapter to the vertical pager's
 * dataSetChanged, so either event makes the pager refresh.
 */
package it.mozart.egapp.views;

import android.database.DataSetObserver;

/**
 * Observes the PagerAdapter for changes.
 */
class PagerDataSetObserver extends DataSetObserver {

  final VerticalViewPager pager;

  PagerDataSetObserver(VerticalViewPager pager) {
    this.pager = pager;
  }

  @Override
  public void onChanged() {
    pager.dataSetChanged();
  }

  @Override
  public void onInvalidated() {
    pager.dataSetChanged();
  }
}
