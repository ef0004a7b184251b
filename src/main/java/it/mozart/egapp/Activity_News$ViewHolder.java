package it.mozart.egapp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

/**
 * Caches the views of one news row so they are found once per row.
 */
class Activity_News$ViewHolder { @InjectView(R.id.general_desc) TextView desc; @InjectView(R.id.general_time) TextView time;
    @InjectView(R.id.general_share) ImageButton share;

    public Activity_News$ViewHolder(View view) {
        // The view must contain general_desc, general_time and general_share.
        ButterKnife.inject(this, view);
    }
}
