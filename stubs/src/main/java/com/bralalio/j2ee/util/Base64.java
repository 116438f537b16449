// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

public class Base64 {
    public static byte[] encode(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data) {
        return data == null ? null : java.util.Base64.getMimeDecoder().decode(data);
    }
}
