package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.fragments.Fragment_Garzantina.ViewHolder;

import java.util.Locale;

/**
 * List adapter for the category rows; each row is tinted with the category's own colour code and
 * opens that category when tapped.
 */
class GarzantinaCategoryAdapter extends BaseAdapter {

	final Fragment_Garzantina fragment;
	private de.greenrobot.dao.query.LazyList<GarzantinaCategoria2> categories;

	public GarzantinaCategoryAdapter(Fragment_Garzantina fragment,
			de.greenrobot.dao.query.LazyList<GarzantinaCategoria2> categories) {
		this.fragment = fragment;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item once the list was closed before all its rows were loaded; getView then leaves
		// the recycled row's old content in place.
		if (categories.isClosed() && !categories.isLoadedCompletely()) {
			return null;
		}
		return this.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder item = null;

		if (convertView != null) {
			item = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(this.fragment.getActivity())
					.inflate(R.layout.garzantina_category_list_item, parent,
							false);

			item = new ViewHolder(convertView);

			convertView.setTag(item);

		}

		// With a null item the row keeps whatever a recycled view last showed, including its click
		// listener.
		GarzantinaCategoria2 cat = (GarzantinaCategoria2) getItem(position);
		if (cat != null) {
			item.text.setText(cat.getName().toUpperCase(Locale.ITALIAN));

			// getCode() must be a colour string Color.parseColor accepts, or this throws and the
			// row fails to draw.
			item.text.setTextColor(Color.parseColor(cat.getCode()));

			item.pags.setText(cat.getChildCount() + "");

			item.border.setBackgroundColor(Color.parseColor(cat.getCode()));

			item.pagsColor.setColorFilter(Color.parseColor(cat.getCode()));

			item.layout.setOnClickListener(new CategoryClickListener(this, cat));

		}

		return convertView;
	}

}
