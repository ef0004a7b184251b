/*
 * Holds one record's id, name, ordine and numRicette, set through the four-argument constructor or
 * the setters. The no-argument constructor leaves every field null.
 */
package it.mozart.egapp.data;

/**
 * Recipe category, stored by CategoriaRicettaDao: name, display order (ordine) and number of
 * recipes (numRicette).
 */
public class Farmaco {

    /**
     * Null until a value is given; the getters return the boxed values unchanged.
     */
    private Long id;
    private String name;
    private Integer ordine;
    private Integer numRicette;

    public Farmaco() {
    }

    public Farmaco(Long id, String name, Integer ordine, Integer numRicette) {
        this.id = id;
        this.name = name;
        this.ordine = ordine;
        this.numRicette = numRicette;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getOrdine() {
		return ordine;
	}

	public void setOrdine(Integer ordine) {
		this.ordine = ordine;
	}

	public Integer getNumRicette() {
		return numRicette;
	}

	public void setNumRicette(Integer numRicette) {
		this.numRicette = numRicette;
	}

}
