/*
 * Wraps one long timestamp value that is supplied at construction.
 */
package it.mozart.egapp.events;

public class Timestamp {

    private long timestamp;

    public Timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
