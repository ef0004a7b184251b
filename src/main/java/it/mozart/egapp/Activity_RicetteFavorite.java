/*
 * Lists the recipes saved as favourites in the local database and lets rows collapse away.
 * onCreate binds the views, opens both DAO sessions, sets up the shared image loader, and fills
 * the list from the favourites table through RicetteFavoriteAdapter. collapseItem runs
 * CollapseAnimation on a row. When the animation ends, RicetteFavoriteReloadListener reloads the
 * table, rebuilds the adapter and calls updateEmptyState.
 */
package it.mozart.egapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.localdata.HistoryGarzantina;

import java.util.List;

public class Activity_RicetteFavorite extends BaseActivity {
    @InjectView(R.id.ricette_favorite_list)
    ListView mList;
    @InjectView(R.id.ricette_favorite_no_favorite)
    TextView mNoFavorite;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    DaoSession daoSession;
    /**
     * Fully qualified because a different DaoSession, from the data package, is imported. This
     * session serves the local favourites table, and RicetteFavoriteReloadListener reads it
     * directly.
     */
    it.mozart.egapp.localdata.DaoSession localDaoSession;

    /**
     * Passes the row position into a RicetteFavoriteReloadListener, so the list can select a
     * nearby row after it reloads.
     */
    private void collapseView(final View v, final int position) {
        collapseView(v, new RicetteFavoriteReloadListener(this, position));
    }

    private void collapseView(final View view, final Animation.AnimationListener listener) {
        // The starting height is measured before the animation starts, and CollapseAnimation
        // shrinks the row in proportion to the interpolated time: a 200 px row is 100 px when that
        // time reaches 0.5.
        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new CollapseAnimation(this, view, initialHeight);
        // With a null listener the view still collapses, but no reload follows.
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        anim.setDuration(500L);
        view.startAnimation(anim);
    }

    // Static entry point to the collapse animation for classes outside this one.
    static void collapseItem(Activity_RicetteFavorite favorite, View view, int position) {
        favorite.collapseView(view, position);
    }

    /**
     * A size of 0 hides the list and shows the no-favourites text; any other size does the
     * reverse. This runs at startup and after each reload.
     */
    final void updateEmptyState(int size) {
        if (size == 0) {
            mNoFavorite.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mNoFavorite.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    public void setupToolbar(String title, int container) {
        Toolbar toolbar = (Toolbar) findViewById(container).findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new RicetteFavoriteBackListener(this));
        setToolbarTitleColor(title, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ricette_preferite);
        ButterKnife.inject(this);

        daoSession = DatabaseManager.getInstance().getDaoSession();
        localDaoSession = DatabaseManager.getInstance().getLocalDao();

        // Must follow setContentView, because it looks up main_toolbar in the inflated layout.
        setupToolbar("Preferiti", R.id.main_toolbar);

        imageLoader = ImageLoader.getInstance();
        // ImageLoader keeps one shared instance, which must be initialised before any image is
        // displayed.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Transparent drawables show while loading, for empty URIs and on failure. RGB_565 uses 2
        // bytes per pixel against ARGB_8888's 4. Images fade in over 200 ms and are cached in
        // memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        List<HistoryGarzantina> preferiti = localDaoSession.getPreferitiRicettaDao().loadAll();
        mList.setAdapter(new RicetteFavoriteAdapter(this, preferiti));
        updateEmptyState(preferiti.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }

    static class ViewHolder { @InjectView(R.id.item_ricette_favorite_title) TextView title;
        @InjectView(R.id.item_ricette_favorite_subtitle)
        TextView subtitle;
        @InjectView(R.id.item_ricette_favorite_image)
        ImageView image;
        @InjectView(R.id.item_ricette_favorite_star)
        ImageButton star;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
