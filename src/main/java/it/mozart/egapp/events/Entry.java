package it.mozart.egapp.events;

/**
 * Only one of numeroTrattamenti or data is set, chosen by constructor; the other stays null.
 */
public class Entry {

    private String text;
    private Integer numeroTrattamenti;
    private int termineId;
    private String data;

    /**
     * Leaves data null.
     */
    public Entry(int termineId, String text, Integer numeroTrattamenti) {
        this.text = text;
        this.numeroTrattamenti = numeroTrattamenti;
        this.termineId = termineId;
    }

    /**
     * Leaves numeroTrattamenti null.
     */
    public Entry(int termineId, String text, String data) {
        this.text = text;
        this.data = data;
        this.termineId = termineId;
    }

    public String getText() {
        return text;
    }


    public String getData() {
        return data;
    }

    public Integer getNumeroTrattamenti() {
        return numeroTrattamenti;
    }

    public int getTermineId() {
        return this.termineId;
    }
}
