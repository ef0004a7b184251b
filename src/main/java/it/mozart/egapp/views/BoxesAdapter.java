/*
 * Feeds the boxes list with one row per Confezione. Each bind shows the box's own expiry date and
 * expiry colour, then finds the drug by the box's drug id and, through the drug, the company name
 * and the dosage-form icon. Rows are recycled through a VirtualAssistantBoxes.ViewHolder kept in
 * the view tag. A tap on a row passes the box id and position to the owning screen's openItemMenu.
 */
package it.mozart.egapp.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.DittaDao;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.util.UiUtils;
import org.joda.time.DateTime;

import java.util.List;
import java.util.Locale;

class BoxesAdapter extends BaseAdapter {
    final VirtualAssistantBoxes boxes;
    /**
     * The list is kept by reference; getCount and getItem read it directly, so a position is an
     * index into this list.
     */
    private List<Confezione> items;

    public BoxesAdapter(VirtualAssistantBoxes boxes, List<Confezione> items) {
      this.boxes = boxes;
      this.items = items;
    }

    public int getCount() {
      return items.size();
    }

    public Object getItem(int position) {
      return items.get(position);
    }

    public long getItemId(int position) {
      // The row id is the list index, not the box id; getView reads the box id from the item
      // itself.
      return position;
    }

    public View getView(final int position, View view, final ViewGroup viewGroup) {
      final VirtualAssistantBoxes.ViewHolder holder;
      if (view != null) {
        holder = (VirtualAssistantBoxes.ViewHolder) view.getTag();
      } else {
        final Context context = boxes.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.assistente_virtuale_boxes_list_item, viewGroup, false);
        holder = new VirtualAssistantBoxes.ViewHolder(view);
        view.setTag(holder);
      }

      Confezione box = (Confezione) getItem(position);

      DateTime date = new DateTime(box.getDate());
      Farmaco2 farmaco;
      FormFarm formfarmaco;
      Ditta ditta;

      DaoSession session = DatabaseManager.getInstance().getDaoSession();
      // unique() gives null when no drug matches, which leaves the drug, company and form fields
      // blank below.
      farmaco = session.getFarmacoDao().queryBuilder()
              .where(FarmacoDao.Properties.farmacoId.like(box.getFarmacoId()))
              .unique();
      // A recycled row still holds its previous item: the fields that come from the drug, company
      // and form are cleared first, and the box's own date and expiry colour are always set.
      holder.conf.setText("");
      holder.ditta.setText("");
      holder.type.setImageDrawable(null);
      holder.scadenza.setText(date.toString("dd/MM/yyyy", Locale.ITALIAN));
      if (farmaco != null) {
        formfarmaco = session.getFormFarmDao().queryBuilder()
                .where(FormFarmDao.Properties.formfarmId.like(farmaco.getFormfarmId()))
                .unique();
        ditta = session.getDittaDao().queryBuilder()
                .where(DittaDao.Properties.dittaId.like(farmaco.getDittaId()))
                .unique();
        holder.conf.setText(farmaco.getConfezione());
        if (ditta != null)
          holder.ditta.setText(ditta.getNome());
        if (formfarmaco != null) {
          int icon = UiUtils.getDrawableId(boxes.context, formfarmaco.getNomeImmagine());
          holder.type.setImageResource(icon);
        }
      }

      // The row is red once the expiry has passed, orange in the last five days before it, and
      // green otherwise. For example, with expiry on the 10th and today the 7th, the expiry minus
      // five days is the 5th, which is before now, so the row is orange. With today the 3rd, the
      // row is green.
      if (date.isBeforeNow())
        holder.expiry.setImageDrawable(boxes.getResources().getDrawable(R.drawable.assistente_virtuale_boxes_red));
      else if (date.plusDays(-5).isBeforeNow())
        holder.expiry.setImageDrawable(boxes.getResources().getDrawable(R.drawable.assistente_virtuale_boxes_orange));
      else
        holder.expiry.setImageDrawable(boxes.getResources().getDrawable(R.drawable.assistente_virtuale_boxes_green));

      // A new listener is set on every bind, so a recycled row opens the menu for its current box
      // and not the one it showed before.
      final long boxId = box.getId();
      holder.layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          boxes.openItemMenu(v, holder.scadenza, boxId, position);
        }
      });

      return view;
    }
  }
