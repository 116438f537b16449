/*
 * Adds an X.509 certificate file to a JKS keystore under an alias, creating the keystore file when
 * it does not exist. An existing store is loaded with the password and rejected if the alias is
 * taken. Otherwise the certificate is parsed, added, and the whole store is written back with the
 * same password. All failures, including an alias clash, reach the caller as KeyStoreException
 * whose message embeds the underlying exception's toString. The streams are closed in finally
 * blocks.
 */
package com.bralalio.resourceone.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateFactory;

public class CACertUtil
{ 
	/**
	 * 添加新证书到证书库中，如果证书库不存在会默认创建一个 
	 *@param certPath 证书路径(包括文件名) 
	 *@param alias  证书别名 
	 *@param keyStorePath 证书库路径(包括文件名) 
	 *@param password 证书库密码(用于导出所有证书) 
	 *@throws KeyStoreException  
	 */
	public static void importCertToKeyStore(String certPath,String alias,String keyStorePath,String password)
		throws KeyStoreException
	{
		FileInputStream in =null,fis=null;
		FileOutputStream out=null;
		File ks = new File(keyStorePath);
		if (ks.exists()){	
			try
			{	
				KeyStore caks=KeyStore.getInstance("JKS");
				in = new FileInputStream(ks);
				// A wrong password or a corrupt file fails here, before anything is written.
				caks.load(in,password.toCharArray());
				// This throw is caught by the catch below and wrapped again, so the caller sees it
				// prefixed with "add new key to keystore:".
				if(caks.getCertificate(alias)!=null){
					throw new KeyStoreException("Add cert failure,key alias:'"+alias+"' has exsist!"+" please change alias name");
				}	
				CertificateFactory cf=CertificateFactory.getInstance("X.509");
				fis = new FileInputStream(certPath);
				caks.setCertificateEntry(alias,cf.generateCertificate(fis));
				// The output stream is opened only after the certificate has parsed. Opening
				// truncates the file, so an unreadable certificate leaves the existing keystore
				// untouched.
				out = new FileOutputStream(keyStorePath);
				caks.store(out,password.toCharArray());
				System.out.println("Add cert '"+certPath+"' to keystore '"+keyStorePath+"' successful!"); 
		   		
			}catch(Exception e){
				throw new KeyStoreException("add new key to keystore:"+e.toString());
		        }finally{ 
				try{
					if(in!=null)in.close();
					if(fis!=null)fis.close();
					if(out!=null)out.close();
				 }catch(IOException e){
					System.out.println(e.toString());
				 }
			}
		  }else{
			try{
				KeyStore caks=KeyStore.getInstance("JKS");
					// load(null, null) initialises an empty keystore; entries cannot be set before
					// a keystore is loaded.
					caks.load(null,null);
					CertificateFactory cf=CertificateFactory.getInstance("X.509");
					fis = new FileInputStream(certPath);
					caks.setCertificateEntry(alias,cf.generateCertificate(fis));
	             		out = new FileOutputStream(keyStorePath);
					// The password given here protects the new file and must be supplied on every
					// later import.
					caks.store(out,password.toCharArray());
					System.out.println("Import cert '"+certPath+"' to new keystore '"+keyStorePath+"' successful!"); 
		   	}catch(Exception e){
		        	throw new KeyStoreException("create new keystore:"+e.toString());
		        }finally{	
		                try{
				    if(fis!=null)fis.close();
					if(out!=null)out.close();
				  }catch(IOException e){
					System.out.println(e.toString());
				  }
			} 
		}
	} 
}
