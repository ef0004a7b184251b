/*
 * Hosts a Fragment_Mia_Farmacia_Cambia in main_fragment and lets it veto leaving the screen.
 * onCreate adds the fragment on a fresh start or finds the restored one after recreation, then
 * installs a back-arrow toolbar. The arrow asks fragment.showPharmacyList() and the system back
 * key asks fragment.isConfirmed(); in each case the activity closes only when the fragment answers
 * false.
 */
package it.mozart.egapp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;
import it.mozart.egapp.fragments.Fragment_Mia_Farmacia_Cambia;

public class Activity_ScegliMiaFarmacia extends BaseActivity {

    /**
     * Both the arrow handler and onBackPressed dereference this, so onCreate assigns it in both of
     * its branches before any navigation can happen.
     */
    Fragment_Mia_Farmacia_Cambia fragment;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    /**
     * Sets up the toolbar with a back arrow navigation icon
     */
    public void setupToolbar (String text, int toolbarId) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId).findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar (toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The arrow icon is tinted with the secondary_color resource instead of white.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, getResources().getColor(R.color.secondary_color), MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fragment.showPharmacyList())
                    Activity_ScegliMiaFarmacia.super.onBackPressed();
            }
        });

    }

    /**
     * Goes back only when the fragment doesn't handle the event.
     */
    @Override
    public void onBackPressed() {
        if (!fragment.isConfirmed())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scegli_mia_farmacia);
        ButterKnife.inject(this);

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment = new Fragment_Mia_Farmacia_Cambia();
            fragmentTransaction.add(R.id.main_fragment, fragment);
            fragmentTransaction.commit();
        } else
            fragment = (Fragment_Mia_Farmacia_Cambia) getSupportFragmentManager().findFragmentById(R.id.main_fragment);

        setupToolbar(null, R.id.main_toolbar);
    }
}
