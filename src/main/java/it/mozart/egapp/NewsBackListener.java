/*
 * Toolbar navigation click handler that sends the news screen through its normal back press.
 */
package it.mozart.egapp;

import android.view.View;

class NewsBackListener implements View.OnClickListener {
    final Activity_News activity;

    NewsBackListener(Activity_News news) {
        activity = news;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
