package com.bralalio.resourceone.encrypt;

import com.bralalio.resourceone.encrypt.impl.Base64EncryptProcessor;
import com.bralalio.resourceone.sso.encrypt.EncryptException;

/**
 * <p>提供个字符串加解密方法的接口</p>
 */
public interface Encrypter {

    /**
     * 提供base64简单的加密方法
     */
    public static Encrypter BASE64Encrypter = new Base64EncryptProcessor();

    /**
     * 对二进制进行加密
     * @param rawText byte[]
     * @return byte[]
     * @throws com.bralalio.resourceone.encrypt.EncryptException
     */
    byte[] encrypt(byte[] rawText) throws EncryptException;

    /**
     * 对字符串进行加密
     * @param rawText String 明文
     * @return String 加密后的字符串
     * @throws EncryptException
     */
    String encrypt(String rawText) throws EncryptException;

    /**
     * 对二进制进行解密
     * @param encryptedText byte[]
     * @return byte[]
     * @throws com.bralalio.resourceone.encrypt.EncryptException
     */
    byte[] decrypt(byte[] encryptedText) throws EncryptException;

    /**
     * 对字符串进行解密
     * @param encryptedText String 密文
     * @return String 解密后的字符串
     * @throws EncryptException
     */
    String decrypt(String encryptedText) throws EncryptException;
}
