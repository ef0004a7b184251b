/*
 * Holds only a Long id, which stays null until it is set through the constructor or setId.
 */
package it.mozart.egapp.localdata;

public class HistoryGarzantina {

    private Long id;

    public HistoryGarzantina() {}

    public HistoryGarzantina(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
