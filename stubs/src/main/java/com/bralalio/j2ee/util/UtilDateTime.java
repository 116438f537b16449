// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class UtilDateTime {
    public static Timestamp nowTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** Parses the text with the pattern; null when it is empty or does not parse. */
    public static java.sql.Date parseDate(String s, String fmt) {
        Timestamp t = parseTime(s, fmt);
        return t == null ? null : new java.sql.Date(t.getTime());
    }

    public static Timestamp parseTime(String s, String fmt) {
        if (s == null || s.trim().length() == 0)
            return null;
        try {
            return new Timestamp(new SimpleDateFormat(fmt).parse(s.trim()).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String toDateString(Timestamp t, String fmt) {
        return t == null ? null : new SimpleDateFormat(fmt).format(t);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss[.f]", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null otherwise. */
    public static Timestamp toTimestamp(String s) {
        if (s == null || s.trim().length() == 0)
            return null;
        s = s.trim();
        try {
            return Timestamp.valueOf(s);
        } catch (IllegalArgumentException e) {
            Timestamp t = parseTime(s, "yyyy-MM-dd HH:mm");
            return t != null ? t : parseTime(s, "yyyy-MM-dd");
        }
    }
}
