package it.mozart.egapp.data;

import android.database.sqlite.SQLiteDatabase;

import de.a.a.c_2;

import java.util.Map;

/**
 * Each DAO gets its own copy of the shared config, so identity scopes are per session and never
 * shared across sessions.
 */
@SuppressWarnings("all")
public class DaoSession extends c_2 {

	private final de.a.a.b.a_2 farmacoConfig;
	private final de.a.a.b.a_2 dittaConfig;
	private final de.a.a.b.a_2 formFarmConfig;
	private final de.a.a.b.a_2 pAttiviConfig;
	private final de.a.a.b.a_2 tipoProdConfig;
	private final de.a.a.b.a_2 tipoRicettaConfig;
	private final de.a.a.b.a_2 atcConfig;
	private final de.a.a.b.a_2 farmaciaConfig;
	private final de.a.a.b.a_2 farmaciaPreferitaConfig;
	private final de.a.a.b.a_2 garzantinaCategoriaConfig;
	private final de.a.a.b.a_2 garzantinaDomandaConfig;
	private final de.a.a.b.a_2 garzantinaIndiceConfig;
	private final de.a.a.b.a_2 garzantinaIndiceDomandaConfig;
	private final de.a.a.b.a_2 categoriaRicettaConfig;
	private final de.a.a.b.a_2 ricettaConfig;
	private final de.a.a.b.a_2 notificaConfig;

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
	 * Every DAO class listed below must have an entry in daoConfigMap; a missing one makes get
	 * return null and the constructor throws on the following call.
	 */
	public DaoSession(SQLiteDatabase db, de.a.a.a.d type, Map<Class<? extends de.a.a.a_2<?, ?>>, de.a.a.b.a_2> daoConfigMap) {
		super(db);

		// The copy is taken before the type is applied, so the config held in the map keeps its
		// original state.
		farmacoConfig = daoConfigMap.get(FarmacoDao.class).a();
		farmacoConfig.a(type);

		dittaConfig = daoConfigMap.get(DittaDao.class).a();
		dittaConfig.a(type);

		formFarmConfig = daoConfigMap.get(FormFarmDao.class).a();
		formFarmConfig.a(type);

		pAttiviConfig = daoConfigMap.get(PAttiviDao.class).a();
		pAttiviConfig.a(type);

		tipoProdConfig = daoConfigMap.get(TipoProdDao.class).a();
		tipoProdConfig.a(type);

		tipoRicettaConfig = daoConfigMap.get(TipoRicettaDao.class).a();
		tipoRicettaConfig.a(type);

		atcConfig = daoConfigMap.get(AtcDao.class).a();
		atcConfig.a(type);

		farmaciaConfig = daoConfigMap.get(FarmaciaDao.class).a();
		farmaciaConfig.a(type);

		farmaciaPreferitaConfig = daoConfigMap.get(FarmaciaPreferitaDao.class).a();
		farmaciaPreferitaConfig.a(type);

		garzantinaCategoriaConfig = daoConfigMap.get(GarzantinaCategoriaDao.class).a();
		garzantinaCategoriaConfig.a(type);

		garzantinaDomandaConfig = daoConfigMap.get(GarzantinaDomandaDao.class).a();
		garzantinaDomandaConfig.a(type);

		garzantinaIndiceConfig = daoConfigMap.get(GarzantinaIndiceDao.class).a();
		garzantinaIndiceConfig.a(type);

		garzantinaIndiceDomandaConfig = daoConfigMap.get(GarzantinaIndiceDomandaDao.class).a();
		garzantinaIndiceDomandaConfig.a(type);

		categoriaRicettaConfig = daoConfigMap.get(CategoriaRicettaDao.class).a();
		categoriaRicettaConfig.a(type);

		ricettaConfig = daoConfigMap.get(RicettaDao.class).a();
		ricettaConfig.a(type);

		notificaConfig = daoConfigMap.get(NotificaDao.class).a();
		notificaConfig.a(type);

		// All configs are prepared before any DAO is built, because each DAO is constructed from
		// its finished config.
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

		// Entity classes are registered against the DAO that serves them, and some pairings do not
		// follow the DAO's name, for example GarzantinaCategoria goes to atcDao and Farmaco goes
		// to categoriaRicettaDao. Changing a pairing changes which table an entity of that class
		// is read from or written to.
		a(Farmaco2.class, farmacoDao);
		a(Ditta.class, dittaDao);
		a(FormFarm.class, formFarmDao);
		a(PrincipioAttivo.class, pAttiviDao);
		a(ItemRecord.class, tipoProdDao);
		a(TipoRicetta.class, tipoRicettaDao);
		a(GarzantinaCategoria.class, atcDao);
		a(Farmacia.class, farmaciaDao);
		a(FarmaciaPreferita.class, farmaciaPreferitaDao);
		a(GarzantinaCategoria2.class, garzantinaCategoriaDao);
		a(GarzantinaDomanda.class, garzantinaDomandaDao);
		a(GarzantinaIndice.class, garzantinaIndiceDao);
		a(GarzantinaIndiceDomanda.class, garzantinaIndiceDomandaDao);
		a(Farmaco.class, categoriaRicettaDao);
		a(Ricetta.class, ricettaDao);
		a(Notifica.class, notificaDao);
	}
	
	/**
	 * Clears the cached entities of every DAO in this session; objects already handed out stay as
	 * they are, but the next load reads them again from the database.
	 */
	public void clearIdentityScopes() {
		farmacoConfig.b().a();
		dittaConfig.b().a();
		formFarmConfig.b().a();
		pAttiviConfig.b().a();
		tipoProdConfig.b().a();
		tipoRicettaConfig.b().a();
		atcConfig.b().a();
		farmaciaConfig.b().a();
		farmaciaPreferitaConfig.b().a();
		garzantinaCategoriaConfig.b().a();
		garzantinaDomandaConfig.b().a();
		garzantinaIndiceConfig.b().a();
		garzantinaIndiceDomandaConfig.b().a();
		categoriaRicettaConfig.b().a();
		ricettaConfig.b().a();
		notificaConfig.b().a();
	}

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
