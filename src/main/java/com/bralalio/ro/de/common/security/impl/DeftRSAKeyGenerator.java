/*
 * Generates 2048-bit RSA key pairs and stores each key as a two-line text file: the modulus in
 * hexadecimal, a newline, then the exponent in hexadecimal. generateRASKey writes "publicKey" and
 * "privateKey" into a directory, creating that directory when absent. getPublicKey and
 * getPrivateKey rebuild keys from such files through KeyFactory specs. The private file holds only
 * the modulus and private exponent, so the rebuilt private key has no CRT parameters. Bouncy
 * Castle is registered when the class loads.
 */
package com.bralalio.ro.de.common.security.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DeftRSAKeyGenerator {
	private final static String module = DeftRSAKeyGenerator.class.getName();

    private static Provider jceProvider = new BouncyCastleProvider();

    static {
    	Security.addProvider(jceProvider);
    }
    /**
     * 根据参数生成RSA密钥对
     */
    public static void generateRASKey(String keyPath) throws NoSuchAlgorithmException, IOException {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(2048);
        KeyPair keyPair = keyGen.generateKeyPair();
        RSAPublicKey pubKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey priKey = (RSAPrivateKey) keyPair.getPrivate();

        //密钥操作
        File path = new File(keyPath);
        if (!path.exists()) {
            // mkdir creates only the last path level. If the parent is missing, the FileWriter
            // calls below fail with an IOException.
            path.mkdir();
        }

        FileWriter pubOut = new FileWriter(keyPath + File.separator + "publicKey");
        // toString(16) writes lowercase hex with no prefix; for example, an exponent of 65537 is
        // written as "10001".
        pubOut.write(pubKey.getModulus().toString(16));
        pubOut.write("\n");
        pubOut.write(pubKey.getPublicExponent().toString(16));
        pubOut.close();

        FileWriter priOut = new FileWriter(keyPath + File.separator + "privateKey");
        priOut.write(priKey.getModulus().toString(16));
        priOut.write("\n");
        priOut.write(priKey.getPrivateExponent().toString(16));
        priOut.close();
    }

    /**
     * 根据存储的密钥文件(十六进制模数和指数)得到相应的私钥对象
     */
    public static PrivateKey getPrivateKey(String keyPath)
        throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        BufferedReader br = new BufferedReader(new FileReader(keyPath));
        try {
            // A missing line makes readLine return null, and new BigInteger(null, 16) throws
            // NullPointerException. Non-hex text throws NumberFormatException. Both are unchecked
            // and reach the caller.
            BigInteger modulus = new BigInteger(br.readLine(), 16);
            BigInteger exponent = new BigInteger(br.readLine(), 16);
            RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(modulus, exponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(keySpec);
        } finally {
            br.close();
        }

    }

    /**
     * 根据存储的密钥文件(十六进制模数和指数)得到相应的公钥对象
     */
    public static PublicKey getPublicKey(String keyPath)
        throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        BufferedReader br = new BufferedReader(new FileReader(keyPath));
        try {
            // Same file layout as the private key: modulus first, public exponent second.
            BigInteger modulus = new BigInteger(br.readLine(), 16);
            BigInteger exponent = new BigInteger(br.readLine(), 16);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } finally {
            br.close();
        }

    }

}
