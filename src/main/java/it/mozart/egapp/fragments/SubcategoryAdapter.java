package it.mozart.egapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.GarzantinaCategoria2;

import java.util.Locale;

/**
 * Lists the subcategories of one level, all drawn in the single colour passed in.
 */
class SubcategoryAdapter extends BaseAdapter {
    final Fragment_GarzantinaSecondLevel fragment;
    int color;
    private de.greenrobot.dao.query.LazyList<GarzantinaCategoria2> categories;

    public SubcategoryAdapter(Fragment_GarzantinaSecondLevel fragment,
                                      de.greenrobot.dao.query.LazyList categories, int color) {
        this.fragment = fragment;
        this.categories = categories;
        this.color = color;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Fragment_GarzantinaSecondLevel.ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so only new rows are inflated.
        if (convertView != null) {
            holder = (Fragment_GarzantinaSecondLevel.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.garzantina_category_list_item, parent, false);
            holder = new Fragment_GarzantinaSecondLevel.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        GarzantinaCategoria2 item = (GarzantinaCategoria2) getItem(position);
        // Names are upper-cased with the Italian locale so that case mapping does not follow the
        // device locale.
        holder.text.setText(item.getName().toUpperCase(Locale.ITALIAN));
        holder.text.setTextColor(color);
        holder.pags.setText("" + item.getChildCount());
        holder.border.setBackgroundColor(color);
        holder.pagsColor.setColorFilter(color);
        // A new listener is bound on every bind, so a recycled row never opens the item it showed
        // before.
        holder.layout.setOnClickListener(new CategoryClickListener(this, item));

        return convertView;
    }
}
