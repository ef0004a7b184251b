/*
 * Runnable that, when run, replaces the main_fragment container of the stored fragment's activity
 * with a new FarmacoBarcodeFragment, adding the change to the back stack.
 */
package it.mozart.egapp.fragments;

import it.eglab.egapp.R;
import it.mozart.egapp.navigation.FragmentNavigator;

class BarcodeScannerOpener implements Runnable {
    final Fragment_Farmaci fragment;

    BarcodeScannerOpener(Fragment_Farmaci caller) {
        fragment = caller;
    }

    @Override
    public void run() {
        FragmentNavigator.replaceFragmentWithBackStack(fragment.getActivity(), new FarmacoBarcodeFragment(), R.id.main_fragment);
    }
}
