/*
 * Turns a list of Notifica into rows inflated from general_news_item. Each row keeps an
 * Activity_News.ViewHolder as its tag for reuse. getView fills the body text, builds a date label
 * that starts with a clock icon, and points the share button at a plain-text ACTION_SEND carrying
 * the body.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.Notifica;
import it.mozart.egapp.util.UiUtils;

import java.util.List;
import org.joda.time.DateTime;

/**
 * Rows of Activity_News: one pharmacy notification each, with its text, its date after a clock
 * icon and a share button (the same row as the Home screen's news).
 */
class NewsAdapter extends BaseAdapter {

	final Activity_News activity;

	/**
	 * Assigned by reference; getCount and getView read it directly.
	 */
	private List<Notifica> notifiche;

	public NewsAdapter(Activity_News activity, List<Notifica> notifiche) {
		super();
		this.activity = activity;
		this.notifiche = notifiche;
	}

	@Override
	public int getCount() {
		return notifiche.size();
	}

	@Override
	public Object getItem(int position) {
		return notifiche.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity_News.ViewHolder holder;
		// A recycled row already carries its holder in its tag.
		if (convertView != null) {
			holder = (Activity_News.ViewHolder) convertView.getTag();
		} else {
			// attachToRoot is false because ListView attaches the returned row itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.general_news_item, parent, false);
			holder = new Activity_News.ViewHolder(convertView);
			convertView.setTag(holder);
		}

		final Notifica news = notifiche.get(position);
		holder.desc.setText(news.getBody());

		// the first three characters are drawn as the clock icon
		Spannable text = new SpannableString("%    " + UiUtils.formatDateLabel(new DateTime(news.getDate())));
		Drawable d = activity.getResources().getDrawable(R.drawable.icon_orologio);
		// An ImageSpan draws its drawable at these bounds, so without them the icon would have no
		// size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		text.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.time.setText(text);

		// The listener is set again on every call, so a recycled row shares the notification now
		// bound to it, not an older one.
		holder.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, news.getBody());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
