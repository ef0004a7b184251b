package it.mozart.egapp.data;

/**
 * distanceMeters is a primitive long, so it is never null, unlike the Double fields of the
 * entities.
 */
public class SearchHit {
	private b.a.a.b_2 location;
	private String title;
	private long distanceMeters;
	private String snippet;
	public SearchHit(b.a.a.b_2 location, String title, long distanceMeters, String snippet) {
		this.location = location;
		this.title = title;
		this.distanceMeters = distanceMeters;
		this.snippet = snippet;
	}
	public b.a.a.b_2 getLocation() {
		return location;
	}
	public String getTitle() {
		return title;
	}
	public long getDistanceMeters() {
		return distanceMeters;
	}
	public String getSnippet() {
		return snippet;
	}
	
	
}
