/*
 * Holds one selectable location as a key and a display title, together with the owning activity.
 * All three values are fixed at construction.
 */
package it.mozart.egapp;

class LocationItem {
	final Activity_FarmacieLocations activity;
	private String key;
	private String title;
	
	public LocationItem(Activity_FarmacieLocations activity, String key, String title) {
		this.activity = activity;
		this.key = key;
		this.title = title;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getTitle() {
		return title;
	}

}
