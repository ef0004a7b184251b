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
    private boolean closed;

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
        closed = true;
        list.close();
    }

    /**
     * isClosed(): closed by its owner. The served list also closes its cursor by itself once every
     * row is loaded, and the adapters, which skip closed lists, must still read it then.
     */
    public boolean c() {
        return closed;
    }

    /** isLoadedCompletely() */
    public boolean d() {
        return list.isLoadedCompletely();
    }
}
