// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import java.io.IOException;

public class UtilURL {
    /** Appends name=value to the URL's query (the value is used as given). */
    public static String addURLParameter(String url, String name, String value) throws IOException {
        if (url == null)
            url = "";
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String sep = base.indexOf('?') < 0 ? "?" : (base.endsWith("?") || base.endsWith("&") ? "" : "&");
        return base + sep + name + "=" + (value == null ? "" : value) + fragment;
    }
}
