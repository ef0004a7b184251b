/*
 * Holds one index term with a local id and a count of questions, all nullable.
 */
package it.mozart.egapp.data;

/**
 * GarzantinaIndice entity, holding an index term and its numDomande; numDomande may be null.
 */
public class GarzantinaIndice {

    private Long id;
    /**
     * term is stored as given, with no trimming or case change.
     */
    private String term;
    private Integer numDomande;

    public GarzantinaIndice() {
    }

    public GarzantinaIndice(Long id, String term, Integer numDomande) {
        this.id = id;
        this.term = term;
        this.numDomande = numDomande;
    }

	public Long getId() {
		return id;
	}

	public void setNumDomande(Integer numDomande) {
		this.numDomande = numDomande;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getTerm() {
		return term;
	}

	public Integer getNumDomande() {
		return numDomande;
	}

}
