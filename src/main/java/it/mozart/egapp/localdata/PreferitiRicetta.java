/*
 * Holds only a Long id, given through the constructor or setId and null otherwise.
 */
package it.mozart.egapp.localdata;

public class PreferitiRicetta {

    private Long id;

    public PreferitiRicetta() {}

    public PreferitiRicetta(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
