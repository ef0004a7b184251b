package it.mozart.egapp;

import android.view.View;

/**
 * Toolbar navigation listener that delegates to back handling.
 */
class Activity_News$1 implements View.OnClickListener {
    final Activity_News activity;

    Activity_News$1(Activity_News news) {
        activity = news;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.onBackPressed();
    }
}
