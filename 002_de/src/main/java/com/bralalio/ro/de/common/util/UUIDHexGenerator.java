package com.bralalio.ro.de.common.util;

import com.bralalio.j2ee.util.UUIDHex;

/**
 * A new 32-digit hex identifier each time it is created; toString() gives it.
 */
public class UUIDHexGenerator extends UUIDHex {

    public UUIDHexGenerator() {
        setSeparator("");
    }
}
