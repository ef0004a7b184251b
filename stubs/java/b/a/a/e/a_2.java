/*
 * Stands for Joda-Time's DateTimeFormat (joda-time 2.9.9) under its obfuscated name. Hands on to
 * the served library.
 */
package b.a.a.e;

import org.joda.time.format.DateTimeFormat;

public class a_2 {
    /** forPattern(pattern) */
    public static FormatterW a(String pattern) { return new FormatterW(DateTimeFormat.forPattern(pattern)); }
}
