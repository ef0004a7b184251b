package it.mozart.egapp.events;

/**
 * Empty class with no fields or methods, so instances carry no data.
 */
public class Pharmacy {

}
