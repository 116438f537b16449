/*
 * Keeps the person-to-role shortcut table RO_RIGHTSHORTCUT in step when people, positions,
 * position grades, orgs, roles or user groups change. It does this by deleting the affected
 * shortcut rows and recreating them from the role-assignment tables. Each public method is static
 * and synchronized on the class, works only through the caller's Connection, never commits or
 * rolls back, and wraps SQL, DAO and formula failures in SynchronizerException. Each shortcut
 * created here is a RightShortcutDAO row plus one relation row (person, org, position, grade or
 * user group) keyed by the new shortcut id, and the EXISTS deletes in this class join through
 * those relation rows. Group membership is decided per person by FormulaEngine over each active
 * group's formula (GRPSTATE '1'), and RO_GRPUSER holds the resulting members.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.common.login.LoginHelper;
import com.bralalio.resourceone.sdkimpl.extension.dao.UserGroupDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.right.RightShortcutDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.right.RightShortcutOrgRelDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.right.RightShortcutPersonRelDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.right.RightShortcutPositionGradeRelDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.right.RightShortcutPositionRelDAO;
import com.bralalio.resourceone.sdkimpl.extension.dao.right.RightShortcutUserGroupRelDAO;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.right.FormulaEngine;
import com.bralalio.resourceone.sdkimpl.extension.synchronizer.right.FormulaException;
import com.bralalio.resourceone.sdkimpl.right.RightCacheSniffer;
import com.bralalio.ro.framework.util.Constants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>
 * Title: 同步权限
 * </p>
 * <p>
 * Description: 在权限之外的实体操作前后同步权限快捷方式表，通常是删除无用的权限快捷方式并重新建立。
 * </p>
 */
