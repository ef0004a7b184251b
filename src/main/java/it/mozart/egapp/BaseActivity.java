/*
 * Gives every activity shared toolbar helpers and Flurry session tracking. Each helper finds its
 * views by fixed ids (toolbar_shadow, toolbar_title, main_toolbar) in the current content view, so
 * it works only after setContentView with a layout that has them. The colour setters go through
 * the support action bar, which the subclass must first install with setSupportActionBar.
 * Subclasses must return their material menu, or null, as the splash screens do.
 */
package it.mozart.egapp;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.flurry.android.FlurryAgent;

import com.nineoldandroids.view.ViewHelper;
import com.path.android.jobqueue.JobManager;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.FarmaciaPreferita;
import it.mozart.egapp.jobs.RegisterJob;
import it.mozart.egapp.jobs.SyncJob2;

/**
 * Common base activity class, holding shared toolbar helpers and the Flurry session handling.
 */
public abstract class BaseActivity extends ActionBarActivity {
	
   	public abstract MaterialMenuDrawable getMaterialMenu();
	
	/**
	 * Helper method to quickly assign an alpha channel to the toolbar shadow
	 * @param alpha alpha channel
	 */
	public void setToolbarShadow (float alpha) {
		ViewHelper.setAlpha(findViewById(R.id.toolbar_shadow), alpha);
	}

	/**
	 * Helper method to set the toolbar shadow visibility
	 * @param visibility view visibility
	 */	
	public void setToolbarShadowVisibility (int visibility) {
		findViewById(R.id.toolbar_shadow).setVisibility(visibility);
	}

	/**
	 * Helper method to assign a color to the activity toolbar
	 * given a hexadecimal color name.
	 * @param hexColor
	 */
	public void setToolbarColor (String hexColor) {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(hexColor)));
	}

	/**
	 * Helper method to set the toolbar title text and color.
	 * @param color color value
	 */
	public void setToolbarTitle (String text, int color) {
		TextView title = (TextView) findViewById(R.id.toolbar_title);
		if (title!=null) {
			// The colour is always applied; a null text keeps the current title, and a layout
			// without toolbar_title makes the whole call a no-op.
			title.setTextColor(color);
			if (text!=null) 
				title.setText(text);
		}
	}

	/**
	 * Helper method to set the toolbar title text and color
	 * given a hexadecimal color name.
	 * @param color
	 */
	public void setToolbarTitleColor (String text, String color) {
		TextView title = (TextView) findViewById(R.id.toolbar_title);
		// Text and colour are null-checked separately, so either can change alone;
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		if (color!=null && title!=null)
			title.setTextColor(Color.parseColor(color));
		if (text!=null && title!=null)
			title.setText(text);
	}

	/**
	 * Helper method to show or hide the whole main toolbar
	 * @param visibility view visibility
	 */
	public void setToolbarVisibility (int visibility) {
		findViewById(R.id.main_toolbar).setVisibility(visibility);
	}

	/**
	 * Helper method to colour the status bar, where the platform has one that can be coloured
	 * @param color color value
	 */
	public void setStatusBarColor (int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow().setStatusBarColor(color);
	}

	/**
	 * Helper method to quickly access the main toolbar reference
	 */
	public View getMainToolbar() {
		return findViewById(R.id.main_toolbar);
	}

	/**
	 * Helper method to assign a color to the activity toolbar
	 * given a color value.
	 * @param color color value
	 */
	public void setToolbarBackground (int color) {
		// An ARGB colour, not a resource id; Activity_RicetteGallery passes Color.TRANSPARENT.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
	}

	/**
	 * Helper method to return the main toolbar actual height
	 */
	public int getMainToolbarHeight() {
		// Measured sizes stay 0 until the toolbar has been through a layout pass (it may also be
		// hidden before its first one), so an unmeasured toolbar is measured here.
		View toolbar = findViewById(R.id.main_toolbar);
		if (toolbar.getMeasuredHeight() == 0)
			toolbar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return toolbar.getMeasuredHeight();
	}

	/**
	 * Helper method to return the main toolbar actual width
	 */
	public int getMainToolbarWidth() {
		return findViewById(R.id.main_toolbar).getMeasuredWidth();
	}
	
	/**
	 * Helper method to retrieve the current toolbar title
	 */
	public String getToolbarTitle() {
		TextView title = (TextView) findViewById(R.id.toolbar_title);
		return title.getText().toString();
	}

	/**
	 * Sends a Flurry session start event
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The session is started in onStart and ended in onStop, so the two calls stay paired
		// across every subclass's visible lifetime.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	/**
	 * Sends a Flurry session end event
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private ProgressDialog pharmacyProgress;

	/**
	 * Shows that the chosen pharmacy is being saved.
	 */
	public void showPharmacySaving() {
		pharmacyProgress = ProgressDialog.show(this, null, "Salvataggio della farmacia...", true);
	}

	/**
	 * Makes a pharmacy of the list "my pharmacy". Its id, and its Merqurio id when it has one (then
	 * with a copy of the pharmacy kept as the favourite), go into the "Preferences" that the home
	 * screen, the news sync and the registration read; the device is then registered for it (the
	 * vote) and its news are fetched anew.
	 */
	public void setPharmacy(String name, String id, String merqurioId) {
		long farmaciaId = Long.parseLong(id);
		boolean merqurio = merqurioId != null && !merqurioId.isEmpty();
		if (merqurio) {
			DaoSession session = DatabaseManager.getInstance().getDaoSession();
			session.getFarmaciaPreferitaDao().insertOrReplace(new FarmaciaPreferita(session.getFarmaciaDao().load(farmaciaId)));
		}
		getSharedPreferences("Preferences", MODE_PRIVATE).edit()
				.putLong("farmaciaId", farmaciaId)
				.putString("MerqurioId", merqurio ? merqurioId : "")
				.commit();
		JobManager jobs = new JobManager(getApplicationContext());
		jobs.addJob(new RegisterJob(getApplicationContext()));
		jobs.addJob(merqurio ? new SyncJob2(merqurioId) : new SyncJob2(farmaciaId));
	}

	/**
	 * The pharmacy is saved: the progress goes and the chooser closes.
	 */
	public void pharmacySaved() {
		if (pharmacyProgress != null)
			pharmacyProgress.dismiss();
		finish();
	}
}
