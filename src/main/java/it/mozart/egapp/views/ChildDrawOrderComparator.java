/*
 * Orders pager children for drawing: ordinary pages first, sorted by childIndex, and decor views
 * after them.
 */
package it.mozart.egapp.views;

import android.view.View;

import java.util.Comparator;

class ChildDrawOrderComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        // Both views must carry SmoothScrollLayoutParams, or these casts throw ClassCastException.
        final SmoothScrollLayoutParams llp = (SmoothScrollLayoutParams) lhs.getLayoutParams();
        final SmoothScrollLayoutParams rlp = (SmoothScrollLayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }
        return llp.childIndex - rlp.childIndex;
    }
}
