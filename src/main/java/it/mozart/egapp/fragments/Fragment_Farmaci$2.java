package it.mozart.egapp.fragments;

import it.eglab.egapp.R;
import it.mozart.egapp.navigation.FragmentNavigator;

class Fragment_Farmaci$2 implements Runnable {
    final Fragment_Farmaci fragment;

    Fragment_Farmaci$2(Fragment_Farmaci caller) {
        fragment = caller;
    }

    @Override
    public void run() {
        // Uses getActivity at the time the runnable runs, which could be null if the fragment is
        // already detached.
        FragmentNavigator.replaceFragmentWithBackStack(fragment.getActivity(), new FarmacoBarcodeFragment(), R.id.main_fragment);
    }
}
