package com.bralalio.ro.service.common.util;

/**
 * Miscellaneous helpers.
 */
public class UtilMisc {

    /**
     * The id part of a workflow-style "id:version" string, or the whole string when it holds no
     * version.
     */
    public static String getWfFormatId(String idAndVersion) {
        if (idAndVersion == null)
            return null;
        // The split is at the last colon, so "a:b:2" gives id "a:b", and "a:" gives id "a".
        int pos = idAndVersion.lastIndexOf(':');
        return pos < 0 ? idAndVersion : idAndVersion.substring(0, pos);
    }

    /**
     * The version part of a workflow-style "id:version" string, or null when it holds none.
     */
    public static String getWfFormatVersion(String idAndVersion) {
        if (idAndVersion == null)
            return null;
        // This uses the same split as getWfFormatId. For "a:b:2" it gives "2", and for a trailing
        // colon it gives an empty string, not null.
        int pos = idAndVersion.lastIndexOf(':');
        return pos < 0 ? null : idAndVersion.substring(pos + 1);
    }
}
