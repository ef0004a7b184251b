package de.a.a;

import java.util.Collection;

import de.a.a.c.m;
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
    public m a(Object value) {
        return new m(eq(value));
    }

    /** like(value) */
    public m a(String value) {
        return new m(like(value));
    }

    /** in(values) */
    public m a(Collection<?> values) {
        return new m(in(values));
    }

    /** isNotNull() */
    public m a() {
        return new m(isNotNull());
    }

    /** notEq(value) */
    public m b(Object value) {
        return new m(notEq(value));
    }

    /** notIn(values) */
    public m b(Collection<?> values) {
        return new m(notIn(values));
    }

    /** lt(value) */
    public m c(Object value) {
        return new m(lt(value));
    }

    /** ge(value) */
    public m d(Object value) {
        return new m(ge(value));
    }

    /** le(value) */
    public m e(Object value) {
        return new m(le(value));
    }
}
