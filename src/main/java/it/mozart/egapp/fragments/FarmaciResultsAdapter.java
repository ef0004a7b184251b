/*
 * Feeds a sectioned header list with up to three groups of drug results held by
 * Fragment_FarmaciResults: primaryResults, secondaryResults and tertiaryResults. Only non-empty
 * lists become sections, kept in that order, so a section index points to the first, second or
 * third non-empty list rather than to a fixed one. Row counts and row items follow that mapping
 * directly, while header titles and header counts also consult the Category stored under "type" in
 * the fragment's arguments. Views are recycled by their tag, and row binding and header colours
 * are handed back to the fragment.
 */
package it.mozart.egapp.fragments;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applidium.headerlistview.SectionAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.util.Category;

class FarmaciResultsAdapter extends SectionAdapter {
    final Fragment_FarmaciResults resultsFragment;

    FarmaciResultsAdapter(Fragment_FarmaciResults resultsFragment) {
        this.resultsFragment = resultsFragment;
    }

    /**
     * Picks the header text from the Category and from which result lists are empty. Example for
     * FARMACO with primary empty, secondary 3 and tertiary 5 items: section 0 gets "DI MARCA,
     * STESSO PRINCIPIO ATTIVO" and section 1 gets "GENERICI, STESSO PRINCIPIO ATTIVO".
     */
    private String getSectionTitle(int section) {
        String title = "";
        switch (section) {
            case 0:
                // A missing "type" argument makes this switch throw NullPointerException, because
                // Java cannot switch on a null enum.
                switch ((Category) resultsFragment.getArguments().getSerializable("type")) {
                    case FARMACO:
                        if (resultsFragment.primaryResults.size() != 0) {
                            title = "FARMACI TROVATI";
                        } else if (resultsFragment.secondaryResults.size() != 0) {
                            title = "DI MARCA, STESSO PRINCIPIO ATTIVO";
                        } else {
                            title = "GENERICI, STESSO PRINCIPIO ATTIVO";
                        }
                        break;
                    // PRINCIPIO and DITTA never label primary results: section 0 is branded when
                    // secondary results exist and generic otherwise.
                    case PRINCIPIO:
                    case DITTA:
                        if (resultsFragment.secondaryResults.size() != 0) {
                            title = "DI MARCA";
                        } else {
                            title = "GENERICI";
                        }
                        break;
                    default:
                        title = "GENERICI, STESSO PRINCIPIO ATTIVO";
                        break;
                }
                break;
            case 1:
                switch ((Category) resultsFragment.getArguments().getSerializable("type")) {
                    case FARMACO:
                        // For FARMACO, section 1 is the secondary list only when both primary and
                        // secondary have items; otherwise it is the tertiary one.
                        if (resultsFragment.primaryResults.size() != 0 && resultsFragment.secondaryResults.size() != 0) {
                            title = "DI MARCA, STESSO PRINCIPIO ATTIVO";
                        } else {
                            title = "GENERICI, STESSO PRINCIPIO ATTIVO";
                        }
                        break;
                    case PRINCIPIO:
                    case DITTA:
                        title = "GENERICI";
                        break;
                    default:
                        title = "GENERICI, STESSO PRINCIPIO ATTIVO";
                        break;
                }
                break;
            // Section 2 can exist only when all three lists are non-empty, so it is the tertiary
            // list.
            case 2:
                title = "GENERICI, STESSO PRINCIPIO ATTIVO";
                break;
            // Indexes past 2 fall back to the primary label, since numberOfSections never returns
            // more than 3.
            default:
                title = "FARMACI TROVATI";
                break;
        }
        return title;
    }

    /**
     * Returns the number shown in a section header. It chooses the list by the same Category rules
     * as getSectionTitle, so the number belongs to the titled group. Example for DITTA with
     * secondary 4 and tertiary 6: section 0 counts 4 and section 1 counts 6.
     */
    private int getSectionCount(int section) {
        int count = 0;
        switch (section) {
            case 0:
                switch ((Category) resultsFragment.getArguments().getSerializable("type")) {
                    case FARMACO:
                        if (resultsFragment.primaryResults.size() != 0) {
                            count = resultsFragment.primaryResults.size();
                        } else if (resultsFragment.secondaryResults.size() != 0) {
                            count = resultsFragment.secondaryResults.size();
                        } else {
                            count = resultsFragment.tertiaryResults.size();
                        }
                        break;
                    case PRINCIPIO:
                    case DITTA:
                        if (resultsFragment.secondaryResults.size() != 0) {
                            count = resultsFragment.secondaryResults.size();
                        } else {
                            count = resultsFragment.tertiaryResults.size();
                        }
                        break;
                    default:
                        count = resultsFragment.tertiaryResults.size();
                        break;
                }
                break;
            case 1:
                switch ((Category) resultsFragment.getArguments().getSerializable("type")) {
                    case FARMACO:
                        if (resultsFragment.primaryResults.size() != 0 && resultsFragment.secondaryResults.size() != 0) {
                            count = resultsFragment.secondaryResults.size();
                        } else {
                            count = resultsFragment.tertiaryResults.size();
                        }
                        break;
                    case PRINCIPIO:
                    case DITTA:
                        count = resultsFragment.tertiaryResults.size();
                        break;
                    default:
                        count = resultsFragment.tertiaryResults.size();
                        break;
                }
                break;
            case 2:
                count = resultsFragment.tertiaryResults.size();
                break;
            default:
                count = resultsFragment.primaryResults.size();
                break;
        }
        return count;
    }

