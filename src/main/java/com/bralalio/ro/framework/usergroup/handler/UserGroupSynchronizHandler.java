/*
 * Keeps a system's rights-shortcut table in step with a user group's membership. When people,
 * departments or position grades join or leave a group, the group's role IDs are read, matching
 * shortcut rows are deleted through batchDelete, and one row per person and role is inserted
 * through create. Each sync method resolves members to person UUID lists, builds the delete
 * condition with constructRightcause, and collects every executed SQL string in a list that it
 * finally hands to UnitedTableUtil.unitedTables along with the table name RO_RIGHTSHORTCUT. People
 * whose rows changed are passed through listUpdateTag to the framework cache operation
 * "updateTagByUserList". All database work uses the Connection given to the constructor, and the
 * factory field is overwritten by each sync call and each batchDelete, so it carries no state from
 * one call to the next.
 */
package com.bralalio.ro.framework.usergroup.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.positiongrade.handler.PersonPositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;
import com.bralalio.ro.framework.right.dao.RoRightshortcutDAO;
import com.bralalio.ro.framework.right.handler.RightHandler;
import com.bralalio.ro.framework.right.model.RoRightshortcutVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.Constants;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 【处理类】用户组同步授权
 *
 *
 */
public class UserGroupSynchronizHandler {

    /** 连接变量 **/
    private Connection conn = null;
    /** DAOFactory指针 **/
    DAOFactory factory = null;

    /**
     * 构造函数
     * @param conn java.sql.Connection
     * @throws SQLException
     */
    public UserGroupSynchronizHandler(Connection conn) throws SQLException {
        // Only stores the connection; nothing is opened or checked here, and every handler and DAO
        // built later in this class reuses it.
        this.conn = conn;
    }

    /**
     * Shared static logger; each method passes its own module string with every debug call to tell
     * the callers apart.
     */
    private static final Log log = LogFactory.getFactory().getInstance(OrgSynchronizHandler.class);

    /**
     * 通过systemID查找系统信息获得systemName
     * @param sysID 数据类型
     * @return 数据类型
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    private String getSystemName(Integer sysID) throws DAOException {
        String sysName = null;
        // A new handler is built per call on the same connection, so each person or system name
        // lookup costs a separate query.
        SubSystemHanlder systemHanlder = new SubSystemHanlder(this.conn);
        SubSystemVO systemVO = new SubSystemVO();
        systemVO.setSysid(sysID);
        // The probe VO carries only the system ID as key; the lookup result replaces it, and a
        // null result leaves the name null.
        systemVO = systemHanlder.findByPrimaryKey(systemVO);
        if (systemVO != null) {
            // Used only in debug output by the sync methods, so a missing system yields a logged
            // null rather than an error.
            sysName = systemVO.getSysname();
        }
        return sysName;
    }

    /**
     * 通过personID查找信息获得personName
     * @param personuuid 用户ID
     * @return 用户全名字符串
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    private String getPersonName(String personuuid) throws DAOException {
        String personName = null;
        PersonHandler personHandler = new PersonHandler(this.conn);
        RoPersonVO personVO = new RoPersonVO();
        personVO.setPersonuuid(personuuid);
        // Same pattern as getSystemName: a key-only probe VO, with null returned when no person
        // matches.
        personVO = personHandler.findByPrimaryKey(personVO);
        if (personVO != null) {
            personName = personVO.getFullName();
        }
        return personName;
    }

    /**
     * 通过系统ID和用户组ID获取系统组权限
     * @param systemid 系统ID
     * @param groupid  用户组ID
     * @return 角色列表
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public List getGrpRoles(Integer systemid, Integer groupid) throws DAOException {
        RightHandler rightHandler = new RightHandler(this.conn);
        // The group's roles arrive as one comma-separated string of role IDs for this system and
        // group.
        String grpRoles = rightHandler.selectUsergroupRight(systemid, groupid);
        String[] grpRolesArry = StringUtil.split(grpRoles, ",");
        List grpRolesList = new ArrayList();
        for (int i = 0; i < grpRolesArry.length; i++) {
            // Null and empty pieces are skipped, so the list holds only non-blank IDs; callers
            // test its size to decide whether any rows are touched, and parse each entry with new
            // Integer, so every entry must be a decimal role ID.
            if (grpRolesArry[i] != null && !grpRolesArry[i].equals("")) {
                grpRolesList.add(grpRolesArry[i]);
            }
        }
        return grpRolesList;
    }

    /**
     * 通过判断personuuid数组元素是否为空取得非空的元素返回list
     * @param stringArry 数据类型
     * @return 数据类型
     */
    public List getPersonuuidListByStringArry(String[] stringArry) {
        List personuuidList = new ArrayList();
        // A null array yields an empty list rather than an exception; for example {"a", "", null,
        // "b"} gives ["a", "b"], and duplicates are kept.
        if (stringArry != null) {
            for (int i = 0; i < stringArry.length; i++) {
                if (stringArry[i] != null && !stringArry[i].equals("")) {
                    personuuidList.add(stringArry[i]);
                }
            }
        }
        return personuuidList;
    }

