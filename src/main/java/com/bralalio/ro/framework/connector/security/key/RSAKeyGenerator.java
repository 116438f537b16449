/*
 * Creates and loads RSA key pairs stored as text. generateRASKey makes a 2048-bit pair and writes
 * each half to its own file as two hexadecimal lines, modulus first and exponent second.
 * getPrivateKey and getPublicKey read those two lines back, from the classpath when given
 * DEFAULT_SEC_KEY or otherwise from an explicit file path, and rebuild the key through KeyFactory.
 * The static block registers the BouncyCastle provider when the class loads.
 */
package com.bralalio.ro.framework.connector.security.key;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RSAKeyGenerator {
    public static final String DEFAULT_SEC_KEY = "default_security_key";
    private String defaultKeyPath = "com/bralalio/ro/framework/connector/security/key";
    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    public static void generateRASKey(String keyPath) throws NoSuchAlgorithmException, IOException {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit modulus takes 512 hex digits on the first line of each file.
        keyGen.initialize(2048);
        KeyPair keyPair = keyGen.generateKeyPair();
        RSAPublicKey pubKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey priKey = (RSAPrivateKey) keyPair.getPrivate();

        File path = new File(keyPath);
        if (!path.exists()) {
            path.mkdir();
        }

        FileWriter pubOut = new FileWriter(keyPath + "/publicKey.dat");
        // The public and private files share the same modulus line; only the second line differs,
        // holding either the public or the private exponent.
        pubOut.write(pubKey.getModulus().toString(16));
        pubOut.write("\n");
        pubOut.write(pubKey.getPublicExponent().toString(16));
        pubOut.close();

        FileWriter priOut = new FileWriter(keyPath + "/privateKey.dat");
        priOut.write(priKey.getModulus().toString(16));
        priOut.write("\n");
        priOut.write(priKey.getPrivateExponent().toString(16));
        priOut.close();
    }

    public PrivateKey getPrivateKey(String keyPath) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        BufferedReader br;
        // DEFAULT_SEC_KEY selects privateKey.dat under defaultKeyPath on the classpath. Any other
        // value is opened as a file path, so it must name the file rather than the directory that
        // was given to generateRASKey.
        if (DEFAULT_SEC_KEY.equals(keyPath)) {
            InputStream in = this.getClass().getClassLoader().getResourceAsStream(defaultKeyPath + "/privateKey.dat");
            br = new BufferedReader(new InputStreamReader(in));
        } else {
            br = new BufferedReader(new FileReader(keyPath));
        }
        // The first line is parsed as the modulus and the second as the exponent, both in base 16.
        // A missing line makes readLine return null and the BigInteger constructor throw
        // NullPointerException, and a non-hex line throws NumberFormatException.
        BigInteger modulus = new BigInteger(br.readLine(), 16);
        BigInteger exponent = new BigInteger(br.readLine(), 16);

        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    public PublicKey getPublicKey(String keyPath) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        BufferedReader br;
        if (DEFAULT_SEC_KEY.equals(keyPath)) {
            // Same lookup as getPrivateKey, but the default resource is publicKey.dat.
            InputStream in = this.getClass().getClassLoader().getResourceAsStream(defaultKeyPath + "/publicKey.dat");
            br = new BufferedReader(new InputStreamReader(in));
        } else {
            br = new BufferedReader(new FileReader(keyPath));
        }
        BigInteger modulus = new BigInteger(br.readLine(), 16);
        BigInteger exponent = new BigInteger(br.readLine(), 16);

        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    public static void main(String args[]) throws Exception {
    }
}
