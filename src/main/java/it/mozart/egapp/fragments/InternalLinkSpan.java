/*
 * A clickable span that replaces a link in a search-result answer and passes taps back to the
 * adapter's openLink, together with the original URLSpan.
 */
package it.mozart.egapp.fragments;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

class InternalLinkSpan extends ClickableSpan {
    final URLSpan span;
    final GarzantinaSearchAdapter adapter;

    InternalLinkSpan(GarzantinaSearchAdapter adapter, URLSpan span) {
        this.adapter = adapter;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        adapter.openLink(this.span);

    }
}
