/*
 * Reads and maintains the roles assigned to persons, against per-subsystem tables whose names
 * TableUtil derives from a base name and a subsystem id, and against the combined *_ALL tables for
 * checks that span all systems. Lookups go either through DAOFactory with a configured search DAO
 * or through Query with SQL built inline, where person and org ids pass through escape. Both write
 * methods pair an RO_PERSONROLE change with a matching RO_RIGHTSHORTCUT change and hand the
 * executed SQL of both, with the two base table names, to UnitedTableUtil. Every method works on
 * the connection given to the constructor, and each DAO-based call replaces the factory field.
 */
package com.bralalio.ro.framework.right.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.right.dao.OrgPersonRoleSearchDAO;
import com.bralalio.ro.framework.right.dao.PersonRoleAppSearchDAO;
import com.bralalio.ro.framework.right.dao.PersonRoleSearchDAO;
import com.bralalio.ro.framework.right.dao.RoPersonroleDAO;
import com.bralalio.ro.framework.right.dao.RoRightshortcutDAO;
import com.bralalio.ro.framework.right.model.MatrixVO;
import com.bralalio.ro.framework.right.model.OrgPersonRoleVO;
import com.bralalio.ro.framework.right.model.PersonRightVO;
import com.bralalio.ro.framework.right.model.PersonRoleVO;
import com.bralalio.ro.framework.right.model.RoPersonroleVO;
import com.bralalio.ro.framework.right.model.SystemRolesVO;
import com.bralalio.ro.framework.role.model.RoRolerightVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.dao.PersonSystemSearchDAO;
import com.bralalio.ro.framework.subsystem.model.PersonSystemVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.Constants;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonRoleHandler {

    /**
     * Supplied by the caller and shared by every DAO and Query built here; this class never opens
     * or closes it.
     */
    Connection conn = null;

    /**
     * Reassigned at the start of each DAO-based call, so it only ever reflects the most recent
     * lookup or delete.
     */
    DAOFactory factory = null;

    private boolean isUnited = false;

    public PersonRoleHandler(Connection conn) {
        this.conn = conn;
    }

    /**
     * 根据人员角色条件查找人员角色
     * 
     * @param personroleVO
     * @return
     * @throws DAOException
     */
    public List find(RoPersonroleVO personroleVO) throws DAOException {
        // 根据子系统ID获取表名称
        RoPersonroleDAO personroleDAO = new RoPersonroleDAO();
        // The table is picked by the sysid carried inside the value object itself, so the caller
        // must set it there.
        personroleDAO.setTableName(TableUtil.getTableName("RO_PERSONROLE", personroleVO.getSysid()));
        personroleDAO.setValueObject(personroleVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personroleDAO);
        // The filter is personroleVO, set on the DAO above; the fresh RoPersonroleVO passed here
        // is a separate, empty instance.
        return factory.find(new RoPersonroleVO());
    }

    /**
     * 根据人员ID和角色名称查找角色
     * 
     * @param personRoleVO
     * @param subsystemid
     * @return
     * @throws DAOException
     */
    public List find(PersonRoleVO personRoleVO, Integer subsystemid) throws DAOException {

        PersonRoleSearchDAO personRoleSearchDAO = new PersonRoleSearchDAO();
        personRoleSearchDAO.setValueObject(personRoleVO);

        // Both tables are resolved for the same subsystem through the overload that also takes the
        // connection, so the search joins tables of a single subsystem.
        personRoleSearchDAO.setTable_RO_RIGHTSHORTCUT(TableUtil.getTableName("RO_RIGHTSHORTCUT", subsystemid, conn));
        personRoleSearchDAO.setTable_RO_ROLE(TableUtil.getTableName("RO_ROLE", subsystemid, conn));

        factory = new DAOFactory(conn);
        factory.setDAO(personRoleSearchDAO);
        return factory.find(new PersonRoleVO());
    }

    /**
     * 获取某一人员的所有权限信息
     * 
     * @param personuuid
     * @param globaSystemName
     * @return
     * @throws DAOException
     */
    public List getRolesOfPerson(String personuuid, String globaSystemName) throws DAOException {
        // Flat list of SystemRolesVO, one entry per role per system, with no grouping by system.
        List result = new ArrayList();

        // 获取所有拥有系统列表
        PersonSystemSearchDAO personSystemSearchDAO = new PersonSystemSearchDAO();
        personSystemSearchDAO.setPersonuuid(personuuid);
        factory = new DAOFactory(conn);
        factory.setDAO(personSystemSearchDAO);
        List systems = factory.find(new PersonSystemVO());
        PersonSystemVO globalSystem = new PersonSystemVO();
        // A synthetic entry with sysid -1 is appended after the person's own systems so global
        // roles are searched too; its entries therefore come last in the result.
        globalSystem.setSysid(Integer.valueOf("-1"));
        systems.add(globalSystem);// 加入全局管理员

        // 遍历每一个系统查询相对应的角色
        for (int i = 0; i < systems.size(); i++) {
            // 以系统为单位循环获取相对应的对象
            PersonSystemVO sys = (PersonSystemVO) systems.get(i);
            // Only personuuid is set as a filter; the per-system tables are chosen by find from
            // sys.getSysid().
            PersonRoleVO role = new PersonRoleVO();
            role.setPersonuuid(personuuid);

            // 查询每组角色中的角色明细
            List roles = find(role, sys.getSysid());

            // 向结果结合中添加对象
            for (int j = 0; j < roles.size(); j++) {
                PersonRoleVO personRoleVO = (PersonRoleVO) roles.get(j);
                SystemRolesVO systemRolesVO = new SystemRolesVO();
                // 全局系统处理
                if (SystemConstants.GLOBAL_SYSTEM.equals(sys.getSysid().toString())) {
                    systemRolesVO.setSystemName(globaSystemName);
                } else {
                    systemRolesVO.setSystemName(sys.getSysname());
                }
                systemRolesVO.setRoleName(personRoleVO.getCnname());
                systemRolesVO.setRoleCode(personRoleVO.getRolecode());
                result.add(systemRolesVO);
            }
        }
        return result;
    }

    /**
     * 批量创建用户角色
     * 
     * @param userRoleList
     * @param sysID
     * @throws DAOException
     * @throws SQLException
     */
    public void create(List userRoleList, Integer sysID) throws DAOException, SQLException {
        // 如果集合为空或者未实例化，返回不执行。
        if (userRoleList == null || userRoleList.isEmpty()) {
            // Null or empty input returns before any DAO or RightHandler is created, so nothing is
            // executed.
            return;
        }

        // 实例化用到的对象
        RightHandler rightHandler = new RightHandler(conn);

        Iterator iter = userRoleList.iterator();
        List sqlList = new ArrayList();// sql语句集合
        List tableList = new ArrayList(); // 表名称集合
        // Base table names, not the per-system ones, are passed on; their order matches the
        // personrole-then-shortcut order in which statements are added below.
        tableList.add("RO_PERSONROLE");
        tableList.add("RO_RIGHTSHORTCUT");
        while (iter.hasNext()) {
            RoPersonroleVO personRoleVO = (RoPersonroleVO) iter.next();
            // 添加角色的dao
            RoPersonroleDAO personroleDAO = new RoPersonroleDAO();
            // The table comes from the sysID argument, not from each VO's sysid as in
            // find(RoPersonroleVO).
            personroleDAO.setTableName(getTable(sysID));
            personroleDAO.setValueObject(personRoleVO);
            personroleDAO.setSysid(sysID);
            personroleDAO.setConnection(conn);
            // create runs immediately on conn; getExecutedSQL is read only afterwards, so the
            // statement must already have been executed when it is collected.
            personroleDAO.create();
            sqlList.add(personroleDAO.getExecutedSQL());// 添加到sql语句集合

            // 添加权限快捷方式的dao
            RoRightshortcutDAO rightShortCutDAO = new RoRightshortcutDAO();
            rightShortCutDAO.setTableName(getShortCutTable(sysID));
            rightShortCutDAO.setConnection(conn);
            // batchDelete matches on this same "1" value, so it removes only shortcuts written
            // this way.
            rightShortCutDAO.setIsfromgroup("1");
            rightShortCutDAO.setSysid(sysID);
            rightShortCutDAO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
            // A new rscid is requested from RightHandler for every shortcut row.
            rightShortCutDAO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
            rightShortCutDAO.setPersonuuid(personRoleVO.getPersonuuid());
            rightShortCutDAO.setRoleid(personRoleVO.getRoleid());
            rightShortCutDAO.create();
            sqlList.add(rightShortCutDAO.getExecutedSQL());// 添加到sql语句集合
        }

        // sqlList holds two statements per input element in alternating order, so three role VOs
        // yield six statements.
        UnitedTableUtil.unitedTables(sqlList, tableList, sysID);
    }

    /**
     * 批量删除人员角色
     * 
     * @param roPersonroleVO
     * @param sysID
     * @param whereClause
     * @throws DAOException
     */
    public void batchDelete(RoPersonroleVO roPersonroleVO, Integer sysID, String whereClause) throws DAOException {

        List sqlList = new ArrayList();// sql语句集合
        List tableList = new ArrayList(); // 表名称集合
        tableList.add("RO_PERSONROLE");
        tableList.add("RO_RIGHTSHORTCUT");

        // 删除角色
        RoPersonroleDAO roPersonroleDAO = new RoPersonroleDAO();
        roPersonroleDAO.setTableName(getTable(sysID));
        roPersonroleDAO.setValueObject(roPersonroleVO);
        // A null or empty clause is simply not set, leaving the DAO to build its delete from
        // whatever it does by default with the value object.
        if (whereClause != null && !whereClause.equals(""))
            roPersonroleDAO.setWhereClause(whereClause);

        factory = new DAOFactory(conn);
        factory.setDAO(roPersonroleDAO);
        factory.batchDelete();
        // Collected after batchDelete, so this is the statement that actually ran.
        sqlList.add(roPersonroleDAO.getExecutedSQL());// 添加到sql语句集合

        // 删除权限快捷方式
        RoRightshortcutDAO rightShortCutDAO = new RoRightshortcutDAO();
        rightShortCutDAO.setTableName(getShortCutTable(sysID));
        // The shortcut delete mirrors the role delete by copying roleid and personuuid from the
        // same VO, restricted to isfromgroup "1".
        rightShortCutDAO.setRoleid(roPersonroleVO.getRoleid());// 设置查询条件
        rightShortCutDAO.setPersonuuid(roPersonroleVO.getPersonuuid());// 设置查询条件
        rightShortCutDAO.setIsfromgroup("1");// 设置查询条件
        if (whereClause != null && !whereClause.equals("")) {
            // The caller's clause is reused on the shortcut table with the flag appended, for
            // example "ROLEID=5" becomes "ROLEID=5 AND ISFROMGROUP='1'", so it must name only
            // columns present in both tables. Only the local parameter changes.
            whereClause += " AND ISFROMGROUP='" + "1" + "'";
            rightShortCutDAO.setWhereClause(whereClause);
        }
        factory = new DAOFactory(conn);
        factory.setDAO(rightShortCutDAO);
        factory.batchDelete();
        sqlList.add(rightShortCutDAO.getExecutedSQL());// 添加到sql语句集合

        // 合并几个表格
        UnitedTableUtil.unitedTables(sqlList, tableList, sysID);
    }

    /**
     * 获取当前的表名称
     * 
     * @param sysID
     * @return
     */
    private String getTable(Integer sysID) {
        // Uses the two-argument TableUtil overload, which takes no connection, unlike
        // find(PersonRoleVO, Integer).
        return TableUtil.getTableName("RO_PERSONROLE", sysID);
    }

    /**
     * 获取权限快捷方式表名称
     * 
     * @param sysID
     * @return
     */
    private String getShortCutTable(Integer sysID) {
        return TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
    }

    public boolean isUnited() {
        return isUnited;
    }

    public void setUnited(boolean isUnited) {
        this.isUnited = isUnited;
    }

    public List getPersonRole(String personuuid) throws DAOException, NumberFormatException, SQLException {
        // Filters only by person, so rows for every subsystem are returned.
        OrgPersonRoleSearchDAO dao = new OrgPersonRoleSearchDAO();
        dao.setPersonuuid(personuuid);
        factory = new DAOFactory(conn);
        factory.setDAO(dao);
        return factory.find(new OrgPersonRoleVO());
    }

    /**
     * 获取一个人在某一应用中拥有的角色权限信息
     * 
     * @param personuuid
     * @param sysid
     * @return
     * @throws DAOException
     */
    public List getPersonRolesInApp(String personuuid, Integer sysid) throws DAOException {
        PersonRoleAppSearchDAO dao = new PersonRoleAppSearchDAO();
        // Same person filter as getPersonRole, narrowed to one subsystem.
        dao.setSysid(sysid);
        dao.setPersonuuid(personuuid);
        factory = new DAOFactory(conn);
        factory.setDAO(dao);
        return factory.find(new OrgPersonRoleVO());
    }

    /**
     * 判断一个人员是否有角色，true 有角色，false 无角色
     * 
     * @param personuuid
     * @return
     * @throws DAOException
     */
    public boolean personHasRole(String personuuid) throws DAOException {
        Query q = new Query();
        q.setConnection(conn);
        // Queries the combined shortcut table, so a role in any subsystem or the global system
        // counts.
        String sql = "select a.ROLEID from RO_RIGHTSHORTCUT_ALL a where a.personuuid = '" + escape(personuuid) + "'";
        List roleRows = q.getResultList(sql);
        // A null result list is treated the same as an empty one.
        return roleRows != null && roleRows.size() > 0;
    }

    /**
     * 判断给出的人员中是否有人员拥有权限信息
     * 
     * @param personuuids
     * @return
     * @throws DAOException
     */
    public boolean personsHasRole(String[] personuuids) throws DAOException {
        Query q = new Query();
        q.setConnection(conn);
        boolean result = false;
        for (int i = 0; i < personuuids.length; i++) {
            // Unlike personHasRole, the join with RO_ROLERIGHT_ALL counts a shortcut only when its
            // role has rights rows. The loop stops at the first match; an empty array gives false.
            String sql = "select a.ROLEID from RO_RIGHTSHORTCUT_ALL a,RO_ROLERIGHT_ALL b"
                + " where a.roleid=b.roleid and a.personuuid = '" + escape(personuuids[i]) + "'";
            List roleRows = q.getResultList(sql);
            if (roleRows != null && roleRows.size() > 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 判断是否不存在组织或组织、用户被删除了
     * 
     * @param personuuid
     * @return
     * @throws DAOException
     */
    public boolean noOrgOrDeleted(String personuuid) throws DAOException {
        Query q = new Query();
        q.setConnection(conn);
        // 判断用户是否被删除
        String sql = "select DELTAG from RO_PERSONACCOUNT where personuuid = '" + escape(personuuid) + "'";
        // The person's own deletion flag from the account row.
        Map row = (HashMap) q.getSingleResult(sql);
        String ptag = (String) row.get("DELTAG");

        // 判断组织是否被删除
        sql = "select b.DELTAG from RO_ORGPERSON a,RO_ORG b" + " where a.orguuid = b.orguuid and a.personuuid = '"
            + escape(personuuid) + "'";
        // The deletion flag of the org the person belongs to; the method returns true when either
        // flag equals its deleted constant.
        row = (HashMap) q.getSingleResult(sql);
        String otag = (String) row.get("DELTAG");
        return PersonConstant.USER_DELTE_IS.equals(ptag) || OrgConstant.ORG_IS_DELETE.equals(otag);
    }

    /**
     * 验证子系统是否可以删除
     * 
     * @param sysid
     * @return
     * @throws DAOException
     */
    public List validateOrgDeletable(Integer sysid) throws DAOException {
        List result = new ArrayList();
        Query q = new Query();
        q.setConnection(conn);
        // Per-subsystem names for the role, role-right and person-role tables used in the queries
        // below.
        String roRole = TableUtil.getTableName("RO_ROLE", sysid);
        String roleRight = TableUtil.getTableName("RO_ROLERIGHT", sysid);
        String rolePerson = TableUtil.getTableName("RO_PERSONROLE", sysid);
        // 获取应用信息
        String sql = "select a.APPUUID,b.APPNAME from RO_SYSAPP a,RO_APPLICATION b"
            + " where a.appuuid = b.appuuid and a.sysid = " + sysid;
        // Applications linked to the subsystem, as APPUUID and APPNAME rows.
        List appList = q.getResultList(sql);
        // 获取人员角色信息
        sql = "select ROLEID,PERSONUUID from " + rolePerson + " where sysid = " + sysid;
        // Every person-role assignment in the subsystem; each one is checked against every
        // application above.
        List personRoleList = q.getResultList(sql);

        // 查询角色对应的资源的应用信息
        for (int i = 0; i < personRoleList.size(); i++) {
            boolean hasRight = false;
            List roleNameList = new ArrayList();// 角色名称的集合
            Map personRole = (HashMap) personRoleList.get(i);
            String personuuid = (String) personRole.get("PERSONUUID");
            // String.valueOf turns a missing name into the text "null" rather than failing.
            String personName = String.valueOf(getPersonName(personuuid).get("FULL_NAME"));
            String roleId = String.valueOf(personRole.get("ROLEID"));
            PersonRightVO personRightVO = new PersonRightVO();
            personRightVO.setPersonName(personName);
            personRightVO.setPersonuuid(personuuid);
            List appNameList = new ArrayList();// 应用名称的集合
            for (int j = 0; j < appList.size(); j++) {
                Map app = (HashMap) appList.get(j);
                String appuuid = String.valueOf(app.get("APPUUID"));
                String appName = String.valueOf(app.get("APPNAME"));
                // 判断应用是否与角色符合
                sql = "select a.CNNAME from " + roRole + " a," + roleRight + " b, RO_MODULERES c,RO_APPMODULE d"
                    + " where a.roleid = b.roleid and b.resuuid = c.resuuid and c.muuid = d.muuid and a.roleid = "
                    + roleId + " and d.appuuid = '" + appuuid + "'";
                List roleRows = q.getResultList(sql);
                if (roleRows != null && roleRows.size() > 0) {
                    // Only the first row's CNNAME is kept, since roleid is fixed in the query.
                    Map roleRow = (HashMap) roleRows.get(0);
                    appNameList.add(appName);
                    roleNameList.add((String) roleRow.get("CNNAME"));
                    hasRight = true;
                }
            }
            personRightVO.setAppNames(appNameList);
            personRightVO.setRoleNames(roleNameList);
            // One entry per assignment with at least one matching app, so a person with two roles
            // can appear twice.
            if (hasRight) result.add(personRightVO);
        }

        return result;
    }

    /**
     * 查询组织有权限的系统，排除当前系统
     * 
     * @param orguuid
     * @param currentSydId
     * @return
     * @throws DAOException
     */
    public List getSysList(String orguuid, Integer currentSydId) throws DAOException {
        List resultList = new ArrayList();
        // 查询组织拥有的权限信息
        String sql = "select SYSNAME,a.SYSID from RO_SYSORGSHORTCUT a,RO_SYSTEM b"
            + " where a.sysid = b.sysid and a.sysid !=" + currentSydId + " and a.orguuid = '" + escape(orguuid) + "'";
        Query q = new Query();
        q.setConnection(conn);
        List sysRows = q.getResultList(sql);
        for (int i = 0; i < sysRows.size(); i++) {
            // 获取系统名称
            Map sysRow = (HashMap) sysRows.get(i);
            MatrixVO sysVO = new MatrixVO();
            sysVO.setName((String) sysRow.get("SYSNAME"));
            resultList.add(sysVO);
        }
        return resultList;
    }

    /**
     * 判断人员是否可以删除（是否有权限信息）
     * 
     * @param personuuidArray
     * @param single
     * @param tip
     * @return
     * @throws DAOException
     * @throws CloneNotSupportedException
     */
    public List validatePersonDeletable(String[] personuuidArray, boolean single, Map tip) throws DAOException,
        CloneNotSupportedException {
        List result = new ArrayList();
        // A null array returns an empty list and leaves tip untouched.
        if (personuuidArray == null) return result;
        if (single) {
            Query q = new Query();
            q.setConnection(conn);
            // In single mode only the first element is examined.
            String personuuid = personuuidArray[0];
            PersonRightVO personRightVO = new PersonRightVO();
            Map pm = getPersonName(personuuid);
            personRightVO.setPersonName(String.valueOf(pm.get("FULL_NAME")));
            personRightVO.setPersonuuid(personuuid);
            // TTLFLAG is parsed through its string form, so a missing value becomes "null" and
            // throws NumberFormatException.
            Integer ttlflag = new Integer(String.valueOf(pm.get("TTLFLAG")));
            if (ttlflag.intValue() == 5) {
                // 应用级管理员
                String topTip = "【" + String.valueOf(pm.get("FULL_NAME")) + "】是应用级管理员，能够管理下列应用，删除前请确认。";
                // The caller reads the messages back from tip under the keys top_tip and line_tip.
                tip.put("top_tip", topTip);
                tip.put("line_tip", "该人员能够管理的应用");
                // 获取应用级管理员的权限
                validatePersonDeletableAppAdmin(result, personRightVO, q);
            } else {
                String topTip = "【" + String.valueOf(pm.get("FULL_NAME")) + "】拥有下列应用的权限，删除前请确认。";
                tip.put("top_tip", topTip);
                tip.put("line_tip", "该人员拥有以下应用的权限");
                // 获取角色的权限
                validatePersonDeletableNormal(result, personRightVO, q);
            }
        } else {
            // Multi-person mode reports only names, using personHasRole without checking for role
            // rights, and adds no per-app detail.
            tip.put("line_tip", "点击人员姓名查看详细的权限信息");
            tip.put("top_tip", "要删除的人员已经被分配相关的权限，删除前请确认。");
            for (int i = 0; i < personuuidArray.length; i++) {
                // 获取用户对应的权限信息
                if (personHasRole(personuuidArray[i])) {
                    PersonRightVO personRightVO = new PersonRightVO();
                    personRightVO.setPersonName(String.valueOf(getPersonName(personuuidArray[i]).get("FULL_NAME")));
                    personRightVO.setPersonuuid(personuuidArray[i]);
                    result.add(personRightVO);
                }
            }
        }

        return result;
    }

    /**
     * 获取应用级管理员能够管理的应用信息
     * 
     * @param result
     * @param personRightVO
     * @param q
     * @throws DAOException
     */
    private void validatePersonDeletableAppAdmin(List result, PersonRightVO personRightVO, Query q) throws DAOException {
        // Applications this person administers, taken from RO_APP_APPADMIN rather than from roles.
        String sql = "select b.APPNAME from RO_APP_APPADMIN a,RO_APPLICATION b"
            + " where a.appuuid = b.appuuid and a.personuuid = '" + escape(personRightVO.getPersonuuid()) + "'";
        List appRows = q.getResultList(sql);
        List appNames = new ArrayList();
        for (int i = 0; i < appRows.size(); i++) {
            Map appRow = (HashMap) appRows.get(i);
            appNames.add(appRow.get("APPNAME"));
        }
        personRightVO.setAppNames(appNames);
        // Empty role and subsystem lists keep these fields non-null, like the entries built by
        // validatePersonDeletableNormal.
        personRightVO.setRoleNames(new ArrayList());
        personRightVO.setSubSystemName(new ArrayList());
        // The VO is added only when at least one app was found.
        if (appNames != null && !appNames.isEmpty()) result.add(personRightVO);
    }

    /**
     * 获取其它人员的权限信息（应用）
     * 
     * @param result
     * @param personRightVO
     * @param q
     * @throws DAOException
     * @throws CloneNotSupportedException
     */
    private void validatePersonDeletableNormal(List result, PersonRightVO personRightVO, Query q) throws DAOException,
        CloneNotSupportedException {
        // 获取人员的全部权限信息（包括全局和子系统下的）
        String sql = "select distinct a.ROLEID,a.SYSID,b.SYSNAME from RO_RIGHTSHORTCUT_ALL a"
            + " left join RO_SYSTEM b on a.sysid = b.sysid where a.personuuid = '" + escape(personRightVO.getPersonuuid()) + "'";
        List shortcutRows = q.getResultList(sql);
        for (int j = 0; j < shortcutRows.size(); j++) {
            Map shortcutRow = (HashMap) shortcutRows.get(j);
            String roleId = String.valueOf(shortcutRow.get("ROLEID"));
            String sysid = String.valueOf(shortcutRow.get("SYSID"));
            String sysName = String.valueOf(shortcutRow.get("SYSNAME"));
            String appSql = "";
            // A global role is tested against every application, a subsystem role only against the
            // apps linked to its system.
            if (SystemConstants.GLOBAL_SYSTEM.equals(sysid)) {
                appSql = "select b.APPUUID,b.APPNAME from RO_APPLICATION b";
                sysName = SystemConstants.GLOBAL_SYSTEM_NAME;
            } else
                appSql = "select a.APPUUID,b.APPNAME from RO_SYSAPP a,RO_APPLICATION b"
                    + " where a.appuuid = b.appuuid and a.sysid = " + sysid;
            List appRows = q.getResultList(appSql);
            for (int k = 0; k < appRows.size(); k++) {
                boolean hasRight = false;
                Map appRow = (HashMap) appRows.get(k);
                String appuuid = String.valueOf(appRow.get("APPUUID"));
                String appName = String.valueOf(appRow.get("APPNAME"));
                List appNameList = new ArrayList();// 应用名称的集合
                List roleNameList = new ArrayList();// 角色名称的集合
                List sysNameList = new ArrayList();// 系统名称的集合
                // 判断应用是否与角色符合
                String roleSql = "select a.CNNAME from RO_ROLE_ALL a,RO_ROLERIGHT_ALL b, RO_MODULERES c,RO_APPMODULE d"
                    + " where a.roleid = b.roleid and b.resuuid = c.resuuid and c.muuid = d.muuid and a.roleid = "
                    + roleId + " and d.appuuid = '" + appuuid + "'";
                List roleRows = q.getResultList(roleSql);
                if (roleRows != null && roleRows.size() > 0) {
                    Map roleRow = (HashMap) roleRows.get(0);
                    roleNameList.add((String) roleRow.get("CNNAME"));
                    sysNameList.add(sysName);
                    hasRight = true;
                }
                if (hasRight) {
                    // 看看这个应用能不能找到，如果找不到，就建立
                    int index = checkIfHasApp(appName, result);
                    if (index == -1) {
                        // The clone gives each app its own PersonRightVO, whose three lists are
                        // then replaced by the fresh ones built for this app.
                        PersonRightVO appRightVO = (PersonRightVO) personRightVO.clone();
                        appNameList.add(appName);
                        appRightVO.setAppNames(appNameList);
                        appRightVO.setRoleNames(roleNameList);
                        appRightVO.setSubSystemName(sysNameList);
                        result.add(appRightVO);

                    } else {
                        // 新增角色和系统名称
                        PersonRightVO appRightVO = (PersonRightVO) result.get(index);
                        appRightVO.addRoleNames(roleNameList);
                        appRightVO.addSubSystemName(sysNameList);
                    }
                }
            }
        }
    }

    /**
     * 查看是否已经创建了这个应用
     * 
     * @param appName
     * @param result
     * @return
     */
    private int checkIfHasApp(String appName, List result) {
        int index = -1;
        // Only the first app name of each entry is compared, and the scan continues, so the last
        // matching index is returned; -1 when none match or result is null.
        for (int i = 0; result != null && i < result.size(); i++) {
            List appNames = ((PersonRightVO) result.get(i)).getAppNames();
            if (appNames != null && appNames.size() > 0 && appNames.get(0).equals(appName)) index = i;
        }

        return index;
    }

    /**
     * 获取人员的姓名
     * 
     * @param personuuid
     * @return
     * @throws DAOException
     */
    private Map getPersonName(String personuuid) throws DAOException {
        Query q = new Query();
        q.setConnection(conn);
        // The inner join yields the name and account flag together; validatePersonDeletable reads
        // both from the returned map.
        String sql = "select a.FULL_NAME,b.TTLFLAG from ro_person a,ro_personaccount b"
            + " where a.personuuid = b.personuuid and a.personuuid = '" + escape(personuuid) + "'";
        return (HashMap) q.getSingleResult(sql);
    }

    /**
     * 转义SQL字符串字面量中的单引号
     * 
     * @param value
     * @return
     */
    private static String escape(String value) {
        // Doubles each single quote so the value stays inside its SQL literal, e.g. O'Neil becomes
        // O''Neil; null is passed through unchanged.
        return value == null ? null : value.replace("'", "''");
    }
}
