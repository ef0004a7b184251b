/*
 * Click listener for the legal-notes button: each click that DebouncingOnClickListener lets
 * through calls buttonClicked on the stored activity.
 */
package it.mozart.egapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Activity_NoteLegali$$ViewInjector$1 extends DebouncingOnClickListener {
  final Activity_NoteLegali target;

  Activity_NoteLegali$$ViewInjector$1(Activity_NoteLegali activity) {
    target = activity;
  }

  @Override
  public void doClick(View view) {
    target.buttonClicked();
  }
}
