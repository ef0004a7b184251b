package it.mozart.egapp.data;

/**
 * A place of the on-duty map: a pharmacy, a first aid or a medical guard, with its position and
 * whether it is open now. farmaciaId is set (as text) for the pharmacies of the app's own list
 * and null or "null" for the others; merqurioId identifies a pharmacy on the on-duty service.
 */
public class Pharmacy {

    private String name;
    private FacilityType type;
    private double latitude;
    private double longitude;
    private String farmaciaId;
    private String merqurioId;
    private boolean open;

    public Pharmacy(String name, FacilityType type, double latitude, double longitude, String farmaciaId, String merqurioId, boolean open) {
        this.name = name;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.farmaciaId = farmaciaId;
        this.merqurioId = merqurioId;
        this.open = open;
    }

    public String getName() {
        return name;
    }

    public FacilityType getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFarmaciaId() {
        return farmaciaId;
    }

    public String getMerqurioId() {
        return merqurioId;
    }

    public boolean isOpen() {
        return open;
    }
}
