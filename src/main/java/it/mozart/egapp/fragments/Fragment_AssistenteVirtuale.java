/*
 * Hosts a two-tab screen whose radio buttons drive a view pager holding a calendar page and a
 * boxes page, with a sliding indicator under the checked tab. Both page views are built in
 * onCreateView before the pager adapter is set. The fragment listens on the default EventBus from
 * view creation to view destruction, reloading those views or opening their dialogs when events
 * arrive. The checked tab, toolbar height and calendar position are saved with the instance state
 * and reapplied once the views are laid out.
 */
package it.mozart.egapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_AssistenteVirtualeSearch;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.events.TrattamentoDeletedEvent;
import it.mozart.egapp.events.Merchant;
import it.mozart.egapp.events.Notification;
import it.mozart.egapp.events.TerapiaChangedEvent;
import it.mozart.egapp.util.PlatformUtils;
import it.mozart.egapp.views.AssistenteVirtualeViewPager;
import it.mozart.egapp.views.VirtualAssistantBoxes;
import it.mozart.egapp.views.VirtualAssistantCalendarView;

public class Fragment_AssistenteVirtuale extends Fragment {

    @InjectView(R.id.assistente_virtuale_viewpager) AssistenteVirtualeViewPager mViewPager;
    @InjectView(R.id.assistente_virtuale_radiogroup) RadioGroup mRadioGroup;
    @InjectView(R.id.assistente_virtuale_selected) View mSelected;

    VirtualAssistantCalendarView calendarView;
    VirtualAssistantBoxes boxesView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host type is checked only here. onCreateView and onSaveInstanceState cast to
        // BaseActivity directly, so the host must be one.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle("Assistente Virtuale", getResources().getColor(R.color.secondary_color));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the menu_terapie entries
        // remain.
        menu.clear();
        inflater.inflate(R.menu.menu_terapie, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assistente_virtuale_main_fragment, container, false);
        ButterKnife.inject(this, view);
        // Registered once per view and unregistered in onDestroyView, so each view lifetime has
        // exactly one registration.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);

        calendarView = new VirtualAssistantCalendarView(getActivity());
        boxesView = new VirtualAssistantBoxes(getActivity());

        mViewPager.setAdapter(new AssistantPagerAdapter(this));

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.assistente_virtuale_tab_trattamenti) {
                    ObjectAnimator.ofFloat(mSelected, "translationX", 0.0f).start();
                    mViewPager.setCurrentItem(0);
                }
                else if (checkedId == R.id.assistente_virtuale_tab_scatole) {
                    // The second tab shifts the indicator by the indicator's own width, which is
                    // half the radio group once sized.
                    ObjectAnimator.ofFloat(mSelected, "translationX", mSelected.getWidth()).start();
                    mViewPager.setCurrentItem(1);
                }
            }
        });

        PlatformUtils.runAfterLayout(mRadioGroup, new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the measured width is real. For example, a 720 px group
                // gives a 360 px indicator.
                mSelected.getLayoutParams().width = mRadioGroup.getMeasuredWidth() / 2;
                mSelected.requestLayout();

                if (savedInstanceState != null) {
                    int checkedViewId = savedInstanceState.getInt("checkedViewId");
                    // check fires the listener above, which also moves the pager. The second-tab
                    // offset then uses half the measured width, because the indicator's new width
                    // is not applied until the requested layout runs.
                    mRadioGroup.check(checkedViewId);
                    if (checkedViewId == R.id.assistente_virtuale_tab_trattamenti) {
                        ObjectAnimator.ofFloat(mSelected, "translationX", 0.0f).start();
                    }
                    else if (checkedViewId == R.id.assistente_virtuale_tab_scatole) {
                        ObjectAnimator.ofFloat(mSelected, "translationX", mRadioGroup.getMeasuredWidth() / 2).start();
                    }
                }
            }
        });

        if (savedInstanceState != null) {
            // On restore the top padding comes from the saved toolbar height; otherwise it is read
            // from the host.
            int toolbarHeight = savedInstanceState.getInt("toolbar_height");
            view.setPadding(0, toolbarHeight, 0, 0);

            PlatformUtils.runAfterLayout(calendarView, new Runnable() {
                @Override
                public void run() {
                    // adapterPosition is saved only while the first page is shown. Otherwise
                    // getInt returns 0 and the calendar scrolls to position 0.
                    calendarView.scrollToDay(savedInstanceState.getInt("adapterPosition"));
                }
            });
        }
        else {
            view.setPadding(0, ((BaseActivity) getActivity()).getMainToolbarHeight(), 0, 0);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Notification event) {
        boxesView.showRemoveDialog();
    }

    public void onEvent(Merchant event) {
        boxesView.showDatePicker();
    }

    /**
     * Unlike the other two handlers, this one tolerates page views that were never created.
     */
    public void onEvent(TerapiaChangedEvent event) {
        if (boxesView != null) {
            boxesView.loadBoxes();
        }
        if (calendarView != null) {
            calendarView.reload();
        }
    }

    /**
     * A treatment was deleted: its doses leave the calendar.
     */
    public void onEvent(TrattamentoDeletedEvent event) {
        onEvent(new TerapiaChangedEvent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {

            case R.id.action_add:
                startActivity(new Intent(getActivity(), Activity_AssistenteVirtualeSearch.class));
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int toolbarHeight = ((BaseActivity) getActivity()).getMainToolbarHeight();
        outState.putInt("toolbar_height", toolbarHeight);
        outState.putInt("checkedViewId", mRadioGroup.getCheckedRadioButtonId());
        if (mViewPager.getCurrentItem() == 0) {
            outState.putInt("adapterPosition", calendarView.getDaysAdapterPosition());
        }
    }



}
