/*
 * Implements DataSecurity with DES in ECB mode with PKCS5 padding, using the default key that
 * DESKeyGenerator loads from the classpath on every call. Encryption turns the platform-charset
 * bytes of the text into ciphertext and Base64-encodes it, and decryption undoes those steps in
 * reverse order. On any failure either method prints the stack trace and returns null.
 */
package com.bralalio.ro.framework.connector.security.imp;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.framework.connector.security.DataSecurity;
import com.bralalio.ro.framework.connector.security.key.DESKeyGenerator;

import java.security.Key;

import javax.crypto.Cipher;

public class DesSecurity extends DataSecurity {
    
    public String decrypt(String code) {
        String deCode = null;
        byte[] decryptData;
        try {
            DESKeyGenerator dESKeyGenerator = new DESKeyGenerator();
            Key key = dESKeyGenerator.getKey(DESKeyGenerator.DEFAULT_SEC_KEY);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The input is Base64-decoded first because encrypt emits Base64 text. If the decoded
            // bytes are not a whole number of 8-byte blocks, doFinal throws and the method returns
            // null.
            decryptData = cipher.doFinal(Base64.decode(code.getBytes()));
            
            deCode = new String(decryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deCode;

    }

    public String encrypt(String code) {
        String enCode = null;
        byte[] encryptData;
        try {
            DESKeyGenerator dESKeyGenerator = new DESKeyGenerator();
            Key key = dESKeyGenerator.getKey(DESKeyGenerator.DEFAULT_SEC_KEY);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 padding rounds up to the next 8-byte block. A 5-byte input becomes 8 bytes, or
            // 12 Base64 characters, and an 8-byte input becomes 16 bytes, or 24 characters.
            encryptData = cipher.doFinal(code.getBytes());
            
            enCode = new String(Base64.encode(encryptData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enCode;

    }

    
    private String byteToString(byte[] test){
        System.out.println("==================");
        System.out.println("test = ");
        for( int i = 0;i<test.length;i++){
            System.out.print(" "+test[i]);
        }
        System.out.println("==================");
        return "";
    }
}
