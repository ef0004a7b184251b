/*
 * Replaces a URLSpan in answer text: its click hands the original span, and with it the URL, to
 * SecondLevelAdapter.openLink instead of the default link handling.
 */
package it.mozart.egapp.fragments;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {
    final SecondLevelAdapter adapter;
    final URLSpan span;

    LinkSpan(SecondLevelAdapter adapter, URLSpan span) {
        this.adapter = adapter;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        adapter.openLink(this.span);
    }
}
