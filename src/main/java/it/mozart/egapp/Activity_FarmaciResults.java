/*
 * Hosts Fragment_FarmaciResults for a category, a name and either a numeric or a string id, all
 * passed in through an Intent built by one of the createIntent overloads. onCreate adds the
 * fragment only on a first start, and chooses the fragment factory by whether a long id was
 * stored. The system back press is ignored while that fragment reports isConfirmed(). The toolbar
 * arrow calls the superclass back handling directly, so it always goes back.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.balysv.materialmenu.MaterialMenuDrawable;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.events.Farmacia;
import it.mozart.egapp.events.Review;
import it.mozart.egapp.fragments.Fragment_FarmaciResults;
import it.mozart.egapp.util.Category;

public class Activity_FarmaciResults extends BaseActivity {
    /**
     * putLong unboxes longId, so it must not be null. onCreate uses -1 as the no-id marker, so an
     * id of -1 is treated as absent.
     */
    public static Intent createIntent(Category type, String name, Long longId) {
        Intent i = new Intent(App.getContext(), Activity_FarmaciResults.class);
        Bundle extras = new Bundle();
        extras.putSerializable("type", type);
        extras.putString("name", name);
        extras.putLong("longId", longId);
        i.putExtras(extras);

        return i;
    }

    /**
     * Stores no longId, so the lookup in onCreate gets its -1 default and builds the fragment from
     * stringId.
     */
    public static Intent createIntent(Category type, String name, String stringId) {
        Intent i = new Intent(App.getContext(), Activity_FarmaciResults.class);
        Bundle extras = new Bundle();
        extras.putSerializable("type", type);
        extras.putString("name", name);
        extras.putString("stringId", stringId);

        i.putExtras(extras);

        return i;
    }

    /**
     * True only when the fragment in farmaci_risultati_layout is a Fragment_FarmaciResults whose
     * isConfirmed() returns true. Any other fragment, or no fragment, gives false.
     */
    private boolean isFragmentHandlingBack() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.farmaci_risultati_layout);

        return fragment instanceof Fragment_FarmaciResults
                && ((Fragment_FarmaciResults) fragment).isConfirmed();
    }

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    public void setupToolbar(String title, int toolbarId)  {
        View appBarLayout = findViewById(toolbarId);
        Toolbar mToolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this,
                getResources().getColor(R.color.secondary_color),
                MaterialMenuDrawable.Stroke.THIN);
        mToolbar.setNavigationIcon(materialMenu);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly, which skips this class's onBackPressed override
                // and its fragment check.
                Activity_FarmaciResults.super.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the check holds, the back press is consumed and the activity does nothing further
        // with it.
        if (!isFragmentHandlingBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                EventBus.getDefault().post(new Review());
                return true;
            case R.id.action_delete:
                EventBus.getDefault().post(new Farmacia());
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_farmaci_results);
        ButterKnife.inject(this);


        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment;

                // Example: an Intent from the String overload has no longId, so getLong returns
                // the default -1 and the else branch passes stringId.
                if (extras.getLong("longId", -1) != -1) {
                    fragment = Fragment_FarmaciResults.newInstance((Category) extras.getSerializable("type"), extras.getString("name"), extras.getLong("longId"));
                } else {
                    fragment = Fragment_FarmaciResults.newInstance((Category) extras.getSerializable("type"), extras.getString("name"), extras.getString("stringId"));
                }

                fragmentTransaction.add(R.id.farmaci_risultati_layout, fragment);
                fragmentTransaction.commit();
            }
        }

        // Passes a null title, which this setupToolbar never reads.
        setupToolbar(null, R.id.main_toolbar);
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        getMenuInflater().inflate(R.menu.context_menu_assistente_virtuale_boxes, menu);
    }
 }
