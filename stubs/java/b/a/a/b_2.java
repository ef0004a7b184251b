/*
 * Stands for Joda-Time's DateTime (joda-time 2.9.9) under its obfuscated name. Hands on to the
 * served library: DateTime is final, so this wraps one and each member calls the joda method it
 * stands for.
 */
package b.a.a;

import java.util.Date;
import java.util.Locale;
import org.joda.time.DateTime;

public class b_2 implements Comparable<b_2> {
    final DateTime dt;

    public b_2() { dt = new DateTime(); }
    /** A Date, a Long or another b_2. */
    public b_2(Object instant) { dt = new DateTime(instant instanceof b_2 ? ((b_2) instant).dt : instant); }
    public b_2(int year, int month, int day, int hour, int minute, int second) { dt = new DateTime(year, month, day, hour, minute, second, 0); }
    public b_2(DateTime dt) { this.dt = dt; }

    /** toDate() */
    public Date q() { return dt.toDate(); }
    /** getMillis() */
    public long c() { return dt.getMillis(); }
    /** toString(pattern) */
    public String a(String pattern) { return dt.toString(pattern); }
    /** toString(pattern, locale) */
    public String a(String pattern, Locale locale) { return dt.toString(pattern, locale); }

    /** getYear() */
    public int f() { return dt.getYear(); }
    /** getMonthOfYear() */
    public int h() { return dt.getMonthOfYear(); }
    /** getDayOfYear() */
    public int i() { return dt.getDayOfYear(); }
    /** getDayOfMonth() */
    public int j() { return dt.getDayOfMonth(); }
    /** getHourOfDay() */
    public int k() { return dt.getHourOfDay(); }
    /** getMinuteOfDay() */
    public int l() { return dt.getMinuteOfDay(); }
    /** getMinuteOfHour() */
    public int m() { return dt.getMinuteOfHour(); }
    /** getSecondOfMinute() */
    public int n() { return dt.getSecondOfMinute(); }
    /** getMillisOfSecond() */
    public int o() { return dt.getMillisOfSecond(); }

    /** withTime(hour, minute, second, millis) */
    public b_2 a(int hour, int minute, int second, int millis) { return new b_2(dt.withTime(hour, minute, second, millis)); }
    /** withDate(year, month, day) */
    public b_2 a(int year, int month, int day) { return new b_2(dt.withDate(year, month, day)); }
    /** plusMonths */
    public b_2 a(int months) { return new b_2(dt.plusMonths(months)); }
    /** plusDays */
    public b_2 b(int days) { return new b_2(dt.plusDays(days)); }
    /** minusDays */
    public b_2 d(int days) { return new b_2(dt.minusDays(days)); }
    /** minusMinutes: a dose's reminder comes that many minutes before it */
    public b_2 e(int minutes) { return new b_2(dt.minusMinutes(minutes)); }
    /** withYear */
    public b_2 f(int year) { return new b_2(dt.withYear(year)); }
    /** withMonthOfYear */
    public b_2 g(int month) { return new b_2(dt.withMonthOfYear(month)); }
    /** withDayOfMonth */
    public b_2 h(int day) { return new b_2(dt.withDayOfMonth(day)); }
    /** withHourOfDay */
    public b_2 i(int hour) { return new b_2(dt.withHourOfDay(hour)); }
    /** withMinuteOfHour */
    public b_2 j(int minute) { return new b_2(dt.withMinuteOfHour(minute)); }
    /** withSecondOfMinute */
    public b_2 k(int second) { return new b_2(dt.withSecondOfMinute(second)); }

    /** isBefore(instant) */
    public boolean a(b_2 other) { return dt.isBefore(other.dt); }
    /** isAfter(instant) */
    public boolean c(b_2 other) { return dt.isAfter(other.dt); }
    /** isBeforeNow() */
    public boolean r() { return dt.isBeforeNow(); }

    /** toLocalDate() */
    public LocalDateW b_() { return new LocalDateW(dt.toLocalDate()); }
    /** toLocalTime() */
    public LocalTimeW c_() { return new LocalTimeW(dt.toLocalTime()); }
    /** dayOfMonth() */
    public PropertyW d() { return new PropertyW(dt.dayOfMonth()); }

    @Override public int compareTo(b_2 other) { return dt.compareTo(other.dt); }
    @Override public boolean equals(Object o) { return o instanceof b_2 && dt.equals(((b_2) o).dt); }
    @Override public int hashCode() { return dt.hashCode(); }
    @Override public String toString() { return dt.toString(); }
}
