/*
 * Holds one company row: its local id, the dittaId key, the name and a count of drugs, all
 * nullable and set through the constructor or the setters.
 */
package it.mozart.egapp.data;

public class Ditta {

    private Long id;
    private String dittaId;
    private String nome;
    /**
     * numFarmaci is an Integer and may be null; callers that unbox it must check for null first.
     */
    private Integer numFarmaci;

    public Ditta() {
    	
    }

    public Ditta(Long id, String dittaId, String nome, Integer numFarmaci) {
        this.id = id;
        this.dittaId = dittaId;
        this.nome = nome;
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

	public void setDittaId(String dittaId) {
		this.dittaId = dittaId;
	}

	public String getDittaId() {
		return dittaId;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	public Integer getNumFarmaci() {
		return numFarmaci;
	}

}
