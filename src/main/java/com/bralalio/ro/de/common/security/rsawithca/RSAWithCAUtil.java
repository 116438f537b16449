/*
 * Wraps RSA with PKCS#1 v1.5 padding around keys taken from X.509 certificates, using the Bouncy
 * Castle provider that the static block registers when the class loads. A caller parses a
 * certificate with getCertification, takes its public key to encrypt, and decrypts with a private
 * key obtained elsewhere. The String variants Base64-encode the resulting bytes. Encryption
 * failures are logged and give null, while decryption failures are logged and rethrown as
 * WebServiceSecurityException.
 */
package com.bralalio.ro.de.common.security.rsawithca;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.server.webservice.WebServiceSecurityException;

import java.io.InputStream;
import java.security.Key;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RSAWithCAUtil {
	private static final String module = RSAWithCAUtil.class.getName();
	private RSAWithCAUtil() {

	}
	static {
    	//	增加BouncyCastleProvider
        Provider jceProvider = new BouncyCastleProvider();
        // Registration must come before the Cipher.getInstance calls that name the "BC" provider;
        // Security.addProvider returns -1 and adds nothing when a provider of that name is already
        // installed.
        Security.addProvider(jceProvider);

    }

	public static Certificate getCertification(InputStream in)throws CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Reads one certificate from the stream; the stream is not closed here, so the caller
        // keeps ownership of it.
        return cf.generateCertificate(in);
	}

	/**
	 * 获取公钥
	 * @param cert 数字证书
	 */
	public static Key getPublicKey(Certificate cert) {
        return cert.getPublicKey();
    }
	/**
	 * 加密数据
	 * @param pubkey 数字证书的公钥
	 * @param data 待加密数据
	 */
	public static byte[] encryptByRSA(Key pubkey, byte[] data){
        try
        {
            Provider jceProvider = new BouncyCastleProvider();
            // Repeats the static block's registration; the second add of the same provider name is
            // ignored.
            Security.addProvider(jceProvider);

            // RSA in ECB mode handles one block, so input longer than the key length in bytes
            // minus 11 padding bytes (245 for a 2048-bit key) fails in doFinal and lands in the
            // catch.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE,  pubkey);

            return cipher.doFinal(data);
        }
        catch (Exception e)
        {
            Debug.error(e, "加密过程出错！", module);

        }
        // Reached only after a failure, so callers must check for null.
        return null;
    }
	/**
	 * 加密数据，返回String
	 * @param pubkey 数字证书的公钥
	 * @param data 待加密数据
	 */
	public static String getEncryptedStr(Key pubkey, byte[] data){
		byte[] rs = encryptByRSA(pubkey, data);
		return new String(Base64.encode(rs));
	}
	/**
	 * 解密数据
	 * @param privKey 数字证书的私钥
	 * @param data 待解密数据
	 * @throws WebServiceSecurityException 身份验证或解密失败，转换异常
	 */
	public static byte[] decryptByRSA(Key privKey,byte[] data) throws WebServiceSecurityException{
		try{

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, privKey);

            return cipher.doFinal(data);
	    }
	    catch (Exception e){
	    	String info = "无效的身份签名!";
	        Debug.error(e, info, module);
		    //	转换异常，将源exception继续传递下去防止丢失原始信息。
	    	throw new WebServiceSecurityException(info, e);
	    }
    }
	/**
	 * 解密数据，返回String
	 * @param privKey 数字证书的私钥
	 * @param data 待解密数据
	 * @throws WebServiceSecurityException 身份验证或解密失败，转换异常
	 */
	public static String getDecryptedStr(Key privKey, byte[] data) throws WebServiceSecurityException{
		byte[] rs = decryptByRSA(privKey, data);
		// The plaintext is returned Base64-encoded, not as text decoded from its bytes.
		return new String(Base64.encode(rs));
	}
}
