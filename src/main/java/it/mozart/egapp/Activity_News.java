package it.mozart.egapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.FarmaciaPreferitaDao;
import it.mozart.egapp.data.Notifica;
import it.mozart.egapp.data.NotificaDao;

import java.util.List;

/**
 * Lists the notifications of one pharmacy, picked either by local id or by its MerqurioId string.
 */
public class Activity_News extends BaseActivity {
    @InjectView(R.id.news_list)
    ListView mList;

    /**
     * The "farmacia" key is checked first in onCreate, so it wins over "farmaciaMerq" if both are
     * present.
     */
    public static Intent createIntentForFarmacia(long farmacia) {
        Intent intent = new Intent(App.getContext(), Activity_News.class);
        Bundle bundle = new Bundle();
        bundle.putLong("farmacia", farmacia);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createIntentForFarmaciaMerq(String farmaciaMerq) {
        Intent intent = new Intent(App.getContext(), Activity_News.class);
        Bundle bundle = new Bundle();
        bundle.putString("farmaciaMerq", farmaciaMerq);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    public void setupToolbar(String title, int container) {
        // The container view must exist or this throws before the null check below.
        Toolbar toolbar = (Toolbar) findViewById(container).findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Runs even when the toolbar is null, so a layout without R.id.toolbar fails on the next
        // lines.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        // The navigation arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(new NewsBackListener(this));
        setToolbarTitleColor(title, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.inject(this);
        DaoSession session = DatabaseManager.getInstance().getDaoSession();
        // With no extras the list stays without an adapter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Farmacia farmacia = null;
            if (bundle.containsKey("farmacia")) {
                long id = bundle.getLong("farmacia");
                farmacia = session.getFarmaciaDao().load(id);
            } else if (bundle.containsKey("farmaciaMerq")) {
                String farmaciaMerq = bundle.getString("farmaciaMerq");
                FarmaciaPreferitaDao preferitaDao = session.getFarmaciaPreferitaDao();
                // Takes the single favourite whose MerqurioId matches; the lookup key stays the
                // string, not a local id.
                farmacia = preferitaDao.queryBuilder().where(FarmaciaPreferitaDao.Properties.MerqurioId.like(farmaciaMerq)).unique();
            }
            // An unknown pharmacy leaves the screen empty, with no toolbar setup.
            if (farmacia != null) {
                setupToolbar(farmacia.getProvince(), R.id.main_toolbar);

                NotificaDao dao = session.getNotificaDao();
                List<Notifica> notifiche;
                // Same key precedence as above, so the notifications match the pharmacy chosen.
                if (bundle.containsKey("farmacia")) {
                    // Notifications are ordered by DataInvio.
                    notifiche = dao.queryBuilder().where(NotificaDao.Properties.FarmaciaId.eq(bundle.getLong("farmacia"))).orderDesc(NotificaDao.Properties.DataInvio).list();
                } else {
                    notifiche = dao.queryBuilder().where(NotificaDao.Properties.MerqurioId.like(bundle.getString("farmaciaMerq"))).orderDesc(NotificaDao.Properties.DataInvio).list();
                }
                mList.setAdapter(new NewsAdapter(this, notifiche));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu keeps this screen without option items.
        menu.clear();
        return true;
    }

    /**
     * Caches the views of one news row so they are found once per row.
     */
    static class ViewHolder { @InjectView(R.id.general_desc) TextView desc; @InjectView(R.id.general_time) TextView time;
        @InjectView(R.id.general_share) ImageButton share;

        public ViewHolder(View view) {
            // The view must contain general_desc, general_time and general_share.
            ButterKnife.inject(this, view);
        }
    }
}
