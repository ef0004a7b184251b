/*
 * Binds Activity_RicetteGallery's four view fields to the views with the matching ids in the
 * source, using findRequiredView, whose last argument names the field in the error raised when a
 * view is missing. reset nulls the same four fields, so the activity keeps no view references
 * after unbinding.
 */
package it.mozart.egapp;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.martinappl.components.ui.containers.FeatureCoverFlow;

import it.eglab.egapp.R;

/**
 * View injector for Activity_RicetteGallery.
 */
public class Activity_RicetteGallery$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Activity_RicetteGallery target, Object source) {
    target.mCoverFlow = (FeatureCoverFlow) finder.findRequiredView(source, R.id.ricette_coverflow, "field 'mCoverFlow'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.ricette_coverflow_title, "field 'mTitle'");
    target.mSubTitle = (TextView) finder.findRequiredView(source, R.id.ricette_coverflow_subtitle, "field 'mSubTitle'");
    target.mBackground = (ImageView) finder.findRequiredView(source, R.id.ricette_coverflow_background, "field 'mBackground'");
  }

  public static void reset(Activity_RicetteGallery target) {
    target.mCoverFlow = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mBackground = null;
  }
}
