package it.mozart.egapp.data;

/**
 * Ditta entity. All fields are wrapper types, so null stands for a value not set, and a null id is
 * allowed before the row is stored.
 */
public class Ditta {

    private Long id;
    private String name;
    private String description;
    private Integer priority;

    public Ditta() {
    	
    }

    public Ditta(Long id, String name, String description, Integer priority) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.priority = priority;
    }

	public Long getId() {
		return id;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public Integer getPriority() {
		return priority;
	}

}
