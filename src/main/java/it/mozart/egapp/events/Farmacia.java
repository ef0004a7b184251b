package it.mozart.egapp.events;

/**
 * Asks the drug detail's packages page to remove the package whose context menu is open (its
 * delete item).
 */
public class Farmacia {

}
