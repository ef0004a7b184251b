/*
 * Stands for adapter-kit's Sectionizer (com.mobsandgeeks:adapter-kit 0.5.3) under its obfuscated
 * name. Hands on to the served library: extends the real interface, whose method calls the
 * obfuscated one the code implements.
 */
package com.b.a;

import com.mobsandgeeks.adapters.Sectionizer;

public interface a_2<T> extends Sectionizer<T> {
    /** getSectionTitleForItem(item) */
    String a(T item);

    @Override default String getSectionTitleForItem(T item) { return a(item); }
}
