package it.mozart.egapp.fragments;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flurry.android.FlurryAgent;
import com.github.mrengineer13.snackbar.SnackBar;

import de.greenrobot.event.EventBus;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.events.Category;
import it.mozart.egapp.events.Farmacia;
import it.mozart.egapp.events.Review;
import it.mozart.egapp.events.Settings2;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.localdata.ConfezioneDao;
import it.mozart.egapp.util.UiUtils;

import java.util.List;
import java.util.Locale;

/**
 * Shows the stored packages of one medicine, each with its expiry date, a day-count label and a
 * colour icon, and lets the user add, re-date or remove them.
 */
public class Fragment_FarmaciDetailConfezioni extends Fragment {

    /**
     * Bundle key for the id passed to newInstance; the same key is read back in onCreateView to
     * load the medicine.
     */
    private static String ARG_ID = "id";

    @InjectView(R.id.farmaci_dettaglio_confezione_listview)
    LinearLayout mList;
    @InjectView(R.id.farmaci_dettaglio_confezione_no_confezioni)
    RelativeLayout mNoConfezioni;

    // date
    DateTime date;
    // farmaco
    private Farmaco2 farmaco;

    // view intermedie
    View itemView;
    /**
     * The id, row and date label of the row whose context menu was opened last; the Farmacia and
     * Review handlers act on these.
     */
    long confezioneId;
    TextView expiryText;

    /**
     * The id is unboxed by putLong, so a null id throws here.
     */
    public static Fragment_FarmaciDetailConfezioni newInstance(Long id) {
        Fragment_FarmaciDetailConfezioni fragment = new Fragment_FarmaciDetailConfezioni();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.farmaci_dettaglio_confezione, container, false);
        ButterKnife.inject(this, view);
        JodaTimeAndroid.init(getActivity());

        // data attuale
        date = new DateTime();

        DaoSession session = DatabaseManager.getInstance()
                .getDaoSession();
        // The medicine is used without a null check below, so an id with no row makes onCreateView
        // throw.
        farmaco = session.getFarmacoDao()
                .load(getArguments().getLong(ARG_ID));

        // recupero l'immagine del farmaco
        FormFarm formFarm = session.getFormFarmDao()
                .queryBuilder()
                .where(FormFarmDao.Properties.formfarmId.eq(farmaco.getCategory()))
                .unique();

        // recupero le confezioni del farmaco
        List<Confezione> confezioni = DatabaseManager.getInstance()
                .getLocalDao()
                .getConfezioneDao()
                .queryBuilder()
                .where(ConfezioneDao.Properties.farmacoId.eq(farmaco.getCommercialName()))
                .list();
        // With no packages the empty-state panel stays visible and the list stays empty.
        if (confezioni.size() > 0) {
            mNoConfezioni.setVisibility(View.GONE);
            for (Confezione confezione : confezioni) {
                addItemView(confezione, formFarm);
            }
        }

