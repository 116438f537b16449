/*
 * Signs identifiers and verifies signatures with RSA keys using MD5withRSA. init stores the public
 * and private key file paths from an AuthEntry. verify and getSignature load their key from those
 * paths on each call, falling back to "publicKey" or "privateKey" under the home path when loading
 * fails with anything other than algorithm or key-spec errors. getSignature returns a
 * DeftDESignature pairing the id as plain text with the Base64 signature as serial, which is
 * exactly the pair verify checks.
 */
package com.bralalio.ro.de.common.security.impl;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.security.DEAuthenticate;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.security.DESignature;
import com.bralalio.ro.de.common.security.conf.AuthEntry;
import com.bralalio.ro.de.common.util.Debug;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DeftAuthenticate extends DEAuthenticate {
	private final static String module = DeftAuthenticate.class.getName();

    private String pubKeyPath;
    private String priKeyPath;

    /**
     * Bouncy Castle is added to the JCE providers once, at class load.
     */
    private static Provider jceProvider = new BouncyCastleProvider();

    static {
        Security.addProvider(jceProvider);
    }

    /**
     * Constructor for DeftAuthenticate
     */
    public DeftAuthenticate() {
    	super();
    }

    /*
     * 初始化
     */
    public void init(AuthEntry authEntry) {
        pubKeyPath = authEntry.getParameter("pubKeyPath");
        priKeyPath = authEntry.getParameter("priKeyPath");
    }

    public boolean verify(DESignature signature) {
        PublicKey pubKey = null;
        try {
            // A missing file (IOException) or a null path (NullPointerException from FileReader)
            // reaches the general catch and triggers the home-path fallback. Algorithm and
            // key-spec errors only log and leave pubKey null.
            pubKey = DeftRSAKeyGenerator.getPublicKey(pubKeyPath);
        } catch (NoSuchAlgorithmException e) {
        	Debug.error(e,"", module);
        } catch (InvalidKeySpecException e) {
        	Debug.error(e,"", module);
        }catch (Exception e) {			
        	Debug.debug("find publickey in home",module);
			try{
				pubKey = DeftRSAKeyGenerator.getPublicKey(DEGlobals.getR1DEHomePath()+File.separator+"publicKey");
			}catch(Exception ex){
				Debug.error(e,"", module);
			}			
		}

        // Reached with null when both the configured and fallback loads failed, or when a key-spec
        // or algorithm error occurred.
        if (pubKey == null)
 {
 			throw new DESecurityException(ErrorDef.getErrorDetail(ErrorDef.SEC_PUBKEY_ERROR));
 		}

        // Callers must pass a DeftDESignature; any other subclass causes a ClassCastException
        // here.
        DeftDESignature deftDESignature = (DeftDESignature) signature;

        Signature sig = null;
        try {
            sig = Signature.getInstance("MD5withRSA");
            sig.initVerify(pubKey);
            // getBytes uses the platform default charset, so signer and verifier must share it for
            // ids with non-ASCII characters.
            sig.update(deftDESignature.getPlainText().getBytes());
            // A signature that does not match returns false rather than throwing.
            return sig.verify(Base64.decode(deftDESignature.getSerial().getBytes()));
        } catch (NoSuchAlgorithmException e) {
        	Debug.error(e,"", module);
        	throw new DESecurityException(ErrorDef.getErrorDetail(ErrorDef.SEC_ENV_ERROR));
        } catch (InvalidKeyException e) {
        	Debug.error(e,"", module);
        	throw new DESecurityException(ErrorDef.getErrorDetail(ErrorDef.SEC_PUBKEY_ERROR));
        } catch (SignatureException e) {
        	Debug.error(e,"", module);
        	throw new DESecurityException(e.getMessage());
        }
    }

    public DESignature getSignature(String id) {
        PrivateKey priKey = null;
        try {
            // Same fallback as verify, except that algorithm and key-spec errors are not logged.
            priKey = DeftRSAKeyGenerator.getPrivateKey(priKeyPath);
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeySpecException e) {
        }catch(Exception e ){
        	Debug.debug("find privatekey in home",module);
        	try{
        	priKey = DeftRSAKeyGenerator.getPrivateKey(DEGlobals.getR1DEHomePath()+File.separator+"privateKey");
        	}catch(Exception ex){
        		ex.printStackTrace();
        		Debug.error(ex,"",module);
        	}

        }

        if (priKey == null)
 {
 			throw new DESecurityException(ErrorDef.getErrorDetail(ErrorDef.SEC_PRIKEY_ERROR));
 		}
        Signature sig = null;
        try {
            sig = Signature.getInstance("MD5withRSA");
            sig.initSign(priKey);
            // A null id raises NullPointerException here, which the final catch turns into
            // DESecurityException.
            sig.update(id.getBytes());
            DeftDESignature signature = new DeftDESignature();
            // With keys from DeftRSAKeyGenerator, which are 2048 bits, the raw signature is 256
            // bytes before Base64 encoding.
            signature.setSerial(new String(Base64.encode(sig.sign())));
            signature.setPlainText(id);
            return signature;
        } catch (NoSuchAlgorithmException e) {
        	Debug.error(e,"", module);
        	throw new DESecurityException(ErrorDef.getErrorDetail(ErrorDef.SEC_ENV_ERROR));
        } catch (InvalidKeyException e) {
        	Debug.error(e,"", module);
        	throw new DESecurityException(ErrorDef.getErrorDetail(ErrorDef.SEC_PUBKEY_ERROR));
        } catch (SignatureException e) {
        	Debug.error(e,"", module);
        	throw new DESecurityException(e.getMessage());
        }
        catch (Exception e) {
        	e.printStackTrace();
        	Debug.error(e,"", module);
        	throw new DESecurityException(e.getMessage());
        }
    }
}
