/*
 * Calendar screen that combines a month pager, a horizontal day strip, two vertical hour pagers
 * and a view switcher, all inflated from one layout in init. The month and day pagers keep each
 * other in step: a settled month swipe scrolls the day strip to the same day of the month. A
 * selected day moves the month pager and, after 400 ms, starts a LoadCalendarTask. The highlighted
 * day always sits two items right of the day pager's current item. Events come from local
 * Trattamento rows joined with Farmaco2 rows from the second DAO session.
 */
package it.mozart.egapp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nineoldandroids.view.ViewHelper;
import net.danlew.android.joda.JodaTimeAndroid;
import org.joda.time.DateTime;
import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.SearchHit;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.localdata.TrattamentoDao;
import it.mozart.egapp.util.PlatformUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VirtualAssistantCalendarView extends RelativeLayout {
    ViewPager monthsPager;
    SmoothScrollViewPager daysPager;
    TextView dateLabel;
    VirtualAssistantCalendarTimeViewGroup hoursView;
    VerticalViewPager hoursPager;

    VirtualAssistantCalendarTimeViewGroup hoursViewBis;
    VerticalViewPager hoursPagerBis;

    ViewSwitcher viewSwitcher;
    /**
     * Midnight of the day that was current at init; reload prints it into the date label.
     */
    DateTime selectedDay;
    DateTime previousDay;
    Context context;
    boolean animateSwitch = true;

    /**
     * Session for Farmaco2 lookups, while localDataSession serves Trattamento rows; init takes
     * both from DatabaseManager.
     */
    DaoSession dataSession;
    it.mozart.egapp.localdata.DaoSession localDataSession;

    public VirtualAssistantCalendarView(Context context) {
        super(context);
        init(context);
    }

    public VirtualAssistantCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Buckets hits by getDose(), keeping input order inside each bucket. Grouping relies on
     * DateTime equals and hashCode; empty input gives an empty map.
     */
    HashMap<DateTime, List<SearchHit>> groupByDate(List<SearchHit> trattamenti) {
        HashMap<DateTime, List<SearchHit>> result = new HashMap<>();
        for(SearchHit trattamento : trattamenti) {
            if(result.get(trattamento.getDose()) != null) {
                result.get(trattamento.getDose()).add(trattamento);
            } else {
                List<SearchHit> items = new ArrayList<>();
                items.add(trattamento);
                result.put(trattamento.getDose(), items);
            }
        }
        return result;
    }

    /**
     * Distinct getDose() values in DateTime's natural order. Duplicates are dropped with a linear
     * contains() check, so cost grows with the square of the hit count.
     */
    final List<DateTime> collectDays(List<SearchHit> trattamenti) {
        List<DateTime> days = new ArrayList<>();
        for(SearchHit trattamento : trattamenti) {
            if(!days.contains(trattamento.getDose())) {
                days.add(trattamento.getDose());
            }
        }
        Collections.sort(days);
        return days;
    }

    /**
     * Builds one SearchHit per dose that falls on the given calendar day. The database query keeps
     * treatments overlapping the day, meaning they start before the next midnight and end on or
     * after this midnight. Each treatment's computed doses are then checked against the day's
     * local date. Every kept dose costs one Farmaco2 query, and doses whose farmacoId has no match
     * are dropped.
     */
    public List<SearchHit> getEventsForDay(DateTime date) {
        // Truncating to midnight makes any time of day select the same day.
        DateTime day = date.withTime(0, 0, 0, 0);
        List<Trattamento> localTrattamenti = localDataSession.getTrattamentoDao().queryBuilder().where(
                TrattamentoDao.Properties.FromDate.lt(day.plusDays(1).toLocalDate().toDate()),
                TrattamentoDao.Properties.ToDate.ge(day.toLocalDate().toDate())
        ).list();
        List<SearchHit> trattamenti = new ArrayList<>();
        for(Trattamento trattamento : localTrattamenti) {
            // Only doses whose toLocalDate() equals the day's survive the check below.
            List<DateTime> doses = trattamento.computeDoses(day, true, false);
            for(DateTime dose : doses) {
                if(dose.toLocalDate().equals(day.toLocalDate())) {
                    // unique() expects at most one row matching the farmacoId.
                    Farmaco2 farmaco = dataSession.getFarmacoDao().queryBuilder().where(FarmacoDao.Properties.farmacoId.like(trattamento.getFarmacoId())).unique();
                    if(farmaco != null) {
                        trattamenti.add(new SearchHit(dose, farmaco.getFarmacoId(), trattamento.getId(), trattamento.getDescrizione()));
                    }
                }
            }
        }
        return trattamenti;
    }

    /**
     * Rebuilds the day strip without moving it. Clearing both identity scopes drops greenDAO's
     * cached entities, so later queries read rows from the database instead of returning cached
     * objects. The current item is read before setAdapter and restored after it. Requires init to
     * have run, since daysPager and selectedDay are read here.
     */
    public void reload() {
        animateSwitch = false;
        dataSession.clearIdentityScopes();
        localDataSession.clearIdentityScopes();
        DateTime minDate = new DateTime(1900, 1, 1, 0, 0, 0);
        DateTime maxDate = new DateTime(2100, 12, 31, 0, 0, 0);
        int currentDayPosition = daysPager.getCurrentItem();
        // Uses the same 1900 to 2100 bounds as init, so the saved position maps to the same date.
        daysPager.setAdapter(new DayStripPagerAdapter(this, minDate.toDate(), maxDate.toDate()));
        daysPager.setCurrentItem(currentDayPosition);
        dateLabel.setText(selectedDay.toString("EEEE dd/MM/yyyy"));
    }

    /**
     * Smoothly scrolls the day strip so position becomes its current item; the highlighted day is
     * then position + 2.
     */
    public void scrollToDay(final int position) {
        daysPager.scrollToItem(position, true);
    }

    /**
     * Shared setup for both constructors and the only place where listeners and adapters are
     * attached. The context must be an Activity, because it is cast to one to read display
     * metrics.
     */
    public void init(Context context) {
        this.context = context;
        dataSession = DatabaseManager.getInstance().getDaoSession();
        localDataSession = DatabaseManager.getInstance().getLocalDao();
        // Inflating with this as root attaches the layout's views to this RelativeLayout, which is
        // why every lookup below searches rootView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.assistente_virtuale_calendar, this);
        monthsPager = ButterKnife.findById(rootView, R.id.calendar_months_viewpager);
        daysPager = ButterKnife.findById(rootView, R.id.calendar_days_viewpager);
        ImageView calendarSelection = ButterKnife.findById(rootView, R.id.calendar_selected_image);
        dateLabel = ButterKnife.findById(rootView, R.id.calendar_data);
        hoursView = ButterKnife.findById(rootView, R.id.calendar);
        hoursPager = ButterKnife.findById(rootView, R.id.calendar_hours_listview);
        hoursViewBis = ButterKnife.findById(rootView, R.id.calendar_bis);
        hoursPagerBis = ButterKnife.findById(rootView, R.id.calendar_hours_listview_bis);
        viewSwitcher = ButterKnife.findById(rootView, R.id.calendar_view_swicher);
        // Each hour pager drives the label layout of its own hour view while scrolling; selection
        // and state changes are ignored.
        hoursPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hoursView.layoutLabels(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        hoursPagerBis.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hoursViewBis.layoutLabels(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The arrows step the month pager one item with a smooth scroll, and the day strip follows
        // through the month listener once scrolling goes idle.
        final ImageButton prevButton = ButterKnife.findById(rootView, R.id.calendar_prev_button);
        final ImageButton nextButton = ButterKnife.findById(rootView, R.id.calendar_next_button);

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthsPager.setCurrentItem(monthsPager.getCurrentItem() - 1, true);
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthsPager.setCurrentItem(monthsPager.getCurrentItem() + 1, true);
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The selection marker is one sixth of the screen width, for example 180 px on a 1080 px
        // wide display.
        calendarSelection.getLayoutParams().width = metrics.widthPixels / 6;

        // Runs before the DateTime values below are built, so Joda has its Android time zone data
        // when they are created.
        JodaTimeAndroid.init(context);

        DateTime minDate = new DateTime(1900, 1, 1, 0, 0, 0);
        DateTime maxDate = new DateTime(2100, 12, 31, 0, 0, 0);
        DateTime currentTime = new DateTime();
        selectedDay = currentTime.withTime(0, 0, 0, 0);
        previousDay = new DateTime();
        // Today's events are queried once here, and both hour adapters are later built from this
        // snapshot rather than from a fresh query.
        final List<SearchHit> events = getEventsForDay(currentTime.withTime(0, 0, 0, 0));
        // the hour views take the measured height of the hours pager
        final Runnable configureViewPager = new Runnable() {
            @Override
            public void run() {
                // Both hour views take hoursPager's height; hoursPagerBis is not measured here.
                hoursView.setHeight(hoursPager.getMeasuredHeight());
                hoursViewBis.setHeight(hoursPager.getMeasuredHeight());
                // Each adapter gets its own map and day list computed from the same events; only
                // the last flag differs.
                hoursPager.setAdapter(new TreatmentPagerAdapter(VirtualAssistantCalendarView.this, groupByDate(events), collectDays(events), true));
                hoursPagerBis.setAdapter(new TreatmentPagerAdapter(VirtualAssistantCalendarView.this, groupByDate(events), collectDays(events), false));
            }
        };
        // The runnable depends on a measured height, so it is deferred through runAfterLayout
        // instead of running during construction.
        PlatformUtils.runAfterLayout(hoursPager, configureViewPager);
        dateLabel.setText(currentTime.toString("EEEE dd/MM/yyyy"));

        final MonthPagerAdapter monthAdapter = new MonthPagerAdapter(this, minDate.toDate(), maxDate.toDate());
        monthsPager.setAdapter(monthAdapter);
        monthsPager.setCurrentItem(monthAdapter.getItemPosition(Calendar.getInstance().getTime()));

        final DayStripPagerAdapter dayAdapter = new DayStripPagerAdapter(this, minDate.toDate(), maxDate.toDate());
        daysPager.setAdapter(dayAdapter);
        // Today's position minus 2 makes today the highlighted day, since the listeners treat
        // current item + 2 as selected; if today sits at 40000, the current item becomes 39998.
        daysPager.setCurrentItem(dayAdapter.getItemPosition(Calendar.getInstance().getTime()) - 2);
        // Sets a 20-page offscreen limit; the alpha loops below restyle whatever day children
        // exist.
        daysPager.setOffscreenPageLimit(20);

        monthsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last settled month; it starts at the month set above, because the listener is
            // created after setCurrentItem.
            private int lastPosition = monthsPager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                this.lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch(state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When scrolling goes idle, the highlighted day's day of month moves into
                        // the selected month, clamped to that month's length. Day 31 moved to a
                        // 30-day month becomes day 30, while day 15 stays 15. The strip then
                        // scrolls so the new date lands at current item + 2.
                        DateTime referenceDate = new DateTime(monthAdapter.monthAt(lastPosition));
                        DateTime currentDate = new DateTime(dayAdapter.dateAt(daysPager.getCurrentItem() + 2));
                        int maxDaysInMonth = referenceDate.dayOfMonth().withMaximumValue().getDayOfMonth();
                        DateTime newDate = currentDate.getDayOfMonth() > maxDaysInMonth ? referenceDate.withDayOfMonth(maxDaysInMonth) : referenceDate.withDayOfMonth(currentDate.getDayOfMonth());
                        daysPager.scrollToItem(dayAdapter.getItemPosition(newDate.toDate()) - 2, true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        daysPager.setOnPageChangeListener(new PageChangeListener() {
            // Highlighted day index during a swipe; it starts at current item + 2.
            private int currentDay = daysPager.getCurrentItem() + 2;
            @Override
            public void onPageSelected(final int position) {
                // Moves the month pager to the month of the highlighted day, position + 2.
                monthsPager.setCurrentItem(monthAdapter.getItemPosition(dayAdapter.dateAt(position + 2)));
                // Each selection posts its own delayed task and none is cancelled, so a quick run
                // of selections starts one LoadCalendarTask per page. Each task gets the left-edge
                // position, not position + 2.
                VirtualAssistantCalendarView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoadCalendarTask(VirtualAssistantCalendarView.this).execute(position);
                    }
                }, 400);
            }

            @Override
            public void onScrollStateChanged(int state) {
                switch(state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Once scrolling settles, the child tagged current item + 2 becomes fully
                        // opaque and every other day drops to 0.4 alpha. Every child must be a
                        // RelativeLayout with a non-null tag, and getTag().equals(int) matches
                        // only an Integer tag.
                        int childCount = daysPager.getChildCount();
                        for(int x = 0; x < childCount; x++) {
                            RelativeLayout child = (RelativeLayout)daysPager.getChildAt(x);
                            if(child.getTag().equals(daysPager.getCurrentItem() + 2)) {
                                ViewHelper.setAlpha(child, 1.0f);
                            } else {
                                ViewHelper.setAlpha(child, 0.4f);
                            }
                        }
                        break;
                }
            }

            //used to change the transparencies
            @Override
            public void onPageScrolled(int position, float positionOffset, int scrollOffset) {
                // The highlight moves to the next day past the halfway point: position 10 at
                // offset 0.3 highlights 12, and at offset 0.7 it highlights 13.
                if(positionOffset >= 0 && positionOffset <= 0.5) {
                    currentDay = position + 2;
                } else {
                    currentDay = position + 3;
                }
                int childCount = daysPager.getChildCount();
                for(int x = 0; x < childCount; x++) {
                    RelativeLayout child = (RelativeLayout)daysPager.getChildAt(x);
                    if(child.getTag().equals(currentDay)) {
                        ViewHelper.setAlpha(child, 1.0f);
                    } else {
                        ViewHelper.setAlpha(child, 0.4f);
                    }
                }
            }
        });
    }

    /**
     * Returns the left-edge index; the highlighted day is this value + 2.
     */
    public int getDaysAdapterPosition() {
        return daysPager.getCurrentItem();
    }

    /**
     * Holds the four TextViews of one row, bound from root by ButterKnife.inject through the
     * generated injector; calendarView keeps the owning calendar.
     */
    static class ViewHolder {
        final VirtualAssistantCalendarView calendarView;

        public ViewHolder(VirtualAssistantCalendarView calendarView, View root) {
            this.calendarView = calendarView;
            ButterKnife.inject(this, root);
        }

        @InjectView(R.id.assistente_virtuale_trattamento_title) TextView title;
        @InjectView(R.id.assistente_virtuale_trattamento_conf) TextView conf;
        @InjectView(R.id.assistente_virtuale_trattamento_desc) TextView desc;
        @InjectView(R.id.assistente_virtuale_trattamento_time) TextView time;
    }
}