        mNoConfezioni.findViewById(R.id.general_no_scatole_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty-state button calls the add dialog directly instead of posting
                        // the event on the bus.
                        onEvent(new Category());
                    }
                });

        return view;
    }

    /**
     * Registered only while shown, so a detail opened on top of this one (the EG equivalent)
     * gets its package actions alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the date to now, so the picker always opens on today rather than on the last chosen
     * date.
     */
    public void showDatePicker() {
        date = new DateTime();
        DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The listener is only acted on while the picker view is on screen, so a callback
                // that fires after the dialog has gone saves nothing.
                if (view.isShown()) {
                    // DatePicker months are 0-based and Joda months are 1-based, hence the +1 here
                    // and the -1 when the picker is opened.
                    date = date.withYear(year)
                            .withMonthOfYear(monthOfYear + 1)
                            .withDayOfMonth(dayOfMonth);
                    saveConfezione();
                }
            }
        }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.show();
    }

    /**
     * Opens the activity context menu for this row. The row, id and label are stored after the
     * menu is opened, so the stored state is only filled once openContextMenu has returned.
     */
    public void showContextMenu(final View layout, TextView desc, final long id) {
        getActivity().registerForContextMenu(layout);
        getActivity().openContextMenu(layout);
        getActivity().unregisterForContextMenu(layout);

        itemView = layout;
        confezioneId = id;
        expiryText = desc;
    }

    /**
     * Inserts a package dated with the picked date, adds its row, notifies listeners and logs the
     * event. The time of day stays the one taken when the picker opened.
     */
    public void saveConfezione() {
        FormFarm formFarm = DatabaseManager.getInstance()
                .getDaoSession()
                .getFormFarmDao()
                .queryBuilder()
                .where(FormFarmDao.Properties.formfarmId.eq(farmaco.getCategory()))
                .unique();

        Confezione confezione = new Confezione(
                null,
                farmaco.getActiveIngredient(),
                date.toDate(),
                farmaco.getCommercialName()
        );
        // insert returns the generated key; setting it on the object lets the row's click handler
        // pass the real id.
        confezione.setId(DatabaseManager.getInstance()
                .getLocalDao()
                .getConfezioneDao()
                .insert(confezione));

        // The list is still empty before the new row is added, which is the case where the
        // empty-state panel is shown.
        if (mList.getChildCount() == 0) {
            mNoConfezioni.setVisibility(View.GONE);
        }

        addItemView(confezione, formFarm);

        EventBus.getDefault()
                .post(new Settings2());

        new SnackBar.Builder(getActivity())
                .withMessage("Confezione aggiunta")
                .withActionMessage("OK")
                .withStyle(SnackBar.Style.CONFIRM)
                .show();

        FlurryAgent.logEvent("addConfezione");
    }

    /**
     * Builds one row: icon from the form code, the date as dd/MM/yyyy, a relative-day label and a
     * red, orange or green expiry icon.
     */
    private void addItemView(final Confezione confezione, FormFarm formFarm) {
        final View item = LayoutInflater.from(getActivity())
                .inflate(R.layout.farmaci_detail_confezione_item, mList, false);
        ImageView expiry = (ImageView) item.findViewById(R.id.farmaci_detail_confezione_item_expiry);
        expiry.setPadding(expiry.getPaddingLeft(),
                0,
                expiry.getPaddingRight() + (int) getActivity().getResources().getDimension(R.dimen.standard_padding),
                0);
        ((ImageView) item.findViewById(R.id.farmaci_detail_confezione_item_icon))
                .setImageResource(UiUtils.getDrawableId(getActivity(), formFarm.getShortName()));

        final DateTime data = new DateTime(confezione.getDate());
        final TextView dataText = (TextView) item.findViewById(R.id.farmaci_detail_confezione_item_scadenza);
        dataText.setText(data.toString("dd/MM/yyyy", Locale.ITALIAN));

        // controllo quanti giorni mancano alla scadenza
        int daysLeft = Days.daysBetween(new DateTime()
                .withTimeAtStartOfDay(),
                data.withTimeAtStartOfDay())
                .getDays();
        String dayLabel = "";
        // Example labels: -1 gives "Ieri.", 3 gives "Tra 3 giorni." and -4 gives "4 giorni fa.".
        switch (daysLeft) {
            case -1:
                dayLabel = "Ieri.";
                break;
            case 0:
                dayLabel = "Oggi.";
                break;
            case 1:
                dayLabel = "Domani.";
                break;
            default:
                if (daysLeft > 0)
                    dayLabel = "Tra " + daysLeft + " giorni.";
                else
                    dayLabel = -daysLeft + " giorni fa.";
        }
        TextView desc = ButterKnife.findById(item, R.id.farmaci_detail_confezione_item_desc);
        desc.setText(dayLabel);

        // Red means already past. Orange means it falls within the next 5 days; for example, a
        // date 3 days ahead shifted back 5 days is in the past. Anything later is green.
        if (data.isBeforeNow()) {
            expiry.setImageDrawable(getResources().getDrawable(R.drawable.assistente_virtuale_boxes_red));
        } else if (data.plusDays(-5).isBeforeNow()) { // se hanno 5 giorni di vita
            expiry.setImageDrawable(getResources().getDrawable(R.drawable.assistente_virtuale_boxes_orange));
        } else {
            expiry.setImageDrawable(getResources().getDrawable(R.drawable.assistente_virtuale_boxes_green));
        }

        item.findViewById(R.id.farmaci_detail_confezione_item_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showContextMenu(item, dataText, confezione.getId());
                    }
                });

        mList.addView(item);
    }

    /**
     * Asks for confirmation, then deletes the package stored by showContextMenu from the database
     * and removes its row from the list.
     */
    public void onEvent(final Farmacia event) {
        new MaterialDialog.Builder(getActivity())
                .title("Rimuovi Confezione")
                .content("La confezione verrà rimossa dall'elenco, vuoi continuare?")
                .positiveText("Rimuovi")
                .positiveColor(Color.parseColor("#009688"))
                .negativeText("Annulla")
                .negativeColor(Color.parseColor("#009688"))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        DatabaseManager.getInstance()
                                .getLocalDao()
                                .getConfezioneDao()
                                .deleteByKey(confezioneId);

                        mList.removeView(itemView);
                        // Removing the last row shows the empty-state panel again.
                        if (mList.getChildCount() == 0)
                            mNoConfezioni.setVisibility(View.VISIBLE);

                        EventBus.getDefault()
                                .post(new Settings2());

                        new SnackBar.Builder(getActivity())
                                .withMessage("Confezione rimossa")
                                .withActionMessage("OK")
                                .withStyle(SnackBar.Style.CONFIRM)
                                .show();
                    }
                })
                .show();
    }


    // per la modifica della data della confezione
    public void onEvent(Review event) {
        // Obtain the DateTimeFormatter to use.
        final DateTime selectedDate = DateTimeFormat.forPattern("dd/MM/yyyy")
                .parseDateTime(expiryText.getText()
                        .toString());
        // The picker opens on the date parsed from the row's label; the time of day comes from
        // that parse.
        DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (view.isShown()) {
                    DateTime newDate = selectedDate.withYear(year)
                            .withMonthOfYear(monthOfYear + 1)
                            .withDayOfMonth(dayOfMonth);
                    // update data
                    Confezione confezione = DatabaseManager.getInstance()
                            .getLocalDao()
                            .getConfezioneDao()
                            .load(confezioneId);
                    // load returns null if the package has already been deleted, and setDate would
                    // then throw.
                    confezione.setDate(newDate.toDate());
                    DatabaseManager.getInstance()
                            .getLocalDao()
                            .getConfezioneDao()
                            .update(confezione);

                    // update gui
                    expiryText.setText(newDate.toString("dd/MM/yyyy", Locale.ITALIAN));

                    // recupero il tempo rimasto dalla data scelta
                    int daysLeft = Days.daysBetween(new DateTime()
                            .withTimeAtStartOfDay(), newDate.withTimeAtStartOfDay())
                            .getDays();
                    String dayLabel = "";
                    // Same labels as in addItemView; the two copies must be changed together.
                    switch (daysLeft) {
                        case -1:
                            dayLabel = "Ieri.";
                            break;
                        case 0:
                            dayLabel = "Oggi.";
                            break;
                        case 1:
                            dayLabel = "Domani.";
                            break;
                        default:
                            if (daysLeft > 0)
                                dayLabel = "Tra " + daysLeft + " giorni.";
                            else
                                dayLabel = -daysLeft + " giorni fa.";
                    }
                    TextView desc = (TextView) itemView.findViewById(R.id.farmaci_detail_confezione_item_desc);
                    desc.setText(dayLabel);

                    ImageView expiry = (ImageView) itemView.findViewById(R.id.farmaci_detail_confezione_item_expiry);
                    // Same colour thresholds as in addItemView.
                    if (newDate.isBeforeNow()) {
                        expiry.setImageDrawable(getResources().getDrawable(R.drawable.assistente_virtuale_boxes_red));
                    } else if (newDate.plusDays(-5).isBeforeNow()) { // se hanno 5 giorni di vita
                        expiry.setImageDrawable(getResources().getDrawable(R.drawable.assistente_virtuale_boxes_orange));
                    } else {
                        expiry.setImageDrawable(getResources().getDrawable(R.drawable.assistente_virtuale_boxes_green));
                    }

                    EventBus.getDefault()
                            .post(new Settings2());

                    new SnackBar.Builder(getActivity())
                            .withMessage("Confezione aggiornata")
                            .withActionMessage("OK")
                            .withStyle(SnackBar.Style.CONFIRM)
                            .show();
                }
            }
        }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
        picker.show();
    }

    /**
     * Confirmation step before the date picker for a new package.
     */
    public void onEvent(Category event) {
        new MaterialDialog.Builder(getActivity())
                .title("Aggiungi Confezione")
                .content("Inserire la data di scadenza della confezione")
                .positiveText("Inserisci")
                .positiveColor(Color.parseColor("#009688"))
                .negativeText("Annulla")
                .negativeColor(Color.parseColor("#009688"))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        showDatePicker();
                    }
                })
                .show();
    }

}
