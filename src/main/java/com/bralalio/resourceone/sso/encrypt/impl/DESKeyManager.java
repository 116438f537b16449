/*
 * Generates a fresh random DES key and returns it as Base64 text, which is the form
 * DESEncryptProcessor expects in the DESKey property of KEY_FILE; main prints one such key.
 */
package com.bralalio.resourceone.sso.encrypt.impl;

import com.bralalio.j2ee.util.Base64;

import java.security.Key;

import javax.crypto.KeyGenerator;

/**
 * key加密生成类
 *
 */
public class DESKeyManager {
	 /**
	     * 生成文件的文件名,如abc.key
	     */
	    public static final String KEY_FILE = "rone.key";    
	    public static String generateKey() throws Exception {
	        //生成密钥
	        KeyGenerator keyGenerator = KeyGenerator.getInstance("DES");
	        // 56 is the DES effective key size; getEncoded still yields 8 bytes, because each byte
	        // carries one parity bit.
	        keyGenerator.init(56);
	        Key key = keyGenerator.generateKey();
	        String []DESstr = new String[2];           
	        return new String(Base64.encode(key.getEncoded()));
	    }

	    public static void main(String[] args) {
	        try {
	           System.out.println(DESKeyManager.generateKey());
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
}
