/*
 * Supplies a DEDirClientManager by loading a fixed implementation class by name. It declares the
 * operations an implementation must provide for DEDirClient records: add, update, delete, lookup
 * by uuid or by example, listing all, and a duplicate check that returns a String.
 */
package com.bralalio.ro.de.directory.manager;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.model.DEDirClient;

import java.util.List;

public abstract class DEDirClientManager  {
	
		public static DEDirClientManager getInstance()throws DEDirException{
			        
				// Stays null only if a catch runs, and each catch throws, so a normal return
				// always holds a new instance.
				DEDirClientManager clientManager =null; 
				try {
					String className = "com.bralalio.ro.de.directory.manager.impl.ClientManagerImpl";
					Class deDirClientClass = Class.forName(className);
					clientManager = (DEDirClientManager)deDirClientClass.newInstance();
				} catch(InstantiationException e) {
					// Unlike the sibling managers, failures here are printed to standard error
					// rather than logged through Debug, and are then replaced by the shared
					// implementation-class error detail.
					e.printStackTrace();
					throw new DEDirException(ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
				} catch(IllegalAccessException e) {
					e.printStackTrace();
					throw new DEDirException(ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
				}	 
				catch(ClassNotFoundException e){
					e.printStackTrace();
					throw new DEDirException(ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
				} 	    
				
				return clientManager;
		}
		
		/**
		 * add an DirClient to the dir
		 */
		public abstract boolean add(DEDirClient uuidOfServer) throws DEDirException;
		
		/**
		 * update the DirClient 
		 */
		public abstract boolean update(DEDirClient deDirClient) throws DEDirException;
	    
		/**
		 * delete the DirClient 
		 */
		public abstract boolean delete(DEDirClient deDirClient) throws DEDirException;
		
		/**
		 * find the DirClient according uuid
		 */	
	    public abstract DEDirClient findByUuid(String uuidOfClient)throws DEDirException;
	    
	    public abstract List find(DEDirClient deDirClient1,boolean fuzzyQuery)throws DEDirException;
	    
	    public abstract String checkDEDirClientDuplicated(DEDirClient deDirClient1) throws DEDirException;
	    
	    public abstract List findAll() throws DEDirException;
}
