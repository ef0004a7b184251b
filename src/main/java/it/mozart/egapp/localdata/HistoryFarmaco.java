/*
 * Holds an id and a date. The date is set only through the two-argument constructor, while the id
 * can be assigned later through setId.
 */
package it.mozart.egapp.localdata;

import java.util.Date;

public class HistoryFarmaco {

    private Long id;
    private Date date;

    public HistoryFarmaco() {}

    public HistoryFarmaco(Long id, Date date) {
        this.id = id;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }
}
