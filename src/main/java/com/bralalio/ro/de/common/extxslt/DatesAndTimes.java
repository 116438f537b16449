/*
 * Reformats a date string from one SimpleDateFormat pattern to another. It also defines two public
 * string constants whose names mark them for XSLT use.
 */
package com.bralalio.ro.de.common.extxslt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatesAndTimes {

    public static final String XSLT_PREFIX = "icssexsl";

    public static final String XSLT_NAMESPACE =
        "com.bralalio.ro.de.common.extxslt";

    public static String formatDate(String orgDate,
                                    String orgPattern,
                                    String destPattern) throws
        ParseException {
        // Creating new formatters on each call keeps this static method usable from several
        // threads, since SimpleDateFormat is not thread-safe; input that does not match orgPattern
        // throws ParseException.
        DateFormat df = new SimpleDateFormat(orgPattern);
        DateFormat df2 = new SimpleDateFormat(destPattern);
        Date d = df.parse(orgDate);
        return df2.format(d);
    }

}
