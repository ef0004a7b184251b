/*
 * Runs once a favourite row's collapse animation ends. It clears the local session's identity
 * scopes so that loadAll builds fresh entities instead of reusing cached ones, then rebuilds the
 * adapter, selects a row near the old position and refreshes the empty state.
 */
package it.mozart.egapp;

import android.view.animation.Animation;

import it.mozart.egapp.localdata.HistoryGarzantina;

import java.util.List;

class RicetteFavoriteReloadListener implements Animation.AnimationListener {
    final Activity_RicetteFavorite activity;
    final int position;

    RicetteFavoriteReloadListener(Activity_RicetteFavorite favorite, int rowPosition) {
        activity = favorite;
        position = rowPosition;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.localDaoSession.clearIdentityScopes();
        List<HistoryGarzantina> preferiti = activity.localDaoSession.getPreferitiRicettaDao().loadAll();
        activity.mList.setAdapter(new RicetteFavoriteAdapter(activity, preferiti));
        // Keeps the same position if it still exists, otherwise moves back one. For example,
        // position 4 with 4 rows left selects 3, and position 0 with an empty list selects
        // nothing.
        if (position < preferiti.size())
            activity.mList.setSelection(position);
        else if (position > 0)
            activity.mList.setSelection(position - 1);
        activity.updateEmptyState(preferiti.size());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
