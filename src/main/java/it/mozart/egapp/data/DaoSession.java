/*
 * Groups one DAO per table of the main database under a single session that shares one
 * SQLiteDatabase. The constructor takes a prepared DaoConfig for each DAO class, clones it, and
 * gives the clone an identity scope of the requested type. It then builds every DAO from its clone
 * and registers it against an entity class, so that the base class can route generic entity calls
 * to the right DAO. The getters hand out those same DAO instances for the whole life of the
 * session, and clearIdentityScopes empties the per-session caches.
 */
package it.mozart.egapp.data;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

@SuppressWarnings("all")
public class DaoSession extends AbstractDaoSession {

	/**
	 * Each config is a clone owned by this session alone, so the identity scope set up on it
	 * caches entities for this session only and leaves the shared template map untouched.
	 */
	private final de.greenrobot.dao.internal.DaoConfig farmacoConfig;
	private final de.greenrobot.dao.internal.DaoConfig dittaConfig;
	private final de.greenrobot.dao.internal.DaoConfig formFarmConfig;
	private final de.greenrobot.dao.internal.DaoConfig pAttiviConfig;
	private final de.greenrobot.dao.internal.DaoConfig tipoProdConfig;
	private final de.greenrobot.dao.internal.DaoConfig tipoRicettaConfig;
	private final de.greenrobot.dao.internal.DaoConfig atcConfig;
	private final de.greenrobot.dao.internal.DaoConfig farmaciaConfig;
	private final de.greenrobot.dao.internal.DaoConfig farmaciaPreferitaConfig;
	private final de.greenrobot.dao.internal.DaoConfig garzantinaCategoriaConfig;
	private final de.greenrobot.dao.internal.DaoConfig garzantinaDomandaConfig;
	private final de.greenrobot.dao.internal.DaoConfig garzantinaIndiceConfig;
	private final de.greenrobot.dao.internal.DaoConfig garzantinaIndiceDomandaConfig;
	private final de.greenrobot.dao.internal.DaoConfig categoriaRicettaConfig;
	private final de.greenrobot.dao.internal.DaoConfig ricettaConfig;
	private final de.greenrobot.dao.internal.DaoConfig notificaConfig;

	/**
	 * All sixteen DAOs are created once in the constructor and never replaced, so every call to a
	 * getter on one session returns the same instance.
	 */
	private final FarmacoDao farmacoDao;
	private final DittaDao dittaDao;
	private final FormFarmDao formFarmDao;
	private final PAttiviDao pAttiviDao;
	private final TipoProdDao tipoProdDao;
	private final TipoRicettaDao tipoRicettaDao;
	private final AtcDao atcDao;
	private final FarmaciaDao farmaciaDao;
	private final FarmaciaPreferitaDao farmaciaPreferitaDao;
	private final GarzantinaCategoriaDao garzantinaCategoriaDao;
	private final GarzantinaDomandaDao garzantinaDomandaDao;
	private final GarzantinaIndiceDao garzantinaIndiceDao;
	private final GarzantinaIndiceDomandaDao garzantinaIndiceDomandaDao;
	private final CategoriaRicettaDao categoriaRicettaDao;
	private final RicettaDao ricettaDao;
	private final NotificaDao notificaDao;

