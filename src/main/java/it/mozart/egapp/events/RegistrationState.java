/*
 * Holds a tag string and a slider flag, both set once in the constructor and readable only through
 * getters.
 */
package it.mozart.egapp.events;

public class RegistrationState {

    private String tag;
    private boolean withSlider;

    public RegistrationState(String tag, boolean withSlider) {
        this.tag = tag;
        this.withSlider = withSlider;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean getWithSlider() {
        return this.withSlider;
    }
}
