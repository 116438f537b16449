// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    /** Splits on the literal delimiter; blank trailing pieces are dropped, so blank text gives an empty array. */
    public static String[] split(String s, String delim) {
        if (s == null)
            return null;
        List list = new ArrayList();
        if (delim == null || delim.length() == 0) {
            list.add(s);
        } else {
            int from = 0, at;
            while ((at = s.indexOf(delim, from)) >= 0) {
                list.add(s.substring(from, at));
                from = at + delim.length();
            }
            list.add(s.substring(from));
        }
        while (!list.isEmpty() && ((String) list.get(list.size() - 1)).trim().length() == 0)
            list.remove(list.size() - 1);
        return (String[]) list.toArray(new String[list.size()]);
    }

    /** Literal replace-all. */
    public static String replace(String s, String from, String to) {
        if (s == null || from == null || from.length() == 0 || to == null)
            return s;
        StringBuffer sb = new StringBuffer();
        int start = 0, at;
        while ((at = s.indexOf(from, start)) >= 0) {
            sb.append(s, start, at).append(to);
            start = at + from.length();
        }
        return sb.append(s.substring(start)).toString();
    }

    public static String replaceAll(String s, String regex, String to) {
        return s == null ? null : s.replaceAll(regex, to);
    }

    public static String join(String sep, String[] a) {
        if (a == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            if (i > 0)
                sb.append(sep);
            sb.append(a[i]);
        }
        return sb.toString();
    }

    public static String encodeBase64(String s) {
        return s == null ? null : new String(Base64.encode(s.getBytes()));
    }

    public static String decodeBase64(String s) {
        return s == null ? null : new String(Base64.decode(s.getBytes()));
    }

    /** Doubles single quotes for an SQL literal. */
    public static String convertSingleQuot(String s) {
        return replace(s, "'", "''");
    }
}
