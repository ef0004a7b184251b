package it.mozart.egapp.views;

import android.view.View;

import java.util.Comparator;

/**
 * Orders pager children so pages sort by adapter position and decor views always come after every
 * page.
 */
class ViewPositionComparator implements Comparator<View> {

    @Override
    public int compare(View lhs, View rhs) {
      return compareViews(lhs, rhs);
    }

    public int compareViews(View lhs, View rhs) {
      // Every child must carry VerticalLayoutParams, otherwise this cast throws ClassCastException.
      final VerticalLayoutParams llp = (VerticalLayoutParams) lhs.getLayoutParams();
      final VerticalLayoutParams rlp = (VerticalLayoutParams) rhs.getLayoutParams();
      if (llp.isDecor != rlp.isDecor) return (llp.isDecor) ? 1 : -1; // decor views go after pages
      // Subtraction is fine while positions stay small non-negative page indices; it would
      // overflow only near the int limits.
      return llp.position - rlp.position;
    }

}
