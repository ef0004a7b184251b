package it.mozart.egapp.views;

import android.view.View;

import java.util.Comparator;

/**
 * Orders pager children so pages sort by adapter position and decor views always come after every
 * page.
 */
class ViewPositionComparator implements Comparator<View> {

    @Override
    public int compare(View ca, View cb) {
      return compareViews(ca, cb);
    }

    public int compareViews(View ca, View cb) {
      // Every child must carry VerticalLayoutParams, otherwise this cast throws ClassCastException.
      final VerticalLayoutParams a = (VerticalLayoutParams) ca.getLayoutParams();
      final VerticalLayoutParams b = (VerticalLayoutParams) cb.getLayoutParams();
      if (a.isDecor != b.isDecor) return (a.isDecor) ? 1 : -1; // decor views go after pages
      // Subtraction is fine while positions stay small non-negative page indices; it would
      // overflow only near the int limits.
      return a.position - b.position;
    }

}
