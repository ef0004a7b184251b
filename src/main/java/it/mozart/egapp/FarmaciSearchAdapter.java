package it.mozart.egapp;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applidium.headerlistview.SectionAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.DittaDao;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.localdata.ConfezioneDao;
import it.mozart.egapp.localdata.TrattamentoDao;
import it.mozart.egapp.util.UiUtils;
import org.joda.time.DateTime;

import java.util.Locale;

/**
 * Section-list adapter over the activity's two drug lists: the in-use list takes priority, and
 * whenever it is non-empty it is the only list whose rows are shown.
 */
class FarmaciSearchAdapter extends SectionAdapter {

    final Activity_AssistenteVirtualeSearch activity;

    FarmaciSearchAdapter(Activity_AssistenteVirtualeSearch activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    private String getSectionTitle() {
        return activity.farmaciInUso.size() != 0 ? "Farmaci attualmente in uso" : "Farmaci";
    }

	/**
	 * Counts one section per non-empty list, so the result is 0, 1 or 2.
	 */
	@Override
	public int numberOfSections() {
		int sections = 0;
		if (activity.farmaciInUso.size() != 0) {
			sections++;
		}
		if (activity.farmaci.size() != 0) {
			sections++;
		}
		return sections;
	}

	/**
	 * Every section reports the in-use list's size if it has rows, otherwise the full list's size,
	 * otherwise -1; the section index is ignored.
	 */
	@Override
    public int numberOfRows(int section) {
        return activity.farmaciInUso.size() != 0 ? activity.farmaciInUso.size() : activity.farmaci.size() != 0 ? activity.farmaci.size() : -1;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        // A recycled view is reused only if its tag is a row holder, since header views of the
        // other type may come back here.
        if (convertView == null || !(convertView.getTag() instanceof Activity_AssistenteVirtualeSearch.ViewHolder)) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.farmaci_search_row, parent, false);
            final Activity_AssistenteVirtualeSearch.ViewHolder tagHolder = new Activity_AssistenteVirtualeSearch.ViewHolder(convertView);
            convertView.setTag(tagHolder);
        }

        // A fresh holder is built on every call rather than read from the tag, so view lookups run
        // even for recycled rows.
        final Activity_AssistenteVirtualeSearch.ViewHolder holder = new Activity_AssistenteVirtualeSearch.ViewHolder(convertView);

        final Farmaco2 farmaco = (Farmaco2) getRowItem(section, row);
        if (farmaco != null) {
            // Form and manufacturer are looked up by code on every bind; either may be missing, in
            // which case the icon or manufacturer text is cleared, not left from a recycled row.
            FormFarm form = activity.daoSession.getFormFarmDao().queryBuilder().where(FormFarmDao.Properties.formfarmId.like(farmaco.getCategory())).unique();
            Ditta ditta = activity.daoSession.getDittaDao().queryBuilder().where(DittaDao.Properties.dittaId.like(farmaco.getDescription())).unique();

            if (form != null) {
                holder.image.setImageResource(UiUtils.getDrawableId(activity, form.getShortName()));
            } else {
                holder.image.setImageDrawable(null);
            }
            holder.title.setText(farmaco.getActiveIngredient());
            holder.conf.setText(farmaco.getManufacturer().toLowerCase(Locale.ITALIAN));
            if (ditta != null) {
            	holder.ditta.setText(ditta.getDescription());
            } else {
            	holder.ditta.setText("");
            }
            
            // Shows the local package count with Italian singular or plural wording, e.g. 1 gives
            // "1 confezione" and 3 gives "3 confezioni"; zero hides the label.
            long numeroConfezioni = activity.localDaoSession.getConfezioneDao().queryBuilder().where(ConfezioneDao.Properties.farmacoId.like(farmaco.getCommercialName())).count();
            if (numeroConfezioni != 0) {
                if (numeroConfezioni == 1) {
                    holder.confezioni.setText(numeroConfezioni + " confezione");
                } else {
                    holder.confezioni.setText(numeroConfezioni + " confezioni");
                }
                holder.confezioni.setVisibility(View.VISIBLE);
            } else {
            	holder.confezioni.setVisibility(View.GONE);
            }
            
            // Only treatments whose end date passes the comparison against the current time are
            // counted.
            long numeroTrattamenti = activity.localDaoSession.getTrattamentoDao().queryBuilder().
                    where(TrattamentoDao.Properties.FarmacoId.like(farmaco.getCommercialName()),
                            TrattamentoDao.Properties.ToDate.ge(new DateTime().toDate())).count();
            if (numeroTrattamenti != 0) {
                if (numeroTrattamenti == 1) {
                    holder.trattamenti.setText(numeroTrattamenti + " trattamento");
                } else {
                    holder.trattamenti.setText(numeroTrattamenti + " trattamenti");
                }
                // The treatments label is collapsed by zeroing its height instead of changing its
                // visibility, and restored with wrap-content when there is something to show.
                holder.trattamenti.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                holder.trattamenti.getLayoutParams().height = 0;
            }

            holder.item.setOnClickListener(new FarmacoDetailListener(this, farmaco));
        }

        return convertView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it already carries a header holder.
        if (convertView == null || !(convertView.getTag() instanceof Activity_AssistenteVirtualeSearch.ViewHolderHeader)) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.assistente_virtuale_farmaci_search_section, null);
            Activity_AssistenteVirtualeSearch.ViewHolderHeader tagHolder = new Activity_AssistenteVirtualeSearch.ViewHolderHeader(convertView);
            convertView.setTag(tagHolder);
        }
        final Activity_AssistenteVirtualeSearch.ViewHolderHeader holder = new Activity_AssistenteVirtualeSearch.ViewHolderHeader(convertView);
        holder.title.setText(getSectionTitle());

        return convertView;
    }

    @Override
    public Object getRowItem(int section, int row) {
        // The row index always points into the list that a(int) reports, and null is returned when
        // both lists are empty.
        return activity.farmaciInUso.size() != 0 ? activity.farmaciInUso.get(row) : activity.farmaci.size() != 0 ? activity.farmaci.get(row) : null;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return section;
    }

}
