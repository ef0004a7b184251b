package it.mozart.egapp.data;

/**
 * PrincipioAttivo entity, identified by the server's pattivoId. numFarmaci is a nullable Integer, so it
 * should be null-checked before being used as a sort key.
 */
public class PrincipioAttivo {

    private Long id;
    private Long pattivoId;
    private String name;
    private Integer numFarmaci;

    public PrincipioAttivo() {
    }

    public PrincipioAttivo(Long id, Long pattivoId, String name, Integer numFarmaci) {
        this.id = id;
        this.pattivoId = pattivoId;
        this.name = name;
        this.numFarmaci = numFarmaci;
    }

	public Long getId() {
		return id;
	}

	public void setNumFarmaci(Integer numFarmaci) {
		this.numFarmaci = numFarmaci;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getPattivoId() {
		return pattivoId;
	}

	public void setPattivoId(Long pattivoId) {
		this.pattivoId = pattivoId;
	}

	public String getName() {
		return name;
	}

	public Integer getNumFarmaci() {
		return numFarmaci;
	}

}
