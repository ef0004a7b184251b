/*
 * Holds one link row made of its own id, an indexId and a questionId, all nullable Longs. A term
 * tied to several questions therefore takes several rows.
 */
package it.mozart.egapp.data;

public class GarzantinaIndiceDomanda {

    private Long id;
    private Long indexId;
    private Long questionId;

    public GarzantinaIndiceDomanda() {
    }

    /**
     * indexId comes before questionId and both are Longs, so passing them swapped still compiles.
     */
    public GarzantinaIndiceDomanda(Long id, Long indexId, Long questionId) {
        this.id = id;
        this.indexId = indexId;
        this.questionId = questionId;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIndexId() {
		return indexId;
	}

	public void setIndexId(Long indexId) {
		this.indexId = indexId;
	}

	public Long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

}
