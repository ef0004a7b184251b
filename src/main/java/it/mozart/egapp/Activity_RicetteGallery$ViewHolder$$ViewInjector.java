/*
 * Fills the holder's image field from the cover item view by id and fails with a message naming
 * the field when it is absent; reset sets it back to null.
 */
package it.mozart.egapp;

import android.widget.ImageView;

import butterknife.ButterKnife;

import it.eglab.egapp.R;

/**
 * View injector for the gallery view holder.
 */
public class Activity_RicetteGallery$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Activity_RicetteGallery.ViewHolder target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.ricette_coverflow_item_image, "field 'image'");
  }

  public static void reset(Activity_RicetteGallery.ViewHolder target) {
    target.image = null;
  }
}
