/*
 * Shows a horizontal strip of day cells, one page per day from startDate, each page a fifth of the
 * pager width so that five days are visible at once. A page index maps to a date by adding that
 * many days to startDate. Each cell shows the day number over the upper-cased Italian weekday. It
 * also shows a badge with the number of events calendarView reports for that day, hidden when
 * there are none. Tapping a cell moves the pager so that day sits in the middle of the five, which
 * is the day LoadCalendarTask loads.
 */
package it.mozart.egapp.views;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import it.eglab.egapp.R;
import it.mozart.egapp.data.SearchHit;
import org.joda.time.DateTime;
import org.joda.time.Days;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class DayStripPagerAdapter extends PagerAdapter {

    final VirtualAssistantCalendarView calendarView;
    private int count = 0;
    private Date startDate;

    public DayStripPagerAdapter(VirtualAssistantCalendarView calendarView, Date start, Date end) {
      this.calendarView = calendarView;
      startDate = start;
      // Only whole days from start to end are counted, so the end day gets no page: a start and
      // end ten days apart give pages at offsets 0 to 9.
      count = daysBetween(start, end);
    }

    public int daysBetween(Date start, Date end) {
      return Days.daysBetween(new DateTime(start), new DateTime(end)).getDays();
    }

    public Date dateAt(int offset) {
      return new DateTime(startDate).plusDays(offset).toDate();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

    @Override public int getCount() { return count; }

    @Override
    public int getItemPosition(Object object) {
      if (object instanceof Date) {
        return daysBetween(startDate, (Date) object);
      } else {
        // Unknown object: just return POSITION_NONE
        return POSITION_NONE;
      }
    }

    @Override public boolean isViewFromObject(View view, Object o) { return view == o; }

    @Override public float getPageWidth(int position) { return(0.2f); }

    @Override public Object instantiateItem(ViewGroup container, final int position) {

      Date currentDate = dateAt(position);
      RelativeLayout itemView;
      String dayLabel = new SimpleDateFormat("dd\nEEE", Locale.ITALIAN).format(currentDate).toUpperCase(Locale.ITALIAN);
      itemView = (RelativeLayout) LayoutInflater.from(calendarView.context)
              .inflate(R.layout.assistente_virtuale_calendar_days_item, null);
      ((TextView) ButterKnife.findById(itemView, R.id.item_day)).setText(dayLabel);

      DateTime date = new DateTime(currentDate);
      List<SearchHit> trattamenti = calendarView.getEventsForDay(date);
      if (trattamenti.size() != 0)
        ((TextView) ButterKnife.findById(itemView, R.id.item_badge)).setText(trattamenti.size() + "");
      else
        ButterKnife.findById(itemView, R.id.item_badge).setVisibility(View.GONE);

      itemView.setTag(position);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The current item is the leftmost visible cell, so with five cells per screen the
          // middle cell is current plus two. Setting current to position minus two therefore
          // centres the tapped day.
          calendarView.daysPager.setCurrentItem(position - 2);
        }
      });

      // Only the cell in the middle of the current window is set fully opaque.
      if (calendarView.daysPager.getCurrentItem() == position - 2)
        ViewHelper.setAlpha(itemView, 1);

      container.addView(itemView);
      return itemView;
    }
}
