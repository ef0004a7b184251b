/*
 * Holds one recipe row: a local id, a category id, a title, a description and the steps, all
 * nullable and stored as given.
 */
package it.mozart.egapp.data;

public class Ricetta {

    private Long id;
    /**
     * A plain Long id; nothing in this class checks that the category exists.
     */
    private Long categoryId;
    private String title;
    private String description;
    /**
     * steps is one String; this class does not split it into separate steps.
     */
    private String steps;

    public Ricetta() {
    }

    /**
     * title, description and steps are three Strings in a row, so swapping any two of them still
     * compiles.
     */
    public Ricetta(Long id, Long categoryId, String title, String description, String steps) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
        this.steps = steps;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getDescription() {
		return description;
	}

	public String getSteps() {
		return steps;
	}

}
