package it.mozart.egapp.events;

/**
 * Only one of number or code is set, chosen by constructor; the other stays null.
 */
public class Entry {

    private String text;
    private Integer number;
    private int type;
    private String code;

    /**
     * Leaves code null.
     */
    public Entry(int type, String text, Integer number) {
        this.text = text;
        this.number = number;
        this.type = type;
    }

    /**
     * Leaves number null.
     */
    public Entry(int type, String text, String code) {
        this.text = text;
        this.code = code;
        this.type = type;
    }

    public String getText() {
        return text;
    }


    public String getCode() {
        return code;
    }

    public Integer getNumber() {
        return number;
    }

    public int getType() {
        return this.type;
    }
}
