/*
 * Checks that Compressor.deCompress restores exactly the bytes that Compressor.compress packed, on
 * a 20000-byte repeating XML-like payload.
 */
package com.bralalio.ro.de.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class CompressorTest {

    @Test
    public void packsAndUnpacksAMessagePayload() throws Exception {
        byte[] payload = new byte[20000];
        for (int i = 0; i < payload.length; i++) {
            // Repeats the 15-character text; for example, index 16 takes charAt(1), which is 'm'.
            payload[i] = (byte) ("<msg>data</msg>".charAt(i % 15));
        }
        byte[] packed = Compressor.compress(payload);
        assertFalse(Arrays.equals(payload, packed));
        assertArrayEquals(payload, Compressor.deCompress(packed));
    }
}
