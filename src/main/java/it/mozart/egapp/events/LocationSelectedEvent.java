package it.mozart.egapp.events;

/**
 * A place chosen on the location screen: its Places key (empty for the device's own position)
 * and the title shown for it.
 */
public class LocationSelectedEvent {

    private String key;
    private String title;

    public LocationSelectedEvent(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.title;
    }
}
