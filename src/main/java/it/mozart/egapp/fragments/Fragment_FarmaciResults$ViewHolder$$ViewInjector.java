/*
 * Fills the twelve view fields of a result-row holder from the row view, and reset nulls them. The
 * ViewHolder constructor starts this through ButterKnife.inject and passes the row as source.
 * Every lookup is required, so a row layout missing any of these ids fails as soon as the holder
 * is built. Without that check the failure would come later, when bindRow writes to a null field.
 */
package it.mozart.egapp.fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.eglab.egapp.R;

public class Fragment_FarmaciResults$ViewHolder$$ViewInjector {

    public Fragment_FarmaciResults$ViewHolder$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, Fragment_FarmaciResults.ViewHolder holder, Object source) {
        holder.main = (RelativeLayout)finder.findRequiredView(source, R.id.farmaci_resutls, "field \'main\'");
        holder.title = (TextView)finder.findRequiredView(source, R.id.farmaci_results_row_title, "field \'title\'");
        holder.subtitle = (TextView)finder.findRequiredView(source, R.id.farmaci_results_row_subtitle, "field \'subtitle\'");
        holder.ditta = (TextView)finder.findRequiredView(source, R.id.farmaci_results_row_ditta, "field \'ditta\'");
        holder.icon = (ImageView)finder.findRequiredView(source, R.id.farmaci_results_row_icon, "field \'icon\'");
        holder.prezzo = (TextView)finder.findRequiredView(source, R.id.farmaci_results_row_prezzo, "field \'prezzo\'");
        holder.layout = (RelativeLayout)finder.findRequiredView(source, R.id.farmaci_results_row, "field \'layout\'");
        // horizontalLine is bound to the view with the vertical-line id; bindRow switches it
        // between visible and invisible to mark EG rows, so the row layout must keep this id.
        holder.horizontalLine = finder.findRequiredView(source, R.id.farmaci_results_row_vertical_line_eg, "field \'horizontalLine\'");
        holder.iconEg = (ImageView)finder.findRequiredView(source, R.id.farmaci_results_row_icon_eg, "field \'iconEg\'");
        holder.prezzoEg = (TextView)finder.findRequiredView(source, R.id.farmaci_results_row_prezzo_eg, "field \'prezzoEg\'");
        holder.prezzoScontatoEg = (TextView)finder.findRequiredView(source, R.id.farmaci_results_row_prezzo_scontato_eg, "field \'prezzoScontatoEg\'");
        holder.layoutEG = (RelativeLayout)finder.findRequiredView(source, R.id.farmaci_results_row_eg, "field \'layoutEG\'");
    }

    /**
     * Clears only the holder's references and leaves the views themselves untouched.
     */
    public static void reset(Fragment_FarmaciResults.ViewHolder holder) {
        holder.main = null;
        holder.title = null;
        holder.subtitle = null;
        holder.ditta = null;
        holder.icon = null;
        holder.prezzo = null;
        holder.layout = null;
        holder.horizontalLine = null;
        holder.iconEg = null;
        holder.prezzoEg = null;
        holder.prezzoScontatoEg = null;
        holder.layoutEG = null;
    }
}
