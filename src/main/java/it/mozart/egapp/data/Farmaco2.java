package it.mozart.egapp.data;

/**
 * Farmaco2 entity. dittaId holds a Ditta id as a plain Long, and nothing in this class checks that
 * the referenced Ditta exists.
 */
public class Farmaco2 {

    private Long id;
    private String commercialName;
    private String activeIngredient;
    private String atcCode;
    private String manufacturer;
    private String formCode;
    /**
     * packageSize is a nullable Integer; unboxing it without a null check throws.
     */
    private Integer packageSize;
    private String unit;
    private String dosage;
    private String packaging;
    private String description;
    private Long dittaId;
    private String barcode;
    private String registrationNumber;
    private String notes;
    private String category;
    /**
     * The price is a nullable Double, so null means no price rather than zero.
     */
    private Double price;
    private String prescriptionType;

    public Farmaco2() {
    }

    /**
     * The constructor takes 18 positional arguments and many of them are Strings, so swapping two
     * of them still compiles. The order must match the parameter list.
     */
    public Farmaco2(Long id, String commercialName, String activeIngredient, String atcCode, String manufacturer, String formCode, Integer packageSize, String unit, String dosage, String packaging, String description, Long dittaId, String barcode, String registrationNumber, String notes, String category, Double price, String prescriptionType) {
        this.id = id;
        this.commercialName = commercialName;
        this.activeIngredient = activeIngredient;
        this.atcCode = atcCode;
        this.manufacturer = manufacturer;
        this.formCode = formCode;
        this.packageSize = packageSize;
        this.unit = unit;
        this.dosage = dosage;
        this.packaging = packaging;
        this.description = description;
        this.dittaId = dittaId;
        this.barcode = barcode;
        this.registrationNumber = registrationNumber;
        this.notes = notes;
        this.category = category;
        this.price = price;
        this.prescriptionType = prescriptionType;
    }

	public Long getId() {
		return id;
	}
	public void setPrice(Double price) {
		this.price = price;
	}

	public void setPackageSize(Integer packageSize) {
		this.packageSize = packageSize;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setCommercialName(String commercialName) {
		this.commercialName = commercialName;
	}

	public String getCommercialName() {
		return commercialName;
	}

	public void setDittaId(Long dittaId) {
		this.dittaId = dittaId;
	}

	public void setActiveIngredient(String activeIngredient) {
		this.activeIngredient = activeIngredient;
	}

	public String getActiveIngredient() {
		return activeIngredient;
	}

	public void setAtcCode(String atcCode) {
		this.atcCode = atcCode;
	}

	public String getAtcCode() {
		return atcCode;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}

	public String getFormCode() {
		return formCode;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Integer getPackageSize() {
		return packageSize;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getUnit() {
		return unit;
	}

	public void setPackaging(String packaging) {
		this.packaging = packaging;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPackaging() {
		return packaging;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getDescription() {
		return description;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public Long getDittaId() {
		return dittaId;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setPrescriptionType(String prescriptionType) {
		this.prescriptionType = prescriptionType;
	}

	public String getNotes() {
		return notes;
	}

	public String getCategory() {
		return category;
	}

	public Double getPrice() {
		return price;
	}

	public String getPrescriptionType() {
		return prescriptionType;
	}

}
