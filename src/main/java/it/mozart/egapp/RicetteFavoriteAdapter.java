/*
 * Shows favourite recipes. Each item's id is used to load the recipe from the main database, and
 * the row shows its title, its description and an image fetched by URL for the screen density.
 * Tapping the row opens the recipe. Tapping the star deletes the favourite from the local
 * database, confirms with a snackbar and collapses the row through the activity.
 */
package it.mozart.egapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.github.mrengineer13.snackbar.SnackBar;

import it.eglab.egapp.R;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.localdata.HistoryGarzantina;
import it.mozart.egapp.util.UiUtils;

import java.util.List;

class RicetteFavoriteAdapter extends BaseAdapter {
	
	final Activity_RicetteFavorite activity;
	
	/**
	 * Only each item's id is read, and it is used as the recipe key.
	 */
	private List<HistoryGarzantina> items;
	
	public RicetteFavoriteAdapter(Activity_RicetteFavorite activity, List items) {
		super();
		this.activity = activity;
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
        Activity_RicetteFavorite.ViewHolder holder;
        if (convertView != null) {
            holder = (Activity_RicetteFavorite.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ricette_favorite_list_item, parent, false);
            holder = new Activity_RicetteFavorite.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Kept in a final variable so the star listener can collapse this exact row.
        final View row = convertView;
        
        HistoryGarzantina item = (HistoryGarzantina) getItem(position);
        // load returns null when no recipe has this id, and the row is then returned without being
        // bound.
        final Ricetta ricetta = activity.daoSession.getRicettaDao().load(item.getId().longValue());
        if (ricetta != null) {
        	holder.title.setText(ricetta.getTitle());
        	holder.subtitle.setText(ricetta.getDescription());

	        holder.star.setColorFilter(activity.getResources().getColor(R.color.secondary_color));
	        // The listener is set on the whole row on every bind, so a recycled row opens the
	        // recipe it currently shows.
	        convertView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                activity.startActivity(Activity_Ricetta.createIntent(ricetta.getId()));
	            }
	        });
	        holder.star.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Deletes by recipe id through the DatabaseManager's local session. The
	            	// adapter's items list is not changed; the activity's collapseItem handles the
	            	// row.
	            	DatabaseManager.getInstance().getLocalDao().getPreferitiRicettaDao().deleteByKey(ricetta.getId());
	                new SnackBar.Builder(activity)
	                        .withMessage("Ricetta rimossa dai preferiti.").withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();
	                ((ImageButton) v).clearColorFilter();
	                Activity_RicetteFavorite.collapseItem(activity, row, position);
	            }
	        });
	        
	        // The URL is built from the recipe id, the platform string and the density bucket. The
	        // image loads asynchronously with the activity's display options and no listener.
	        activity.imageLoader.displayImage(
	        		ApiClient.getInstance()
	        		.buildRecipeImageUrl(
	        				ricetta.getId(), "android", UiUtils.getDensityBucket(activity)), 
	        				holder.image, activity.displayOptions, null);
	        
        }
        
		return convertView;
	}
	
}
