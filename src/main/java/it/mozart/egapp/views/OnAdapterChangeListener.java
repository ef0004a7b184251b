package it.mozart.egapp.views;

import android.support.v4.view.PagerAdapter;

/**
 * Interface definition for a callback to be invoked when the PagerAdapter for
 * this view has changed.
 */
interface OnAdapterChangeListener {

  /**
   * Called when the adapter for the given view changes.
   *
   * @param oldAdapter The previous adapter.
   * @param newAdapter The new adapter.
   */
  void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
