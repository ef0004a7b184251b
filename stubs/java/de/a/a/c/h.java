package de.a.a.c;

import java.io.Closeable;
import java.util.AbstractList;

import de.greenrobot.dao.query.LazyList;

/**
 * Obfuscated name of greenDAO's LazyList (its constructor is internal, so it is wrapped); hands on
 * to the served greendao 1.3.7 LazyList.
 */
public class h<E> extends AbstractList<E> implements Closeable {

    private final LazyList<E> list;

    public h(LazyList<E> list) {
        this.list = list;
    }

    @Override
    public E get(int location) {
        return list.get(location);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void close() {
        list.close();
    }

    /** isClosed() */
    public boolean c() {
        return list.isClosed();
    }

    /** isLoadedCompletely() */
    public boolean d() {
        return list.isLoadedCompletely();
    }
}
