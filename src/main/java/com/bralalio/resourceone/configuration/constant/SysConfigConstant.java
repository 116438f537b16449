/*
 * Holds two public string constants, each a fully qualified class name offered as a default
 * implementation.
 */
package com.bralalio.resourceone.configuration.constant;

public class SysConfigConstant {
    public static final String encryptLTPAImplClass_Default = "com.bralalio.resourceone.sso.encrypt.impl.Base64EncryptProcessor"; 
    public static final String LoginHandlerClassName_Default = "com.bralalio.resourceone.sdk.SdkSignOn";
}
