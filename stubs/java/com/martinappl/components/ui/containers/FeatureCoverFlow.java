/*
 * Stands for ma-components' FeatureCoverFlow, in the app's customised form (setTuningWidgetSize,
 * setBackgroundImage, a, c, g; not served). Plain stand-in: a horizontal scrolling row of the
 * adapter's covers, flat, with no 3D effect. The cover nearest the middle is the centred one: its
 * "title-description" tag fills the title and subtitle views, and its image is shown in the
 * background view. Clicks reach the covers' own listeners.
 */
package com.martinappl.components.ui.containers;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeatureCoverFlow extends HorizontalScrollView {
    private final LinearLayout row;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() { reloadCovers(); }
    };
    private Adapter adapter;
    private int coverWidth;
    private int centre;
    private TextView title, subTitle;
    private ImageView background;

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadCovers();
    }

    /** Lays the covers out again from the adapter. */
    public void reloadCovers() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) row.addView(adapter.getView(i, null, row));
        centre = 0;
        showCentre();
    }

    /** The side padding lets the first and last covers reach the middle. */
    public void setCoverWidth(int width) {
        coverWidth = width;
        requestLayout();
    }

    /** The covers take the height their views ask for. */
    public void setCoverHeight(int height) {}

    /** The widget size tunes the 3D effect, which this stand-in does not draw. */
    public void setTuningWidgetSize(float size) {}

    /** The views that show the centred cover's title and description. */
    public void setTitleViews(TextView title, TextView subTitle) {
        this.title = title;
        this.subTitle = subTitle;
        showCentre();
    }

    /** The view that shows the centred cover's image behind the row. */
    public void setBackgroundImage(ImageView background) {
        this.background = background;
        showCentre();
    }

    /** The cover at this position has a new image. */
    public void coverImageChanged(int position) {
        View cover = row.getChildAt(position);
        if (cover != null) cover.invalidate();
        if (position == centre) showCentre();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int side = Math.max(0, (MeasureSpec.getSize(widthSpec) - coverWidth) / 2);
        row.setPadding(side, 0, side, 0);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int middle = l + getWidth() / 2, nearest = centre, best = Integer.MAX_VALUE;
        for (int i = 0; i < row.getChildCount(); i++) {
            View cover = row.getChildAt(i);
            int distance = Math.abs((cover.getLeft() + cover.getRight()) / 2 - middle);
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        if (nearest != centre) {
            centre = nearest;
            showCentre();
        }
    }

    private void showCentre() {
        View tagged = tagged(row.getChildAt(centre));
        if (tagged == null) return;
        String tag = (String) tagged.getTag();
        int dash = tag.indexOf('-');
        if (title != null) title.setText(dash < 0 ? tag : tag.substring(0, dash));
        if (subTitle != null) subTitle.setText(dash < 0 ? "" : tag.substring(dash + 1));
        if (background != null && tagged instanceof ImageView) {
            Drawable image = ((ImageView) tagged).getDrawable();
            Drawable.ConstantState state = image == null ? null : image.getConstantState();
            background.setImageDrawable(state == null ? null : state.newDrawable());
        }
    }

    /** The view in this cover that carries a String tag. */
    private static View tagged(View view) {
        if (view == null || view.getTag() instanceof String) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
