package it.mozart.egapp.events;

public class Vote {
    private String text;
    private int frequenzaId;
    private int volte;
    private int giorni;
    private String orari;


    /**
     * Argument order is frequenzaId, giorni, volte, not the field order; swapping giorni and volte
     * compiles silently.
     */
    public Vote(String text, int frequenzaId, int giorni, int volte, String orari) {
        this.text = text;
        this.volte = volte;
        this.giorni = giorni;
        this.orari = orari;
        this.frequenzaId = frequenzaId;
    }

    public int getVolte() {
        return this.volte;
    }

    public int getGiorni() {
        return this.giorni;
    }

    public String getText() {
        return text;
    }

    public String getOrari() {
        return orari;
    }

    public int getFrequenzaId() {
        return frequenzaId;
    }
}
