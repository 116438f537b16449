/*
 * Abstract contract for batch creation, update and deletion of HrPerson records and for password
 * changes; getInstance builds a new HrUserExtensionMangerImpl on every call.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.resourceone.sdkimpl.extension.HrUserExtensionMangerImpl;

import java.util.List;

public abstract class HrUserExtensionManager {

	public static HrUserExtensionManager getInstance() throws UserManageExtendException {

		return new HrUserExtensionMangerImpl();
	}

	/**
	 * HrPerson.create reads the uuid of the first element of the returned list.
	 */
	public abstract List addHrPerson(List lnguserList)
			throws UserManageExtendException;

	public abstract boolean updatePassword(HrPerson user)
			throws UserManageExtendException;

	public abstract boolean updateHrPerson(List hruserList)
			throws UserManageExtendException;

	public abstract boolean deleteHrPerson(List hruserList)
			throws UserManageExtendException;

	public abstract boolean markDeleteHrPerson(List user)
			throws UserManageExtendException;

	public abstract boolean realkDeleteHrPerson(List user) throws UserManageExtendException;
}
