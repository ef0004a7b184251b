package it.mozart.egapp.data;

/**
 * ATC class, stored by AtcDao: atcId is the ATC code (ATC_ID), descrizione its description
 * (DESCRIZIONE) and colore its colour (COLORE, a "#rrggbb" string).
 */
public class GarzantinaCategoria {

    private Long id;
    private String atcId;
    private String descrizione;
    private String colore;

    public GarzantinaCategoria() {
    }

    public GarzantinaCategoria(Long id, String atcId, String descrizione, String colore) {
        this.id = id;
        this.atcId = atcId;
        this.descrizione = descrizione;
        this.colore = colore;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAtcId() {
		return atcId;
	}

	public void setAtcId(String atcId) {
		this.atcId = atcId;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getColore() {
		return colore;
	}

	public void setColore(String colore) {
		this.colore = colore;
	}

}