    /**
     * Counts the non-empty result lists, giving 0 to 3. With all three empty, the list has no
     * sections.
     */
    @Override
    public int numberOfSections() {
        int sections = 0;
        if (resultsFragment.primaryResults.size() != 0) {
            sections++;
        }
        if (resultsFragment.secondaryResults.size() != 0) {
            sections++;
        }
        if (resultsFragment.tertiaryResults.size() != 0) {
            sections++;
        }
        return sections;
    }

    /**
     * Maps the section index to a list without consulting the Category. Section 0 is the first
     * non-empty list. Section 1 is the secondary list if primary and secondary both have items,
     * and the tertiary list otherwise. Section 2 is the tertiary list. Example with primary 2,
     * secondary 0 and tertiary 7: section 0 has 2 rows and section 1 has 7.
     */
    @Override
    public int numberOfRows(int section) {
        switch (section) {
            case 0:
                if (resultsFragment.primaryResults.size() != 0) {
                    return resultsFragment.primaryResults.size();
                } else if (resultsFragment.secondaryResults.size() != 0) {
                    return resultsFragment.secondaryResults.size();
                } else {
                    return resultsFragment.tertiaryResults.size();
                }
            case 1:
                if (resultsFragment.primaryResults.size() != 0) {
                    if (resultsFragment.secondaryResults.size() != 0) {
                        return resultsFragment.secondaryResults.size();
                    } else if (resultsFragment.tertiaryResults.size() != 0) {
                        return resultsFragment.tertiaryResults.size();
                    } else {
                        return resultsFragment.tertiaryResults.size();
                    }
                } else {
                    return resultsFragment.tertiaryResults.size();
                }
            case 2:
                return resultsFragment.tertiaryResults.size();
            // Out-of-range sections have no rows.
            default:
                return 0;
        }
    }

    /**
     * Reuses convertView only when its tag is a row ViewHolder, so a recycled view of another
     * kind, such as a header, is never bound as a row. Otherwise a fresh row is inflated and
     * tagged. The holder is then rebuilt over the view on every call.
     */
    @Override
    public View getRowView(int section, int position, View convertView, ViewGroup parent) {
        Fragment_FarmaciResults.ViewHolder vh;
        if (convertView == null || !(convertView.getTag() instanceof Fragment_FarmaciResults.ViewHolder)) {
            convertView = LayoutInflater.from(resultsFragment.getActivity()).inflate(R.layout.farmaci_results_row, parent, false);
            vh = new Fragment_FarmaciResults.ViewHolder(convertView);
            convertView.setTag(vh);
        }
        vh = new Fragment_FarmaciResults.ViewHolder(convertView);
        // getRowItem uses the same section mapping as numberOfRows, so position stays within the
        // list it picks.
        Farmaco2 current = (Farmaco2) getRowItem(section, position);
        // The item, its holder and the section index all go to the fragment, which fills the row.
        resultsFragment.bindRow(current, vh, section);
        return convertView;
    }

    @Override
    @TargetApi(16)
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        Fragment_FarmaciResults.ViewHolderHeader vh;
        if (convertView == null || !(convertView.getTag() instanceof Fragment_FarmaciResults.ViewHolderHeader)) {
            // Inflated without a parent, so the layout params on the header layout's root are not
            // applied.
            convertView = LayoutInflater.from(resultsFragment.getActivity()).inflate(R.layout.farmaci_results_section, null);
            vh = new Fragment_FarmaciResults.ViewHolderHeader(convertView);
            convertView.setTag(vh);
        }
        vh = new Fragment_FarmaciResults.ViewHolderHeader(convertView);
        vh.numFarmaci.setText("" + getSectionCount(section));
        vh.title.setText(getSectionTitle(section));

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable;
        // @TargetApi(16) marks the newer call as guarded by this check.
        if (Build.VERSION.SDK_INT < 16) {
            convertView.setBackgroundDrawable(new ColorDrawable(resultsFragment.colorForPosition(section)));
        } else {
            convertView.setBackground(new ColorDrawable(resultsFragment.colorForPosition(section)));
        }
        return convertView;
    }

    /**
     * Returns the item at position in the list chosen for the section, mirroring numberOfRows; a
     * section past 2 yields null.
     */
    @Override
    public Object getRowItem(int section, int position) {
        switch (section) {
            case 0:
                if (resultsFragment.primaryResults.size() != 0) {
                    return resultsFragment.primaryResults.get(position);
                } else if (resultsFragment.secondaryResults.size() != 0) {
                    return resultsFragment.secondaryResults.get(position);
                } else {
                    return resultsFragment.tertiaryResults.get(position);
                }
            case 1:
                if (resultsFragment.primaryResults.size() != 0) {
                    if (resultsFragment.secondaryResults.size() != 0) {
                        return resultsFragment.secondaryResults.get(position);
                    } else if (resultsFragment.tertiaryResults.size() != 0) {
                        return resultsFragment.tertiaryResults.get(position);
                    } else {
                        return resultsFragment.tertiaryResults.get(position);
                    }
                } else {
                    return resultsFragment.tertiaryResults.get(position);
                }
            case 2:
                return resultsFragment.tertiaryResults.get(position);
            default:
                return null;
        }
    }

    /**
     * Every section, even a lone one, gets a header.
     */
    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return section;
    }
}
