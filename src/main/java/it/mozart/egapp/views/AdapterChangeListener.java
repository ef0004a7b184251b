/*
 * Callback contract that receives a pager's previous and new adapter together.
 */
package it.mozart.egapp.views;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener {
    void onAdaptersChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
