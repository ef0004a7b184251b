package it.mozart.egapp.events;

/**
 * Asks the therapy assistant to change the expiry date of the box whose context menu is open
 * (its edit item).
 */
public class Merchant {

}
