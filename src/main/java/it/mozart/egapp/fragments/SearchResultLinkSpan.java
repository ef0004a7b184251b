/*
 * A clickable span that replaces a link in a grouped result's answer and passes taps back to
 * SearchResultsAdapter.openLink with the original URLSpan.
 */
package it.mozart.egapp.fragments;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

class SearchResultLinkSpan extends ClickableSpan {
    final URLSpan span;
    final SearchResultsAdapter adapter;

    SearchResultLinkSpan(SearchResultsAdapter adapter, URLSpan span) {
        this.adapter = adapter;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        adapter.openLink(this.span);

    }
}
