package it.mozart.egapp.data;

/**
 * ATC class, stored by AtcDao: label is the ATC code (ATC_ID), code its description
 * (DESCRIZIONE) and description its colour (COLORE, a "#rrggbb" string).
 */
public class GarzantinaCategoria {

    private Long id;
    private String label;
    private String code;
    private String description;

    public GarzantinaCategoria() {
    }

    public GarzantinaCategoria(Long id, String label, String code, String description) {
        this.id = id;
        this.label = label;
        this.code = code;
        this.description = description;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
