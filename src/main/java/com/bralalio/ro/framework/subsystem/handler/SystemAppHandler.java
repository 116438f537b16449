/*
 * Maintains the links between subsystems and applications (RO_SYSAPP rows written through
 * SubSystemAppDAO) and what each link implies: roles built from the application's app roles, role
 * rights, and per-subsystem resource limits in RO_APPRESLIMIT. Entry points such as assign,
 * batchAssign and update go through create and batchDelete. create can build the link's roles
 * through createApproleToSystem, and batchDelete drops roles, rights and limits through
 * dropAppRight and removeLimits. setAppResLimit and copyParentLimits push limits down a subsystem
 * and its descendants and rewrite the per-system RO_ROLERIGHT tables to match. Every method uses
 * the one Connection given to the constructor, and nothing here commits, rolls back or closes it,
 * so transaction boundaries belong to the caller.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.application.application.handler.ApplicationHandler;
import com.bralalio.ro.framework.application.application.model.RoApplicationVO;
import com.bralalio.ro.framework.application.role.handler.ApproleHandler;
import com.bralalio.ro.framework.application.role.model.ApproleVO;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.role.handler.ActRightHandler;
import com.bralalio.ro.framework.role.handler.RightHandler;
import com.bralalio.ro.framework.role.handler.RoleHandler;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.dao.SubSystemAppDAO;
import com.bralalio.ro.framework.subsystem.dao.SysAppDevSearchDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemAppVO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysAppDevSearchVO;
import com.bralalio.ro.framework.subsystem.util.JSONUtil;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.ServiceDispatcherException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemAppHandler {
	private static Log log = LogFactory.getFactory().getInstance(SystemAppHandler.class);
	/**
	 * Supplied by the caller and used for every statement and DAO here; the caller keeps
	 * ownership.
	 */
	private Connection conn = null;
	private static final String module = SystemAppHandler.class.getSimpleName();

	/**
	 * A new DAOFactory replaces this in batchDelete, getAppsidOfSubsystem, find and both
	 * findSysApp overloads, so it only holds the factory of the latest such call and an instance
	 * should not serve concurrent calls.
	 */
	private DAOFactory factory = null;

	public SystemAppHandler(Connection _conn) {
		this.conn = _conn;
	}

	/**
	 * 批量分配子系统应用的方法
	 * @param subSystemIDs
	 *            String[]
	 * @throws SQLException
	 *             将子系统与应用建立联系的操作数据库操作出现异常后的异常抛出
	 */
	public void batchAssign(String subSystemIDs[], String applications[], String usableArray[])
			throws DAOException, SQLException, ServiceDispatcherException, PluginException {

		// All ids and usable values must parse as integers, and usableArray is read at the same
		// index as applications, so it must be at least as long. Example: subsystems {"5"},
		// applications {"a","b"}, usable {"1","0"} with "a" already linked to 5 creates only
		// (5,"b") with useable 0, marked WITHALLOFRES.
		int leng = subSystemIDs.length;
		// One VO is reused for every insert; sysid is set per subsystem and the other three fields
		// per application, before each create.
		SubSystemAppVO subSystemAppVO = new SubSystemAppVO();
		for (int i = 0; i < leng; i++) {
			String subsystemid = subSystemIDs[i];
			subSystemAppVO.setSysid(Integer.valueOf(subsystemid));
			List appList = getAppsidOfSubsystem(Integer.valueOf(subsystemid));
			for (int j = 0; j < applications.length; j++) {
				if (!appList.contains(applications[j])) {
					subSystemAppVO.setAppuuid(applications[j]);
					subSystemAppVO.setUseable(Integer.valueOf(usableArray[j]));
					subSystemAppVO.setIsAllRes(SystemConstants.WITHALLOFRES);
					this.create(subSystemAppVO);
				}
			}

		}
	}

	/**
	 * 更新子系统的应用的方法
	 * @param systemAppVO
	 *            com.bralalio.ro.framework.subsystem.model.SubSystemAppVO
	 * @throws SQLException
	 *             将子系统与应用建立联系的操作数据库操作出现异常后的异常抛出
	 */
	public void update(SubSystemAppVO systemAppVO)
			throws DAOException, SQLException, ServiceDispatcherException, PluginException {

		// Keyed by sysid and appuuid: with no stored row the given VO is simply passed to create.
		// Otherwise it reacts to a change of useable and then updates only the columns supplied.
		SubSystemAppVO sysAppVO = new SubSystemAppVO();
		sysAppVO.setAppuuid(systemAppVO.getAppuuid());
		sysAppVO.setSysid(systemAppVO.getSysid());
		List list = this.find(sysAppVO);
		if (list == null || list.isEmpty()) {
			create(systemAppVO);
		} else {
			// Only the first matching row is taken as the stored state.
			sysAppVO = (SubSystemAppVO) list.get(0);

			if (systemAppVO.getUseable() != null) {

				// The stored useable is unboxed into changedType, so it must not be null. Example:
				// stored NO and new ONLYSELF give 4, which both creates role instances here and
				// removes the link from the child subsystems below.
				int type = this.changedType(sysAppVO.getUseable(), systemAppVO.getUseable());
				// Types 3 and 4 are the two moves out of NO.
				if (type == 3 || type == 4) {
					// 先插入entityrole，后update
					this.createApproleToSystem(systemAppVO);
				}
				// Types 2 and 4 are the moves into ONLYSELF; each listed child loses its link
				// through batchDelete, which also drops that child's roles, rights and limits for
				// the application.
				if (type == 2 || type == 4) {
					SubSystemHanlder systemHanlder = new SubSystemHanlder(conn);
					// 得到子节点的id列表
					List sysList = systemHanlder.getAllChildSubSystemId(sysAppVO.getSysid(), false);

					// 删除子孙element上的角色及资源
					Iterator iter = sysList.iterator();
					while (iter.hasNext()) {
						Integer sysID = (Integer) iter.next();
						// 找出子系统id为sysID并且系统应用关系为该节点与其父节点关系的应用
						SubSystemAppVO childVO = new SubSystemAppVO();
						// Only these two fields are set on the criteria VO, so the match is by
						// application and child system alone.
						childVO.setAppuuid(sysAppVO.getAppuuid());
						childVO.setSysid(sysID);
						batchDelete(childVO);
					}
				}
				// Type 1 is a move from YES or ONLYSELF to NO: the link row stays, but this
				// subsystem's roles and rights for the application are dropped.
				if (type == 1) {
					this.dropAppRight(systemAppVO);
				}
			}

			SubSystemAppDAO systemAppDAO = new SubSystemAppDAO();

			// 只传入修改的值
			if (systemAppVO.getIsAllRes() != null && !"".equals(systemAppVO.getIsAllRes())) {
				systemAppDAO.setIsAllRes(systemAppVO.getIsAllRes());
			}

			if (systemAppVO.getUseable() != null) {
				systemAppDAO.setUseable(systemAppVO.getUseable());
			}

			// sysid goes in as a number and appuuid inside quotes after escapeSqlLiteral doubles
			// any single quote.
			systemAppDAO.setWhereClause(new StringBuffer().append(" SYSID = ").append(systemAppVO.getSysid())
					.append(" AND APPUUID ='").append(escapeSqlLiteral(systemAppVO.getAppuuid())).append("'").toString());

			systemAppDAO.setConnection(this.conn);

			systemAppDAO.update(false);
		}
	}

	/**
	 * Returns 1 for YES or ONLYSELF to NO, 2 for YES to ONLYSELF, 3 for NO to YES, 4 for NO to
	 * ONLYSELF, and 0 for ONLYSELF to YES, an unchanged state or any other pair; update acts on 1
	 * to 4 and does nothing extra for 0.
	 */
	private int changedType(int oldType, int currentType) {
		if (oldType == SystemConstants.APPLACATION_USEABLE_ONLYSELF.intValue()
				&& currentType == SystemConstants.APPLACATION_USEABLE_YES.intValue()) {
			return 0;
		} else if ((oldType == SystemConstants.APPLACATION_USEABLE_ONLYSELF.intValue()
				|| oldType == SystemConstants.APPLACATION_USEABLE_YES.intValue())
				&& currentType == SystemConstants.APPLACATION_USEABLE_NO.intValue()) {
			return 1;
		} else if (oldType == SystemConstants.APPLACATION_USEABLE_NO.intValue()
				&& currentType == SystemConstants.APPLACATION_USEABLE_YES.intValue()) {
			return 3;
		} else if (oldType == SystemConstants.APPLACATION_USEABLE_NO.intValue()
				&& currentType == SystemConstants.APPLACATION_USEABLE_ONLYSELF.intValue()) {
			return 4;

		} else if (oldType == SystemConstants.APPLACATION_USEABLE_YES.intValue()
				&& currentType == SystemConstants.APPLACATION_USEABLE_ONLYSELF.intValue()) {
			return 2;

		}
		return 0;
	}

	/**
	 * 批量删除子系统的应用的方法
	 * @param systemAppVO
	 *            com.bralalio.ro.framework.subsystem.model.SubSystemAppVO
	 * @throws SQLException
	 *             将子系统与应用建立联系的操作数据库操作出现异常后的异常抛出
	 */
	public void batchDelete(SubSystemAppVO systemAppVO) throws DAOException, SQLException, ServiceDispatcherException {
		// Deletes the link rows matching the VO, then drops the application's roles and rights in
		// that subsystem and removes its limits there. dropAppRight needs the appuuid to find the
		// application, and removeLimits does nothing unless both sysid and appuuid are set.
		SubSystemAppDAO systemAppDAO = new SubSystemAppDAO();
		systemAppDAO.setValueObject(systemAppVO);
		factory = new DAOFactory(this.conn);
		factory.setDAO(systemAppDAO);
		factory.batchDelete();
		// delete all roles of entity of app refer to the system
		// 删除该应用相关的角色及角色资源表。
		this.dropAppRight(systemAppVO);
		// 删除资源范围
		removeLimits(systemAppVO.getSysid(), systemAppVO.getAppuuid());
	}

	private void dropAppRight(SubSystemAppVO systemAppVO) throws DAOException {
		log.info(
				I18Util.getMessage("system.assign.app.role")
				, "SystemAppHandler.batchDelete");
		ApplicationHandler appHandler = new ApplicationHandler(conn);
		RoApplicationVO appVO = new RoApplicationVO();
		appVO.setAppuuid(systemAppVO.getAppuuid());
		// The application must exist, since getAppname is read from the result with no null check.
		appVO = appHandler.findByPrimaryKey(appVO);

		StringBuffer whereCause = new StringBuffer();

		// Roles are matched by name prefix within the subsystem. Example: appname crm and sysid 7
		// give  CNNAME like 'crm.%' AND SYSID =7.
		whereCause.append(" CNNAME like '").append(escapeSqlLiteral(appVO.getAppname())).append(".%'").append(" AND SYSID =")
				.append(systemAppVO.getSysid());

		// delete all roles of entity of app refer to the system
		// 删除角色
		RoleHandler roleHandler = new RoleHandler(conn);
		// Roles are found by the name pattern, while the right deletion that follows is keyed by
		// appuuid and sysid.
		roleHandler.batchDelete(whereCause.toString(), systemAppVO.getSysid());
		// delete all actrights of entity of app refer to the system
		// 删除角色资源
		RightHandler rightHandler = new RightHandler(conn);
		rightHandler.deleteByApp(systemAppVO.getAppuuid(), systemAppVO.getSysid());
		// delete all privileges of system user of app refervl to the system
		// 删除用户的有效权限(缓存)
		log.info(
				I18Util.getMessage("system.assign.app.service"),
				"SystemAppHandler.batchDelete");

		// The cache call runs only after roles and rights are gone, with the system id set and
		// personuuid left null.
		Map para = new HashMap();
		para.put("personuuid", null);
		para.put("systemid", systemAppVO.getSysid());
		FrameworkServiceUtil.roneCacheService("tagUpdate", para);
	}

	/**
	 * 增加子系统的应用的方法
	 * @param systemAppVO
	 * @throws SQLException
	 *             将子系统与应用建立联系的操作数据库操作出现异常后的异常抛出
	 */
	public void create(SubSystemAppVO systemAppVO)
			throws DAOException, SQLException, ServiceDispatcherException, PluginException {

		// The link row is inserted before any role is made, and roles are made only for YES or
		// ONLYSELF. Integer.equals on the constant makes a null useable compare false rather than
		// throw, so NO or null leaves just the bare link.
		SubSystemAppDAO systemAppDAO = new SubSystemAppDAO();
		systemAppDAO.setValueObject(systemAppVO);

		systemAppDAO.setConnection(this.conn);

		systemAppDAO.create();
		log.info(
				I18Util.getMessage("system.assign.add.app.role"),
				"SystemAppHandler.create");

		if (SystemConstants.APPLACATION_USEABLE_YES.equals(systemAppVO.getUseable())
				|| SystemConstants.APPLACATION_USEABLE_ONLYSELF.equals(systemAppVO.getUseable())) {
			this.createApproleToSystem(systemAppVO);
		}
	}

	/**
	 * Makes one role instance in the subsystem for each app role of the application, sharing one
	 * RoleHandler. Existing roles are neither checked nor removed, and its callers here are create
	 * for a new link and update for moves out of NO.
	 */
	public void createApproleToSystem(SubSystemAppVO systemAppVO)
			throws DAOException, SQLException, PluginException {
		// init roleID
		RoleHandler roleHandler = new RoleHandler(conn);
		ApproleHandler approleHandler = new ApproleHandler(conn);
		// give role to system and give right to role
		ApproleVO approleVO = new ApproleVO();
		approleVO.setAppuuid(systemAppVO.getAppuuid());
		List appRoleList = approleHandler.find(approleVO);
		for (int i = 0; i < appRoleList.size(); i++) {
			approleVO = (ApproleVO) appRoleList.get(i);
			approleHandler.createSysRoleInstance(approleVO, systemAppVO.getSysid(), roleHandler);
		}

	}
	/**
	 * 初系各个子系统管理员角色的方法
	 * @param subSystemVO
	 *            com.bralalio.ro.framework.subsystem.model.SubSystemVO
	 * @throws SQLException
	 *             将子系统与应用建立联系的操作数据库操作出现异常后的异常抛出
	 */
	public void excuteSystemAdminRoleTemplate(SubSystemVO subSystemVO)
			throws DAOException, SQLException, PluginException {

		// create ro_sysapp entity for system admin
		SubSystemAppDAO systemAppDAO = new SubSystemAppDAO();
		// Sets up a new subsystem's administration: a link to SUBSYSTEM_APP_UUID with YES and
		// WITHALLOFRES, then one role per app role of that application, each granted rights
		// through ActRightHandler. init runs before the loop and destroy after it, around every
		// assignRightByClause call.
		systemAppDAO.setSysid(subSystemVO.getSysid());
		systemAppDAO.setAppuuid(SystemConstants.SUBSYSTEM_APP_UUID);
		systemAppDAO.setUseable(SystemConstants.APPLACATION_USEABLE_YES);
		systemAppDAO.setIsAllRes(SystemConstants.WITHALLOFRES);

		systemAppDAO.setConnection(this.conn);

		systemAppDAO.create();

		// init roleID
		ApproleHandler approleHandler = new ApproleHandler(conn);
		RoleHandler roleHandler = new RoleHandler(conn);
		ActRightHandler rightHandler = new ActRightHandler(conn, subSystemVO.getSysid());

		// update pre create tables
		rightHandler.init();

		// give role to system and give right to role
		ApproleVO approleVO = new ApproleVO();
		approleVO.setAppuuid(SystemConstants.SUBSYSTEM_APP_UUID);
		List appRoleList = approleHandler.find(approleVO);
		RoRoleVO roleVO = null;
		String sql = null;
		for (int i = 0; i < appRoleList.size(); i++) {
			approleVO = (ApproleVO) appRoleList.get(i);
			roleVO = new RoRoleVO();
			roleVO.setSysid(subSystemVO.getSysid());
			// The subsystem name is joined directly to the app role's name, and below to its code,
			// with no separator. Example: sysname Sales and rolename Admin give SalesAdmin.
			roleVO.setCnname(new StringBuffer().append(subSystemVO.getSysname()).append(approleVO.getRolename())
					.toString());
			roleVO.setCreateby("4");
			roleVO.setCreatetime(subSystemVO.getCreatetime());
			roleVO.setCreateuser(subSystemVO.getCreateuser());
			roleVO.setRolecode(new StringBuffer().append(subSystemVO.getSysname()).append(approleVO.getRolecode())
					.toString());
			roleVO.setRoledesc(approleVO.getRoledesc());
			roleVO.setStatus("0");
			// add RoAppRole id to ROROLE for getting infomation of relation
			// between roleID and AppRoleID
			roleVO.setApproleuuid(approleVO.getApproleuuid());
			roleVO.setCurrentAppuuid(approleVO.getAppuuid());
			// The new role's id is needed to build the right-copy SQL for this role.
			Integer roleID = roleHandler.create(roleVO);
			// create RoActRight
			sql = buildActRightSql(roleID, subSystemVO.getSysid(), approleVO.getApproleuuid());
			rightHandler.assignRightByClause(sql);
		}
		rightHandler.destroy();
	}

	/**
	 * 创建并获得actrightsql的语句
	 * @param roleID
	 * @param sysID
	 * @param approleID
	 * @return
	 */
	private String buildActRightSql(Integer roleID, Integer sysID, String approleID) {
		// Builds a SELECT whose six positional columns are ACTID, RESUUID, role id, timestamp,
		// system id and role id again, for each resource action whose resource the app role holds.
		// Example: roleID 12, sysID 3, approleID x give SELECT ACTID, RESUUID,12,<timestamp
		// expression>,3,12 from RO_RESACT where RESUUID IN(SELECT RESUUID FROM RO_APPROLERIGHT
		// WHERE APPROLEUUID='x').
		StringBuffer clause = new StringBuffer("SELECT ACTID, RESUUID,")
				// add roleID
				.append(roleID)
				// add createTime as current time
				.append(",").append(ServerUtil.getTimestampSql(conn)).append(",")
				// add sysID as current system ID
				.append(sysID).append(",")
				// add tableKey as roleID
				.append(roleID).append(" from RO_RESACT where RESUUID IN")
				// add subselect for resource belongs to approleID
				.append("(SELECT RESUUID FROM RO_APPROLERIGHT WHERE APPROLEUUID='").append(escapeSqlLiteral(approleID)).append("')");
		return clause.toString();
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
	 * becomes it''s. null stays null, and StringBuffer then appends it as the text null.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 查询子系统下的应用的的方法。
	 * @param systemuuid
	 * @return 一个子系统下的所有应用的List，
	 * @throws DAOException
	 */
	public List getAppsidOfSubsystem(Integer systemuuid) throws DAOException {

		// Gives the appuuid of each link row of the subsystem, in the order the DAO returns them.
		// The system filter is set on the DAO itself while find gets a blank VO, and the returned
		// list is never null.
		SubSystemAppDAO systemAppDAO = new SubSystemAppDAO();
		SubSystemAppVO systvo = null;
		List appids = new ArrayList();
		List result;
		int i;
		systemAppDAO.setSysid(systemuuid);
		factory = new DAOFactory(this.conn);
		factory.setDAO(systemAppDAO);

		result = factory.find(new SubSystemAppVO());
		for (i = 0; i < result.size(); i++) {
			systvo = (SubSystemAppVO) result.get(i);
			appids.add(systvo.getAppuuid());
		}

		return appids;
	}

	/**
	 * The same VO is both the DAO's value object and the find argument; update fills sysid and
	 * appuuid, sortApplistWithSystem only sysid.
	 */
	public List find(SubSystemAppVO subSystemAppVO) throws DAOException {
		SubSystemAppDAO subSystemAppDAO = new SubSystemAppDAO();

		subSystemAppDAO.setValueObject(subSystemAppVO);

		factory = new DAOFactory(this.conn);
		factory.setDAO(subSystemAppDAO);
		return factory.find(subSystemAppVO);
	}

	/**
	 * 查询一个子系统下所有具体的资源范围的方法。
	 * @param sysappSearchVO
	 * @return 返回SysAppDevSearchVO的列表
	 * @throws DAOException
	 */
	public List findSysApp(SysAppDevSearchVO sysappSearchVO) throws DAOException {
		SysAppDevSearchDAO seachDAO = new SysAppDevSearchDAO();
		seachDAO.setValueObject(sysappSearchVO);

		factory = new DAOFactory(this.conn);
		factory.setDAO(seachDAO);

		return factory.find(new SysAppDevSearchVO());
	}

	/**
	 * 带前台功能模块名称判断查询
	 */
	public List findSysApp(SysAppDevSearchVO sysappSearchVO, String wherecause) throws DAOException {
		SysAppDevSearchDAO searchDao = new SysAppDevSearchDAO();
		searchDao.setValueObject(sysappSearchVO);
		// The clause goes to the DAO unchanged, so callers build and escape it themselves.
		searchDao.setWhereClause(wherecause);
		factory = new DAOFactory(this.conn);
		factory.setDAO(searchDao);

		return factory.find(new SysAppDevSearchVO());
	}

	/**
	 * 应用分配给系统的方法
	 * @param appuuid
	 *            应用uuid
	 * @throws SQLException
	 *             将子系统与应用建立联系的操作数据库操作出现异常后的异常抛出
	 */
	public void assign(String appuuid, List addList, List delList)
			throws DAOException, SQLException, ServiceDispatcherException, PluginException {

		// Both lists hold numeric strings. Additions run first, so an id in both lists is linked
		// and then deleted again. useable is never set on the shared VO, so create makes the link
		// without creating roles.
		SubSystemAppVO subSystemAppVO = new SubSystemAppVO();
		subSystemAppVO.setAppuuid(appuuid);

		// 增加关联
		if (addList != null && addList.size() >= 1) {
			Iterator i = addList.iterator();
			Integer in;
			while (i.hasNext()) {
				in = Integer.valueOf((String) i.next());
				subSystemAppVO.setSysid(in);
				this.create(subSystemAppVO);
			}
		}

		// 删除关联
		if (delList != null && delList.size() >= 1) {
			Iterator i = delList.iterator();
			Integer in;
			while (i.hasNext()) {
				in = Integer.valueOf((String) i.next());
				subSystemAppVO.setSysid(in);
				this.batchDelete(subSystemAppVO);
			}
		}
	}

	/**
	 * 查询某个子系统下的应用的资源限制情况
	 * @param systemid
	 * @param appuuid
	 * @return String 该应用在该子系统下的资源应用范围
	 * @throws SQLException
	 *             查询该应用的资源范围出现数据库操作异常
	 */
	public String getAppResLimit(Integer systemid, String appuuid) throws SQLException {
		// Joins the RESOURCELEVELCODE of each limited resource of the application in the system
		// with commas, e.g. codes 01 and 0102 give 01,0102. A null argument or no rows gives an
		// empty string.
		if (systemid == null || appuuid == null) {
			return "";
		}
		String sql = new StringBuffer()
				.append("SELECT RESOURCELEVELCODE FROM RO_MODULERES,RO_APPRESLIMIT ")
				.append("WHERE RO_MODULERES.RESUUID=RO_APPRESLIMIT.RESUUID ").append("AND RO_APPRESLIMIT.SYSID=")
				.append(systemid).append(" ").append("AND RO_APPRESLIMIT.APPUUID=?")
				.toString();

		// appuuid is bound as a parameter, while the Integer systemid is concatenated.
		PreparedStatement stmt = conn.prepareStatement(sql);
		stmt.setString(1, appuuid);
		ResultSet rs = stmt.executeQuery();
		StringBuffer sb = new StringBuffer();
		if (rs != null) {
			while (rs.next()) {
				sb.append(rs.getString("RESOURCELEVELCODE"));
				sb.append(",");
			}
			// Drops the trailing comma; a lone empty code leaves a single comma, which stays.
			if (sb.length() > 1) {
				sb.deleteCharAt(sb.length() - 1);
			}
			rs.close();
		}
		stmt.close();
		return sb.toString();
	}

	/**
	 * 设置某个子系统下的应用的资源限制情况
	 * @param systemid
	 * @param appuuid
	 * @param toDelResLevelCode
	 * @param toAddResLevelCode
	 * @throws DAOException
	 *             删除系统下的应用与某资源关联出现异常
	 * @throws SQLException
	 *             数据库操作时出现异常
	 */
	public void setAppResLimit(Integer systemid, String appuuid, String toAddResLevelCode,
			String toDelResLevelCode) throws SQLException, DAOException {
		// 先尝试copy父系统上级应用的资源限制
		copyParentLimits(systemid, appuuid);

		//得到所有 该系统和所有子系统的id
		List allChildSysIds = new SubSystemHanlder(conn).getAllChildSubSystemId(systemid, true);
		// Limits are applied to this system and each descendant listed above, after the parent's
		// limits are copied in. Adding codes inserts RO_APPRESLIMIT rows and deletes matching
		// rights; removing codes restores app-role rights and deletes those limit rows. Both code
		// strings go through escapeSqlLiteral and JSONUtil.addQuotation and are placed inside IN
		// (...).
		String appuuidLiteral = escapeSqlLiteral(appuuid);
		// 增加某些资源
		if (toAddResLevelCode != null && !"".equals(toAddResLevelCode)) {
			String levelcodes = JSONUtil.addQuotation(escapeSqlLiteral(toAddResLevelCode));
			String unitTableSql = ""; // for unit ro_ROLERIGHT table
			Integer unitTableSysId = null;

			// Every add statement for all systems goes into one batch executed after the loop.
			Statement stmt = conn.createStatement();
			for (int i = 0; i < allChildSysIds.size(); i++) {
				Integer sysid = (Integer) allChildSysIds.get(i);
				// add ro_appreslimit data
				String addSql = new StringBuffer()
						.append("INSERT INTO RO_APPRESLIMIT (SYSID,APPUUID, RESUUID) SELECT ").append(sysid)
						.append(",'").append(appuuidLiteral).append("',  RESUUID FROM RO_MODULERES")
						.append(" WHERE RESOURCELEVELCODE IN (").append(levelcodes).append(")").toString();
				log.debug(new StringBuffer().append("addLimitSql:").append(addSql).toString(),
						"SystemAppHandler->setAppResLimit()");
				stmt.addBatch(addSql);

				// 删除原来角色的角色资源
				String roleRight_table = TableUtil.getTableName("RO_ROLERIGHT", sysid);
				// The delete covers every role in the system's RO_ROLERIGHT table that holds a
				// resource at these level codes, not only roles of this application.
				StringBuffer sb = new StringBuffer();
				sb.append("DELETE FROM ").append(roleRight_table)
						.append(" WHERE RESUUID IN (SELECT  RESUUID FROM RO_MODULERES ")
						.append("WHERE RESOURCELEVELCODE IN (").append(levelcodes).append("))");
				log.debug(new StringBuffer().append("delResSql:").append(sb).toString(),
						"SystemAppHandler->setAppResLimit()");
				stmt.addBatch(sb.toString());
				// Only the first listed system's delete and id are kept, for the single
				// UnitedTableUtil call made after the batch has run.
				if (i == 0) {
					unitTableSql = sb.toString();
					unitTableSysId = sysid;
				}
			}
			stmt.executeBatch();
			stmt.close();
			// Null only when the system list is empty.
			if (unitTableSysId != null) {
				UnitedTableUtil.unitedTables(unitTableSql, "RO_ROLERIGHT", unitTableSysId);
			}
		}

		// 删除某些资源
		if (toDelResLevelCode != null && !"".equals(toDelResLevelCode)) {
			// For each system, app-role rights on resources at these level codes are granted
			// again, then one statement deletes the limit rows for all listed systems; sb collects
			// their ids as a comma list such as 3,8,9.
			String levelcodes = JSONUtil.addQuotation(escapeSqlLiteral(toDelResLevelCode));
			Statement stmt = conn.createStatement();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < allChildSysIds.size(); i++) {
				Integer sysid = (Integer) allChildSysIds.get(i);
				if (i != 0) {
					sb.append(",");
				}
				sb.append(sysid);
				// 向角色资源表增加该角色原有的，但是已经被删除的资源
				String roleRight_table = TableUtil.getTableName("RO_ROLERIGHT", sysid);
				String role_table = TableUtil.getTableName("RO_ROLE", sysid);
				StringBuffer addSql = new StringBuffer();
				addSql.append("insert into  ").append(roleRight_table);
				// RIGHTID is the constant 2, TOPROLEID repeats ROLEID, and CREATETIME and SYSID
				// come from the server timestamp expression and the loop's system id.
				addSql.append(" (RIGHTID, RESUUID, ROLEID, TOPROLEID,CREATETIME, SYSID) ");
				addSql.append("select 2,RESUUID,ROLEID,ROLEID,").append(ServerUtil.getTimestampSql(conn))
						.append(",").append(sysid);
				addSql.append(" from ").append(role_table).append(" r, RO_APPROLERIGHT apprr, RO_APPROLE ar ");
				// Only roles with CREATEBY '1' whose rolecode equals the rolecode of one of this
				// application's app roles qualify, and the NOT EXISTS skips role-resource pairs
				// already present.
				addSql.append("where r.CREATEBY = '").append("1")
						.append("' ");
				addSql.append("and ar.APPROLEUUID=apprr.APPROLEUUID ");
				addSql.append("and ar.ROLECODE = r.rolecode and ar.APPUUID = '").append(appuuidLiteral)
						.append("'");
				addSql.append("and not exists (select * from  ").append(roleRight_table)
						.append(" rr where rr.roleid = r.roleid ");
				addSql.append(" and RESUUID = apprr.RESUUID) ");
				addSql.append("and exists (select * from ro_moduleres mrs ");
				addSql.append("where mrs.RESUUID = apprr.RESUUID and mrs.RESOURCELEVELCODE in (");
				addSql.append(levelcodes).append("))");
				log.debug(new StringBuffer().append("addResSql:").append(addSql).toString(),
						"SystemAppHandler->setAppResLimit()");
				stmt.addBatch(addSql.toString());
				// Here each system's insert goes to UnitedTableUtil inside the loop, before the
				// batch runs, whereas the add branch makes one call after executing.
				UnitedTableUtil.unitedTables(addSql.toString(), "RO_ROLERIGHT", sysid);
			}
			// 删除应用资源限制
			String delSql = new StringBuffer().append("DELETE FROM RO_APPRESLIMIT WHERE APPUUID='")
					.append(appuuidLiteral).append("' AND  SYSID IN (").append(sb.toString()).append(") AND ")
					.append("RESUUID IN (SELECT  RESUUID FROM RO_MODULERES ").append("WHERE RESOURCELEVELCODE IN (")
					.append(levelcodes).append("))").toString();
			log.debug(new StringBuffer().append("delLimitSql:").append(delSql).toString(),
					"SystemAppHandler->setAppResLimit()");
			// The limit delete is the batch's last statement, so it runs after every re-grant
			// insert.
			stmt.addBatch(delSql);

			stmt.executeBatch();
			stmt.close();
		}
	}

	/**
	 * 如果父亲系统拥有该应用，应该copy一份给子系统。
	 * @param systemid
	 * @param appuuid
	 * @throws DAOException
	 * @throws SQLException
	 */
	private void copyParentLimits(Integer systemid, String appuuid) throws DAOException, SQLException {
		// Copies the parent's limit rows for the application into this system, skipping rows it
		// already has; a null or TOP_SYSID parent means nothing is copied. Example: parent 4
		// holding r1 and r2 and child 9 holding r1 inserts only (9, app, r2).
		SubSystemVO subSystemVO = new SubSystemVO();
		subSystemVO.setSysid(systemid);
		SubSystemHanlder sysHander = new SubSystemHanlder(conn);
		// The system must exist, since getParentSysId is read from the result directly.
		subSystemVO = sysHander.findByPrimaryKey(subSystemVO);
		Integer parentSysid = subSystemVO.getParentSysId();
		// -1000 表示没有父系统
		if (parentSysid != null && new Integer(SystemConstants.TOP_SYSID).intValue() != parentSysid.intValue()) {
			StringBuffer sb = new StringBuffer();
			// The INSERT has no column list, so it relies on RO_APPRESLIMIT's column order being
			// SYSID, APPUUID, RESUUID, the order setAppResLimit names explicitly.
			sb.append("INSERT INTO RO_APPRESLIMIT SELECT ").append(systemid);
			sb.append(",APPUUID,RESUUID FROM RO_APPRESLIMIT P WHERE ");
			sb.append("APPUUID=?");
			sb.append(" AND SYSID=").append(parentSysid);
			sb.append(" AND NOT EXISTS (SELECT * FROM RO_APPRESLIMIT S WHERE S.SYSID=");
			sb.append(systemid).append(" AND S.APPUUID=P.APPUUID AND S.RESUUID=P.RESUUID)");
			log.debug(new StringBuffer().append("sql:").append(sb.toString()).toString(), "copyParentLimits()");
			PreparedStatement stmt = conn.prepareStatement(sb.toString());
			stmt.setString(1, appuuid);
			stmt.executeUpdate();
			stmt.close();
		}
	}

	/**
	 * remove resource limits
	 * @param systemid
	 * @param appuuid
	 * @throws SQLException
	 */
	public void removeLimits(Integer systemid, String appuuid) throws SQLException {
		// Does nothing on a null argument; otherwise deletes every limit row of the application in
		// this one system, leaving child systems untouched.
		if (systemid == null || appuuid == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("delete from RO_APPRESLIMIT where sysid=").append(systemid);
		sb.append(" and appuuid=?");
		PreparedStatement stmt = conn.prepareStatement(sb.toString());
		stmt.setString(1, appuuid);
		stmt.executeUpdate();
		stmt.close();
	}

	/**
	 * 获得同一个父系统下的拥有该应用的子系统
	 * @param systemid
	 * @param appuuid
	 * @return
	 */
	public List getRefSystem(String systemid, String appuuid) throws SQLException {

		// Finds the other systems sharing systemid's parent that are linked to the application;
		// systemid is bound twice, once to exclude it and once to read its parent.
		List result = new ArrayList();
		String sql = new StringBuffer().append("SELECT s1.SYSID,s1.SYSNAME ").append("FROM RO_SYSTEM s1, RO_SYSTEM s2,")
				.append("RO_SYSAPP ")
				.append("WHERE s1.SYSID=RO_SYSAPP.SYSID ").append("AND RO_SYSAPP.APPUUID=?")
				.append(" AND s1.SYSID!=?")
				.append(" and s2.sysid=?")
				.append(" and s1.PARENTSYSID=s2.PARENTSYSID")
				.toString();
		PreparedStatement stmt = conn.prepareStatement(sql);
		stmt.setString(1, appuuid);
		stmt.setString(2, systemid);
		stmt.setString(3, systemid);
		ResultSet rs = stmt.executeQuery();
		if (rs != null) {
			while (rs.next()) {
				SubSystemAppVO o = new SubSystemAppVO();
				o.setAppuuid(appuuid);
				o.setSystemName(rs.getString("SYSNAME"));
				// res carries the sibling's SYSID until the loop below replaces it with the limit
				// string.
				o.setRes(rs.getString("SYSID"));
				result.add(o);
			}
		}
		rs.close();
		stmt.close();
		// 获得限制信息
		for (int i = 0; i < result.size(); i++) {
			SubSystemAppVO o = (SubSystemAppVO) result.get(i);
			// Each sibling costs one more query, run after the first result set and statement are
			// closed.
			o.setRes(getAppResLimit(Integer.valueOf(o.getRes()), appuuid));
		}
		return result;
	}

	/**
	 * 对 appList 进行排序，在 systemid 中关联过的app应用最优先
	 * @param appList
	 * @param systemid
	 * @return
	 */
	public List sortApplistWithSystem(List appList, String systemid) throws DAOException {
		// appList itself comes back when systemid or appList is empty, and also below when the
		// system has no links.
		if (systemid == null || "".equals(systemid) || appList == null || appList.size() == 0) {
			return appList;
		}
		// 找到已经关联的应用，放入appuuidList
		SubSystemAppVO systemAppVO = new SubSystemAppVO();
		systemAppVO.setSysid(Integer.valueOf(systemid));
		List systemAppList = this.find(systemAppVO);
		if (systemAppList == null || systemAppList.size() == 0) {
			return appList;
		}
		List appuuidList = new ArrayList();
		for (int i = 0; i < systemAppList.size(); i++) {
			SubSystemAppVO sysapp = (SubSystemAppVO) systemAppList.get(i);
			String appuuid = sysapp.getAppuuid();
			if (!appuuidList.contains(appuuid)) {
				appuuidList.add(appuuid);
			}
		}
		// Stable partition: linked applications first, then the rest, each keeping input order,
		// with a repeated entry (by equals) kept once per group. Example: A, B, C with A and C
		// linked give A, C, B.
		List result = new ArrayList();
		List resultTemp = new ArrayList();
		for (int i = 0; i < appList.size(); i++) {
			// Elements must be RoApplicationVO, or the cast fails.
			RoApplicationVO app = (RoApplicationVO) appList.get(i);
			if (appuuidList.contains(app.getAppuuid())) {
				if (!result.contains(app)) {
					result.add(app);
				}
			} else {
				if (!resultTemp.contains(app)) {
					resultTemp.add(app);
				}
			}
		}
		result.addAll(resultTemp);
		return result;
	}

	/**
	 * 将表单的数据赋予给子系统。一个子系统一个表单(如果有的话）
	 * @param sysid
	 * @param appuuid
	 */
	public void doBizFormRes(Integer sysid, String appuuid) throws SQLException {
		// c.appuuid 由 where 条件限定为 appuuid
		String sql = new StringBuffer()
				.append("insert into RO_APPRESLIMIT ")
				.append("select ").append(sysid).append(",c.appuuid,resuuid ")
				.append("from ro_moduleres a,ro_module b,RO_APPMODULE c where ")
				.append("a.muuid=b.muuid ")
				.append("and b.muuid=c.muuid ")
				.append("and c.appuuid=? ")
				.append("and  classcode='5' ")
				.append("and status='1' ")
				.append("and exists (select * from RO_BIZFORM_APPSYSTEM where appuuid=?) ")
				.append("and not exists (select * from RO_BIZFORM_APPSYSTEM where appuuid=?")
				.append(" and sysid=").append(sysid).append(")")
				.toString();
		// Inserts a limit row for this system for each resource of the application's modules with
		// classcode '5' and status '1', but only when the application has some
		// RO_BIZFORM_APPSYSTEM row and none for this sysid. appuuid fills all three placeholders,
		// and rows already in RO_APPRESLIMIT are not checked.
		PreparedStatement stmt = conn.prepareStatement(sql);
		stmt.setString(1, appuuid);
		stmt.setString(2, appuuid);
		stmt.setString(3, appuuid);
		log.debug(new StringBuffer().append("sql:").append(sql).toString(), "SubSystemHanlder->doBizFormRes()");
		// The link's ISALLRES is set to '0' only when at least one limit row was inserted.
		if (stmt.executeUpdate() > 0) {
			PreparedStatement updateStmt = conn.prepareStatement(new StringBuffer()
					.append("update RO_SYSAPP set ISALLRES='0' where sysid=").append(sysid)
					.append(" and appuuid=?")
					.toString());
			updateStmt.setString(1, appuuid);
			updateStmt.executeUpdate();
			updateStmt.close();
		}
		stmt.close();
	}
}
