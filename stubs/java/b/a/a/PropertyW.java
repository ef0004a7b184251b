/*
 * Stands for Joda-Time's DateTime.Property (joda-time 2.9.9), which the code only receives from
 * b_2.d() and never names. Hands on to the served library: wraps one.
 */
package b.a.a;

import org.joda.time.DateTime;

public class PropertyW {
    final DateTime.Property property;

    PropertyW(DateTime.Property property) { this.property = property; }

    /** withMaximumValue() */
    public b_2 d() { return new b_2(property.withMaximumValue()); }
}
