/*
 * Stands for HeaderListView's SectionAdapter under its obfuscated name (not served). Plain
 * stand-in: lays the sections out as list cells, each section as its header cell (when b says it
 * has one) followed by its rows.
 *   a() sections, a(s) rows in section s, a(s, r, view, parent) a row's view, a(s, r) a row's item,
 *   b(s) whether s has a header, a(s, view, parent) the header's view, c() header view types,
 *   d(s) the header's view type.
 */
package com.applidium.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class e extends BaseAdapter {
    public abstract int a();

    public abstract int a(int section);

    public abstract View a(int section, int row, View convertView, ViewGroup parent);

    public abstract Object a(int section, int row);

    public abstract boolean b(int section);

    public abstract View a(int section, View convertView, ViewGroup parent);

    public abstract int c();

    public abstract int d(int section);

    /** {section, row} of a cell; row -1 for a section header. */
    private int[] locate(int position) {
        for (int s = 0, sections = a(); s < sections; s++) {
            if (b(s)) {
                if (position == 0) return new int[] {s, -1};
                position--;
            }
            int rows = a(s);
            if (position < rows) return new int[] {s, position};
            position -= rows;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int s = 0, sections = a(); s < sections; s++) count += a(s) + (b(s) ? 1 : 0);
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] cell = locate(position);
        return cell[1] < 0 ? null : a(cell[0], cell[1]);
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] cell = locate(position);
        return cell[1] < 0 ? a(cell[0], convertView, parent) : a(cell[0], cell[1], convertView, parent);
    }

    /** Rows share type 0; headers take 1 + d(section). */
    @Override
    public int getViewTypeCount() { return 1 + c(); }

    @Override
    public int getItemViewType(int position) {
        int[] cell = locate(position);
        return cell[1] < 0 ? 1 + d(cell[0]) : 0;
    }

    @Override
    public boolean isEnabled(int position) { return locate(position)[1] >= 0; }
}
