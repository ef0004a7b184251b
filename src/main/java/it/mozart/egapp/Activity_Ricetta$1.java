package it.mozart.egapp;

import android.view.View;

/**
 * Navigation click handler that routes to back handling.
 */
class Activity_Ricetta$1 implements View.OnClickListener {
    final Activity_Ricetta activity;

    Activity_Ricetta$1(Activity_Ricetta paramActivity_Ricetta) {
        activity = paramActivity_Ricetta;
    }

    @Override
    public void onClick(View v) {
        // Same path as the hardware back key.
        activity.onBackPressed();
    }
}
