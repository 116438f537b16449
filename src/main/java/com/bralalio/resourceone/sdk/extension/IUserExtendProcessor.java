/*
 * Hook interface for extra processing of user adds, updates, mark and permanent deletes, resumes
 * and password updates, together with initialize and close methods.
 */
package com.bralalio.resourceone.sdk.extension;

import java.util.List;

public interface IUserExtendProcessor {

	public void initialize() throws UserManageExtendException;
	
	public void addUserExtended(List userList) throws UserManageExtendException;

	public void updateUserExtended(List userList) throws UserManageExtendException;

	/**
	 * Unlike the other operations, takes a single String id rather than a List.
	 */
	public void deleteUserExtended(String userId) throws UserManageExtendException;

	public void doAddUserExtended(List userList) throws UserManageExtendException;

	public void doUpdateUserExtended(List lnguserList) throws UserManageExtendException;

	public void doMarkDeleteUserExtended(List lnguserList) throws UserManageExtendException;

	public void doDeleteUserPermanentExtended(List userIdList) throws UserManageExtendException;

	public void doResumeMarkedUserExtended(List userIdList) throws UserManageExtendException;

	public void doUpdateUserPassword(List lnguser) throws UserManageExtendException;

	void close() throws UserManageExtendException;
}
