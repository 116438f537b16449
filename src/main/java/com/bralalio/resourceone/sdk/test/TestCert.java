/*
 * Writes JKS keystore files from an X.509 certificate file. addRootCert creates a fresh keystore
 * holding one trusted-certificate entry, while addLdapCert loads the existing file, rejects an
 * alias already present and then adds the certificate. Both use fixed paths and the same store
 * password.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.util.CACertUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class TestCert {

    public static void addRootCert(String alias) throws Exception {


        KeyStore keyStore = KeyStore.getInstance("JKS");

        String keypassword = "KEYSTORE_PASSWORD";
        // load(null, null) initialises an empty keystore, so the file written below replaces any
        // earlier one and keeps only this alias.
        keyStore.load(null, null);

        InputStream in = new FileInputStream("e:\\test.cer");
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate cert = cf.generateCertificate(in);
        keyStore.setCertificateEntry(alias, cert);

        FileOutputStream fout = new FileOutputStream("e:\\test.keystore");
        keyStore.store(fout, keypassword.toCharArray());
    }

    public static void addLdapCert(String alias) throws Exception {

        FileInputStream keyStoreStream = new FileInputStream("e:\\test.keystore");
        KeyStore keyStore = KeyStore.getInstance("JKS");

        String keypassword = "KEYSTORE_PASSWORD";
        keyStore.load(keyStoreStream, keypassword.toCharArray());
        // getCertificate is non-null for any entry that carries a certificate, so a reused alias
        // throws before the file is rewritten.
        if (keyStore.getCertificate(alias) != null) {
            throw new Exception("alias 已存在！");
        }

        InputStream in = new FileInputStream("e:\\test.cer");
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate cert = cf.generateCertificate(in);
        keyStore.setCertificateEntry(alias, cert);
        FileOutputStream fout = new FileOutputStream("e:\\test.keystore");
        keyStore.store(fout, keypassword.toCharArray());


    }

    public static void main(String[] args) throws Exception {
        // main delegates the import to CACertUtil instead of the two methods above.
        CACertUtil.importCertToKeyStore("d:\\cert/test.cer", "testtest", "d:/cert/security51.keystore", "KEYSTORE_PASSWORD");
    }

}
