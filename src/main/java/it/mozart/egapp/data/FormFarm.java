/*
 * Holds one pharmaceutical-form row: a local id, the formfarmId key, a display name, a reference
 * string and an image name. All fields are nullable and stored without checks.
 */
package it.mozart.egapp.data;

/**
 * FormFarm entity. nome and nomeImmagine are separate fields from formfarmId and can be set independently
 * of it.
 */
public class FormFarm {

    /**
     * Local primary key, separate from the formfarmId string key that Farmaco2.formfarmId holds.
     */
    private Long id;
    private String formfarmId;
    private String nome;
    private String riferimento;
    private String nomeImmagine;

    public FormFarm() {
    }

    /**
     * Arguments are positional and all but id are Strings, so their order must match the parameter
     * list exactly.
     */
    public FormFarm(Long id, String formfarmId, String nome, String riferimento, String nomeImmagine) {
        this.id = id;
        this.formfarmId = formfarmId;
        this.nome = nome;
        this.riferimento = riferimento;
        this.nomeImmagine = nomeImmagine;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setFormfarmId(String formfarmId) {
		this.formfarmId = formfarmId;
	}

	public String getFormfarmId() {
		return formfarmId;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	public void setRiferimento(String riferimento) {
		this.riferimento = riferimento;
	}

	public String getRiferimento() {
		return riferimento;
	}

	public void setNomeImmagine(String nomeImmagine) {
		this.nomeImmagine = nomeImmagine;
	}

	public String getNomeImmagine() {
		return nomeImmagine;
	}

}
