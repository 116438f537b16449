package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;

import java.util.List;

/**
 * <p/>
 * 用于处理同步组织接口
 */
interface ISyncOrgHandler {
    /**
     * 新增组织
     *
     * @param orgList List
     * @throws SyncOrgException --
     */
    public void doAddOrgExtended(List orgList) throws SyncOrgException;

    /**
     * 更新组织
     *
     * @param orgList List
     * @throws SyncOrgException --
     */
    public void doUpdateOrgExtended(List orgList) throws SyncOrgException;

    /**
     * 删除组织
     *
     * @param orgList List
     * @throws SyncOrgException --
     */
    public void doMarkDeleteUserExtended(List orgList)
            throws SyncOrgException;

    /**
     * 彻底删除组织
     *
     * @param orgList --
     * @throws SyncOrgException --
     */
    public void doDeleteOrgPermanentExtended(List orgList)
            throws SyncOrgException;

    /**
     * 移动组织
     *
     * @param movedOrg HrOrg
     * @param parentOrg HrOrg
     * @throws SyncOrgException --
     */
    public void doMoveToOrg(HrOrg movedOrg, HrOrg parentOrg)
            throws SyncOrgException;

    /**
     *  合并组织
     * @param orgList List
     * @param newOrg HrOrg
     * @throws SyncOrgException --
     */
    public void doMergeOrg(List orgList, HrOrg newOrg)
            throws SyncOrgException;

    /**
     * 向组织内添加用户
     *
     * @param hperson HrPerson
     * @param horg HrOrg
     */
    public void doAddUserToOrg(HrPerson hperson, HrOrg horg)
            throws SyncOrgException;

    /**
     * 从组织里去掉人员
     *
     * @param hperson HrPerson
     * @param horg HrOrg
     */
    public void doRemoveUserFromOrg(HrPerson hperson, HrOrg horg)
            throws SyncOrgException;

    /**
     *
     * 改变人员与组织的所属关系
     *
     * @param hperson HrPerson
     * @param horg HrOrg
     * @param isbelong boolean 是否属于该组织
     */
    public void doChangePersonIsBelongToOrg(HrPerson hperson, HrOrg horg,
                                            boolean isbelong) throws SyncOrgException;
}
