// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

public class Globals {
    /** The placeholder in configured paths that stands for the home directory. */
    private static final String HOME_TOKEN = "${resourceOneHome}";

    public static String resourceOneHome;
    public static String resourceOneCoreConfigPath;
    public static String resourceOneAppConfigPath;
    public static String RESOURCECONTEXT;

    public static String replaceResourceOneHome(String s) {
        if (s == null || resourceOneHome == null)
            return s;
        return StringUtil.replace(s, HOME_TOKEN, resourceOneHome);
    }
}
