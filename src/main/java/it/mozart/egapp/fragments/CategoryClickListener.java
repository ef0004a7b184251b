package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.data.GarzantinaCategoria2;

/**
 * Opens the results screen for one category, passing its id, colour and name.
 */
class CategoryClickListener implements View.OnClickListener {
    final Fragment fragment;
    final GarzantinaCategoria2 category;
    /**
     * The colour of a sub-level, which keeps its root's colour; null on the first level, where
     * each category has its own.
     */
    final Integer color;

    CategoryClickListener(GarzantinaCategoryAdapter adapter, GarzantinaCategoria2 category) {
        this.fragment = adapter.fragment;
        this.category = category;
        this.color = null;
    }

    CategoryClickListener(SubcategoryAdapter adapter, GarzantinaCategoria2 item) {
        this.fragment = adapter.fragment;
        this.category = item;
        this.color = adapter.color;
    }

    @Override
    public void onClick(View v) {
        // Parsed on each tap, so a bad colour code throws here rather than at bind time.
        int color = this.color != null ? this.color : Color.parseColor(this.category.getCode());
        // The child screen gets a depth one deeper than the clicked category.
        this.fragment.getActivity().startActivity(
                Activity_GarzantinaResults.newCategoryIntent(this.category.getId(), color, this
                        .category.getName(),
                        this.category.getDepth() + 1));

    }
}
