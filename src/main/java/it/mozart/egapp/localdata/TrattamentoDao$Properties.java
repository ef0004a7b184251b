package it.mozart.egapp.localdata;

import java.util.Date;

/**
 * Column properties of the Trattamento table.
 */
public class TrattamentoDao$Properties {
    /**
     * Ordinals must match the column order in TrattamentoDao.createTable; the fourth argument
     * marks _id as the primary key.
     */
    public final static de.a.a.g Id = new de.a.a.g(0, Long.class, "id", true, "_id");
    public final static de.a.a.g Frase = new de.a.a.g(1, String.class, "frase", false, "FRASE");
    public final static de.a.a.g Descrizione = new de.a.a.g(2, String.class, "descrizione", false, "DESCRIZIONE");
    public final static de.a.a.g FromDate = new de.a.a.g(3, Date.class, "from_date", false, "FROM_DATE");
    public final static de.a.a.g ToDate = new de.a.a.g(4, Date.class, "to_date", false, "TO_DATE");
    public final static de.a.a.g NumeroTrattamenti = new de.a.a.g(5, Integer.class, "numero_trattamenti", false, "NUMERO_TRATTAMENTI");
    public final static de.a.a.g FrequenzaVolteAlGiorno = new de.a.a.g(6, Integer.class, "frequenza_volte_al_giorno", false, "FREQUENZA_VOLTE_AL_GIORNO");
    public final static de.a.a.g FrequenzaGiorni = new de.a.a.g(7, Integer.class, "frequenza_giorni", false, "FREQUENZA_GIORNI");
    public final static de.a.a.g FrequenzaOrari = new de.a.a.g(8, String.class, "frequenza_orari", false, "FREQUENZA_ORARI");
    public final static de.a.a.g Notifica = new de.a.a.g(9, Boolean.class, "notifica", false, "NOTIFICA");
    public final static de.a.a.g NotificaMinuti = new de.a.a.g(10, Integer.class, "notifica_minuti", false, "NOTIFICA_MINUTI");
    /**
     * Property name "isForever" keeps camel case, unlike the other snake_case names; queries using
     * it must match exactly.
     */
    public final static de.a.a.g IsForever = new de.a.a.g(11, Boolean.class, "isForever", false, "IS_FOREVER");
    public final static de.a.a.g FarmacoId = new de.a.a.g(12, String.class, "farmaco_id", false, "FARMACO_ID");
}
