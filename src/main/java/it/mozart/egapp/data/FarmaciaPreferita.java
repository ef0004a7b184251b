package it.mozart.egapp.data;

/**
 * FarmaciaPreferita has the same fields as Farmacia, and it is registered with a separate DAO in
 * DaoSession.
 */
public class FarmaciaPreferita extends  Farmacia{

    public FarmaciaPreferita() {
    }

    /** The favourite kept for a pharmacy of the list, with its fields. */
    public FarmaciaPreferita(Farmacia farmacia) {
        super(farmacia);
    }

    /**
     * Passes all the arguments through to the Farmacia constructor in the same order, with
     * attivo last.
     */
    public FarmaciaPreferita(Long id, String merqurioId, String email, String codiceSap, String ragioneSociale1, String ragioneSociale2, String responsabile, String indirizzo, String codiceProvincia, String cap, String citta, Double latitude, Double longitude, String telefono, String fax, java.util.Date dataScadenzaIniziativa, Double sinLatRad, Double sinLonRad, Double cosLatRad, Double cosLonRad, Integer attivo) {
        super(id, merqurioId, email, codiceSap, ragioneSociale1, ragioneSociale2, responsabile, indirizzo, codiceProvincia, cap, citta, latitude, longitude, telefono, fax, dataScadenzaIniziativa, sinLatRad, sinLonRad, cosLatRad, cosLonRad, attivo);
    }



}
