package de.a.a;

import java.util.Collection;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

/**
 * Obfuscated name of greenDAO's Property; hands on to the served greendao 1.3.7 jar by
 * subclassing it. Field e_3 is the column name.
 */
public class g extends Property {

    public final String e_3;

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        this.e_3 = columnName;
    }

    /** eq(value) */
    public WhereCondition a(Object value) {
        return eq(value);
    }

    /** like(value) */
    public WhereCondition a(String value) {
        return like(value);
    }

    /** in(values) */
    public WhereCondition a(Collection<?> values) {
        return in(values);
    }

    /** isNotNull() */
    public WhereCondition a() {
        return isNotNull();
    }

    /** notEq(value) */
    public WhereCondition b(Object value) {
        return notEq(value);
    }

    /** notIn(values) */
    public WhereCondition b(Collection<?> values) {
        return notIn(values);
    }

    /** lt(value) */
    public WhereCondition c(Object value) {
        return lt(value);
    }

    /** ge(value) */
    public WhereCondition d(Object value) {
        return ge(value);
    }

    /** le(value) */
    public WhereCondition e(Object value) {
        return le(value);
    }
}
