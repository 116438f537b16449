// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import java.io.UnsupportedEncodingException;

public class URLEncoder {
    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        return s == null ? null : java.net.URLEncoder.encode(s, enc == null ? "UTF-8" : enc);
    }
}
