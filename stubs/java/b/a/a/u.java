/*
 * Stands for Joda-Time's Months (joda-time 2.9.9) under its obfuscated name. Hands on to the
 * served library: Months is final, so this wraps one.
 */
package b.a.a;

import org.joda.time.Months;

public class u {
    final Months months;

    u(Months months) { this.months = months; }

    /** monthsBetween(start, end) */
    public static u a(b_2 start, b_2 end) { return new u(Months.monthsBetween(start.dt, end.dt)); }

    /** getMonths() */
    public int c() { return months.getMonths(); }
}
