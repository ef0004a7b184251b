/*
 * Scans CODE_39 barcodes with a ZXing camera view and opens the detail screen for the drug whose
 * id the code encodes. handleResult turns the barcode text into a number with decodeCode39 in base
 * 32, pads it to nine digits and looks it up through FarmacoDao. It then either starts
 * Activity_FarmacoDetail or shows a not-found snackbar. The camera starts in onResume and stops in
 * onPause, and handleResult restarts it after each scan. Flash and autofocus settings survive
 * recreation through the saved instance state.
 */
package it.mozart.egapp.fragments;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.github.mrengineer13.snackbar.SnackBar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmacoDetail;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class FarmacoBarcodeFragment extends Fragment implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    private boolean flash;
    private boolean autoFocus;

    // Reads the input as a number in the given base, each character's digit value being its position in the alphabet below
    public static long decodeCode39(String input, int base) {
        String alphabet = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";

        // Example in base 32: "1B" gives 1×32 + 10 = 42, since B sits at index 10. A character
        // outside the alphabet has index -1 and subtracts its place value.
        long value = 0;

        int exponent = input.length();
        for (char ch : input.toCharArray()) {
            exponent--;
            // Math.pow returns a double, and the compound += narrows the sum back to long.
            value += alphabet.indexOf(ch) * Math.pow(base, exponent);
        }
        return value;
    }

    /**
     * Limits the scanner to CODE_39 and does nothing while scannerView is null; onCreateView calls
     * it right after creating the view.
     */
    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		formats.add(BarcodeFormat.CODE_39);

        if(scannerView != null) {
            scannerView.setFormats(formats);
        }
    }

    /**
     * Called for each decoded barcode. Any exception is only logged, and the scanner is re-armed
     * for the next barcode either way.
     */
    @Override
    public void handleResult(Result result) {
        try {
            // Plays the default notification sound as scan feedback.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity().getApplicationContext(), notification);
            // A device without a notification sound has no ringtone to play
            if (ringtone != null) ringtone.play();
            Log.d("BARCODE", "Code: " + result.getText() + ", FarmacoCode: " + decodeCode39(result.getText(), 32));
            System.out.println(decodeCode39(result.getText(), 32));

            // Example: a decoded 42 has two digits and is padded to "000000042". A value with ten
            // or more digits keeps its length, because %09d only pads.
            String farmacoId = String.valueOf(decodeCode39(result.getText(), 32));

            if(farmacoId.length() != 9) {
                farmacoId = String.format("%09d", Long.parseLong(farmacoId));
            }
            // The padded id is matched against farmacoId with LIKE, and unique() returns null when
            // no row matches.
            Farmaco2 farmaco = (Farmaco2) DatabaseManager.getInstance().getDaoSession().getFarmacoDao().queryBuilder()
                    .where(FarmacoDao.Properties.farmacoId.like(farmacoId)).unique();

            if(farmaco != null) {
                Intent intent = Activity_FarmacoDetail.createIntent(farmacoId);
                startActivity(intent);
            } else {
                new SnackBar.Builder(getActivity())
                        .withMessage("Farmaco non trovato.")
                        .withActionMessage("NASCONDI")
                        .withStyle(SnackBar.Style.ALERT)
                        .show();
            }

            // Restarts the camera so the next barcode can be scanned.
            scannerView.startCamera();
        } catch ( Exception e ) {
            e.printStackTrace();
            scannerView.startCamera();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Existing items are cleared first, so only the items of menu_farmaci_barcode remain.
        menu.clear();
        menuInflater.inflate(R.menu.menu_farmaci_barcode, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scannerView = new ZXingScannerView(getActivity());   // Programmatically initialize the scanner view
        // Restored flags fall back to flash off and autofocus on, the same values as a fresh
        // start.
        if(savedInstanceState != null) {
            flash = savedInstanceState.getBoolean("FLASH_STATE", false);
            autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
        } else {
            flash = false;
            autoFocus = true;
        }
        setHasOptionsMenu(true);

        setupFormats();
        // Posting runs the title change later on the UI thread, after this method has returned.
        scannerView.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setToolbarTitleColor("Inquadrare il codice a barre", null);
                }
            }
        });


        return scannerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof BaseActivity) {
            // Return default view naming
            ((BaseActivity) getActivity()).setToolbarTitleColor("Farmaci", null);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // action_lista leaves the scanner by acting as a back press.
            case R.id.action_lista:
                getActivity().onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startCamera in onResume, so the camera runs only while the fragment is
        // resumed.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on each resume before the camera starts, and flash and
        // autofocus are applied once it is running.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        scannerView.setFlash(flash);
        scannerView.setAutoFocus(autoFocus);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // These keys must match the ones read in onCreateView.
        state.putBoolean("FLASH_STATE", flash);
        state.putBoolean("AUTO_FOCUS_STATE", autoFocus);
    }
}
