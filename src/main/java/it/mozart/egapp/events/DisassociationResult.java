/*
 * Carries the boolean outcome of a pharmacy disassociation, which DisassociateJob posts on the
 * event bus.
 */
package it.mozart.egapp.events;

public class DisassociationResult {

    private boolean success;

    public DisassociationResult(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return this.success;
    }
}
