/*
 * Toolbar navigation click handler that makes the recipe screen behave as if back were pressed.
 */
package it.mozart.egapp;

import android.view.View;

class RicettaBackListener implements View.OnClickListener {
    final Activity_Ricetta activity;

    RicettaBackListener(Activity_Ricetta ricetta) {
        activity = ricetta;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
