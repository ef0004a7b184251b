package it.mozart.egapp.events;

/**
 * Asks the therapy assistant to remove the box whose context menu is open (its delete item).
 */
public class Notification {

}
