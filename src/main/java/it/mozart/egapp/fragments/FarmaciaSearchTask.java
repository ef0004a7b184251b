/*
 * Runs a pharmacy lookup off the UI thread and hands the results to the owning fragment by writing
 * its fields directly. doInBackground first refreshes the fragment's coordinates from its location
 * tracker. It then either runs three LIKE searches on name, city and address, or, with no text but
 * known coordinates, a nearby query plus a list of all active pharmacies. Every query keeps only
 * rows with attivo = 1 whose dataScadenzaIniziativa is not before now. onPostExecute then runs on
 * the UI thread, sets the fragment's searchMode from the query text, rebuilds the list adapter and
 * shows or hides the empty-state view.
 */
package it.mozart.egapp.fragments;

import android.location.Location;
import android.os.AsyncTask;
import android.view.View;

import org.joda.time.DateTime;
import de.greenrobot.dao.query.WhereCondition;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.FarmaciaDao;

class FarmaciaSearchTask extends AsyncTask<String, Void, Void> {
    /**
     * Saved in doInBackground and read again in onQueryFinished to choose the search mode.
     */
    private String query;

    final Fragment_Mia_Farmacia_Cambia fragment;

    FarmaciaSearchTask(Fragment_Mia_Farmacia_Cambia fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... queries) {


        FarmaciaDao farmaciaDao = DatabaseManager.getInstance().getDaoSession().getFarmaciaDao();
        // Only the first argument is used, so execute must be given at least one string or this
        // line throws.
        this.query = queries[0];
        DateTime now = new DateTime();
        //get location
        if (fragment.locationTracker.canGetLocation()) {
            Location location = fragment.locationTracker.getLocation();
            if (location != null) {
                // Coordinates are overwritten only when a fix is available; otherwise the fragment
                // keeps whatever values it already had, which may be null.
                fragment.latitude = location.getLatitude();
                fragment.longitude = location.getLongitude();
            }
        }

        // Because && binds tighter than ||, the text search runs when the query is non-empty or
        // when either coordinate is null; the nearby search runs only with a blank query and both
        // coordinates set.
        if (this.query != null && !this.query.equals("") || (fragment.latitude == null || fragment.longitude == null)) {

            // Wrapping the text in % lets LIKE match it anywhere in the column; for the query
            // "asp" the pattern is %asp%.
            String pattern = "%" + this.query + "%";

            // Find Farmacia where the ragioneSociale contains the query string
            fragment.nameResults = farmaciaDao
                    .queryBuilder()
                    .where(
                            farmaciaDao.queryBuilder().or(FarmaciaDao.Properties.ragioneSociale1.like(pattern), FarmaciaDao.Properties.ragioneSociale2.like(pattern)),
                            new WhereCondition[]{FarmaciaDao.Properties.attivo.eq(1), FarmaciaDao.Properties.dataScadenzaIniziativa.ge(now.toDate())}
                    ).listLazy();

            // listLazy returns greenDAO LazyLists, which keep a cursor open and build each entity
            // when it is first accessed.
            fragment.cityResults = farmaciaDao.queryBuilder()
                    .where(
                            FarmaciaDao.Properties.citta.like(pattern),
                            new WhereCondition[]{FarmaciaDao.Properties.attivo.eq(1), FarmaciaDao.Properties.dataScadenzaIniziativa.ge(now.toDate())}
                    )
                    .listLazy();

            fragment.addressResults = farmaciaDao.queryBuilder()
                    .where(
                            FarmaciaDao.Properties.indirizzo.like(pattern),
                            new WhereCondition[]{FarmaciaDao.Properties.attivo.eq(1), FarmaciaDao.Properties.dataScadenzaIniziativa.ge(now.toDate())}
                    )
                    .listLazy();
        } else {

            // The sine and cosine of the device position are computed once here, so the SQL only
            // multiplies them by the per-row sinLatRad, cosLatRad, cosLonRad and sinLonRad
            // columns.
            double cLat = Math.cos(Math.toRadians(fragment.latitude));
            double sLat = Math.sin(Math.toRadians(fragment.latitude));

            double cLon = Math.cos(Math.toRadians(fragment.longitude));
            double sLon = Math.sin(Math.toRadians(fragment.longitude));

            // angular distance of about 5 km on the Earth's surface
            double maxcos = Math.cos(0.0007848061528802386);

            // The expression is the spherical law of cosines, sinA·sinB + cosA·cosB·cos(lonA −
            // lonB), with the longitude term expanded as cosA·cosB + sinA·sinB; it gives the
            // cosine of the angle between device and pharmacy. A larger cosine means a smaller
            // angle, so > maxcos keeps rows inside the radius: 0.000785 rad times an Earth radius
            // of about 6371 km is about 5 km. The expiry column is compared with now in epoch
            // milliseconds, the form greenDAO stores a Date in, and LIMIT 5 caps the list at five
            // rows.
            fragment.nearbyResults = farmaciaDao.queryRaw("WHERE " + FarmaciaDao.Properties.attivo.columnName + " = 1 AND " +
                    FarmaciaDao.Properties.dataScadenzaIniziativa.columnName + " >= " + now.getMillis() +
                    " AND " + sLat + " * " + FarmaciaDao.Properties.sinLatRad.columnName + " + " + cLat + " * " + FarmaciaDao.Properties.cosLatRad.columnName + " * (" + FarmaciaDao.Properties.cosLonRad.columnName + " * " + cLon + " + " + FarmaciaDao.Properties.sinLonRad.columnName + " * " + sLon + ") > " + maxcos + " LIMIT 5", new String[0]);

            // all active pharmacies go in the second list
            fragment.cityResults = farmaciaDao.queryBuilder()
                    .where(
                            FarmaciaDao.Properties.attivo.eq(1),
                            new WhereCondition[]{FarmaciaDao.Properties.dataScadenzaIniziativa.ge(now.toDate())}
                    )
                    .listLazy();

        }
        // Results reach the fragment through its fields, not through the return value, so the Void
        // result is always null.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onQueryFinished(result);
    }

    protected void onQueryFinished(Void result) {
        // A non-empty query selects mode 2, whose sections are the name, city and address lists; a
        // null or empty query selects mode 1, whose sections are the nearby and all-active lists.
        if (query != null && !query.equals("")) {
            fragment.searchMode = 2;
        } else {
            fragment.searchMode = 1;
        }
        // The list is reset and given a new adapter so its sections are rebuilt from the fields
        // written in doInBackground.
        fragment.mList.reset();
        fragment.mList.setAdapter(new FarmaciaSectionAdapter(fragment));
        
        if (fragment.searchMode == 1) {
            // The empty-state view is shown only when every list used by the current mode is
            // empty.
            if (fragment.nearbyResults.size() == 0 && fragment.cityResults.size() == 0) {
                fragment.mNoItems.setVisibility(View.VISIBLE);
            } else {
                fragment.mNoItems.setVisibility(View.GONE);
            }
        } else {
            if (fragment.nameResults.size() == 0 && fragment.cityResults.size() == 0 && fragment.addressResults.size() == 0) {
                fragment.mNoItems.setVisibility(View.VISIBLE);
            } else {
                fragment.mNoItems.setVisibility(View.GONE);
            }

        }
    }


}
