/*
 * Binds each annotated field of Activity_TrattamentoDetail to its view by id through
 * finder.findRequiredView, and connects the click handlers. The frequency row and its text both
 * call frequenzaClicked, and the end-rule row and its text both call termineClicked, so either
 * view opens the same fragment. The start view hands itself to inizioClicked as a TextView. reset
 * sets all bound fields back to null.
 */
package it.mozart.egapp;

import android.view.View;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_TrattamentoDetail$$ViewInjector {
    public static void inject(Finder finder, final it.mozart.egapp.Activity_TrattamentoDetail target, Object source) {
        View view;
        // The third argument names the field or method, so the failure raised by findRequiredView
        // says which binding has no matching view.
        target.mFarmaco = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.trattamento_dettaglio_farmaco, "field 'mFarmaco'");
        target.mFarmacoIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.trattamento_dettaglio_farmaco_icon, "field 'mFarmacoIcon'");
        target.mFarmacoTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.trattamento_dettaglio_farmaco_title, "field 'mFarmacoTitle'");
        target.mFarmacoConf = (android.widget.TextView) finder.findRequiredView(source, R.id.trattamento_dettaglio_farmaco_conf, "field 'mFarmacoConf'");
        target.mReminderText = (android.widget.Spinner) finder.findRequiredView(source, R.id.trattamento_dettaglio_reminder_text, "field 'mReminderText'");
        // One lookup serves two purposes here: it fills mTermineText and attaches the
        // termineClicked listener to that same view.
        view = finder.findRequiredView(source, R.id.trattamento_dettaglio_termine_text, "field 'mTermineText' and method 'termineClicked'");
        target.mTermineText = (android.widget.TextView) view;
        // ButterKnife's DebouncingOnClickListener drops quick repeat clicks, so a double tap does
        // not add the fragment twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.termineClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.trattamento_dettaglio_frequenza_text, "field 'mFrequenzaText' and method 'frequenzaClicked'");
        target.mFrequenzaText = (android.widget.TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.frequenzaClicked();
                    }
                });
        target.mNotifica = (android.support.v7.widget.SwitchCompat) finder.findRequiredView(source, R.id.trattamento_dettaglio_reminder_switch, "field 'mNotifica'");
        view = finder.findRequiredView(source, R.id.trattamento_dettaglio_inizio, "field 'mInizio' and method 'inizioClicked'");
        target.mInizio = (android.widget.TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        // The clicked view is cast to TextView because inizioClicked writes the
                        // chosen start straight into the view it receives.
                        target.inizioClicked((android.widget.TextView) v);
                    }
                });
        target.mDescrizione = (android.widget.EditText) finder.findRequiredView(source, R.id.trattamento_dettaglio_desc, "field 'mDescrizione'");
        // These two container views are looked up only to attach listeners and are not stored in
        // any field.
        finder.findRequiredView(source, R.id.trattamento_dettaglio_frequenza, "method 'frequenzaClicked'").setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.frequenzaClicked();
                    }
                });
        finder.findRequiredView(source, R.id.trattamento_dettaglio_termine, "method 'termineClicked'").setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.termineClicked();
                    }
                });
    }

    /**
     * Clears the views bound in inject, but click listeners already attached to those views stay
     * in place.
     */
    public static void reset(it.mozart.egapp.Activity_TrattamentoDetail target) {
        target.mFarmaco = null;
        target.mFarmacoIcon = null;
        target.mFarmacoTitle = null;
        target.mFarmacoConf = null;
        target.mReminderText = null;
        target.mTermineText = null;
        target.mFrequenzaText = null;
        target.mNotifica = null;
        target.mInizio = null;
        target.mDescrizione = null;
    }
}
