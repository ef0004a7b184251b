package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

/**
 * Holds the views of one result row. It includes the linked-product block, which bindRow shows or
 * hides.
 */
class Fragment_FarmaciResults$ViewHolder {

    @InjectView(R.id.farmaci_resutls)
    RelativeLayout main;
    @InjectView(R.id.farmaci_results_row_title)
    TextView title;
    @InjectView(R.id.farmaci_results_row_subtitle)
    TextView subtitle;
    @InjectView(R.id.farmaci_results_row_ditta)
    TextView ditta;
    @InjectView(R.id.farmaci_results_row_icon)
    ImageView icon;
    @InjectView(R.id.farmaci_results_row_prezzo)
    TextView prezzo;
    @InjectView(R.id.farmaci_results_row)
    RelativeLayout layout;
    @InjectView(R.id.farmaci_results_row_vertical_line_eg)
    View horizontalLine;
    @InjectView(R.id.farmaci_results_row_icon_eg)
    ImageView iconEg;
    @InjectView(R.id.farmaci_results_row_prezzo_eg)
    TextView prezzoEg;
    @InjectView(R.id.farmaci_results_row_prezzo_scontato_eg)
    TextView prezzoScontatoEg;
    @InjectView(R.id.farmaci_results_row_eg)
    RelativeLayout layoutEG;

    /**
     * Binds the row's views at construction, so the holder is ready before bindRow runs.
     */
    public Fragment_FarmaciResults$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
