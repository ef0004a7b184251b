/*
 * Edits one treatment record, or creates one for a chosen drug, and stores it with a summary
 * sentence in Italian. onCreate picks the mode from the intent extras, fills the fields and keeps
 * a parallel set of original* copies. The frequency and end-rule screens open as fragments, and
 * their results come back through onEvent(Vote) and onEvent(Entry). onBackPressed compares the
 * live fields with the originals to decide whether to ask before leaving. salvaTrattamento turns
 * the fields into a Trattamento, and after the user confirms it reschedules alarms.
 */
package it.mozart.egapp;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.danlew.android.joda.JodaTimeAndroid;
import org.joda.time.DateTime;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.flurry.android.FlurryAgent;
import com.github.mrengineer13.snackbar.SnackBar;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.data.AtcDao;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.data.GarzantinaCategoria;
import it.mozart.egapp.events.Entry;
import it.mozart.egapp.events.Location2;
import it.mozart.egapp.events.Pharmacy;
import it.mozart.egapp.events.Settings2;
import it.mozart.egapp.events.Vote;
import it.mozart.egapp.fragments.Fragment_TrattamentoFrequenza;
import it.mozart.egapp.fragments.Fragment_TrattamentoTermine;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.navigation.FragmentNavigator;
import it.mozart.egapp.notifications.receivers.AlarmBroadcastReceiver;
import it.mozart.egapp.util.UiUtils;

import java.util.Arrays;
import java.util.Locale;
import org.joda.time.format.DateTimeFormat;

/**
 * Every working field has an original* twin set at the same moment in onCreate, so a field added
 * to the form needs both copies and a term in onBackPressed, or edits to it will be lost without a
 * warning.
 */
public class Activity_TrattamentoDetail extends BaseActivity {

