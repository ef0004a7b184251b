/*
 * Three kinds of health facility, as listed.
 */
package it.mozart.egapp.data;

public enum FacilityType {
	FARMACIA,
	PRONTOSOCCORSO,
	GUARDIAMEDICA;
}
