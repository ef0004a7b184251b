package it.mozart.egapp.fragments;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applidium.headerlistview.SectionAdapter;

import it.eglab.egapp.R;
import it.mozart.egapp.data.Farmacia;

/**
 * Section adapter for pharmacy results. When searchMode is 2, sections come in the order name,
 * city, address, and empty lists are skipped. Otherwise the order is nearby, then city.
 */
class FarmaciaSectionAdapter extends SectionAdapter {
    final Fragment_Mia_Farmacia_Cambia fragment;

    FarmaciaSectionAdapter(Fragment_Mia_Farmacia_Cambia fragment) {
        this.fragment = fragment;
    }

    /**
     * Header text, which must follow the same order as the section count and item lookup. The
     * section 1 text in non-search mode differs from the list actually used.
     */
    private String titleFor(int section){
        switch (section) {
            case 0:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        return "Risultati per nome";
                    } else {
                        if (fragment.cityResults.size() != 0) {
                            return "Risultati per comune";
                        } else {
                            return "Risultati per indirizzo";
                        }
                    }
                } else {
                    if (fragment.nearbyResults.size() != 0) {
                        return "Risultati nella zona";
                    } else {
                        return "Tutti i risultati";
                    }
                }
            case 1:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        if (fragment.cityResults.size() != 0) {
                            return "Risultati per comune";
                        } else {
                            return "Risultati per indirizzo";
                        }
                    } else {
                        return "Risultati per indirizzo";
                    }
                } else {
                    return "Tutti i risultati";
                }
            case 2:
                return "Risultati per indirizzo";
            default:
                return "Risultati per nome";
        }
    }

    /**
     * Count shown on the header. It follows its own branch order, which in non-search mode differs
     * from the row count.
     */
    private int countFor(int section){
        switch (section) {
            case 0:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        return fragment.nameResults.size();
                    } else {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.size();
                        } else {
                            return fragment.addressResults.size();
                        }
                    }
                } else {
                    if (fragment.nearbyResults.size() != 0) {
                        return fragment.nearbyResults.size();
                    } else {
                        return fragment.cityResults.size();
                    }
                }
            case 1:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.size();
                        } else {
                            return fragment.addressResults.size();
                        }
                    } else {
                        return fragment.addressResults.size();
                    }
                } else {
                    return fragment.cityResults.size();
                }
            case 2:
                return fragment.addressResults.size();
            default:
                return fragment.nameResults.size();
        }
    }

    @Override
    public int numberOfSections() {
        int count = 0;

        if (fragment.searchMode == 2 ? fragment.nameResults.size() != 0 : fragment.nearbyResults.size() != 0) {
            count += 1;
        }

        if (fragment.cityResults.size() != 0) {
            count += 1;
        }

        if (fragment.searchMode == 2 && fragment.addressResults.size() != 0) {
            count += 1;
        }

        return count;
    }

    @Override
    public int numberOfRows(int section) {
        switch (section) {
            case 0:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        return fragment.nameResults.size();
                    } else {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.size();
                        } else {
                            return fragment.addressResults.size();
                        }
                    }
                } else {
                    if (fragment.nearbyResults.size() != 0) {
                        return fragment.nearbyResults.size();
                    } else {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.size();
                        }else {
                            return fragment.addressResults.size();
                        }
                    }
                }
            case 1:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.size();
                        } else {
                            if (fragment.addressResults.size() != 0) {
                                return fragment.addressResults.size();
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        return fragment.addressResults.size();
                    }
                } else {
                    if (fragment.nearbyResults.size() != 0) {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.size();
                        } else {
                            if (fragment.addressResults.size() != 0) {
                                return fragment.addressResults.size();
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        return fragment.addressResults.size();
                    }
                }
            case 2:
                return fragment.addressResults.size();
            default:
                break;
        }

        // Sections past 2 report -1.
        return -1;
    }

    @Override
    public View getRowView(int section, int position, View convertView,
                         ViewGroup parent) {
        // A view whose tag is not a row holder, such as a header, is inflated fresh rather than
        // reused.
        if (convertView == null || !(convertView.getTag() instanceof Fragment_Mia_Farmacia_Cambia.ViewHolder)) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.mia_farmacia_list_item, parent, false);
            convertView.setTag(new Fragment_Mia_Farmacia_Cambia.ViewHolder(convertView));
        }
        // A new holder is built on each bind instead of reading back the tagged one.
        Fragment_Mia_Farmacia_Cambia.ViewHolder holder = new Fragment_Mia_Farmacia_Cambia.ViewHolder(convertView);

        Farmacia item = (Farmacia) getRowItem(section, position);

        if (item.getPostalCode() != null) {
            holder.title.setText(item.getProvince() + ", " + item.getPostalCode());
        } else {
            holder.title.setText(item.getProvince());
        }

        String subTitle = "";

        if (item.getOpeningHours() != null) {
            subTitle += item.getOpeningHours() + ", ";
        }

        if (item.getFax() != null) {
            subTitle += item.getFax() + " ";
        }

        if (item.getEmail() != null) {
            subTitle += "(" + item.getEmail() + ")";
        }

        holder.subTitle.setText(subTitle);

        // Distance needs both the user's coordinates and all four stored values, otherwise it is
        // hidden.
        if (fragment.latitude != null && fragment.longitude != null) {
            if (item.getDistance() != null && item.getScore() != null && item.getAveragePrice() != null && item.getRating() != null) {
                // Great-circle distance in km (spherical law of cosines)
                double clat = Math.cos(Math.toRadians(fragment.latitude));
                double slat = Math.sin(Math.toRadians(fragment.latitude));
                double clon = Math.cos(Math.toRadians(fragment.longitude));
                double slon = Math.sin(Math.toRadians(fragment.longitude));
                // The stored values are combined as precomputed trigonometric terms of the
                // pharmacy's position, so that cosAngle is the cosine of the central angle.
                double x = clat * item.getScore() * (clon * item.getAveragePrice() + slon * item.getRating());

                double cosAngle = slat * item.getDistance() + x;
                double earthRadiusKm = 6371;
                // The arc angle times Earth's mean radius of 6371 km gives the distance. A dot
                // product of 1 gives 0 km.
                double distanceKm = (earthRadiusKm * Math.acos(cosAngle));
                int km = (int) distanceKm;
                // Distances under 1 km truncate to 0 and hide the label.
                if (km != 0) {
                    holder.km.setVisibility(View.VISIBLE);
                    holder.km.setText(km + "km");
                } else {
                    holder.km.setVisibility(View.GONE);
                }
            } else {
                holder.km.setVisibility(View.GONE);
            }
        } else {
            holder.km.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new FarmaciaItemClickListener(this, item));

        return convertView;
    }

    @TargetApi(16)
    @Override
    public View getSectionHeaderView(int section, View convertView,
                         ViewGroup parent) {
        // Headers reuse only views tagged with a header holder. Anything else is inflated again
        // without a parent.
        if (convertView == null || !(convertView.getTag() instanceof Fragment_Mia_Farmacia_Cambia.ViewHolderHeader)) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.mia_farmacia_list_item_section, null);
            convertView.setTag(new Fragment_Mia_Farmacia_Cambia.ViewHolderHeader(convertView));
        }
        Fragment_Mia_Farmacia_Cambia.ViewHolderHeader holder = new Fragment_Mia_Farmacia_Cambia.ViewHolderHeader(convertView);

        holder.title.setText(titleFor(section));
        holder.pin.setText(""+countFor(section));

        return convertView;
    }

    @Override
    public Object getRowItem(int section, int position) {
        switch (section) {
            case 0:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        return fragment.nameResults.get(position);
                    } else {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.get(position);
                        } else {
                            return fragment.addressResults.get(position);
                        }
                    }
                } else {
                    if (fragment.nearbyResults.size() != 0) {
                        return fragment.nearbyResults.get(position);
                    } else {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.get(position);
                        } else {
                            return fragment.addressResults.get(position);
                        }
                    }
                }
            case 1:
                if (fragment.searchMode == 2) {
                    if (fragment.nameResults.size() != 0) {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.get(position);
                        } else {
                            return fragment.addressResults.get(position);
                        }
                    } else {
                        return fragment.addressResults.get(position);
                    }
                } else {
                    if (fragment.nearbyResults.size() != 0) {
                        if (fragment.cityResults.size() != 0) {
                            return fragment.cityResults.get(position);
                        } else {
                            return fragment.addressResults.get(position);
                        }
                    } else {
                        return fragment.addressResults.get(position);
                    }
                }
            case 2:
                return fragment.addressResults.get(position);
            default:
                break;
        }

        // Any section past 2 returns no item.
        return null;
    }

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
