/*
 * Feeds a sectioned list from the fragment's three result lists, always in the order drugs, active
 * ingredients, companies. a() counts the sections, a(section) the rows, and a(section, position)
 * picks the item. The two view methods fill header and row layouts and attach the click listener
 * that matches the item's class. Each method works out again, from the current list sizes, which
 * list a section index stands for, so they agree only while the lists stay unchanged between
 * calls.
 */
package it.mozart.egapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applidium.headerlistview.SectionAdapter;
import de.greenrobot.dao.query.LazyList;

import it.eglab.egapp.R;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.PrincipioAttivo;

// Only non-empty result lists get a section, so section indexes shift down past empty lists.
class FarmaciAdapter extends SectionAdapter {
  final Fragment_Farmaci fragment;

  FarmaciAdapter(Fragment_Farmaci fragment) {
    this.fragment = fragment;
  }

  /**
   * Example: with no drugs but some ingredients and companies, section 0 is "Principi attivi" and
   * section 1 reaches the company title below.
   */
  private String sectionTitle(int section) {
    String title;
    switch (section) {
      case 0:
        title =
            fragment.farmaciResults.size() != 0
                ?
                    "Farmaci"
                : fragment.principiAttiviResults.size() != 0 ? "Principi attivi" : "Casa farmaceutica";
        break;
      case 1:
        if (fragment.farmaciResults.size() != 0) {
          if (fragment.principiAttiviResults.size() != 0) {
            title = "Principi attivi";
            break;
          } else if (fragment.dittaResults.size() != 0) {
            title = "Casa farmaceutica";
            break;
          }
        }
        // Reached when there are no drugs, or when there are drugs but neither ingredients nor
        // companies; both cases get the company title.
        title = "Casa farmaceutica";
        break;
      case 2:
        title = "Casa farmaceutica";
        break;
      default:
        // a() returns at most 3, so only indexes outside 0 to 2 land here.
        title = "Farmaci";
        break;
    }
    return title;
  }

  @Override
  public int numberOfSections() {
    int nSections = 0;

    if (fragment.farmaciResults.size() != 0) {
      nSections++;
    }
    if (fragment.principiAttiviResults.size() != 0) {
      nSections++;
    }
    if (fragment.dittaResults.size() != 0) {
      nSections++;
    }
    return nSections;
  }

  @Override
  public int numberOfRows(int section) {
    int numRows;
    switch (section) {
      case 0:
        numRows =
            fragment.farmaciResults.size() != 0
                ?
                    fragment.farmaciResults.size()
                : fragment.principiAttiviResults.size() != 0
                    ? fragment.principiAttiviResults.size()
                    : fragment.dittaResults.size();
        break;
      case 1:
        if (fragment.farmaciResults.size() != 0) {
          if (fragment.principiAttiviResults.size() != 0) {
            numRows = fragment.principiAttiviResults.size();
            break;
          } else if (fragment.dittaResults.size() != 0) {
            numRows = fragment.dittaResults.size();
            break;
          }
        }
        // The same fall-through as in sectionTitle, so the row count always matches the title
        // shown.
        numRows = fragment.dittaResults.size();
        break;
      case 2:
        numRows = fragment.dittaResults.size();
        break;
      default:
        // Sections outside 0 to 2 have no rows.
        numRows = 0;
        break;
    }

    return numRows;
  }

  @Override
  public int getSectionHeaderViewTypeCount() {
    return 0;
  }

  @Override
  public int getSectionHeaderItemViewType(int section) {
    return section;
  }

  @Override
  public boolean hasSectionHeaderView(int section) {
    return true;
  }

  @Override
  public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
    Fragment_Farmaci.ViewHolderHeader holder;
    // A recycled view is reused only when its tag holds a header holder; a row view gets replaced
    // by a newly inflated and tagged header.
    if (convertView == null || !(convertView.getTag() instanceof Fragment_Farmaci.ViewHolderHeader)) {
      convertView =
          LayoutInflater.from(fragment.getActivity()).inflate(R.layout.farmaci_search_section, null);
      convertView.setTag(new Fragment_Farmaci.ViewHolderHeader(convertView));
    }

