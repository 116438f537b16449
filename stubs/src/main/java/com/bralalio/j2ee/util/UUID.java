// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import java.security.SecureRandom;

/** A unique id: 8 hex of the host and JVM, the time in hex, then 32 random hex digits. */
public class UUID {
    private static final SecureRandom random = new SecureRandom();
    private static final String node = Integer.toHexString(hostHash() | 0x10000000);
    private final String value;

    public UUID() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuffer sb = new StringBuffer(node).append('-').append(Long.toHexString(System.currentTimeMillis())).append('-');
        for (int i = 0; i < b.length; i++)
            sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
        value = sb.toString();
    }

    private static int hostHash() {
        int h = System.identityHashCode(UUID.class);
        try {
            h ^= java.net.InetAddress.getLocalHost().hashCode();
        } catch (Exception e) {
            // the JVM part alone will do
        }
        return h & 0x0fffffff;
    }

    public String toString() {
        return value;
    }
}
