/*
 * Shows the detail screen for one drug record whose id comes from the fragment arguments.
 * onCreateView fills the header from DAO queries (form icon, price, package, company, and an
 * optional equivalent drug with its savings), then hosts three child pages in a view pager kept in
 * step with a three-button radio group and a sliding indicator view. The radio listener sets
 * addVisible and rebuilds the menu, and the add action posts an EventBus event chosen by the
 * current page. The toolbar title is set to "name" on create and back to "oldName" on destroy. The
 * checked tab is saved under "checkedId" and restored after layout.
 */
package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmacoDetail;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.DittaDao;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.events.Category;
import it.mozart.egapp.events.Tag;
import it.mozart.egapp.util.PlatformUtils;
import it.mozart.egapp.util.UiUtils;
import it.mozart.egapp.views.DetailViewPager;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class Fragment_FarmaciDetail extends Fragment {
    /**
     * Read only in onCreateOptionsMenu; the radio listener sets it true for pages 1 and 2 and
     * false for page 0, and a change shows only after supportInvalidateOptionsMenu rebuilds the
     * menu.
     */
    boolean addVisible = false;

    @InjectView(R.id.farmaci_dettaglio_title)
    TextView mTitle;
    @InjectView(R.id.farmaci_dettaglio_subtitle)
    TextView mSubTitle;
    @InjectView(R.id.farmaci_dettaglio_icon)
    ImageView mIcon;
    @InjectView(R.id.farmaci_dettaglio_conf)
    TextView mConfezione;
    @InjectView(R.id.farmaci_dettaglio_prezzo)
    TextView mPrezzo;
    @InjectView(R.id.farmaci_dettaglio)
    RelativeLayout mLayout;
    @InjectView(R.id.farmaci_dettaglio_eg)
    RelativeLayout mLayoutEg;
    @InjectView(R.id.farmaci_dettaglio_prezzo_scontato)
    TextView mPrezzoScontato;
    @InjectView(R.id.farmaci_dettaglio_sconto)
    TextView mSconto;

    @InjectView(R.id.farmaci_details_viewpager)
    DetailViewPager mViewPager;

    @InjectView(R.id.farmaci_details_ghost)
    View mGhost;

    @InjectView(R.id.farmaci_details_ghost_eg)
    View mGhostEg;

    @InjectView(R.id.farmaci_details_sticky)
    StickyScrollView mScrollView;

    @InjectView(R.id.farmaci_details_radio)
    RadioGroup mRadioGroup;

    @InjectView(R.id.farmaci_details_radio_selected)
    View mSelected;

    /**
     * Without a "trattamento" argument, getLong returns 0 for it when the third page is built.
     */
    public static Fragment_FarmaciDetail newInstance(long id, String name, String oldName) {
        Fragment_FarmaciDetail fragment = new Fragment_FarmaciDetail();

        Bundle extras = new Bundle();
        extras.putLong("id", id);
        extras.putString("name", name);
        extras.putString("oldName", oldName);

        fragment.setArguments(extras);

        return fragment;
    }

    /**
     * Same as the other factory, but also passes trattamento on to the third page.
     */
    public static Fragment_FarmaciDetail newInstance(long id, String name, String oldName, long trattamento) {
        Fragment_FarmaciDetail fragment = new Fragment_FarmaciDetail();

        Bundle extras = new Bundle();
        extras.putLong("id", id);
        extras.putString("name", name);
        extras.putString("oldName", oldName);
        extras.putLong("trattamento", trattamento);

        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first removes items already in the menu, so each rebuild after an invalidate
        // starts from this fragment's menu alone.
        menu.clear();
        menuInflater.inflate(R.menu.menu_farmaci_detail, menu);

        MenuItem add = menu.findItem(R.id.action_add);

        if (addVisible) {
            add.setVisible(true);
        } else {
            add.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.farmaci_dettaglio, viewGroup, false);

        ButterKnife.inject(this, view);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);

        // The title shown while this fragment is visible; onDestroyView puts "oldName" back.
        if (getActivity() instanceof BaseActivity && getArguments() != null) {
            ((BaseActivity) getActivity()).setToolbarTitleColor(getArguments().getString("name"), null);
        }

        // Hide keyboard
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 500 ms later, when the fragment may already be detached, so
                // it checks getActivity first.
                if (getActivity() != null) {
                    UiUtils.hideKeyboard(getActivity());
                }
            }
        }, 500);

        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        // Unlike the title step above, this assumes arguments are present; all later header steps
        // use this record.
        final Farmaco2 farmaco = daoSession.getFarmacoDao().load(getArguments().getLong("id"));

        // The form record is found from the drug's form id; its image name selects the icon
        // drawable by resource name.
        FormFarm formFarm = daoSession.getFormFarmDao().queryBuilder().where(FormFarmDao.Properties.formfarmId.like(farmaco.getFormfarmId())).unique();

        mIcon.setImageResource(UiUtils.getDrawableId(getActivity(), formFarm.getNomeImmagine()));
        // The white tint is applied over whatever colours the drawable has.
        mIcon.setColorFilter(Color.WHITE);

        mTitle.setText(farmaco.getMarchio());

        // Lower-casing with a fixed Italian locale keeps the result independent of the device
        // locale.
        mConfezione.setText(farmaco.getConfezione().toLowerCase(Locale.ITALIAN));

        // A price of exactly 0 means no price and shows "N.D."; otherwise two decimals, e.g. 12.5
        // becomes "€ 12.50", with the separator taken from the device default locale.
        if (farmaco.getPrezzo() == 0d) {
            mPrezzo.setText("N.D.");
        } else {
            mPrezzo.setText("€ " + String.format("%.2f", farmaco.getPrezzo()));
        }

        // The company is matched from the drug's company id; if nothing is found the subtitle
        // keeps its layout text.
        Ditta ditta = daoSession.getDittaDao().queryBuilder().where(DittaDao.Properties.dittaId.like(farmaco.getDittaId())).limit(1).unique();

        if (ditta != null) {
            mSubTitle.setText(ditta.getNome());
        }

        // Trovo il farmaco equivalente.
        if (farmaco.getEquivalenteEgId() != null) {
            // Declared final so the click listener below can capture it; it is found by matching
            // the EG equivalent id against FarmacoId.
            final Farmaco2 equivalent;
            equivalent = daoSession.getFarmacoDao().queryBuilder().where(FarmacoDao.Properties.farmacoId.like(farmaco.getEquivalenteEgId())).unique();

            // Same "N.D." rule as the main price.
            if (equivalent.getPrezzo() == 0d) {
                mPrezzoScontato.setText("N.D.");
            } else {
                mPrezzoScontato.setText("€ " + String.format("%.2f", equivalent.getPrezzo()));
            }

            // Savings show only when the original price is known and higher, e.g. 10.00 against
            // 7.50 gives "Risparmi € 2.50".
            if (farmaco.getPrezzo() != 0d && farmaco.getPrezzo() > equivalent.getPrezzo()) {
                mSconto.setText("Risparmi € " + String.format("%.2f", (farmaco.getPrezzo() - equivalent.getPrezzo())));
            } else {
                // With no savings line, the discounted price is centred vertically and loses its
                // padding so it fills the block alone.
                mSconto.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPrezzoScontato.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                mPrezzoScontato.setLayoutParams(params);
                mPrezzoScontato.setPadding(0, 0, 0, 0);
            }

            // The transparent ghost view sits over the equivalent block and opens its detail by
            // drug id.
            mGhostEg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(Activity_FarmacoDetail.createIntent(equivalent.getFarmacoId()));
                }
            });
        } else {
            mLayoutEg.setVisibility(View.GONE);
        }

        // Page order 0 info, 1 packages, 2 treatments must match the radio switch, onPageSelected
        // and onOptionsItemSelected indices.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment_FarmaciDetailInfo.newInstance(getArguments().getLong("id")));
        fragments.add(Fragment_FarmaciDetailConfezioni.newInstance(getArguments().getLong("id")));
        fragments.add(Fragment_FarmaciDetailTrattamenti.newInstance(getArguments().getLong("id"), getArguments().getLong("trattamento")));

        FarmaciDetailPagerAdapter farmaciDetailPagerAdapter = new FarmaciDetailPagerAdapter(this, getActivity().getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(farmaciDetailPagerAdapter);
        // A limit of 2 keeps all three pages alive, so switching tabs never recreates a page.
        mViewPager.setOffscreenPageLimit(2);

        // Measured sizes are zero until layout has run, so these sizes are set afterwards.
        PlatformUtils.runAfterLayout(view, new Runnable() {
            @Override
            public void run() {
                // The ghost spacer takes the header height minus the icon, e.g. 400 − 120 = 280
                // px; the scroll view is pushed down by the icon height.
                mGhost.getLayoutParams().height = mLayout.getMeasuredHeight() - mIcon.getMeasuredHeight();

                if (farmaco.getEquivalenteEgId() != null) {
                    mGhostEg.getLayoutParams().height = mLayoutEg.getMeasuredHeight();
                }

                ((ViewGroup.MarginLayoutParams) mScrollView.getLayoutParams()).topMargin = mIcon.getMeasuredHeight();

                // The indicator spans one third of the group, e.g. 900 / 3 = 300 px, one tab wide.
                mSelected.getLayoutParams().width = mRadioGroup.getMeasuredWidth() / 3;

                mGhost.requestLayout();
                mSelected.requestLayout();
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each case slides the indicator by whole multiples of its width and changes page
                // only if needed; the guard stops a swipe-driven check from setting the same page
                // again.
                switch (checkedId) {
                    case R.id.farmaci_details_radio_dettagli:
                        ObjectAnimator.ofFloat(mSelected, "translationX", 0).start();

                        // Se sono su di un altro tab, allora spostati al primo.
                        if (mViewPager.getCurrentItem() != 0) {
                            mViewPager.setCurrentItem(0);
                        }

                        addVisible = false;
                        getActivity().supportInvalidateOptionsMenu();
                        break;
                    case R.id.farmaci_details_radio_confezioni:
                        ObjectAnimator.ofFloat(mSelected, "translationX", mSelected.getWidth()).start();
                        if (mViewPager.getCurrentItem() != 1) {
                            mViewPager.setCurrentItem(1);
                        }

                        addVisible = true;
                        getActivity().supportInvalidateOptionsMenu();
                        break;
                    case R.id.farmaci_details_radio_trattamenti:
                        ObjectAnimator.ofFloat(mSelected, "translationX", mSelected.getWidth() * 2).start();
                        if (mViewPager.getCurrentItem() != 2) {
                            mViewPager.setCurrentItem(2);
                        }

                        addVisible = true;
                        getActivity().supportInvalidateOptionsMenu();
                        break;
                }

                // If scrolled past the header spacer, the scroll is set to the combined ghost
                // heights, e.g. 280 + 100 = 380, so the new page starts just under the header.
                if (mScrollView.getScrollY() > mGhost.getHeight()) {
                    ViewHelper.setScrollY(mScrollView, mGhost.getHeight() + mGhostEg.getHeight());
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button runs the radio listener, which moves the indicator and
                // updates the add item; swipes and taps share that path.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.farmaci_details_radio_dettagli);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.farmaci_details_radio_confezioni);
                        break;
                    case 2:
                        mRadioGroup.check(R.id.farmaci_details_radio_trattamenti);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Ripristina la tab selezionata quando il layout è pronto.
        if (savedInstanceState != null) {
            // Waits for layout because the indicator offsets depend on the radio group's measured
            // width.
            PlatformUtils.runAfterLayout(mRadioGroup, new Runnable() {
                @Override
                public void run() {
                    // If nothing was checked when saved the value is -1, which matches no branch
                    // and leaves the indicator unmoved.
                    int checkedId = savedInstanceState.getInt("checkedId");

                    mRadioGroup.check(checkedId);

                    if (checkedId == R.id.farmaci_details_radio_dettagli) {
                        ObjectAnimator.ofFloat(mSelected, "translationX", 0).start();
                    } else if (checkedId == R.id.farmaci_details_radio_confezioni) {
                        // Offsets come from the group width, e.g. 900 / 3 = 300 and 300 × 2 = 600,
                        // matching the indicator width set after layout.
                        ObjectAnimator.ofFloat(mSelected, "translationX", mRadioGroup.getMeasuredWidth() / 3).start();
                    } else if (checkedId == R.id.farmaci_details_radio_trattamenti) {
                        ObjectAnimator.ofFloat(mSelected, "translationX", (mRadioGroup.getMeasuredWidth() / 3) * 2).start();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Restores the title that was showing before this screen.
        if (getActivity() instanceof BaseActivity && getArguments() != null) {
            ((BaseActivity) getActivity()).setToolbarTitleColor(getArguments().getString("oldName"), null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_add:
                // Page 1 posts Category and page 2 posts Tag; page 0 posts nothing, and the item
                // is hidden there anyway.
                int current = mViewPager.getCurrentItem();

                if (current == 1) {
                    EventBus.getDefault().post(new Category());
                } else if (current == 2) {
                    EventBus.getDefault().post(new Tag());
                }

                break;
        }

        // Always defers to super and returns its result, even after handling the add item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key read back by the restore step in onCreateView.
        outState.putInt("checkedId", mRadioGroup.getCheckedRadioButtonId());
    }
}
