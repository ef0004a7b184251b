/*
 * Stands for HeaderListView (a copy of Applidium's HeaderListView with three extra methods; not
 * served). Plain stand-in: a RelativeLayout holding one ListView; section headers scroll with the
 * rows instead of staying pinned at the top.
 */
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class HeaderListView extends RelativeLayout {
    private final ListView listView;

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SectionAdapter adapter) { listView.setAdapter(adapter); }

    public ListView getListView() { return listView; }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) { listView.setOnScrollListener(listener); }

    /** Shows the adapter's current data again. */
    public void refresh() {
        if (listView.getAdapter() != null) ((SectionAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /** Goes back to the top of the list (before a new adapter is set). */
    public void scrollToTop() { listView.setSelection(0); }

    /** Same as scrollToTop(). */
    public void reset() { scrollToTop(); }
}
