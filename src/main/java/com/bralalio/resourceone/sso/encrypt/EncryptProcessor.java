/*
 * Abstract base for byte-array encryption and decryption, plus a factory for one shared
 * implementation. getInstance builds the instance lazily by loading the class named in implClass
 * through a URLClassLoader. That loader covers every file in the ext directory under
 * Globals.resourceOneHome and falls back to this class's own loader, so the implementation may
 * come from a jar there or from the normal classpath. The instance is cached in a static field and
 * reused afterwards. Any failure during creation reaches the caller as EncryptException carrying
 * the original message.
 */
package com.bralalio.resourceone.sso.encrypt;

import com.bralalio.j2ee.util.Globals;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * 加密处理类,所有加密类必须继承该类<br>
 * <br>
 * <br>
 */
public abstract class EncryptProcessor {

    /**
     * Set once by getInstance under the class lock, then returned on every later call.
     */
    private static EncryptProcessor encryptProcessor;    
    /**
     * Read only on the first getInstance call, so changing it after the instance is cached has no
     * effect.
     */
    public static String implClass = "com.bralalio.resourceone.sso.encrypt.impl.DESEncryptProcessor";
    /**
     * Computed when this class is initialized, so Globals.resourceOneHome must already hold the
     * home directory by then.
     */
    private final static String exPath = Globals.resourceOneHome+"/ext/";
    
    /**
     * 加密
     * @param srcByte
     * @return
     * @throws EncryptException
     */
    public abstract byte[] encrypt(byte[] srcByte) throws EncryptException;

    /**
     * 解密
     * @param srcByte
     * @return
     * @throws EncryptException
     */
    public abstract byte[] decrypt(byte[] srcByte) throws EncryptException;

    /**
     * 生成EncryptProcessor实例对象
     * @return
     */
    public static EncryptProcessor getInstance() throws EncryptException {
    		try {
	        // Locking on the class lets only one thread create the instance; later callers see the
	        // cached one.
	        synchronized (EncryptProcessor.class) {
	        if (encryptProcessor == null) {
	        	    	// listFiles returns null when the directory is absent, and the length
	        	    	// access then throws; the outer catch turns that into EncryptException.
	        	    	File[] files = new File(exPath).listFiles();
	        	    	URL[] urls = new URL[files.length];
	        	    	String[] fileNames = new String[files.length];
	        	    	for(int i=0;i<urls.length;i++){
	        	    		try{
	        	    		    	urls[i] = files[i].toURL();
	        	    		    	fileNames[i] = files[i].toString();
	        	    		}catch(MalformedURLException e){
	        	    			e.printStackTrace();
	        	    		}
	        	    	}
	        	    	// Parent delegation means a class already visible to this class's loader
	        	    	// is found there before any jar in ext is searched.
	        	    	URLClassLoader loader = new URLClassLoader(urls, EncryptProcessor.class.getClassLoader());
	        	    	encryptProcessor = (EncryptProcessor)loader.loadClass(implClass).newInstance();
	                
	            }
	        }
	    	
    		}catch(Exception e) { 
    			e.printStackTrace();
    	    	throw new EncryptException(e.getMessage()); 
    		}
        
        return encryptProcessor;
    }

    public static void main(String[] args) {
    	Globals.resourceOneHome="e:/ResourceOneHome";
		Globals.resourceOneAppConfigPath="config";
    	EncryptProcessor.getInstance().encrypt(null);
    }
}
