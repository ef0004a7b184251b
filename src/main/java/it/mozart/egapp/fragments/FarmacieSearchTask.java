package it.mozart.egapp.fragments;

import android.os.AsyncTask;
import de.greenrobot.event.EventBus;

import com.github.mrengineer13.snackbar.SnackBar;

class FarmacieSearchTask extends AsyncTask<String, Void, Void> {
    final Fragment_Farmacie farmacieFragment;
    private boolean failed;

    FarmacieSearchTask(Fragment_Farmacie farmacieFragment) {
        this.farmacieFragment = farmacieFragment;
    }

    /**
     * Runs off the main thread. An empty place key means the search starts from the device's own
     * position.
     */
    @Override
    protected Void doInBackground(String... placeKeys) {
        if (!placeKeys[0].equals("")) {
            // When the lookup returns non-null, an error is shown (on the main thread, after this
            // returns) and no loaded event is posted.
            if (farmacieFragment.locatePlace(placeKeys[0]) != null) {
                failed = true;
                return null;
            }
        } else {
            farmacieFragment.searchLat = farmacieFragment.myLat;
            farmacieFragment.searchLng = farmacieFragment.myLng;
        }

        EventBus.getDefault().post(new FarmacieLoadedEvent(farmacieFragment));

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (failed) {
            farmacieFragment.mLoading.hide();
            new SnackBar.Builder(farmacieFragment.getActivity())
                    .withMessage("Errore di connessione")
                    .withActionMessage("NASCONDI")
                    .withStyle(SnackBar.Style.ALERT).show();
        }
    }
}
