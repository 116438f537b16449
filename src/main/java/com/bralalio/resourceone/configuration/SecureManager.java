/*
 * Encodes passwords with DES under a {DES} prefix, and decodes stored passwords by the algorithm
 * named in their braces prefix, treating values without a prefix as plain text.
 */
package com.bralalio.resourceone.configuration;

import com.bralalio.resourceone.sso.encrypt.EncryptException;
import com.bralalio.resourceone.encrypt.Encrypter;
import com.bralalio.resourceone.encrypt.impl.DESEncryptProcessor;
import com.bralalio.resourceone.encrypt.impl.NoneEncryptProcessor;

public class SecureManager {
    
    /**
     * Overwritten by each decode call together with ciphertext, so they hold only the last call's
     * state.
     */
    private Encrypter encrypter;
    
    private static Encrypter DESencrypter;    //DES encrypter for encode,please use the algorithm always;
    
    private String ciphertext;    //密文
    
    /**
     * Returns a new instance on each call; only the DES encrypter is shared, created by the first
     * constructor call.
     */
    public static SecureManager getInstance(){
        return new SecureManager();
    }
    
    private SecureManager(){
        if(DESencrypter == null)
            DESencrypter = new DESEncryptProcessor();
    }
    
    /**
     * Null and empty input come back unchanged; any other value gets the prefix that lets decode
     * pick the DES processor.
     */
    public String encode(String password){
        if(password==null||password.equals(""))
            return password;
        return "{DES}"+ DESencrypter.encrypt(password);        //使用DES算法加密
    }
                                           
    //解密，没有{XXX}前缀的密码按未加密处理
    public String decode(String password){
        int begin, end;
        if(password==null||password.equals(""))
            return password;
        // For {DES}abc, begin is 0 and end is 4, giving algorithm DES and ciphertext abc; any
        // other name in braces throws EncryptException.
        begin = password.indexOf("{");
        end = password.indexOf("}");
        if(begin<end&&begin>=0){
            String algorithm = password.substring(begin+1,end);
            if("DES".equalsIgnoreCase(algorithm)){
                encrypter = new DESEncryptProcessor();
                ciphertext = password.substring(end+1);
            }
            else
                throw new EncryptException("There is no encryption algorithm:"+algorithm);
        }
        else{
            encrypter = new NoneEncryptProcessor();        //有些密码没有加密
            ciphertext = password;
        }
        
        return encrypter.decrypt(ciphertext);
    }
    
    /**
     * Decodes a value without braces, which takes the no-encryption path, then prints an encoded
     * sample.
     */
    public static void main(String args[]){
        String password="问问";
        SecureManager secureManager = SecureManager.getInstance();
        System.out.println(secureManager.decode(password) );
        System.out.println(secureManager.encode("sampleuser"));
    }
}
