package com.bralalio.ro.framework.connector.security.imp;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.framework.connector.security.DataSecurity;

public class Base64Security extends DataSecurity {

    public String decrypt(String code) {
        String decode = new String(Base64.decode(code.getBytes()));
        return decode;
    }

    public String encrypt(String code) {
        String encode = new String(Base64.encode(code.getBytes()));
        return encode;
    }

}
