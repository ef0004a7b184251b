package it.mozart.egapp.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.util.UiUtils;

/**
 * Two filter pages: page 0 chooses the drug type, and page 1 chooses the pharmaceutical form.
 */
class FarmaciResultsTabsAdapter extends PagerAdapter {
    final Fragment_FarmaciResults resultsFragment;

    FarmaciResultsTabsAdapter(Fragment_FarmaciResults resultsFragment) {
        this.resultsFragment = resultsFragment;
    }


    @Override
    public int getCount() {
        // The number of pages is fixed. It must match the cases in instantiateItem, where any
        // other position returns null.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        switch (position) {
            case 0:
                resultsFragment.farmacoFilterGroup = (RadioGroup) LayoutInflater.from(resultsFragment.getActivity())
                        .inflate(R.layout.farmaci_results_tab_farmaco, null);

                resultsFragment.farmacoFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // Each radio id maps to the filter code stored on the fragment. Ids that
                        // are not listed leave the filter unchanged.
                        switch (checkedId) {
                            case R.id.farmaci_results_tab_farmaco_marca:
                                resultsFragment.farmacoFilter = "NOT_EQ";
                                break;
                            case R.id.farmaci_results_tab_farmaco_equivalente:
                                resultsFragment.farmacoFilter = "EQ";
                                break;
                            case R.id.farmaci_results_tab_farmaco_equivalente_eg:
                                resultsFragment.farmacoFilter = "EG";
                                break;
                        }
                    }
                });

                // A pending selection is applied once and then cleared, so later rebuilds of the
                // page do not override the user's choice.
                if (resultsFragment.farmacoFilterId != null) {
                    resultsFragment.farmacoFilterGroup.check(resultsFragment.farmacoFilterId);
                    resultsFragment.farmacoFilterId = null;
                }

                container.addView(resultsFragment.farmacoFilterGroup);
                page = resultsFragment.farmacoFilterGroup;
                break;
            case 1:
                final float density = resultsFragment.getActivity().getResources().getDisplayMetrics().density;

                page = LayoutInflater.from(resultsFragment.getActivity()).inflate(R.layout.farmaci_results_tab_formfarm, null);
                resultsFragment.formFarmFilterGroup = (RadioGroup) page.findViewById(R.id.farmaci_results_tab_formfarm_radiogroup);
                LinearLayout iconLayout = ButterKnife.findById(page, R.id.farmaci_results_tab_formfarm_icons);
                DaoSession session = DatabaseManager.getInstance().getDaoSession();

                // One radio button plus a matching icon for each pharmaceutical form
                for (String formFarmId : resultsFragment.formFarmList) {

                    // Assumes every id in formFarmList exists. A missing form would give null and
                    // throw on getName().
                    FormFarm formFarm = (FormFarm) session.getFormFarmDao().queryBuilder().where(FormFarmDao.Properties.formfarmId.like(formFarmId)).unique();

                    RadioButton radioButton = (RadioButton) LayoutInflater.from(resultsFragment.getActivity()).inflate(R.layout.farmaci_results_tab_formfarm_radiobutton, null);
                    // The form name is kept as the tag, and the listener below reads it back as
                    // the filter value.
                    radioButton.setTag(formFarm.getName());
                    radioButton.setText(formFarm.getCode());
                    ImageView iconView = new ImageView(resultsFragment.getActivity());
                    // Icons and radio buttons are both 60dp tall, so each icon lines up with its
                    // button.
                    iconView.setLayoutParams(new LinearLayout.LayoutParams((int) (60 * density), (int) (60 * density)));
                    iconView.setImageResource(UiUtils.getDrawableId(resultsFragment.getActivity(), formFarm.getShortName()));
                    iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iconLayout.addView(iconView);

                    resultsFragment.formFarmFilterGroup.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (int) (60 * density)));
                }


                resultsFragment.formFarmFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // getCheckedRadioButtonId() is -1 when a selection is cleared, so rb is
                        // null and the filter is kept.
                        RadioButton checked = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                        if (checked != null) {
                            resultsFragment.formFarmFilter = checked.getTag().toString();
                        }
                    }
                });

                if (resultsFragment.formFarmFilterId != null) {
                    resultsFragment.formFarmFilterGroup.check(resultsFragment.formFarmFilterId);
                    resultsFragment.formFarmFilterId = null;
                }

                container.addView(page);

                break;
            default:
                page = null;
        }
        return page;
    }

    /**
     * Views are never removed here. The adapter relies on the container's own lifecycle instead.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * POSITION_NONE forces both pages to be rebuilt on every data change, so their filter groups
     * are re-created.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
