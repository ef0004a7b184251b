package it.mozart.egapp.events;

/**
 * Asks the drug detail's treatments page to add a treatment (the add action on that page).
 */
public class Tag {

}