public class RightSynchronizer {
    /**
     * Runs after a person joins a position. It creates one position-origin shortcut for each role
     * linked to the position in RO_POSITION_ROLE, each with an RO_RSC_POSITION row naming
     * positionCode. It then re-derives all of the person's user-group shortcuts from every active
     * group whose formula now includes the person. The position shortcuts are only added; the
     * group-origin shortcuts are deleted and rebuilt in full.
     */
    public synchronized static void afterAddPersonToPosition(Connection conn,
            String personUuid, String positionCode) throws SynchronizerException {
        StringBuffer sb = new StringBuffer();
        // 将人员加入到岗位后，须查询岗位直接关联的角色并建立快捷方式
        sb.append("select ROLEID from RO_POSITION_ROLE ");
        sb.append(" where RO_POSITION_ROLE.PCODE=?");
        Statement stat = null;
        ResultSet rs = null;
        try {
            // The position code is bound through setString, not joined into the SQL text.
            PreparedStatement roleStat = conn.prepareStatement(sb.toString());
            // The prepared statement is also held in stat, so the finally block closes it if the
            // role loop throws before the statement is swapped below.
            stat = roleStat;
            roleStat.setString(1, positionCode);
            rs = roleStat.executeQuery();
            RightShortcutDAO rsDao = null;
            RightShortcutPositionRelDAO rsPositionRelDao = null;
            while (rs.next()) {
                // getInt yields 0 for a NULL ROLEID, so such a row would be stored as role 0.
                Integer roleId = new Integer(rs.getInt("ROLEID"));
                // 建立人与角色快捷权限
                rsDao = new RightShortcutDAO();
                rsDao.setConnection(conn);
                rsDao.setRoleId(roleId);
                // FromPosition is the only "1" flag here, marking the row as position-derived. The
                // RO_RSC_POSITION row created next is what the position-based EXISTS deletes in
                // this class join on.
                rsDao.setFromPerson("0");
                rsDao.setFromOrg("0");
                rsDao.setFromPosition("1");
                rsDao.setFromPositionGrade("0");
                rsDao.setFromUserGroup("0");
                rsDao.setPersonUuid(personUuid);
                rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                rsDao.create();
                rsPositionRelDao = new RightShortcutPositionRelDAO();
                rsPositionRelDao.setConnection(conn);
                rsPositionRelDao.setCode(positionCode);
                // The shortcut id is read only after create, and the relation row is keyed by it,
                // so the relation must be created second.
                rsPositionRelDao.setRightShortcutId(rsDao.getId());
                rsPositionRelDao.create();
            }
            // 需要判断一下当前人员是否属于用户组，如果属于用户组，则需要将快捷方式建立
            StringBuffer groupSQL = new StringBuffer();
            // Only groups in state '1' are evaluated. Groups in any other state give the person no
            // shortcuts on this path.
            groupSQL.append("select GRPID,GRPFORMULA FROM RO_USERGROUP where GRPSTATE = '1' ");
            rs.close();
            // The prepared role statement is closed and replaced by a plain Statement, which runs
            // the two fixed-text queries that follow.
            stat.close();
            stat = conn.createStatement();
            rs = stat.executeQuery(groupSQL.toString());
            ArrayList groupList = new ArrayList();
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                String formula = rs.getString("GRPFORMULA");
                FormulaEngine rf = new FormulaEngine(userGroupId, formula, conn);
                // Membership is decided for this one person. For each matching group, clearAndFill
                // runs on that group's engine before the group id is kept for the rebuild below.
                if (rf.isPersonInFormula(personUuid)) {
                    groupList.add(userGroupId);
                    rf.clearAndFill();
                }
            }
            // Removes every shortcut of this person whose FROMUSERGROUP column is '1', not only
            // those of the matched groups. Groups the person no longer matches therefore lose
            // their shortcuts, and the matched ones are recreated next.
            StringBuffer deleteSQL = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            deleteSQL.append("where PERSONUUID=?");
            deleteSQL.append(" and FROMUSERGROUP='1'");
            
            executeUpdate(conn, deleteSQL.toString(), new String[] { personUuid });
            // 循环建立所有用户组直接或间接关联的角色权限
            String grpIdsString = "";
            boolean hasUserGroup = false;
            // Builds a single OR query over the matched ids. For groupList [3, 7] the text becomes
            // "select ROLEID,GRPID from RO_GRPROLE  where GRPID=3 or GRPID=7". With an empty list
            // hasUserGroup stays false and no role query runs.
            Iterator iter = groupList.iterator();
            if (iter.hasNext()) {
                hasUserGroup = true;
                grpIdsString = "select ROLEID,GRPID from RO_GRPROLE ";
                grpIdsString = grpIdsString + " where GRPID="
                        + iter.next();
            }
            while (iter.hasNext()) {
                grpIdsString = grpIdsString + " or GRPID="
                        + iter.next();
            }
            if (hasUserGroup) {
                rs.close();
                // The group-list cursor is closed first so the same Statement can run the role
                // query.
                rs = stat.executeQuery(grpIdsString);
                RightShortcutUserGroupRelDAO userGroupRelDao = null;
                while (rs.next()) {
                    Integer roleId = new Integer(rs.getInt("ROLEID"));
                    // 建立人与角色快捷权限
                    rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    // FromUserGroup is the only "1" flag, which is what the FROMUSERGROUP='1'
                    // delete above matches. The relation's group id comes from the same RO_GRPROLE
                    // row as the role, so each shortcut is tied to the group that supplied it.
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    userGroupRelDao = new RightShortcutUserGroupRelDAO();
                    userGroupRelDao.setConnection(conn);
                    userGroupRelDao.setGroupId(new Integer(rs.getInt("GRPID")));
                    userGroupRelDao.setRightShortcutId(rsDao.getId());
                    userGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                // Closes whichever cursor and statement the try block left open last. A failure
                // while closing is also wrapped in SynchronizerException.
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 撤岗位
    public synchronized static void beforeRemovePersonFromPosition(
            Connection conn, String personUuid, String positionCode)
            throws SynchronizerException {
        // Runs when a person is taken off a position. It removes the person's shortcuts linked to
        // that position, then clears all of the person's group-linked shortcuts and RO_GRPUSER
        // rows. Finally it rebuilds both from the active group formulas.
        StringBuffer sb = new StringBuffer("");
        Statement stat = null;
        ResultSet rs = null;
        try {
            // 删除属于该人直接关联岗位的权限
            sb.append("delete from RO_RIGHTSHORTCUT ");
            sb.append("where PERSONUUID=?");
            // The EXISTS subquery limits the delete to this person's shortcuts that have an
            // RO_RSC_POSITION row for this position code; shortcuts from other positions or
            // origins stay. The parameters are bound in placeholder order: personUuid first, then
            // positionCode.
            sb.append(" and (exists (select 1 from RO_RSC_POSITION ");
            sb
                    .append(" where RO_RSC_POSITION.RSCID=RO_RIGHTSHORTCUT.RSCID AND ");
            sb.append("RO_RSC_POSITION.PCODE=?))");
            // The executeUpdate calls each prepare their own statement, so this Statement serves
            // only the two SELECTs further down.
            stat = conn.createStatement();
            executeUpdate(conn, sb.toString(), new String[] { personUuid,
                    positionCode });
            // 如果属于用户组直接关联权限，则也必须删除
            StringBuffer psql = new StringBuffer(
                    "DELETE from RO_RIGHTSHORTCUT ");
            // Removes every shortcut of the person that has any RO_RSC_USERGROUP link, whatever
            // the group, so the rebuild below starts from nothing.
            psql.append(" where exists (select 1 from RO_RSC_USERGROUP where ");
            psql.append("RO_RIGHTSHORTCUT.PERSONUUID=?");
            psql
                    .append(" and RO_RIGHTSHORTCUT.RSCID=RO_RSC_USERGROUP.RSCID)");
            executeUpdate(conn, psql.toString(), new String[] { personUuid });
            // 删除所有用户组包含的原人员信息
            StringBuffer userPSql = new StringBuffer(
                    "delete from RO_GRPUSER WHERE PERSONUUID=?");
            // Membership rows are cleared before re-evaluation, so RO_GRPUSER ends up holding only
            // the groups whose formulas match now.
            executeUpdate(conn, userPSql.toString(), new String[] { personUuid });
            StringBuffer groupSQL = new StringBuffer("select ");
            groupSQL.append("GRPID,GRPFORMULA FROM RO_USERGROUP where ");
            groupSQL.append("GRPSTATE = '1'");
            rs = stat.executeQuery(groupSQL.toString());
            ArrayList groupList = new ArrayList();
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                String formula = rs.getString("GRPFORMULA");
                FormulaEngine rf = new FormulaEngine(userGroupId, formula, conn);
                // A matching group gets a fresh RO_GRPUSER row. The group id is written into the
                // SQL text and the person id is bound, so for group 5 the statement reads "insert
                // into RO_GRPUSER (GRPID,PERSONUUID) VALUES(5,?)".
                if (rf.isPersonInFormula(personUuid)) {
                    StringBuffer insertSql = new StringBuffer(
                            "insert into RO_GRPUSER ");
                    insertSql.append("(GRPID,PERSONUUID) VALUES(");
                    insertSql.append(userGroupId).append(",?)");
                    executeUpdate(conn, insertSql.toString(),
                            new String[] { personUuid });
                    groupList.add(userGroupId);
                }
            }
            StringBuffer grpIdsQuery = new StringBuffer("");
            // The same OR chain as in the add methods, qualified with the table name. An empty
            // groupList leaves grpIdsQuery as the empty string, which the check below uses to skip
            // the role query.
            Iterator iter = groupList.iterator();
            if (iter.hasNext()) {
                grpIdsQuery = new StringBuffer(
                        "select ROLEID,GRPID from RO_GRPROLE ");
                grpIdsQuery.append(" where RO_GRPROLE.GRPID=").append(
                        iter.next());
            }
            while (iter.hasNext()) {
                grpIdsQuery.append(" or RO_GRPROLE.GRPID=").append(iter.next());
            }
            // The group-list cursor is closed before stat is reused, whether or not a role query
            // follows.
            rs.close();
            if (!grpIdsQuery.toString().equals("")) {
                rs = stat.executeQuery(grpIdsQuery.toString());
                RightShortcutDAO rsDao = null;
                RightShortcutUserGroupRelDAO userGroupRelDao = null;
                while (rs.next()) {
                    Integer roleId = new Integer(rs.getInt("ROLEID"));
                    // 建立人与角色快捷权限
                    rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    // Group-origin flags plus an RO_RSC_USERGROUP row per shortcut, so the EXISTS
                    // delete near the top of this method finds these rows on the next removal.
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    userGroupRelDao = new RightShortcutUserGroupRelDAO();
                    userGroupRelDao.setConnection(conn);
                    userGroupRelDao.setGroupId(new Integer(rs.getInt("GRPID")));
                    userGroupRelDao.setRightShortcutId(rsDao.getId());
                    userGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    /**
     * Runs after a person is given a position grade; it follows the same flow as
     * afterAddPersonToPosition. Roles come from RO_ROLEORGPOSITION by PGID, and each new shortcut
     * carries the FromPositionGrade flag and an RO_RSC_POSTIONGRADE row. The Integer grade id is
     * joined into the SQL text, so PGID 12 gives "...where RO_ROLEORGPOSITION.PGID=12".
     */
    public synchronized static void afterAddPersonToPositionGrade(Connection conn,
            String personUuid, Integer positionGradeId)
            throws SynchronizerException {
        StringBuffer sb = new StringBuffer();
        // 将人员加入到级别后，须查询级别直接关联的角色并建立快捷方式
        sb.append("select ROLEID from RO_ROLEORGPOSITION ");
        sb.append(" where RO_ROLEORGPOSITION.PGID=").append(positionGradeId);
        Statement stat = null;
        ResultSet rs = null;
        try {
            // One plain Statement serves every query in this method. Each earlier cursor is closed
            // before the next executeQuery.
            stat = conn.createStatement();
            rs = stat.executeQuery(sb.toString());
            RightShortcutDAO rsDao = null;
            RightShortcutPositionGradeRelDAO rsPositionGradeRelDao = null;
            while (rs.next()) {
                Integer roleId = new Integer(rs.getInt("ROLEID"));
                // 建立人与角色快捷权限
                rsDao = new RightShortcutDAO();
                rsDao.setConnection(conn);
                rsDao.setRoleId(roleId);
                rsDao.setFromPerson("0");
                rsDao.setFromOrg("0");
                rsDao.setFromPosition("0");
                // FromPositionGrade is the only "1" flag. The grade relation row written next is
                // what the RO_RSC_POSTIONGRADE deletes join on.
                rsDao.setFromPositionGrade("1");
                rsDao.setFromUserGroup("0");
                rsDao.setPersonUuid(personUuid);
                rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                rsDao.create();
                rsPositionGradeRelDao = new RightShortcutPositionGradeRelDAO();
                rsPositionGradeRelDao.setConnection(conn);
                rsPositionGradeRelDao.setPositionGradeId(positionGradeId);
                rsPositionGradeRelDao.setRightShortcutId(rsDao.getId());
                rsPositionGradeRelDao.create();
            }
            // 需要判断一下当前人员是否属于用户组，如果属于用户组，则需要将快捷方式建立
            StringBuffer groupSQL = new StringBuffer();
            groupSQL
                    .append("select GRPID,GRPFORMULA FROM RO_USERGROUP where GRPSTATE = '1'");
            // The role cursor is closed before the same Statement runs the group query.
            rs.close();
            rs = stat.executeQuery(groupSQL.toString());
            ArrayList groupList = new ArrayList();
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                String formula = rs.getString("GRPFORMULA");
                FormulaEngine rf = new FormulaEngine(userGroupId, formula, conn);
                if (rf.isPersonInFormula(personUuid)) {
                    groupList.add(userGroupId);
                    // For a matching group, clearAndFill runs before its id is collected, as in
                    // the position variant.
                    rf.clearAndFill();
                }
            }
            //删除旧的权限
            StringBuffer deleteSQL = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            deleteSQL.append("where PERSONUUID=?");
            deleteSQL.append(" and FROMUSERGROUP='1'");
            // Drops all of the person's FROMUSERGROUP='1' shortcuts before recreating only those
            // of the groups collected above.
            executeUpdate(conn, deleteSQL.toString(), new String[] { personUuid });
            // 循环建立所有用户组直接或间接关联的角色权限
            String grpIdsString = "";
            boolean hasUserGroup = false;
            // For a single matched group 4, the query ends "where GRPID=4" and the loop below
            // appends nothing.
            Iterator iter = groupList.iterator();
            if (iter.hasNext()) {
                hasUserGroup = true;
                grpIdsString = "select ROLEID,GRPID from RO_GRPROLE ";
                grpIdsString = grpIdsString + " where GRPID="
                        + iter.next();
            }
            while (iter.hasNext()) {
                grpIdsString = grpIdsString + " or GRPID="
                        + iter.next();
            }
            if (hasUserGroup) {
                rs.close();
                // The group-list cursor is closed just above so this Statement can run the role
                // query.
                rs = stat.executeQuery(grpIdsString);
                RightShortcutUserGroupRelDAO userGroupRelDao = null;
                while (rs.next()) {
                    Integer roleId = new Integer(rs.getInt("ROLEID"));
                    // 建立人与角色快捷权限
                    rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    userGroupRelDao = new RightShortcutUserGroupRelDAO();
                    userGroupRelDao.setConnection(conn);
                    // The relation's group id is read from the current RO_GRPROLE row, tying each
                    // shortcut to the group that supplied its role.
                    userGroupRelDao.setGroupId(new Integer(rs.getInt("GRPID")));
                    userGroupRelDao.setRightShortcutId(rsDao.getId());
                    userGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 撤级别
    public synchronized static void beforeRemovePersonFromPositionGrade(
            Connection conn, String personUuid, String positionGradeId)
            throws SynchronizerException {
        // The grade counterpart of beforeRemovePersonFromPosition. It deletes the person's
        // shortcuts linked to this grade through RO_RSC_POSTIONGRADE, then clears and rebuilds the
        // person's group memberships and group-origin shortcuts. Unlike the other grade methods,
        // the grade id arrives as a String and is bound as the second string parameter, after
        // personUuid.
        StringBuffer sb = new StringBuffer("");
        Statement stat = null;
        ResultSet rs = null;
        try {
            // 删除属于该人直接关联级别的权限
            sb.append("delete from RO_RIGHTSHORTCUT ");
            sb.append("where PERSONUUID=?");
            sb.append(" and (exists (select 1 from RO_RSC_POSTIONGRADE ");
            sb
                    .append(" where RO_RSC_POSTIONGRADE.RSCID=RO_RIGHTSHORTCUT.RSCID AND ");
            sb.append("RO_RSC_POSTIONGRADE.PGID=?))");
            // Used only for the SELECTs below; each executeUpdate prepares its own statement.
            stat = conn.createStatement();
            executeUpdate(conn, sb.toString(), new String[] { personUuid,
                    positionGradeId });

            StringBuffer psql = new StringBuffer(
                    "DELETE from RO_RIGHTSHORTCUT ");
            psql.append(" where exists (select 1 from RO_RSC_USERGROUP where ");
            psql.append("RO_RIGHTSHORTCUT.PERSONUUID=?");
            psql
                    .append(" and RO_RIGHTSHORTCUT.RSCID=RO_RSC_USERGROUP.RSCID)");
            // Removes every RO_RSC_USERGROUP-linked shortcut of the person. Together with the
            // RO_GRPUSER delete next, this resets the person's group state before re-evaluation.
            executeUpdate(conn, psql.toString(), new String[] { personUuid });
            StringBuffer userPSql = new StringBuffer(
                    "delete from RO_GRPUSER WHERE PERSONUUID=?");
            executeUpdate(conn, userPSql.toString(), new String[] { personUuid });
            StringBuffer groupSQL = new StringBuffer("select ");
            groupSQL.append("GRPID,GRPFORMULA FROM RO_USERGROUP where ");
            groupSQL.append("GRPSTATE = '1'");
            rs = stat.executeQuery(groupSQL.toString());
            ArrayList groupList = new ArrayList();
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                String formula = rs.getString("GRPFORMULA");
                FormulaEngine rf = new FormulaEngine(userGroupId, formula, conn);
                // On a match, the membership row is written and the id kept. The remove variants
                // do not call clearAndFill.
                if (rf.isPersonInFormula(personUuid)) {
                    StringBuffer insertSql = new StringBuffer(
                            "insert into RO_GRPUSER ");
                    insertSql.append("(GRPID,PERSONUUID) VALUES(");
                    insertSql.append(userGroupId).append(",?)");
                    executeUpdate(conn, insertSql.toString(),
                            new String[] { personUuid });
                    groupList.add(userGroupId);
                }
            }
            StringBuffer grpIdsQuery = new StringBuffer("");
            Iterator iter = groupList.iterator();
            if (iter.hasNext()) {
                grpIdsQuery = new StringBuffer(
                        "select ROLEID,GRPID from RO_GRPROLE ");
                grpIdsQuery.append(" where RO_GRPROLE.GRPID=").append(
                        iter.next());
            }
            while (iter.hasNext()) {
                grpIdsQuery.append(" or RO_GRPROLE.GRPID=").append(iter.next());
            }
            rs.close();
            // An empty string means no group matched. No role query then runs, and the person ends
            // with no group-origin shortcuts.
            if (!grpIdsQuery.toString().equals("")) {
                rs = stat.executeQuery(grpIdsQuery.toString());
                RightShortcutDAO rsDao = null;
                RightShortcutUserGroupRelDAO userGroupRelDao = null;
                while (rs.next()) {
                    Integer roleId = new Integer(rs.getInt("ROLEID"));
                    // 建立人与角色快捷权限
                    rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    userGroupRelDao = new RightShortcutUserGroupRelDAO();
                    userGroupRelDao.setConnection(conn);
                    userGroupRelDao.setGroupId(new Integer(rs.getInt("GRPID")));
                    userGroupRelDao.setRightShortcutId(rsDao.getId());
                    userGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 加入处室后建立权限依赖
    public synchronized static void afterAddPersonToOrg(Connection conn,
            String personUuid, String orgUuid) throws SynchronizerException {
        // Runs after a person joins an org. It creates one org-origin shortcut per role listed for
        // that org in RO_ORGROLE, each with an RO_RSC_ORG row naming orgUuid. It then rebuilds the
        // person's group-origin shortcuts from the active group formulas.
        StringBuffer sb = new StringBuffer();
        // 将人员加入到处室后，须查询处室直接关联的角色并建立快捷方式
        sb.append("select ROLEID from RO_ORGROLE ");
        sb.append(" where RO_ORGROLE.ORGUUID=?");
        Statement stat = null;
        ResultSet rs = null;
        try {
            PreparedStatement roleStat = conn.prepareStatement(sb.toString());
            // Kept in stat so the finally block closes the prepared statement if the role loop
            // fails.
            stat = roleStat;
            roleStat.setString(1, orgUuid);
            rs = roleStat.executeQuery();
            RightShortcutDAO rsDao = null;
            RightShortcutOrgRelDAO rsOrgRelDao = null;
            while (rs.next()) {
                Integer roleId = new Integer(rs.getInt("ROLEID"));
                // 建立人与角色快捷权限
                rsDao = new RightShortcutDAO();
                rsDao.setConnection(conn);
                rsDao.setRoleId(roleId);
                rsDao.setFromPerson("0");
                // FromOrg is the only "1" flag, and the RO_RSC_ORG row created next lets
                // afterRemovePersonFromOrg, beforeDeleteOrg and afterGrantByOrg find this
                // shortcut.
                rsDao.setFromOrg("1");
                rsDao.setFromPosition("0");
                rsDao.setFromPositionGrade("0");
                rsDao.setFromUserGroup("0");
                rsDao.setPersonUuid(personUuid);
                rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                rsDao.create();
                rsOrgRelDao = new RightShortcutOrgRelDAO();
                rsOrgRelDao.setConnection(conn);
                rsOrgRelDao.setOrgUuid(orgUuid);
                rsOrgRelDao.setRightShortcutId(rsDao.getId());
                rsOrgRelDao.create();
            }
            // 需要判断一下当前人员是否属于用户组，如果属于用户组，则需要将快捷方式建立
            StringBuffer groupSQL = new StringBuffer();
            groupSQL
                    .append("select GRPID,GRPFORMULA FROM RO_USERGROUP where GRPSTATE = '1'");
            rs.close();
            // The prepared role statement is closed and a plain Statement takes its place for the
            // fixed-text group and role queries.
            stat.close();
            stat = conn.createStatement();
            rs = stat.executeQuery(groupSQL.toString());
            ArrayList groupList = new ArrayList();
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                String formula = rs.getString("GRPFORMULA");
                FormulaEngine rf = new FormulaEngine(userGroupId, formula, conn);
                if (rf.isPersonInFormula(personUuid)) {
                    groupList.add(userGroupId);
                    // clearAndFill runs only for groups whose formula includes this person.
                    rf.clearAndFill();
                }
            }
            //删除旧的权限
            StringBuffer deleteSQL = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            deleteSQL.append("where PERSONUUID=?");
            deleteSQL.append(" and FROMUSERGROUP='1'");
            // Every FROMUSERGROUP='1' shortcut of the person goes before the matched groups'
            // shortcuts are recreated below.
            executeUpdate(conn, deleteSQL.toString(), new String[] { personUuid });
            // 循环建立所有用户组直接或间接关联的角色权限
            String grpIdsString = "";
            boolean hasUserGroup = false;
            Iterator iter = groupList.iterator();
            // Joins the matched group ids with OR; with no matches hasUserGroup stays false and no
            // role query runs.
            if (iter.hasNext()) {
                hasUserGroup = true;
                grpIdsString = "select ROLEID,GRPID from RO_GRPROLE ";
                grpIdsString = grpIdsString + " where GRPID="
                        + iter.next();
            }
            while (iter.hasNext()) {
                grpIdsString = grpIdsString + " or GRPID="
                        + iter.next();
            }
            if (hasUserGroup) {
                rs.close();
                // The group-list cursor is closed first so this Statement can run the role query.
                rs = stat.executeQuery(grpIdsString);
                RightShortcutUserGroupRelDAO userGroupRelDao = null;
                while (rs.next()) {
                    Integer roleId = new Integer(rs.getInt("ROLEID"));
                    // 建立人与角色快捷权限
                    rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    userGroupRelDao = new RightShortcutUserGroupRelDAO();
                    userGroupRelDao.setConnection(conn);
                    userGroupRelDao.setGroupId(new Integer(rs.getInt("GRPID")));
                    userGroupRelDao.setRightShortcutId(rsDao.getId());
                    userGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 删除人的所有快捷权限及用户组成员记录
    public synchronized static void beforeDeletePerson(Connection conn,
            String personUuid) throws SynchronizerException {
        // Removes every shortcut of the person, whatever its origin, then every RO_GRPUSER
        // membership row of the person. The first delete uses a prepared statement kept in stat
        // for the finally block; the second goes through executeUpdate.
        Statement stat = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where PERSONUUID=?");
            PreparedStatement pstat = conn.prepareStatement(sb.toString());
            stat = pstat;
            pstat.setString(1, personUuid);
            pstat.executeUpdate();
            sb = new StringBuffer("delete from RO_GRPUSER ");
            sb.append("where PERSONUUID=?");
            executeUpdate(conn, sb.toString(), new String[] { personUuid });
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 撤处室后清权限
    public synchronized static void afterRemovePersonFromOrg(Connection conn,
            String personUuid, String orgUuid) throws SynchronizerException {
        // Runs after a person leaves an org. It deletes the person's shortcuts linked to orgUuid
        // through RO_RSC_ORG, then wipes and rebuilds the person's group memberships and
        // group-origin shortcuts, as the other removal paths do.
        StringBuffer sb = new StringBuffer("");
        Statement stat = null;
        ResultSet rs = null;
        try {
            sb.append("delete from RO_RIGHTSHORTCUT ");
            sb.append("where PERSONUUID=?");
            sb.append(" and (exists (select 1 from RO_RSC_ORG ");
            sb
                    .append(" where RO_RSC_ORG.RSCID=RO_RIGHTSHORTCUT.RSCID AND ");
            sb.append("RO_RSC_ORG.ORGUUID=?))");
            // Serves only the SELECTs below; the deletes and inserts go through executeUpdate.
            stat = conn.createStatement();
            executeUpdate(conn, sb.toString(), new String[] { personUuid,
                    orgUuid });

            StringBuffer psql = new StringBuffer(
                    "DELETE from RO_RIGHTSHORTCUT ");
            psql.append(" where exists (select 1 from RO_RSC_USERGROUP where ");
            psql.append("RO_RIGHTSHORTCUT.PERSONUUID=?");
            psql
                    .append(" and RO_RIGHTSHORTCUT.RSCID=RO_RSC_USERGROUP.RSCID)");
            // Removes all RO_RSC_USERGROUP-linked shortcuts of the person, so the rebuild that
            // follows starts from an empty group state.
            executeUpdate(conn, psql.toString(), new String[] { personUuid });
            StringBuffer userPSql = new StringBuffer(
                    "delete from RO_GRPUSER WHERE PERSONUUID=?");
            executeUpdate(conn, userPSql.toString(), new String[] { personUuid });
            StringBuffer groupSQL = new StringBuffer("select ");
            groupSQL.append("GRPID,GRPFORMULA FROM RO_USERGROUP where ");
            groupSQL.append("GRPSTATE = '1'");
            rs = stat.executeQuery(groupSQL.toString());
            ArrayList groupList = new ArrayList();
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                String formula = rs.getString("GRPFORMULA");
                FormulaEngine rf = new FormulaEngine(userGroupId, formula, conn);
                // A group whose formula still includes the person gets its RO_GRPUSER row back and
                // joins groupList for the role query.
                if (rf.isPersonInFormula(personUuid)) {
                    StringBuffer insertSql = new StringBuffer(
                            "insert into RO_GRPUSER ");
                    insertSql.append("(GRPID,PERSONUUID) VALUES(");
                    insertSql.append(userGroupId).append(",?)");
                    executeUpdate(conn, insertSql.toString(),
                            new String[] { personUuid });
                    groupList.add(userGroupId);
                }
            }
            StringBuffer grpIdsQuery = new StringBuffer("");
            Iterator iter = groupList.iterator();
            if (iter.hasNext()) {
                grpIdsQuery = new StringBuffer(
                        "select ROLEID,GRPID from RO_GRPROLE ");
                grpIdsQuery.append(" where RO_GRPROLE.GRPID=").append(
                        iter.next());
            }
            while (iter.hasNext()) {
                grpIdsQuery.append(" or RO_GRPROLE.GRPID=").append(iter.next());
            }
            rs.close();
            // The role query runs only when at least one group matched.
            if (!grpIdsQuery.toString().equals("")) {
                rs = stat.executeQuery(grpIdsQuery.toString());
                RightShortcutDAO rsDao = null;
                RightShortcutUserGroupRelDAO userGroupRelDao = null;
                while (rs.next()) {
                    Integer roleId = new Integer(rs.getInt("ROLEID"));
                    // 建立人与角色快捷权限
                    rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    userGroupRelDao = new RightShortcutUserGroupRelDAO();
                    userGroupRelDao.setConnection(conn);
                    userGroupRelDao.setGroupId(new Integer(rs.getInt("GRPID")));
                    userGroupRelDao.setRightShortcutId(rsDao.getId());
                    userGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            // The SQLState is printed to standard output before the exception is wrapped; the
            // other handlers only wrap.
            System.out.println(e.getSQLState());
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 删除岗位
    public synchronized static void beforeDeletePosition(Connection conn,
            String positionCode) throws SynchronizerException {
        // Removes the shortcuts of every person that are linked to this position code through
        // RO_RSC_POSITION, leaving shortcuts from other origins. The code is bound through a
        // prepared statement held in stat for the finally block.
        Statement stat = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_POSITION ");
            sb
                    .append("where RO_RSC_POSITION.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_POSITION.PCODE=?)");
            PreparedStatement pstat = conn.prepareStatement(sb.toString());
            stat = pstat;
            pstat.setString(1, positionCode);
            pstat.executeUpdate();
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 删除级别
    public synchronized static void beforeDeletePositionGrade(Connection conn,
            Integer positionGradeId) throws SynchronizerException {
        // Removes all shortcuts linked to the grade through RO_RSC_POSTIONGRADE. The Integer id is
        // appended as text, so grade 9 gives "...RO_RSC_POSTIONGRADE.PGID=9)".
        Statement stat = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_POSTIONGRADE ");
            sb
                    .append("where RO_RSC_POSTIONGRADE.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_POSTIONGRADE.PGID=").append(positionGradeId)
                    .append(")");
            stat = conn.createStatement();
            stat.executeUpdate(sb.toString());
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 删除角色
    public synchronized static void beforeDeleteRole(Connection conn,
            Integer roleId) throws SynchronizerException {
        // Deletes every shortcut carrying this role id, for any person and of any origin. Role 21
        // gives "delete from RO_RIGHTSHORTCUT where ROLEID=21".
        Statement stat = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where ROLEID=").append(roleId);
            stat = conn.createStatement();
            stat.executeUpdate(sb.toString());
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }

    }


    // 删除处室
    public synchronized static void beforeDeleteOrg(Connection conn,
            String orgUuid) throws SynchronizerException {

        // Runs before an org is deleted. It removes the shortcuts linked to the org through
        // RO_RSC_ORG, then checks each person in RO_ORGPERSON for the org against every active
        // group formula. For each group whose formula no longer includes a person, it deletes that
        // person's shortcuts for that group.
        Statement stat = null;
        ResultSet rs = null;
        StringBuffer sb = new StringBuffer("");
        try {
            sb.append("delete from RO_RIGHTSHORTCUT where ");
            sb.append("exists (select 1 from RO_RSC_ORG where ");
            sb.append("RO_RSC_ORG.RSCID=RO_RIGHTSHORTCUT.RSCID AND ");
            sb.append("RO_RSC_ORG.ORGUUID=?)");
            // Org-origin shortcuts go first; this delete does not depend on the person and group
            // checks that follow.
            executeUpdate(conn, sb.toString(), new String[] { orgUuid });
            stat = conn.createStatement();
            // Active formulas are loaded into a map once, keyed by group id, so the per-person
            // loop does not query RO_USERGROUP again. Being a HashMap, the groups are visited in
            // no fixed order.
            HashMap groupMap = new HashMap();
            StringBuffer groupSQL = new StringBuffer("select ");
            groupSQL.append("GRPID,GRPFORMULA FROM RO_USERGROUP where ");
            groupSQL.append("GRPSTATE = '1'");
            rs = stat.executeQuery(groupSQL.toString());
            while (rs.next()) {
                Integer userGroupId = new Integer(rs.getInt("GRPID"));
                groupMap.put(userGroupId, rs.getString("GRPFORMULA"));
            }
            // 取得所有的处室人员
            StringBuffer orgPersonSQL = new StringBuffer(
                    "select PERSONUUID from RO_ORGPERSON ");
            orgPersonSQL.append(" where ORGUUID=?");
            rs.close();
            stat.close();
            // The person query needs the org id bound, so a prepared statement replaces the closed
            // plain one and is held in stat for the finally block.
            PreparedStatement personStat = conn.prepareStatement(orgPersonSQL.toString());
            stat = personStat;
            personStat.setString(1, orgUuid);
            rs = personStat.executeQuery();
            while (rs.next()) {
                // A fresh iterator over the group ids is taken for each person, because an
                // iterator can be walked only once.
                Iterator iter = groupMap.keySet().iterator();
                String personUuid = rs.getString("PERSONUUID");
                while (iter.hasNext()) {
                    Integer groupId = (Integer) iter.next();
                    String formula = (String) groupMap.get(groupId);
                    // A new engine is built for each person and group pair. With 4 people and 3
                    // active groups, 12 formula checks run.
                    FormulaEngine rf = new FormulaEngine(groupId, formula, conn);
                    // 如果不存在该人，就要删除本人的该用户组权限
                    if (!rf.isPersonInFormula(personUuid)) {
                        // The group id is written into the SQL text and the person id is bound, so
                        // for group 5 the delete ends "...RO_RSC_USERGROUP.GRPID=5)".
                        StringBuffer deleteKjcd = new StringBuffer("delete from ");
                        deleteKjcd.append(" RO_RIGHTSHORTCUT where ");
                        deleteKjcd.append(" PERSONUUID=? and ");
                        deleteKjcd.append(" exists ( select 1 from RO_RSC_USERGROUP ");
                        deleteKjcd.append(" where RO_RSC_USERGROUP.RSCID=RO_RIGHTSHORTCUT.RSCID ")
                                .append("and RO_RSC_USERGROUP.GRPID=")
                                .append(groupId).append(")");
                        executeUpdate(conn, deleteKjcd.toString(),
                                new String[] { personUuid });
                    }
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 删除用户组
    public synchronized static void beforeDeleteUserGroup(Connection conn,
            Integer groupId) throws SynchronizerException {
        // Removes every shortcut linked to this group through RO_RSC_USERGROUP, then every
        // RO_GRPUSER row of the group. Both updates run on one Statement, with the group id joined
        // into the SQL text.
        Statement stat = null;
        try {
            StringBuffer sb = new StringBuffer("");
            sb.append("delete from RO_RIGHTSHORTCUT where exists ");
            sb.append("(select 1 from RO_RSC_USERGROUP where ");
            sb.append("GRPID=").append(groupId).append(" and ");
            sb
                    .append("RO_RSC_USERGROUP.RSCID=RO_RIGHTSHORTCUT.RSCID)");
            stat = conn.createStatement();
            stat.executeUpdate(sb.toString());

            StringBuffer sbd = new StringBuffer("");
            sbd.append("delete from RO_GRPUSER where ");
            sbd.append("GRPID=").append(groupId);
            stat.executeUpdate(sbd.toString());
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 更改用户组公式
    public synchronized static void afterUpdateUserGroup(Connection conn,
            Integer groupId) throws SynchronizerException {
        // Runs after a group's formula changes. It reads the group's roles from RO_GRPROLE and,
        // only when there is at least one, hands over to afterGrantByUserGroup to rebuild the
        // group's shortcuts. A group with no roles is left untouched.
        Statement stat = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer("");
            sb.append("select ROLEID from RO_GRPROLE where ");
            sb.append("GRPID=").append(groupId);
            stat = conn.createStatement();
            rs = stat.executeQuery(sb.toString());
            ArrayList list = new ArrayList();
            while (rs.next()) {
                list.add(new Integer(rs.getInt("ROLEID")));
            }
            Integer[] roleIds = new Integer[list.size()];
            Iterator iter = list.iterator();
            int i = 0;
            while (iter.hasNext()) {
                roleIds[i++] = (Integer) iter.next();
            }
            if (list.size() > 0) {
                // Both methods are static synchronized on the same class, so this nested call
                // re-enters the lock already held by the current thread.
                afterGrantByUserGroup(conn, groupId);
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    // 授权
    public synchronized static void afterGrantByPerson(Connection conn,
            String personUuid) throws SynchronizerException {
        // Runs after person-level grants change. It deletes the person's shortcuts linked through
        // RO_RSC_PERSON, then creates one person-origin shortcut, with an RO_RSC_PERSON relation,
        // for each role in RO_PERSONROLE. Shortcuts from orgs, positions, grades and groups are
        // not touched.
        Statement stat = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_PERSON ");
            sb
                    .append("where RO_RSC_PERSON.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_PERSON.PERSONUUID=?)");
            // The delete comes before the role read, so roles no longer in RO_PERSONROLE simply
            // disappear, with no per-role comparison.
            executeUpdate(conn, sb.toString(), new String[] { personUuid });
            // 找到所有额外跟人授权关联的角色
            StringBuffer roleIdsRS = new StringBuffer("select ROLEID from ");
            roleIdsRS.append("RO_PERSONROLE where PERSONUUID=?");
            PreparedStatement roleStat = conn.prepareStatement(roleIdsRS.toString());
            stat = roleStat;
            roleStat.setString(1, personUuid);
            rs = roleStat.executeQuery();
            ArrayList list = new ArrayList();
            while (rs.next()) {
                list.add(new Integer(rs.getInt("ROLEID")));
            }
            // With no roles the method returns right after the delete, leaving the person with no
            // person-origin shortcuts. The finally block still runs and closes rs and stat.
            if (list.size() == 0) {
                return;
            }
            // 建立权限快捷方式
            RightShortcutDAO rsDao = null;
            RightShortcutPersonRelDAO rsPersonRelDao = null;
            for (int i = 0; i < list.size(); i++) {
                Integer roleId = (Integer) list.get(i);
                rsDao = new RightShortcutDAO();
                rsDao.setConnection(conn);
                rsDao.setRoleId(roleId);
                // FromPerson is the only "1" flag; the RO_RSC_PERSON row written next is what the
                // delete at the top of this method matches.
                rsDao.setFromPerson("1");
                rsDao.setFromOrg("0");
                rsDao.setFromPosition("0");
                rsDao.setFromPositionGrade("0");
                rsDao.setFromUserGroup("0");
                rsDao.setPersonUuid(personUuid);
                rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                rsDao.create();
                rsPersonRelDao = new RightShortcutPersonRelDAO();
                rsPersonRelDao.setConnection(conn);
                rsPersonRelDao.setPersonUuid(personUuid);
                rsPersonRelDao.setRightShortcutId(rsDao.getId());
                rsPersonRelDao.create();
            }

        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    public synchronized static void afterGrantByOrg(Connection conn, String orgUuid)
            throws SynchronizerException {
        // Runs after org-level grants change. It drops all shortcuts linked to the org via
        // RO_RSC_ORG and reads the org's roles from RO_ORGROLE. It then gives every person in
        // RO_ORGPERSON for the org one org-origin shortcut per role.
        Statement stat = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_ORG ");
            sb.append("where RO_RSC_ORG.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_ORG.ORGUUID=?)");
            executeUpdate(conn, sb.toString(), new String[] { orgUuid });
            // 找到所有跟处室授权关联的角色
            StringBuffer roleIdsRS = new StringBuffer("select ROLEID,ORGUUID from ");
            roleIdsRS.append("RO_ORGROLE where ORGUUID=?");
            PreparedStatement roleStat = conn.prepareStatement(roleIdsRS.toString());
            stat = roleStat;
            roleStat.setString(1, orgUuid);
            rs = roleStat.executeQuery();
            ArrayList list = new ArrayList();
            while (rs.next()) {
                list.add(new Integer(rs.getInt("ROLEID")));
            }
            // When the org now has no roles, the method returns after the delete: old shortcuts
            // are gone and none are made.
            if (list.size() == 0) {
                return;
            }
            // 找到此处室的所有人员
            StringBuffer personListSql = new StringBuffer(
                    "select PERSONUUID from RO_ORGPERSON ");
            personListSql.append("where ORGUUID=?");
            rs.close();
            // The role rows are already copied into list, so their cursor and statement can be
            // closed before the person query is prepared.
            stat.close();
            PreparedStatement personStat = conn.prepareStatement(personListSql.toString());
            stat = personStat;
            personStat.setString(1, orgUuid);
            rs = personStat.executeQuery();
            // People form the outer loop and roles the inner one, so 3 people and 2 roles give 6
            // shortcut rows and 6 RO_RSC_ORG rows.
            while (rs.next()) {
                String personUuid = rs.getString("PERSONUUID");
                // 建立权限快捷方式
                for (int i = 0; i < list.size(); i++) {
                    Integer roleId = (Integer) list.get(i);
                    RightShortcutDAO rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("1");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("0");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    RightShortcutOrgRelDAO rsOrgRelDao = new RightShortcutOrgRelDAO();
                    rsOrgRelDao.setConnection(conn);
                    rsOrgRelDao.setOrgUuid(orgUuid);
                    rsOrgRelDao.setRightShortcutId(rsDao.getId());
                    rsOrgRelDao.create();
                }
            }

        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    public synchronized static void afterGrantByPosition(Connection conn,
            String positionCode) throws SynchronizerException {
        // The position counterpart of afterGrantByOrg. It deletes all RO_RSC_POSITION-linked
        // shortcuts of the position and reads its roles from RO_POSITION_ROLE. Each person in
        // RO_PERSON_POSITION for the position then gets one position-origin shortcut per role.
        Statement stat = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_POSITION ");
            sb
                    .append("where RO_RSC_POSITION.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_POSITION.PCODE=?)");
            executeUpdate(conn, sb.toString(), new String[] { positionCode });
            // 找到所有跟岗位授权关联的角色
            StringBuffer roleIdsRS = new StringBuffer("select ROLEID from ");
            roleIdsRS.append("RO_POSITION_ROLE where PCODE=?");
            PreparedStatement roleStat = conn.prepareStatement(roleIdsRS.toString());
            stat = roleStat;
            roleStat.setString(1, positionCode);
            rs = roleStat.executeQuery();
            ArrayList list = new ArrayList();
            while (rs.next()) {
                list.add(new Integer(rs.getInt("ROLEID")));
            }
            // No roles left means only the delete takes effect; the finally block still closes the
            // role cursor and statement.
            if (list.size() == 0) {
                return;
            }
            // 找到此岗位的所有人员
            for (int i = 0; i < list.size(); i++) {
                Integer roleId = (Integer) list.get(i);
                StringBuffer personListSql = new StringBuffer(
                        "select PERSONUUID from RO_PERSON_POSITION ");
                personListSql.append("where PCODE=?");
                // Each pass closes the previous cursor and statement before preparing the person
                // query anew. On the first pass these belong to the role query, whose rows already
                // sit in list.
                rs.close();
                stat.close();
                PreparedStatement personStat = conn.prepareStatement(personListSql.toString());
                stat = personStat;
                personStat.setString(1, positionCode);
                rs = personStat.executeQuery();
                while (rs.next()) {
                    String personUuid = rs.getString("PERSONUUID");
                    // 建立权限快捷方式
                    RightShortcutDAO rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("1");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("0");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    RightShortcutPositionRelDAO rsPositionRelDao = new RightShortcutPositionRelDAO();
                    rsPositionRelDao.setConnection(conn);
                    rsPositionRelDao.setCode(positionCode);
                    rsPositionRelDao.setRightShortcutId(rsDao.getId());
                    rsPositionRelDao.create();
                }
            }

        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    public synchronized static void afterGrantByPositionGrade(Connection conn,
            Integer positionGradeId) throws SynchronizerException {
        // The grade counterpart of afterGrantByPosition, using RO_RSC_POSTIONGRADE,
        // RO_ROLEORGPOSITION and RO_PERSONPOSITIONGRADE. The Integer grade id is joined into every
        // SQL text, and one plain Statement runs the delete and all the queries.
        Statement stat = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_POSTIONGRADE ");
            sb
                    .append("where RO_RSC_POSTIONGRADE.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_POSTIONGRADE.PGID=").append(positionGradeId)
                    .append(")");
            stat = conn.createStatement();
            stat.executeUpdate(sb.toString());
            // 找到所有跟级别授权关联的角色
            StringBuffer roleIdsRS = new StringBuffer("select ROLEID from ");
            roleIdsRS.append("RO_ROLEORGPOSITION where PGID=")
                    .append(positionGradeId);
            rs = stat.executeQuery(roleIdsRS.toString());
            ArrayList list = new ArrayList();
            while (rs.next()) {
                list.add(new Integer(rs.getInt("ROLEID")));
            }
            // With no roles, the delete above stands and no shortcuts are created for the grade.
            if (list.size() == 0) {
                return;
            }
            // 找到此级别的所有人员
            for (int i = 0; i < list.size(); i++) {
                Integer roleId = (Integer) list.get(i);
                StringBuffer personListSql = new StringBuffer(
                        "select PERSONUUID from RO_PERSONPOSITIONGRADE ");
                personListSql.append("where PGID=").append(positionGradeId);
                // The same Statement is reused for each role; the previous cursor is closed before
                // the person query runs again.
                rs.close();
                rs = stat.executeQuery(personListSql.toString());
                while (rs.next()) {
                    String personUuid = rs.getString("PERSONUUID");
                    // 建立权限快捷方式
                    RightShortcutDAO rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("1");
                    rsDao.setFromUserGroup("0");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    RightShortcutPositionGradeRelDAO rsPositionGradeRelDao = new RightShortcutPositionGradeRelDAO();
                    rsPositionGradeRelDao.setConnection(conn);
                    rsPositionGradeRelDao.setPositionGradeId(positionGradeId);
                    rsPositionGradeRelDao.setRightShortcutId(rsDao.getId());
                    rsPositionGradeRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    public synchronized static void afterGrantByUserGroup(Connection conn,
            Integer groupId) throws SynchronizerException {
        // Runs after group-level grants change, and is also the path afterUpdateUserGroup takes.
        // It deletes all RO_RSC_USERGROUP-linked shortcuts of the group and reads its roles from
        // RO_GRPROLE. If there are any, each person listed in RO_GRPUSER under the group gets one
        // group-origin shortcut per role.
        Statement stat = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer("delete from RO_RIGHTSHORTCUT ");
            sb.append("where exists (");
            sb.append("select 1 from RO_RSC_USERGROUP ");
            sb
                    .append("where RO_RSC_USERGROUP.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
            sb.append("RO_RSC_USERGROUP.GRPID=").append(groupId).append(")");
            stat = conn.createStatement();
            stat.executeUpdate(sb.toString());
            // 找到所有额外跟用户组授权关联的角色
            StringBuffer roleIdsRS = new StringBuffer("select ROLEID from ");
            roleIdsRS.append("RO_GRPROLE where GRPID=").append(groupId);
            rs = stat.executeQuery(roleIdsRS.toString());
            ArrayList list = new ArrayList();
            while (rs.next()) {
                list.add(new Integer(rs.getInt("ROLEID")));
            }
            // Returning here also skips the formula step below, so a group with no roles keeps its
            // RO_GRPUSER rows unchanged and has no shortcuts left.
            if (list.size() == 0) {
                return;
            }
            // The group row is loaded by primary key through DAOFactory to obtain its stored
            // formula.
            DAOFactory factory = new DAOFactory(conn);
            UserGroupDAO groupDao = new UserGroupDAO();
            groupDao.setGroupId(groupId);
            factory.setDAO(groupDao);
            groupDao = (UserGroupDAO) factory.findByPrimaryKey();
            FormulaEngine rf = new FormulaEngine(groupId, groupDao.getFormula(), conn);
            // clearAndFill runs before RO_GRPUSER is read in the loop, so the member list used for
            // the shortcuts is whatever this call leaves in that table.
            rf.clearAndFill();

            // Roles form the outer loop, and the RO_GRPUSER member list is queried again for each
            // role on the same Statement.
            for (int i = 0; i < list.size(); i++) {
                Integer roleId = (Integer) list.get(i);
                StringBuffer personListSql = new StringBuffer(
                        "select PERSONUUID from RO_GRPUSER ");
                personListSql.append("where GRPID=").append(groupId);
                rs.close();
                rs = stat.executeQuery(personListSql.toString());
                while (rs.next()) {
                    String personUuid = rs.getString("PERSONUUID");
                    // 建立权限快捷方式
                    RightShortcutDAO rsDao = new RightShortcutDAO();
                    rsDao.setConnection(conn);
                    rsDao.setRoleId(roleId);
                    rsDao.setFromPerson("0");
                    rsDao.setFromOrg("0");
                    rsDao.setFromPosition("0");
                    rsDao.setFromPositionGrade("0");
                    rsDao.setFromUserGroup("1");
                    rsDao.setPersonUuid(personUuid);
                    rsDao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    rsDao.create();
                    RightShortcutUserGroupRelDAO rsUserGroupRelDao = new RightShortcutUserGroupRelDAO();
                    rsUserGroupRelDao.setConnection(conn);
                    // The relation uses the method's groupId, matching the GRPID filter of the
                    // delete at the top, so a later call for this group removes these rows.
                    rsUserGroupRelDao.setGroupId(groupId);
                    rsUserGroupRelDao.setRightShortcutId(rsDao.getId());
                    rsUserGroupRelDao.create();
                }
            }
        } catch (SQLException e) {
            throw new SynchronizerException(e);
        } catch (DAOException e) {
            throw new SynchronizerException(e);
        } catch (FormulaException e) {
            throw new SynchronizerException(e);
        } finally {
            try {
                rs.close();
                stat.close();
            } catch (SQLException e) {
                throw new SynchronizerException(e);
            }
        }
    }

    /**
     * Prepares sql and binds each params entry as a string at positions 1, 2, and so on, in array
     * order. It then runs the update and returns the affected row count. The statement is closed
     * in the finally block whether the update succeeds or throws, and an SQLException reaches the
     * caller unchanged. An empty array runs the SQL with no bindings.
     */
    private static int executeUpdate(Connection conn, String sql,
            String[] params) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    public static void main(String[] args) throws Exception {
    }

    /**
     * When LoginHelper.isCachedEnable() reports caching on, calls changeRightSeed with conn on a
     * new RightCacheSniffer; otherwise does nothing. None of the other methods in this class call
     * it.
     */
    public synchronized static void doFinalRightWork(Connection conn) {
        if (LoginHelper.isCachedEnable()) {
            RightCacheSniffer rcs = new RightCacheSniffer();
            rcs.changeRightSeed(conn);
        }
    }

}
