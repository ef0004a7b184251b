package it.mozart.egapp.events;

/**
 * Posted when a treatment has been saved.
 */
public class Pharmacy {

}
