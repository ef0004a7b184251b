package it.mozart.egapp.events;

public class RegistrationState {

    private String value;
    private boolean enabled;

    /**
     * Both values are fixed at construction; the class offers no setters.
     */
    public RegistrationState(String value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public String getValue() {
        return this.value;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
