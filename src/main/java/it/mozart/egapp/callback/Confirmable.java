/*
 * Declares one boolean query that implementers answer to say whether something is confirmed.
 */
package it.mozart.egapp.callback;

public interface Confirmable {

    public boolean isConfirmed();

}
