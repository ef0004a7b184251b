/*
 * Pages through help texts, inflating a TextView layout for each page and using that view itself
 * as the page's key. Pages are added when the pager requests them and removed when it drops them.
 */
package it.mozart.egapp;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.eglab.egapp.R;

class HelpTextPagerAdapter extends PagerAdapter {
	
	final Activity_Help activity;
	
	private String[] texts;
	
	public HelpTextPagerAdapter(Activity_Help activity, String[] texts) {
		super();
		this.activity = activity;
		this.texts = texts;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((TextView) object);
	}

	@Override
	public int getCount() {
		return this.texts.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page be rebuilt on any data change.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with the container so it gets matching layout params, but not attached, so
		// addView below attaches it exactly once.
		TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.help_textview, container, false);
		textView.setText(this.texts[position]);
		
		container.addView(textView);
		
		return textView;
	}

}
