package it.mozart.egapp.data;

/**
 * GarzantinaCategoria2 entity. It forms a tree through parentId, and depth and numDomande are
 * stored as given; nothing here keeps them consistent with the actual parent links.
 */
public class GarzantinaCategoria2 {

    private Long id;
    private String name;
    private Long parentId;
    private Integer sortOrder;
    private Integer depth;
    private Integer numDomande;
    private String colore;
    private Long rootId;

    public GarzantinaCategoria2() {
    }

    /**
     * Argument order follows the parameter list, with parentId third and rootId last.
     */
    public GarzantinaCategoria2(Long id, String name, Long parentId, Integer sortOrder, Integer depth, Integer numDomande, String colore, Long rootId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.sortOrder = sortOrder;
        this.depth = depth;
        this.numDomande = numDomande;
        this.colore = colore;
        this.rootId = rootId;
    }

	public Long getId() {
		return id;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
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

	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public void setColore(String colore) {
		this.colore = colore;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setNumDomande(Integer numDomande) {
		this.numDomande = numDomande;
	}

	public void setRootId(Long rootId) {
		this.rootId = rootId;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public Integer getDepth() {
		return depth;
	}

	public Integer getNumDomande() {
		return numDomande;
	}

	public String getColore() {
		return colore;
	}

	public Long getRootId() {
		return rootId;
	}

}
