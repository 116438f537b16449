package com.bralalio.ro.service.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time helpers.
 */
public class UtilDateTime {

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null, empty or unparsable text gives null.
     */
    public static Date toDate(String dateTime) {
        if (dateTime == null || dateTime.trim().length() == 0)
            return null;
        // The longer pattern goes first because parse need not consume the whole text. With
        // "yyyy-MM-dd" first, "2020-01-02 10:00:00" would lose its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (int i = 0; i < patterns.length; i++) {
            try {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe. It is lenient, so a month of 13 rolls into the next year instead of
                // failing.
                return new SimpleDateFormat(patterns[i]).parse(dateTime.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
