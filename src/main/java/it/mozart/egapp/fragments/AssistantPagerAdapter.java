/*
 * Pages between two views owned by a Fragment_AssistenteVirtuale: position 0 shows its
 * calendarView and every other position its boxesView. The same view instances are added and
 * removed rather than built anew, and POSITION_NONE makes the pager rebuild both pages on every
 * data change.
 */
package it.mozart.egapp.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class AssistantPagerAdapter extends PagerAdapter {
  final Fragment_AssistenteVirtuale fragment;

  AssistantPagerAdapter(Fragment_AssistenteVirtuale fragment) {
    this.fragment = fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The cast requires each page to be a RelativeLayout, which instantiateItem returns in both
    // branches.
    container.removeView((RelativeLayout) object);
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    RelativeLayout page;
    if (position == 0) {
      container.addView(fragment.calendarView);
      page = fragment.calendarView;
    } else {
      container.addView(fragment.boxesView);
      page = fragment.boxesView;
    }
    return page;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
