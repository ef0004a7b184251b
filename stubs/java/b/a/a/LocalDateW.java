/*
 * Stands for Joda-Time's LocalDate (joda-time 2.9.9), which the code only receives from b_2 and
 * never names. Hands on to the served library: wraps one.
 */
package b.a.a;

import java.util.Date;
import java.util.Locale;
import org.joda.time.LocalDate;

public class LocalDateW {
    final LocalDate ld;

    LocalDateW(LocalDate ld) { this.ld = ld; }

    /** toDate() */
    public Date d() { return ld.toDate(); }
    /** isAfter(partial) */
    public boolean b(LocalDateW other) { return ld.isAfter(other.ld); }
    /** isBefore(partial) */
    public boolean c(LocalDateW other) { return ld.isBefore(other.ld); }
    /** isEqual(partial) */
    public boolean d(LocalDateW other) { return ld.isEqual(other.ld); }
    /** toString(pattern, locale) */
    public String a(String pattern, Locale locale) { return ld.toString(pattern, locale); }

    @Override public boolean equals(Object o) { return o instanceof LocalDateW && ld.equals(((LocalDateW) o).ld); }
    @Override public int hashCode() { return ld.hashCode(); }
}
