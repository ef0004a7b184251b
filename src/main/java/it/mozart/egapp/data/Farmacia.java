/*
 * Holds one pharmacy row: identifiers, contact data, address, coordinates, an expiry date and an
 * active flag, plus four precomputed sine and cosine values. The full constructor and the setters
 * store values exactly as given, with no checks and no derivation between fields. The copy
 * constructor carries over every field except the four trigonometric ones, which stay null in the
 * copy.
 */
package it.mozart.egapp.data;

import java.util.Date;

/**
 * Farmacia entity. sinLatRad, sinLonRad, cosLatRad and cosLonRad are also filled by the full
 * constructor and the setters, alongside the stored pharmacy fields.
 */
public class Farmacia {

    /**
     * Local primary key; null until the row has been stored.
     */
    private Long id;
    private String merqurioId;
    private String email;
    private String codiceSap;
    private String ragioneSociale1;
    private String ragioneSociale2;
    private String responsabile;
    private String indirizzo;
    private String codiceProvincia;
    private String cap;
    private String citta;
    private Double latitude;
    private Double longitude;
    private String telefono;
    private String fax;
    /**
     * The getter and setter hand out this Date object itself, so a change made to the returned
     * Date also changes this entity.
     */
    private java.util.Date dataScadenzaIniziativa;
    private Integer attivo;
    /**
     * The four trigonometric fields are kept apart from latitude and longitude; they change only
     * through their own setters or the full constructor.
     */
    private Double sinLatRad;
	private Double sinLonRad;
	private Double cosLatRad;
	private Double cosLonRad;

    /**
     * Leaves every field null, including the coordinates and the trigonometric values.
     */
    public Farmacia() {
    }
    /**
     * Copies field values only, so the two objects share the same Date instance. sinLatRad, sinLonRad,
     * cosLatRad and cosLonRad are not copied and stay null in the copy.
     */
    public Farmacia(Farmacia original) {
        this.id=original.id;
        this.merqurioId=original.merqurioId;
        this.email=original.email;
        this.codiceSap =original.codiceSap ;
        this.ragioneSociale1=original.ragioneSociale1;
        this.ragioneSociale2=original.ragioneSociale2;
        this.responsabile=original.responsabile;
        this.indirizzo=original.indirizzo;
        this.codiceProvincia=original.codiceProvincia;
        this.cap=original.cap;
        this.citta=original.citta;
        this.latitude=original.latitude;
        this.longitude=original.longitude;
        this.telefono=original.telefono;
        this.fax=original.fax;
        this.dataScadenzaIniziativa=original.dataScadenzaIniziativa;
        this.attivo = original.attivo;
    }


    /**
     * Arguments are positional and sinLatRad comes before attivo, which differs from the order of
     * the fields, so callers must follow the parameter list exactly.
     */
    public Farmacia(Long id, String merqurioId, String email, String codiceSap, String ragioneSociale1, String ragioneSociale2, String responsabile, String indirizzo, String codiceProvincia, String cap, String citta, Double latitude, Double longitude, String telefono, String fax, java.util.Date dataScadenzaIniziativa, Double sinLatRad, Double sinLonRad, Double cosLatRad, Double cosLonRad, Integer attivo) {
        // Every argument is stored directly, and none of the trigonometric values is checked
        // against latitude or longitude; for example latitude 45.0 with sinLatRad null is accepted
        // as it is.
        this.id = id;
        this.merqurioId = merqurioId;
        this.email = email;
        this.codiceSap = codiceSap;
        this.ragioneSociale1 = ragioneSociale1;
        this.ragioneSociale2 = ragioneSociale2;
        this.responsabile = responsabile;
        this.indirizzo = indirizzo;
        this.codiceProvincia = codiceProvincia;
        this.cap = cap;
        this.citta = citta;
        this.latitude = latitude;
        this.longitude = longitude;
        this.telefono = telefono;
        this.fax = fax;
        this.dataScadenzaIniziativa = dataScadenzaIniziativa;
        this.sinLatRad = sinLatRad;
        this.sinLonRad = sinLonRad;
        this.cosLatRad = cosLatRad;
        this.cosLonRad = cosLonRad;
        this.attivo = attivo;
    }

    /**
     * Does not update sinLatRad or cosLatRad, so after this call they still hold whatever they
     * held before, which may be values for another latitude.
     */
    public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setAttivo(Integer attivo) {
			this.attivo = attivo;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setMerqurioId(String merqurioId) {
			this.merqurioId = merqurioId;
		}

	public void setDataScadenzaIniziativa(Date dataScadenzaIniziativa) {
		this.dataScadenzaIniziativa = dataScadenzaIniziativa;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Likewise leaves sinLonRad and cosLonRad unchanged.
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMerqurioId() {
		return merqurioId;
	}

	public void setSinLatRad(Double sinLatRad) {
		this.sinLatRad = sinLatRad;
	}

	public void setCodiceSap(String codiceSap) {
		this.codiceSap = codiceSap;
	}

	public String getEmail() {
		return email;
	}

	public void setSinLonRad(Double sinLonRad) {
		this.sinLonRad = sinLonRad;
	}

	public void setRagioneSociale1(String ragioneSociale1) {
		this.ragioneSociale1 = ragioneSociale1;
	}

	public String getCodiceSap() {
		return codiceSap;
	}

	public void setCosLatRad(Double cosLatRad) {
		this.cosLatRad = cosLatRad;
	}

	public void setRagioneSociale2(String ragioneSociale2) {
		this.ragioneSociale2 = ragioneSociale2;
	}

	public String getRagioneSociale1() {
		return ragioneSociale1;
	}

	public void setCosLonRad(Double cosLonRad) {
		this.cosLonRad = cosLonRad;
	}

	public void setResponsabile(String responsabile) {
		this.responsabile = responsabile;
	}

	public String getRagioneSociale2() {
		return ragioneSociale2;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getResponsabile() {
		return responsabile;
	}

	public void setCodiceProvincia(String codiceProvincia) {
		this.codiceProvincia = codiceProvincia;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setCap(String cap) {
		this.cap = cap;
	}

	public String getCodiceProvincia() {
		return codiceProvincia;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}

	public String getCap() {
		return cap;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getCitta() {
		return citta;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * May return null, for example on an entity made with the empty constructor; unboxing it to a
	 * double then throws NullPointerException.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getTelefono() {
		return telefono;
	}

	public String getFax() {
		return fax;
	}

	public Date getDataScadenzaIniziativa() {
		return dataScadenzaIniziativa;
	}

	/**
	 * Returns only the stored value and never computes it from latitude, so it is null unless it
	 * was set.
	 */
	public Double getSinLatRad() {
		return sinLatRad;
	}

	public Double getSinLonRad() {
		return sinLonRad;
	}

	public Double getCosLatRad() {
		return cosLatRad;
	}

	public Double getCosLonRad() {
		return cosLonRad;
	}

	/**
	 * attivo is a nullable Integer, so null is possible alongside any stored number.
	 */
	public Integer getAttivo() {
		return attivo;
	}
}
