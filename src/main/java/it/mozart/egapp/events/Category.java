package it.mozart.egapp.events;

/**
 * Asks the drug detail's packages page to add a package (the add action on that page).
 */
public class Category {

}
