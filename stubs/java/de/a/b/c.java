/*
 * Stands for EventBus (de.greenrobot:eventbus 2.4.0) under its obfuscated name. Hands on to the
 * served library: every call goes to EventBus.getDefault(), the bus that code using the real name
 * shares.
 */
package de.a.b;

import de.greenrobot.event.EventBus;

public class c {
    private static final c INSTANCE = new c();

    /** getDefault() */
    public static c a() { return INSTANCE; }

    /** register(subscriber) */
    public void a(Object subscriber) { EventBus.getDefault().register(subscriber); }

    /** unregister(subscriber) */
    public void b(Object subscriber) { EventBus.getDefault().unregister(subscriber); }

    /** post(event) */
    public void c(Object event) { EventBus.getDefault().post(event); }
}
