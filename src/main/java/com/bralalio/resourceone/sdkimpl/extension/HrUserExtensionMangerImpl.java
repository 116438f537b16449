/*
 * Maintains employee records by running each operation through a SyncPersonHandler built on the
 * connection held in the pfConn field. Every method follows the same order: null check, get or
 * reuse the connection, turn auto-commit off, apply the handler to each person, commit, turn
 * auto-commit back on, and call closePfConnection in finally. A failure rolls back the whole batch
 * and is rethrown as UserManageExtendException with a localized prefix. Both delete variants go
 * through markDeleteHrPerson. addHrPerson also switches Context's auto-close flag off while it
 * runs.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.extension.HrUserExtensionManager;
import com.bralalio.resourceone.sdk.extension.UserManageExtendException;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 用于实现对员工信息的读入及处理
 */
public class HrUserExtensionMangerImpl extends HrUserExtensionManager {

    /**
     * 所需要连接的数据库
     */
    private Connection pfConn = null;

    /** Log */
    private static final Log log = LogFactory.getFactory().getInstance(
            HrUserExtensionMangerImpl.class);

    /** Module 名称 */
    private static final String module = "HrUserExtensionMangerImpl";

    /**
     * 新增员工信息
     *
     * @param personList 要增加的员工信息
     * @return 返回员工列表
     * @throws UserManageExtendException 增加信息时产生异常
     */
    public List addHrPerson(List personList) throws UserManageExtendException {
        // Collects one result per input person from SyncPersonHandler.addPerson, in the same order
        // as the input list.
        List returnList = new ArrayList();

        // Only null is rejected. An empty list commits nothing and returns an empty list.
        if (personList == null) {
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            // Auto-close is switched off through the static Context flag while people are added.
            // It is set back to true after the commit and again in finally, so it is restored on
            // failure too.
            Context.setAutoClose(false);
            getPfConnection();
            pfConn.setAutoCommit(false);
            // One handler is created per call and bound to this connection, so every addPerson
            // write joins the same transaction.
            SyncPersonHandler syncPersonHandler = new SyncPersonHandler(pfConn);
            for (int i = 0; i < personList.size(); i++) {
                HrPerson person = (HrPerson) personList.get(i);
                returnList.add(syncPersonHandler.addPerson(person));
            }
            pfConn.commit();
            pfConn.setAutoCommit(true);
            Context.setAutoClose(true);
        } catch (UserManageExtendException e) {
            rollBackConnection();
            log.error("HrUserExtensionMangerImpl.addHrPerson()", e);
            // The handler's error code is kept; the SQL catch below uses EC_SQL instead.
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.addHrPerson.error")
                    + " : "
                    + e.getMessage(), e.getErrorCode());
        } catch (java.sql.SQLException e) {
            rollBackConnection();
            log.error("HrUserExtensionMangerImpl.addHrPerson()", e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.addHrPerson.error")
                    + " : "
                    + e.getMessage(), UserManageExtendException.EC_SQL);
        } finally {
            // 出错时也要恢复自动关闭
            Context.setAutoClose(true);
            // Auto-close is already true again here, so the connection is closed if auto-commit
            // was restored.
            this.closePfConnection();
        }
        return returnList;

    }

    /**
     * 更新员工信息
     *
     * @param personList 要更新的员工信息
     * @throws UserManageExtendException --
     */

    public boolean updateHrPerson(List personList)
            throws UserManageExtendException {

        boolean returnValue = false;
        // An empty list passes this check, commits an empty transaction and returns true.
        if (personList == null) {
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            getPfConnection();
            pfConn.setAutoCommit(false);
            SyncPersonHandler syncPersonHandler = new SyncPersonHandler(pfConn);
            // A failure on any person stops the loop, and the rollback also undoes the updates
            // already made for earlier people.
            for (int i = 0; i < personList.size(); i++) {
                HrPerson person = (HrPerson) personList.get(i);
                syncPersonHandler.updatePerson(person);
            }
            pfConn.commit();
            pfConn.setAutoCommit(true);
            returnValue = true;
        } catch (UserManageExtendException e) {
            rollBackConnection();
            log.error(new StringBuffer().append("updateHrPerson error:")
                    .append(e).toString(), e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.updateHrPerson.error")
                    + " : "
                    + e.getMessage(), e.getErrorCode());
        } catch (java.sql.SQLException e) {
            rollBackConnection();
            log.error(new StringBuffer().append("updateHrPerson error:")
                    .append(e).toString(), e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.updateHrPerson.error")
                    + " : "
                    + e.getMessage(), UserManageExtendException.EC_SQL);
        } catch (DAOException e) {
            // DAO failures map to EC_DAO and entity failures keep their own code. The final
            // Exception catch maps anything else to EC_SQL.
            rollBackConnection();
            log.error(new StringBuffer().append("updateHrPerson error:")
                    .append(e).toString(), e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.updateHrPerson.error")
                    + " : "
                    + e.getMessage(), UserManageExtendException.EC_DAO);
        } catch (EntityException e) {
            rollBackConnection();
            log.error(new StringBuffer().append("updateHrPerson error:")
                    .append(e).toString(), e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.updateHrPerson.error")
                    + " : "
                    + e.getMessage(), e.getErrorCode());
        } catch (Exception e) {
            rollBackConnection();
            log.error(new StringBuffer().append("updateHrPerson error:")
                    .append(e).toString(), e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.updateHrPerson.error")
                    + " : "
                    + e.getMessage(), UserManageExtendException.EC_SQL);
        } finally {
            this.closePfConnection();
        }
        return returnValue;
    }

    /**
     * 删除员工信息
     *
     * @param personList 要删除的员工信息
     * @throws UserManageExtendException --
     */
    public boolean deleteHrPerson(List personList)
            throws UserManageExtendException {
        // Delegated, so deleteHrPerson and realkDeleteHrPerson both only mark people as deleted.
        return this.markDeleteHrPerson(personList);
    }

    /**
     * 标记删除员工
     *
     * @param personList 需要标记删除的员工列表
     * @return 是否成功
     * @throws UserManageExtendException --
     */
    public boolean markDeleteHrPerson(List personList)
            throws UserManageExtendException {
        boolean returnValue = false;

        if (personList == null) {
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            getPfConnection();
            pfConn.setAutoCommit(false);
            SyncPersonHandler syncPersonHandler = new SyncPersonHandler(pfConn);
            for (int i = 0; i < personList.size(); i++) {
                HrPerson person = (HrPerson) personList.get(i);
                // 标记删除单个员工
                syncPersonHandler.markDeletePerson(person);
            }
            pfConn.commit();
            pfConn.setAutoCommit(true);
            returnValue = true;
        } catch (Exception e) {
            // Every failure is wrapped with its cause, but the message holds only the localized
            // delete error text.
            rollBackConnection();
            log.error("HrUserExtensionMangerImpl.markDeleteHrPerson()", e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.deleteHrPerson.error"), e);
        } finally {
            this.closePfConnection();
        }

        return returnValue;
    }

    /**
     * 彻底删除员工，实际只做标记删除
     *
     * @param personList List
     * @return boolean boolean
     * @throws UserManageExtendException --
     */
    public boolean realkDeleteHrPerson(List personList)
            throws UserManageExtendException {
        return this.markDeleteHrPerson(personList);
    }

    /**
     * 得到数据库连接
     *
     * @throws UserManageExtendException 得到数据库连接时可以产生的异常
     */
    private void getPfConnection() throws UserManageExtendException {
        Context ctx;
        try {
            // The connection is reused while it is open. Only EntityException and SQLException are
            // wrapped, each with the cause and its text appended.
            if (pfConn == null || pfConn.isClosed()) {
                ctx = Context.getInstance();
                pfConn = ctx.getDbConnection();
            }

        } catch (EntityException e) {
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("common.database.connection.error")
                    + e.toString(), e);
        } catch (java.sql.SQLException e) {
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("common.database.connection.error")
                    + e.toString(), e);
        }
    }

    /**
     * Errors while closing are logged under the module name rather than thrown.
     */
    private void closePfConnection() {
        try {
            if (Context.isAutoClose() && pfConn != null) {
                // A connection still in manual-commit mode stays open and is reused by the next
                // call.
                if (!pfConn.isClosed() && pfConn.getAutoCommit()) {
                    pfConn.setAutoCommit(true);
                    pfConn.close();
                }
            }
        } catch (java.sql.SQLException e) {
            log.error(AgentI18nUtil
                    .getMessage("common.database.connect.closefail"), e,
                    module);
        }
    }

    /**
     * rollback connection
     */
    private void rollBackConnection() {
        try {
            if (pfConn != null && !pfConn.isClosed()) {
                pfConn.rollback();
                // Auto-commit is turned back on after the rollback, so closePfConnection can still
                // close the connection after a failed call when auto-close is on.
                pfConn.setAutoCommit(true);
            }
        } catch (java.sql.SQLException se) {
            log.error(
                    se.getMessage(),
                    se,
                    "HrUserExtensionMangerImpl.rollBackConnection");
        }
    }

    /**
     * 更新密码的方法
     *
     * @param hrPerson HrPerson
     * @return boolean
     * @throws UserManageExtendException --
     */
    public boolean updatePassword(HrPerson hrPerson)
            throws UserManageExtendException {
        boolean returnValue = false;
        if (hrPerson == null) {
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.function.parameter.nullpoint"));
        }
        try {
            getPfConnection();
            pfConn.setAutoCommit(false);
            SyncPersonHandler syncPersonHandler = new SyncPersonHandler(pfConn);
            // Only one person is handled, with the same commit and rollback steps as the list
            // methods. Any failure is wrapped with the update error message.
            syncPersonHandler.updatePassword(hrPerson);
            pfConn.commit();
            pfConn.setAutoCommit(true);
            returnValue = true;
        } catch (Exception e) {
            rollBackConnection();
            log.error("HrUserExtensionMangerImpl.updatePassword()", e);
            throw new UserManageExtendException(AgentI18nUtil
                    .getMessage("sdk.updateHrPerson.error"), e);
        } finally {
            this.closePfConnection();
        }

        return returnValue;
    }
}
