/*
 * Encrypter that only Base64-encodes and decodes, giving a reversible encoding with no key. It is
 * also the instance behind Encrypter.BASE64Encrypter.
 */
package com.bralalio.resourceone.encrypt.impl;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.sso.encrypt.EncryptException;
import com.bralalio.resourceone.encrypt.EncryptProcessor;

/**
 * <p/>Title: </p>
 * <p/>Description:提供BASE64加解密功能</p>
 */
public class Base64EncryptProcessor
    extends EncryptProcessor {

    public byte[] decrypt(byte[] encryptedText) throws EncryptException {
        // Turns the bytes into a String with the platform default charset, decodes it through
        // StringUtil and returns the result's bytes in that same default charset.
        return StringUtil.decodeBase64(new String(encryptedText)).getBytes();
    }

    public byte[] encrypt(byte[] rawText) throws EncryptException {
        return Base64.encode(rawText);
    }

    public Base64EncryptProcessor() {
    }

    public String toString() {
        return "Base64EncryptProcessor";
    }

    public String encrypt(String rawText) throws EncryptException {
        return StringUtil.encodeBase64(rawText);
    }

    public String decrypt(String encryptedText) throws EncryptException {
        return StringUtil.decodeBase64(encryptedText);
    }
}
