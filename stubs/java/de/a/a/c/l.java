package de.a.a.c;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Obfuscated name of greenDAO's QueryBuilder; hands on to the served greendao 1.3.7 jar by
 * subclassing it. The one-letter methods are the library calls under the names the app uses.
 */
public class l<T> extends QueryBuilder<T> {

    public l(AbstractDao<T, ?> dao) {
        super(dao);
    }

    @Override
    public l<T> where(WhereCondition cond, WhereCondition... condMore) {
        super.where(cond, condMore);
        return this;
    }

    /** where(cond, condMore...) */
    public l<T> a(WhereCondition cond, WhereCondition... condMore) {
        return where(cond, condMore);
    }

    /** or(cond1, cond2, condMore...) */
    public WhereCondition b(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        return or(cond1, cond2, condMore);
    }

    /** limit(limit) */
    public l<T> a(int limit) {
        limit(limit);
        return this;
    }

    /** orderAsc(properties...) */
    public l<T> a(Property... properties) {
        orderAsc(properties);
        return this;
    }

    /** orderDesc(properties...) */
    public l<T> b(Property... properties) {
        orderDesc(properties);
        return this;
    }

    /** buildDelete() */
    public Delete<T> b() {
        return new Delete<T>(buildDelete());
    }

    /** list() */
    public List<T> d() {
        return list();
    }

    /** listLazy() */
    public LazyList<T> f() {
        return listLazy();
    }

    /** unique() */
    public T g() {
        return unique();
    }

    /** count() */
    public long h() {
        return count();
    }

    /** greenDAO's DeleteQuery, as buildDelete() hands it out; callers never name its type. */
    public static class Delete<T> {
        private final DeleteQuery<T> query;

        Delete(DeleteQuery<T> query) {
            this.query = query;
        }

        /** executeDeleteWithoutDetachingEntities() */
        public void b() {
            query.executeDeleteWithoutDetachingEntities();
        }
    }
}
