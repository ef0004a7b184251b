/*
 * Per-child layout parameters for VerticalViewPager, carrying gravity from XML and per-child state
 * the pager keeps while laying out pages.
 */
package it.mozart.egapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class VerticalLayoutParams extends ViewGroup.LayoutParams {

  /**
   * Here gravity keeps Java's default of 0; Gravity.TOP is only the fallback when attributes are
   * read.
   */
  public VerticalLayoutParams() {
    super(MATCH_PARENT, MATCH_PARENT);
  }

  /** Gravity read from the layout attributes, top by default. */
  public int gravity;

  public boolean isDecor;

  boolean needsMeasure;

  float weight = 0.f;

  int position;

  int childIndex;

  public VerticalLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);

    TypedArray a = c.obtainStyledAttributes(attrs, VerticalViewPager.LAYOUT_ATTRS);
    gravity = a.getInteger(0, Gravity.TOP);
    a.recycle();
  }
}
