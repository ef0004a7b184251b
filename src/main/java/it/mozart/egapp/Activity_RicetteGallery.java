/*
 * Shows the recipes of one category as a cover flow over a dimmed background image. createIntent
 * puts the category id into the extras. onCreate inflates and injects the views, installs a
 * transparent back-arrow toolbar and builds the display options, then initCoverFlow queries the
 * recipe DAO by that id, sizes the covers from the screen metrics and places the title and
 * subtitle below them. The overflow action opens a popup whose favourite entry starts the
 * favourites screen.
 */
package it.mozart.egapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.flurry.android.FlurryAgent;
import com.martinappl.components.ui.containers.FeatureCoverFlow;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.data.RicettaDao;

import java.util.List;

public class Activity_RicetteGallery extends BaseActivity {

	@InjectView(R.id.ricette_coverflow) FeatureCoverFlow mCoverFlow;
	@InjectView(R.id.ricette_coverflow_title) TextView mTitle;
	@InjectView(R.id.ricette_coverflow_subtitle) TextView mSubTitle;
	@InjectView(R.id.ricette_coverflow_background) ImageView mBackground;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	int coverWidth;
	int coverHeight;
	/**
	 * Created in setupToolbar; getMaterialMenu returns null until setupToolbar has run.
	 */
	private MaterialMenuDrawable materialMenu;

	/**
	 * The only launch intent this activity reads: the category id travels as the long extra
	 * "categoriaId", which initCoverFlow reads back from getIntent().
	 */
	public static Intent createIntent(long categoriaId) {
		Intent intent = new Intent(App.getContext(), Activity_RicetteGallery.class);
		Bundle bundle = new Bundle();
		bundle.putLong("categoriaId", categoriaId);
		intent.putExtras(bundle);
		return intent;
	}

    /**
     * Dims the background to 40% opacity: the float overload takes 0..1 and the older int overload
     * takes 0..255, and 0.4 × 255 = 102, so both branches give the same result.
     */
    private void setBackgroundAlpha(ImageView background) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            background.setAlpha(0.4f);
        else
            background.setAlpha(102);
    }

	private void initCoverFlow() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		// cover size is derived from the screen height, less 30% of the width on each side
		int sideSpacing = width / 100 * 30;
		// Trace for a 1080×1920 screen: sideSpacing = 1080 / 100 × 30 = 300 (the division
		// truncates first, so a 999-pixel width gives 270), coverHeight = 1920 − 600 = 1320, then
		// 1320 − 330 = 990, and coverWidth = 990 / 3 × 2 = 660, a 2:3 cover.
		coverHeight = height - sideSpacing - sideSpacing;
		coverHeight = coverHeight - coverHeight / 4;
		coverWidth = coverHeight / 3 * 2;

		// Recipes are filtered by CategoriaId equal to the "categoriaId" extra, so the activity
		// expects the extras that createIntent sets; Bundle.getLong yields 0 for a missing key.
		List<Ricetta> data = DatabaseManager.getInstance().getDaoSession().getRicettaDao().queryBuilder()
				.where(RicettaDao.Properties.CategoriaId.eq(getIntent().getExtras().getLong("categoriaId"))).list();

		mCoverFlow.setAdapter(new RicetteGalleryAdapter(this, data));
		mCoverFlow.reloadCovers();
		mCoverFlow.setCoverWidth(coverWidth);
		mCoverFlow.setCoverHeight(coverHeight);
		mCoverFlow.setTuningWidgetSize(displayMetrics.density);
		// Horizontal padding is sideSpacing − coverWidth / 6, i.e. 300 − 110 = 190 px in the
		// example; it goes negative when a sixth of the cover is wider than sideSpacing.
		mTitle.setPadding(sideSpacing - coverWidth / 6, mTitle.getPaddingTop(), sideSpacing - coverWidth / 6, 0);
		mSubTitle.setPadding(sideSpacing - coverWidth / 6, mSubTitle.getPaddingTop(), sideSpacing - coverWidth / 6, 0);
		// The title receives the screen centre plus half a cover, 960 + 495 = 1455 in the example;
		// the subtitle's value is derived from the title's value plus its height, so the title
		// must be handled first, and measured, as it has had no layout pass yet.
		ViewHelper.setTranslationY(mTitle, height / 2 + coverHeight / 2);
		mTitle.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		ViewHelper.setTranslationY(mSubTitle, ViewHelper.getTranslationY(mTitle) + mTitle.getMeasuredHeight());
		mCoverFlow.setTitleViews(mTitle, mSubTitle);

        setBackgroundAlpha(mBackground);
        mCoverFlow.setBackgroundImage(mBackground);
	}

	@Override
	public MaterialMenuDrawable getMaterialMenu() {
		return materialMenu;
	}

	/**
	 *	Toolbar setup
	 */
	public void setupToolbar (String text, int resourceMainToolbar) {
		Toolbar toolbar = (Toolbar) findViewById(resourceMainToolbar).findViewById(R.id.toolbar);

		if (toolbar != null) {
			setSupportActionBar (toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
		toolbar.setNavigationIcon(materialMenu);
		materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				Activity_RicetteGallery.super.onBackPressed();
			}
		});

        // These BaseActivity helpers need toolbar_shadow and toolbar_title views in the layout and
        // an action bar installed by setSupportActionBar above.
        setToolbarBackground(Color.TRANSPARENT);
        setToolbarShadowVisibility(View.GONE);
		setToolbarTitle(text, Color.WHITE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ricette_coverflow);
        ButterKnife.inject(this);

		setupToolbar("Ricette", R.id.main_toolbar);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(android.R.color.transparent)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(200))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

        initCoverFlow();

		// The category event is logged only on a fresh start, not when the activity is recreated
		// with saved state, so a rotation is not counted twice.
		if (savedInstanceState == null) {
			FlurryAgent.logEvent("egcookCategoria");
        }

        setTheme(R.style.AppThemeDark);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_ricette_gallery, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_menu:
				// The popup is anchored to the action_menu item's view; only action_favorite is
				// handled, and every popup click is reported as consumed.
				PopupMenu popupMenu = new PopupMenu(this, ButterKnife.findById(this, R.id.action_menu));
				popupMenu.getMenuInflater().inflate(R.menu.menu_ricette_preferito, popupMenu.getMenu());
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						switch (menuItem.getItemId()) {
							case R.id.action_favorite:
								startActivity(new Intent(Activity_RicetteGallery.this, Activity_RicetteFavorite.class));
								break;
						}
						return true;
					}
				});
				popupMenu.show();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Holds one cover item's image view, which is injected from the given root view when the
     * holder is constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.ricette_coverflow_item_image) ImageView image;

        public ViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }
}
