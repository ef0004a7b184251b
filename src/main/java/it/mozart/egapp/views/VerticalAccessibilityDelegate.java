/*
 * Accessibility support for VerticalViewPager that reads its adapter and currentItem fields
 * directly. It reports the support library ViewPager's class name and marks the pager scrollable
 * only when the adapter has more than one page. It offers forward or backward scroll actions as
 * canScrollInDirection allows, and performing one moves the pager by one item.
 */
package it.mozart.egapp.views;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class VerticalAccessibilityDelegate extends AccessibilityDelegateCompat {
  final VerticalViewPager pager;

  VerticalAccessibilityDelegate(VerticalViewPager pager) {
    this.pager = pager;
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(host, event);
    event.setClassName(ViewPager.class.getName());
    final AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
    record.setScrollable(hasMultiplePages());
    // For scroll events the record gets the adapter's count, and the from and to index both
    // collapse onto the current item.
    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.adapter != null) {
      record.setItemCount(pager.adapter.getCount());
      record.setFromIndex(pager.currentItem);
      record.setToIndex(pager.currentItem);
    }
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setClassName(ViewPager.class.getName());
    info.setScrollable(hasMultiplePages());
    if (pager.canScrollInDirection(1)) {
      info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
    }
    if (pager.canScrollInDirection(-1)) {
      info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
    }
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    // The base delegate gets the first chance; the switch handles only the actions it leaves
    // unconsumed.
    if (super.performAccessibilityAction(host, action, args)) {
      return true;
    }
    switch (action) {
    // Each case ends in return false after its block, so a refused direction neither falls through
    // nor scrolls.
    case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
      if (pager.canScrollInDirection(1)) {
        pager.setCurrentItem(pager.currentItem + 1);
        return true;
      }
    } return false;
    case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
      if (pager.canScrollInDirection(-1)) {
        pager.setCurrentItem(pager.currentItem - 1);
        return true;
      }
    } return false;
    }
    return false;
  }

  private boolean hasMultiplePages() {
    // False for a missing adapter and for zero or one page.
    return pager.adapter != null && pager.adapter.getCount() > 1;
  }
}
