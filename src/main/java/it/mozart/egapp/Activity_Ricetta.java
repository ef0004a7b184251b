/*
 * Hosts the detail view of one recipe. createIntent stores the recipe id under "ricetta". onCreate
 * sets up a toolbar with a back arrow, then adds Fragment_RicetteDetail for that id into
 * main_fragment without a back-stack entry, so pressing back leaves the activity instead of
 * removing the fragment.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;
import it.mozart.egapp.fragments.Fragment_RicetteDetail;
import it.mozart.egapp.navigation.FragmentNavigator;

public class Activity_Ricetta extends BaseActivity {
    private MaterialMenuDrawable materialMenu;

    public Activity_Ricetta() {
    }

    public static Intent createIntent(long ricetta) {
        Intent intent = new Intent(App.getContext(), Activity_Ricetta.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ricetta", ricetta);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Unlike the other screens here, this returns the drawable built in setupToolbar, so it is
     * null until setupToolbar has run.
     */
    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return this.materialMenu;
    }

    public void setupToolbar(String title, int container) {
        Toolbar toolbar = (Toolbar) this.findViewById(container).findViewById(R.id.toolbar);
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        this.materialMenu = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        this.materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(this.materialMenu);
        toolbar.setNavigationOnClickListener(new RicettaBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ricetta);
        this.setupToolbar(null, R.id.main_toolbar);
        // The launch intent must carry extras with the "ricetta" key, as createIntent sets;
        // getLong returns 0 when the key is absent.
        FragmentNavigator.addFragmentWithoutBackStack(this, Fragment_RicetteDetail.newInstance(this.getIntent().getExtras().getLong("ricetta")), R.id.main_fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }
}
