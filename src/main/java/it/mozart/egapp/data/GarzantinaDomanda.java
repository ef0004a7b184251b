/*
 * Holds one question and answer entry with its category id and a glossary flag; every field is
 * nullable and stored as given.
 */
package it.mozart.egapp.data;

public class GarzantinaDomanda {

    private Long id;
    /**
     * A plain Long id; nothing in this class checks that a category with that id exists.
     */
    private Long categoryId;
    private String question;
    private String answer;
    private Boolean isGlossario;

    public GarzantinaDomanda() {
    }

    /**
     * question comes before answer; both are Strings, so passing them in the wrong order still
     * compiles.
     */
    public GarzantinaDomanda(Long id, Long categoryId, String question, String answer, Boolean isGlossario) {
        this.id = id;
        this.categoryId = categoryId;
        this.question = question;
        this.answer = answer;
        this.isGlossario = isGlossario;
    }

	public Long getId() {
		return id;
	}

	public void setIsGlossario(Boolean isGlossario) {
		this.isGlossario = isGlossario;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * isGlossario is a Boolean, so null is possible and it is distinct from false.
	 */
	public Boolean getIsGlossario() {
		return isGlossario;
	}

}
