package de.a.a.a;

import de.greenrobot.dao.identityscope.IdentityScope;

/**
 * Obfuscated name of greenDAO's IdentityScope; wraps the served greendao 1.3.7 one.
 */
public class a {

    private final IdentityScope<?, ?> scope;

    public a(IdentityScope<?, ?> scope) {
        this.scope = scope;
    }

    /** clear() */
    public void a() {
        scope.clear();
    }
}
