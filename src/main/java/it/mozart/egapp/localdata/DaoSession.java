/*
 * Holds one unit of work over the database. For each of seven DAO classes it copies the config
 * DaoMaster registered, gives the copy the requested identity scope, builds the DAO on that copy
 * and registers the DAO under an entity class with the base session. Callers reach the DAOs
 * through the getters. clearIdentityScopes empties the per-session caches that the DAOs share with
 * their configs.
 */
package it.mozart.egapp.localdata;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned config copies, kept as fields so that clearIdentityScopes can reach each scope
     * after construction.
     */
    private final de.greenrobot.dao.internal.DaoConfig confezioneDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig trattamentoDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig historyRicettaDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig preferitiRicettaDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig historyFarmacoDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig preferitiGarzantinaDomandaDaoConfig;
    private final de.greenrobot.dao.internal.DaoConfig historyGarzantinaDomandaDaoConfig;

    /**
     * One DAO per table, built on the matching config copy and fixed for the life of the session.
     */
    private final ConfezioneDao confezioneDao;
    private final TrattamentoDao trattamentoDao;
    private final HistoryRicettaDao historyRicettaDao;
    private final PreferitiRicettaDao preferitiRicettaDao;
    private final HistoryFarmacoDao historyFarmacoDao;
    private final PreferitiGarzantinaDomandaDao preferitiGarzantinaDomandaDao;
    private final HistoryGarzantinaDomandaDao historyGarzantinaDomandaDao;

    /**
     * Every DAO class used below must be registered in DaoMaster, otherwise get returns null and
     * the clone() call throws.
     */
    public DaoSession(SQLiteDatabase db, de.greenrobot.dao.identityscope.IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, de.greenrobot.dao.internal.DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO map that registerDao fills below.
        super(db);

        // clone() is called on each registered config before use, and type is applied to the copy,
        // so every session gets its own scope.
        confezioneDaoConfig = daoConfigMap.get(ConfezioneDao.class).clone();
        confezioneDaoConfig.initIdentityScope(type);

        trattamentoDaoConfig = daoConfigMap.get(TrattamentoDao.class).clone();
        trattamentoDaoConfig.initIdentityScope(type);

        historyRicettaDaoConfig = daoConfigMap.get(HistoryRicettaDao.class).clone();
        historyRicettaDaoConfig.initIdentityScope(type);

        preferitiRicettaDaoConfig = daoConfigMap.get(PreferitiRicettaDao.class).clone();
        preferitiRicettaDaoConfig.initIdentityScope(type);

        historyFarmacoDaoConfig = daoConfigMap.get(HistoryFarmacoDao.class).clone();
        historyFarmacoDaoConfig.initIdentityScope(type);

        preferitiGarzantinaDomandaDaoConfig = daoConfigMap.get(PreferitiGarzantinaDomandaDao.class).clone();
        preferitiGarzantinaDomandaDaoConfig.initIdentityScope(type);

        historyGarzantinaDomandaDaoConfig = daoConfigMap.get(HistoryGarzantinaDomandaDao.class).clone();
        historyGarzantinaDomandaDaoConfig.initIdentityScope(type);

        // Each config gets its scope before its DAO is built, so the DAO picks up that scope from
        // the config it receives.
        confezioneDao = new ConfezioneDao(confezioneDaoConfig, this);
        trattamentoDao = new TrattamentoDao(trattamentoDaoConfig, this);
        historyRicettaDao = new HistoryRicettaDao(historyRicettaDaoConfig, this);
        preferitiRicettaDao = new PreferitiRicettaDao(preferitiRicettaDaoConfig, this);
        historyFarmacoDao = new HistoryFarmacoDao(historyFarmacoDaoConfig, this);
        preferitiGarzantinaDomandaDao = new PreferitiGarzantinaDomandaDao(preferitiGarzantinaDomandaDaoConfig, this);
        historyGarzantinaDomandaDao = new HistoryGarzantinaDomandaDao(historyGarzantinaDomandaDaoConfig, this);

        // Each pair tells the base session which DAO handles objects of that class in its
        // class-based methods, such as insert(Object).
        registerDao(Confezione.class, confezioneDao);
        registerDao(Trattamento.class, trattamentoDao);
        registerDao(PreferitiGarzantina.class, historyRicettaDao);
        registerDao(HistoryGarzantina.class, preferitiRicettaDao);
        registerDao(HistoryRicetta.class, historyFarmacoDao);
        registerDao(PreferitiRicetta.class, preferitiGarzantinaDomandaDao);
        registerDao(HistoryFarmaco.class, historyGarzantinaDomandaDao);
    }
    
    /**
     * Drops every cached entity in the seven scopes, so later loads build fresh objects from the
     * rows. It needs each scope to exist, and that holds for the Session type that
     * DaoMaster.newSession passes.
     */
    public void clearIdentityScopes() {
        confezioneDaoConfig.getIdentityScope().clear();
        trattamentoDaoConfig.getIdentityScope().clear();
        historyRicettaDaoConfig.getIdentityScope().clear();
        preferitiRicettaDaoConfig.getIdentityScope().clear();
        historyFarmacoDaoConfig.getIdentityScope().clear();
        preferitiGarzantinaDomandaDaoConfig.getIdentityScope().clear();
        historyGarzantinaDomandaDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the instances built in the constructor, so repeated calls give the same
     * DAO.
     */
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
