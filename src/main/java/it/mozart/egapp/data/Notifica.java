/*
 * Holds one notification row: a local id, the id of a pharmacy, the pharmacy's merqurioId, a text
 * body and a date, all nullable.
 */
package it.mozart.egapp.data;

import java.util.Date;

/**
 * Notifica entity. farmaciaId points to a pharmacy as a plain id, and date can be null.
 */
public class Notifica {

    private Long id;
    private Long farmaciaId;
    /**
     * The same kind of String key as Farmacia.merqurioId, stored beside the Long farmaciaId.
     */
    private String merqurioId;
    private String body;
    private java.util.Date date;

    public Notifica() {
    }

    /**
     * The date argument is stored by reference, so a later change to that Date object also changes
     * this entity.
     */
    public Notifica(Long id, Long farmaciaId, String merqurioId, String body, java.util.Date date) {
        this.id = id;
        this.farmaciaId = farmaciaId;
        this.merqurioId = merqurioId;
        this.body = body;
        this.date = date;
    }

	public Long getId() {
		return id;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMerqurioId(String merqurioId) {
		this.merqurioId = merqurioId;
	}

	public Long getFarmaciaId() {
		return farmaciaId;
	}

	public void setFarmaciaId(Long farmaciaId) {
		this.farmaciaId = farmaciaId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getMerqurioId() {
		return merqurioId;
	}

	public String getBody() {
		return body;
	}

	public Date getDate() {
		return date;
	}

}
