/*
 * Returns the string form of a fresh UUIDHex, with its separator set to null, on every call.
 */
package com.bralalio.resourceone.util;

import com.bralalio.j2ee.util.UUIDHex;

/**
 *  用于生成UUID的类
 */

public class UUIDUtil {
    public UUIDUtil() {
    }

    public static String getUUID(){
        UUIDHex uuIDHex = new UUIDHex();
        uuIDHex.setSeparator(null);
        return uuIDHex.toString();
    }
}
