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
     * priority last.
     */
    public FarmaciaPreferita(Long id, String name, String address, String city, String province, String postalCode, String phone, String fax, String email, String website, String openingHours, Double latitude, Double longitude, String notes, String description, java.util.Date updatedAt, Double distance, Double rating, Double score, Double averagePrice, Integer priority) {
        super(id, name, address, city, province, postalCode, phone, fax, email, website, openingHours, latitude, longitude, notes, description, updatedAt, distance, rating, score, averagePrice, priority);
    }



}
