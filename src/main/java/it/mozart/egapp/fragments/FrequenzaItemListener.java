/*
 * Reacts to a frequency choice in Fragment_TrattamentoFrequenza's spinner by writing the frequency
 * fields back into the fragment and rebuilding one time row per daily slot. Positions 0 to 6 mean
 * one dose every 7 down to 1 days; positions 7 to 11 mean 2 to 6 doses a day. On the first
 * selection the rows take the times passed in, and later selections give evenly spaced default
 * times. Tapping a row opens a 24-hour TimePickerDialog set to the row's time and writes the
 * chosen time back as HH:mm.
 */
package it.mozart.egapp.fragments;

import android.app.TimePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import it.eglab.egapp.R;

import java.util.Locale;

class FrequenzaItemListener implements AdapterView.OnItemSelectedListener {
    final Fragment_TrattamentoFrequenza fragment;
    /**
     * The saved times split on ';', or null; they are read only on the first selection.
     */
    final String[] orari;

    FrequenzaItemListener(Fragment_TrattamentoFrequenza fragment, String[] orari) {
        this.fragment = fragment;
        this.orari = orari;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextColor(fragment.getActivity().getResources().getColor(R.color.secondary_color));
        fragment.frequencyPosition = position;
        switch (position) {
            case 0:
                //settimanale
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 7;
                break;
            case 1:
                // ogni 6 giorni
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 6;
                break;
            case 2:
                // ogni 5 giorni
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 5;
                break;
            case 3:
                // ogni 4 giorni
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 4;
                break;
            case 4:
                // ogni 3 giorni
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 3;
                break;
            case 5:
                // ogni 2 giorni
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 2;
                break;
            case 6:
                // giornaliero
                fragment.slotsPerDay = 1;
                fragment.intervalDays = 1;
                break;
            case 7:
                // 2 per giorno
                fragment.slotsPerDay = 2;
                fragment.intervalDays = 1;
                break;
            case 8:
                // 3 per giorno
                fragment.slotsPerDay = 3;
                fragment.intervalDays = 1;
                break;
            case 9:
                // 4 per giorno
                fragment.slotsPerDay = 4;
                fragment.intervalDays = 1;
                break;
            case 10:
                // 5 per giorno
                fragment.slotsPerDay = 5;
                fragment.intervalDays = 1;
                break;
            case 11:
                // 6 per giorno
                fragment.slotsPerDay = 6;
                fragment.intervalDays = 1;
                break;
            // Any other position keeps the slotsPerDay and intervalDays of the previous selection.
            default:
                break;
        }
        fragment.mOrari.removeAllViews();
        // Integer division: 3 slots give 8, and 5 slots give 4 (24/5 truncated).
        int intervalHours = 24 / fragment.slotsPerDay;
        DateTime time = new DateTime();
        for (int i = 0; i < fragment.slotsPerDay; i++) {
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.general_trattamento_frequenza_orario, fragment.mOrari, false);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    DateTime time;
                    // An empty row opens the picker from a fresh DateTime; otherwise the row text is
                    // parsed with the HH:mm pattern.
                    if (((TextView) layout.getChildAt(0)).getText().toString().isEmpty())
                        time = new DateTime();
                    else
                        time = DateTimeFormat.forPattern("HH:mm").parseDateTime(((TextView) layout.getChildAt(0)).getText().toString());
                    new TimePickerDialog(fragment.getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                            // After a pick, the row text becomes the chosen time and the row's
                            // second child is made visible.
                            DateTime time = new DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                            ((TextView) ((LinearLayout) view).getChildAt(0)).setText(time.toString("HH:mm", Locale.ITALIAN));
                            ((LinearLayout) view).getChildAt(1).setVisibility(View.VISIBLE);
                        }
                    }, time.getHourOfDay(), time.getMinuteOfHour(), true).show();
                }
            });
            // The saved list must have at least slotsPerDay entries for the position restored from
            // the arguments.
            if (fragment.firstLoad && orari != null)
                ((TextView) layout.getChildAt(0)).setText(orari[i]);
            else {
                // The value for slot i is intervalHours*i + intervalHours - intervalHours/2: with
                // 3 slots (interval 8) this gives 4, 12 and 20, and with one slot it gives 12.
                time = time.withHourOfDay((intervalHours * i) + intervalHours - (intervalHours / 2)).withMinuteOfHour(0);
                String text = time.toString("HH:mm", Locale.ITALIAN);
                ((TextView) layout.getChildAt(0)).setText(text);
            }
            fragment.mOrari.addView(layout);
        }
        // Cleared after the first fill, so every later selection ignores orari and uses the
        // default times.
        fragment.firstLoad = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
