/*
 * Supplies a TLinkManager for TransportLink records and loads the implementation by name at run
 * time. The server node type picks a class from this directory package, and any other type picks
 * one from the agent configuration package. Callers then add, update, delete and find links
 * through the abstract methods, each of which may throw DEDirException.
 */
package com.bralalio.ro.de.directory.manager;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.model.DEDirectoryNode;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.List;

public abstract class TLinkManager {

	private final static String module = TLinkManager.class.getName();

	/**
	 * Each call builds a fresh instance through the implementation's no-argument constructor;
	 * nothing is cached here.
	 */
	public static TLinkManager getInstance(int type) throws DEDirException {
		String className = null;
		try {
			// type 1 selects the server-side implementation
			if (type == DEDirectoryNode.NODETYPE_SERVER) {
				className = "com.bralalio.ro.de.directory.manager.impl.TLinkManagerImpl";
			} else
				className = "com.bralalio.ro.de.agent.config.TLinkManagerClientImpl";

			Class tLinkManagerClass = Class.forName(className);

			return (TLinkManager) tLinkManagerClass.newInstance();
		} catch (InstantiationException e) {
			// The three failure kinds are logged with their cause under this class's name. All
			// three are rethrown as the same implementation-class error, so callers cannot tell
			// them apart.
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException(ErrorDef
					.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
		} catch (IllegalAccessException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException(ErrorDef
					.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
		} catch (ClassNotFoundException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException(ErrorDef
					.getErrorDetail(ErrorDef.COMMON_IMPLCLASS_ERROR));
		}

	}

	/**
	 * Defaults to the server node type.
	 */
	public static TLinkManager getInstance() throws DEDirException {
		return getInstance(DEDirectoryNode.NODETYPE_SERVER);
	}

	/**
	 * add a new TransportLink
	 */
	public abstract boolean add(TransportLink deDirTransportLink)
			throws DEDirException;

	/**
	 * update the TransportLink 
	 */
	public abstract boolean update(TransportLink deDirTransportLink)
			throws DEDirException;

	/**
	 * delete the TransportLink 
	 */
	public abstract boolean delete(TransportLink deDirTransportLink)
			throws DEDirException;

	/**
	 * 
	 * find the TransportLink according to Criterias
	 */
	public abstract List find(TransportLink deDirTransportLink, boolean fuzzy)
			throws DEDirException;

	/**
	 * find the TransportLink according uuid 
	 */
	public abstract TransportLink findByUuid(String uuid)
			throws DEDirException;
}