    String farmacoCode;
    Long trattamentoId;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_farmaco)
    RelativeLayout mFarmaco;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_farmaco_icon)
    ImageView mFarmacoIcon;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_farmaco_title)
    TextView mFarmacoTitle;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_farmaco_conf)
    TextView mFarmacoConf;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_reminder_text)
    Spinner mReminderText;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_termine_text)
    TextView mTermineText;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_frequenza_text)
    TextView mFrequenzaText;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_reminder_switch)
    SwitchCompat mNotifica;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_inizio)
    TextView mInizio;

    @SuppressWarnings("unused")
    @InjectView(R.id.trattamento_dettaglio_desc)
    EditText mDescrizione;

    /**
     * Holds the start text exactly as it was first shown, so the check on leaving compares against
     * the displayed text and not against inizio.
     */
    private String originalInizioText = "";
    DateTime inizio;
    private DateTime originalInizio;

    /**
     * Holds one of three layout ids, trattamento_termine_mai, _data or _num_trattamenti, and
     * salvaTrattamento branches on that id to decide how the end is computed.
     */
    private int termineId = R.id.trattamento_termine_mai;
    /**
     * Holds a dd/MM/yyyy string and is read only when termineId is the _data id.
     */
    private String termineData = "";
    /**
     * Stays null unless the end rule is a number of doses; salvaTrattamento sets the count on the
     * record only when it is non-null.
     */
    private Integer numeroTrattamenti = null;
    private int originalTermineId = termineId;
    private String originalTermineData = "";
    private Integer originalNumeroTrattamenti = null;

    /**
     * Stays -1 until a frequency is loaded or chosen, and is passed back to
     * Fragment_TrattamentoFrequenza to preselect its row.
     */
    private Integer frequenzaId = -1;
    private int frequenzaGiorni = -1;
    private int frequenzaVolte = -1;
    /**
     * Holds times joined by ';'. onEvent(Vote) keeps them sorted, so two equal sets of times
     * compare equal as strings.
     */
    private String orari = "12:00";
    private Integer originalFrequenzaId = -1;
    private int originalFrequenzaGiorni = -1;
    private int originalFrequenzaVolte = -1;
    private String originalOrari = "12:00";

    /**
     * The default of 30 matches spinner position 5, which the new-record path in onCreate selects.
     */
    private int promemoriaMinuti = 30;
    private int originalPromemoriaMinuti = 30;

    private boolean originalNotifica = false;

    /**
     * Stays null until salvaTrattamento reports a missing frequency. Both fragment-opening
     * handlers then call a(true) on it before changing screen.
     */
    private SnackBar snackbar;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    /**
     * Sends the toolbar's navigation click to onBackPressed, so the arrow goes through the same
     * unsaved-changes check as the system back key.
     */
    public void setupToolbar(String title, int toolbarContainerId) {
        final View toolbarContainerView = findViewById(toolbarContainerId);
        Toolbar toolbar = (Toolbar) toolbarContainerView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        final MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, getResources().getColor(R.color.secondary_color), MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setToolbarTitleColor(title, null);
    }

    /**
     * Hides the keyboard and then goes back through the superclass, which skips the comparison and
     * the dialog in this class's onBackPressed.
     */
    public void backWithTransition() {
        UiUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @OnClick({R.id.trattamento_dettaglio_frequenza, R.id.trattamento_dettaglio_frequenza_text})
    public void frequenzaClicked() {
        if (snackbar != null) {
            snackbar.clear(true);
        }
        UiUtils.hideKeyboard(this);
        FragmentNavigator.addFragment(this, Fragment_TrattamentoFrequenza.newInstance(frequenzaId, orari), R.id.main_fragment);
    }

    @OnClick({R.id.trattamento_dettaglio_termine, R.id.trattamento_dettaglio_termine_text})
    public void termineClicked() {
        if (snackbar != null) {
            snackbar.clear(true);
        }
        UiUtils.hideKeyboard(this);
        FragmentNavigator.addFragment(this, Fragment_TrattamentoTermine.newInstance(termineId, termineData, numeroTrattamenti), R.id.main_fragment);
    }

    @OnClick(R.id.trattamento_dettaglio_inizio)
    public void inizioClicked(final TextView view) {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The listener acts only while the picker is on screen, so a callback from a
                // picker that is not shown changes nothing.
                if (datePicker.isShown()) {
                    // DatePickerDialog counts months from 0, so one is added before the month goes
                    // to g.
                    inizio = inizio.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);

                    final TimePickerDialog timePickerDialog = new TimePickerDialog(Activity_TrattamentoDetail.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            if (timePicker.isShown()) {
                                inizio = inizio.withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                                // The text is written in the same pattern that salvaTrattamento
                                // later parses from mInizio, so both places must use the same
                                // pattern.
                                view.setText(inizio.toString("dd/MM/yyyy HH:mm", Locale.ITALIAN));
                            }
                        }
                    }, inizio.getHourOfDay(), inizio.getMinuteOfHour(), true);
                    timePickerDialog.show();
                }
            }
        }, inizio.getYear(), inizio.getMonthOfYear() - 1, inizio.getDayOfMonth());
        datePickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        if (fragment instanceof Confirmable) {
            UiUtils.hideKeyboard(this);
            if (!((Confirmable) fragment).isConfirmed()) {
                super.onBackPressed();
            }
        } else if (originalTermineId == termineId &&
                mInizio.getText().toString().equals(originalInizioText) &&
                originalTermineData.equals(termineData) &&
                (originalNumeroTrattamenti == null || numeroTrattamenti == null ||
                        originalNumeroTrattamenti.equals(numeroTrattamenti)) &&
                originalFrequenzaId.equals(frequenzaId) &&
                originalFrequenzaGiorni == frequenzaGiorni &&
                originalFrequenzaVolte == frequenzaVolte &&
                originalOrari.equals(orari) &&
                originalPromemoriaMinuti == promemoriaMinuti &&
                originalNotifica == mNotifica.isChecked() &&
                originalDescrizione.equals(mDescrizione.getText().toString())) {
            super.onBackPressed();
        } else {
            // Any difference leads here. Only the positive button calls finish(); cancelling
            // leaves every edit in place.
            new MaterialDialog.Builder(this)
                    .title("Trattamento")
                    .content("Sei sicuro? perderai tutte le modifiche effettuate")
                    .positiveText("OK")
                    .positiveColor(Color.parseColor("#009688"))
                    .negativeText("ANNULLA")
                    .negativeColor(Color.parseColor("#009688"))
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            Activity_TrattamentoDetail.this.finish();
                        }
                    }).show();
        }
    }

    /**
     * Set by onRestoreInstanceState, so the spinner's first selection callback after a restore is
     * skipped; the listener clears the flag again.
     */
    boolean restored = false;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restored = true;
    }

    private String originalDescrizione = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trattamento_dettaglio);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        JodaTimeAndroid.init(this);

        setupToolbar("Trattamento", R.id.main_toolbar);

        // Starts from a new DateTime built with no arguments, which is the start value for a new record
        // and is replaced when editing.
        inizio = new DateTime();
        Bundle extras = getIntent().getExtras();
        if (extras.getLong("trattamento", -1) != -1) {
            trattamentoId = extras.getLong("trattamento");
            Trattamento trattamento = DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().load(trattamentoId);
            farmacoCode = trattamento.getFarmacoId();
            // popolare trattamento
            inizio = new DateTime(trattamento.getFromDate());
            originalInizio = new DateTime(trattamento.getFromDate());
            originalInizioText = inizio.toString("dd/MM/yyyy HH:mm", Locale.ITALIAN);
            mInizio.setText(originalInizioText);

            // Picks the end mode in a fixed order. First comes "forever". Then comes a dose count
            // if one is stored, giving "Dopo 1 trattamento" for a count of 1 and "Dopo 3
            // trattamenti" for a count of 3. Otherwise the stored end is shown as a date.
            if (trattamento.getIsForever()) {
                mTermineText.setText("Mai");
                termineId = R.id.trattamento_termine_mai;
                originalTermineId = termineId;
            } else if (trattamento.getNumeroTrattamenti() != null) {
                termineId = R.id.trattamento_termine_num_trattamenti;
                originalTermineId = termineId;
                numeroTrattamenti = trattamento.getNumeroTrattamenti();
                originalNumeroTrattamenti = numeroTrattamenti;
                if (numeroTrattamenti == 1)
                    mTermineText.setText("Dopo 1 trattamento");
                else
                    mTermineText.setText("Dopo " + numeroTrattamenti + " trattamenti");
            } else {
                termineId = R.id.trattamento_termine_data;
                originalTermineId = termineId;
                termineData = new DateTime(trattamento.getToDate()).toString("dd/MM/yyyy", Locale.ITALIAN);
                originalTermineData = termineData;
                mTermineText.setText(termineData);
            }

            frequenzaGiorni = trattamento.getFrequenzaGiorni();
            frequenzaVolte = trattamento.getFrequenzaVolteAlGiorno();
            orari = trattamento.getFrequenzaOrari();
            // The id is worked out again from giorni and volte rather than read from the record,
            // and it also indexes the label array below.
            frequenzaId = computeFrequenzaId();
            originalFrequenzaGiorni = frequenzaGiorni;
            originalFrequenzaVolte = frequenzaVolte;
            originalOrari = orari;
            originalFrequenzaId = frequenzaId;
            mFrequenzaText.setText(getResources().getStringArray(R.array.trattamento_frequenza)[computeFrequenzaId()].toUpperCase(Locale.ITALIAN));

            // When the record has no description, originalDescrizione stays "", which equals an
            // empty field, so no change is seen.
            if (trattamento.getDescrizione() != null) {
                originalDescrizione = trattamento.getDescrizione();
                mDescrizione.setText(originalDescrizione);
            }

            promemoriaMinuti = trattamento.getNotificaMinuti();
            originalPromemoriaMinuti = promemoriaMinuti;
            // An unlisted minute value maps to position 0, which setReminderFromPosition turns
            // into 0 minutes.
            mReminderText.setSelection(reminderMinutesToPosition(promemoriaMinuti));

            originalNotifica = trattamento.getNotifica();
            mNotifica.setChecked(originalNotifica);
        } else {
            // In new mode, farmacoCode comes from the drug found for the "farmaco" extra. Position
            // 5 matches the default of 30 minutes.
            farmacoCode = DatabaseManager.getInstance().getDaoSession().getFarmacoDao().load(extras.getLong("farmaco")).getCommercialName();
            mReminderText.setSelection(5);
            mInizio.setText(inizio.toString("dd/MM/yyyy HH:mm", Locale.ITALIAN));
            originalInizioText = inizio.toString("dd/MM/yyyy HH:mm", Locale.ITALIAN);
            originalInizio = inizio;
            mTermineText.setText("Mai");
        }

        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        // Both modes come here with farmacoCode set, and the drug row is then looked up by code to
        // fill in its name and package text.
        Farmaco2 farmaco = daoSession.getFarmacoDao().queryBuilder().where(FarmacoDao.Properties.farmacoId.like(farmacoCode)).unique();
        mFarmacoTitle.setText(farmaco.getActiveIngredient());
        mFarmacoConf.setText(farmaco.getManufacturer());
        FormFarm formFarm = daoSession.getFormFarmDao().queryBuilder().where(FormFarmDao.Properties.formfarmId.like(farmaco.getCategory())).unique();
        // The icon is hidden only when a dosage form exists but has no icon name.
        if (formFarm != null) {
            if (formFarm.getShortName() != null) {
                mFarmacoIcon.setImageResource(UiUtils.getDrawableId(this, formFarm.getShortName()));
            } else {
                mFarmacoIcon.setVisibility(View.GONE);
            }
        }
        // The colour category is looked up by the first character of the drug's ATC code. Title,
        // package text and icon then take that category's colour.
        GarzantinaCategoria categoria = daoSession.getAtcDao().queryBuilder().where(AtcDao.Properties.atcId.like(farmaco.getBarcode().substring(0, Math.min(1, farmaco.getBarcode().length())))).unique();
        if (categoria != null) {
            mFarmacoTitle.setTextColor(Color.parseColor(categoria.getDescription()));
            mFarmacoConf.setTextColor(Color.parseColor(categoria.getDescription()));
            mFarmacoIcon.setColorFilter(Color.parseColor(categoria.getDescription()));
        }

        mFarmaco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drug page with the treatment id only when editing an existing record.
                if (trattamentoId != null) {
                    startActivity(Activity_FarmacoDetail.createIntentWithTreatment(farmacoCode, trattamentoId));
                } else {
                    startActivity(Activity_FarmacoDetail.createIntent(farmacoCode));
                }
            }
        });

        mReminderText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After the first call, each selection restyles the spinner's shown text and
                // stores the minutes for that position.
                if (!restored) {
                    TextView tv = (TextView) parent.getChildAt(0);
                    tv.setTextColor(getResources().getColor(R.color.secondary_color));
                    tv.setTextSize(17f);
                    tv.setText(parent.getItemAtPosition(position).toString());
                    mReminderText.requestLayout();
                    setReminderFromPosition(position);
                } else
                    restored = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Turns minutes into a spinner position; for example 45 gives 6. It is the inverse of
     * setReminderFromPosition, so both tables must change together.
     */
    private int reminderMinutesToPosition(int minutes) {
        int result = 0;
        switch (minutes) {
            case 5:
                result = 1;
                break;
            case 10:
                result = 2;
                break;
            case 15:
                result = 3;
                break;
            case 20:
                result = 4;
                break;
            case 30:
                result = 5;
                break;
            case 45:
                result = 6;
                break;
            case 60:
                result = 7;
                break;
            case 120:
                result = 8;
                break;
            case 240:
                result = 9;
                break;
            case 480:
                result = 10;
                break;
        }
        return result;
    }

    /**
     * Turns a spinner position back into minutes; for example 6 gives 45, and 0 gives 0. A
     * position beyond 10 leaves promemoriaMinuti as it was.
     */
    final void setReminderFromPosition(int position) {
        switch (position) {
            case 0:
                promemoriaMinuti = 0;
                break;
            case 1:
                promemoriaMinuti = 5;
                break;
            case 2:
                promemoriaMinuti = 10;
                break;
            case 3:
                promemoriaMinuti = 15;
                break;
            case 4:
                promemoriaMinuti = 20;
                break;
            case 5:
                promemoriaMinuti = 30;
                break;
            case 6:
                promemoriaMinuti = 45;
                break;
            case 7:
                promemoriaMinuti = 60;
                break;
            case 8:
                promemoriaMinuti = 120;
                break;
            case 9:
                promemoriaMinuti = 240;
                break;
            case 10:
                promemoriaMinuti = 480;
                break;
        }
    }

    /**
     * Turns volte and giorni into an index into R.array.trattamento_frequenza. With volte 1,
     * giorni 1 to 6 give 6 down to 1; for example giorni 3 gives 4. Volte 2 to 6 give 7 to 11
     * whatever giorni is. Any other pair gives 0.
     */
    private int computeFrequenzaId() {
        int result = 0;
        switch (frequenzaVolte) {
            case 1:
                switch (frequenzaGiorni) {
                    case 1:
                        result = 6;
                        break;
                    case 2:
                        result = 5;
                        break;
                    case 3:
                        result = 4;
                        break;
                    case 4:
                        result = 3;
                        break;
                    case 5:
                        result = 2;
                        break;
                    case 6:
                        result = 1;
                        break;
                }
                break;
            case 2:
                result = 7;
                break;
            case 3:
                result = 8;
                break;
            case 4:
                result = 9;
                break;
            case 5:
                result = 10;
                break;
            case 6:
                result = 11;
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trattamento_detail, menu);
        // The delete action is shown only when the activity was opened for an existing record.
        if (getIntent().getExtras().getLong("trattamento", -1) == -1) {
            menu.findItem(R.id.action_trattamento_elimina).setVisible(false);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), undoing the registration made in onCreate through the same
        // EventBus.getDefault() instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the chosen frequency and rebuilds orari in sorted order. For example "18:00;08:00"
     * becomes "08:00;18:00", because zero-padded HH:mm strings sort the same way as the times.
     */
    public void onEvent(Vote vote) {
        mFrequenzaText.setText(vote.getName());
        frequenzaId = vote.getCount();
        frequenzaGiorni = vote.getVotes();
        frequenzaVolte = vote.getRating();
        orari = vote.getLabel();
        String[] orariArray = orari.split(";");
        Arrays.sort(orariArray);
        orari = "";
        for (int i = 0; i < orariArray.length; i++) {
            if (i == orariArray.length - 1) {
                orari += orariArray[i];
            } else {
                orari += orariArray[i] + ";";
            }
        }
    }

    /**
     * Copies the chosen end mode, count and date as received, and the label is shown just as the
     * sender wrote it.
     */
    public void onEvent(Entry entry) {
        mTermineText.setText(entry.getText());
        termineId = entry.getType();
        numeroTrattamenti = entry.getNumber();
        termineData = entry.getCode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_trattamento_salva:
                salvaTrattamento();
                break;
            case R.id.action_trattamento_elimina:
                // The delete flow has two steps. The record id from the extras is passed to
                // getTrattamentoDao().d, Location2 is posted and the activity finishes, all only when OK
                // is pressed in the second dialog.
                new MaterialDialog.Builder(this)
                        .title("Trattamento")
                        .content("Sei sicuro di voler eliminare il trattamento?")
                        .positiveText("Elimina")
                        .negativeText("Annulla")
                        .positiveColor(Color.parseColor("#009688"))
                        .negativeColor(Color.parseColor("#009688"))
                        .callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                new MaterialDialog.Builder(Activity_TrattamentoDetail.this)
                                        .title("Trattamento")
                                        .content("Il trattamento è stato eliminato")
                                        .positiveText("OK")
                                        .positiveColor(Color.parseColor("#009688"))
                                        .cancelable(false)
                                        .callback(new MaterialDialog.ButtonCallback() {

                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().deleteByKey(getIntent().getExtras().getLong("trattamento"));
                                                EventBus.getDefault().post(new Location2());
                                                Activity_TrattamentoDetail.this.finish();
                                            }
                                        }).show();
                            }
                        }).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void salvaTrattamento() {
        // Saving stops here while no frequency label is shown, and the message is kept in snackbar
        // so it can be acted on when a fragment opens.
        if (mFrequenzaText.getText().toString().isEmpty()) {
            snackbar = new SnackBar.Builder(this)
                    .withMessage("Inserire la frequenza del trattamento")
                    .withActionMessage("NASCONDI")
                    .withStyle(SnackBar.Style.ALERT)
                    .show();
            return;
        }
        //salvare i dati
        Bundle extras = getIntent().getExtras();
        Long trattamentoId = null;
        boolean nuovo = false;
        if (extras.getLong("trattamento", -1) != -1) {
            trattamentoId = extras.getLong("trattamento");
        } else {
            nuovo = true;
        }
        // A null id is used for a new record. An existing id lets getTrattamentoDao().c act on the
        // stored row.
        Trattamento trattamento = new Trattamento(trattamentoId);
        if (!mDescrizione.getText().toString().isEmpty()) {
            trattamento.setDescrizione(mDescrizione.getText().toString());
        }
        if (numeroTrattamenti != null) {
            trattamento.setNumeroTrattamenti(numeroTrattamenti);
        }
        trattamento.setFarmacoId(farmacoCode);
        trattamento.setFrequenzaGiorni(frequenzaGiorni);
        trattamento.setFrequenzaVolteAlGiorno(frequenzaVolte);
        trattamento.setFrequenzaOrari(orari);

        String startFrase = "";
        DateTime current = new DateTime();
        // The start is taken from the parsed text of mInizio when originalInizio is null or when
        // either comparison of inizio with the current moment passes. Otherwise the original start
        // is kept, and the sentence uses it too.
        if (originalInizio == null || inizio.toLocalDate().isAfter(current.toLocalDate())) {
            startFrase = "A partire dal " + DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").parseDateTime(mInizio.getText().toString()).toString("dd/MM/yyyy", Locale.ITALIAN);
            trattamento.setFromDate(DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").parseDateTime(mInizio.getText().toString()).toDate());
        } else if (inizio.toLocalDate().isBefore(current.toLocalDate())) {
            startFrase = "A partire dal " + DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").parseDateTime(mInizio.getText().toString()).toString("dd/MM/yyyy", Locale.ITALIAN);
            trattamento.setFromDate(DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").parseDateTime(mInizio.getText().toString()).toDate());
        } else {
            startFrase = "A partire dal " + originalInizio.toString("dd/MM/yyyy", Locale.ITALIAN);
            trattamento.setFromDate(originalInizio.toDate());
        }

        trattamento.setNotificaMinuti(promemoriaMinuti);
        trattamento.setNotifica(mNotifica.isChecked());

        String fraseTermine = "";
        if (termineId == R.id.trattamento_termine_mai) {
            // "Forever" stores a fixed end built from 2100, 12, 31 and marks the record perSempre.
            trattamento.setToDate(new DateTime().withYear(2100).withMonthOfYear(12).withDayOfMonth(31).toDate());
            trattamento.setIsForever(true);
        } else if (termineId == R.id.trattamento_termine_data) {
            trattamento.setToDate(DateTimeFormat.forPattern("dd/MM/yyyy").parseDateTime(termineData).withTime(0, 0, 0, 0).toDate());
            trattamento.setIsForever(false);
        } else {
            // Turns a dose count into a number of cycles. For example 10 doses with giorni 1 and
            // volte 2 gives ceil(10 × 1 / 2) = 5, and 4 is passed on from the parsed start. The
            // float cast keeps the division from being cut down first, so 5 doses at giorni 1 and
            // volte 2 give 3 and not 2.
            int cicli = (int) Math.ceil((float) numeroTrattamenti * frequenzaGiorni / frequenzaVolte);
            trattamento.setToDate(DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").parseDateTime(mInizio.getText().toString()).plusDays(cicli - 1).withTime(0, 0, 0, 0).toDate());
            trattamento.setIsForever(false);
        }
        // Builds the summary sentence. A dose count describes the interval, not the end date; for
        // example giorni 7 and volte 2 give ", ogni settimana, 2 volte al giorno".
        if (termineId == R.id.trattamento_termine_mai) {
            fraseTermine = startFrase + ", per sempre, ";
        } else if (termineId == R.id.trattamento_termine_data) {
            fraseTermine = startFrase + ", fino al " + new DateTime(trattamento.getToDate()).toString("dd/MM/yyyy", Locale.ITALIAN) + ", ";
        } else {
            if (frequenzaGiorni == 1) {
                fraseTermine = startFrase + ", ogni giorno, ";
            } else if (frequenzaGiorni == 7) {
                fraseTermine = startFrase + ", ogni settimana, ";
            } else {
                fraseTermine = startFrase + ", ogni " + frequenzaGiorni + " giorni, ";
            }
        }
        if (frequenzaVolte == 1) {
            fraseTermine += frequenzaVolte + " volta al giorno";
        } else {
            fraseTermine += frequenzaVolte + " volte al giorno";
        }
        trattamento.setFrase(fraseTermine);

        DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().insertOrReplace(trattamento);

        // Only a record created here is logged as "addTrattamento"; edits are not.
        if (nuovo)
            FlurryAgent.logEvent("addTrattamento");

        new MaterialDialog.Builder(this)
                .title("Trattamento")
                .content("Il trattamento è stato salvato")
                .positiveText("OK")
                .positiveColor(Color.parseColor("#009688"))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Pressing OK posts Settings2 and Pharmacy and calls scheduleAlarms after
                        // getTrattamentoDao().c has already run, so the alarms are scheduled from the
                        // record as it was passed on.
                        EventBus.getDefault().post(new Settings2());
                        EventBus.getDefault().post(new Pharmacy());
                        AlarmBroadcastReceiver.getInstance().scheduleAlarms(getApplicationContext());
                        finish();
                    }
                }).show();
    }

    /**
     * Builds the intent for editing. The "trattamento" key is the one onCreate,
     * onCreateOptionsMenu and salvaTrattamento read.
     */
    public static Intent createTrattamentoIntent(long trattamentoId) {
        Intent intent = new Intent(App.getContext(), Activity_TrattamentoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putLong("trattamento", trattamentoId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the intent for a new treatment. With no "trattamento" key, every check on that key
     * treats the screen as new.
     */
    public static Intent createFarmacoIntent(long farmacoId) {
        Intent intent = new Intent(App.getContext(), Activity_TrattamentoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putLong("farmaco", farmacoId);
        intent.putExtras(bundle);
        return intent;
    }
}
