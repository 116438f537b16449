/*
 * Checks the 'transport' security settings after the test node has started: DES encryption must
 * round-trip bytes, and an RSA signature must verify only against the text it was made for.
 */
package com.bralalio.ro.de.common.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.security.impl.DeftDESignature;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The "transport" entries of RODEConfig.xml, with the DES and RSA keys that the engine's start
 * makes with the code's own generators.
 */
public class DESecurityTest {

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.start();
    }

    @Test
    public void desRoundTrip() throws Exception {
        DEDataSecurity des = DEDataSecurity.getInstance("transport");
        // A non-ASCII character makes the round trip cover multi-byte UTF-8 content.
        byte[] plain = "<order>\u4e66</order>".getBytes("UTF-8");
        byte[] sealed = des.encrypt(plain);
        // The ciphertext must differ from the input, so an encrypt that passes the bytes through
        // unchanged fails here.
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, des.decrypt(sealed));
    }

    @Test
    public void rsaSignatureVerifiesOnlyItsOwnText() {
        DEAuthenticate auth = DEAuthenticate.getInstance("transport");
        DeftDESignature signature = (DeftDESignature) auth.getSignature("t15c1");
        assertTrue(auth.verify(signature));
        // Changing the plain text after signing must make the same signature fail.
        signature.setPlainText("t15c2");
        assertFalse(auth.verify(signature));
    }
}
