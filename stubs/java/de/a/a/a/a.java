package de.a.a.a;

import de.greenrobot.dao.identityscope.IdentityScope;

/**
 * Obfuscated name of greenDAO's IdentityScope; wraps the served greendao 1.3.7 one. A config with
 * no identity scope (IdentityScopeType.None) gives an empty wrapper.
 */
public class a {

    private final IdentityScope<?, ?> scope;

    public a(IdentityScope<?, ?> scope) {
        this.scope = scope;
    }

    /** clear() */
    public void a() {
        if (scope != null) {
            scope.clear();
        }
    }
}
