/*
 * Shows a help walkthrough built from two pagers kept in step. The text pager is swiped directly,
 * while the image pager takes no touches of its own: it copies the text pager's position and
 * receives remapped copies of its touch events. A circle indicator follows the text pager, and its
 * page-selected callback also smooth-scrolls the images. The help button stores in shared
 * preferences that the help was seen, returns to the main activity and closes this one. Margins
 * for the image pager and status bar scale with the screen width divided by 1370.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.nineoldandroids.view.ViewHelper;
import com.viewpagerindicator.CirclePageIndicator;

import it.eglab.egapp.R;
import it.mozart.egapp.views.NoTouchViewPager;

public class Activity_Help extends BaseActivity {

    /**
     * The view injector assigns these fields directly, so they must not be private.
     */
    @InjectView(R.id.help_indicator) CirclePageIndicator mIndicator;
    @InjectView(R.id.help_viewpager) ViewPager mViewPager;
    @InjectView(R.id.help_images_viewpager) NoTouchViewPager mViewPagerImages;
    @InjectView(R.id.help_status_bar) ImageView mStatusBar;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    @OnClick(R.id.help_button)
    public void buttonClicked() {
        completeHelp();
    }

    /**
     * Maps value linearly from the source range onto the target range. Example: source 0..1000,
     * target 100..600 and value 500 give percent 0.5, then 0.5 * 500 + 100 = 350. A zero-width
     * source range divides by zero, which in double arithmetic gives infinity or NaN rather than
     * an exception.
     */
    final double interpolate(double sourceStart, double sourceEnd, double targetStart, double targetEnd, double value) {
        double sourceRange = sourceEnd - sourceStart;
        double percent = (value - sourceStart) / sourceRange;
        double targetRange = targetEnd - targetStart;
        return percent * targetRange + targetStart;
    }

    @SuppressWarnings("ConstantConditions")
    private void completeHelp() {
        SharedPreferences prefs = getSharedPreferences("Preferences", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("helpPage", true);
        editor.apply();

        Intent mainIntent = new Intent(this, Activity_Main.class);
        // opened from the main screen's home, help goes back to that main screen
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
        // overridePendingTransition must follow startActivity so that the fade applies to this
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @SuppressWarnings({"ConstantConditions", "Convert2Lambda"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        // Injection needs the layout set on the line above, because it finds the views inside it.
        ButterKnife.inject(this);
        
        String[] help_texts = getResources().getStringArray(R.array.help_texts);
        String[] help_images = getResources().getStringArray(R.array.help_images);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final float virtualWidth = metrics.widthPixels;
        float density = metrics.density;
        // Example for a 1080-pixel-wide screen at density 3: scaleX is about 0.788, so the
        // 145-unit side margins become 114 pixels each. The top margin becomes 150 + 157.7,
        // truncated to 307.
        final float scaleX = (virtualWidth / 1370f);
        
        mViewPager.setAdapter(new HelpTextPagerAdapter(this, help_texts));
        mViewPager.setOverScrollMode(mViewPager.OVER_SCROLL_NEVER);
        mViewPagerImages.setAdapter(new HelpImagePagerAdapter(this, help_images));
        mViewPagerImages.setOverScrollMode(mViewPager.OVER_SCROLL_NEVER);
        ((ViewGroup.MarginLayoutParams) mViewPagerImages.getLayoutParams()).setMargins((int) (145f * scaleX), (int) ((50f * density) + (200f * scaleX)), (int) ((int) (145f * scaleX) + .5f), 0);
        ((ViewGroup.MarginLayoutParams) mStatusBar.getLayoutParams()).setMargins((int) (145f * scaleX), (int) ((50f * density) + (200f * scaleX)), (int) ((int) (145f * scaleX) + .5f), 0);

        // Fades image pages by their distance from the centre. Position 0 is fully opaque,
        // position ±0.25 gives alpha 0.75, and pages one full page or more away are hidden.
        mViewPagerImages.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                if (position <= -1f || position >= 1f)
                    ViewHelper.setAlpha(view, 0f);
                else if (position == 0f)
                    ViewHelper.setAlpha(view, 1f);
                else
                    ViewHelper.setAlpha(view, 1f - Math.abs(position));

            }
        });

        // Skips the scroll when the image pager already shows the selected page, so no redundant
        // animation starts.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                if(mViewPagerImages.getCurrentItem() != position)
                    mViewPagerImages.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Each touch on the text pager is copied, and its x is rescaled from the full screen width
        // onto the image pager's span, which runs from its left margin across its measured width.
        // The copy goes to the image pager's forwardTouchEvent and is then recycled. Example:
        // width 1080, scaleX 0.788 and image width 852 turn x = 540 into 0.5 * 852 + 114.3 =
        // 540.3. Returning false lets the text pager still handle the original event.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MotionEvent mapped = MotionEvent.obtain(event);
                mapped.setLocation((float)interpolate(0, virtualWidth, scaleX * 145f, (scaleX * 145f) + mViewPagerImages.getMeasuredWidth(), event.getX()), event.getY());
                mViewPagerImages.forwardTouchEvent(mapped);
                mapped.recycle();
                return false;
            }
        });

        // While the text pager scrolls, position is its leftmost visible page. The image pager
        // jumps to that page without animation as soon as the two differ.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(mViewPagerImages.getCurrentItem() != position)
                    mViewPagerImages.setCurrentItem(position);
            }

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        
        // The indicator follows the text pager, and the page changes it reports reach the listener
        // set on the indicator above.
        mIndicator.setViewPager(mViewPager);
    }
}
