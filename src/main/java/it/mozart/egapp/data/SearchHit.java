package it.mozart.egapp.data;
import org.joda.time.DateTime;

/**
 * distanceMeters is a primitive long, so it is never null, unlike the Double fields of the
 * entities.
 */
public class SearchHit {
	private DateTime location;
	private String title;
	private long distanceMeters;
	private String snippet;
	public SearchHit(DateTime location, String title, long distanceMeters, String snippet) {
		this.location = location;
		this.title = title;
		this.distanceMeters = distanceMeters;
		this.snippet = snippet;
	}
	public DateTime getLocation() {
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
