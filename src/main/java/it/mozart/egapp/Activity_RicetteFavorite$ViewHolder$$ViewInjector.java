/*
 * Fills a favourite-recipe row holder: inject finds the title and subtitle text views, the image
 * view and the star button inside the row source and casts each to its field type. reset sets all
 * four fields back to null. Each lookup is required, so a row layout missing any of these ids
 * fails during binding instead of leaving a null field.
 */
package it.mozart.egapp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_RicetteFavorite$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, Activity_RicetteFavorite.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ricette_favorite_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ricette_favorite_subtitle, "field 'subtitle'");
    target.subtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ricette_favorite_image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_ricette_favorite_star, "field 'star'");
    target.star = (ImageButton) view;
  }

  public static void reset(Activity_RicetteFavorite.ViewHolder target) {
    target.title = null;
    target.subtitle = null;
    target.image = null;
    target.star = null;
  }
}
