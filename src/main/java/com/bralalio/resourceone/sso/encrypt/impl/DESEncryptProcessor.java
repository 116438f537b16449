/*
 * DES implementation of EncryptProcessor. The key is read once, when the class is initialized:
 * rone.key is loaded as a properties file from resourceOneHome/resourceOneCoreConfigPath, and its
 * DESKey value is Base64-decoded into a DESKeySpec and turned into a SecretKey. encrypt and
 * decrypt each build a fresh "DES" Cipher with the provider's default mode and padding, initialise
 * it with that shared key, and process the whole array in one doFinal call. Any cipher failure is
 * rethrown as EncryptException carrying the original message.
 */
package com.bralalio.resourceone.sso.encrypt.impl;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sso.encrypt.EncryptException;
import com.bralalio.resourceone.sso.encrypt.EncryptProcessor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.Key;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * des 加密操作类 <br>
 */
public class DESEncryptProcessor extends EncryptProcessor {
     /**
      * Filled during static initialization, so Globals must be set before this class is first
      * touched. A failure here surfaces as ExceptionInInitializerError, and the class then cannot
      * be used.
      */
     private static Key desKey = getKey();

    public DESEncryptProcessor() {
        super();
    }

    /**
     * 加密
     * @param srcByte
     * @return
     * @throws EncryptException
     */
    public byte[] encrypt(byte[] srcByte) throws EncryptException {
        byte[] reByte = null;

        try {
            //Call the getInstance method on the Cipher class
            // which creates a Cipher object that implements the "DES"
            Cipher cipher = Cipher.getInstance("DES");
            // A new Cipher per call avoids sharing Cipher state, which is not thread-safe, between
            // concurrent callers.
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            //加密，doFinal方法实现加密或解密
            reByte = cipher.doFinal(srcByte);
        } catch (Exception e) {
            e.printStackTrace();

            throw new EncryptException(e.getMessage());
        }

        return reByte;
    }

    private static Key getKey() {
        Properties properties = new Properties();

        try {
            properties.load(new FileInputStream((Globals.resourceOneHome + "/") +
                    (Globals.resourceOneCoreConfigPath + "/") + DESKeyManager.KEY_FILE));

            // If the property is missing, key is null and the next line throws a
            // NullPointerException, which the general catch rethrows as RuntimeException.
            String key = properties.getProperty("DESKey");
            // DESKeySpec needs at least 8 decoded bytes and uses the first 8, which is the length
            // DESKeyManager produces.
            DESKeySpec desKeySpec = new DESKeySpec(Base64.decode(key.getBytes()));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            return keyFactory.generateSecret(desKeySpec);
        } catch (FileNotFoundException e) {
            System.err.println("密钥文件不存在");
            throw new EncryptException("密钥文件不存在");
        } catch (Exception e) {
            e.printStackTrace();

            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 解密
     * @param srcByte
     * @return
     * @throws EncryptException
     */
    public byte[] decrypt(byte[] srcByte) throws EncryptException {
        byte[] reByte = null;

        try {
            //Call the getInstance method on the Cipher class
            // which creates a Cipher object that implements the "DES"
            Cipher cipher = Cipher.getInstance("DES");
            // Decryption needs the same key that encrypted the data, so output from another key
            // file usually fails the padding check and becomes EncryptException.
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            //解密，doFinal方法实现加密或解密
            reByte = cipher.doFinal(srcByte);
        } catch (Exception e) {
            e.printStackTrace();

            throw new EncryptException(e.getMessage());
        }

        return reByte;
    }

    /**
     * Round-trips a short string through encrypt and decrypt and prints the decrypted text.
     */
    public static void main(String[] args) {
    		Globals.resourceOneHome="d:/ResourceOneHome";
    		Globals.resourceOneCoreConfigPath="config";

        try {
            DESEncryptProcessor des = new DESEncryptProcessor();
            String a = "bt";
            byte[] srcByteA = a.getBytes();
            byte[] encryptA = des.encrypt(srcByteA);
            byte[] decryptA = des.decrypt(encryptA);
            System.out.println("decrypt:" + new String(decryptA));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
