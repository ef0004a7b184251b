/*
 * Binds the help screen's four views from the layout onto the activity's fields, and sends taps on
 * the help button to the activity's buttonClicked through a debouncing click listener. inject must
 * run after the content view is set, because findRequiredView looks the views up in it. reset sets
 * the same four fields back to null but leaves the button's listener attached.
 */
package it.mozart.egapp;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

import it.eglab.egapp.R;
import it.mozart.egapp.views.NoTouchViewPager;

public class Activity_Help$$ViewInjector {
  public static void inject(Finder finder, final it.mozart.egapp.Activity_Help target, Object source) {
    target.mIndicator = (CirclePageIndicator) finder.findRequiredView(source, R.id.help_indicator, "field 'mIndicator'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.help_viewpager, "field 'mViewPager'");
    target.mViewPagerImages = (NoTouchViewPager) finder.findRequiredView(source, R.id.help_images_viewpager, "field 'mViewPagerImages'");
    target.mStatusBar = (ImageView) finder.findRequiredView(source, R.id.help_status_bar, "field 'mStatusBar'");
    // The button is not kept in a field, so after this call only its listener holds a reference to
    // the activity.
    finder.findRequiredView(source, R.id.help_button, "method 'buttonClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View view
          ) {
            target.buttonClicked();
          }
        });
  }

  public static void reset(it.mozart.egapp.Activity_Help target) {
    target.mIndicator = null;
    target.mViewPager = null;
    target.mViewPagerImages = null;
    target.mStatusBar = null;
  }
}
