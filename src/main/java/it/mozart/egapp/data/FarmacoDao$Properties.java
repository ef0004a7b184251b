package it.mozart.egapp.data;

/**
 * Property ordinals 0 to 17 must equal the column positions used by readEntity and bindEntity.
 * Only id is marked as the primary key.
 */
public class FarmacoDao$Properties {
    /**
     * The Java name here is id, but the column is _id.
     */
    public final static de.a.a.g id = new de.a.a.g(0, Long.class, "id", true, "_id");
    public final static de.a.a.g farmacoId = new de.a.a.g(1, String.class, "farmaco_id", false, "FARMACO_ID");
    public final static de.a.a.g marchio = new de.a.a.g(2, String.class, "marchio", false, "MARCHIO");
    public final static de.a.a.g marchioCompleto = new de.a.a.g(3, String.class, "marchio_completo", false, "MARCHIO_COMPLETO");
    public final static de.a.a.g confezione = new de.a.a.g(4, String.class, "confezione", false, "CONFEZIONE");
    public final static de.a.a.g classe = new de.a.a.g(5, String.class, "classe", false, "CLASSE");
    public final static de.a.a.g numDosi = new de.a.a.g(6, Integer.class, "num_dosi", false, "NUM_DOSI");
    public final static de.a.a.g lattosio = new de.a.a.g(7, String.class, "lattosio", false, "LATTOSIO");
    public final static de.a.a.g glutine = new de.a.a.g(8, String.class, "glutine", false, "GLUTINE");
    public final static de.a.a.g descrizioneAtc = new de.a.a.g(9, String.class, "descrizione_atc", false, "DESCRIZIONE_ATC");
    public final static de.a.a.g dittaId = new de.a.a.g(10, String.class, "ditta_id", false, "DITTA_ID");
    public final static de.a.a.g pattivoId = new de.a.a.g(11, Long.class, "pattivo_id", false, "PATTIVO_ID");
    public final static de.a.a.g atcId = new de.a.a.g(12, String.class, "atc_id", false, "ATC_ID");
    public final static de.a.a.g tipoprodId = new de.a.a.g(13, String.class, "tipoprod_id", false, "TIPOPROD_ID");
    public final static de.a.a.g tiporicettaId = new de.a.a.g(14, String.class, "tiporicetta_id", false, "TIPORICETTA_ID");
    /**
     * The field is named formfarmId while the property is formafarm_id and the column is
     * FORMAFARM_ID. Queries use the column name.
     */
    public final static de.a.a.g formfarmId = new de.a.a.g(15, String.class, "formafarm_id", false, "FORMAFARM_ID");
    public final static de.a.a.g prezzo = new de.a.a.g(16, Double.class, "prezzo", false, "PREZZO");
    public final static de.a.a.g equivalenteEgId = new de.a.a.g(17, String.class, "equivalente_eg_id", false, "EQUIVALENTE_EG_ID");
};
