/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, using a key and IV read once from
 * a rone.key properties file and shared by all instances. The constructor loads that file on first
 * use, then builds the Key and IV that each instance keeps. The byte methods run the cipher, and
 * the String methods wrap them with UTF-8 and MIME Base64. It is the default implementation that
 * EncryptProcessor.getInstance() loads.
 */
package com.bralalio.resourceone.encrypt.impl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sso.encrypt.EncryptException;
import com.bralalio.resourceone.encrypt.EncryptProcessor;
import com.bralalio.resourceone.locade.AgentI18nUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <p/>Title: </p>
 * <p/>Description: DES加解密实现。密钥和向量从jar中的rone.key读取，
 * jar中没有时从ResourceOneHome下配置目录的rone.key读取。</p>
 */
public class DESEncryptProcessor extends EncryptProcessor {

    private static final String module = "DESEncryptProcessor";

    private static Log log = LogFactory.getFactory().
        getInstance(DESEncryptProcessor.class);

    /**
     * Filled by init from the DESKey property; it stays null until the first constructor call,
     * which is what triggers loading.
     */
    private static byte[] DESkey;

    /**
     * This default IV is replaced by the DESIV property when init runs, which happens before any
     * instance builds its IvParameterSpec.
     */
    private static byte[] DESIV = new byte[] {
        1, 2, 3, 4, 5, 6, 7, 8
    };
    private AlgorithmParameterSpec iv = null;
    //声明密钥对象
    private Key key = null;

    public DESEncryptProcessor() {
        // Only the first instance reads rone.key; later instances reuse the static key bytes.
        if (DESkey == null) {
            init();
        }
        try {
            //创建密钥规则的对象
            DESKeySpec keySpec = new DESKeySpec(DESkey);
            // DES in CBC mode needs an 8-byte IV, so DESIV must hold exactly 8 bytes or
            // Cipher.init fails at the first encrypt or decrypt.
            iv = new IvParameterSpec(DESIV);
            //创建密钥的工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            key = keyFactory.generateSecret(keySpec);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new EncryptException(e);
        }
    }

    /**
     * 对二进制进行加密
     * @param rawText byte[]
     * @return byte[]
     */
    public byte[] encrypt(byte[] rawText) throws EncryptException {

        try {
            //得到加密对象cipher
            Cipher enCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            //设置工作模式为加密模式，给出密钥和向量
            enCipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // PKCS5 padding always adds 1 to 8 bytes, up to the next multiple of 8: 12 bytes of
            // input give 16, and exactly 8 bytes also give 16.
            return enCipher.doFinal(rawText);
        }
        catch (Exception e) {
            e.printStackTrace();
            log.error("DESEncryptProcessor error", e, module);
            throw new EncryptException(e);
        }
    }

    /**
     * 对二进制进行解密
     * @param encryptedText byte[]
     * @return byte[]
     */
    public byte[] decrypt(byte[] encryptedText) throws EncryptException {
        try {
            //得到解密对象Cipher
            Cipher deCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            //设置工作模式为解密模式，给出密钥和向量
            deCipher.init(Cipher.DECRYPT_MODE, key, iv);
            // Input must be a whole number of 8-byte blocks made with the same key and IV, or
            // doFinal throws and the error comes back as EncryptException.
            return deCipher.doFinal(encryptedText);

        }
        catch (Exception e) {
            e.printStackTrace();
            log.error("DESEncryptProcessor error", e, module);
            throw new EncryptException(e);
        }
    }

    /**
     * 对字符串加密
     * @param data String
     * @return String
     */
    public String encrypt(String data) throws EncryptException {
        try {
            // The MIME encoder breaks output into lines of at most 76 characters joined by CRLF.
            // For the 12 UTF-8 bytes of main's sample text, 16 encrypted bytes become 24
            // characters on one line.
            Base64.Encoder base64Encoder = Base64.getMimeEncoder();
            return base64Encoder.encodeToString(encrypt(data.getBytes("UTF-8")));
        }
        catch (IOException e) {
            e.printStackTrace();
            log.error("DESEncryptProcessor error", e, module);
            throw new EncryptException(e);
        }

    }

    /**
     * 解密
     * @param data String
     * @return String
     */
    public String decrypt(String data) throws EncryptException {
        try {
            //         解base64密文
            //         获取解码器
            Base64.Decoder base64Decoder = Base64.getMimeDecoder();
            byte[] pasByte = decrypt(base64Decoder.decode(data));
            // Decoding as UTF-8 mirrors encrypt(String), so text round-trips through the two
            // String methods.
            return new String(pasByte, "UTF-8");
        }
        catch (IOException e) {
            e.printStackTrace();
            log.error("DESEncryptProcessor error", e, module);
            throw new EncryptException(e);
        }
    }

    private static void init() {
        Properties properties = new Properties();
        try {

            // The classpath copy is tried first; the file under the home directory is read only
            // when the resource is absent.
            InputStream in = EncryptProcessor.class.getResourceAsStream("/com/bralalio/resourceone/encrypt/impl/rone.key");
            if (in != null) {
                System.out.println("DESEncryptProcessor loading key from jar");
                properties.load(in);
                in.close();
            }
            else {
                FileInputStream fileIs = null;
                // Missing paths get defaults that stay set in Globals for other code, which makes
                // the fallback file /ResourceOneHome/config/rone.key.
                if (Globals.resourceOneHome == null) {
                    Globals.resourceOneHome = "/ResourceOneHome";
                }
                if (Globals.resourceOneCoreConfigPath == null) {
                    Globals.resourceOneCoreConfigPath = "config";
                }
                File f = new File(Globals.resourceOneHome + "/"
                                  + Globals.resourceOneCoreConfigPath + "/" +
                                  "rone.key");
                if (f.exists() == false) {
                    // EncryptException is not an IOException, so it passes the handler below and
                    // fails the constructor that called init.
                    throw new EncryptException(AgentI18nUtil.getCodeMessage(
                        "AES018"));
                }
                System.out.println("DESEncryptProcessor loading key from " +
                                   Globals.resourceOneHome);
                fileIs = new FileInputStream(f);
                properties.load(fileIs);
                fileIs.close();
            }

        }
        catch (IOException e) {
            // Read errors are only printed; the properties then hold whatever was loaded before
            // the failure.
            e.printStackTrace();
        }
        // Both DESKey and DESIV must be present. The values become bytes in the platform default
        // charset, so non-ASCII keys depend on that charset.
        DESkey = properties.getProperty("DESKey").getBytes();
        DESIV = properties.getProperty("DESIV").getBytes();
    }

    /**
     * @param args String[]
     */
    public static void main(String[] args) throws EncryptException,
        IOException {
        String plainText = "中国你好";
        // Both calls return the same cached instance, so rone.key is read only once.
        String encrypted = EncryptProcessor.getInstance().encrypt(plainText);
        System.out.println(encrypted);
        String decrypted = EncryptProcessor.getInstance().decrypt(encrypted);
        System.out.println(decrypted);

    }
}
