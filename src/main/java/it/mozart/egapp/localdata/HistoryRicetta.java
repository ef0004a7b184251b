package it.mozart.egapp.localdata;

import java.util.Date;

/**
 * Id stays null until assigned after insert; farmacoId and date are set only through the constructor.
 */
public class HistoryRicetta {

    private Long id;
    private String farmacoId;
    private Date date;

    public HistoryRicetta() {}

    public HistoryRicetta(Long id, String farmacoId, Date date) {
        this.id = id;
        this.farmacoId = farmacoId;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFarmacoId() {
        return farmacoId;
    }

    public Date getDate() {
        return date;
    }
}
