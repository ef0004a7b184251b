/*
 * Shows drug search results for a brand name, an active-ingredient id or a company id as up to
 * three result lists, with a slide-in filter panel that narrows them. onCreateView binds the
 * views, restores the filter strings and calls loadResults, which runs queryFarmaci on a
 * background thread and then showResults on the UI thread. Applying or removing the filter reruns
 * that same path. The three lazy lists are the shared state: queryFarmaci replaces them,
 * showResults and colorForPosition call size() on them, and onDestroyView closes them. The options
 * menu has to exist before hideFilter runs, because hideFilter toggles both of its items.
 */
package it.mozart.egapp.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applidium.headerlistview.HeaderListView;
import com.flurry.android.FlurryAgent;

import com.nineoldandroids.view.ViewHelper;
import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmacoDetail;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.DittaDao;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.util.Category;
import it.mozart.egapp.util.UiUtils;
import it.mozart.egapp.views.FilterViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fragment_FarmaciResults extends Fragment implements Confirmable {

    /**
     * Row text colours: colorForPosition picks among the first three by section index and search
     * type, and bindRow overrides the result with colorEgSaving for EG products.
     */
    private static final int colorHighlight=Color.parseColor("#a05039");//rgb(160,80,57)
    private static final int colorNeutral=Color.parseColor("#644a34");//rgb(100,74,52)
    private static final int colorFarmacoMatch=Color.parseColor("#5c434e"); //rgb(92,67,78)
    private static final int colorEgSaving=Color.parseColor("#002f5d"); // rgb(0,47,93)
    /**
     * The three lazy result lists stay open while the fragment's view exists and are closed when
     * a reload replaces them and in onDestroyView.
     */
    de.greenrobot.dao.query.LazyList<Farmaco2> primaryResults;
    de.greenrobot.dao.query.LazyList<Farmaco2> secondaryResults;
    de.greenrobot.dao.query.LazyList<Farmaco2> tertiaryResults;
    /**
     * When set, their checked ids are saved in onSaveInstanceState and removeFilterClicked clears
     * their selection; removeFilterClicked dereferences both, so both must be set before the
     * remove-filter button can be clicked.
     */
    RadioGroup formFarmFilterGroup;
    RadioGroup farmacoFilterGroup;
    /**
     * Restored from saved state in onCreateView, where a missing key yields 0; onSaveInstanceState
     * writes these keys from the radio groups rather than from these fields, and only when the
     * groups are set.
     */
    Integer farmacoFilterId;
    Integer formFarmFilterId;
    /**
     * Distinct formfarm ids across the three result lists, kept in first-seen order, built once
     * and carried across recreation through the saved state.
     */
    List<String> formFarmList = new ArrayList<String>();
    /**
     * Empty means no restriction. farmacoFilter is compared ignoring case with EG, EQ and NOT_EQ,
     * and any other value behaves like empty in every query. formFarmFilter is a LIKE pattern on
     * formfarmId.
     */
    String farmacoFilter = "";
    String formFarmFilter = "";
    /**
     * Stays true until the first showResults, so formFarmList reflects the results before any
     * filter was applied; filtered reloads do not rebuild it.
     */
    boolean firstLoad = true;
    @InjectView(R.id.farmaci_result_layout)
    HeaderListView mListView;
    @InjectView(R.id.farmaci_results_remove_filter)
    Button mRemoveFilter;
    @InjectView(R.id.farmaci_results_no_results)
    View mNoResults;
    @InjectView(R.id.farmaci_results_filter)
    RelativeLayout mFilter;
    @InjectView(R.id.farmaci_results_tab_farmaco)
    Button mButtonFarmaco;
    @InjectView(R.id.farmaci_results_tab_formfarm)
    Button mButtonFormFarm;
    @InjectView(R.id.farmaci_results_viewpager)
    FilterViewPager mViewPager;
    @InjectView(R.id.farmaci_results_farmaco_line)
    View mLineFarmaco;
    @InjectView(R.id.farmaci_results_formfarm_line)
    View mLineFormFarm;
    @InjectView(R.id.farmaci_results_background)
    ImageView mBlur;
    /**
     * Set in onCreateOptionsMenu; the filter action and hideFilter keep exactly one of the two
     * visible at a time.
     */
    private MenuItem filterMenuItem;
    private MenuItem applyMenuItem;

    /**
     * type selects the query branch in queryFarmaci, and name becomes the toolbar title and, in
     * the FARMACO branch, the brand pattern. longId is what the PRINCIPIO branch reads. putLong
     * takes a primitive, so a null activeIngredient throws a NullPointerException here when it is
     * unboxed.
     */
    public static Fragment_FarmaciResults newInstance(Category type, String name,
                                                      Long activeIngredient) {

        Fragment_FarmaciResults fragment = new Fragment_FarmaciResults();

        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        arguments.putString("name", name);
        arguments.putLong("longId", activeIngredient);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Same as the other factory, but the string id goes under stringId, which the DITTA branch
     * matches with LIKE against dittaId.
     */
    public static Fragment_FarmaciResults newInstance(Category type, String name,
                                                      String dittaId) {

        Fragment_FarmaciResults fragment = new Fragment_FarmaciResults();

        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        arguments.putString("name", name);
        arguments.putString("stringId", dittaId);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Runs the query off the UI thread, then fills the list on the UI thread and closes the lists
     * it replaces, or the new ones if the view is gone meanwhile. The saved state is passed through
     * so showResults can restore the form list.
     */
    private void loadResults(final Bundle savedInstanceState) {

        new AsyncTask<Void, Void, Void>() {
            // Snapshot of the lists current when the task is created, taken before doInBackground
            // reassigns the fields, so that they can be closed once the new lists are in place.
            final de.greenrobot.dao.query.LazyList<?>[] replaced = {primaryResults, secondaryResults, tertiaryResults};

            @Override
            protected Void doInBackground(Void... voids) {
                return queryFarmaci(voids);
            }

            @Override
            protected void onPostExecute(Void result) {
                // Closing here, on the UI thread and after the fields already point at the new
                // lists, keeps each old list open for as long as it is still the current one.
                for (de.greenrobot.dao.query.LazyList<?> list : replaced)
                    if (list != null) list.close();
                // A null view means onDestroyView has already run; the new lists may have been
                // assigned after it closed the fields, so they are closed here instead of being
                // shown.
                if (getView() == null) {
                    primaryResults.close();
                    secondaryResults.close();
                    tertiaryResults.close();
                    return;
                }
                showResults(savedInstanceState);
            }
        }.execute(null, null, null);

    }

    /**
     * Assigns all three list fields in each of the three case branches, using farmacoFilter and
     * formFarmFilter as they stand when the task runs; the Void return only fits AsyncTask.
     * Example with brand ABC and no filters: primary holds the ABC packages, secondary the non-G
     * products that share their active ingredients, and tertiary the G products that share them.
     */
    protected Void queryFarmaci(Void... voids) {
        DaoSession daoSession =
                DatabaseManager.getInstance().getDaoSession();

        de.greenrobot.dao.query.WhereCondition formFarmQuery = null;
        // formFarmQuery is added to every query below; with no form filter it still drops rows
        // whose formfarmId is null.
        if (!formFarmFilter.equals("")) {
            formFarmQuery = FarmacoDao.Properties.formfarmId.like(formFarmFilter);
        } else {
            formFarmQuery = FarmacoDao.Properties.formfarmId.isNotNull();
        }

        // A switch on a null enum throws, so the type argument must be present; both factories put
        // it.
        switch ((Category) getArguments().getSerializable("type")) {

            case FARMACO: {
                // Without wildcards in name this matches the whole brand, and SQLite's LIKE
                // ignores case for ASCII letters.
                de.greenrobot.dao.query.WhereCondition farmacoQuery = FarmacoDao.Properties.marchio.like(getArguments().getString("name"));

                // Fetched eagerly and without filters, only to collect ids. This lets the related
                // lists still find the same active ingredients when a filter removes every exact
                // match from primaryQuery below.
                List<Farmaco2> primaryResultsList = daoSession.getFarmacoDao().queryBuilder().where(farmacoQuery).list();

                // Collects the distinct active-ingredient ids and every drug id of the exact
                // matches. These feed the secondary and tertiary queries, which look for other
                // products with the same active ingredients.
                final List<Object> pattivoIds=new ArrayList<>();
                final List<Object> farmacoIds=new ArrayList<>();
                for (Farmaco2 farmaco : primaryResultsList) {
                    if (!pattivoIds.contains(farmaco.getPattivoId())) {
                        pattivoIds.add(farmaco.getPattivoId());
                    }
                    farmacoIds.add(farmaco.getFarmacoId());
                }

                de.greenrobot.dao.query.QueryBuilder<Farmaco2> primaryQuery = daoSession.getFarmacoDao().queryBuilder();
                // The farmacoFilter values are "EG" (product type G from company "2089"), "EQ"
                // (product type G only), "NOT_EQ" (not G), or empty (no restriction). The
                // comparison ignores case.
                if (farmacoFilter.equalsIgnoreCase("EG")) {
                    primaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G"),
                            FarmacoDao.Properties.dittaId.like("2089")
                    }
                    );
                } else if (farmacoFilter.equalsIgnoreCase("EQ")) {
                    primaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G")
                    }
                    );
                } else if (farmacoFilter.equalsIgnoreCase("NOT_EQ")) {
                    primaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.notEq("G")
                    }
                    );
                } else {
                    primaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery
                    }
                    );
                }
                // Sorted by brand and then by package, while the secondary and tertiary lists sort
                // by brand only.
                this.primaryResults = primaryQuery.orderAsc(FarmacoDao.Properties.marchio, FarmacoDao.Properties.confezione).listLazy();


                // notIn keeps the exact matches out of the related lists, so a product found by
                // brand never reappears in the secondary or tertiary section.
                de.greenrobot.dao.query.WhereCondition otherFarmaciQuery = FarmacoDao.Properties.farmacoId.notIn(farmacoIds);
                de.greenrobot.dao.query.WhereCondition samePrincipioQuery = FarmacoDao.Properties.pattivoId.in(pattivoIds);
                de.greenrobot.dao.query.QueryBuilder<Farmaco2> secondaryQuery = daoSession.getFarmacoDao().queryBuilder();
                // EG and EQ keep only G products, so the non-G list becomes an empty list through
                // limit(0) rather than null; showResults and colorForPosition call size() on it.
                if (farmacoFilter.equalsIgnoreCase("EG") || farmacoFilter.equalsIgnoreCase("EQ")) {
                    this.secondaryResults = secondaryQuery.limit(0).listLazy();
                } else {
                    this.secondaryResults = secondaryQuery.where(otherFarmaciQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            samePrincipioQuery,
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.notEq("G")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                }


                de.greenrobot.dao.query.QueryBuilder<Farmaco2> tertiaryQuery = daoSession.getFarmacoDao().queryBuilder();
                // NOT_EQ keeps only non-G products, so the G-only list is emptied; EG narrows it
                // to company "2089", while EQ and any other value keep every G product.
                if (farmacoFilter.equalsIgnoreCase("NOT_EQ")) {
                    this.tertiaryResults = tertiaryQuery.limit(0).listLazy();
                } else if (farmacoFilter.equalsIgnoreCase("EG")) {
                    this.tertiaryResults = tertiaryQuery.where(otherFarmaciQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            samePrincipioQuery,
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G"),
                            FarmacoDao.Properties.dittaId.like("2089")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                } else {
                    this.tertiaryResults = tertiaryQuery.where(otherFarmaciQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            samePrincipioQuery,
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                }

                break;
            }
            // This search has no brand section: primaryResults is an empty list so size() calls
            // still work, and the same active ingredient is split into non-G products (secondary)
            // and G products (tertiary).
            case PRINCIPIO: {
                // getLong returns 0 when longId is missing, as it is when the fragment was made by
                // the string-id factory.
                de.greenrobot.dao.query.WhereCondition farmacoQuery = FarmacoDao.Properties.pattivoId.eq(getArguments().getLong("longId"));

                this.primaryResults = daoSession.getFarmacoDao().queryBuilder().limit(0).listLazy();

                de.greenrobot.dao.query.QueryBuilder<Farmaco2> secondaryQuery = daoSession.getFarmacoDao().queryBuilder();
                if (farmacoFilter.equalsIgnoreCase("EG") || farmacoFilter.equalsIgnoreCase("EQ")) {
                    this.secondaryResults = secondaryQuery.limit(0).listLazy();
                } else {
                    this.secondaryResults = secondaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.notEq("G")
                    }
                    ).
                            orderAsc(new de.greenrobot.dao.Property[]{
                                    FarmacoDao.Properties.marchio
                            }
                    ).listLazy();
                }


                de.greenrobot.dao.query.QueryBuilder<Farmaco2> tertiaryQuery = daoSession.getFarmacoDao().queryBuilder();
                if (farmacoFilter.equalsIgnoreCase("NOT_EQ")) {
                    this.tertiaryResults = tertiaryQuery.limit(0).listLazy();
                } else if (farmacoFilter.equalsIgnoreCase("EG")) {
                    this.tertiaryResults = tertiaryQuery.where( farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G"),
                            FarmacoDao.Properties.dittaId.like("2089")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                } else {
                    this.tertiaryResults = tertiaryQuery.where( farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                }
                break;
            }
            // Same split as PRINCIPIO, but over the products whose dittaId matches stringId with
            // LIKE. Under the EG filter the tertiary query also requires dittaId LIKE "2089", so
            // it returns rows only when stringId matches that too.
            case DITTA: {
                de.greenrobot.dao.query.WhereCondition farmacoQuery = FarmacoDao.Properties.dittaId.like(getArguments().getString("stringId"));

                this.primaryResults = daoSession.getFarmacoDao().queryBuilder().limit(0).listLazy();

                de.greenrobot.dao.query.QueryBuilder<Farmaco2> secondaryQuery = daoSession.getFarmacoDao().queryBuilder();
                if (farmacoFilter.equalsIgnoreCase("EG") || farmacoFilter.equalsIgnoreCase("EQ")) {
                    this.secondaryResults = secondaryQuery.limit(0).listLazy();
                } else {
                    this.secondaryResults = secondaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.notEq("G")
                    }
                    ).
                            orderAsc(new de.greenrobot.dao.Property[]{
                                    FarmacoDao.Properties.marchio
                            }
                    ).listLazy();
                }

                de.greenrobot.dao.query.QueryBuilder<Farmaco2> tertiaryQuery = daoSession.getFarmacoDao().queryBuilder();
                if (farmacoFilter.equalsIgnoreCase("NOT_EQ")) {
                    this.tertiaryResults = tertiaryQuery.limit(0).listLazy();
                } else if (farmacoFilter.equalsIgnoreCase("EG")) {
                    this.tertiaryResults = tertiaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G"),
                            FarmacoDao.Properties.dittaId.like("2089")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                } else {
                    this.tertiaryResults = tertiaryQuery.where(farmacoQuery, new de.greenrobot.dao.query.WhereCondition[]{
                            formFarmQuery,
                            FarmacoDao.Properties.tipoprodId.like("G")
                    }
                    ).orderAsc(new de.greenrobot.dao.Property[]{
                            FarmacoDao.Properties.marchio
                    }
                    ).listLazy();
                }
                break;
            }

        }

        return null;
    }

    /**
     * Runs on the UI thread after each query, sets a new adapter built on this fragment and
     * refreshes the list; all three list fields must be non-null by now.
     */
    protected void showResults(Bundle savedInstanceState) {

        mListView.setAdapter(new FarmaciResultsAdapter(this));
        mListView.refresh();


        if (formFarmFilter.equals("") && farmacoFilter.equals("")) {
            mRemoveFilter.setVisibility(View.GONE);
        } else {
            mRemoveFilter.setVisibility(View.VISIBLE);
        }

        // The empty limit(0) lists count as zero. For example, a PRINCIPIO search whose filter
        // removes every product shows the no-results view.
        if (primaryResults.size() == 0 && secondaryResults.size() == 0 && tertiaryResults.size() == 0) {
            mNoResults.setVisibility(View.VISIBLE);
        } else {
            mNoResults.setVisibility(View.GONE);
        }

        // Built from the saved bundle on recreation; otherwise built from the formfarm ids of the
        // first results, in the order primary, secondary, tertiary, skipping repeats. Example:
        // rows with forms A, B, A, C give [A, B, C].
        if (firstLoad) {
            firstLoad = false;
            formFarmList = new ArrayList<String>();
            if (savedInstanceState != null) {
                formFarmList = savedInstanceState.getStringArrayList("formFarmList");
            } else {
                for (Farmaco2 farmaco : primaryResults) {
                    if (!formFarmList.contains(farmaco.getFormfarmId())) {
                        formFarmList.add(farmaco.getFormfarmId());
                    }
                }
                for (Farmaco2 farmaco : secondaryResults) {
                    if (!formFarmList.contains(farmaco.getFormfarmId())) {
                        formFarmList.add(farmaco.getFormfarmId());
                    }
                }
                for (Farmaco2 farmaco : tertiaryResults) {
                    if (!formFarmList.contains(farmaco.getFormfarmId())) {
                        formFarmList.add(farmaco.getFormfarmId());
                    }
                }
            }
        }

    }

    // Row colour of a section, based on the search type and on which result lists are filled
    int colorForPosition(final int position) {
        // Example for a FARMACO search with exact matches and non-G alternatives: section 0 gets
        // colorFarmacoMatch and section 1 gets colorHighlight. With no exact matches but some
        // non-G alternatives, section 0 gets colorHighlight. PRINCIPIO and DITTA never get
        // colorFarmacoMatch for sections 0 to 2.
        switch (position) {
            case 0:
                switch ((Category)getArguments().getSerializable("type")) {
                    case FARMACO:
                        if (primaryResults.size()!=0) {
                            return colorFarmacoMatch;
                        } else if (secondaryResults.size()!=0) {
                            return colorHighlight;
                        }else {
                            return colorNeutral;
                        }
                    case PRINCIPIO:
                        if (secondaryResults.size()!=0) {
                            return colorHighlight;
                        }else {
                            return colorNeutral;
                        }
                    case DITTA:
                        if (secondaryResults.size()!=0) {
                            return colorHighlight;
                        }else {
                            return colorNeutral;
                        }
                }
            // In section 1, only a FARMACO search with both exact matches and non-G alternatives
            // gets colorHighlight; every other case here and in section 2 gets colorNeutral.
            case 1:
                switch ((Category)getArguments().getSerializable("type")) {
                    case FARMACO:
                        if (primaryResults.size()!=0 && secondaryResults.size()!=0) {
                            return colorHighlight;
                        }else if (tertiaryResults.size()!=0) {
                            return colorNeutral;
                        }else {
                            return colorNeutral;
                        }
                    case PRINCIPIO:
                        if (tertiaryResults.size()!=0) {
                            return colorNeutral;
                        }else {
                            return colorNeutral;
                        }
                    case DITTA:
                        if (tertiaryResults.size()!=0) {
                            return colorNeutral;
                        }else {
                            return colorNeutral;
                        }
                }
            case 2:
                if (tertiaryResults.size()!=0) {
                    return colorNeutral;
                }else {
                    return colorNeutral;
                }
        }
        // Sections past index 2 fall back to colorFarmacoMatch.
        return colorFarmacoMatch;
    }

    /**
     * Fills one row for the given product and section: brand, package, company name, price, form
     * icon, colour and the optional EG-equivalent block. Each row costs up to three unique()
     * lookups on the shared DAO session, for the company, the form and the EG equivalent. The
     * company and form results are used directly, so each product's dittaId and formfarmId must
     * match exactly one row.
     */
    void bindRow(final Farmaco2 farmaco, ViewHolder viewholder, int sectionNumber) {
        DaoSession daoSession =
                DatabaseManager.getInstance().getDaoSession();

        viewholder.layout.setVisibility(View.VISIBLE);

        // The fixed Italian locale keeps upper-casing independent of the device locale.
        viewholder.title.setText(farmaco.getMarchio().toUpperCase(Locale.ITALIAN));
        viewholder.subtitle.setText(farmaco.getConfezione());

        Ditta ditta =
                daoSession.getDittaDao().queryBuilder().where(
                        DittaDao.Properties.dittaId.like(
                                farmaco.getDittaId()
                        )
                ).unique();
        viewholder.ditta.setText(ditta.getNome());


        // A price of 0 is shown as N.D. Otherwise String.format gives two decimals in the device's
        // default locale, so 7.5 becomes "€ 7,50" on an Italian device and "€ 7.50" on an English
        // one.
        if(farmaco.getPrezzo()==0) {
            viewholder.prezzo.setText("N.D.");
        } else {
            viewholder.prezzo.setText("€ "+String.format("%.2f", farmaco.getPrezzo()));
        }

        FormFarm formFarm = daoSession.getFormFarmDao().queryBuilder().where(
                FormFarmDao.Properties.formfarmId.like(
                        farmaco.getFormfarmId()
                )
        ).unique();
        int icon = UiUtils.getDrawableId(getActivity(), formFarm.getNomeImmagine());

        viewholder.icon.setImageResource(icon);

        int color=colorForPosition(sectionNumber);

        // An EG product (product type G from company "2089") overrides the section colour and
        // shows its marker line.
        if (farmaco.getTipoprodId().equalsIgnoreCase("G") && farmaco.getDittaId().equalsIgnoreCase("2089")) {
            viewholder.horizontalLine.setVisibility(View.VISIBLE);
            color=colorEgSaving;
        } else {
            viewholder.horizontalLine.setVisibility(View.INVISIBLE);
        }
        viewholder.title.setTextColor(color);
        viewholder.subtitle.setTextColor(color);
        viewholder.ditta.setTextColor(color);
        viewholder.prezzo.setTextColor(color);
        // Tints the form icon with the same colour as the text.
        viewholder.icon.setColorFilter(color);

        // A fresh listener on each bind captures this row's product, so a reused row opens the
        // product it currently shows.
        viewholder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(Activity_FarmacoDetail.createIntent(farmaco.getFarmacoId()));
            }
        });

        // A non-null EG equivalent id names a linked product whose price is shown alongside.
        if (farmaco.getEquivalenteEgId() != null) {
            viewholder.layoutEG.setVisibility(View.VISIBLE);
            Farmaco2 farmacoEG =
                    daoSession.getFarmacoDao().queryBuilder().where(
                            FarmacoDao.Properties.farmacoId.like(
                                    farmaco.getEquivalenteEgId()
                            )
                    ).unique();
            if(farmacoEG.getPrezzo()==0) {
                viewholder.prezzoEg.setText("N.D.");
            } else {
                viewholder.prezzoEg.setText("€ "+String.format("%.2f", farmacoEG.getPrezzo()));
            }
            // The savings text appears only when the row has a price and that price is higher than
            // the EG one. For example, 12.40 against 9.90 gives "Risparmi € 2.50" with the
            // locale's separator; an equal or lower price leaves the text empty.
            if(farmaco.getPrezzo()==0 || farmaco.getPrezzo()<=farmacoEG.getPrezzo()) {
                viewholder.prezzoScontatoEg.setText("");
            } else {
                viewholder.prezzoScontatoEg.setText("Risparmi € "+String.format("%.2f",
                        farmaco.getPrezzo()-farmacoEG.getPrezzo()));
            }
            // The EG block reuses the row's form icon rather than looking up the equivalent's own
            // form.
            viewholder.iconEg.setImageResource(icon);
        } else {
            viewholder.layoutEG.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the filter panel and its background, swaps apply back to filter and plays the exit
     * animations. Only performSearch triggers a reload, so closing without applying keeps the
     * results currently shown.
     */
    private void hideFilter(final boolean performSearch) {
        mBlur.setVisibility(View.GONE);
        mFilter.setVisibility(View.GONE);
        filterMenuItem.setVisible(true);
        applyMenuItem.setVisible(false);
        Animation filterOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.filter_out_anim);
        mFilter.startAnimation(filterOut);

        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fade_out_anim);
        mBlur.startAnimation(fadeOut);
        if (performSearch) {
            loadResults(null);
        }
    }

    /**
     * Returns true only when it closed an open filter panel, discarding the panel without a
     * reload; returns false when the panel was already hidden and nothing was done.
     */
    @Override
    public boolean isConfirmed() {
        boolean confirmed = false;
        if (mFilter.getVisibility() == View.VISIBLE) {
            hideFilter(false);
            confirmed = true;
        }
        return confirmed;
    }

    /**
     * Tapping the background view behind the panel closes the panel without reloading.
     */
    @OnClick(R.id.farmaci_results_background)
    public void backgroundClicked() {
        hideFilter(false);
    }

    /**
     * menu.clear removes any items already in the menu so only this fragment's two actions remain;
     * apply stays hidden until the filter action opens the panel.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_farmaci_result, menu);
        filterMenuItem = menu.findItem(R.id.action_filter);
        applyMenuItem = menu.findItem(R.id.action_apply);
        applyMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters here: injection comes before any bound field is touched, and the filters are
     * restored before loadResults so that a recreated fragment queries with them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.farmaci_results, container, false);
        ButterKnife.inject(this, rootView);

        setHasOptionsMenu(true);
        if (getActivity() instanceof BaseActivity) {
            if (getArguments() != null) {
                ((BaseActivity) getActivity()).setToolbarTitleColor(getArguments().getString("name"), null);
            }
        }
        // onSaveInstanceState always writes both filter strings but writes the ids only when the
        // radio groups were set, so a missing id restores as 0.
        if (savedInstanceState != null) {
            farmacoFilter = savedInstanceState.getString("farmacoFilter");
            farmacoFilterId = savedInstanceState.getInt("farmacoFilterId");
            formFarmFilter = savedInstanceState.getString("formFarmFilter");
            formFarmFilterId = savedInstanceState.getInt("formFarmFilterId");
        } else {
            // Logs the analytics event only on a fresh creation, not when the fragment is
            // restored.
            FlurryAgent.logEvent("convertitoreCercaFarmaco");
        }

        // Gives the inner list view a fixed id, because Android saves and restores a view's state
        // only when the view has an id.
        mListView.getListView().setId(R.id.header_list_view);
        // Asynchronous: onPostExecute cannot run until this method has returned on the UI thread,
        // so the results appear after the view is returned, and the query then uses the filter
        // strings restored above.
        loadResults(savedInstanceState);

        mViewPager.setAdapter(new FarmaciResultsTabsAdapter(this));

        // Applies the tab styling when the page changes by swiping; the tab click handlers apply
        // the same styling before they switch pages.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        ViewHelper.setAlpha(mButtonFarmaco, 1);
                        ViewHelper.setAlpha(mButtonFormFarm, 0.5f);
                        mLineFarmaco.setBackgroundColor(getActivity().getResources().getColor(R.color.secondary_color));
                        mLineFormFarm.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 1:
                        ViewHelper.setAlpha(mButtonFormFarm, 1);
                        ViewHelper.setAlpha(mButtonFarmaco, 0.5f);
                        mLineFormFarm.setBackgroundColor(getActivity().getResources().getColor(R.color.secondary_color));
                        mLineFarmaco.setBackgroundColor(Color.TRANSPARENT);
                        break;
                }
                mViewPager.requestLayout();
            }
        });

        return rootView;
    }

    /**
     * Closes the lists because the view that displays them is gone; a load still running finds
     * getView() null and closes its own new lists in onPostExecute.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (primaryResults != null) {
            primaryResults.close();
        }
        if (secondaryResults != null) {
            secondaryResults.close();
        }
        if (tertiaryResults != null) {
            tertiaryResults.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response = false;

        switch (item.getItemId()) {
            // Opens the filter panel with the background view behind it and swaps the filter
            // action for apply.
            case R.id.action_filter:
                mBlur.setVisibility(View.VISIBLE);
                mFilter.setVisibility(View.VISIBLE);
                filterMenuItem.setVisible(false);
                applyMenuItem.setVisible(true);
                // load the animation
                Animation filterIn = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.filter_in_anim);
                // start the animation
                mFilter.startAnimation(filterIn);

                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.fade_in_anim);
                mBlur.startAnimation(fadeIn);
                break;
            case R.id.action_apply:
                // Apply closes the panel and reruns the query with the current filter strings.
                hideFilter(true);
                break;
            default:
                response = super.onOptionsItemSelected(item);
                break;
        }

        return response;
    }

    /**
     * The ArrayList cast holds for the list created in showResults and for the list read back from
     * the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("farmacoFilter", farmacoFilter);
        if (farmacoFilterGroup != null) {
            outState.putInt("farmacoFilterId", farmacoFilterGroup.getCheckedRadioButtonId());
        }
        outState.putString("formFarmFilter", formFarmFilter);
        if (formFarmFilterGroup != null) {
            outState.putInt("formFarmFilterId", formFarmFilterGroup.getCheckedRadioButtonId());
        }
        outState.putStringArrayList("formFarmList", (ArrayList<String>) formFarmList);

    }

    /**
     * Clears both radio groups and both filter strings, then reloads with no saved state;
     * showResults shows this button only while a filter string is set.
     */
    @OnClick(R.id.farmaci_results_remove_filter)
    public void removeFilterClicked() {
        farmacoFilterGroup.clearCheck();
        farmacoFilter = "";
        formFarmFilterGroup.clearCheck();
        formFarmFilter = "";
        loadResults(null);
    }

    /**
     * Applies the same styling as onPageSelected does for page 0, then moves to that page with
     * animation, which runs onPageSelected again if the page changes.
     */
    @OnClick(R.id.farmaci_results_tab_farmaco)
    public void tabFarmacoClicked(Button button) {
        ViewHelper.setAlpha(button, 1);
        ViewHelper.setAlpha(mButtonFormFarm, 0.5f);
        mLineFarmaco.setBackgroundColor(getActivity().getResources().getColor(R.color.secondary_color));
        mLineFormFarm.setBackgroundColor(Color.TRANSPARENT);
        mViewPager.setCurrentItem(0, true);
        mViewPager.requestLayout();
    }

    /**
     * Mirror of tabFarmacoClicked for page 1.
     */
    @OnClick(R.id.farmaci_results_tab_formfarm)
    public void tabFormFarmClicked(Button button) {
        ViewHelper.setAlpha(button, 1);
        ViewHelper.setAlpha(mButtonFarmaco, 0.5f);
        mLineFormFarm.setBackgroundColor(getActivity().getResources().getColor(R.color.secondary_color));
        mLineFarmaco.setBackgroundColor(Color.TRANSPARENT);
        mViewPager.setCurrentItem(1, true);
        mViewPager.requestLayout();
    }

    /**
     * Views of one result row, bound in the constructor; build it from an inflated row view, since
     * a missing id fails right there.
     */
    static class ViewHolder {

        @InjectView(R.id.farmaci_resutls)
        RelativeLayout main;
        @InjectView(R.id.farmaci_results_row_title)
        TextView title;
        @InjectView(R.id.farmaci_results_row_subtitle)
        TextView subtitle;
        @InjectView(R.id.farmaci_results_row_ditta)
        TextView ditta;
        @InjectView(R.id.farmaci_results_row_icon)
        ImageView icon;
        @InjectView(R.id.farmaci_results_row_prezzo)
        TextView prezzo;
        @InjectView(R.id.farmaci_results_row)
        RelativeLayout layout;
        @InjectView(R.id.farmaci_results_row_vertical_line_eg)
        View horizontalLine;
        @InjectView(R.id.farmaci_results_row_icon_eg)
        ImageView iconEg;
        @InjectView(R.id.farmaci_results_row_prezzo_eg)
        TextView prezzoEg;
        @InjectView(R.id.farmaci_results_row_prezzo_scontato_eg)
        TextView prezzoScontatoEg;
        @InjectView(R.id.farmaci_results_row_eg)
        RelativeLayout layoutEG;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Views of one section header, bound the same way as ViewHolder.
     */
    static class ViewHolderHeader {

        @InjectView(R.id.farmaci_results_section_num_farmaci)
        TextView numFarmaci;
        @InjectView(R.id.farmaci_results_section_title)
        TextView title;

        public ViewHolderHeader(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
