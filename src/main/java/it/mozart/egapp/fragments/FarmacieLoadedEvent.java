/*
 * Event carrying a Fragment_Farmacie, posted once its search lookup succeeds.
 */
package it.mozart.egapp.fragments;

class FarmacieLoadedEvent {
    final Fragment_Farmacie farmacieFragment;

    FarmacieLoadedEvent(Fragment_Farmacie farmacieFragment) {
        this.farmacieFragment = farmacieFragment;
    }
}
