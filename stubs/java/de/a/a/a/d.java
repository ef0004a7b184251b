package de.a.a.a;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Obfuscated name of greenDAO's IdentityScopeType (an enum, so it cannot be subclassed); each
 * constant hands on to the served greendao 1.3.7 one of the same name.
 */
public enum d {
    Session;

    public IdentityScopeType real() {
        return IdentityScopeType.valueOf(name());
    }
}
