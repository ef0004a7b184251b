package it.mozart.egapp.data;

/**
 * A treatment id with the name shown for it.
 */
public class KeyValue {
	private long key;
	private String value;
	public KeyValue(long key, String value) {
		this.key = key;
		this.value = value;
	}
	public long getKey() {
		return key;
	}
	public String getValue() {
		return value;
	}
}
