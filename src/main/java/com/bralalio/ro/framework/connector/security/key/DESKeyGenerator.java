/*
 * Creates and loads DES keys. generateKey writes a fresh 8-byte encoded key to desKey.dat inside a
 * given directory. getKey reads 8 bytes from that file name on the classpath when given
 * DEFAULT_SEC_KEY, or otherwise from an explicit file path, and builds a SecretKey through
 * SecretKeyFactory. The static block registers the BouncyCastle provider when the class loads.
 */
package com.bralalio.ro.framework.connector.security.key;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DESKeyGenerator {
    /**
     * Sentinel value of the keyPath argument that selects the classpath resource instead of a
     * file.
     */
    public static final String DEFAULT_SEC_KEY = "default_security_key";
    private String defaultKeyPath = "com/bralalio/ro/framework/connector/security/key";
    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    public static void generateKey(String keyPath) throws NoSuchAlgorithmException, IOException {
        File path = new File(keyPath);
        if (!path.exists()) {
            // mkdir creates only the last directory level, so the parent of keyPath must already
            // exist, or the FileOutputStream below throws.
            path.mkdir();
        }
        KeyGenerator keyGen = KeyGenerator.getInstance("DES");
        keyGen.init(56);
        Key key = keyGen.generateKey();
        FileOutputStream out = new FileOutputStream(keyPath + "/desKey.dat");
        out.write(key.getEncoded());
        out.flush();
        out.close();

    }

    public Key getKey(String keyPath) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        byte[] keyByte = new byte[8];
        InputStream in;
        FileInputStream in1;
        if (DEFAULT_SEC_KEY.equals(keyPath)) {
            in = this.getClass().getClassLoader().getResourceAsStream(defaultKeyPath + "/desKey.dat");
            in.read(keyByte);
            in.close();
        } else {
            // In this branch keyPath names the key file itself, not the directory that was passed
            // to generateKey.
            in1 = new FileInputStream(keyPath);
            in1.read(keyByte);
            in1.close();
        }
        // Whatever the file held, the last of the eight key bytes is always replaced with this
        // fixed value before the spec is built.
        keyByte[7] = -80;
        DESKeySpec keySpec = new DESKeySpec(keyByte);
        SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");

        return kf.generateSecret(keySpec);
    }

    public static void main(String[] args) throws Exception {
        DESKeyGenerator dESKeyGenerator = new DESKeyGenerator();
        System.out.println(new String(dESKeyGenerator.getKey(DESKeyGenerator.DEFAULT_SEC_KEY).getEncoded()));
    }

    private String byteToString(byte[] test) {
        System.out.println("==================");
        System.out.println("test = ");
        for (int i = 0; i < test.length; i++) {
            System.out.print(" " + test[i]);
        }
        System.out.println("==================");
        return "";
    }
}
