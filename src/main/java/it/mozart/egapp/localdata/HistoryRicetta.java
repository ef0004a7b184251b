package it.mozart.egapp.localdata;

import java.util.Date;

/**
 * Id stays null until assigned after insert; text and date are set only through the constructor.
 */
public class HistoryRicetta {

    private Long id;
    private String text;
    private Date date;

    public HistoryRicetta() {}

    public HistoryRicetta(Long id, String text, Date date) {
        this.id = id;
        this.text = text;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }
}
