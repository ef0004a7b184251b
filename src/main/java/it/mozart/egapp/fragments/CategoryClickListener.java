package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.view.View;

import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.data.GarzantinaCategoria;

/**
 * Opens the results screen for one category, passing its id, colour and name.
 */
class CategoryClickListener implements View.OnClickListener {
    final GarzantinaCategoryAdapter adapter;
    final GarzantinaCategoria category;

    CategoryClickListener(GarzantinaCategoryAdapter adapter, GarzantinaCategoria category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Parsed on each tap, so a bad colour code throws here rather than at bind time.
        int color = Color.parseColor(this.category.getCode());
        this.adapter.fragment.getActivity().startActivity(
                Activity_GarzantinaResults.newCategoryIntent(this.category.getId(), color, this
                        .category.getName(),
                        this.category.getDepth() + 1));

    }
}
