package it.mozart.egapp.data;

import it.mozart.egapp.localdata.Trattamento;
import org.joda.time.DateTime;

/**
 * FarmaciaMatch pairs a Trattamento with a route value; both are stored as given and may be null.
 */
public class FarmaciaMatch {
	private Trattamento farmacia;
	private DateTime route;
	public FarmaciaMatch(Trattamento farmacia, DateTime route) {
		this.farmacia = farmacia;
		this.route = route;
	}
	public Trattamento getFarmacia() {
		return farmacia;
	}
	public DateTime getRoute() {
		return route;
	}
	
}
