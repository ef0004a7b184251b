package it.mozart.egapp.data;

/**
 * GarzantinaDomanda entity. categoryId links a question to its category as a plain id.
 */
public class GarzantinaDomanda {

    private Long id;
    private Long categoryId;
    private String question;
    private String answer;
    private Boolean enabled;

    public GarzantinaDomanda() {
    }

    public GarzantinaDomanda(Long id, Long categoryId, String question, String answer, Boolean enabled) {
        this.id = id;
        this.categoryId = categoryId;
        this.question = question;
        this.answer = answer;
        this.enabled = enabled;
    }

	public Long getId() {
		return id;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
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
	 * enabled is a Boolean, so null is possible and it is distinct from false.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

}
