package it.mozart.egapp.events;

/**
 * Empty class with no fields or methods; instances carry no data.
 */
public class TerapiaChangedEvent {

}
