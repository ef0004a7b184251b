/*
 * Stands for HeaderListView's SectionAdapter (not served). Plain stand-in: lays the sections out
 * as list cells, each section as its header cell (when hasSectionHeaderView says it has one)
 * followed by its rows.
 */
package com.applidium.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionAdapter extends BaseAdapter {
    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    public abstract boolean hasSectionHeaderView(int section);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract int getSectionHeaderViewTypeCount();

    public abstract int getSectionHeaderItemViewType(int section);

    /** {section, row} of a cell; row -1 for a section header. */
    private int[] locate(int position) {
        for (int s = 0, sections = numberOfSections(); s < sections; s++) {
            if (hasSectionHeaderView(s)) {
                if (position == 0) return new int[] {s, -1};
                position--;
            }
            int rows = numberOfRows(s);
            if (position < rows) return new int[] {s, position};
            position -= rows;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int s = 0, sections = numberOfSections(); s < sections; s++) count += numberOfRows(s) + (hasSectionHeaderView(s) ? 1 : 0);
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] cell = locate(position);
        return cell[1] < 0 ? null : getRowItem(cell[0], cell[1]);
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] cell = locate(position);
        return cell[1] < 0 ? getSectionHeaderView(cell[0], convertView, parent) : getRowView(cell[0], cell[1], convertView, parent);
    }

    /** Rows share type 0; headers take 1 + getSectionHeaderItemViewType(section). */
    @Override
    public int getViewTypeCount() { return 1 + getSectionHeaderViewTypeCount(); }

    @Override
    public int getItemViewType(int position) {
        int[] cell = locate(position);
        return cell[1] < 0 ? 1 + getSectionHeaderItemViewType(cell[0]) : 0;
    }

    @Override
    public boolean isEnabled(int position) { return locate(position)[1] >= 0; }
}
