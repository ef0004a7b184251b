package it.mozart.egapp.data;

/**
 * FormFarm entity. code and shortName are separate fields from name and can be set independently
 * of it.
 */
public class FormFarm {

    private Long id;
    private String name;
    private String code;
    private String description;
    private String shortName;

    public FormFarm() {
    }

    /**
     * All arguments are optional wrappers; id may be null until the row is stored.
     */
    public FormFarm(Long id, String name, String code, String description, String shortName) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description = description;
        this.shortName = shortName;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getShortName() {
		return shortName;
	}

}
