/*
 * Loads the events of the day centred in the day strip and switches the treatment pagers to show
 * them. doInBackground turns the strip offset into that day, stores it in calendarView.selectedDay
 * and fetches its events off the UI thread. onPostExecute sets the date label, picks the slide
 * direction against previousDay, fills the pager that is not on screen and flips the switcher to
 * it. selectedDay, previousDay and animateSwitch live on calendarView and carry over between runs.
 */
package it.mozart.egapp.views;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import it.eglab.egapp.R;
import it.mozart.egapp.data.SearchHit;
import org.joda.time.DateTime;

import java.util.List;

class LoadCalendarTask extends AsyncTask<Integer, Void, List<SearchHit>> {

    private int offset;
    final VirtualAssistantCalendarView calendarView;

    LoadCalendarTask(VirtualAssistantCalendarView calendarView) {
      this.calendarView = calendarView;
    }

    @Override
    protected List<SearchHit> doInBackground(Integer... params) {
      offset = params[0];
      DayStripPagerAdapter adapter = ((DayStripPagerAdapter) calendarView.daysPager.getAdapter());

      // Offset plus two is the middle of the five visible cells, the same centring used on tap;
      // the time is cleared to midnight.
      calendarView.selectedDay = new DateTime(adapter.dateAt(offset+2)).withTime(0,0,0,0);

      // Search for all treatments of that day
      return calendarView.getEventsForDay(calendarView.selectedDay);
    }

    @Override
    protected void onPostExecute(List<SearchHit> hits) {
      calendarView.dateLabel.setText(calendarView.selectedDay.toString("EEEE dd/MM/yyyy"));

      final Animation in;
      final Animation out;
      // The first load after a reload skips the animation, then turns it on for every later
      // change.
      if (calendarView.animateSwitch) {
        // When the new day is earlier than the previous one, the page slides in from the left;
        // otherwise it slides in from the right.
        if (calendarView.previousDay.isAfter(calendarView.selectedDay)) {
          in = AnimationUtils.loadAnimation(calendarView.context, R.anim.slide_in_left_anim_calendar);
          out = AnimationUtils.loadAnimation(calendarView.context, R.anim.slide_out_right_anim_calendar);
          calendarView.viewSwitcher.setInAnimation(in);
          calendarView.viewSwitcher.setOutAnimation(out);
        } else {
          in = AnimationUtils.loadAnimation(calendarView.context, R.anim.slide_in_right_anim_calendar);
          out = AnimationUtils.loadAnimation(calendarView.context, R.anim.slide_out_left_anim_calendar);
          calendarView.viewSwitcher.setInAnimation(in);
          calendarView.viewSwitcher.setOutAnimation(out);
        }
      } else {
        calendarView.viewSwitcher.setInAnimation(null);
        calendarView.viewSwitcher.setOutAnimation(null);
        calendarView.animateSwitch = true;
      }
      // previousDay is set after the direction is chosen, so the next load compares against this
      // day.
      calendarView.previousDay = calendarView.selectedDay;

      // The new adapter always goes to the hidden view before that view is shown. A view tagged
      // first means the Bis pager is filled and showNext is used; otherwise the first pager is
      // filled and showPrevious is used.
      if (calendarView.viewSwitcher.getCurrentView().getTag().toString().equalsIgnoreCase("first")) {
        TreatmentPagerAdapter adapter = new TreatmentPagerAdapter(calendarView, calendarView.groupByDate(hits), calendarView.collectDays(hits), false);
        calendarView.hoursPagerBis.setAdapter(adapter);
        calendarView.viewSwitcher.showNext();
      } else {
        TreatmentPagerAdapter adapter = new TreatmentPagerAdapter(calendarView, calendarView.groupByDate(hits), calendarView.collectDays(hits), true);
        calendarView.hoursPager.setAdapter(adapter);
        calendarView.viewSwitcher.showPrevious();
      }
    }
  }
