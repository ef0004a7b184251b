package it.mozart.egapp.data;

import it.mozart.egapp.localdata.Trattamento;

/**
 * FarmaciaMatch pairs a Trattamento with a route value; both are stored as given and may be null.
 */
public class FarmaciaMatch {
	private Trattamento farmacia;
	private b.a.a.b_2 route;
	public FarmaciaMatch(Trattamento farmacia, b.a.a.b_2 route) {
		this.farmacia = farmacia;
		this.route = route;
	}
	public Trattamento getFarmacia() {
		return farmacia;
	}
	public b.a.a.b_2 getRoute() {
		return route;
	}
	
}
