/*
 * Supplies the recipe cover flow: one image for each recipe, sized to the gallery's cover
 * dimensions, which opens the recipe when tapped. Images load asynchronously by URL. Each finished
 * load tells the cover flow that the cover at that position changed.
 */
package it.mozart.egapp;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import it.eglab.egapp.R;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.util.UiUtils;

import java.util.List;

class RicetteGalleryAdapter extends BaseAdapter {
	
	final Activity_RicetteGallery gallery;
	
	List<Ricetta> items;
	
	public RicetteGalleryAdapter(Activity_RicetteGallery gallery, List items) {
		super();
		this.gallery = gallery;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Activity_RicetteGallery.ViewHolder holder;
		if (convertView != null) {
			holder = (Activity_RicetteGallery.ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(gallery).inflate(R.layout.ricette_coverflow_item, parent, false);
			holder = new Activity_RicetteGallery.ViewHolder(convertView);
			convertView.setTag(holder);
			// The size is set only when a view is first inflated, so recycled views keep the cover
			// size they were created with.
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(gallery.coverWidth, gallery.coverHeight));
		}
		
		final Ricetta item = (Ricetta) getItem(position);
		
		// On each bind, the image view is tagged with the title and description joined by a
		// hyphen, for example "Pasta-Quick dinner".
		holder.image.setTag(item.getTitle() + "-" + item.getDescription());
		holder.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gallery.startActivity(Activity_Ricetta.createIntent(item.getId()));
			}
		});
		// The URL is built the same way as for favourites, from the recipe id, the platform string
		// and the density bucket.
		gallery.imageLoader.displayImage(ApiClient.getInstance().buildRecipeImageUrl(item.getId(), "android", UiUtils.getDensityBucket(gallery)), 
				holder.image, gallery.displayOptions, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {	
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					// Reports the position that was bound when this load began.
					gallery.mCoverFlow.coverImageChanged(position);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
		});	
		
		return convertView;
	}

}
