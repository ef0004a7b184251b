package it.mozart.egapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;
import com.path.android.jobqueue.JobManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import de.greenrobot.event.EventBus;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_News;
import it.mozart.egapp.Activity_ScegliMiaFarmacia;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.FarmaciaClusterItem;
import it.mozart.egapp.data.FarmaciaPreferitaDao;
import it.mozart.egapp.events.DisassociationResult;
import it.mozart.egapp.jobs.DisassociateJob;

/**
 * "My pharmacy": the pharmacy chosen on Activity_ScegliMiaFarmacia (prefs "Preferences"
 * MerqurioId, else farmaciaId) on the map, with the chooser's details panel (call, directions,
 * e-mail), its news and a button to change it. Without one, a line that opens the chooser.
 */
public class Fragment_Mia_Farmacia extends Fragment_Mia_Farmacia_Cambia {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mia_farmacia_main_fragment, container, false);
		rootView.setPadding(0, ((BaseActivity) getActivity()).getMainToolbarHeight(), 0, 0);
		setHasOptionsMenu(true);
		ButterKnife.inject(this, rootView);
		mList.setVisibility(View.GONE);
		mNoItems.setText("Nessuna farmacia scelta: tocca qui per sceglierla");
		mNoItems.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), Activity_ScegliMiaFarmacia.class));
			}
		});

		mapFragment = SupportMapFragment.newInstance();
		getChildFragmentManager().beginTransaction().replace(R.id.mapView, mapFragment).commit();
		setUpMap();
		// The position is the start point of the directions.
		locationClient = new LocationClient(getActivity(), this, this);
		locationClient.connect();
		return rootView;
	}

	@Override
	void setUpMap() {
		super.setUpMap();
		clusterManager.setRenderer(new FarmaciaRenderer(this, getActivity(), googleMap, clusterManager));
		clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<FarmaciaClusterItem>() {
			@Override
			public void onClusterItemInfoWindowClick(FarmaciaClusterItem farmaciaClusterItem) {
				showMyPharmacy();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BaseActivity) getActivity()).setToolbarTitle("La mia farmacia", getResources().getColor(R.color.secondary_color));
	}

	/** Shown again on each resume, so a pharmacy just chosen or changed appears. */
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		showMyPharmacy();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	/** The host's items go and the chooser's search is not added; only the removal is offered. */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, "Rimuovi farmacia");
	}

	/** The removal is sent to the server by DisassociateJob, which posts a DisassociationResult. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.action_delete)
			return super.onOptionsItemSelected(item);
		new JobManager(getActivity().getApplicationContext()).addJob(new DisassociateJob(getActivity().getApplicationContext()));
		return true;
	}

	/** On success the stored pharmacy is gone and the user is taken back to home. */
	public void onEventMainThread(DisassociationResult event) {
		if (!event.getSuccess()) {
			new SnackBar.Builder(getActivity())
					.withMessage("Rimozione della farmacia non riuscita.").withActionMessage("NASCONDI")
					.withStyle(SnackBar.Style.ALERT).show();
			return;
		}
		new SnackBar.Builder(getActivity())
				.withMessage("Farmacia rimossa.").withActionMessage("OK")
				.withStyle(SnackBar.Style.CONFIRM).show();
		getActivity().onBackPressed();
	}

	/** Back leaves the screen at once: there is no list to step back to. */
	@Override
	public boolean isConfirmed() {
		return false;
	}

	void showMyPharmacy() {
		SharedPreferences preferences = getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		final String merqurioId = preferences.getString("MerqurioId", "");
		final long farmaciaId = preferences.getLong("farmaciaId", -1);
		DaoSession session = DatabaseManager.getInstance().getDaoSession();
		Farmacia mia = !merqurioId.isEmpty()
				? session.getFarmaciaPreferitaDao().queryBuilder().where(FarmaciaPreferitaDao.Properties.MerqurioId.like(merqurioId)).unique()
				: session.getFarmaciaDao().load(farmaciaId);
		clusterManager.clearItems();
		if (mia == null) {
			mNoItems.setVisibility(View.VISIBLE);
			collapsePanel();
			return;
		}
		mNoItems.setVisibility(View.GONE);
		FarmaciaClusterItem item = new FarmaciaClusterItem(mia);
		clusterManager.addItem(item);
		if (item.getPosition() != null)
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), 17));

		showPharmacyDetails(item);
		mAdd.setText("CAMBIA FARMACIA");
		mAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), Activity_ScegliMiaFarmacia.class));
			}
		});
		mNews.setVisibility(View.VISIBLE);
		mNewsButton.setVisibility(View.VISIBLE);
		mNewsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(merqurioId.isEmpty() ? Activity_News.createIntentForFarmacia(farmaciaId)
						: Activity_News.createIntentForFarmaciaMerq(merqurioId));
			}
		});
		mSlidePanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
	}
}
