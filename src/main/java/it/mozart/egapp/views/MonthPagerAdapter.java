/*
 * Pages through months from startDate, one page per whole month up to the end date. Page i is
 * startDate plus i months. Each page is a centred text view built in code that shows the Italian
 * month name and the year in upper case.
 */
package it.mozart.egapp.views;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.Months;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MonthPagerAdapter extends PagerAdapter {

    final VirtualAssistantCalendarView calendarView;
    private int count = 0;
    private Date startDate;

    public MonthPagerAdapter(VirtualAssistantCalendarView calendarView, Date start, Date end) {
      this.calendarView = calendarView;
      startDate = start;
      // Joda counts only complete months, so a start on the 15th and an end on the 14th two months
      // later give a single page.
      count = monthsBetween(start, end);
    }

    public int monthsBetween(Date start, Date end) {
      return Months.monthsBetween(new DateTime(start), new DateTime(end)).getMonths();
    }

    /**
     * plusMonths clamps the day to the length of the target month, so a start on the 31st still
     * lands in the right month; only the month and year are displayed.
     */
    public Date monthAt(int offset) { return new DateTime(startDate).plusMonths(offset).toDate(); }

    @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

    @Override public int getCount() { return count; }

    @Override
    public int getItemPosition(Object object) {
      if (object instanceof Date) {
        return monthsBetween(startDate, (Date) object);
      } else {
        // Unknown object: just return POSITION_NONE
        return POSITION_NONE;
      }
    }

    @Override public boolean isViewFromObject(View view, Object o) { return view == o; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Date currentDate = monthAt(position);
      String month = new SimpleDateFormat("MMMM yyyy", Locale.ITALIAN).format(currentDate).toUpperCase(Locale.ITALIAN);

      // No layout file is used; these parameters make the label fill the whole page.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      TextView itemView = new TextView(calendarView.getContext());
      itemView.setLayoutParams(params);
      itemView.setGravity(Gravity.CENTER);
      itemView.setTextColor(Color.parseColor("#002F5D"));
      itemView.setText(month);
      itemView.setTextSize(15);

      container.addView(itemView);
      return itemView;
    }
}
