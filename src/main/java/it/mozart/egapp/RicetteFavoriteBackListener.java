/*
 * Toolbar navigation click handler for the favourites screen; a click acts the same as pressing
 * back.
 */
package it.mozart.egapp;

import android.view.View;

class RicetteFavoriteBackListener implements View.OnClickListener {
    final Activity_RicetteFavorite activity;

    RicetteFavoriteBackListener(Activity_RicetteFavorite favorite) {
        activity = favorite;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
