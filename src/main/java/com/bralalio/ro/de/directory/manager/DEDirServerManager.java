/*
 * Supplies a DEDirServerManager by loading a fixed implementation class by name, then declares the
 * operations an implementation must provide for DEDirServer records. Beyond add, update, delete
 * and lookups by uuid, example, route name or bus id, it declares methods for a server's children
 * and parent and for giving it a new parent. The name checks return a String rather than a
 * boolean. The link and mapping methods take uuids and a protocol name or uuid.
 */
package com.bralalio.ro.de.directory.manager;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.model.DEDirServer;

import java.util.List;

public abstract class DEDirServerManager  {
	
		private final static String module = DEDirServerManager.class.getName();
	
		/**
		 * A new instance is created on each call. The class needs an accessible no-argument
		 * constructor, or the resulting InstantiationException or IllegalAccessException is turned
		 * into a DEDirException.
		 */
		public static DEDirServerManager getInstance()throws DEDirException{
						
			    try {   
			    	 String className = "com.bralalio.ro.de.directory.manager.impl.ServerManagerImpl";
			         Class deDirServerClass = Class.forName(className); 

			    	 return (DEDirServerManager)deDirServerClass.newInstance();
			       } catch(InstantiationException e) {
			    	   // The cause reaches only the log, through Debug.error under this class's
			    	   // name; callers see the shared implementation-class error detail.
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
		
		/**
		 * find the DirServer according uuid
		 */	
	    public abstract DEDirServer findByUuid(String uuid)throws DEDirException;
	    
	    public abstract List find(DEDirServer deDirServer,boolean fuzzyQuery)throws DEDirException;
	    
	    /**
	     * Here add, update and delete return nothing, unlike the boolean results in the adapter
	     * and client managers, so failure can surface only as an exception.
	     */
	    public abstract void add(DEDirServer deDirServer) throws DEDirException;
	    
	    public abstract void update(DEDirServer deDirServer) throws DEDirException;
	    
	    public abstract void delete(DEDirServer deDirServer) throws DEDirException;

	    
	    public abstract List findChildren(DEDirServer deDirServer) throws DEDirException;
	    
	    
	    public abstract DEDirServer findParent(DEDirServer deDirServer) throws DEDirException;
	    
	    public abstract void changeParent(DEDirServer deDirServer,DEDirServer parentDirServer) throws DEDirException;
	    
	    public abstract String checkServerName(String serverName,String uuidv,String uuid,String uuidt)throws DEDirException;
	    
	    public abstract String checkRouteDislayName(String routedisplayName,String UUID2,String uuidd,String uuid)throws DEDirException;
	    
	    /**
	     * getUponServers
	     */
	    public abstract List getUponServers(String uuidv) throws DEDirException;
	    
	/**
	 * findByRouteName
	 */
	public abstract DEDirServer findByRouteName(String routeName,
			String busId) throws DEDirException;
	
		/**
		 * findServersLink
		 * @throws DEDirException
		 */
		public abstract List findServersLink(String serverdisplayName,String uuid,String protocolUUID) throws DEDirException;
		
		public abstract boolean modiMapped(String serveruuid,String protocolName)throws DEDirException;
		
		public abstract List findServerByBusId(String uuid) throws DEDirException;
}
