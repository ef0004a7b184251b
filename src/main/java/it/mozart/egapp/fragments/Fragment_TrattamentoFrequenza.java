/*
 * Edits how often a treatment is taken: a spinner picks the frequency and a list of rows under
 * mOrari holds one time per dose. onCreateView reads the start position and a ';'-joined times
 * string from the arguments and hands the split times to FrequenzaItemListener. On each selection
 * the listener rebuilds the rows and sets slotsPerDay, intervalDays and frequencyPosition. Saving
 * rejoins the row times and sends a Vote with the upper-cased label and those fields to the EventBus,
 * then goes back. isConfirmed compares the current state with the starting one.
 */
package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.danlew.android.joda.JodaTimeAndroid;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_TrattamentoDetail;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.events.Vote;

import java.util.Locale;

public class Fragment_TrattamentoFrequenza extends Fragment implements Confirmable {

    @InjectView(R.id.trattamento_frequenza)
    Spinner mFrequenza;
    @InjectView(R.id.trattamento_frequenza_orari)
    LinearLayout mOrari;

    /**
     * These fields are package-private because FrequenzaItemListener writes them on every spinner
     * selection.
     */
    int slotsPerDay = 0;
    int intervalDays = 0;
    private String schedule = "";
    /**
     * The times string as received, kept unchanged so isConfirmed can detect edits; it stays empty
     * when no times were passed.
     */
    private String originalSchedule = "";
    private int initialPosition;
    int frequencyPosition;
    boolean firstLoad = true;

    public Fragment_TrattamentoFrequenza() {
    }

    /**
     * A null frequencyPosition makes onCreateView fall back to position 6. A null orari means
     * there are no saved times, while an empty string also opens the spinner at start.
     */
    public static Fragment_TrattamentoFrequenza newInstance(Integer frequencyPosition, String orari) {
        Fragment_TrattamentoFrequenza fragment = new Fragment_TrattamentoFrequenza();
        Bundle args = new Bundle();
        if (frequencyPosition != null) {
            args.putInt("position", frequencyPosition);
        }
        args.putString("orari", orari);
        fragment.setArguments(args);
        return fragment;
    }

    private void saveTreatment() {
        schedule = "";
        for (int i = 0; i < mOrari.getChildCount(); i++) {
            // Each row is a LinearLayout whose first child holds the time text; times are joined
            // with ';' and no trailing separator, so rows 08:00 and 20:00 give "08:00;20:00".
            TextView textView = (TextView) ((LinearLayout) mOrari.getChildAt(i)).getChildAt(0);
            if (i == mOrari.getChildCount() - 1)
                schedule = schedule + textView.getText().toString();
            else
                schedule = schedule + textView.getText().toString() + ";";
        }
        // The label is upper-cased with the Italian locale, so the result does not depend on the
        // device locale.
        EventBus.getDefault().post(new Vote(mFrequenza.getSelectedItem().toString().toUpperCase(Locale.ITALIAN),
                frequencyPosition, intervalDays, slotsPerDay, schedule));
        ((Activity_TrattamentoDetail) getActivity()).backWithTransition();
    }

    @Override
    public boolean isConfirmed() {
        // Returns true after showing the discard dialog and false when nothing changed. The
        // schedule is rebuilt as in saveTreatment, but an empty row stops the loop.
        schedule = "";
        for (int i = 0; i < mOrari.getChildCount(); i++) {
            TextView textView = (TextView) ((LinearLayout) mOrari.getChildAt(i)).getChildAt(0);
            // A row without a time empties the whole schedule, so it counts as a change whenever
            // the original string was not empty.
            if (textView.getText().toString().isEmpty()) {
                schedule = "";
                break;
            }
            if (i == mOrari.getChildCount() - 1)
                schedule = schedule + textView.getText().toString();
            else
                schedule = schedule + textView.getText().toString() + ";";
        }
        // A different position or different times count as edits; OK in the dialog goes back
        // without sending a Vote, so the edits are dropped.
        if (initialPosition != frequencyPosition || !schedule.equals(originalSchedule)) {
            new MaterialDialog.Builder(getActivity())
                    .title("Frequenza")
                    .content("Sei sicuro? perderai tutte le modifiche effettuate")
                    .positiveText("OK")
                    .positiveColor(Color.parseColor("#009688"))
                    .negativeText("ANNULLA")
                    .negativeColor(Color.parseColor("#009688"))
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            ((Activity_TrattamentoDetail) getActivity()).backWithTransition();
                        }
                    })
                    .show();
            return true;
        } else
            return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only when the host is a BaseActivity; onDestroyView puts back the
        // "Trattamento" title the same way.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle("Frequenza",
                    getResources().getColor(R.color.secondary_color));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only the edit menu's items are
        // shown.
        menu.clear();
        inflater.inflate(R.menu.menu_trattamento_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.general_trattamento_frequenza, container, false);
        ButterKnife.inject(this, rootView);

        JodaTimeAndroid.init(getActivity());

        setHasOptionsMenu(true);
        String[] orari = null;

        Bundle bundle = this.getArguments();

        // Without a times string orari stays null and the listener fills in default times.
        if (bundle.getString("orari") != null) {
            schedule = bundle.getString("orari");
            originalSchedule = schedule;
            orari = schedule.split(";");
        }

        // The listener gets the saved times once and uses them only on its first selection, which
        // it tracks through firstLoad.
        mFrequenza.setOnItemSelectedListener(new FrequenzaItemListener(this, orari));

        // -1 marks a missing position; the fallback 6 is the daily entry in FrequenzaItemListener,
        // with one slot and a one-day interval.
        if (bundle.getInt("position", -1) != -1) {
            initialPosition = bundle.getInt("position");
        } else {
            initialPosition = 6;
        }
        mFrequenza.setSelection(initialPosition);

        if (bundle.getString("orari") != null) {
            // Only an empty string, not null, opens the dropdown; the click is posted with a 200
            // ms delay, so it runs after onCreateView has returned.
            if (bundle.getString("orari").equalsIgnoreCase("")) {
                mFrequenza.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFrequenza.performClick();
                    }
                }, 200);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle("Trattamento",
                    getResources().getColor(R.color.secondary_color));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; every item is still passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.action_save:
                saveTreatment();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
