package it.mozart.egapp.events;

/**
 * da richiamare quando la sincronizzazione è finita
 */
public class SyncCompletedEvent {
}
