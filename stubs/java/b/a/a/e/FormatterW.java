/*
 * Stands for Joda-Time's DateTimeFormatter (joda-time 2.9.9), which the code only receives from
 * a_2.a(pattern) and never names. Hands on to the served library: wraps one.
 */
package b.a.a.e;

import b.a.a.b_2;
import org.joda.time.format.DateTimeFormatter;

public class FormatterW {
    final DateTimeFormatter formatter;

    FormatterW(DateTimeFormatter formatter) { this.formatter = formatter; }

    /** parseDateTime(text) */
    public b_2 b(String text) { return new b_2(formatter.parseDateTime(text)); }
}
