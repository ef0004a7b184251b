/*
 * Feeds the fragment's ricette list to a list view, one row per recipe showing its title and
 * description, and opens that recipe's screen when a row is tapped. getView inflates a row only
 * when no recycled view is passed in, and it keeps the row's ViewHolder in the view's tag so later
 * binds can reuse it.
 */
package it.mozart.egapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_Ricetta;
import it.mozart.egapp.data.Ricetta;

class RicetteAdapter extends BaseAdapter
{
    final Fragment_Ricette fragment;

    RicetteAdapter(Fragment_Ricette fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.ricette.size();
    }

    @Override
    public Object getItem(final int position) {
        return fragment.ricette.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to the same recipe only while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Fragment_Ricette.ViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflating and looking up child
        // views is skipped.
        if (convertView != null) {
            holder = (Fragment_Ricette.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.ricette_search_list_item, parent, false);
            holder = new Fragment_Ricette.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final Ricetta item = (Ricetta) getItem(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getDescription());
        // The listener is replaced on every bind so a recycled row opens the recipe it now shows,
        // not the one it held before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.startActivity(Activity_Ricetta.createIntent(item.getId()));
            }
        });
        return convertView;
    }
}
