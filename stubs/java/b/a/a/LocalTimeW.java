/*
 * Stands for Joda-Time's LocalTime (joda-time 2.9.9), which the code only receives from b_2 and
 * never names. Hands on to the served library: wraps one.
 */
package b.a.a;

import org.joda.time.LocalTime;

public class LocalTimeW {
    final LocalTime lt;

    LocalTimeW(LocalTime lt) { this.lt = lt; }

    /** isBefore(partial) */
    public boolean c(LocalTimeW other) { return lt.isBefore(other.lt); }
}
