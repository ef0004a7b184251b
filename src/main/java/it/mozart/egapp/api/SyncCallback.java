/*
 * Declares four lifecycle hooks: start, success, error with its cause, and finish.
 */
package it.mozart.egapp.api;

public interface SyncCallback {
    void onStart();
    void onSuccess();
    void onError(Throwable t);
    void onFinish();
}
