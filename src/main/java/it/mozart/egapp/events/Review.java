package it.mozart.egapp.events;

/**
 * Asks the drug detail's packages page to change the expiry date of the package whose context
 * menu is open (its edit item).
 */
public class Review {

}
