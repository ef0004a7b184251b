/*
 * Plain holder for one prescription-type row; TipoRicettaDao fills it through the three-argument
 * constructor and sets its id after an insert.
 */
package it.mozart.egapp.data;

/**
 * Prescription type, stored by TipoRicettaDao: the server's id (TIPORICETTA_ID) and its name.
 */
public class TipoRicetta {

    /**
     * Null until the row is inserted; the DAO then stores SQLite's row id here.
     */
    private Long id;
    private String tipoRicettaId;
    private String nome;

    public TipoRicetta() {
    }

    public TipoRicetta(Long id, String tipoRicettaId, String nome) {
        this.id = id;
        this.tipoRicettaId = tipoRicettaId;
        this.nome = nome;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTipoRicettaId() {
		return tipoRicettaId;
	}

	public void setTipoRicettaId(String tipoRicettaId) {
		this.tipoRicettaId = tipoRicettaId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
