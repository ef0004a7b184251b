package it.mozart.egapp.data;

/**
 * Recipe category, stored by CategoriaRicettaDao: name, display order (total) and number of
 * recipes (stock).
 */
public class Farmaco {

    private Long id;
    private String name;
    private Integer total;
    private Integer stock;

    public Farmaco() {
    }

    public Farmaco(Long id, String name, Integer total, Integer stock) {
        this.id = id;
        this.name = name;
        this.total = total;
        this.stock = stock;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

}
