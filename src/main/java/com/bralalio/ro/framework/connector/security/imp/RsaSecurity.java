/*
 * Implements DataSecurity with RSA, using the default key pair that RSAKeyGenerator reads from the
 * classpath on every call. encrypt applies the private key and Base64-encodes the result, and
 * decrypt Base64-decodes its input and applies the public key. Any failure prints a stack trace
 * and returns null.
 */
package com.bralalio.ro.framework.connector.security.imp;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.framework.connector.security.DataSecurity;
import com.bralalio.ro.framework.connector.security.key.RSAKeyGenerator;

import java.security.Key;

import javax.crypto.Cipher;

public class RsaSecurity extends DataSecurity {


    public String decrypt(String code) {
            String deCode = null;
            byte[] decryptData;
            try {
                RSAKeyGenerator rSAKeyGenerator = new RSAKeyGenerator();
                // The public half is used here so that this method undoes encrypt, which applies
                // the private half of the same pair.
                Key key = rSAKeyGenerator.getPublicKey(RSAKeyGenerator.DEFAULT_SEC_KEY);
                Cipher cipher = Cipher.getInstance("RSA");
                cipher.init(Cipher.DECRYPT_MODE, key);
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
                RSAKeyGenerator rSAKeyGenerator = new RSAKeyGenerator();
                Key key = rSAKeyGenerator.getPrivateKey(RSAKeyGenerator.DEFAULT_SEC_KEY);
                Cipher cipher = Cipher.getInstance("RSA");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // The whole text goes through a single doFinal call, so a text whose bytes exceed
                // one RSA block for the loaded modulus throws here and the method returns null.
                encryptData = cipher.doFinal(code.getBytes());
                enCode = new String(Base64.encode(encryptData));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return enCode;
        }

}
