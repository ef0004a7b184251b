package de.a.a.b;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * Obfuscated name of greenDAO's DaoConfig (final in the jar, so wrapped); hands on to the served
 * greendao 1.3.7 DaoConfig held in config.
 */
public class a_2 {

    public final DaoConfig config;

    public a_2(DaoConfig config) {
        this.config = config;
    }

    /** clone(): a copy without identity scope */
    public a_2 a() {
        return new a_2(config.clone());
    }

    /** initIdentityScope(type) */
    public void a(de.a.a.a.d type) {
        config.initIdentityScope(type.real());
    }

    /** getIdentityScope() */
    public de.a.a.a.a b() {
        return new de.a.a.a.a(config.getIdentityScope());
    }
}