	/**
	 * daoConfigMap must hold an entry for every one of the sixteen DAO classes; a missing key
	 * makes get return null and the following clone call throws NullPointerException.
	 */
	public DaoSession(SQLiteDatabase db, de.greenrobot.dao.identityscope.IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, de.greenrobot.dao.internal.DaoConfig> daoConfigMap) {
		// The base class keeps db, and each DAO built below runs its statements on it through this
		// session.
		super(db);

		// Cloning comes before initIdentityScope so that the scope is attached to this session's
		// copy and not to the template in the map.
		farmacoConfig = daoConfigMap.get(FarmacoDao.class).clone();
		farmacoConfig.initIdentityScope(type);

		dittaConfig = daoConfigMap.get(DittaDao.class).clone();
		dittaConfig.initIdentityScope(type);

		formFarmConfig = daoConfigMap.get(FormFarmDao.class).clone();
		formFarmConfig.initIdentityScope(type);

		pAttiviConfig = daoConfigMap.get(PAttiviDao.class).clone();
		pAttiviConfig.initIdentityScope(type);

		tipoProdConfig = daoConfigMap.get(TipoProdDao.class).clone();
		tipoProdConfig.initIdentityScope(type);

		tipoRicettaConfig = daoConfigMap.get(TipoRicettaDao.class).clone();
		tipoRicettaConfig.initIdentityScope(type);

		atcConfig = daoConfigMap.get(AtcDao.class).clone();
		atcConfig.initIdentityScope(type);

		farmaciaConfig = daoConfigMap.get(FarmaciaDao.class).clone();
		farmaciaConfig.initIdentityScope(type);

		farmaciaPreferitaConfig = daoConfigMap.get(FarmaciaPreferitaDao.class).clone();
		farmaciaPreferitaConfig.initIdentityScope(type);

		garzantinaCategoriaConfig = daoConfigMap.get(GarzantinaCategoriaDao.class).clone();
		garzantinaCategoriaConfig.initIdentityScope(type);

		garzantinaDomandaConfig = daoConfigMap.get(GarzantinaDomandaDao.class).clone();
		garzantinaDomandaConfig.initIdentityScope(type);

		garzantinaIndiceConfig = daoConfigMap.get(GarzantinaIndiceDao.class).clone();
		garzantinaIndiceConfig.initIdentityScope(type);

		garzantinaIndiceDomandaConfig = daoConfigMap.get(GarzantinaIndiceDomandaDao.class).clone();
		garzantinaIndiceDomandaConfig.initIdentityScope(type);

		categoriaRicettaConfig = daoConfigMap.get(CategoriaRicettaDao.class).clone();
		categoriaRicettaConfig.initIdentityScope(type);

		ricettaConfig = daoConfigMap.get(RicettaDao.class).clone();
		ricettaConfig.initIdentityScope(type);

		notificaConfig = daoConfigMap.get(NotificaDao.class).clone();
		notificaConfig.initIdentityScope(type);

		// The DAOs are built only after every config is ready, because each one reads its table
		// settings and identity scope from the config passed in.
		farmacoDao = new FarmacoDao(farmacoConfig, this);
		dittaDao = new DittaDao(dittaConfig, this);
		formFarmDao = new FormFarmDao(formFarmConfig, this);
		pAttiviDao = new PAttiviDao(pAttiviConfig, this);
		tipoProdDao = new TipoProdDao(tipoProdConfig, this);
		tipoRicettaDao = new TipoRicettaDao(tipoRicettaConfig, this);
		atcDao = new AtcDao(atcConfig, this);
		farmaciaDao = new FarmaciaDao(farmaciaConfig, this);
		farmaciaPreferitaDao = new FarmaciaPreferitaDao(farmaciaPreferitaConfig, this);
		garzantinaCategoriaDao = new GarzantinaCategoriaDao(garzantinaCategoriaConfig, this);
		garzantinaDomandaDao = new GarzantinaDomandaDao(garzantinaDomandaConfig, this);
		garzantinaIndiceDao = new GarzantinaIndiceDao(garzantinaIndiceConfig, this);
		garzantinaIndiceDomandaDao = new GarzantinaIndiceDomandaDao(garzantinaIndiceDomandaConfig, this);
		categoriaRicettaDao = new CategoriaRicettaDao(categoriaRicettaConfig, this);
		ricettaDao = new RicettaDao(ricettaConfig, this);
		notificaDao = new NotificaDao(notificaConfig, this);

		// registerDao ties an entity class to the DAO that generic session calls use for it; for
		// example an insert of a Farmaco2 goes to farmacoDao.
		registerDao(Farmaco2.class, farmacoDao);
		registerDao(Ditta.class, dittaDao);
		registerDao(FormFarm.class, formFarmDao);
		registerDao(PrincipioAttivo.class, pAttiviDao);
		// Here the pairing is by the classes as written: ItemRecord goes to tipoProdDao,
		// GarzantinaCategoria to atcDao, and Farmaco to categoriaRicettaDao, so a generic call on
		// any of those entities uses that DAO.
		registerDao(ItemRecord.class, tipoProdDao);
		registerDao(TipoRicetta.class, tipoRicettaDao);
		registerDao(GarzantinaCategoria.class, atcDao);
		registerDao(Farmacia.class, farmaciaDao);
		registerDao(FarmaciaPreferita.class, farmaciaPreferitaDao);
		registerDao(GarzantinaCategoria2.class, garzantinaCategoriaDao);
		registerDao(GarzantinaDomanda.class, garzantinaDomandaDao);
		registerDao(GarzantinaIndice.class, garzantinaIndiceDao);
		registerDao(GarzantinaIndiceDomanda.class, garzantinaIndiceDomandaDao);
		registerDao(Farmaco.class, categoriaRicettaDao);
		registerDao(Ricetta.class, ricettaDao);
		registerDao(Notifica.class, notificaDao);
	}
	
