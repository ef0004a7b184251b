package it.mozart.egapp.data;

/**
 * GarzantinaCategoria2 entity. It forms a tree through parentId, and depth and childCount are
 * stored as given; nothing here keeps them consistent with the actual parent links.
 */
public class GarzantinaCategoria2 {

    private Long id;
    private String name;
    private Long parentId;
    private Integer sortOrder;
    private Integer depth;
    private Integer childCount;
    private String code;
    private Long lastSyncId;

    public GarzantinaCategoria2() {
    }

    /**
     * Argument order follows the parameter list, with parentId third and lastSyncId last.
     */
    public GarzantinaCategoria2(Long id, String name, Long parentId, Integer sortOrder, Integer depth, Integer childCount, String code, Long lastSyncId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.sortOrder = sortOrder;
        this.depth = depth;
        this.childCount = childCount;
        this.code = code;
        this.lastSyncId = lastSyncId;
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

	public void setCode(String code) {
		this.code = code;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setChildCount(Integer childCount) {
		this.childCount = childCount;
	}

	public void setLastSyncId(Long lastSyncId) {
		this.lastSyncId = lastSyncId;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public Integer getDepth() {
		return depth;
	}

	public Integer getChildCount() {
		return childCount;
	}

	public String getCode() {
		return code;
	}

	public Long getLastSyncId() {
		return lastSyncId;
	}

}
