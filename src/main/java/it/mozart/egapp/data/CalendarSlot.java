package it.mozart.egapp.data;

/**
 * A mark on the calendar's hour line: its label, its position as a fraction of the line's height,
 * and whether it is a dose time.
 */
public class CalendarSlot {
	private String label;
	private double position;
	private boolean event;
	public CalendarSlot(String label, double position, boolean event) {
		this.label = label;
		this.position = position;
		this.event = event;
	}
	public String getLabel() {
		return label;
	}
	public double getPosition() {
		return position;
	}
	public void setPosition(double position) {
		this.position = position;
	}
	public boolean isEvent() {
		return event;
	}
}