	/**
	 * Empties the cache of each of the sixteen configs in one pass. Any later load then builds new
	 * objects from the rows instead of returning instances cached earlier in this session.
	 */
	public void clearIdentityScopes() {
		farmacoConfig.getIdentityScope().clear();
		dittaConfig.getIdentityScope().clear();
		formFarmConfig.getIdentityScope().clear();
		pAttiviConfig.getIdentityScope().clear();
		tipoProdConfig.getIdentityScope().clear();
		tipoRicettaConfig.getIdentityScope().clear();
		atcConfig.getIdentityScope().clear();
		farmaciaConfig.getIdentityScope().clear();
		farmaciaPreferitaConfig.getIdentityScope().clear();
		garzantinaCategoriaConfig.getIdentityScope().clear();
		garzantinaDomandaConfig.getIdentityScope().clear();
		garzantinaIndiceConfig.getIdentityScope().clear();
		garzantinaIndiceDomandaConfig.getIdentityScope().clear();
		categoriaRicettaConfig.getIdentityScope().clear();
		ricettaConfig.getIdentityScope().clear();
		notificaConfig.getIdentityScope().clear();
	}

    /**
     * Each getter returns the DAO built in the constructor and never null.
     */
    public FarmacoDao getFarmacoDao() {
        return farmacoDao;
    }

    public DittaDao getDittaDao() {
        return dittaDao;
    }

    public FormFarmDao getFormFarmDao() {
        return formFarmDao;
    }

    public PAttiviDao getPAttiviDao() {
        return pAttiviDao;
    }

    public TipoProdDao getTipoProdDao() {
        return tipoProdDao;
    }

    public TipoRicettaDao getTipoRicettaDao() {
        return tipoRicettaDao;
    }

    public AtcDao getAtcDao() {
        return atcDao;
    }

    public FarmaciaDao getFarmaciaDao() {
        return farmaciaDao;
    }

    public FarmaciaPreferitaDao getFarmaciaPreferitaDao() {
        return farmaciaPreferitaDao;
    }

    public GarzantinaCategoriaDao getGarzantinaCategoriaDao() {
        return garzantinaCategoriaDao;
    }

    public GarzantinaDomandaDao getGarzantinaDomandaDao() {
        return garzantinaDomandaDao;
    }

    public GarzantinaIndiceDao getGarzantinaIndiceDao() {
        return garzantinaIndiceDao;
    }

    public GarzantinaIndiceDomandaDao getGarzantinaIndiceDomandaDao() {
        return garzantinaIndiceDomandaDao;
    }

    public CategoriaRicettaDao getCategoriaRicettaDao() {
        return categoriaRicettaDao;
    }

    public RicettaDao getRicettaDao() {
        return ricettaDao;
    }

    public NotificaDao getNotificaDao() {
        return notificaDao;
    }
    
}
