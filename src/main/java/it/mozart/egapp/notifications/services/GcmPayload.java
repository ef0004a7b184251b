/*
 * Package-private holder for the fields parsed from one push message.
 */
package it.mozart.egapp.notifications.services;

class GcmPayload {
    public long pharmacyId;
    public String merqurioId;
    public String message;
}
