/*
 * Creates an encryption implementation from a configured entry name, using the same reflective
 * lookup as DEAuthenticate, and passes the entry name to init before returning the new instance.
 */
package com.bralalio.ro.de.common.security;

import com.bralalio.ro.de.common.security.conf.DESecurityConfig;
import com.bralalio.ro.de.common.security.conf.EncryptEntry;
import com.bralalio.ro.de.common.util.Debug;

public abstract class DEDataSecurity {

    public abstract byte[] encrypt(byte[] input) throws
            DESecurityException;

    public abstract byte[] decrypt(byte[] input) throws
            DESecurityException;

    /**
     * Public and overridable, unlike the private init in DEAuthenticate; getInstance calls it with
     * the entry name right after construction.
     */
    public void init(String entry) {

    }
	private static final String module = DEDataSecurity.class.getName();

    public static DEDataSecurity getInstance(String entry) {
        EncryptEntry conf = DESecurityConfig.getInstance().getEncryptEntry(entry);
        // An unknown entry name yields null here, so getImplClass throws NullPointerException.
        String implClass = conf.getImplClass();
        DEDataSecurity encrypt = null;
        try {
            encrypt = (DEDataSecurity) Class.forName(implClass).newInstance();
            encrypt.init(entry);
        } catch (InstantiationException ex) {
        	// The exception object itself is passed to Debug, while the thrown DESecurityException
        	// carries only a fixed message.
        	Debug.error(ex,"init encrpt tools failed",module);
             throw new DESecurityException("init encrpt tools failed!");
        } catch (IllegalAccessException ex) {
        	Debug.error(ex,"init encrpt tools failed",module);
            throw new DESecurityException("init encrpt tools failed!");
        } catch (ClassNotFoundException ex) {
        	Debug.error(ex,"init encrpt tools failed",module);
            throw new DESecurityException("init encrpt tools failed!");
        }
        return encrypt;
    }
}
