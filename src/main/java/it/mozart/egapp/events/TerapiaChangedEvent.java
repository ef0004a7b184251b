package it.mozart.egapp.events;

/**
 * Posted when boxes or treatments have changed; the therapy assistant reloads its boxes and
 * calendar.
 */
public class TerapiaChangedEvent {

}
