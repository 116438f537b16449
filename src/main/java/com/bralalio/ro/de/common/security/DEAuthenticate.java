/*
 * Creates an authentication implementation by name: getInstance looks up the named AuthEntry in
 * the shared DESecurityConfig, instantiates its configured class reflectively and returns it for
 * use through verify and getSignature. Each call builds a new instance; nothing is cached.
 */
package com.bralalio.ro.de.common.security;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.security.conf.AuthEntry;
import com.bralalio.ro.de.common.security.conf.DESecurityConfig;
import com.bralalio.ro.de.common.util.Debug;

/**
 * <p>Title: DEAuthenticate</p>
 * <p>Description: 进行用户身份认证</p>
 */
public abstract class DEAuthenticate {
    public abstract boolean verify(DESignature signature);

    public abstract DESignature getSignature(String name);

    private static final String module = DEAuthenticate.class.getName();

    private void init(AuthEntry conf) {

    }

    public static DEAuthenticate getInstance(String entry) {
        // An entry name absent from the configuration gives a null conf, and the next line then
        // throws NullPointerException.
        AuthEntry conf = DESecurityConfig.getInstance().getAuthEntry(entry);
        String implClass = conf.getImplClass();
        DEAuthenticate authenticate = null;
        try {
            // The class needs an accessible no-argument constructor; a class that is not a
            // DEAuthenticate subclass raises ClassCastException, which none of the catches below
            // handle.
            authenticate = (DEAuthenticate) Class.forName(implClass).newInstance();
            authenticate.init(conf);
        } catch (InstantiationException ex) {
            // Each reflection failure is logged with the original message and rethrown as
            // DESecurityException without the cause attached.
            Debug.error("认证工具创建实例失败, " + ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR) + ":" + ex.getMessage(),
                        module);
            throw new DESecurityException("认证工具创建实例失败, " + ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
        } catch (IllegalAccessException ex) {
            Debug.error("认证工具创建实例失败, " + ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR) + ":" + ex.getMessage(),
                        module);
            throw new DESecurityException("认证工具创建实例失败, " + ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
        } catch (ClassNotFoundException ex) {
            Debug.error("认证工具创建实例失败, " + ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR) + ":" + ex.getMessage(),
                        module);
            throw new DESecurityException("认证工具创建实例失败, " + ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
        }
        return authenticate;
    }
}
