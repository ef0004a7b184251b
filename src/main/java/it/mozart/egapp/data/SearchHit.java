package it.mozart.egapp.data;
import org.joda.time.DateTime;

/**
 * trattamentoId is a primitive long, so it is never null, unlike the Double fields of the
 * entities.
 */
public class SearchHit {
	private DateTime dose;
	private String farmacoId;
	private long trattamentoId;
	private String descrizione;
	public SearchHit(DateTime dose, String farmacoId, long trattamentoId, String descrizione) {
		this.dose = dose;
		this.farmacoId = farmacoId;
		this.trattamentoId = trattamentoId;
		this.descrizione = descrizione;
	}
	public DateTime getDose() {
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
