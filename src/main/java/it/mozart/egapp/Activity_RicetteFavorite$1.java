package it.mozart.egapp;

import android.view.View;

/**
 * Toolbar back listener for the favourites screen.
 */
class Activity_RicetteFavorite$1 implements View.OnClickListener {
    final Activity_RicetteFavorite activity;

    Activity_RicetteFavorite$1(Activity_RicetteFavorite favorite) {
        activity = favorite;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        // Delegates to the standard back behaviour.
        activity.onBackPressed();
    }
}
