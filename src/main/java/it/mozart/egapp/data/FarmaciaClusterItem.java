package it.mozart.egapp.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * FarmaciaClusterItem takes the pharmacy fields through the Farmacia copy constructor, so
 * distance, rating, score and averagePrice are left null.
 */
public class FarmaciaClusterItem extends Farmacia implements ClusterItem {

    private LatLng position;

    public FarmaciaClusterItem(Farmacia farmacia) {
        super(farmacia);
        // If either coordinate is null, unboxing it throws and the catch leaves position null.
        try{
            this.position = new LatLng(farmacia.getLatitude(), farmacia.getLongitude());
        }catch (Exception e){
            // no coordinates: position stays null
        }
    }

    /**
     * This can return null for a pharmacy that has no coordinates.
     */
    @Override
    public LatLng getPosition() {
        return position;
    }
}
