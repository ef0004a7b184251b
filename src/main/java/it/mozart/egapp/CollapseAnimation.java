/*
 * Shrinks a list row to nothing. Each frame sets the row's layout height to initialHeight minus
 * the interpolated fraction of it and requests layout: a 120 px row at time 0.25 becomes 120 - 30
 * = 90 px. At time 1.0 the row is set to GONE instead. willChangeBounds returns true because the
 * view's size changes.
 */
package it.mozart.egapp;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final Activity_RicetteFavorite activity;
    final View view;
    final int initialHeight;

    CollapseAnimation(Activity_RicetteFavorite favorite, View row, int height) {
        activity = favorite;
        view = row;
        initialHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1.0F) {
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().height = (initialHeight - (int) (interpolatedTime * initialHeight));
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
