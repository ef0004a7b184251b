/*
 * Draws a vertical timeline of day times whose marks slide, grow and fade as a VerticalViewPager
 * moves between events. setEvents builds the marks (fixed 00:00, 06:00, 12:00, 18:00 and 24:00
 * plus one per event), spaces crowded ones apart, creates a left label, right label and dot for
 * each, and places them through layoutLabels with onInit true. Later layoutLabels calls with the
 * pager's position and offset only move, scale and fade those views. Positions are fractions of
 * height, so setHeight must be called before setEvents.
 */
package it.mozart.egapp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import it.eglab.egapp.R;
import it.mozart.egapp.data.CalendarSlot;
import it.mozart.egapp.util.PlatformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.joda.time.DateTime;

public class VirtualAssistantCalendarTimeViewGroup extends FrameLayout {	
	
	/**
	 * Indexed like timeMarks: entry i of ballViews, leftLabels and rightLabels belongs to mark i.
	 */
	private List<View> ballViews;
	private Context context;

	private List<TextView> leftLabels;
    private List<TextView> rightLabels;

    private Paint paint;
	private float density;

	/**
	 * Fraction of height added to every mark so the first event sits at half height, where labels
	 * are largest and fully opaque.
	 */
	private double offset = 0;
	private double labelHeight = 0, labelWidth = 0;
	private int secondaryColor;
	private double height;

	/**
	 * eventMarks holds the same slot objects as the event entries of timeMarks, in time order, and
	 * layoutLabels finds them with indexOf; pager page k corresponds to eventMarks entry k.
	 */
	private List<CalendarSlot> eventMarks;
	private List<CalendarSlot> timeMarks;

	VerticalViewPager viewPager;

	public VirtualAssistantCalendarTimeViewGroup(Context context) {
		super(context);
		init(context);
	}

	public VirtualAssistantCalendarTimeViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VirtualAssistantCalendarTimeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VirtualAssistantCalendarTimeViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private double interpolate(double x1, double x2, double y1, double y2, double x){
		// Linear map from [x1,x2] to [y1,y2]; e.g. interpolate(0, 0.5, 0.3, 1.5, 0.25) returns
		// 0.9.
		return (x-x1)/(x2-x1)*(y2-y1) + y1;
	}

	private int measureHeight(TextView textView){
		// Width capped at 100dp and height unconstrained, so the result is the text's natural size
		// unless it wraps.
		textView.measure(MeasureSpec.makeMeasureSpec((int)(100.f*density), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return textView.getMeasuredHeight();
	}

	private int measureWidth(TextView textView){
		textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec((int)(100.f*density), MeasureSpec.AT_MOST));
		return textView.getMeasuredWidth();
	}

	private void init(Context context){
		this.context = context;

		DisplayMetrics metrics= new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		secondaryColor = context.getResources().getColor(R.color.secondary_color);

		// A throwaway label showing 24:00 at the labels' text size gives labelHeight and
		// labelWidth, which size and space every mark.
		TextView textViewTest = new TextView(context);
		textViewTest.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textViewTest.setTextSize(25);
		textViewTest.setText("24:00");
		labelHeight = measureHeight(textViewTest);
		labelWidth = measureWidth(textViewTest);
		PlatformUtils.runAfterLayout(textViewTest, new Runnable() {
			@Override
			public void run() {
			}
		});

		paint = new Paint();
		paint.setColor(Color.LTGRAY);
		// onDraw draws the divider line; a view group skips onDraw unless told otherwise.
		setWillNotDraw(false);
	}

	public void layoutLabels(int position, double positionOffset, boolean onInit){
        //Devo saltare dei pezzi
        double extra = 0;
        // extra is how far the timeline has scrolled, in pixels: the full gaps between consecutive
        // events before position plus positionOffset of the next gap. Scrolling one page thus
        // moves the next event to where the current one was. position must be below
        // eventMarks.size(); on the last event there is no next gap.
        if(eventMarks != null && eventMarks.size() != 0) {
            for (int i = 0; i < position; i++) {
                extra +=
                        (timeMarks.get(timeMarks.indexOf(eventMarks.get(i + 1))).getPosition() -
                                timeMarks.get(timeMarks.indexOf(eventMarks.get(i))).getPosition()) * height;
            }
            if(position != eventMarks.size() - 1) {
                extra += (timeMarks.get(timeMarks.indexOf(eventMarks.get(position + 1))).getPosition() -
                        timeMarks.get(timeMarks.indexOf(eventMarks.get(position))).getPosition()) *
                        height * positionOffset;
            }
        }

        if(timeMarks != null) {
            int pos = 0;
			for (int i = 0; i < timeMarks.size(); i++) {
				String stringToDraw = timeMarks.get(i).getLabel();

				final TextView textView = leftLabels.get(i);
				final TextView textViewRight = rightLabels.get(i);
				View ball = ballViews.get(i);

				if(onInit){
					textView.setText(stringToDraw);
					textViewRight.setText(stringToDraw);
					if (timeMarks.get(i).isEvent()) {
						textView.setTextColor(secondaryColor);
						textViewRight.setBackgroundColor(Color.parseColor("#eeeeee"));
						// pos counts events in timeMarks order, so tapping the k-th event label
						// moves the pager to page k.
						final int finalPos = pos;
						textViewRight.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(final View v) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										viewPager.setCurrentItem(finalPos, true);
									}
								}, 100);
							}
						});