    /**
     * 通过Orguuid查找该部门下的所有用户
     * @param orguuid 部门ID
     * @return
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public List getPersonuuidListByOrg(String orguuid) throws DAOException {
        PersonHandler personHandler = new PersonHandler(this.conn);
        List personuuidList = new ArrayList();
        RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
        // The probe VO carries only the department UUID, so the find returns the department's
        // person links and their person UUIDs are collected in result order.
        orgpersonVO.setOrguuid(orguuid);
        List personlist = personHandler.find(orgpersonVO);
        for (Iterator i = personlist.iterator(); i.hasNext();) {
            RoOrgpersonVO vo = (RoOrgpersonVO) i.next();
            personuuidList.add(vo.getPersonuuid());
        }
        return personuuidList;
    }

    /**
     * 通过PG查找该岗位下的所有用户
     * @param pguuid 岗位ID
     * @return
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public List getPersonuuidListByPg(String pguuid) throws DAOException {
        PersonPositiongradeHandler personPositiongradeHandler = new PersonPositiongradeHandler(this.conn);
        List personuuidList = new ArrayList();
        PersonPositiongradeVO personPositiongradeVO = new PersonPositiongradeVO();
        // Position-grade IDs arrive as strings but are numeric keys; Integer.valueOf throws
        // NumberFormatException for a non-numeric or null value.
        personPositiongradeVO.setPgid(Integer.valueOf(pguuid));
        List personlist = personPositiongradeHandler.find(personPositiongradeVO);
        for (Iterator i = personlist.iterator(); i.hasNext();) {
            PersonPositiongradeVO vo = (PersonPositiongradeVO) i.next();
            // Duplicates are not removed; a person linked twice to the grade appears twice and
            // later gets rows created twice.
            personuuidList.add(vo.getPersonuuid());
        }
        return personuuidList;
    }

    /**
     * 通过UsergroupVO的list分解personuuid转化成LIST
     * @param personList 数据类型
     * @return 数据类型
     */
    public List getPersonuuidListByUsergroupVO(List personList) {
        List personuuidList = new ArrayList();
        UsergroupOrgUserVO usergroupOrgUserVO = new UsergroupOrgUserVO();
        // A null list gives an empty result; any other element type than UsergroupOrgUserVO causes
        // a ClassCastException at the cast.
        if (personList != null) {
            for (int i = 0; i < personList.size(); i++) {
                usergroupOrgUserVO = (UsergroupOrgUserVO) personList.get(i);
                personuuidList.add(usergroupOrgUserVO.getPersonuuid());
            }
        }
        return personuuidList;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     * @param value 原始值
     * @return 转义后的值，null时原样返回
     */
    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value can sit inside '...' in SQL text; for example
        // O'Neil becomes O''Neil, and null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 通过给定参数生成要执行的更新的sql语句
     * @param delRoleList 要删除的权限
     * @param personuuidList 要删除的人员id
     * @param grpid 被更新的组id
     * @return 更新人员组权限的sql
     */
    private String constructRightcause(List delRoleList, List personuuidList, Integer grpid) {
        // Builds a WHERE fragment without the WHERE keyword; for persons ["a","b"], roles
        // ["3","7"] and group 5 the result is " PERSONUUID IN('a','b') AND ROLEID IN(3,7) AND
        // GRPID=5 ".
        StringBuffer sql = new StringBuffer();
        sql.append(" PERSONUUID IN(");
        for (int i = 0; i < personuuidList.size(); i++) {
            // Person UUIDs are quoted string literals, with commas between items but none after
            // the last.
            sql.append("'").append(escapeSqlLiteral((String) personuuidList.get(i))).append("'");
            if (i < personuuidList.size() - 1) {
                sql.append(",");
            }
        }
        // An empty person list would give "IN()", which is not valid SQL; the placeholder ' '
        // keeps it valid and matches only a UUID made of one space.
        if (personuuidList.size() == 0) {
            sql.append("' '");
        }
        // With no roles the ROLEID test is left out, and the parenthesis added below closes the
        // PERSONUUID list instead, giving " PERSONUUID IN('a') AND GRPID=5 ".
        if (delRoleList != null && !delRoleList.isEmpty()) {
            sql.append(") AND ROLEID IN(");
            for (int i = 0; i < delRoleList.size(); i++) {
                // Role IDs are appended without quotes, as numbers.
                sql.append((String) delRoleList.get(i));
                if (i < delRoleList.size() - 1) {
                    sql.append(",");
                }
            }
        }
        // The leading ")" closes whichever IN list is still open, and the group test is always
        // added.
        sql.append(") AND GRPID=").append(grpid).append(" ");
        return sql.toString();
    }

    /**
     * 用户组直接包含用户时的权限同步
     * @param usergroupVO 被修改的组
     * @param addArray 新加入的用户id组
     * @param delArray 删除的用户id组
     * @throws com.bralalio.j2ee.dao.DAOException
     * @throws java.sql.SQLException
     */
    public void UserGroupByUserRight(UsergroupVO usergroupVO, String[] addArray, String[] delArray)
            throws DAOException, SQLException {
        // Collects the SQL text of every delete and insert, in execution order, for the
        // unitedTables call at the end.
        List sqlList = new ArrayList();
        List tableList = new ArrayList();
        tableList.add("RO_RIGHTSHORTCUT");
        Integer systemid = usergroupVO.getSysid();
        Integer groupid = usergroupVO.getGrpid();
        String module = "UserGroupSynchronizHandler.UserGroupByUserRight";
        log.debug("usergroupVO = " + usergroupVO, module);
        log.debug("synchroniz right !!!", module);
        RightHandler rightHandler = new RightHandler(conn);
        // Each sync method replaces the shared factory before any DAO work.
        factory = new DAOFactory(conn);
        //根据groupID和systemID获得该组对应的角色信息
        List grpRolesList = getGrpRoles(systemid, groupid);
        //创建权限快捷VO供list util调用
        RoRightshortcutVO rightshortcutVO = new RoRightshortcutVO();
        // "2" is the isfromgroup value used for group-derived rows; this VO with group and system
        // set is the value object batchDelete works with.
        rightshortcutVO.setIsfromgroup("2");
        rightshortcutVO.setGrpid(groupid);
        rightshortcutVO.setSysid(systemid);
        // 同步删除组内人员删除的同步
        log.debug("delete person delete right !!!", module);
        // Deletes for removed people run before inserts for added people, so someone both removed
        // and added ends up with fresh rows.
        if (delArray != null) {
            List personuuidList = getPersonuuidListByStringArry(delArray);
            // With no group roles nothing is deleted, and batchDelete is not called, so the
            // removed people get no tag update either.
            if (grpRolesList.size() != 0) {
                String sql = constructRightcause(grpRolesList, personuuidList, groupid);
                log.debug("deleteSQL = " + sql, module);
                // batchDelete runs the delete at once and also updates tags for these people; only
                // its SQL text is kept here.
                sqlList.add(this.batchDelete(rightshortcutVO, systemid, sql, personuuidList));
            }
        }
        // 同步增加人员增加同步
        log.debug("add person add right !!!", module);
        if (addArray != null) {
            List personuuidList = getPersonuuidListByStringArry(addArray);
            // One row per person and role: two added people and three group roles give six create
            // calls and six SQL strings.
            for (int j = 0; j < personuuidList.size(); j++) {
                String personuuid = (String) personuuidList.get(j);
                // Both name lookups feed only the debug log, yet each one still queries the
                // database on every pass of the loop.
                log.debug("personname = " + getPersonName(personuuid), module);
                log.debug("sysName = " + getSystemName(systemid), module);
                if (grpRolesList != null && grpRolesList.size() > 0) {
                    for (Iterator n = grpRolesList.iterator(); n.hasNext(); ) {
                        RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
                        roRightshortcutVO.setPersonuuid(personuuid);
                        // Role IDs are parsed from the strings kept by getGrpRoles.
                        Integer roleId = new Integer((String) n.next());
                        roRightshortcutVO.setRoleid(roleId);
                        roRightshortcutVO.setGrpid(groupid);
                        roRightshortcutVO.setIsfromgroup("2");
                        roRightshortcutVO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                        // Every row gets its own shortcut ID from the right handler before
                        // insertion.
                        roRightshortcutVO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
                        // create inserts the row immediately and returns the SQL it ran.
                        sqlList.add(this.create(roRightshortcutVO, systemid));
                        log.debug("addRole = " + roleId, module);
                    }
                }
            }
            //批量更新人员在树上的信息
            if (grpRolesList != null && grpRolesList.size() > 0) {
                // Tags for added people are updated with a null system ID, unlike batchDelete,
                // which passes the group's system.
                listUpdateTag(personuuidList, null);
            }
        }
        // Runs even when sqlList is empty, such as when both arrays are null or the group has no
        // roles.
        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);
    }

