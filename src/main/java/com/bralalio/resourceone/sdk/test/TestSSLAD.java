/*
 * Calls LdapSecureUtil.LdapSSLUserUpdatePassword against a directory host on port 636, the
 * standard LDAPS port.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapSecureUtil;

import java.io.IOException;
import java.net.UnknownHostException;

public class TestSSLAD {

    public static void main(String[] args) throws UnknownHostException, IOException {
        String host = "203.0.113.13";
        int port = 636;

        String adminDn = "cn=Administrator,cn=users,DC=directory,DC=example";
        String adminPassword="ADMIN_PASSWORD";
        // The arguments are, in order: host, port, a keystore path and its password, a user DN,
        // then two password values.
        LdapSecureUtil.LdapSSLUserUpdatePassword(host,port,"E:/test.keystore","KEYSTORE_PASSWORD",
                "CN=testtest,OU=测试部门,DC=directory,DC=example","OLD_PASSWORD","NEW_PASSWORD");
    }

}
