/*
 * Lists the user's saved questions. Each item supplies an id, which is used to load the full
 * question from the main database. The row then shows the upper-cased title, a border, the answer,
 * an arrow that opens the question and a star that removes it from favourites. If no question is
 * found for an id, the row is returned without being bound.
 */
package it.mozart.egapp;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.github.mrengineer13.snackbar.SnackBar;

import it.eglab.egapp.R;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.localdata.PreferitiRicetta;
import it.mozart.egapp.util.DomandaActions;

import java.util.List;
import java.util.Locale;

class GarzantinaFavoriteAdapter extends BaseAdapter {
	
	final Activity_GarzantinaFavorite activity;
	
	/**
	 * Only the id of each record is read, and it is used as the key of the question to load. The
	 * constructor stores a raw List without checking its element type.
	 */
	private List<PreferitiRicetta> items;
	
	public GarzantinaFavoriteAdapter(Activity_GarzantinaFavorite activity, List items) {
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
		Activity_GarzantinaFavorite.ViewHolder holder;
		// A recycled view is expected to carry the holder that was set when it was inflated.
		if (convertView != null) {
			holder = (Activity_GarzantinaFavorite.ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.garzantina_second_level_list_item, parent,
					false);
			holder = new Activity_GarzantinaFavorite.ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		// Kept in a final variable so the star listener can collapse this exact row.
		final View row = convertView;
		
		PreferitiRicetta item = (PreferitiRicetta) getItem(position);
		final GarzantinaDomanda domanda = 
				activity.daoSession.getGarzantinaDomandaDao().load(item.getId().longValue());
		
		if (domanda != null) {
			
			// The question is upper-cased with Italian rules before being parsed as HTML.
			holder.title.setText(Html.fromHtml(domanda.getQuestion().toUpperCase(Locale.ITALIAN)));
			// The activity chooses the border drawable for each question, and requestLayout
			// applies the change.
			holder.border.setBackgroundDrawable(activity.getBorderDrawable(domanda));
			holder.border.requestLayout();
			
			activity.showAnswer(holder.content, domanda.getAnswer());
			
			holder.freccia.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DomandaActions.open(domanda);
				}
			});
			
	        holder.star.setColorFilter(activity.getResources().getColor(R.color.secondary_color));
	        holder.star.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Deletes the favourite from the local database by question id. It then shows
	                // a confirmation, clears the star tint and asks the activity to collapse the
	                // row at this position. The adapter's own list is left unchanged.
	                activity.localDaoSession.getPreferitiGarzantinaDomandaDao().deleteByKey(domanda.getId());
	                new SnackBar.Builder(activity)
	                        .withMessage("Domanda rimossa dai preferiti.").withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();
	                ((ImageButton) v).clearColorFilter();
	                activity.collapseView(row, position);
	            }
	        });
		}
		
		return convertView;
	}

}
