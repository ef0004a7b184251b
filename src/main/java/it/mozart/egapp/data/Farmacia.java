package it.mozart.egapp.data;

import java.util.Date;

/**
 * Farmacia entity. distance, rating, score and averagePrice are also filled by the full
 * constructor and the setters, alongside the stored pharmacy fields.
 */
public class Farmacia {

    private Long id;
    private String name;
    private String address;
    private String city;
    private String province;
    private String postalCode;
    private String phone;
    private String fax;
    private String email;
    private String website;
    private String openingHours;
    private Double latitude;
    private Double longitude;
    private String notes;
    private String description;
    private java.util.Date updatedAt;
    private Integer priority;
    private Double distance;
	private Double rating;
	private Double score;
	private Double averagePrice;

    public Farmacia() {
    }
    /**
     * Copies field values only, so the two objects share the same Date instance. distance, rating,
     * score and averagePrice are not copied and stay null in the copy.
     */
    public Farmacia(Farmacia original) {
        this.id=original.id;
        this.name=original.name;
        this.address=original.address;
        this.city =original.city ;
        this.province=original.province;
        this.postalCode=original.postalCode;
        this.phone=original.phone;
        this.fax=original.fax;
        this.email=original.email;
        this.website=original.website;
        this.openingHours=original.openingHours;
        this.latitude=original.latitude;
        this.longitude=original.longitude;
        this.notes=original.notes;
        this.description=original.description;
        this.updatedAt=original.updatedAt;
        this.priority = original.priority;
    }


    /**
     * Arguments are positional and distance comes before priority, which differs from the order of
     * the fields, so callers must follow the parameter list exactly.
     */
    public Farmacia(Long id, String name, String address, String city, String province, String postalCode, String phone, String fax, String email, String website, String openingHours, Double latitude, Double longitude, String notes, String description, java.util.Date updatedAt, Double distance, Double rating, Double score, Double averagePrice, Integer priority) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.province = province;
        this.postalCode = postalCode;
        this.phone = phone;
        this.fax = fax;
        this.email = email;
        this.website = website;
        this.openingHours = openingHours;
        this.latitude = latitude;
        this.longitude = longitude;
        this.notes = notes;
        this.description = description;
        this.updatedAt = updatedAt;
        this.distance = distance;
        this.rating = rating;
        this.score = score;
        this.averagePrice = averagePrice;
        this.priority = priority;
    }

    public void setLatitude(Double latitude) {
		this.latitude = latitude;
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

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Long getId() {
		return id;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setRating(Double rating) {
		this.rating = rating;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getProvince() {
		return province;
	}

	public void setAveragePrice(Double averagePrice) {
		this.averagePrice = averagePrice;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPhone() {
		return phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setOpeningHours(String openingHours) {
		this.openingHours = openingHours;
	}

	public String getWebsite() {
		return website;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Both coordinates can be null; code that unboxes them to a primitive will throw.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getNotes() {
		return notes;
	}

	public String getDescription() {
		return description;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public Double getDistance() {
		return distance;
	}

	public Double getRating() {
		return rating;
	}

	public Double getScore() {
		return score;
	}

	public Double getAveragePrice() {
		return averagePrice;
	}

	public Integer getPriority() {
		return priority;
	}
}
