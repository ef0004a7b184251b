package de.a.a.c;

import de.greenrobot.dao.query.Query;

/**
 * Obfuscated name of greenDAO's Query (its constructor is internal, so it is wrapped); hands on to
 * the served greendao 1.3.7 Query.
 */
public class j<T> {

    private final Query<T> query;

    public j(Query<T> query) {
        this.query = query;
    }

    /** listLazy() */
    public h<T> d() {
        return new h<T>(query.listLazy());
    }
}
