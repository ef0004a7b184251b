package it.mozart.egapp.data;

/**
 * GarzantinaIndice entity, holding an index term and its pageNumber; pageNumber may be null.
 */
public class GarzantinaIndice {

    private Long id;
    private String term;
    private Integer pageNumber;

    public GarzantinaIndice() {
    }

    public GarzantinaIndice(Long id, String term, Integer pageNumber) {
        this.id = id;
        this.term = term;
        this.pageNumber = pageNumber;
    }

	public Long getId() {
		return id;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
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

	public Integer getPageNumber() {
		return pageNumber;
	}

}
