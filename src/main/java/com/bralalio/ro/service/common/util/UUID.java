package com.bralalio.ro.service.common.util;

/**
 * A unique identifier; each instance holds a new random value, given by toString().
 */
public class UUID {

    private String value;

    public UUID() {
        // Each instance gets a fresh random (version 4) value in the standard 36-character
        // hyphenated form.
        value = java.util.UUID.randomUUID().toString();
    }

    public String toString() {
        return value;
    }
}
