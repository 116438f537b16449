/*
 * Gives callers a DEDirAdapterManager by loading a fixed implementation class by name at run time,
 * so this package compiles without it. The abstract methods then define add, update, delete and
 * lookups of DEDirAdapter records, and each of them can fail with DEDirException.
 */
package com.bralalio.ro.de.directory.manager;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.model.DEDirAdapter;

import java.util.List;

public abstract class DEDirAdapterManager {
        
        private final static String module = DEDirAdapterManager.class.getName();
            
		/**
		 * Builds a new instance on every call with no caching, and the named class needs an
		 * accessible no-argument constructor.
		 */
		public static DEDirAdapterManager getInstance()throws DEDirException{
			    
			   try {  
	    	       String className ="com.bralalio.ro.de.directory.manager.impl.AdapterManagerImpl"; 
	        		Class deDirAdapterClass = Class.forName(className);
	    			return (DEDirAdapterManager)deDirAdapterClass.newInstance();
			    } catch(InstantiationException e) {
			    	// The original cause reaches only the log; the thrown exception carries just
			    	// the shared implementation-class error detail, which is the same for all
			    	// three failures.
			    	Debug.error(e, e.getMessage(),module);
			    	throw new DEDirException(ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
			    } catch(IllegalAccessException e) {
			    	Debug.error(e, e.getMessage(),module);
			    	throw new DEDirException(ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
			    }	 
			    catch(ClassNotFoundException e){
			    	Debug.error(e, e.getMessage(),module);
			    	throw new DEDirException(ErrorDef.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
			    } 	    
			
	}
  		
	    public abstract boolean  add(DEDirAdapter deDirAdapter) throws DEDirException;
			
		public abstract boolean  update(DEDirAdapter deDirAdapter) throws DEDirException;
			
		public abstract boolean  delete(DEDirAdapter deDirAdapter) throws DEDirException;
		
	    public abstract DEDirAdapter findByUuid(String uuid)throws DEDirException;
		
	    public abstract  List      findAllDEDirAdapters() throws DEDirException;

		public abstract  List      findByClient(String uuid) throws DEDirException;
			
		public abstract  List      find(DEDirAdapter deDirAdapter, boolean fuzzy ) throws DEDirException;

}
