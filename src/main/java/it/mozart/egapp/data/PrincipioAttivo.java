package it.mozart.egapp.data;

/**
 * PrincipioAttivo entity, linked to an ATC entry through atcId. rank is a nullable Integer, so it
 * should be null-checked before being used as a sort key.
 */
public class PrincipioAttivo {

    private Long id;
    private Long atcId;
    private String name;
    private Integer rank;

    public PrincipioAttivo() {
    }

    public PrincipioAttivo(Long id, Long atcId, String name, Integer rank) {
        this.id = id;
        this.atcId = atcId;
        this.name = name;
        this.rank = rank;
    }

	public Long getId() {
		return id;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getAtcId() {
		return atcId;
	}

	public void setAtcId(Long atcId) {
		this.atcId = atcId;
	}

	public String getName() {
		return name;
	}

	public Integer getRank() {
		return rank;
	}

}
