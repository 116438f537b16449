package com.bralalio.ro.de.common.util;

import com.bralalio.j2ee.util.UUIDHex;

/**
 * New 32-digit hex identifiers: each call of toString() or generate() gives one.
 */
public class UUIDHexGenerator extends UUIDHex {

    /**
     * The empty separator keeps the 32 digits unbroken.
     */
    public UUIDHexGenerator() {
        setSeparator("");
    }

    /** a new identifier */
    public String generate() {
        return toString();
    }
}
