/*
 * Builds one page per time slot of a day's treatments, each page a column of treatment rows. Pages
 * follow the order of the dates list, and each key's hits come from the map. The constructor also
 * hands the keys and the matching pager to one of two hours views. instantiateItem adds rows while
 * they fit in the measured height of hoursPager, colours each row by product rule or ATC category,
 * and marks treatments that have notifications with an alarm icon. Rows that do not fit go behind
 * a show-more entry, whose dialog opens the chosen treatment's detail screen.
 */
package it.mozart.egapp.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import it.eglab.egapp.R;
import it.mozart.egapp.Activity_TrattamentoDetail;
import it.mozart.egapp.data.AtcDao;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.GarzantinaCategoria;
import it.mozart.egapp.data.KeyValue;
import it.mozart.egapp.data.SearchHit;
import it.mozart.egapp.localdata.Trattamento;
import org.joda.time.DateTime;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class TreatmentPagerAdapter extends PagerAdapter {

    final VirtualAssistantCalendarView calendarView;
    /**
     * This list sets the page order. getCount uses the map size while pages are looked up through
     * this list, so both must hold the same keys.
     */
    private List<DateTime> dates;
    private HashMap<DateTime, List<SearchHit>> treatmentsByDate;

    /**
     * The firstPager flag picks which of the two pagers and indicators this adapter binds,
     * matching the view the switcher moves to.
     */
    public TreatmentPagerAdapter(VirtualAssistantCalendarView calendarView, HashMap<DateTime, List<SearchHit>> map, List<DateTime> keys, boolean firstPager) {
      this.calendarView = calendarView;
      treatmentsByDate = map;
      dates = keys;

      // LoadCalendarTask passes true when it fills hoursPager and false when it fills
      // hoursPagerBis, so the hours view paired with the pager being filled receives the keys.
      if (firstPager)
        calendarView.hoursView.setEvents(keys, calendarView.hoursPager);
      else
        calendarView.hoursViewBis.setEvents(keys, calendarView.hoursPagerBis);
    }

    @Override
    public int getCount() {
      return treatmentsByDate.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      List<SearchHit> treatments = treatmentsByDate.get(dates.get(position));
      LinearLayout item = (LinearLayout) LayoutInflater.from(calendarView.context).inflate(R.layout.assistente_virtuale_trattamento, null);

      int treatments_shown = 0;
      int treatments_fitted = 0;
      // This is a running sum of the fixed row heights taken from the row layout, and it already
      // includes the row being tested.
      int treatments_heights = 0;

      // Foreach item
      for(final SearchHit hit : treatments) {
        LinearLayout row =
                (LinearLayout) LayoutInflater.from(calendarView.context).inflate(R.layout.assistente_virtuale_trattamento_list_item, item, false);

        treatments_heights += row.getLayoutParams().height;

        // A row fits when the rows so far plus half the current row stay below the pager height.
        // With 100-pixel rows and a 450-pixel pager, rows one to three pass (150, 250 and 350),
        // and row four fails at 450. While nothing is shown yet, a row is let in regardless, so at
        // least one row is tried.
        if ((treatments_heights + (row.getLayoutParams().height / 2)) < calendarView.hoursPager.getMeasuredHeight() || treatments_shown == 0) {
          treatments_fitted++;

          VirtualAssistantCalendarView.ViewHolder holder = new VirtualAssistantCalendarView.ViewHolder(calendarView, row);

          // A treatment whose drug is not found is not added and does not count as shown; it is
          // left out of the "show more" list too, which starts after the rows that fitted.
          Farmaco2 farmaco = calendarView.dataSession.getFarmacoDao().queryBuilder()
                  .where(FarmacoDao.Properties.farmacoId.like(hit.getFarmacoId()))
                  .unique();
          if (farmaco != null) {
            holder.title.setText(farmaco.getMarchio());
            holder.conf.setText(farmaco.getConfezione());

            if (hit.getDescrizione() != null && !hit.getDescrizione().isEmpty()) {
              holder.desc.setText(hit.getDescrizione());
              ViewHelper.setAlpha(holder.desc, 1);
            } else {
              holder.desc.setText("");
              ViewHelper.setAlpha(holder.desc, (float) 0.8);
            }

            int color = Color.BLACK;
            // Rows with tipoprodId G and dittaId 2089 take the secondary colour. Other rows take
            // the colour of the ATC category matched by the first character of the ATC code, and
            // stay black when no category matches. The min keeps substring in range for a code
            // shorter than one character.
            if (farmaco.getTipoprodId().equalsIgnoreCase("G") && farmaco.getDittaId().equals("2089"))
              color = calendarView.context.getResources().getColor(R.color.secondary_color);
            else {
              GarzantinaCategoria atc = calendarView.dataSession.getAtcDao().queryBuilder()
                      .where(AtcDao.Properties.atcId.like(farmaco.getAtcId().substring(0, Math.min(1, farmaco.getAtcId().length()))))
                      .unique();
              if (atc != null)
                color = Color.parseColor(atc.getColore());
            }

            holder.title.setTextColor(color);
            holder.conf.setTextColor(color);
            holder.desc.setTextColor(color);
            holder.desc.setHintTextColor(color);

            // For example, a dose at half past eight reads Ore 08:30.
            String time = "Ore " + hit.getDose().toString("HH:mm", Locale.ITALIAN);
            Trattamento trattamento = calendarView.localDataSession.getTrattamentoDao().load(hit.getTrattamentoId());
            if (trattamento.getNotifica()) {
              // The first three characters are only a placeholder: the span over 0 to 3 draws the
              // alarm icon in their place, before the space and the time.
              SpannableString spannableString = new SpannableString("123 " + time);

              // mutate gives this row its own drawable state, so the colour filter below does not
              // tint the same icon elsewhere.
              Drawable alarmIcon = calendarView.getResources().getDrawable(R.drawable.icon_alarm).mutate();
              alarmIcon.setBounds(0, 0, alarmIcon.getIntrinsicWidth(), alarmIcon.getIntrinsicHeight());
              alarmIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
              ImageSpan span = new ImageSpan(alarmIcon, DynamicDrawableSpan.ALIGN_BASELINE);
              spannableString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

              holder.time.setText(spannableString);
            } else
              holder.time.setText(time);

            holder.time.setTextColor(color);

            // On click event
            row.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                calendarView.context.startActivity(Activity_TrattamentoDetail.createTrattamentoIntent(hit.getTrattamentoId()));
              }
            });

            item.addView(row);
            treatments_shown++;
          }
        }
      }

      // List is incomplete
      if (treatments_fitted != treatments.size()) {
        // This block runs when some rows did not fit. The fitted count includes rows let in whose
        // drug was missing, so those rows are not listed again.
        TextView showMoreView = (TextView) LayoutInflater.from(calendarView.context).inflate(R.layout.assistente_virtuale_calendar_show_more, item, false);

        // The dialog lists from the first row that did not fit; the rows before it were shown or
        // had no drug.
        final List<KeyValue> treatmentNames = getTreatmentsFrom(position, treatments_fitted);
        // The count is of names found, so missing drugs lower it: three rows left over with one
        // unknown drug read ALTRI 2 TRATTAMENTI.
        if (treatmentNames.size() == 1)
          showMoreView.setText("UN ALTRO TRATTAMENTO");
        else
          showMoreView.setText("ALTRI " + treatmentNames.size() + " TRATTAMENTI");

        showMoreView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            int idx = 0;
            // The array keeps the list order, so the dialog's which index maps straight back to
            // the treatment id at the same index.
            String[] items = new String[treatmentNames.size()];
            for(KeyValue item : treatmentNames)
              items[idx++] = item.getValue();

            new MaterialDialog.Builder(calendarView.context)
                    .title("Quale trattamento?")
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                      @Override
                      public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        calendarView.context.startActivity(Activity_TrattamentoDetail.createTrattamentoIntent(treatmentNames.get(which).getKey()));
                        return;
                      }
                    })
                    .positiveText("Annulla")
                    .positiveColor(Color.parseColor("#009688"))
                    .show();
          }
        });

        item.addView(showMoreView);
      }

      // Add all views to pager
      container.addView(item);
      return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }

    /**
     * Builds id and name pairs for treatments from index skip onward; a treatment whose drug is
     * not found is left out.
     */
    public List<KeyValue> getTreatmentsFrom(int position, int skip) {
      List<KeyValue> treatmentNames = new ArrayList<>();
      List<SearchHit> treatments = treatmentsByDate.get(dates.get(position));

      // With five treatments and a skip of 3, entries 3 and 4 are checked, and each one gets its
      // own drug lookup.
      for(int i=skip; i<treatments.size(); i++) {
        Farmaco2 farmaco = calendarView.dataSession.getFarmacoDao().queryBuilder()
                .where(FarmacoDao.Properties.farmacoId.like(treatments.get(i).getFarmacoId()))
                .unique();
        if (farmaco != null)
          treatmentNames.add(new KeyValue(treatments.get(i).getTrattamentoId(), farmaco.getMarchio()));
      }

      return treatmentNames;
    }

  }
