package it.mozart.egapp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

/**
 * Holds one favourite row's views, found once when the holder is built.
 */
class Activity_RicetteFavorite$ViewHolder { @InjectView(R.id.item_ricette_favorite_title) TextView title;
    @InjectView(R.id.item_ricette_favorite_subtitle)
    TextView subtitle;
    @InjectView(R.id.item_ricette_favorite_image)
    ImageView image;
    @InjectView(R.id.item_ricette_favorite_star)
    ImageButton star;

    /**
     * The row view must contain title, subtitle, image and star, or inject fails.
     */
    public Activity_RicetteFavorite$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
