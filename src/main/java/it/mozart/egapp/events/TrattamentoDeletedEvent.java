package it.mozart.egapp.events;

/**
 * Posted when a treatment has been deleted; the therapy assistant reloads.
 */
public class TrattamentoDeletedEvent {

}
