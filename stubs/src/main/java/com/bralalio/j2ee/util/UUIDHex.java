// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import java.net.InetAddress;

/** A 32-digit hex id laid out as IP, JVM start, high time, low time, counter; segments are joined by the separator. */
public class UUIDHex {
    private static final int IP;
    private static final int JVM = (int) (System.currentTimeMillis() >>> 8);
    private static short counter = 0;

    static {
        int ip;
        try {
            byte[] a = InetAddress.getLocalHost().getAddress();
            ip = ((a[0] & 0xff) << 24) | ((a[1] & 0xff) << 16) | ((a[2] & 0xff) << 8) | (a[3] & 0xff);
        } catch (Exception e) {
            ip = 0;
        }
        IP = ip;
    }

    private String separator = "-";

    public void setSeparator(String sep) {
        this.separator = sep == null ? "" : sep;
    }

    private static synchronized short count() {
        if (counter < 0)
            counter = 0;
        return counter++;
    }

    private static String format(int v) {
        String s = Integer.toHexString(v);
        return "00000000".substring(s.length()) + s;
    }

    private static String format(short v) {
        String s = Integer.toHexString(v & 0xffff);
        return "0000".substring(s.length()) + s;
    }

    public String toString() {
        long time = System.currentTimeMillis();
        return new StringBuffer(36).append(format(IP)).append(separator).append(format(JVM)).append(separator)
                .append(format((short) (time >>> 32))).append(separator).append(format((int) time)).append(separator)
                .append(format(count())).toString();
    }
}
