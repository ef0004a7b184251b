package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.joda.time.DateTime;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.PAttiviDao;
import it.mozart.egapp.data.PrincipioAttivo;
import it.mozart.egapp.localdata.HistoryRicetta;

/**
 * Shows the fixed details of one medicine and records each time it is opened in the local history
 * table.
 */
public class Fragment_FarmaciDetailInfo extends Fragment {

    @InjectView(R.id.farmaci_dettaglio_pattivo) TextView mPAttivo;
    @InjectView(R.id.farmaci_dettaglio_gruppo) TextView mGruppo;
    @InjectView(R.id.farmaci_dettaglio_formato) TextView mFormato;
    @InjectView(R.id.farmaci_dettaglio_classe) TextView mClasse;
    @InjectView(R.id.farmaci_dettaglio_allergia_lattosio) TextView mLattosio;
    @InjectView(R.id.farmaci_dettaglio_allergia_glutine) TextView mGlutine;

    /**
     * Red marks an allergen that is present and green marks one that is absent.
     */
    private static final int COLOR_RED = Color.parseColor("#91262e");
    private static final int COLOR_GREEN = Color.parseColor("#0c8c54");

    private static final String ARG_ID = "id";

    private Farmaco2 medicine;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public Fragment_FarmaciDetailInfo() {}

    public static Fragment_FarmaciDetailInfo newInstance(long id) {
        Fragment_FarmaciDetailInfo fragment = new Fragment_FarmaciDetailInfo();

        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.farmaci_dettaglio_info, container, false);
        ButterKnife.inject(this, view);

        // prelevo gli argomenti passati attraverso il bundle
        if (getArguments() != null)
            loadMedicine(getArguments().getLong(ARG_ID));

        // Recorded in the history only when a drug was loaded: without arguments, or when load
        // finds no row, medicine is null.
        if (medicine != null)
            DatabaseManager.getInstance()
                    .getLocalDao()
                    .getHistoryFarmacoDao()
                    .insertOrReplace(new HistoryRicetta(medicine.getId(), medicine.getFarmacoId(), new DateTime().toDate()));

        return view;
    }

    /**
     * @param id id locale del farmaco che sto caricando
     */
    private void loadMedicine(long id) {
        // ottengo la sessione del database
        DaoSession session = DatabaseManager.getInstance().getDaoSession();
        // load returns null when the id has no row; every field below is filled only when it is
        // found.
        medicine = session.getFarmacoDao().load(id);

        if (medicine != null) {
            // carico le informazioni invariabili del farmaco
            mFormato.setText(medicine.getConfezione());
            mClasse.setText(medicine.getClasse());
            mGruppo.setText(medicine.getDescrizioneAtc());

            // recupero il principio attivo
            PrincipioAttivo pattivo = session.getPAttiviDao()
                    .queryBuilder()
                    .where(PAttiviDao.Properties.PattivoId.eq(medicine.getPattivoId()))
                    .limit(1)
                    .unique();
            if (pattivo != null) {
                // carico il principio attivo
                mPAttivo.setText(pattivo.getName());
            }

            // controllo i dati relativi all'allergia ai glutini
            if (medicine.getGlutine() != null) {
                // "S", in either case, shows Si in red; any other non-null value shows No in
                // green. When the value is null the view keeps its layout text.
                if (medicine.getGlutine()
                        .equalsIgnoreCase("S")) {
                    mGlutine.setText("Si");
                    mGlutine.setTextColor(COLOR_RED);
                } else {
                    mGlutine.setText("No");
                    mGlutine.setTextColor(COLOR_GREEN);
                }
            }
            // controllo i dati relativi all'allergia al lattosio
            if (medicine.getLattosio() != null) {
                if (medicine.getLattosio()
                        .equalsIgnoreCase("S")) {
                    mLattosio.setText("Si");
                    mLattosio.setTextColor(COLOR_RED);
                } else {
                    mLattosio.setText("No");
                    mLattosio.setTextColor(COLOR_GREEN);
                }
            }
        }
    }
}
