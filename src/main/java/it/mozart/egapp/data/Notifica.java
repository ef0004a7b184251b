package it.mozart.egapp.data;

import java.util.Date;

/**
 * Notifica entity. referenceId points to a related record as a plain id, and date can be null.
 */
public class Notifica {

    private Long id;
    private Long referenceId;
    private String title;
    private String body;
    private java.util.Date date;

    public Notifica() {
    }

    /**
     * The Date is stored by reference, so changing it from outside also changes this notification.
     */
    public Notifica(Long id, Long referenceId, String title, String body, java.util.Date date) {
        this.id = id;
        this.referenceId = referenceId;
        this.title = title;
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

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Long referenceId) {
		this.referenceId = referenceId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public Date getDate() {
		return date;
	}

}
