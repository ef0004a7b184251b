/*
 * Stands for Joda-Time's Days (joda-time 2.9.9) under its obfuscated name. Hands on to the served
 * library: Days is final, so this wraps one.
 */
package b.a.a;

import org.joda.time.Days;

public class k {
    final Days days;

    k(Days days) { this.days = days; }

    /** daysBetween(start, end) of two dates */
    public static k a(LocalDateW start, LocalDateW end) { return new k(Days.daysBetween(start.ld, end.ld)); }
    /** daysBetween(start, end) of two instants */
    public static k a(b_2 start, b_2 end) { return new k(Days.daysBetween(start.dt, end.dt)); }

    /** getDays() */
    public int c() { return days.getDays(); }
}
