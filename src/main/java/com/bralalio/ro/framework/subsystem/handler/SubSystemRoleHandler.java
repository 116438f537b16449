/*
 * Manages subsystem administrators and their roles over one caller-supplied JDBC connection. It
 * creates and deletes administrator records through SysAdminDAO and builds a default
 * business-admin role from module resources. It removes an administrator's admin-level person
 * roles and refreshes that person's cache tag, compares system level codes to decide whether one
 * administrator may manage another, and maintains a role's RO_ROLE_LIMIT application list. Several
 * methods build SQL by concatenation with system-specific table names from TableUtil.getTableName,
 * and the factory field is replaced on each DAO call rather than reused.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.application.module.constant.ModuleConstants;
import com.bralalio.ro.framework.application.resource.dao.RoModuleresDAO;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.right.handler.PersonRoleHandler;
import com.bralalio.ro.framework.right.model.RoPersonroleVO;
import com.bralalio.ro.framework.role.handler.RoleHandler;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.dao.SysAdminDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;
import com.bralalio.ro.framework.subsystem.util.JSONUtil;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubSystemRoleHandler {

    /**
     * Set by the constructor and not closed by this class; every DAO, handler and statement
     * created here runs on it.
     */
    private Connection conn = null;

    /**
     * Reassigned to a new DAOFactory by each method that uses it, so it holds no state between
     * calls.
     */
    private DAOFactory factory = null;

    private static Log log = LogFactory.getFactory().getInstance(SubSystemHanlder.class);
    /**
     * Used as the location argument of log calls, joined with the method name.
     */
    private String module = "SubSystemHanlder";

    public SubSystemRoleHandler(Connection _conn) {
        this.conn = _conn;
    }

    /**
     * 判断当前操作者是否本系统的登录者
     * @param userInfo UserInfo 用于存放登录者登录信息
     * @param sysID Integer 系统编号
     * @return boolean 是本系统作者则为true，否则为false
     */
    public boolean isAdminSelfSystem(UserInfo userInfo, Integer sysID) {
        // True only when the login is a system administrator account whose own system id equals
        // sysID; both Integer values are unboxed, so a null one throws NullPointerException.
        return ((userInfo.getIdType().intValue() == LoginConstants.ACCOUNT_TYPE_SYSADMIN) &&
                (userInfo.getSysId().intValue() == sysID.intValue()));
    }
    /**
     * 创建默认的子系统角色，该角色包含除去系统管理权限意外的所有权限
     * @param systemName String 系统名
     * @param role RoRoleVO 角色信息
     * @param userInfo UserInfo 登录者信息
     * @return boolean 始终为false
     * @throws DAOException
     * @throws SQLException
     * @throws PluginException
     */
    public boolean createDefaultSubsystemRole(String systemName, RoRoleVO role,
                                              UserInfo userInfo) throws DAOException, SQLException,
            PluginException {
        RoleHandler roleHandler = new RoleHandler(conn);
        // 获取资源
        RoModuleresDAO roModuleresDAO = new RoModuleresDAO();
        // Limits resources to those whose module belongs to one fixed application UUID, for every
        // caller.
        StringBuffer wherecause = new StringBuffer();
        wherecause.append(
                " RO_MODULERES.MUUID IN (SELECT MUUID FROM RO_APPMODULE WHERE APPUUID='").
                append("72212ba7-f67e445d47-8bc57d46865df488c953bdf7dcb6d6b9").append("') ");
        // A system's own administrator can only pass on resources it already holds: the clause
        // adds those reachable through this system's role-right and shortcut tables for this
        // person, and the role's name and code are overwritten with business-admin values.
        if (isAdminSelfSystem(userInfo, role.getSysid())) {
            String roleRight = TableUtil.getTableName("RO_ROLERIGHT",
            		role.getSysid());
            String rightShortCut = TableUtil.getTableName("RO_RIGHTSHORTCUT",
            		role.getSysid());
            wherecause.append(" AND RESUUID IN( SELECT RESUUID FROM ").
                    append(roleRight).
                    append(" RR ,").
                    append(rightShortCut).
                    append(" RSC WHERE RSC.ROLEID = RR.ROLEID AND PERSONUUID ='").
                    append(userInfo.getPersonUuid()).append("')");

            role.setCnname(systemName + "业务管理员");
            role.setRolecode(systemName + "_businessadmin");
        }
        this.log.debug("whereSql:" + wherecause.toString(),
                (this.module + "->createDefaultSubsystemRole()"));
        roModuleresDAO.setWhereClause(wherecause.toString());
        this.factory = new DAOFactory(conn);
        this.factory.setDAO(roModuleresDAO);
        List resultList = this.factory.find(new RoModuleresVO());
        // A null or empty result creates no role and only logs; both branches end by returning
        // false.
        if (resultList != null && !resultList.isEmpty()) {
            for (int i = 0; i < resultList.size(); i++) {
                RoModuleresVO resouceVO = (RoModuleresVO) resultList.get(i);
				// Resources listed in RES_SYSADMIN_NORIGHT are never granted to the default role.
				if(SystemConstants.RES_SYSADMIN_NORIGHT.contains(resouceVO.getResuuid())){
					continue;
				}
                role.setResRights(resouceVO.getResuuid());
            }
            roleHandler.create(role);
            // After creation the role's united-table system id and lists are cleared on the same
            // RoRoleVO the caller passed in.
            role.getUnitedTable().setSysID(null);
            role.getUnitedTable().setUnitedSqlList(null);
            role.getUnitedTable().setUnitedTableList(null);
        } else {
            this.log.info("cant't get resouces!",
                            (this.module + "->createDefaultSubsystemRole()"));
            return false;
        }
        return false;
    }
    /**
     * 删除子系统角色
     * @param sysAdminVO SysAdminVO 系统管理员信息
     * @throws Exception
     */
    public void deleteSubSystemRole(SysAdminVO sysAdminVO) throws Exception {
        SysAdminDAO sysAdminDAO = new SysAdminDAO();
        sysAdminDAO.setConnection(this.conn);
        // Nothing happens unless the DAO reports this VO as an administrator.
        if (sysAdminDAO.isAdminstrator(sysAdminVO)) {
            String ROLERIGHT = TableUtil.getTableName(
                    "RO_ROLERIGHT", sysAdminVO.getSysid());
            // Selects only this person's roles that hold a right on a resource whose module
            // ADMINFLAG differs from the normal flag, looked up in this system's role-right table.
            String whereClause = " PERSONUUID='" + sysAdminVO.getPersonuuid() +
                                 "' AND " +
                                 "ROLEID IN (select roleid from " +
                                 ROLERIGHT +
                                 " roright, ro_moduleres res, RO_MODULE romodule " +
                                 " where roright.resuuid = res.resuuid" +
                                 " and res.muuid = romodule.muuid" +
                                 " and romodule.ADMINFLAG !=" +
                                 ModuleConstants.ADMIN_FLAG_NORMAL +
                                 ")";
            // The administrator record is removed first, then the matching person-role rows, then
            // the person's cache tag is refreshed with no system id.
            this.delete(sysAdminVO);
            RoPersonroleVO roPersonroleVO = new RoPersonroleVO();
            roPersonroleVO.setPersonuuid(sysAdminVO.getPersonuuid());
            roPersonroleVO.setSysid(sysAdminVO.getSysid());
            PersonRoleHandler personRoleHandler = new PersonRoleHandler(this.conn);
            personRoleHandler.batchDelete(roPersonroleVO,
                                          sysAdminVO.getSysid(), whereClause);
            List personIDList = new ArrayList();
            personIDList.add(sysAdminVO.getPersonuuid());
            this.listUpdateTag(personIDList,null);
        }
    }
     /**
     * 更新CACHE中的用户权限标志
     * @param personIDList
     * @param sysID
     * @throws DAOException
     */
    private void  listUpdateTag(List personIDList,Integer sysID)
    throws DAOException{
        // A null or empty list skips the cache call entirely.
        if(personIDList==null||personIDList.isEmpty()){
            return;
        }
        this.log.debug("before run listUpdateTag personIDList=" + personIDList.toString());
        this.log.debug("before run listUpdateTag sysList=" + sysID);
        Map para = new HashMap();
        // The cache service receives a new list with the same entries, not the caller's list
        // object.
        List personIDListTemp = new ArrayList();
        personIDListTemp.addAll(personIDList);
        para.put("userList", personIDListTemp);
        para.put("systemid", sysID);
        FrameworkServiceUtil.roneCacheService("updateTagByUserList", para);

    }

    /**
     * 创建系统管理员
     * @param sysAdminVO SysAdminVO
     * @throws DAOException
     */
    public void create(SysAdminVO sysAdminVO) throws DAOException {
        // Inserts through SysAdminDAO directly, whereas delete goes through
        // DAOFactory.batchDelete.
        SysAdminDAO sysAdminDAO = new SysAdminDAO();
        sysAdminDAO.setValueObject(sysAdminVO);
        sysAdminDAO.setConnection(this.conn);
        sysAdminDAO.create();
    }

    /**
     * 删除子系统管理员
     * @param sysAdminVO SysAdminVO
     * @throws DAOException
     */
    public void delete(SysAdminVO sysAdminVO) throws DAOException {
        SysAdminDAO sysAdminDAO = new SysAdminDAO();
        sysAdminDAO.setValueObject(sysAdminVO);
        this.factory = new DAOFactory(conn);
        this.factory.setDAO(sysAdminDAO);
        this.factory.batchDelete();
    }

    /**
     * 查询人员子系角色
     * @param personuuid String
     * @param systemId Integer
     * @return RoRoleVO
     * @throws SQLException
     */
    public RoRoleVO getSubsystemRole(String personuuid, Integer systemId) throws
            SQLException {
        SysAdminDAO sysAdminDAO = new SysAdminDAO();
        sysAdminDAO.setConnection(this.conn);
        return sysAdminDAO.getSubsystemRole(personuuid, systemId);
    }

    /**
     * 判断A是否管理B：A不是管理员时不能管理B；
     * A管理的系统与B管理的系统级别相同，或A的级别编码不包含B的级别编码时，A不能管理B。
     * @param personAuuid String
     * @param personBuuid String
     * @return boolean
     */
    public boolean canAManageB(String personAuuid,
                               String personBuuid) throws SQLException {
        // Starts true and can only change to false; if B manages no systems the inner loop never
        // runs and A is allowed to manage B.
        boolean canManage = true;
        SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
        List a_managedSystems = subSystemHanlder.getManagedSystemsInfo(
                personAuuid); //查找A管理的系统的级别
        if (a_managedSystems.size() == 0) { //如果A不是管理员,不能管理B
            return false;
        }
        List b_managedSystems = subSystemHanlder.getManagedSystemsInfo(
                personBuuid); //查找B管理的系统的级别
        for (int i = 0; i < a_managedSystems.size(); i++) {
            String AlevelCode = ( (SubSystemVO) a_managedSystems.get(i)).
                                getSysLevelCode(); //A管理的系统的级别
            // A's code must contain B's code somewhere and differ from it: A "0102" with B "01"
            // passes, while A "01" with B "0102" fails, as does any equal pair.
            for (int j = 0; j < b_managedSystems.size(); j++) {
                String BlevelCode = ( (SubSystemVO) b_managedSystems.get(j)).
                                    getSysLevelCode(); //B管理的系统的级别
                //如果A管理的系统与B管理的系统级别相同或A的级别编码不包含B的级别编码,则不能管理
                if (AlevelCode.equals(BlevelCode) ||
                    AlevelCode.indexOf(BlevelCode) == -1) {
                    canManage = false;
                    // break leaves only the inner loop; the outer loop keeps going, but canManage
                    // cannot return to true.
                    break;
                }

            }
        }
        return canManage;
    }

	public void setAdminRoleLimit(Integer roleId,String addAppuuids,String delAppuuids) throws SQLException {
		// !"".endsWith(x) is true only for a non-empty x, so a null or empty string skips the
		// insert.
		if(addAppuuids!=null && !"".endsWith(addAppuuids)){
			String sql = "INSERT INTO RO_ROLE_LIMIT (ROLEID,APPUUID) VALUES (?,?)";
			PreparedStatement stmt = conn.prepareStatement(sql);
			// Each comma-separated UUID becomes one batched row, and a null roleId is bound as SQL
			// NULL.
			String[] adds = StringUtil.split(addAppuuids, ",");
			for(int i=0;i<adds.length;i++){
				this.log.debug("sql:" + sql + " roleId:" + roleId + " appuuid:" + adds[i],
                        (this.module + "->setAdminRoleLimit()"));
				if(roleId == null){
					stmt.setNull(1, Types.INTEGER);
				}else{
					stmt.setInt(1, roleId.intValue());
				}
				stmt.setString(2, adds[i]);
				stmt.addBatch();
			}
			stmt.executeBatch();
			stmt.close();
		}
		
		if(delAppuuids!=null && !"".endsWith(delAppuuids)){
			String[] dels = StringUtil.split(delAppuuids, ",");
			StringBuffer sqlBuffer = new StringBuffer().append("DELETE FROM RO_ROLE_LIMIT WHERE ")
					.append(roleId == null ? "ROLEID IS NULL" : "ROLEID = ?").append(" AND APPUUID IN(");
			for(int i=0;i<dels.length;i++){
				if(i>0){
					sqlBuffer.append(",");
				}
				sqlBuffer.append("?");
			}
			String sql = sqlBuffer.append(")").toString();
			this.log.debug("sql:" + sql + " appuuids:" + delAppuuids,
                    (this.module + "->setAdminRoleLimit()"));
			PreparedStatement stmt = conn.prepareStatement(sql);
			// Parameter indexes shift when roleId is bound: roleId 5 with "a,b" gives ROLEID = ?
			// AND APPUUID IN(?,?), bound as 5, a, b at 1, 2, 3; with a null roleId, a and b go to
			// 1 and 2.
			int first = 1;
			if(roleId != null){
				stmt.setInt(first++, roleId.intValue());
			}
			for(int i=0;i<dels.length;i++){
				stmt.setString(i+first, dels[i]);
			}
			stmt.executeUpdate();
			stmt.close();
		}
	}

}
