/*
 * Lists location choices as buttons. Tapping a button writes its title into the activity's search
 * field and submits it. It then posts a LocationSelectedEvent with the key and title on the
 * default EventBus and finishes the activity, so the choice reaches listeners through that event.
 */
package it.mozart.egapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.events.LocationSelectedEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

class LocationsAdapter extends BaseAdapter {
	
	final Activity_FarmacieLocations activity;
	
	private List<LocationItem> items;
	
	public LocationsAdapter(Activity_FarmacieLocations activity, List items) {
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
		final Activity_FarmacieLocations.ViewHolder holder;
        // A recycled view is expected to carry the holder that was set when it was inflated.
        if (convertView != null) {
            holder = (Activity_FarmacieLocations.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.farmacie_location_row, parent, false);
            holder = new Activity_FarmacieLocations.ViewHolder(activity, convertView);
            convertView.setTag(holder);
        }
        
        final LocationItem item = (LocationItem) getItem(position);
        
        holder.button.setText(item.getTitle());
        // The listener is replaced on every bind. It reads the title from the button, which was
        // just set from this item, and the key from the captured item.
        holder.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.searchView.setQuery(holder.button.getText(), true);
				EventBus.getDefault().post(new LocationSelectedEvent(item.getKey(), item.getTitle()));				
				activity.finish();
				
			}
		});
        
		return convertView;
	}

}
