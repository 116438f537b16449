/*
 * Hook interface for extra work around organization changes. An implementation receives lists of
 * added, updated and deleted orgs, moves, merges and person membership changes, and also provides
 * initialize and close methods.
 */
package com.bralalio.resourceone.sdk.extension;

import java.util.List;

public interface IOrgExtendProcessor {

	void initialize() throws OrgManageExtendException;
	
    void doAddOrgExtended(List hrorglist) throws OrgManageExtendException;

    void doUpdateOrgExtended(List lnguserList) throws OrgManageExtendException;

    void doMarkDeleteUserExtended(List lnguserList) throws OrgManageExtendException;

    void doDeleteOrgPermanentExtended(List orgList) throws OrgManageExtendException;

    /**
     * The new parent comes first and the moved org second.
     */
    void doMoveToOrg(HrOrg newParentOrg, HrOrg orgOperated) throws OrgManageExtendException;

    void doMergeOrg(List orgOperatedList, HrOrg resultOrg) throws OrgManageExtendException;

    /**
     * Batch forms of move and merge: the OrgOperateOption carries the target parent or the merge
     * settings, and the list holds the orgs acted on.
     */
    void doOrgMove(OrgOperateOption newParentOrg, List orgOperated) throws OrgManageExtendException;

    void doOrgMerge(OrgOperateOption uniteOrg, List orgOperatedList) throws OrgManageExtendException;
    
    void doAddUserToOrg(HrPerson lnguser, HrOrg org) throws OrgManageExtendException;


    void doRemoveUserFromOrg(HrPerson lnguser, HrOrg org) throws OrgManageExtendException;

    
    public void doChangePersonIsBelongToOrg(HrPerson lnguser, HrOrg org,
            boolean isBelong) throws OrgManageExtendException;
	void close() throws OrgManageExtendException;
}