						pos++;
                        ball.setBackgroundResource(R.drawable.assistente_virtuale_calendar_ball_blue);
					} else {
						textView.setTextColor(Color.LTGRAY);
						textViewRight.setBackgroundColor(Color.TRANSPARENT);
                        ball.setBackgroundResource(R.drawable.assistente_virtuale_calendar_ball_gray);
					}
				}

				// Pixel y of the mark's center after applying the centering offset and the scroll.
				double toMove = timeMarks.get(i).getPosition() * height + (offset * height);

				toMove -= extra;

                // f = (toMove % height) / 2 / height runs 0 to 0.5 across the view. Above the
                // middle, scale = 0.3 + 2.4f and alpha = 16f - 3; below it the branch mirrors them
                // as 1.5 - 2.4f and 5 - 16f. Example: toMove = height/2 gives f = 0.25, scale 0.9
                // and alpha 1; at 0.375 or 0.625 of height alpha reaches 0, so the right label
                // shows only near the middle.
                double scale = interpolate(0, 0.5, 0.3f, 1.5, (toMove % height) / 2 / height);
                double alpha = interpolate(0, 0.25, 0, 4, (toMove % height) / 2 / height) - 3;

                // Marks at or below the bottom edge are drawn at the smallest scale.
                if(toMove >= height){
                    scale = 0.3f;
                } else if (toMove >= height/2){
                    alpha = -(interpolate(0.25, 0.5, 0, 4, (toMove % height) / 2 / height) - 4) - 3;
                    scale = 1.8f - scale;
                }

                //checks
                if(alpha < 0){
                    alpha = 0;
                } else if(alpha > 1){
                    alpha = 1;
                }

				// Subtracting half the label height centers the label on toMove; the dot is offset
				// by half the leftover height, scaled with the label.
				ViewHelper.setTranslationY(textView, (float) (toMove - labelHeight / 2));
				ViewHelper.setScaleX(textView, (float) scale);
				ViewHelper.setScaleY(textView, (float) scale);

				ViewHelper.setTranslationY(textViewRight, (float) (toMove - labelHeight / 2));
				ViewHelper.setAlpha(textViewRight, (float) alpha);
				ViewHelper.setScaleY(textViewRight, (float) scale);

				ViewHelper.setTranslationY(ball, (float) (toMove - labelHeight / 2 + (labelHeight - 8*density) / 2 * scale));
                ViewHelper.setScaleX(ball, (float) scale);
                ViewHelper.setScaleY(ball, (float) scale);

				if(onInit) {
					// Pivot at the left label's right edge makes it shrink toward the timeline;
					// with this translation a label as wide as 24:00 ends at 80dp, and the dot
					// sits at 91dp.
					ViewHelper.setPivotX(textView, (float) labelWidth);
					ViewHelper.setPivotX(textViewRight, (float) labelWidth);
					ViewHelper.setPivotY(textViewRight, -10);
					ViewHelper.setTranslationX(textView, (float) ((80 * density) - labelWidth));
					ViewHelper.setTranslationX(textViewRight, 0);
					ViewHelper.setTranslationX(ball, (83 + 8) * density);

					// Views are added only on init, right label first and dot last so the dot
					// draws on top; setEvents removes the old ones beforehand.
					this.addView(textViewRight);
					this.addView(textView);
					this.addView(ball);
				}
			}
		}
	}

	public void setEvents(List<DateTime> eventTimes, VerticalViewPager viewPager) {
		this.viewPager = viewPager;

		timeMarks = new ArrayList<>();
		eventMarks = new ArrayList<>();

		//Aggiungo le ore canoniche
		timeMarks.add(0, new CalendarSlot("00:00", 0.05f, false));
		timeMarks.add(1, new CalendarSlot("06:00", 0.3f, false));
		timeMarks.add(2, new CalendarSlot("12:00", 0.55f, false));
		timeMarks.add(3, new CalendarSlot("18:00", 0.8f, false));
		timeMarks.add(4, new CalendarSlot("24:00", 1.05f, false));

		for (DateTime eventTime : eventTimes) {
			// 5 perchè del 5%
			double marker = eventTime.getMinuteOfDay()/1440.f + 0.05f;
			// Example: a value of 360 gives 360 / 1440 + 0.05 = 0.30, which replaces the 06:00
			// mark instead of adding one. The comparison is in float, so only an exact match
			// replaces, and 24:00 is never replaced. A mark that an earlier event already replaced
			// stays, and the next event on that hour is added.
			CalendarSlot calendarSlot = new CalendarSlot(eventTime.toString("HH:mm"),marker, true);

			if((float)marker == .05f && !timeMarks.get(0).isEvent())
				timeMarks.set(0, calendarSlot);
			else if((float)marker == .30f && !timeMarks.get(1).isEvent())
				timeMarks.set(1, calendarSlot);
			else if((float)marker == .55f && !timeMarks.get(2).isEvent())
				timeMarks.set(2, calendarSlot);
			else if((float)marker == .80f && !timeMarks.get(3).isEvent())
				timeMarks.set(3, calendarSlot);
			else
				timeMarks.add(calendarSlot);

			eventMarks.add(calendarSlot);
		}

		// One label pair and dot per mark, created before sorting; they are matched to marks by
		// index, so creation order does not matter.
		leftLabels = new ArrayList<>();
		rightLabels = new ArrayList<>();
		ballViews = new ArrayList<>();
		for (int i = 0; i < timeMarks.size(); i++) {
			TextView textView = new TextView(context);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setTextSize(25);
			leftLabels.add(textView);

			textView = new TextView(context);
			textView.setLayoutParams(new ViewGroup.LayoutParams((int) (95 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setTextSize(25);
			textView.setTextColor(Color.TRANSPARENT);
			rightLabels.add(textView);

			View ball = new View(context);
			ball.setLayoutParams(new ViewGroup.LayoutParams((int) (8*density), (int) (8*density)));
			ballViews.add(ball);
		}

		Comparator<CalendarSlot> calendarSlotComparator = new Comparator<CalendarSlot>() {
			@Override
			public int compare(CalendarSlot a, CalendarSlot b) {
				return a.getPosition() < b.getPosition() ? -1 : a.getPosition() > b.getPosition() ? 1 : 0;
			}
		};
		// Both lists are sorted by position so index order is time order, which layoutLabels and
		// the spacing pass rely on.
		Collections.sort(timeMarks, calendarSlotComparator);
		Collections.sort(eventMarks, calendarSlotComparator);

		// From the first event down, any mark closer than one label height to the one above is
		// pushed down by labelHeight/height together with every later mark. Example: height 1000
		// and labelHeight 40 give a minimum gap of 0.04; events at 0.30 and 0.31 move the second,
		// and everything below it, to 0.35 and further. Marks above the first event are not
		// spread.
		if(eventMarks.size() != 0) {
			int firstEventIndex = timeMarks.indexOf(eventMarks.get(0));
			for(int k = firstEventIndex; k < timeMarks.size(); k++){
				if(k-1 >= 0)
					if((timeMarks.get(k).getPosition() - timeMarks.get(k-1).getPosition()) < (labelHeight/height)){
						for(int j = k; j < timeMarks.size(); j++){
							timeMarks.get(j).setPosition(timeMarks.get(j).getPosition() + labelHeight/height);
						}
					}
			}
		}

		// With no events the offset keeps its previous value.
		if(eventMarks.size() != 0)
			offset = 0.5 - timeMarks.get(timeMarks.indexOf(eventMarks.get(0))).getPosition();
		removeAllViews();
		layoutLabels(0, 0, true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Divider at 95dp, the right labels' width; children are drawn after onDraw, so it lies
		// under them.
		canvas.drawLine(95 * density, 0, 95 * density, (float) height, paint);
		super.onDraw(canvas);
	}

	/**
	 * Only stored; it takes effect on the next setEvents or layoutLabels call, and nothing is
	 * redrawn here.
	 */
	public void setHeight(double height) {
		this.height = height;
	}
}
