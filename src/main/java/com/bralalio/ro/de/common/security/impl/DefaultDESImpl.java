/*
 * Encrypts and decrypts byte arrays with DES in ECB mode with PKCS5 padding, using one key loaded
 * from a file. init must run first. It reads the "keyPath" parameter of the named encrypt entry,
 * falls back to a "deskey" file under the home path when that parameter is empty or the file
 * cannot be read, and creates the shared Cipher. encrypt and decrypt re-initialise that single
 * Cipher with the stored key on each call, so all three methods are synchronized so that one
 * thread cannot switch the mode under another. Crypto failures are rethrown as DESecurityException
 * carrying ErrorDef details.
 */
package com.bralalio.ro.de.common.security.impl;

import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.security.DEDataSecurity;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.security.conf.DESecurityConfig;
import com.bralalio.ro.de.common.util.Debug;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DefaultDESImpl extends DEDataSecurity {
	private final static String module = DefaultDESImpl.class.getName();

    /**
     * Computed once at class load. For example, a home path of "/opt/de" and a separator of "/"
     * give "/opt/de/deskey".
     */
    private static final String deftKeyPath = DEGlobals.getR1DEHomePath() + File.separator + "deskey";
    /**
     * Stays null until init runs. encrypt and decrypt rely on init having set both the cipher and
     * the key.
     */
    private Cipher cipher = null;
    private Key key ;
    private String path;
    /**
     * Constructor for DefaultDESImpl
     */
    public DefaultDESImpl() {
        super();
    }

    /*
     *初始化
     */
    public synchronized void init(String _entry) {
       // The key file location comes from the configuration entry selected by the caller's entry
       // name.
       path = DESecurityConfig.getInstance().getEncryptEntry(_entry).getParameter("keyPath");

        try {
            // The Cipher is created before the key is read, so a missing algorithm or padding
            // scheme fails init with SEC_DESKEY_ERROR.
            cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // A null or empty keyPath parameter means the default file under the home path is
            // used.
            if(path==null || path.equals("")){
            	path = deftKeyPath;
            }
            	 // getKey builds the key from the first eight bytes of the file.
            	 key = DefaultDESKeyGenerator.getKey(path);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            DESecurityException se = new DESecurityException("加密类初始化失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
            se.setErrorCode(ErrorDef.SEC_DESKEY_ERROR);
            throw se;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            DESecurityException se = new DESecurityException("加密类初始化失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
            se.setErrorCode(ErrorDef.SEC_DESKEY_ERROR);
            throw se;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            DESecurityException se = new DESecurityException("加密类初始化失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
            se.setErrorCode(ErrorDef.SEC_DESKEY_ERROR);
            throw se;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            DESecurityException se = new DESecurityException("加密类初始化失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
            se.setErrorCode(ErrorDef.SEC_DESKEY_ERROR);
            throw se;
        }catch(IOException e) {
        	// An unreadable key file gets one more try at the default home-path file. Any failure
        	// there also ends init with SEC_DESKEY_ERROR.
        	Debug.info("find key in home",module);
        	 try{
                key = DefaultDESKeyGenerator.getKey(deftKeyPath);
        	 }catch( Exception ex){
        		 ex.printStackTrace();
        	 DESecurityException se = new DESecurityException("加密类初始化失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
             se.setErrorCode(ErrorDef.SEC_DESKEY_ERROR);
             throw se;
        	 }
        }

    }

    /*
     *加密
     */
    public synchronized byte[] encrypt(byte[] rawData)throws DESecurityException {
        try {
            // Re-initialising on every call puts the shared Cipher into encrypt mode whatever the
            // previous call did. PKCS5 padding rounds the output up to the next multiple of 8, so
            // 10 bytes encrypt to 16 and 16 bytes encrypt to 24.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(rawData);
        } catch (InvalidKeyException e) {
        	DESecurityException dte = null;
        	Debug.error("加密失败:"+e.getMessage(),module);
        	dte = new DESecurityException("加密失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
        	dte.setErrorCode(ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
        	throw dte;        	
        } catch (IllegalStateException e) {
        	Debug.error("加密失败:"+e.getMessage(),module);
        	throw new DESecurityException("加密失败");        	
        } catch (IllegalBlockSizeException e) {
        	Debug.error("加密失败:"+e.getMessage(),module);
        	throw new DESecurityException("加密失败");        	
        } catch (BadPaddingException e) {
        	Debug.error("加密失败:"+e.getMessage(),module);
        	throw new DESecurityException("加密失败");        	
        }
    }

    /**
     * 解密
     */
    public synchronized byte[] decrypt(byte[] encryptData) throws DESecurityException {
        try {
            // Ciphertext whose length is not a multiple of 8 ends in IllegalBlockSizeException
            // below.
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(encryptData);
        } catch (InvalidKeyException e) {
        	DESecurityException dte = null;
        	Debug.error("解密失败:"+e.getMessage(),module);
        	dte = new DESecurityException("解密失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
        	dte.setErrorCode(ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_ERROR));
        	throw dte;
        } catch (IllegalStateException e) {
        	Debug.error("解密失败:"+e.getMessage(),module);
        	throw new DESecurityException("解密失败");
        } catch (IllegalBlockSizeException e) {
        	Debug.error("解密失败:"+e.getMessage(),module);
        	throw new DESecurityException("解密失败");
        } catch (BadPaddingException e) {
        	// Bad padding after decryption usually means the data was encrypted under a different
        	// key, so this case is reported as SEC_DESKEY_DIFFER rather than a generic failure.
        	Debug.error("解密失败:"+e.getMessage(),module);
        	DESecurityException dte = null;
        	dte = new DESecurityException("解密失败,"+ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_DIFFER));
        	dte.setErrorCode(ErrorDef.getErrorDetail(ErrorDef.SEC_DESKEY_DIFFER));
        	throw dte;
        }
    }

}