    // A new holder is built over the view on each call rather than read from the tag, so the tag
    // only marks what kind of view it is.
    holder = new Fragment_Farmaci.ViewHolderHeader(convertView);
    holder.title.setText(sectionTitle(section));
    return convertView;
  }

  @Override
  public View getRowView(int section, int position, View convertView, ViewGroup parent) {
    Fragment_Farmaci.ViewHolder holder;

    if (convertView == null || !(convertView.getTag() instanceof Fragment_Farmaci.ViewHolder)) {
      convertView =
          LayoutInflater.from(fragment.getActivity())
              .inflate(R.layout.farmaci_search_item, parent, false);
      convertView.setTag(new Fragment_Farmaci.ViewHolder(convertView));
    }

    holder = new Fragment_Farmaci.ViewHolder(convertView);

    // The row's text and listener follow the item's class, not the section index.
    Object object = getRowItem(section, position);
    if (object instanceof Farmaco2) {
      Farmaco2 farmaco = (Farmaco2) getRowItem(section, position);
      if (farmaco != null) {
        // The row shows the brand; the drug id reaches the results screen only through the
        // listener.
        holder.item.setText(farmaco.getActiveIngredient());
        holder.item.setOnClickListener(new FarmacoClickListener(this, farmaco));
      }
    } else if (object instanceof PrincipioAttivo) {
      PrincipioAttivo principio = (PrincipioAttivo) getRowItem(section, position);
      if (principio != null) {
        holder.item.setText(principio.getName());
        holder.item.setOnClickListener(new PrincipioClickListener(this, principio));
      }
    } else {
      // A null item also lands in this branch; the cast accepts null and the check below skips
      // filling the row.
      Ditta ditta = (Ditta) getRowItem(section, position);
      if (ditta != null) {
        holder.item.setText(ditta.getDescription());
        holder.item.setOnClickListener(new DittaClickListener(this, ditta));
      }
    }

    return convertView;
  }

  @Override
  public Object getRowItem(int section, int position) {
    Object item = null;
    switch (section) {
      case 0:
        if (isOpen(fragment.farmaciResults) && fragment.farmaciResults.size() != 0) {
          item = fragment.farmaciResults.get(position);
        } else {
          if (isOpen(fragment.principiAttiviResults)
              && fragment.principiAttiviResults.size() != 0) item = fragment.principiAttiviResults.get(position);
          else {
            if (isOpen(fragment.dittaResults)) item = fragment.dittaResults.get(position);
          }
        }
        break;
      case 1:
        if (isOpen(fragment.farmaciResults) && fragment.farmaciResults.size() != 0) {
          if (isOpen(fragment.principiAttiviResults) && fragment.principiAttiviResults.size() != 0) {
            item = fragment.principiAttiviResults.get(position);
            break;
          }

          if (isOpen(fragment.dittaResults) && fragment.dittaResults.size() != 0) {
            item = fragment.dittaResults.get(position);
            break;
          }
        }

        // The same fall-through as the title and row count: section 1 maps to the company list,
        // read here without a size check.
        if (isOpen(fragment.dittaResults)) {
          item = fragment.dittaResults.get(position);
        }

        break;
      case 2:
        if (isOpen(fragment.dittaResults)) {
          item = fragment.dittaResults.get(position);
        }
        break;
    }

    return item;
  }

  /**
   * False once the fragment has closed the list before all its rows were loaded. A list also
   * closes its cursor by itself once every row is loaded, and its rows are still read then.
   */
  private static boolean isOpen(LazyList<?> list) {
    return !list.isClosed() || list.isLoadedCompletely();
  }
}
