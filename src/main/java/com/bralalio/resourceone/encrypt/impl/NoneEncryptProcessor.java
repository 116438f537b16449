/*
 * Pass-through Encrypter: every method returns the very object it received, not a copy. A change
 * to a returned byte array therefore also changes the caller's array. It is chosen by passing its
 * class name to EncryptProcessor.getInstance.
 */
package com.bralalio.resourceone.encrypt.impl;

import com.bralalio.resourceone.sso.encrypt.EncryptException;
import com.bralalio.resourceone.encrypt.EncryptProcessor;

/**
 * <p/>Title: </p>
 * <p/>Description: 默认加密实现，不对敏感信息进行加密</p>
 */
public class NoneEncryptProcessor
    extends EncryptProcessor {

    public byte[] encrypt(byte[] rawText) throws EncryptException {
        return rawText;
    }

    public String encrypt(String rawText) throws EncryptException {
        return rawText;
    }

    public byte[] decrypt(byte[] encryptedText) throws EncryptException {
        return encryptedText;
    }

    public String decrypt(String encryptedText) throws EncryptException {
        return encryptedText;
    }
}
