package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.data.GarzantinaCategoria2;

/**
 * Opens the results screen for one category.
 */
class CategoryClickListener implements View.OnClickListener {
    final GarzantinaCategoryAdapter2 adapter;
    final GarzantinaCategoria2 item;

    CategoryClickListener(GarzantinaCategoryAdapter2 adapter, GarzantinaCategoria2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The child screen gets a depth one deeper than the clicked category, along with the same
        // colour.
        adapter.fragment.getActivity().startActivity(
                Activity_GarzantinaResults.newCategoryIntent(item.getId(), adapter.color, item.getName(),
                        item.getDepth() + 1));
    }
}
