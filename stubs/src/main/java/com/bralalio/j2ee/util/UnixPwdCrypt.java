// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Classic Unix crypt(3) (DES with a two-character salt), handed on to commons-codec; a null salt
 * takes a random one.
 */
public class UnixPwdCrypt {
    public static String crypt(String salt, String password) {
        return UnixCrypt.crypt(password == null ? "" : password, salt);
    }
}
