/*
 * Holds one cover item's image view, which is injected from the given root view when the holder is
 * constructed.
 */
package it.mozart.egapp;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

class Activity_RicetteGallery$ViewHolder {
    @InjectView(R.id.ricette_coverflow_item_image) ImageView image;

    public Activity_RicetteGallery$ViewHolder(View root) {
        ButterKnife.inject(this, root);
    }
}
