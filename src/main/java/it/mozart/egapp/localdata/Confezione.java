/*
 * Plain value holder for an id, a name, a date and a farmacoId. The four-argument constructor
 * fills all of them at once; the no-argument constructor leaves them null, and afterwards only the
 * id and the date can be given values, through their setters.
 */
package it.mozart.egapp.localdata;

import java.util.Date;

public class Confezione {

    private Long id;
    private String name;
    private Date date;
    private String farmacoId;

    public Confezione() {
    }

    public Confezione(Long id, String name, Date date, String farmacoId) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.farmacoId = farmacoId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Only date has a setter; name and farmacoId are set only through the constructor.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public String getFarmacoId() {
        return farmacoId;
    }
}
