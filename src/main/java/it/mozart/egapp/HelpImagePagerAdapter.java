/*
 * Pages through help images named by drawable resource names. An ImageView is created for each
 * page when the pager asks for it and removed when the pager drops it. Each page's view is also
 * its key object, so isViewFromObject compares identity.
 */
package it.mozart.egapp;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.mozart.egapp.util.UiUtils;

class HelpImagePagerAdapter extends PagerAdapter {
	
	final Activity_Help activity;
	
	private String[] images;
	
	public HelpImagePagerAdapter(Activity_Help activity, String[] sources) {
		super();
		this.activity = activity;
		this.images = sources;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}

	@Override
	public int getCount() {
		return this.images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// all current pages are destroyed and rebuilt.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		// The resource name is resolved to a drawable id. The image fills the pager and is scaled
		// to fit, centred.
		imageView.setImageResource(UiUtils.getDrawableId(activity, this.images[position]));
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);	
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		// The view is added here and returned as the key, and destroyItem removes the same object.
		container.addView(imageView);
		
		return imageView;
	}

}
