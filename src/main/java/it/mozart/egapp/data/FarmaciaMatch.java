package it.mozart.egapp.data;

import it.mozart.egapp.localdata.Trattamento;

/**
 * FarmaciaMatch pairs a Trattamento with the time of its next dose; both are stored as given and may be null.
 */
public class FarmaciaMatch {
	private Trattamento trattamento;
	private b.a.a.b_2 dose;
	public FarmaciaMatch(Trattamento trattamento, b.a.a.b_2 dose) {
		this.trattamento = trattamento;
		this.dose = dose;
	}
	public Trattamento getTrattamento() {
		return trattamento;
	}
	public b.a.a.b_2 getDose() {
		return dose;
	}
	
}
