/*
 * Factory that initializes the client's local context on first use, wrapping any SdkInitException
 * in a RightException, and then returns a new database-backed implementation on every call without
 * caching one.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.resourceone.sdk.SdkInitException;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.resourceone.sdkimpl.right.DBSubsystemManager;

import java.util.List;

public abstract class SubsystemManager {
	public abstract List findSubSystems(Integer sysid) throws RightException;

	public static SubsystemManager getInstance() throws RightException {
		if (!InitConstants.isInitialized) {
			try {
				InitR1ClientHandler.initLocalContext();
			} catch (SdkInitException e) {
				throw new RightException(e);
			}
		}
		return new DBSubsystemManager();
	}
}
