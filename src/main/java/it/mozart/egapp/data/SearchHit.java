package it.mozart.egapp.data;

/**
 * trattamentoId is a primitive long, so it is never null, unlike the Double fields of the
 * entities.
 */
public class SearchHit {
	private b.a.a.b_2 dose;
	private String farmacoId;
	private long trattamentoId;
	private String descrizione;
	public SearchHit(b.a.a.b_2 dose, String farmacoId, long trattamentoId, String descrizione) {
		this.dose = dose;
		this.farmacoId = farmacoId;
		this.trattamentoId = trattamentoId;
		this.descrizione = descrizione;
	}
	public b.a.a.b_2 getDose() {
		return dose;
	}
	public String getFarmacoId() {
		return farmacoId;
	}
	public long getTrattamentoId() {
		return trattamentoId;
	}
	public String getDescrizione() {
		return descrizione;
	}
	
	
}
