/*
 * Maintains organizations (add, update, mark or real delete, move, merge, and person-to-org links)
 * by calling the matching static SyncOrgHandler method inside one JDBC transaction. Each public
 * method checks its input, gets or reuses the connection held in the conn field, turns auto-commit
 * off, calls the handler, commits and turns auto-commit back on. Any failure rolls the connection
 * back and is rethrown as OrgManageExtendException with a localized message prefix. The finally
 * step then hands the connection to closeconnection, which closes it or keeps it depending on
 * Context's auto-close flag and the connection's auto-commit state. All methods of one instance
 * share that single connection field.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrOrgExtensionManager;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.extension.OrgManageExtendException;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.Person;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 组织机构实现类 .
 */
public class HrOrgExtensionManagerImpl extends HrOrgExtensionManager {
    /**
     * 所需要连接的数据库
     */
    private Connection conn = null;

    /** Log*/
    protected static final Log log = LogFactory.getFactory().getInstance(
            HrOrgExtensionManagerImpl.class);

    /** Module 名称 */
    private static final String module = "HrOrgExtensionManagerImpl";

    /**
     * 新增组织
     *
     * @param orgList List
     * @return List
     * @throws OrgManageExtendException --
     */
    public List addHrOrg(List orgList) throws OrgManageExtendException {
        // Null or empty lists are rejected before the try block, so this exception reaches the
        // caller unwrapped. No rollback runs and the connection is not touched.
        if (orgList == null || orgList.size() == 0) {
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            // The current person is looked up before the connection is opened and is passed to the
            // handler with the list. The move, merge and membership methods below do not fetch a
            // person.
            Person person = SyncExtendsHelper.getCurrentPerson();
            getConnection();
            // With auto-commit off, every write SyncOrgHandler.addOrg makes on this connection
            // belongs to one transaction. That transaction is committed only after the whole list
            // succeeds, so a failure part way leaves none of the list stored.
            conn.setAutoCommit(false);
            SyncOrgHandler.addOrg(orgList, person, conn);
            conn.commit();
            // Restoring auto-commit after the commit is what lets closeconnection close the
            // connection. closeconnection only closes a connection that is back in auto-commit
            // mode.
            conn.setAutoCommit(true);
            log.debug("add org ok");
        } catch (OrgManageExtendException e) {
            rollBackConnection();
            // The handler's error code is kept and its message is appended after the localized
            // prefix and a colon. The exception object itself is not chained as a cause.
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.add.error")
                    + ":" + e.getMessage(), e.getErrorCode());

        } catch (SQLException e) {
            rollBackConnection();
            // SQL failures from opening, committing or changing auto-commit are reported with the
            // EC_SQL code.
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.add.error")
                    + ":" + e.getMessage(), OrgManageExtendException.EC_SQL);
        } catch (RuntimeException e) {
            // Unchecked exceptions are rolled back but rethrown unchanged, not wrapped.
            rollBackConnection();
            throw e;
        } finally {
            // Runs on success and on failure. After a failure auto-commit is still off, so
            // closeconnection leaves the connection open in the field, and getConnection reuses it
            // on the next call.
            closeconnection();
        }
        // The same list instance the caller passed in is returned.
        return orgList;
    }

    /**
     * update数据中所对应的HROrg
     *
     * @param orgList --
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean updateHrOrg(List orgList) throws OrgManageExtendException {
        if (orgList == null || orgList.size() == 0) {
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            Person person = SyncExtendsHelper.getCurrentPerson();
            getConnection();
            conn.setAutoCommit(false);
            SyncOrgHandler.updateOrg(orgList, person, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("update org ok");
            // Returning inside the try still runs the finally block. This method only ever returns
            // true; every failure is reported by an exception.
            return true;
        } catch (OrgManageExtendException e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.update.error")
                    + ":" + e.getMessage(), e.getErrorCode());
        } catch (SQLException e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.update.error")
                    + ":" + e.getMessage(), OrgManageExtendException.EC_SQL);
        } catch (RuntimeException e) {
            rollBackConnection();
            throw e;
        } finally {
            closeconnection();
        }
    }

    /**
     * 标记删除该组织
     *
     * @param orgList --
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean markDeleteHrOrg(List orgList) throws OrgManageExtendException {
        if (orgList == null || orgList.size() == 0) {
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            Person person = SyncExtendsHelper.getCurrentPerson();
            getConnection();
            conn.setAutoCommit(false);
            SyncOrgHandler.markDeleteOrg(orgList, person, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("markdelete org ok");
            return true;
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.markdelete.error")
                    + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }
    }

    /**
     * 彻底删除该组织
     *
     * @param orgList --
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean realDeleteHrOrg(List orgList) throws OrgManageExtendException {
        if (orgList == null || orgList.size() == 0) {
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            Person person = SyncExtendsHelper.getCurrentPerson();
            getConnection();
            conn.setAutoCommit(false);
            // Follows the same transaction pattern as markDeleteHrOrg; only the handler call and
            // the message key differ.
            SyncOrgHandler.realDeleteOrg(orgList, person, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("realdelete org ok");
            return true;
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.realdelete.error")
                    + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }
    }

    /**
     * 移动组织用到参数都不能为空
     *
     * @param movedOrg  HrOrg
     * @param parentOrg HrOrg
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean moveToOrg(HrOrg movedOrg, HrOrg parentOrg) throws OrgManageExtendException {
        try {
            // These checks sit inside the try, so a null org or uuid is caught below. It triggers
            // a rollback and is rethrown wrapped in the move error message.
            if (movedOrg == null || movedOrg.getUuid() == null) {
                throw new OrgManageExtendException(
                        AgentI18nUtil
                                .getMessage("sdk.function.parameter.nullpoint"));
            }
            if (parentOrg == null || parentOrg.getUuid() == null) {
                throw new OrgManageExtendException(
                        AgentI18nUtil
                                .getMessage("sdk.function.parameter.nullpoint"));
            }
            getConnection();
            conn.setAutoCommit(false);
            // Only the two orgs and the connection are passed; no current person is looked up.
            SyncOrgHandler.moveToOrg(movedOrg, parentOrg, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("move org ok");
            return true;
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.moveorg.error")
                    + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }

    }

    /**
     * 移动组织, 并移动该组织的子孙组织
     *
     * @param movedOrg  HrOrg
     * @param parentOrg HrOrg
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean moveToOrgRecursively(HrOrg movedOrg, HrOrg parentOrg)
            throws OrgManageExtendException {
        try {
            if (movedOrg == null || movedOrg.getUuid() == null) {
                throw new OrgManageExtendException(
                        AgentI18nUtil
                                .getMessage("sdk.function.parameter.nullpoint"));
            }
            if (parentOrg == null || parentOrg.getUuid() == null) {
                throw new OrgManageExtendException(
                        AgentI18nUtil
                                .getMessage("sdk.function.parameter.nullpoint"));
            }
            getConnection();
            conn.setAutoCommit(false);
            // Every write the handler makes on this connection is committed or rolled back
            // together here.
            SyncOrgHandler.moveToOrgRecursively(movedOrg, parentOrg, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("moveToOrgRecursively ok");
            return true;
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(
                    AgentI18nUtil
                            .getMessage("sdk.extends.org.moveorgrecursively.error")
                            + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }
    }

    /**
     * 合并组织
     *
     * @param orgList List
     * @param newOrg  HrOrg
     * @return HrOrg
     * @throws OrgManageExtendException --
     */
    public HrOrg mergeOrg(List orgList, HrOrg newOrg)
            throws OrgManageExtendException {
        try {
            // Both checks are inside the try, so invalid input is rewrapped with the merge error
            // message.
            if (orgList == null || orgList.size() == 0) {
                throw new OrgManageExtendException(
                        AgentI18nUtil
                                .getMessage("sdk.function.parameter.nullpoint"));
            }
            if (newOrg == null || newOrg.getUuid() == null) {
                throw new OrgManageExtendException(
                        AgentI18nUtil
                                .getMessage("sdk.function.parameter.nullpoint"));
            }
            getConnection();
            conn.setAutoCommit(false);
            SyncOrgHandler.mergeOrg(orgList, newOrg, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("mergeOrg() ok");
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.mergorg.error")
                    + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }
        return null;
    }

    /**
     * 添加一个多对多的关系
     *
     * @param hperson HrPerson
     * @param horg    HrOrg
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean addHrPersonToOrg(HrPerson hperson, HrOrg horg)
            throws OrgManageExtendException {

        try {
            if (hperson == null || hperson.getUuid() == null) {
                throw new OrgManageExtendException(AgentI18nUtil
                        .getMessage("sdk.function.parameter.nullpoint"));
            }
            if (horg == null || horg.getUuid() == null) {
                throw new OrgManageExtendException(AgentI18nUtil
                        .getMessage("sdk.function.parameter.nullpoint"));
            }
            getConnection();
            conn.setAutoCommit(false);
            // The person-to-org link is written by SyncOrgHandler.addUserToOrg on the
            // transactional connection.
            SyncOrgHandler.addUserToOrg(hperson, horg, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("addHrPersonToOrg() ok");
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.addpersontoorg.error")
                    + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }
        // Reached only when the commit succeeded, because every failure path throws.
        return true;
    }

    /**
     * 除去一个已存在的多对多关系
     *
     * @param hperson HrPerson
     * @param horg    HrOrg
     * @return boolean
     * @throws OrgManageExtendException --
     */
    public boolean removeHrPersonFromOrg(HrPerson hperson, HrOrg horg)
            throws OrgManageExtendException {

        try {
            if (hperson == null || hperson.getUuid() == null) {
                throw new OrgManageExtendException(AgentI18nUtil
                        .getMessage("sdk.function.parameter.nullpoint"));
            }
            if (horg == null || horg.getUuid() == null) {
                throw new OrgManageExtendException(AgentI18nUtil
                        .getMessage("sdk.function.parameter.nullpoint"));
            }
            getConnection();
            conn.setAutoCommit(false);
            // SyncOrgHandler.removeUserToOrg does the unlinking. The validation failures above are
            // wrapped with the remove error message.
            SyncOrgHandler.removeUserToOrg(hperson, horg, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("removeHrPersonFromOrg() ok");
        } catch (Exception e) {
            rollBackConnection();
            throw new OrgManageExtendException(
                    AgentI18nUtil
                            .getMessage("sdk.extends.org.removepersonfromorg.error")
                            + ":" + e.getMessage(), e);
        } finally {
            closeconnection();
        }
        return true;
    }

    /**
     * 得到数据库连接
     *
     * @throws OrgManageExtendException --
     */
    private void getConnection() throws OrgManageExtendException {
        try {
            // An open connection already in the field is reused. A new one is taken from the
            // Context singleton only when the field is null or closed.
            if (conn == null || conn.isClosed()) {
                Context ctx = Context.getInstance();
                conn = ctx.getDbConnection();
            }

        } catch (Exception ee) {
            // Any failure, including one from isClosed, is printed. It is then wrapped with the
            // database-connection message, the failure's text and the cause.
            ee.printStackTrace();
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("common.database.connection.error")
                    + ee.toString(), ee);
        }
    }

    /**
     * 此方法决定是否关闭连接
     */
    private void closeconnection() {
        try {
            // The connection is closed only when Context's auto-close flag is on and the
            // connection is back in auto-commit. Each public method restores auto-commit right
            // after its commit, so only a successful call reaches the close.
            if (Context.isAutoClose() && conn != null) {
                if (!conn.isClosed() && conn.getAutoCommit()) {
                    conn.setAutoCommit(true);
                    conn.close();
                }
            }
        } catch (java.sql.SQLException se) {
            // A close failure is only logged, so it cannot replace the result or exception of the
            // method calling this from its finally block.
            log.error(AgentI18nUtil
                    .getMessage("common.database.connect.closefail"), se,
                    "HrOrgExtensionManagerImpl.closeconnection");
        }
    }

    /**
     * rollback connection
     */
    private void rollBackConnection() {
        try {
            // A null or already closed connection has nothing to roll back, so the rollback is
            // skipped. Auto-commit is left as it is either way.
            if (conn != null && !conn.isClosed()) {
                conn.rollback();
            }
        } catch (java.sql.SQLException se) {
            // Rollback errors are only logged, so the caller's own wrapped exception is the one
            // that propagates.
            log.error(
                    se.getMessage(),
                    se,
                    "HrOrgExtensionManagerImpl.rollBackConnection");
        }
    }

    /**
     * 改变人员与组织的关系
     */
    public boolean changePersonIsBelongToOrg(HrPerson hperson, HrOrg horg,
                                             boolean isBelong)
            throws OrgManageExtendException {
        // The null checks are inside the try and end up rewrapped with the change-belong message.
        // The isBelong flag is forwarded unchanged to SyncOrgHandler.changePersonIsBelongToOrg.
        try {
            if (hperson == null || hperson.getUuid() == null) {
                throw new OrgManageExtendException(AgentI18nUtil
                        .getMessage("sdk.function.parameter.nullpoint"));
            }
            if (horg == null || horg.getUuid() == null) {
                throw new OrgManageExtendException(AgentI18nUtil
                        .getMessage("sdk.function.parameter.nullpoint"));
            }
            getConnection();
            conn.setAutoCommit(false);
            SyncOrgHandler.changePersonIsBelongToOrg(hperson, horg, isBelong, conn);
            conn.commit();
            conn.setAutoCommit(true);
            log.debug("changePersonIsBelongToOrg() ok");
        } catch (Exception e) {
            rollBackConnection();
            // The thrown exception carries only the localized message, with no appended detail and
            // no cause.
            throw new OrgManageExtendException(AgentI18nUtil
                    .getMessage("sdk.extends.org.changepersonbelong.error"));
        } finally {
            closeconnection();
        }
        return true;
    }

}
