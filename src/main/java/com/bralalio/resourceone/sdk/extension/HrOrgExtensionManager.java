/*
 * Abstract contract for persisting HR organizations in batches and for moving, merging and
 * staffing them. getInstance, the factory shown here, builds a new HrOrgExtensionManagerImpl on
 * each call, so callers do not share an instance.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.resourceone.sdkimpl.extension.HrOrgExtensionManagerImpl;

import java.util.List;

public abstract class HrOrgExtensionManager {

	public static HrOrgExtensionManager getInstance()
			throws OrgManageExtendException {

		return new HrOrgExtensionManagerImpl();
	}

	/**
	 * HrOrg.create reads the org uuid of the first element of the returned list.
	 */
	public abstract List addHrOrg(List hrOrgList)
			throws OrgManageExtendException;

	public abstract boolean updateHrOrg(List hrOrgList)
			throws OrgManageExtendException;

	public abstract boolean markDeleteHrOrg(List orgs)
			throws OrgManageExtendException;

	public abstract boolean realDeleteHrOrg(List orgs)
			throws OrgManageExtendException;

	/**
	 * Takes the org first and its new parent second, the reverse of the order in
	 * IOrgExtendProcessor.doMoveToOrg.
	 */
	public abstract boolean moveToOrg(HrOrg org, HrOrg parentOrg)
			throws OrgManageExtendException;

	public abstract boolean moveToOrgRecursively(HrOrg org, HrOrg parentOrg)
			throws OrgManageExtendException;

	public abstract HrOrg mergeOrg(List orgList, HrOrg newOrg)
			throws OrgManageExtendException;

	public abstract boolean addHrPersonToOrg(HrPerson person, HrOrg org)
			throws OrgManageExtendException;

	public abstract boolean removeHrPersonFromOrg(HrPerson person, HrOrg org)
			throws OrgManageExtendException;
    
    public abstract boolean changePersonIsBelongToOrg(HrPerson person, HrOrg org,
            boolean isChange) throws OrgManageExtendException;
}
