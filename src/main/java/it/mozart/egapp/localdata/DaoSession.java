package it.mozart.egapp.localdata;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.c_2;

import java.util.Map;

public class DaoSession extends c_2 {

    private final de.a.a.b.a_2 confezioneDaoConfig;
    private final de.a.a.b.a_2 trattamentoDaoConfig;
    private final de.a.a.b.a_2 historyRicettaDaoConfig;
    private final de.a.a.b.a_2 preferitiRicettaDaoConfig;
    private final de.a.a.b.a_2 historyFarmacoDaoConfig;
    private final de.a.a.b.a_2 preferitiGarzantinaDomandaDaoConfig;
    private final de.a.a.b.a_2 historyGarzantinaDomandaDaoConfig;

    private final ConfezioneDao confezioneDao;
    private final TrattamentoDao trattamentoDao;
    private final HistoryRicettaDao historyRicettaDao;
    private final PreferitiRicettaDao preferitiRicettaDao;
    private final HistoryFarmacoDao historyFarmacoDao;
    private final PreferitiGarzantinaDomandaDao preferitiGarzantinaDomandaDao;
    private final HistoryGarzantinaDomandaDao historyGarzantinaDomandaDao;

    /**
     * Every DAO class used below must be registered in DaoMaster, otherwise get returns null and
     * the a() call throws.
     */
    public DaoSession(SQLiteDatabase db, de.a.a.a.d type, Map<Class<? extends de.a.a.a_2<?, ?>>, de.a.a.b.a_2>
            daoConfigMap) {
        super(db);

        // a() is called on each registered config before use, and type is applied to the resulting
        // config, so every session gets its own scope.
        confezioneDaoConfig = daoConfigMap.get(ConfezioneDao.class).a();
        confezioneDaoConfig.a(type);

        trattamentoDaoConfig = daoConfigMap.get(TrattamentoDao.class).a();
        trattamentoDaoConfig.a(type);

        historyRicettaDaoConfig = daoConfigMap.get(HistoryRicettaDao.class).a();
        historyRicettaDaoConfig.a(type);

        preferitiRicettaDaoConfig = daoConfigMap.get(PreferitiRicettaDao.class).a();
        preferitiRicettaDaoConfig.a(type);

        historyFarmacoDaoConfig = daoConfigMap.get(HistoryFarmacoDao.class).a();
        historyFarmacoDaoConfig.a(type);

        preferitiGarzantinaDomandaDaoConfig = daoConfigMap.get(PreferitiGarzantinaDomandaDao.class).a();
        preferitiGarzantinaDomandaDaoConfig.a(type);

        historyGarzantinaDomandaDaoConfig = daoConfigMap.get(HistoryGarzantinaDomandaDao.class).a();
        historyGarzantinaDomandaDaoConfig.a(type);

        // DAOs are built after every config is prepared, so each one starts with its
        // session-specific settings.
        confezioneDao = new ConfezioneDao(confezioneDaoConfig, this);
        trattamentoDao = new TrattamentoDao(trattamentoDaoConfig, this);
        historyRicettaDao = new HistoryRicettaDao(historyRicettaDaoConfig, this);
        preferitiRicettaDao = new PreferitiRicettaDao(preferitiRicettaDaoConfig, this);
        historyFarmacoDao = new HistoryFarmacoDao(historyFarmacoDaoConfig, this);
        preferitiGarzantinaDomandaDao = new PreferitiGarzantinaDomandaDao(preferitiGarzantinaDomandaDaoConfig, this);
        historyGarzantinaDomandaDao = new HistoryGarzantinaDomandaDao(historyGarzantinaDomandaDaoConfig, this);

        // Links entity classes to DAOs; apart from Confezione and Trattamento the pairs cross
        // names, so lookups by those classes reach the DAO listed beside them.
        a(Confezione.class, confezioneDao);
        a(Trattamento.class, trattamentoDao);
        a(PreferitiGarzantina.class, historyRicettaDao);
        a(HistoryGarzantina.class, preferitiRicettaDao);
        a(HistoryRicetta.class, historyFarmacoDao);
        a(PreferitiRicetta.class, preferitiGarzantinaDomandaDao);
        a(HistoryFarmaco.class, historyGarzantinaDomandaDao);
    }
    
    /**
     * Applies to all seven configs, so entities cached by any DAO are dropped together.
     */
    public void clearIdentityScopes() {
        confezioneDaoConfig.b().a();
        trattamentoDaoConfig.b().a();
        historyRicettaDaoConfig.b().a();
        preferitiRicettaDaoConfig.b().a();
        historyFarmacoDaoConfig.b().a();
        preferitiGarzantinaDomandaDaoConfig.b().a();
        historyGarzantinaDomandaDaoConfig.b().a();
    }

    public ConfezioneDao getConfezioneDao() {
        return confezioneDao;
    }

    public TrattamentoDao getTrattamentoDao() {
        return trattamentoDao;
    }

    public HistoryRicettaDao getHistoryRicettaDao() {
        return historyRicettaDao;
    }

    public PreferitiRicettaDao getPreferitiRicettaDao() {
        return preferitiRicettaDao;
    }

    public HistoryFarmacoDao getHistoryFarmacoDao() {
        return historyFarmacoDao;
    }

    public PreferitiGarzantinaDomandaDao getPreferitiGarzantinaDomandaDao() {
        return preferitiGarzantinaDomandaDao;
    }

    public HistoryGarzantinaDomandaDao getHistoryGarzantinaDomandaDao() {
        return historyGarzantinaDomandaDao;
    }

}
