/*
 * Chooses a directory manager implementation by node type. The server type loads a class from this
 * directory package, and any other type loads one from the agent configuration package; both are
 * loaded by name at run time. Implementations give access to the local DEDirectoryNode, while a
 * parameter map is held in a static field that every instance shares.
 */
package com.bralalio.ro.de.directory.manager;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.model.DEDirectoryNode;

import java.util.Map;

/**
 * Manager side interface of Directory
 *  
 */
public abstract class DEDirectoryManager {
    
    /**
     * Static, so calling setParameters on any instance replaces the map that all instances and
     * both implementations see; it stays null until it is first set.
     */
    protected static Map parameters = null;
    
    private final static String module = DEDirectoryManager.class.getName();
	
	public static DEDirectoryManager getInstance(int type)throws DEDirException{
		    String className = null;
		    try {   
		    	// type 1 selects the server-side implementation
		    	if(type==DEDirectoryNode.NODETYPE_SERVER){
			       className = "com.bralalio.ro.de.directory.manager.impl.DirectoryManagerServerImpl";
		    	}
		    	else
		    	   className = "com.bralalio.ro.de.agent.config.DirectoryManagerClientImpl";
	   		   // Reached with className set on every path, since the else branch covers all
	   		   // non-server types.
	   		   Class deDirManagerClass = Class.forName(className);
	   		   return (DEDirectoryManager)deDirManagerClass.newInstance();
		    } catch(InstantiationException e) {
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

	public static DEDirectoryManager getInstance() throws DEDirException{
		// The no-argument form always asks for the server-side implementation.
		return getInstance(DEDirectoryNode.NODETYPE_SERVER);
	}

	/**
	 * set the local node of Directory core
	 * @param deDirectoryNode
	 * @throws DEDirException
	 */
	public abstract void setLocalNode(DEDirectoryNode deDirectoryNode) throws DEDirException;
		
	/**
	 * get the local node of Directory
	 * @throws DEDirException
	 */
	public abstract DEDirectoryNode getLocalNode() throws DEDirException;
	
	public Map getParameters() {
		return parameters;
	}

	public void setParameters(Map parameters) {
		DEDirectoryManager.parameters = parameters;
	}
}
