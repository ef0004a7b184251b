/*
 * Holds one drug row: brand names, package, class, dose count, allergen fields, an ATC description
 * and price. It also keeps the keys of the related company, active ingredient, ATC entry, product
 * type, prescription type and pharmaceutical form as plain values. Every field is nullable and is
 * stored exactly as passed to the constructor or a setter.
 */
package it.mozart.egapp.data;

/**
 * Farmaco2 entity. dittaId and pattivoId hold a Ditta and a PAttivi id as plain values, and nothing
 * in this class checks that the referenced rows exist.
 */
public class Farmaco2 {

    /**
     * Local primary key, separate from the farmacoId string key.
     */
    private Long id;
    private String farmacoId;
    private String marchio;
    private String marchioCompleto;
    private String confezione;
    private String classe;
    /**
     * numDosi is a nullable Integer; unboxing it without a null check throws.
     */
    private Integer numDosi;
    private String lattosio;
    private String glutine;
    private String descrizioneAtc;
    /**
     * A String here, the same type as Ditta.dittaId, so it is compared against that key and not
     * against Ditta's Long id.
     */
    private String dittaId;
    /**
     * A Long, the same type as PrincipioAttivo.pattivoId rather than as that class's local id.
     */
    private Long pattivoId;
    private String atcId;
    private String tipoprodId;
    private String tiporicettaId;
    private String formfarmId;
    /**
     * The prezzo is a nullable Double, so null means no price rather than zero.
     */
    private Double prezzo;
    /**
     * Held as a String key like farmacoId; nothing in this class resolves it to another Farmaco2.
     */
    private String equivalenteEgId;

    public Farmaco2() {
    }

    /**
     * Arguments are positional; several neighbouring ones are Strings, so swapping two of them,
     * such as dittaId and atcId, still compiles and quietly stores the wrong key.
     */
    public Farmaco2(Long id, String farmacoId, String marchio, String marchioCompleto, String confezione, String classe, Integer numDosi, String lattosio, String glutine, String descrizioneAtc, String dittaId, Long pattivoId, String atcId, String tipoprodId, String tiporicettaId, String formfarmId, Double prezzo, String equivalenteEgId) {
        this.id = id;
        this.farmacoId = farmacoId;
        this.marchio = marchio;
        this.marchioCompleto = marchioCompleto;
        this.confezione = confezione;
        this.classe = classe;
        this.numDosi = numDosi;
        this.lattosio = lattosio;
        this.glutine = glutine;
        this.descrizioneAtc = descrizioneAtc;
        this.dittaId = dittaId;
        this.pattivoId = pattivoId;
        this.atcId = atcId;
        this.tipoprodId = tipoprodId;
        this.tiporicettaId = tiporicettaId;
        this.formfarmId = formfarmId;
        this.prezzo = prezzo;
        this.equivalenteEgId = equivalenteEgId;
    }

	public Long getId() {
		return id;
	}
	/**
	 * Accepts null as well as any number, with no range check; 0.0 and null are stored as two
	 * distinct values.
	 */
	public void setPrezzo(Double prezzo) {
		this.prezzo = prezzo;
	}

	public void setNumDosi(Integer numDosi) {
		this.numDosi = numDosi;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setFarmacoId(String farmacoId) {
		this.farmacoId = farmacoId;
	}

	public String getFarmacoId() {
		return farmacoId;
	}

	public void setPattivoId(Long pattivoId) {
		this.pattivoId = pattivoId;
	}

	public void setMarchio(String marchio) {
		this.marchio = marchio;
	}

	public String getMarchio() {
		return marchio;
	}

	public void setMarchioCompleto(String marchioCompleto) {
		this.marchioCompleto = marchioCompleto;
	}

	public String getMarchioCompleto() {
		return marchioCompleto;
	}

	public void setConfezione(String confezione) {
		this.confezione = confezione;
	}

	public String getConfezione() {
		return confezione;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getClasse() {
		return classe;
	}

	public void setLattosio(String lattosio) {
		this.lattosio = lattosio;
	}

	/**
	 * May return null; unboxing it to an int, as in a sum of doses, then throws
	 * NullPointerException.
	 */
	public Integer getNumDosi() {
		return numDosi;
	}

	public void setGlutine(String glutine) {
		this.glutine = glutine;
	}

	public String getLattosio() {
		return lattosio;
	}

	public void setDescrizioneAtc(String descrizioneAtc) {
		this.descrizioneAtc = descrizioneAtc;
	}

	public String getGlutine() {
		return glutine;
	}

	public void setDittaId(String dittaId) {
		this.dittaId = dittaId;
	}

	public String getDescrizioneAtc() {
		return descrizioneAtc;
	}

	public void setAtcId(String atcId) {
		this.atcId = atcId;
	}

	public String getDittaId() {
		return dittaId;
	}

	public void setTipoprodId(String tipoprodId) {
		this.tipoprodId = tipoprodId;
	}

	public Long getPattivoId() {
		return pattivoId;
	}

	public void setTiporicettaId(String tiporicettaId) {
		this.tiporicettaId = tiporicettaId;
	}

	public String getAtcId() {
		return atcId;
	}

	public void setFormfarmId(String formfarmId) {
		this.formfarmId = formfarmId;
	}

	public String getTipoprodId() {
		return tipoprodId;
	}

	public void setEquivalenteEgId(String equivalenteEgId) {
		this.equivalenteEgId = equivalenteEgId;
	}

	public String getTiporicettaId() {
		return tiporicettaId;
	}

	public String getFormfarmId() {
		return formfarmId;
	}

	/**
	 * Returns the stored Double unchanged, null included.
	 */
	public Double getPrezzo() {
		return prezzo;
	}

	public String getEquivalenteEgId() {
		return equivalenteEgId;
	}

}
