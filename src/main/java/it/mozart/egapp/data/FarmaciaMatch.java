package it.mozart.egapp.data;

import it.mozart.egapp.localdata.Trattamento;
import org.joda.time.DateTime;

/**
 * FarmaciaMatch pairs a Trattamento with the time of its next dose; both are stored as given and may be null.
 */
public class FarmaciaMatch {
	private Trattamento trattamento;
	private DateTime dose;
	public FarmaciaMatch(Trattamento trattamento, DateTime dose) {
		this.trattamento = trattamento;
		this.dose = dose;
	}
	public Trattamento getTrattamento() {
		return trattamento;
	}
	public DateTime getDose() {
		return dose;
	}
	
}