    /**
     * 用户组直接包含部门时的权限同步
     * @param usergroupVO 被修改的组
     * @param addArray 被加入的部门id组
     * @param delArray 被删除的部门id组
     * @throws com.bralalio.j2ee.dao.DAOException
     * @throws java.sql.SQLException
     */
    public void UserGroupByOrgRight(UsergroupVO usergroupVO, String[] addArray, String[] delArray)
            throws DAOException, SQLException {
        List sqlList = new ArrayList();
        List tableList = new ArrayList();
        tableList.add("RO_RIGHTSHORTCUT");
        Integer systemid = usergroupVO.getSysid();
        Integer groupid = usergroupVO.getGrpid();
        String module = "UserGroupSynchronizHandler.UserGroupByOrgRight";
        log.debug("usergroupVO = " + usergroupVO, module);
        log.debug("synchroniz right !!!", module);
        RightHandler rightHandler = new RightHandler(conn);
        factory = new DAOFactory(conn);
        //根据groupID和systemID获得该组对应的角色信息
        List grpRolesList = getGrpRoles(systemid, groupid);
        //创建权限快捷VO供list util调用
        RoRightshortcutVO rightshortcutVO = new RoRightshortcutVO();
        rightshortcutVO.setIsfromgroup("2");
        rightshortcutVO.setGrpid(groupid);
        rightshortcutVO.setSysid(systemid);
        // 同步删除组内部门删除的同步
        log.debug("delete org delete right !!!", module);

        String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", systemid);
        // The per-system name of the group-unit table, used in the subquery that keeps rights held
        // through remaining departments.
        String table_RO_UGRP_UNIT = TableUtil.getTableName("RO_UGRP_UNIT", systemid);
        if (delArray != null) {
            // " IN('a','b')" of all removed departments
            String removedIds = com.bralalio.ro.framework.util.StringUtil.array2Condition(delArray);
            // One delete is issued per removed department, each limited to that department's
            // people and the group's roles.
            for (int i = 0; i < delArray.length; i++) {
                // The department's current members are read now, so someone who has already left
                // it is not covered by this delete.
                List personuuidList = getPersonuuidListByOrg(delArray[i]);
                if (grpRolesList.size() != 0) {
                    String sql = constructRightcause(grpRolesList, personuuidList, groupid);
                    // A person can still belong to the group through another department that stays
                    // in it. This subquery keeps that person's rights, so only people who reach
                    // the group solely through the removed departments lose them.
                    sql = sql + " AND PERSONUUID NOT IN(SELECT PERSONUUID FROM RO_ORGPERSON WHERE RO_ORGPERSON.ORGUUID IN (SELECT FROM_ID FROM "
                            + table_RO_UGRP_UNIT + " WHERE GRPID=" + groupid + " AND FROM_ID NOT" + removedIds + " ) )";
                    log.debug("deleteSQL = " + sql, module);
                    sqlList.add(this.batchDelete(rightshortcutVO, systemid, sql, personuuidList));
                }
            }
        }
        // 同步增加部门增加同步
        log.debug("add org add right !!!", module);
        if (addArray != null) {
            // Gathers people from every added department so one tag update covers them all; a
            // person in two added departments appears twice and gets rows created twice.
            List allPersonIdList = new ArrayList();
            for (int i = 0; i < addArray.length; i++) {
                List personuuidList = getPersonuuidListByOrg(addArray[i]);
                allPersonIdList.addAll(personuuidList);
                for (int j = 0; j < personuuidList.size(); j++) {
                    String personuuid = (String) personuuidList.get(j);
                    log.debug("personname = " + getPersonName(personuuid), module);
                    log.debug("sysName = " + getSystemName(systemid), module);
                    if (grpRolesList != null && grpRolesList.size() > 0) {
                        for (Iterator n = grpRolesList.iterator(); n.hasNext(); ) {
                            RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
                            roRightshortcutVO.setPersonuuid(personuuid);
                            Integer roleId = new Integer((String) n.next());
                            roRightshortcutVO.setRoleid(roleId);
                            roRightshortcutVO.setGrpid(groupid);
                            roRightshortcutVO.setIsfromgroup("2");
                            roRightshortcutVO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                            roRightshortcutVO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
                            sqlList.add(this.create(roRightshortcutVO, systemid));
                            log.debug("addRole = " + roleId, module);
                        }
                    }
                }
            }
            //批量更新人员在树上的信息
            if (grpRolesList != null && grpRolesList.size() > 0) {
                // Only runs when the group has roles, because otherwise no rows were added.
                listUpdateTag(allPersonIdList, null);
            }
        }
        // Hands all executed SQL to unitedTables for this system, with RO_RIGHTSHORTCUT as the
        // affected table.
        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);
    }

    /**
     * 用户组直接包含岗位时的权限同步
     * @param usergroupVO 被修改的组
     * @param addArray 被加入的岗位id
     * @param delArray 被删除的岗位id
     * @throws com.bralalio.j2ee.dao.DAOException
     * @throws java.sql.SQLException
     */
    public void UserGroupByPgRight(UsergroupVO usergroupVO, String[] addArray, String[] delArray)
            throws DAOException, SQLException {

        List sqlList = new ArrayList();
        //将要进行操作的表的名称添加到tableList中
        List tableList = new ArrayList();
        tableList.add("RO_RIGHTSHORTCUT");

        Integer systemid = usergroupVO.getSysid();
        Integer groupid = usergroupVO.getGrpid();
        String module = "UserGroupSynchronizHandler.UserGroupByPgRight";
        log.debug("usergroupVO = " + usergroupVO, module);
        log.debug("synchroniz right !!!", module);
        RightHandler rightHandler = new RightHandler(conn);
        factory = new DAOFactory(conn);
        //根据groupID和systemID获得该组对应的角色信息
        List grpRolesList = getGrpRoles(systemid, groupid);
        //创建权限快捷VO供list util调用
        RoRightshortcutVO rightshortcutVO = new RoRightshortcutVO();
        rightshortcutVO.setIsfromgroup("2");
        rightshortcutVO.setGrpid(groupid);
        rightshortcutVO.setSysid(systemid);
        // 同步删除组内岗位删除的同步
        log.debug("delete pg delete right !!!", module);
        // Per-system group-unit table whose FROM_ID values are the position-grade IDs still in the
        // group.
        String table_RO_UGRP_UNIT = TableUtil.getTableName("RO_UGRP_UNIT", systemid);
        if (delArray != null) {
            // " IN('a','b')" of all removed position grades
            String removedIds = com.bralalio.ro.framework.util.StringUtil.array2Condition(delArray);
            for (int i = 0; i < delArray.length; i++) {
                // Each removed grade ID must be numeric, since getPersonuuidListByPg parses it as
                // an Integer.
                List personuuidList = getPersonuuidListByPg(delArray[i]);
                if (grpRolesList.size() != 0) {
                    String sql = constructRightcause(grpRolesList, personuuidList, groupid);
                    // As for departments: a person who still holds another position grade of the
                    // group keeps its rights.
                    sql = sql + " AND PERSONUUID NOT IN(SELECT PERSONUUID FROM RO_PERSONPOSITIONGRADE WHERE RO_PERSONPOSITIONGRADE.PGID IN (SELECT FROM_ID FROM "
                            + table_RO_UGRP_UNIT + " WHERE GRPID=" + groupid + " AND FROM_ID NOT" + removedIds + " ) )";
                    log.debug("deleteSQL = " + sql, module);
                    // One delete per removed grade; each also triggers a tag update for that
                    // grade's people.
                    sqlList.add(this.batchDelete(rightshortcutVO, systemid, sql, personuuidList));
                }
            }
        }
        // 同步增加岗位增加同步
        log.debug("add pg add right !!!", module);
        if (addArray != null) {
            // Accumulates people across every added grade for a single tag update after the loop.
            List allPersonIdList = new ArrayList();
            for (int i = 0; i < addArray.length; i++) {
                // Each added grade's holders are read and then given one row per group role below.
                List personuuidList = getPersonuuidListByPg(addArray[i]);
                allPersonIdList.addAll(personuuidList);
                for (int j = 0; j < personuuidList.size(); j++) {
                    String personuuid = (String) personuuidList.get(j);
                    log.debug("personname = " + getPersonName(personuuid), module);
                    log.debug("sysName = " + getSystemName(systemid), module);
                    if (grpRolesList != null && grpRolesList.size() > 0) {
                        for (Iterator n = grpRolesList.iterator(); n.hasNext(); ) {
                            RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
                            roRightshortcutVO.setPersonuuid(personuuid);
                            Integer roleId = new Integer((String) n.next());
                            roRightshortcutVO.setRoleid(roleId);
                            roRightshortcutVO.setGrpid(groupid);
                            roRightshortcutVO.setIsfromgroup("2");
                            roRightshortcutVO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                            roRightshortcutVO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
                            sqlList.add(this.create(roRightshortcutVO, systemid));
                            log.debug("addRole = " + roleId, module);
                        }
                    }
                }
            }
            //批量更新人员在树上的信息
            if (grpRolesList != null && grpRolesList.size() > 0) {
                // Tags are updated with a null system ID, as in the other sync methods.
                listUpdateTag(allPersonIdList, null);
            }

        }
        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);
    }

    /**
     * 用户组同时包含部门与岗位或同时包含用户组的时候的同步
     * @param usergroupVO 被修改的组
     * @param oldPersonList 修改前组内的人员列表
     * @param newPersonList 修改后组内的人员列表
     * @throws com.bralalio.j2ee.dao.DAOException
     * @throws java.sql.SQLException
     */
    public void UserGroupByOrgPgRight(UsergroupVO usergroupVO, List oldPersonList, List newPersonList)
            throws DAOException, SQLException {
        List sqlList = new ArrayList();
        List tableList = new ArrayList();
        tableList.add("RO_RIGHTSHORTCUT");
        Integer systemid = usergroupVO.getSysid();
        Integer groupid = usergroupVO.getGrpid();
        String module = "UserGroupSynchronizHandler.UserGroupByOrgPgRight";
        log.debug("usergroupVO = " + usergroupVO, module);
        log.debug("synchroniz right !!!", module);
        RightHandler rightHandler = new RightHandler(conn);
        factory = new DAOFactory(conn);
        //根据groupID和systemID获得该组对应的角色信息
        List grpRolesList = getGrpRoles(systemid, groupid);

        //创建权限快捷VO供list util调用
        RoRightshortcutVO rightshortcutVO = new RoRightshortcutVO();
        rightshortcutVO.setIsfromgroup("2");
        rightshortcutVO.setGrpid(groupid);
        rightshortcutVO.setSysid(systemid);

        // 同步修改组时删除权限的同步
        log.debug("delete person delete right !!!", module);
        // Everyone in the group before the change loses the group's rows, and everyone after the
        // change gets them again, so the whole membership is replaced rather than diffed.
        List oldPersonuuidList = getPersonuuidListByUsergroupVO(oldPersonList);
        // With no roles neither the delete nor the insert loop touches any rows.
        if (grpRolesList.size() != 0) {
            // An empty old list still yields a valid clause through the ' ' placeholder in
            // constructRightcause.
            String sql = constructRightcause(grpRolesList, oldPersonuuidList, groupid);
            log.debug("deleteSQL = " + sql, module);
            sqlList.add(this.batchDelete(rightshortcutVO, systemid, sql, oldPersonuuidList));
        }

        // 同步增加权限的同步
        log.debug("add person add right !!!", module);
        // A person present in both lists is deleted first and then re-inserted with new shortcut
        // IDs.
        List newPersonuuidList = getPersonuuidListByUsergroupVO(newPersonList);
        // One insert per person and role, as in the other sync methods.
        for (int j = 0; j < newPersonuuidList.size(); j++) {
            String personuuid = (String) newPersonuuidList.get(j);
            log.debug("personname = " + getPersonName(personuuid), module);
            log.debug("sysName = " + getSystemName(systemid), module);
            if (grpRolesList != null && grpRolesList.size() > 0) {
                for (Iterator n = grpRolesList.iterator(); n.hasNext(); ) {
                    RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
                    roRightshortcutVO.setPersonuuid(personuuid);
                    Integer roleId = new Integer((String) n.next());
                    roRightshortcutVO.setRoleid(roleId);
                    roRightshortcutVO.setGrpid(groupid);
                    roRightshortcutVO.setIsfromgroup("2");
                    roRightshortcutVO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
                    roRightshortcutVO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
                    sqlList.add(this.create(roRightshortcutVO, systemid));
                    log.debug("addRole = " + roleId, module);
                }
            }
        }

        //批量更新人员在树上的信息
        if (grpRolesList != null && grpRolesList.size() > 0) {
            // Only the new members are passed here; old members already got their tag update
            // inside batchDelete.
            listUpdateTag(newPersonuuidList, null);
        }

        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);
    }

    /**
     * 用户组删除时，对应的权限快捷需要同步删除，对应在tag表中的tag值需要修改
     * @param usergroupVO 被删除用户组VO
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public void deleteUserGroup(UsergroupVO usergroupVO) throws DAOException {
        // Unlike the sync methods, this one neither sets the shared factory nor reads group roles;
        // it removes every group-derived row for the group in its system.
        List sqlList = new ArrayList();
        //将要进行操作的表的名称添加到tableList
        List tableList = new ArrayList();
        tableList.add("RO_RIGHTSHORTCUT");
        String module = "UserGroupSynchronizHandler.deleteUserGroup";
        log.debug("usergroupVO = " + usergroupVO, module);
        log.debug("synchroniz right !!!", module);
        RightHandler rightHandler = new RightHandler(conn);
        //创建权限快捷VO供list util调用
        RoRightshortcutVO rightshortcutVO = new RoRightshortcutVO();
        rightshortcutVO.setIsfromgroup("2");
        rightshortcutVO.setGrpid(usergroupVO.getGrpid());
        rightshortcutVO.setSysid(usergroupVO.getSysid());
        // The VO with isfromgroup "2", group and system serves as the search criteria to find the
        // rows to remove.
        List rightshortcutVOList = rightHandler.find(rightshortcutVO, usergroupVO.getSysid());
        // With no matching rows nothing is deleted, but unitedTables is still called with an empty
        // list.
        if (rightshortcutVOList != null && rightshortcutVOList.size() > 0) {
            List personIDList = new ArrayList();
            for (int i = 0; i < rightshortcutVOList.size(); i++) {
                // One entry per row, so a person holding three of the group's roles appears three
                // times in the tag update list.
                personIDList.add(((RoRightshortcutVO) rightshortcutVOList.get(i)).getPersonuuid());
            }
            // A null where clause means batchDelete sets none, so which rows go depends only on
            // what the DAO takes from the value object.
            sqlList.add(this.batchDelete(rightshortcutVO, usergroupVO.getSysid(), null, personIDList));
        }
        UnitedTableUtil.unitedTables(sqlList, tableList, usergroupVO.getSysid());
    }

    /**
     * 权限快捷增加，使用RoRightshortcutDAO.create()
     * @param roRightshortcutVO
     * @param systemid
     * @throws com.bralalio.j2ee.dao.DAOException
     * @return String
     */
    private String create(RoRightshortcutVO roRightshortcutVO, Integer systemid) throws DAOException {
        RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
        // The insert target is the system's own rights-shortcut table, resolved from the base name
        // and system ID.
        String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", systemid);
        roRightshortcutDAO.setTableName(tableName);
        // Writes the system ID into the caller's VO before the insert.
        roRightshortcutVO.setSysid(systemid);
        roRightshortcutDAO.setValueObject(roRightshortcutVO);
        // A new DAO is built per row and bound to the shared connection, so inserts take part in
        // whatever transaction that connection holds.
        roRightshortcutDAO.setConnection(conn);
        roRightshortcutDAO.create();
        // The SQL text is returned so callers can pass it on to unitedTables.
        return roRightshortcutDAO.getExecutedSQL();
    }

    /**
     * 权限快捷删除，使用RoRightshortcutDAO.batchDelete()
     * 并且修改tag值
     * @param roRightshortcutVO 提供用户组条件
     * @param sysID 提供用户组条件
     * @param whereClause 提供where子句
     * @param personIDList 需要修改的tag的用户列表
     * @throws com.bralalio.j2ee.dao.DAOException
     * @return String
     */
    private String batchDelete(RoRightshortcutVO roRightshortcutVO, Integer sysID, String whereClause, List personIDList)
            throws DAOException {
        RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
        String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
        roRightshortcutDAO.setTableName(tableName);
        roRightshortcutDAO.setValueObject(roRightshortcutVO);
        // A null or empty clause is not set, leaving the DAO with only its value object to pick
        // rows.
        if (whereClause != null && !whereClause.equals("")) {
            roRightshortcutDAO.setWhereClause(whereClause);
        }
        // Replaces the shared factory so it wraps this DAO; the delete runs when batchDelete is
        // called.
        factory = new DAOFactory(conn);
        factory.setDAO(roRightshortcutDAO);
        factory.batchDelete();
        // Tags change only when people are given; deleteUserGroup and the sync methods always pass
        // the people whose rows may have gone.
        if (personIDList != null && personIDList.size() > 0) {
            //更新tag表
            this.listUpdateTag(personIDList, sysID);
        }
        // Returns the delete SQL for the caller's sqlList.
        return roRightshortcutDAO.getExecutedSQL();
    }

    //批量更新tag表，从personList中取得相应的personID，
    private void listUpdateTag(List personIDList, Integer sysID) throws DAOException {
        // Returns without calling the cache service when there is nobody to update.
        if (personIDList == null || personIDList.isEmpty())return;
        log.debug("before run listUpdateTag personIDList=" + personIDList.toString());
        log.debug("before run listUpdateTag sysList=" + sysID);
        Map para = new HashMap();
        List personIDListTemp = new ArrayList();
        // The service gets its own copy, so later changes to the caller's list do not reach it.
        personIDListTemp.addAll(personIDList);
        para.put("userList", personIDListTemp);
        // The system ID may be null; the sync methods call this with null for added people, and
        // batchDelete passes the group's system.
        para.put("systemid", sysID);
        //exec cacheService
        FrameworkServiceUtil.roneCacheService("updateTagByUserList",  para);
    }
}
