package it.mozart.egapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.events.Farmacia;
import it.mozart.egapp.events.Review;
import it.mozart.egapp.fragments.Fragment_FarmaciDetail;
import it.mozart.egapp.navigation.FragmentNavigator;

public class Activity_FarmacoDetail extends BaseActivity {

    /**
     * Builds the intent for a drug opened from a treatment; the treatment id goes into the extras
     * next to the drug id.
     */
    public static Intent createIntentWithTreatment(String farmaco, long trattamento) {

        Intent intent = new Intent(App.getContext(), Activity_FarmacoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("farmaco", farmaco);
        bundle.putLong("trattamento", trattamento);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the intent for a drug with no treatment, so onCreate sees the default -1.
     */
    public static Intent createIntent(String farmaco) {

        Intent intent = new Intent(App.getContext(), Activity_FarmacoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("farmaco", farmaco);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public MaterialMenuDrawable getMaterialMenu() {

        return null;
    }

    public void setupToolbar(String title, @IdRes int containerViewId) {

        // Same toolbar setup as the locations screen; a missing toolbar also throws further down.
        Toolbar toolbar = (Toolbar) findViewById(containerViewId).findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    /**
     * Edit and delete entries only post events for listeners; other items go to the default
     * handling.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_edit: {

                EventBus.getDefault().post(new Review());
                break;
            }
            case R.id.action_delete: {

                EventBus.getDefault().post(new Farmacia());
                break;
            }
            default: {

                result = super.onContextItemSelected(item);
                break;
            }
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmaco_detail);

        setupToolbar(null, R.id.main_toolbar);

        // Only on first creation; after recreation the system restores the fragment, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Loads the one drug whose farmacoId matches the extra; it is used without a null
                // check, so the id must exist in the local database.
                Farmaco2 farmaco = DatabaseManager.getInstance().getDaoSession().getFarmacoDao().queryBuilder().where(FarmacoDao.Properties.farmacoId.eq(extras.getString("farmaco"))).unique();

                // -1 is the default when no treatment was passed, choosing the fragment without a
                // treatment id.
                if (extras.getLong("trattamento", -1) == -1)
                    FragmentNavigator.addFragmentWithoutBackStack(this, Fragment_FarmaciDetail.newInstance(farmaco.getId(), farmaco.getActiveIngredient(), getToolbarTitle()), R.id.farmaci_risultati_layout);
                else
                    FragmentNavigator.addFragmentWithoutBackStack(this, Fragment_FarmaciDetail.newInstance(farmaco.getId(), farmaco.getActiveIngredient(), getToolbarTitle(), extras.getLong("trattamento")), R.id.farmaci_risultati_layout);
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu_assistente_virtuale_boxes, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // This screen shows no options menu; the items are cleared but true keeps the menu
        // enabled.
        menu.clear();
        return true;
    }
}
