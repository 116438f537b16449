/*
 * Implements DataSecurity with plain Base64 encoding and decoding, converting between strings and
 * bytes in the platform default charset.
 */
package com.bralalio.ro.framework.connector.security.imp;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.framework.connector.security.DataSecurity;

public class Base64Security extends DataSecurity {

    public String decrypt(String code) {
        return new String(Base64.decode(code.getBytes()));
    }

    public String encrypt(String code) {
        return new String(Base64.encode(code.getBytes()));
    }

}
