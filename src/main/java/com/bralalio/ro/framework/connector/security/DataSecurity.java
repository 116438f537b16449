/*
 * An abstract base for string ciphers that can both encrypt and decrypt, with a static factory.
 * getInstance maps a type key to a new Base64Security, DesSecurity or RsaSecurity object, and when
 * no key is given it uses a process-wide default that starts as the DES key. Subclasses supply
 * encrypt and decrypt, and md5Encrypt is a separate static one-way digest helper.
 */
package com.bralalio.ro.framework.connector.security;

import com.bralalio.j2ee.util.Md5;
import com.bralalio.ro.framework.connector.security.imp.Base64Security;
import com.bralalio.ro.framework.connector.security.imp.DesSecurity;
import com.bralalio.ro.framework.connector.security.imp.RsaSecurity;

public abstract class DataSecurity {

    /**
     * This is shared static state, so setSecDefault changes the cipher that every later
     * no-argument getInstance call returns in this class loader.
     */
    private static String secDefault = "sec_des";

    public static final String SEC_TYPE_BASE = "sec_base64";
    public static final String SEC_TYPE_DES = "sec_des";
    public static final String SEC_TYPE_RSA = "sec_rsa";

    /**
     * 默认加密算法
     */
    public static DataSecurity getInstance(){

        return getInstance(secDefault);
    }

    /**
     * 指定加密算法
     * @param secType 加密类型
     */
    public static DataSecurity getInstance(String secType){

        DataSecurity iSecurity = null;
        // The three independent checks return a fresh object per call. A key matching none of them
        // yields null, and a null secType throws NullPointerException from equals.
        if(secType.equals(SEC_TYPE_BASE)){
            iSecurity = new Base64Security();
        }
        if(secType.equals(SEC_TYPE_DES)){
            iSecurity = new DesSecurity();
        }
        if(secType.equals(SEC_TYPE_RSA)){
            iSecurity = new RsaSecurity();
        }
        return iSecurity;
    }
    
    /**
     * 默认加密算法
     */
    public static String getSecDefault(){

        return secDefault;
    }
    
    /**
     * 设置默认加密算法
     */
    public static void setSecDefault( String sec_Default ){

        secDefault = sec_Default ;
    }

    /**
     * 加密
     */
    public abstract String encrypt(String s);

    /**
     * 解密
     */
    public abstract String decrypt(String s);


    /**
	 * 1.先创建一个MD5对象
	 * 2.将字符串传进去并处理
	 * 3.然后调用getStringDigest()返回转换后的字符串
	 */
	public static String md5Encrypt(String code) {
		
		Md5 md5 = new Md5(code);
		md5.processString();
		return md5.getStringDigest();
	}

}
