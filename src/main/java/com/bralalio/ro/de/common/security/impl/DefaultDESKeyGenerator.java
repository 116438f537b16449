/*
 * Creates and reads raw DES key files. generateKey writes the encoded bytes of a freshly generated
 * DES key to a file. getKey reads the first eight bytes of such a file back into a DES SecretKey
 * through SecretKeyFactory. The Cryptix provider is registered when the class loads, before either
 * method runs.
 */
package com.bralalio.ro.de.common.security.impl;

import cryptix.jce.provider.CryptixCrypto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DefaultDESKeyGenerator {

    static {
        Security.addProvider(new CryptixCrypto());
    }

    /**
     * 根据参数生成KEY
     */
    public static void generateKey(String filePath) throws NoSuchAlgorithmException, IOException {
        KeyGenerator keyGen = KeyGenerator.getInstance("DES");
        // 56 bits is the effective DES key size. The encoded key is 8 bytes including parity bits,
        // which matches the 8-byte buffer in getKey.
        keyGen.init(56);
        Key key = keyGen.generateKey();
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(key.getEncoded());
        out.flush();
        out.close();
    }

    /**
     * 根据存储的密钥字节数组得到相应的密钥对象
     */
    public static Key getKey(String filePath)
        throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        FileInputStream in = new FileInputStream(filePath);
        // DESKeySpec needs at least eight bytes of key material, hence the buffer size.
        byte[] keyByte = new byte[8];
        in.read(keyByte);
        in.close();
        DESKeySpec keySpec = new DESKeySpec(keyByte);
        SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
        return kf.generateSecret(keySpec);
    }

    /**
     * Manual round trip that writes a key file, reads it back and prints the decoded key bytes as
     * a String.
     */
    public static void main(String args[]) throws Exception {
    	DefaultDESKeyGenerator.generateKey("d:/key.dat");
    	System.out.println(new String(DefaultDESKeyGenerator.getKey("d:/key.dat").getEncoded()));
    }

}
