package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_TrattamentoDetail;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.events.Tag;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.localdata.TrattamentoDao;

import java.util.List;

/**
 * Third tab of the drug detail: the treatments of one drug. A row opens the treatment editor; the
 * add action (Tag, posted by Fragment_FarmaciDetail) and the empty-state button open the editor
 * for a new treatment of this drug.
 */
public class Fragment_FarmaciDetailTrattamenti extends Fragment {

    private static final String ARG_ID = "id";
    private static final String ARG_TRATTAMENTO = "trattamento";

    LinearLayout mList;
    View mNoTrattamenti;
    private Farmaco2 farmaco;

    /**
     * The treatment id is 0 when none is given; its row is highlighted.
     */
    public static Fragment_FarmaciDetailTrattamenti newInstance(long id, long trattamento) {
        Fragment_FarmaciDetailTrattamenti fragment = new Fragment_FarmaciDetailTrattamenti();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        args.putLong(ARG_TRATTAMENTO, trattamento);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.farmaci_dettaglio_trattamenti, container, false);
        mList = ButterKnife.findById(view, R.id.farmaci_dettaglio_trattamenti_listview);
        mNoTrattamenti = ButterKnife.findById(view, R.id.farmaci_dettaglio_trattamenti_no_trattamenti);
        farmaco = DatabaseManager.getInstance().getDaoSession().getFarmacoDao()
                .load(getArguments().getLong(ARG_ID));
        view.findViewById(R.id.farmaci_dettaglio_trattamenti_add)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEvent(new Tag());
                    }
                });
        return view;
    }

    /**
     * Registered only while shown: a detail opened on top of this one (the EG equivalent) posts
     * its own add action. The list is read again on each return, after a treatment was saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        loadTrattamenti();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    void loadTrattamenti() {
        List<Trattamento> trattamenti = DatabaseManager.getInstance()
                .getLocalDao()
                .getTrattamentoDao()
                .queryBuilder()
                .where(TrattamentoDao.Properties.FarmacoId.eq(farmaco.getFarmacoId()))
                .list();
        mList.removeAllViews();
        mNoTrattamenti.setVisibility(trattamenti.isEmpty() ? View.VISIBLE : View.GONE);
        for (Trattamento trattamento : trattamenti) {
            addItemView(trattamento);
        }
    }

    private void addItemView(final Trattamento trattamento) {
        View item = LayoutInflater.from(getActivity())
                .inflate(R.layout.farmaci_detail_trattamento_item, mList, false);
        ((TextView) item.findViewById(R.id.farmaci_detail_trattamento_item_frase)).setText(trattamento.getFrase());
        ((TextView) item.findViewById(R.id.farmaci_detail_trattamento_item_desc)).setText(trattamento.getDescrizione());
        if (trattamento.getId() == getArguments().getLong(ARG_TRATTAMENTO)) {
            item.setBackgroundColor(Color.parseColor("#FDEBDD"));
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Activity_TrattamentoDetail.createTrattamentoIntent(trattamento.getId()));
            }
        });
        mList.addView(item);
    }

    public void onEvent(Tag event) {
        startActivity(Activity_TrattamentoDetail.createFarmacoIntent(farmaco.getId()));
    }
}
