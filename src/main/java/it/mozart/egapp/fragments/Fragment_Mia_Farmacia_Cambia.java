/*
 * Lets the user pick a pharmacy from a search list or from clustered map markers, shows its
 * details in a sliding panel and hands the choice to the hosting BaseActivity. onCreateView binds
 * the views and checks Play Services. It also defers map creation until after layout and starts an
 * initial search. setUpMap then wires the map and the cluster manager and sets mapReady, which
 * gates showPharmacy and showPharmaciesOnMap. The menu handlers, isConfirmed and collapsePanel
 * share the search view, list visibility and panel state, and every new search cancels the
 * previous FarmaciaSearchTask. Location callbacks only store coordinates, used later as the start
 * point for directions.
 */
package it.mozart.egapp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applidium.headerlistview.HeaderListView;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.eglab.egapp.R;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.FarmaciaClusterItem;
import it.mozart.egapp.data.FarmaciaDao;
import it.mozart.egapp.util.PlatformUtils;
import it.mozart.egapp.util.LocationTracker;
import it.mozart.egapp.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.joda.time.DateTime;

/**
 * Fragment to choose and change the registered pharmacy.
 */
public class Fragment_Mia_Farmacia_Cambia extends Fragment
		implements LocationListener,
                   GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, Confirmable {
	/**
	 * Sentinel -1 means no pharmacy id is held; isConfirmed only steps back through panel and list
	 * states while it is -1.
	 */
	long selectedId = -1L;
	int pageIndex = 1;
	int pageSize = 5;
	/**
	 * Last known position, filled by onLocationChanged or by the connection callback onConnected;
	 * both stay null until a fix arrives, and the directions link then has no start point.
	 */
	Double latitude = null;
	Double longitude = null;

	@InjectView(R.id.mia_farmacia_search_list)
	HeaderListView mList;
	@InjectView(R.id.mia_farmacia_sliding_layout)
	SlidingUpPanelLayout mSlidePanel;
	@InjectView(R.id.mia_farmacia_search_no_item)
	TextView mNoItems;
	@InjectView(R.id.mia_farmacia_panel)
	RelativeLayout mMain;
	@InjectView(R.id.mia_farmacia_panel_title)
	TextView mTitle;
	@InjectView(R.id.mia_farmacia_panel_address)
	TextView mAddress;
	@InjectView(R.id.mia_farmacia_panel_telefono)
	TextView mTelefono;
	@InjectView(R.id.mia_farmacia_panel_email)
	TextView mEmail;
	@InjectView(R.id.mia_farmacia_panel_ball_email)
	ImageButton mBallEmailButton;
	@InjectView(R.id.mia_farmacia_panel_ball_email_text)
	TextView mBallEmailText;
	@InjectView(R.id.mia_farmacia_panel_ball_telefono)
	ImageButton mBallTelefonoButton;
	@InjectView(R.id.mia_farmacia_panel_ball_indicazioni)
	ImageButton mBallIndicazioniButton;
	@InjectView(R.id.mia_farmacia_panel_ball_indicazioni_text)
	TextView mBallIndicazioniText;
	@InjectView(R.id.mia_farmacia_panel_button)
	Button mAdd;
	@InjectView(R.id.mia_farmacia_panel_news)
	RelativeLayout mNews;
	@InjectView(R.id.mia_farmacia_panel_news_button)
	Button mNewsButton;

	/**
	 * Looked up by the tag "MapView" and otherwise created inside the load task; setUpMap reads
	 * the map from it.
	 */
	SupportMapFragment mapFragment;
	GoogleMap googleMap;
	/**
	 * Null until setUpMap runs, so addMarkers must only be reached once mapReady is true, which
	 * both of its callers check.
	 */
	ClusterManager<FarmaciaClusterItem> clusterManager = null;
	private boolean mapReady = false;

	List<Farmacia> pharmacies;
	/**
	 * 2 after a text search (name, city and address results), 1 after a nearby search (nearby and
	 * all active pharmacies); FarmaciaSearchTask sets it and FarmaciaSectionAdapter follows it.
	 */
	int searchMode;
	List<Farmacia> nameResults = new ArrayList<>();
	List<Farmacia> cityResults = new ArrayList<>();
	List<Farmacia> addressResults = new ArrayList<>();
	List<Farmacia> nearbyResults = new ArrayList<>();
	FarmaciaClusterItem selectedPharmacy;
	int screenHeight;

	AsyncTask<Void, Void, Void> loadTask;
	/**
	 * Lets onResume skip the Play Services check on the first resume, because onCreateView has
	 * just done it.
	 */
	private boolean firstResume;
	LocationClient locationClient;
	LocationTracker locationTracker;
	boolean playServicesAvailable;

	MenuItem searchMenuItem;
	SearchView searchView;
	FarmaciaSearchTask searchTask;
	/**
	 * The three queries are built the same way in onCreateView and are closed in onDestroyView.
	 */
	de.greenrobot.dao.query.LazyList<Farmacia> listQuery;
	de.greenrobot.dao.query.LazyList<Farmacia> mapQuery;
	de.greenrobot.dao.query.LazyList<Farmacia> searchQuery;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Captured as final so the map-loading callback can read it; a non-null value, meaning the
		// fragment is being recreated, makes that callback collapse the panel once the map is set
		// up.
		final Bundle bundle = savedInstanceState;
		View rootView = inflater.inflate(R.layout.mia_farmacia_main_fragment, container, false);
		setHasOptionsMenu(true);
		ButterKnife.inject(this, rootView);

		playServicesAvailable = checkPlayServices();
		firstResume = true;

		mList.setId(R.id.header_list_view);

		// Only when PlatformUtils asks for it, mMain is laid out again on every change of slide
		// offset; the other panel events are ignored.
		if(PlatformUtils.isPreHoneycomb()) {
			mSlidePanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
				@Override
				public void onPanelCollapsed(View panel) {
				}
				@Override
				public void onPanelExpanded(View panel) {
				}
				@Override
				public void onPanelAnchored(View panel) {
				}
				@Override
				public void onPanelHidden(View panel) {
				}
				@Override
				public void onPanelSlide(View panel, float slideOffset) {
					mMain.requestLayout();
				}
			});
		}

		mNews.setVisibility(View.GONE);
		mNewsButton.setVisibility(View.GONE);

		screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

		PlatformUtils.runAfterLayout(mSlidePanel, new Runnable() {
			@Override
			public void run() {
				// The parallax offset centres the panel content. With screenHeight 1920, mMain
				// measured at 600 and a 112-pixel toolbar, r is 1320 and the offset is 960 - 660 -
				// 56 = 244. It reads a measured height, which is only meaningful after a measure
				// pass, hence the deferred runnable.
				int r = screenHeight - mMain.getMeasuredHeight();
				mSlidePanel.setParalaxOffset(screenHeight / 2 - r / 2 - ((BaseActivity) getActivity()).getMainToolbarHeight() / 2);

				if(playServicesAvailable) {
					// Load fragment for map view
					final FragmentManager childFragmentManager = getChildFragmentManager();
					mapFragment = (SupportMapFragment) childFragmentManager.findFragmentByTag("MapView");

					// Since we are asynchronously loading the map, we want to make sure
					// we check if the map is already non null
					if (mapFragment == null) {
						// Only when no map fragment is found: the first empty-query search starts
						// at once, while the map fragment is created in the background task and
						// set up in onPostExecute.
						searchTask = new FarmaciaSearchTask(Fragment_Mia_Farmacia_Cambia.this);
						searchTask.execute("");
						loadTask = new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// Add the map fragment view to the container.
								mapFragment = SupportMapFragment.newInstance();
								childFragmentManager.beginTransaction()
										.replace(R.id.mapView, mapFragment).commitAllowingStateLoss();

								return null;
							}

							// onPostExecute runs on the UI thread after doInBackground
							// returns.
							@Override
							protected void onPostExecute(Void result) {
								// setUpMap needs mapFragment to be assigned, so it runs here on
								// the UI thread after doInBackground has created and committed it.
								setUpMap();
								if(bundle != null) collapsePanel();
							}
						}.execute();
					}
				}
			}
		});
		locationTracker = new LocationTracker(getActivity());
		// Connect to Google Api
		locationClient = new LocationClient(getActivity(), this, this);
		// The fragment itself is passed as both connection callbacks, so onConnected and
		// onConnectionFailed below receive the outcome of this call.
		locationClient.connect();

		// Prepare database query
		final FarmaciaDao farmaciaDao = DatabaseManager.getInstance().getDaoSession().getFarmaciaDao();
		listQuery = farmaciaDao.queryBuilder().limit(0).listLazy();
		mapQuery = farmaciaDao.queryBuilder().limit(0).listLazy();
		searchQuery = farmaciaDao.queryBuilder().limit(0).listLazy();
		pharmacies = new ArrayList<>();

		// Any change of scroll state hides the soft keyboard, whether the list starts, stops or
		// flings.
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				UiUtils.hideKeyboard(getActivity());
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		return rootView;
	}

	/**
	 * Adds pharmacy's markers to the map.
	 * @param pharmacies List of pharmacy to be added to the map.
	 * @return Bounds builder including all markers.
	 */
	 private LatLngBounds.Builder addMarkers(List<Farmacia> pharmacies) {
		 LatLngBounds.Builder builder = new LatLngBounds.Builder();

		 clusterManager.clearItems();

		 // Every pharmacy with both coordinates becomes one FarmaciaClusterItem, added to both the
		 // bounds builder and the cluster manager. Rows missing latitude or longitude are skipped,
		 // so the returned builder can hold no points.
		 for (Farmacia item : pharmacies) {
			if (item.getLatitude() == null || item.getLongitude() == null)
				continue;
			 FarmaciaClusterItem f = new FarmaciaClusterItem(item);
			 builder.include(f.getPosition());
			 clusterManager.addItem(f);
		}
		 return builder;
	}

	/**
	 * Shows pharmacy's details in the pannel.
	 * @param selectedPharmacy Pharmacy selected by the user.
	 */
	void showPharmacyDetails(final FarmaciaClusterItem selectedPharmacy) {
		// Locale.ITALIAN keeps the upper-casing independent of the device locale.
		mTitle.setText(selectedPharmacy.getRagioneSociale1().toUpperCase(Locale.ITALIAN));
		// The address line is built only from the parts that are present. Address "Corso Italia
		// 5", city "Torino" and province "TO" give "Corso Italia 5 , Torino (TO)"; with no address
		// the line starts at the city, and with no parts at all it is empty.
		String addressString = "";
		if (selectedPharmacy.getIndirizzo() != null)
			addressString = selectedPharmacy.getIndirizzo() + " ";
		if (selectedPharmacy.getCitta() != null) {
			if (addressString.equals(""))
				addressString += selectedPharmacy.getCitta() + " ";
			else
				addressString += ", " + selectedPharmacy.getCitta() + " ";
		}
		if (selectedPharmacy.getCodiceProvincia() != null)
			addressString += "(" + selectedPharmacy.getCodiceProvincia() + ")";
		// The span covers characters 0 to 3, the word "Via", so ImageSpan draws the map icon in
		// its place and the following space stays.
		SpannableString ss = new SpannableString("Via " +addressString);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_mappa);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		ss.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mAddress.setText(ss);
		mTelefono.setText(selectedPharmacy.getTelefono());
		mEmail.setText(selectedPharmacy.getEmail());
		mAdd.setText("SCEGLI");

		// The listeners are replaced on every call, and inside them selectedPharmacy is this
		// method's parameter, not the field of the same name, so the buttons act on the pharmacy
		// shown last.
		mAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final BaseActivity activity = (BaseActivity) getActivity();
				activity.showPharmacySaving();

				String pharmacyName = selectedPharmacy.getRagioneSociale1();
				activity.setPharmacy(pharmacyName, String.valueOf(selectedPharmacy.getId()), selectedPharmacy.getMerqurioId());

				activity.pharmacySaved();
				collapsePanel();
			}
		});

		// call
		mBallTelefonoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String uri = "tel:" + selectedPharmacy.getTelefono();
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
				startActivity(intent);
			}
		});
		
		// indicazioni
		View.OnClickListener onIndicazioniClick = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Index 0 opens a web maps link in the Maps app's MapsActivity, and index 1 a
				// navigation link in its NavigationActivity; any other index does nothing.
				CharSequence options[] = new CharSequence[] { "Google Maps",
						"Navigatore" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("Ottieni indicazioni stradali tramite...");
				builder.setItems(options, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							String stringPosition;
							// Example: with a fix at 45.0,7.6 and the pharmacy at 45.1,7.7 the
							// link carries saddr=45.0,7.6&daddr=45.1,7.7; without a fix only daddr
							// is sent.
							if (latitude != null && longitude != null) {
								stringPosition = "http://maps.google.com/maps?saddr="
										+ latitude
										+ ","
										+ longitude
										+ "&daddr=" + selectedPharmacy.getLatitude().toString()
										+ "," + selectedPharmacy.getLongitude().toString();
							} else {
								stringPosition = "http://maps.google.com/maps?daddr="
										+ selectedPharmacy.getLatitude().toString()
										+ ","
										+ selectedPharmacy.getLongitude().toString();
							}
							final Intent intent = new Intent(
									Intent.ACTION_VIEW, Uri.parse(stringPosition));
							intent.setClassName("com.google.android.apps.maps",
									"com.google.android.maps.MapsActivity");
							startActivity(intent);
							break;

						case 1:
							// Navigation gets only the destination, even when the current position
							// is known.
							String navigationString = "google.navigation:q="
									+ selectedPharmacy.getLatitude().toString()
									+ ","
									+ selectedPharmacy.getLongitude().toString();
							final Intent navigationIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(navigationString));
							navigationIntent
									.setClassName("com.google.android.apps.maps",
											"com.google.android.maps.NavigationActivity");
							startActivity(navigationIntent);
							break;
						default:
							break;
						}

					}
				});

				final AlertDialog alert = builder.create();
				alert.show();
			}
		};
		mBallIndicazioniButton.setOnClickListener(onIndicazioniClick);
		mBallIndicazioniText.setOnClickListener(onIndicazioniClick);

		// email
		View.OnClickListener onEmailClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"+selectedPharmacy.getEmail()));
				intent.setType("text/html");
				// setType clears the mailto data, so the recipient goes in the extra
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{selectedPharmacy.getEmail()});
				intent.putExtra(Intent.EXTRA_TEXT, "");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Contatto da utente egapp");

				startActivity(intent);
			}
		};
		// The icon and its label share one listener, as they do for directions.
		mBallEmailButton.setOnClickListener(onEmailClick);
		mBallEmailText.setOnClickListener(onEmailClick);
		((ViewGroup.MarginLayoutParams)mAdd.getLayoutParams())
				.setMargins(0, 32, 0, 0);
	}

	/**
	 * Centers the map on the pharmacy and shows its details.
	 * @param pharmacy Pharmacy to be shown on the map.
	 */
	public void showPharmacy(Farmacia pharmacy) {
		// Without a ready map the user gets a snackbar and nothing else happens; a pharmacy
		// without coordinates is ignored silently.
		if (!mapReady) {
			new SnackBar.Builder(getActivity())
					.withMessage("La mappa non si è ancora caricata.")
					.withActionMessage("NASCONDI")
					.withStyle(SnackBar.Style.ALERT)
					.show();
			return;
		}
		if (pharmacy.getLatitude() == null || pharmacy.getLongitude() == null)
			return;
		searchView.clearFocus();
		searchView.setIconified(true);
		searchView.setIconified(true);

		// Add markers to map to focus on pharmacies
		List<Farmacia> farmacie = DatabaseManager.getInstance().getDaoSession().getFarmaciaDao().loadAll();
		addMarkers(farmacie);

		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(
				new LatLng(pharmacy.getLatitude().doubleValue(),
						pharmacy.getLongitude().doubleValue()), 19);
		googleMap.animateCamera(cu);
		/* Show pharmacy details */
		FarmaciaClusterItem item = new FarmaciaClusterItem(pharmacy);
		// The details come from a fresh wrapper around the row, and the panel is expanded directly
		// rather than through collapsePanel.
		showPharmacyDetails(item);
		mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
	}

	/**
	 * A row of the result list was tapped: the list makes way for the map, centred on the pharmacy
	 * with its details.
	 */
	void onFarmaciaSelected(Farmacia pharmacy) {
		mList.setVisibility(View.GONE);
		mNoItems.setVisibility(View.GONE);
		showPharmacy(pharmacy);
	}

	/**
	 * Shows the pharmacy list and reloads it.
	 */
	public boolean showPharmacyList() {
		// Returns true only when the list was hidden. In that case the list is shown, a visible
		// panel is hidden, and the running search is cancelled before an empty-query search
		// restarts. A visible list returns false so the caller can handle the event itself.
		boolean consumed = false;
		if (mList.getVisibility() == View.GONE) {
			mList.setVisibility(View.VISIBLE);
			if (mSlidePanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
				collapsePanel();
			if (searchTask != null)
				searchTask.cancel(true);
			searchTask = new FarmaciaSearchTask(Fragment_Mia_Farmacia_Cambia.this);
			searchTask.execute("");
			consumed = true;
		}
		return consumed;
	}

	/**
	 * Shows pharmacies on the map.
	 */
	private void showPharmaciesOnMap() {
		// Same guard as in showPharmacy, since addMarkers needs the cluster manager created in
		// setUpMap.
		if (!mapReady) {
			new SnackBar.Builder(getActivity())
					.withMessage("La mappa non si è ancora caricata.")
					.withActionMessage("NASCONDI")
					.withStyle(SnackBar.Style.ALERT)
					.show();
			return;
		}

		searchView.setVisibility(View.VISIBLE);

		// Only rows whose attivo property matches 1 and whose dataScadenzaIniziativa passes a
		// condition against a value built at call time are shown.
		List<Farmacia> farmacie = DatabaseManager.getInstance().getDaoSession().getFarmaciaDao().queryBuilder()
				.where(FarmaciaDao.Properties.attivo.eq(1),
						FarmaciaDao.Properties.dataScadenzaIniziativa
								.ge(new DateTime().toDate())).list();

		LatLngBounds.Builder builder = addMarkers(farmacie);

		int padding = 50; // offset from edges of the map in pixels
		// With no results, no bounds are built or applied.
		if (farmacie.size() > 0) {
			// An IllegalStateException while building or applying the bounds update, as when no
			// pharmacy has coordinates, is only printed, and the method carries on.
			try {
				LatLngBounds bounds = builder.build();
				// widen the bounds around a single pharmacy
				if (farmacie.size() == 1) {
					// A single point gives bounds with no extent, so two corners 0.005 degrees of
					// longitude to either side, on the same latitude, are used instead. For example, a
					// pharmacy at longitude 7.600 gives corners at about 7.595 and 7.605.
					LatLng center = bounds.getCenter();
					LatLng left = new LatLng(center.latitude, center.longitude - 0.005f);
					LatLng right = new LatLng(center.latitude, center.longitude + 0.005f);
					bounds = new LatLngBounds(left, right);
				}
				CameraUpdate updateBounds = CameraUpdateFactory.newLatLngBounds(bounds, padding);
				googleMap.animateCamera(updateBounds);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		AsyncTask<Void, Void, Void> paginate =
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						return null;
					}

					protected void onPostExecute(Void result) {
					}
				};
		paginate.execute(null, null, null);
	}

	// Check if Google Play Services are available.
	private boolean checkPlayServices() {
		int googlePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		boolean success = true;

		// Any nonzero status counts as failure. A status accepted by g.b gets the library dialog
		// with request code 1001, any other gets a snackbar, and both return false.
		if (googlePlayServicesAvailable != 0) {
			int requestCode = 1001;
			if (GooglePlayServicesUtil.isUserRecoverableError(googlePlayServicesAvailable)) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(googlePlayServicesAvailable,
						getActivity(),
						requestCode);
				dialog.show();
			} else {
				new SnackBar.Builder(getActivity())
						.withMessage("Dispositivo non supportato.")
						.withActionMessage("NASCONDI")
						.withStyle(SnackBar.Style.ALERT)
						.show();
			}
			success = false;
		}
		return success;
	}

	/**
	 * Collapse sliding panel
	 */
	void collapsePanel() {
		// Chose the correct way to collapse
		if (mSlidePanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
			// From the expanded state the panel is first collapsed and then hidden 200 ms later,
			// so it passes through both states; from any other state it is hidden at once.
			mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
					handler.removeCallbacks(this);
				}
			}, 200);
		} else {
			// Hide panel from the screen
			mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
		}
	}

	/**
	 * Must run on the UI thread once mapFragment is assigned, which is why the map-loading task
	 * calls it from onPostExecute.
	 */
	void setUpMap() {
		googleMap = mapFragment.getMap();

		googleMap.setMyLocationEnabled(true);
		googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				// Camera changes collapse the panel only while selectedPharmacy is set, whereas
				// map taps always collapse it.
				if (selectedPharmacy != null) {
					collapsePanel();
				}
			}
		});
		googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng position) {
				collapsePanel();
			}
		});

		// The cluster manager is created against this map and gets the info-window listener, the
		// FarmaciaCambiaRenderer and a cluster-click listener before it is registered on the map.
		clusterManager = new ClusterManager<>(getActivity(), googleMap);
		clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<FarmaciaClusterItem>() {
			@Override
			public void onClusterItemInfoWindowClick(FarmaciaClusterItem farmaciaClusterItem) {
				// Tapping a marker's info window is what fills and expands the details panel.
				showPharmacyDetails(farmaciaClusterItem);
				mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			}
		});
		clusterManager.setRenderer(new FarmaciaCambiaRenderer(Fragment_Mia_Farmacia_Cambia.this, getActivity(), googleMap, clusterManager));

		clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<FarmaciaClusterItem>() {
			@Override
			public boolean onClusterClick(Cluster<FarmaciaClusterItem> farmaciaClusterItemCluster) {
				// Returning false leaves cluster taps to the clustering library's default
				// handling.
				return false;
			}
		});

		// Registering the cluster manager in two roles, and its marker manager in a third, lets map
		// events reach the clustering code.
		googleMap.setOnCameraChangeListener(clusterManager);
		googleMap.setOnInfoWindowClickListener(clusterManager);
		googleMap.setInfoWindowAdapter(clusterManager.getMarkerManager());

		googleMap.setMyLocationEnabled(true);
		googleMap.getUiSettings().c(true);
		googleMap.getUiSettings().a(true);

		// Set last so that showPharmacy and showPharmaciesOnMap never see a half-wired map.
		mapReady = true;
	}

	/**
	 * Steps back one level per call and returns true when it did. An expanded panel is collapsed,
	 * any other visible panel is hidden, and a hidden list is shown with a fresh empty-query
	 * search. It returns false when none of these applies or selectedId is not -1. A running
	 * map-loading task is cancelled in every case.
	 */
	@Override
	public boolean isConfirmed() {
		boolean consumed = false;

		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		if (selectedId == -1L) {
			if (mSlidePanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
				mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
				consumed = true;
			} else if (mSlidePanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
				mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
				consumed = true;
			} else if (mList.getVisibility() == View.GONE){
				mList.setVisibility(View.VISIBLE);
				consumed = true;
				if (searchTask != null)
					searchTask.cancel(true);
				searchTask = new FarmaciaSearchTask(Fragment_Mia_Farmacia_Cambia.this);
				searchTask.execute("");
			}
		}
		return consumed;
	}

	public void onPanelClosed() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The toolbar title and colour are only set when the host is a BaseActivity.
		if (getActivity() instanceof BaseActivity)
			((BaseActivity)getActivity()).setToolbarTitle("Scelta farmacia", getResources().getColor(R.color.secondary_color));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Items from other menus are cleared first; without Play Services the menu stays empty.
		menu.clear();
		if (playServicesAvailable) {
			inflater.inflate(R.menu.menu_mia_farmacia_cambia, menu);

			searchMenuItem = menu.findItem(R.id.action_search);
			// The search action is expanded as soon as the menu is built, and the focus and
			// keyboard are dropped at the end so the keyboard does not open on entry.
			MenuItemCompat.expandActionView(searchMenuItem);
			searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
			EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
			editText.setTextColor(Color.BLACK);
			editText.setHintTextColor(Color.BLACK);

			searchView.setOnSearchClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping search while the list is already visible hides the keyboard; in
					// either case the list is shown.
					if(mList.getVisibility() == View.VISIBLE)
						UiUtils.hideKeyboard(getActivity());
					mList.setVisibility(View.VISIBLE);
				}
			});

			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					// Closing the search hides the list, and returning false lets SearchView carry
					// out its normal close.
					mList.setVisibility(View.GONE);
					return false;
				}
			});
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(final String query) {
					// Only one search runs at a time: the previous task is cancelled, the panel is
					// collapsed and a new task gets the submitted text. Returning true marks the
					// submit as handled.
					if (searchTask != null) {
						searchTask.cancel(true);
					}
					collapsePanel();
					searchTask = new FarmaciaSearchTask(Fragment_Mia_Farmacia_Cambia.this);
					searchTask.execute(query);
					UiUtils.hideKeyboard(getActivity());
					return true;
				}

				@Override
				public boolean onQueryTextChange(String query) {
					// Typing alone starts no search; only submitting does.
					return false;
				}
			});
			searchView.clearFocus();
			UiUtils.hideKeyboard(getActivity());
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_map:
				// Switching to the map hides the list and its empty-state text and collapses the
				// search action before the markers are shown.
				mList.setVisibility(View.GONE);
				mNoItems.setVisibility(View.GONE);
				MenuItemCompat.collapseActionView(searchMenuItem);
				showPharmaciesOnMap();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only the coordinates are stored; nothing on screen changes until the next directions
		// request reads them.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The Location returned by locationClient.getLastLocation(), when not null, seeds latitude
		// and longitude before any onLocationChanged call.
		locationClient.getLastLocation();
		// Check if we have last location/position stored
		Location location = locationClient.getLastLocation();
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(this);
			}
		}, 100);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		int requestCode = 9000;
		// startResolutionForResult(activity, 9000) is tried only when hasResolution() holds; a
		// SendIntentException from it is printed and otherwise ignored.
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(getActivity(), requestCode);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// When the view is torn down, each query is closed if it was created, and
		// locationClient.disconnect() is called.
		if (listQuery != null) {
			listQuery.close();
		}
		if (mapQuery != null) {
			mapQuery.close();
		}
		if (searchQuery != null) {
			searchQuery.close();
		}
		locationClient.disconnect();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume follows onCreateView's own check, so Play Services are rechecked only
		// on later resumes, which may show the dialog or snackbar again.
		if (firstResume) {
			firstResume = false;
		} else {
			playServicesAvailable = checkPlayServices();
		}
	}

	/** A result row (mia_farmacia_list_item). */
	static class ViewHolder {
		TextView title;
		TextView subTitle;
		TextView km;
		View item;

		ViewHolder(View view) {
			title = ButterKnife.findById(view, R.id.mia_farmacia_list_item_title);
			subTitle = ButterKnife.findById(view, R.id.mia_farmacia_list_item_subtitle);
			km = ButterKnife.findById(view, R.id.mia_farmacia_list_item_km);
			item = view;
		}
	}

	/** A section header (mia_farmacia_list_item_section): its title and its count. */
	static class ViewHolderHeader {
		TextView title;
		TextView pin;

		ViewHolderHeader(View view) {
			title = ButterKnife.findById(view, R.id.mia_farmacia_list_item_section_title);
			pin = ButterKnife.findById(view, R.id.mia_farmacia_list_item_section_pin);
		}
	}
}
