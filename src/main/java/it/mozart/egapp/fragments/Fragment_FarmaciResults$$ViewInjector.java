/*
 * Binds the results fragment's ten view fields by resource id, wires four of those views to its
 * click handlers, and reset nulls the same fields. inject has to run after the fragment's layout
 * is inflated and before any bound field is read, which ButterKnife.inject in onCreateView
 * provides. Every lookup uses findRequiredView, so a layout missing any id fails here, and the
 * quoted field and method names appear in the error. A view that needs both a field and a listener
 * is fetched once into the local view, cast for the field, and then given a
 * DebouncingOnClickListener that forwards to the fragment.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.applidium.headerlistview.HeaderListView;

import it.eglab.egapp.R;
import it.mozart.egapp.views.FilterViewPager;

public class Fragment_FarmaciResults$$ViewInjector
{
    public Fragment_FarmaciResults$$ViewInjector() {
    }

    /**
     * target is final so the anonymous listeners can keep calling into it after inject returns;
     * source is the object the finder searches, which onCreateView passes as the inflated root
     * view.
     */
    public static void inject(ButterKnife.Finder finder, final Fragment_FarmaciResults target, Object source) {
        target.mListView = (HeaderListView)finder.findRequiredView(source, R.id.farmaci_result_layout, "field \'mListView\'");
        View view;
        view = finder.findRequiredView(source, R.id.farmaci_results_remove_filter, "field \'mRemoveFilter\' and method \'removeFilterClicked\'");
        target.mRemoveFilter = (Button)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.removeFilterClicked();
            }
        });
        target.mNoResults = finder.findRequiredView(source, R.id.farmaci_results_no_results, "field \'mNoResults\'");
        target.mFilter = (RelativeLayout)finder.findRequiredView(source, R.id.farmaci_results_filter, "field \'mFilter\'");
        view = finder.findRequiredView(source, R.id.farmaci_results_tab_farmaco, "field \'mButtonFarmaco\' and method \'tabFarmacoClicked\'");
        target.mButtonFarmaco = (Button)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is cast to Button because the handler takes the tab button
                // itself and sets its alpha.
                target.tabFarmacoClicked((Button)clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.farmaci_results_tab_formfarm, "field \'mButtonFormFarm\' and method \'tabFormFarmClicked\'");
        target.mButtonFormFarm = (Button)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tabFormFarmClicked((Button)clicked);
            }
        });
        target.mViewPager = (FilterViewPager)finder.findRequiredView(source, R.id.farmaci_results_viewpager, "field \'mViewPager\'");
        target.mLineFarmaco = finder.findRequiredView(source, R.id.farmaci_results_farmaco_line, "field \'mLineFarmaco\'");
        target.mLineFormFarm = finder.findRequiredView(source, R.id.farmaci_results_formfarm_line, "field \'mLineFormFarm\'");
        view = finder.findRequiredView(source, R.id.farmaci_results_background, "field \'mBlur\' and method \'backgroundClicked\'");
        target.mBlur = (ImageView)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backgroundClicked();
            }
        });
    }

    /**
     * Only the field references are dropped; the listeners set by inject stay on the views until
     * the views themselves go away.
     */
    public static void reset(Fragment_FarmaciResults target) {
        target.mListView = null;
        target.mRemoveFilter = null;
        target.mNoResults = null;
        target.mFilter = null;
        target.mButtonFarmaco = null;
        target.mButtonFormFarm = null;
        target.mViewPager = null;
        target.mLineFarmaco = null;
        target.mLineFormFarm = null;
        target.mBlur = null;
    }
}
