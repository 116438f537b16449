/*
 * Builds and runs the SQL that lists, filters, creates, updates and deletes roles for one
 * subsystem, using the shared JDBC connection handed to the constructor. Most statements go to
 * per-subsystem tables whose names come from TableUtil, and every write records its executed SQL
 * for UnitedTableUtil or the role's united-table collector so it can be replayed on the united
 * tables. App-admin and subsystem-admin visibility rules are turned into WHERE fragments from app
 * lists cached on the UserInfo by initCache, so the condition builders read that cache and fill it
 * first when it is absent. Role creation chains id generation, the parent link, inherited and
 * assigned rights, and app-role instance rights before a single united-table submit and the role
 * plugin callback. Deletion runs the child re-parenting, right removal, limit removal and row
 * delete in one transaction.
 */
package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.dao.dialect.DBDialect;
import com.bralalio.j2ee.dao.id.Configuration;
import com.bralalio.j2ee.dao.id.IdentifierGenerator;
import com.bralalio.j2ee.dao.id.IdentifierGeneratorFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.application.appadmin.handler.AppAdminHandler;
import com.bralalio.ro.framework.application.module.constant.ModuleConstants;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.PluginFactory;
import com.bralalio.ro.framework.plugin.role.RolePlugin;
import com.bralalio.ro.framework.right.model.RoRightshortcutVO;
import com.bralalio.ro.framework.role.dao.RoParentRoleDAO;
import com.bralalio.ro.framework.role.dao.RoRoleDAO;
import com.bralalio.ro.framework.role.dao.SubsystemResourceSearchDAO;
import com.bralalio.ro.framework.role.model.RoParentRoleVO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.role.model.RoleParentVO;
import com.bralalio.ro.framework.role.model.SubsystemResourceVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.dao.RoleLimitDAO;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;
import com.bralalio.ro.framework.subsystem.plugin.RightsManagementLimitPlugin;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Not built for sharing between threads: each query method overwrites the factory field, and
 * delete toggles auto-commit on the shared connection.
 */
public class RoleHandler {
	/**
	 * Supplied by the caller and used by every query and by every helper handler created here;
	 * this class never closes it.
	 */
	Connection conn = null;

	/**
	 * Replaced with a fresh DAOFactory on conn by each lookup or batch call, so it only holds the
	 * factory of the most recent call.
	 */
	DAOFactory factory = null;
	
	private Log log=LogFactory.getFactory().getInstance(RoleHandler.class);
	
	public static final String module = "RoleHandler";

	public RoleHandler(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Returns subsystems ordered by sequenceno ascending, never null. An app admin sees only
	 * systems linked to applications they administer that are usable or self-only, minus SYSID 1.
	 * Other callers get every system, or every system except SYSID 1 when containConsole is false.
	 */
	public List listSystems(UserInfo userInfo,boolean containConsole) throws DAOException {
		SubSystemDAO systemDAO = new SubSystemDAO();
		int accountType = userInfo.getIdType().intValue();
		StringBuffer sql = new StringBuffer();
		if (accountType == LoginConstants.ACCOUNT_TYPE_APPADMIN) {
			sql.append(" SYSID in(select SA.SYSID from RO_SYSAPP SA,RO_APP_APPADMIN AA"
					).append(	" where SA.APPUUID = AA.APPUUID"
					).append(	" AND SA.USEABLE IN("
					).append(	SystemConstants.APPLACATION_USEABLE_YES
					).append(	","
					).append(	new StringBuffer().append(SystemConstants.APPLACATION_USEABLE_ONLYSELF).append(")").toString());
			// The person UUID goes through escapeLiteral so an embedded quote is doubled and the
			// string literal stays closed.
			sql.append(" and AA.PERSONUUID ='").append(escapeLiteral(userInfo.getPersonUuid())).append("') AND ");
			sql.append(" SYSID != 1");
			systemDAO.setWhereClause(sql.toString());
		}else if (!containConsole){
			systemDAO.setWhereClause(" SYSID != 1");
		}
		systemDAO.addOrderBy("sequenceno", true);
		factory = new DAOFactory(conn);
		factory.setDAO(systemDAO);
		List result = factory.find(new SubSystemVO());
		// Callers may iterate the result directly, so a null from the factory becomes an empty
		// list.
		if (result == null) {
			result = new ArrayList();
		}
		return result;
	}

	/**
	 * Fills the UserInfo extend-param cache that the role-condition builders read. Only app admins
	 * and system admins are handled; any other id type returns without touching the cache. The
	 * flag key (has_enable_app or has_limit_app) is set even when no apps are found, so callers
	 * can tell "already loaded" apart from "not loaded", while the list key is stored only when
	 * the list is non-empty.
	 */
	@SuppressWarnings("unchecked")
	public void initCache(UserInfo userInfo) throws DAOException {
		int idtype = userInfo.getIdType().intValue();
		if (idtype != LoginConstants.ACCOUNT_TYPE_APPADMIN
				&& idtype != LoginConstants.ACCOUNT_TYPE_SYSADMIN)
			return;
		List appList=null;
		if (userInfo.getIdType().intValue() == LoginConstants.ACCOUNT_TYPE_APPADMIN) {
			AppAdminHandler appAdminHandler = new AppAdminHandler(conn);
			appList = appAdminHandler.getAppuuidListForAppadmin(userInfo);
		}
		if (userInfo.getIdType().intValue() == LoginConstants.ACCOUNT_TYPE_SYSADMIN) {
			RightsManagementLimitPlugin plugin = new RightsManagementLimitPlugin();
			appList = plugin.getLimitAppuuidListForSystemadmin(conn, userInfo);
			
		}
		// Any id type other than app admin reaching this point is a system admin, so the else
		// branch fills the limit keys.
		if (userInfo.getIdType().intValue() == LoginConstants.ACCOUNT_TYPE_APPADMIN) {
			userInfo.getUserFunc().addExtendParam("has_enable_app",
					new Boolean(true));
			if (appList != null && !appList.isEmpty()) {
				userInfo.getUserFunc().addExtendParam("enable_appList", appList);
			}
		}else{
			userInfo.getUserFunc().addExtendParam("has_limit_app",
					new Boolean(true));
			if (appList != null && !appList.isEmpty()) {
				userInfo.getUserFunc().addExtendParam("limit_applist", appList);
			}
		}
	}
	
	/**
	 * Returns the role ids assigned to the person in their current subsystem through the
	 * right-shortcut table, or null when the user, system id or person UUID is missing or when no
	 * role matches.
	 */
	public List getCurrentRoleForPerson(UserInfo userInfo) throws DAOException{
		if (userInfo == null || userInfo.getSysId() == null
				|| userInfo.getPersonUuid() == null)
			return null;
		// TableUtil maps the base name to the subsystem's own shortcut table, which the subquery
		// below selects from.
		String rsc = TableUtil.getTableName("RO_RIGHTSHORTCUT", userInfo
				.getSysId());
		StringBuffer personRole = new StringBuffer(" ROLEID IN(SELECT ROLEID FROM ")
				.append(rsc).append(" WHERE PERSONUUID ='").append(
						escapeLiteral(userInfo.getPersonUuid())).append("' AND SYSID = ")
				.append(userInfo.getSysId()).append(")");
		RoRoleVO roleVO = new RoRoleVO();
		roleVO.setSysid(userInfo.getSysId());
		// The subquery is passed as an extra WHERE fragment; roleVO contributes only the sysid
		// filter.
		List roleList = find(roleVO, personRole.toString());
		if (roleList != null && !roleList.isEmpty()) {
			List roleIDList = new ArrayList();
			RoRoleVO role = null;
			for (Iterator iter = roleList.iterator(); iter.hasNext();) {
				role = (RoRoleVO) iter.next();
				roleIDList.add(role.getRoleid());
			}
			return roleIDList;
		}
		return null;
	}
	
	/**
	 * Builds a WHERE fragment selecting roles an app admin may see: roles holding rights on
	 * resources of modules belonging to the admin's enabled apps, narrowed to apps usable in sysID
	 * (unless sysID is the global system) and to appName when given, plus the roles matched by
	 * getNotRightSQl. Returns null when the cache holds no enabled-app list.
	 */
	@SuppressWarnings("unchecked")
	public String getAppadminRoleCondition(UserInfo userInfo,Integer sysID,String appName) throws DAOException {
		StringBuffer appWhere = new StringBuffer();
		// Loads the cache on first use; the flag key is checked instead of the list key because
		// the list key is omitted when empty.
		if (!userInfo.getUserFunc().getExtendParam().containsKey("has_enable_app")) {
			initCache(userInfo);
		}
		// No enabled-app list means the admin has no apps, and the null return lets the caller
		// skip or deny the listing.
		if (!userInfo.getUserFunc().getExtendParam().containsKey("enable_appList")) {
			return null;
		}
		List appList = (List) userInfo.getUserFunc().getExtendParam(
				"enable_appList");
		appWhere.append(" APPUUID ");
		if (appList.size() == 0) {
			appWhere.append("='")
					.append(appList.get(0)).append("'");
		} else {
			appWhere.append(" IN(").append(
					StringUtil.list2Condition(appList, true)).append(")");
		}
		// The system id is compared in string form against the constant, so the constant must be
		// the decimal text of the global system id.
		if (!sysID.toString().equals(SystemConstants.GLOBAL_SYSTEM)) {
			appWhere.append(" AND APPUUID  IN(SELECT APPUUID FROM  RO_SYSAPP SYSAPP WHERE SYSID= ").append(sysID
					).append(" AND ").append(
							" USEABLE !=").append(SystemConstants.APPLACATION_USEABLE_NO).append(")");
		}
		if (appName != null) {
			appWhere.append(" AND APPUUID IN(").append(
					" SELECT APPUUID FROM RO_APPLICATION WHERE ").append(
					" APPNAME ='").append(escapeLiteral(appName)).append("')");
		}

		// The result looks like ( ROLEID IN(SELECT ROLEID FROM <roleright> WHERE RESUUID IN(...))
		// OR( no-right roles )), ready to drop into a larger WHERE clause.
		String roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", sysID);
		StringBuffer sql = new StringBuffer("( ROLEID IN(").append(
				getRoleAppCondition(roleRightTable, appWhere.toString()));
		// The OR branch keeps roles that have no rights yet, or that carry the application name
		// prefix, visible to the admin.
		sql.append(") OR(").append(getNotRightSQl(roleRightTable, appName)).append("))");
		return sql.toString();
	}
	
	// Roles without any rights that were not created by "1", or roles created by "1" named after the application
	private String getNotRightSQl(String table,String appName){
		StringBuffer noRightSql = new StringBuffer();
		noRightSql.append(" (ROLEID NOT IN(SELECT ROLEID FROM ")
				.append(table).append(") AND CREATEBY !='").append(
						"1").append("') OR ");
		noRightSql.append("(CREATEBY ='").append(
				"1").append("' AND ")
				.append("CNNAME LIKE '").append(escapeLiteral(appName)).append(".%')");
		return noRightSql.toString();
	}

	/**
	 * Returns a subquery of role ids holding a right on any resource whose module belongs to an
	 * app matched by appWhere. appWhere is appended after AND, so it must be a non-empty predicate
	 * on APPUUID.
	 */
	private String getRoleAppCondition(String roleRightTable,
			String appWhere) {
		StringBuffer sql = new StringBuffer("SELECT ROLEID FROM ")
				.append(roleRightTable).append(
						" WHERE RESUUID IN(").append(
								"SELECT RESUUID FROM RO_MODULERES RES, RO_APPMODULE AM WHERE RES.MUUID = AM.MUUID  AND ").
								append(appWhere).append(")");
		return sql.toString();
	}
	
	/**
	 * Subquery of the UUIDs of applications with exactly this name; the name is escaped.
	 */
	private String getAppConditionByName(String appName) {
		StringBuffer appwhere = new StringBuffer(
				"SELECT APPUUID FROM RO_APPLICATION WHERE  APPNAME ='").
				append(escapeLiteral(appName)).append("'");
		return appwhere.toString();
	}
	
	/**
	 * Same shape as the app-admin condition but without any cache: roles with rights on the named
	 * application's modules, or roles matched by getNotRightSQl for that name.
	 */
	public String getWebmasterRoleCondition(UserInfo userInfo,Integer sysID,String appName){
		String roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", sysID);
		StringBuffer appwhere = new StringBuffer(" APPUUID IN(")
				.append(getAppConditionByName(appName)).append(")");
		StringBuffer sql = new StringBuffer(" ( ROLEID IN(").append(
				getRoleAppCondition(roleRightTable, appwhere.toString())).append(")");
		sql.append(" OR (").append(getNotRightSQl(roleRightTable, appName)).append("))");
		return sql.toString();
	}
	
	/**
	 * Returns the same list it was given, marking with notDel 1 those roles that hold rights on
	 * apps outside the caller's reach; the list is unchanged for users who are neither app admins
	 * nor system admins and when no matching cache entry exists.
	 */
	public List checkCanBeDel(UserInfo userInfo,List roleList,Integer sysID)
	throws DAOException {
		int idtype = userInfo.getIdType().intValue();
		if (idtype != LoginConstants.ACCOUNT_TYPE_APPADMIN
				&& idtype != LoginConstants.ACCOUNT_TYPE_SYSADMIN)
			return roleList;
		// A system admin is only restricted inside their own subsystem and only when a limit list
		// is cached.
		if(idtype == LoginConstants.ACCOUNT_TYPE_SYSADMIN && 
				(sysID.intValue() != userInfo.getSysId().intValue() || 
				!userInfo.getUserFunc().getExtendParam().containsKey("limit_applist"))){
			return roleList;
		}
		if (idtype == LoginConstants.ACCOUNT_TYPE_APPADMIN
				&& !userInfo.getUserFunc().getExtendParam().containsKey("enable_appList")) {
			return roleList;
		}
		// The incoming role ids become the ROLEID IN(...) filter, so the lookup only checks roles
		// the caller passed.
		List roleIDList = extractRoleID(roleList);
		StringBuffer where = new StringBuffer(" ROLEID IN(").append(
				StringUtil.list2Condition(roleIDList, false)).append(")");
		String appSQL = null;
		// The two cases invert the app filter: an app admin gets APPUUID NOT IN(enabled apps),
		// marking roles that also hold rights on other apps, while a system admin gets APPUUID
		// IN(limit list), marking roles that hold rights on limited apps.
		if (idtype == LoginConstants.ACCOUNT_TYPE_APPADMIN
				&& userInfo.getUserFunc().getExtendParam().containsKey("enable_appList")) {
			List appList = (List) userInfo.getUserFunc().getExtendParam(
					"enable_appList");
			appSQL = getIDCondition(appList, "APPUUID ", true, false);
		} else {
			List appList = (List) userInfo.getUserFunc().getExtendParam(
					"limit_applist");
			appSQL = getIDCondition(appList, "APPUUID ", true, true);
		
		}
		String roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", sysID);
		where.append(" AND ROLEID IN(").append(getRoleAppCondition(roleRightTable, appSQL)
				).append(")");

		RoRoleVO roleVO = new RoRoleVO();
		roleVO.setSysid(sysID);
		// notDelList holds the passed roles that also satisfy the app-rights subquery; their ids
		// are matched back onto the original VOs.
		List notDelList = find(roleVO, where.toString());
		if (notDelList != null && !notDelList.isEmpty()) {
			roleIDList = extractRoleID(notDelList);
			for (Iterator iter = roleList.iterator(); iter.hasNext();) {
				RoRoleVO roRoleVO = (RoRoleVO)iter.next();
				if (roleIDList.contains(roRoleVO.getRoleid())) {
					roRoleVO.setNotDel(new Integer(1));
				}
			}
			return roleList;
		}
		return roleList;
	}
	

	/**
	 * Collects getRoleid of each RoRoleVO in order; duplicates are kept.
	 */
	private List extractRoleID(List roleList) {
		List roleIDList = new ArrayList();
		Iterator iter = roleList.iterator();
		while (iter.hasNext()) {
			RoRoleVO roleVO = (RoRoleVO) iter.next();
			roleIDList.add(roleVO.getRoleid());
		}
		return roleIDList;
	}

	/**
	 * Builds an APPUUID-style predicate from an id list: null gives null; an empty list takes the
	 * = / != branch; otherwise IN(...) or NOT IN(...) depending on isIn, with isString passed to
	 * list2Condition for quoting.
	 */
	@SuppressWarnings("unchecked")
	private String getIDCondition(List idList, String idName,
			boolean isString, boolean isIn) {
		if (idList == null)
			return null;
		StringBuffer appWhere = new StringBuffer(idName);
		if (idList.size() == 0) {
			if (!isIn) {
				appWhere.append("!");
			}
			appWhere.append("=").append(
					StringUtil.list2Condition(idList, isString));
		} else {
			if (!isIn) {
				appWhere.append("NOT ");
			}
			appWhere.append("IN(").append(
					StringUtil.list2Condition(idList, isString)).append(")");
		}
		return appWhere.toString();
	}
	/**
	 * Builds the role filter for a subsystem admin. Optional app-name and limit-list predicates
	 * are combined into one app filter; when it is non-empty the result is (role has rights on
	 * those apps OR no-right roles). In every case the fragment ends with ROLEID NOT IN(roles
	 * assigned to this admin), so admins never see their own roles.
	 */
	@SuppressWarnings("unchecked")
	public String getSubSystemAdminRoleCondition(UserInfo userinfo,Integer sysID, String appName) throws DAOException{
		String rsc = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
		String roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", sysID);	
		// The admin's own assignments in sysID, read from that subsystem's shortcut table.
		StringBuffer personRole = new StringBuffer("SELECT ROLEID FROM ")
			.append(rsc).append(" WHERE PERSONUUID ='").append(
					escapeLiteral(userinfo.getPersonUuid())).append("' AND SYSID = ")
			.append(sysID);
		
		// The cache is keyed by has_limit_app here, the flag set for system admins.
		if (!userinfo.getUserFunc().getExtendParam().containsKey("has_limit_app")) {
			initCache(userinfo);  
		}
		StringBuffer appwhere = new StringBuffer();
		if (appName != null) {
			appwhere.append(" APPUUID IN(").append(
					getAppConditionByName(appName)).append(")");
		}
		// The limit list applies only inside the admin's own subsystem, and the apps in it are
		// excluded (NOT IN) rather than included.
		if(sysID.intValue() == userinfo.getSysId().intValue() && 
				userinfo.getUserFunc().getExtendParam().containsKey("limit_applist") ){
			// A length above 3 is used as the "already has a predicate" test, so AND is added only
			// between two predicates.
			if (appwhere.length() > 3) {
				appwhere.append(" AND ");
			}
			List appList = (List) userinfo.getUserFunc().getExtendParam("limit_applist");
			appwhere.append(" APPUUID ");
			if (appList.size() == 0) {
				appwhere.append(" !='")
						.append(appList.get(0)).append("'");
			} else {
				appwhere.append(" NOT IN(").append(StringUtil.list2Condition(appList, true)).append(")");
			}
		}
		StringBuffer sql = new StringBuffer();
		// With no app predicate at all, the role-app subquery is skipped and only the own-roles
		// exclusion remains.
		if(appwhere.length() > 3){
			sql.append("( ROLEID IN(")
			.append(getRoleAppCondition(roleRightTable, appwhere.toString()));
			sql.append(") OR (").append(getNotRightSQl(roleRightTable, appName)).append("))");
		}
		// Same length test: AND is needed only when the app part was written.
		if(sql.length() > 3){
			sql.append(" AND ");
		}
		sql.append(" ROLEID NOT IN(")
				.append(personRole.toString()).append(")");
		return sql.toString();
	}
	
	/**
	 * Deletes every role in the subsystem table whose CNNAME begins with the VO's cnname, combined
	 * with whatever conditions the DAO derives from the VO, then hands the executed SQL to
	 * UnitedTableUtil for RO_ROLE.
	 */
	public void batchDelete(RoRoleVO roRoleVO) throws DAOException {
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = getTable(roRoleVO.getSysid());
		roRoleDAO.setTableName(tableName);
		// LIKE 'name%' is a prefix match: cnname sales removes sales, sales.viewer and salesTeam
		// alike.
		roRoleDAO.setWhereClause(new StringBuffer().append(" CNNAME like '")
				.append(escapeLiteral(roRoleVO.getCnname())).append("%'").toString());
		roRoleDAO.setValueObject(roRoleVO);
		factory = new DAOFactory(conn);
		factory.setDAO(roRoleDAO);
		factory.batchDelete();
		String sql = roRoleDAO.getExecutedSQL();
		
		// Called after the delete so getExecutedSQL holds the statement that actually ran.
		UnitedTableUtil.unitedTables(sql, "RO_ROLE",roRoleVO.getSysid());
	}
	
	/**
	 * 按whereCause指定的条件批量删除角色
	 * 
	 * @param whereCause
	 * @param sysID
	 * @throws com.bralalio.j2ee.dao.DAOException
	 */
	public void batchDelete(String whereCause, Integer sysID) throws DAOException {
		// whereCause is inserted as given, without escaping, so callers must build it from safe
		// values.
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = getTable(sysID);
		roRoleDAO.setTableName(tableName);
		roRoleDAO.setWhereClause(whereCause);
		factory = new DAOFactory(conn);
		factory.setDAO(roRoleDAO);
		factory.batchDelete();
		String sql = roRoleDAO.getExecutedSQL();
		UnitedTableUtil.unitedTables(sql, "RO_ROLE", sysID);
	}

	/**
	 * Creates a role and everything attached to it, returning the new role id. Order matters: the
	 * id is generated first so the parent link, inherited rights and instance rights can reference
	 * it, and every statement's SQL is collected on the role's united table and submitted once
	 * near the end.
	 */
	public Integer create(RoRoleVO role) throws DAOException, SQLException,
			PluginException {
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = getTable(role.getSysid());
		roRoleDAO.setTableName(tableName);
		roRoleDAO.setValueObject(role);
		// The id comes from the configured identifier generator, not from the database on insert,
		// so it is known before create runs.
		Integer roleId = new Integer(getRoleidByindex());
		roRoleDAO.setRoleid(roleId);
		role.setRoleid(roleId);
		roRoleDAO.setConnection(conn);
		roRoleDAO.create();
		// The collector is filled step by step; nothing is submitted until add2UnitedTale below.
		role.getUnitedTable().addUnitedSqlList(roRoleDAO.getExecutedSQL());
		role.getUnitedTable().addUnitedTableList("RO_ROLE");
		role.getUnitedTable().setSysID(role.getSysid());
		// Marks the role so that helpers called below do not submit the collector themselves.
		role.setSubmitUnitedTable(false);
		Integer roleid = roRoleDAO.getRoleid();
		role.setRoleid(roleid);
		// A parent id adds a row to the parent-role table and copies the parent's rights onto the
		// new role.
		if (role.getParentid() != null) {
			RoParentRoleDAO parentRoleDAO = new RoParentRoleDAO();
			parentRoleDAO.setSysid(role.getSysid());
			parentRoleDAO.setTableName(TableUtil.getTableName(
					"RO_PARENT_ROLE", role.getSysid()));
			parentRoleDAO.setRoleid(roleid);
			parentRoleDAO.setParentId(role.getParentid());
			parentRoleDAO.setConnection(conn);
			parentRoleDAO.setCreateTime(new Timestamp(System
					.currentTimeMillis()));
			parentRoleDAO.create();
			
			role.getUnitedTable().addUnitedSqlList(parentRoleDAO.getExecutedSQL());
			role.getUnitedTable().addUnitedTableList("RO_PARENT_ROLE");
			inheritRight(role);
		}
		// Rights are assigned only when at least one added action or resource right is present;
		// the && terms bind tighter than ||.
		if(role.getAddActRights() != null && !role.getAddActRights().isEmpty() ||
				role.getAddResRights() != null && !role.getAddResRights().isEmpty()){
			RightHandler rightHandler = new RightHandler(conn);
			rightHandler.init();
			rightHandler.assignRight(role);
			rightHandler.destroy();
		}
		
		// A non-empty app-role UUID aligns the role's rights with that app role's resource list.
		if (role.getApproleuuid()!= null && !role.getApproleuuid().equals("")){
			this.createRoleInstanceRights(role);
		}
		// Submits all SQL collected above in one step, before the plugin callback.
		role.getUnitedTable().add2UnitedTale();
		// 回调插件对角色添加进行处理.
		RolePlugin rolePlugin = (RolePlugin) PluginFactory
				.getPlugin("rolePlugin");
		// The plugin sees the role after the database rows exist.
		rolePlugin.addRole(role);
		return roleid;
	}
	
	/**
	 * Makes the role's rights mirror an app role: one batch first deletes the role's rights on
	 * resources absent from RO_APPROLERIGHT for that app role, then inserts the app role's
	 * resources the role lacks, skipping resources listed in RO_APPRESLIMIT for this subsystem and
	 * the role's current app. Both statements are added to the collector, but submission is left
	 * to the caller.
	 */
	public void createRoleInstanceRights(RoRoleVO role) throws SQLException{
		String table = TableUtil.getTableName("RO_ROLERIGHT", role.getSysid());
		StringBuffer sql = new StringBuffer();
		// Example: role 42 with app role A keeps only rows whose RESUUID appears under A in
		// RO_APPROLERIGHT.
		sql.append("DELETE FROM ").append(table).append(" WHERE ROLEID=").append(role.getRoleid());
		sql.append(" AND RESUUID NOT IN(SELECT RESUUID FROM RO_APPROLERIGHT WHERE APPROLEUUID ='");
		sql.append(escapeLiteral(role.getApproleuuid())).append("')");
		Statement psmt = conn.createStatement();
		psmt.addBatch(sql.toString());
		
		role.getUnitedTable().addUnitedSqlList(sql.toString());
		role.getUnitedTable().addUnitedTableList("RO_ROLERIGHT");
		
		// Inserted rows use RIGHTID 1, the role itself as TOPROLEID, the server-side timestamp
		// expression and the role's subsystem id.
		StringBuffer insertSql = new StringBuffer(" INSERT INTO ").append(
				table).append(" (RIGHTID,RESUUID,ROLEID,TOPROLEID,CREATETIME,SYSID)");
		insertSql.append(" SELECT 1 , RESUUID, ").append(
				role.getRoleid()).append(",").append(
				role.getRoleid()).append(",").append(ServerUtil.getTimestampSql(conn));
		insertSql.append(", ").append(role.getSysid()).append(" FROM RO_APPROLERIGHT  WHERE  APPROLEUUID ='").append(escapeLiteral(role.getApproleuuid()))
				.append("' AND ");
		// The NOT EXISTS on the same table stops a resource the role already holds from being
		// inserted twice.
		insertSql.append(" NOT EXISTS( SELECT * FROM ").append(table).append(" WHERE ROLEID =").append(role.getRoleid());
		insertSql.append(" AND RESUUID=RO_APPROLERIGHT.RESUUID)");
		// Resources limited for this subsystem and current app are left out even when the app role
		// grants them.
		insertSql.append(" AND NOT EXISTS (SELECT * FROM RO_APPRESLIMIT WHERE SYSID=");
        insertSql.append(role.getSysid()).append(" AND APPUUID='").append(escapeLiteral(role.getCurrentAppuuid())).append("' ");
        insertSql.append(" AND RESUUID=RO_APPROLERIGHT.RESUUID)");
		
		log.debug(new StringBuffer().append(
		"createRoleInstanceRights sql:").append(insertSql).toString(),
		"RoleHandler->createRoleInstanceRights()");
		// The delete and the insert run in one executeBatch, delete first, on a fresh Statement.
		psmt.addBatch(insertSql.toString());
		psmt.executeBatch();
		psmt.close();
		
		role.getUnitedTable().addUnitedSqlList(insertSql.toString());
	}
	
	/**
	 * Removes all rights of a role from the subsystem's role-right table, picking the role by id
	 * or, failing that, by exact cnname, and only when that role's CREATEBY is '1'. Unlike
	 * createRoleInstanceRights it submits the collector itself.
	 */
	public void dropRoleInstanceRights(RoRoleVO role) throws SQLException{
		String table = TableUtil.getTableName("RO_ROLERIGHT", role.getSysid());
		String roleTable = TableUtil.getTableName("RO_ROLE", role.getSysid());
		StringBuffer sql = new StringBuffer(" DELETE FROM ").append(
				table).append(" WHERE ROLEID ");
        // The id takes precedence over the name when both are set.
        if (role.getRoleid()!= null){
            sql.append(" IN ( SELECT ROLEID FROM ").append(roleTable).append(" WHERE ROLEID = ").append(role.getRoleid());
        }else if (role.getCnname() != null){
        	sql.append(" IN ( SELECT ROLEID FROM ").append(roleTable).append(" WHERE CNNAME ='").append(escapeLiteral(role.getCnname())).append("'");
        }
		// Closes the IN subquery; for role 42 the statement reads DELETE FROM <roleright> WHERE
		// ROLEID IN ( SELECT ROLEID FROM <role> WHERE ROLEID = 42 AND CREATEBY ='1').
		sql.append(" AND CREATEBY ='").append("1").append("')");
        Statement psmt = conn.createStatement();
        psmt.executeUpdate(sql.toString());
        
        role.getUnitedTable().addUnitedSqlList(sql.toString());
		role.getUnitedTable().addUnitedTableList("RO_ROLERIGHT");
        role.getUnitedTable().addUnitedTableList("RO_ROLE");
        // The executed delete is pushed to the united tables right away.
        role.getUnitedTable().add2UnitedTale();
	}

	/**
	 * Copies the parent role's rows into the new role: role-right rows keep the parent's
	 * TOPROLEID, and rights-matrix rows keep ANCESTOR_ROLEID, so the new role inherits exactly
	 * what the parent holds at this moment. Both inserts run in one batch and both are added to
	 * the role's collector.
	 */
	private void inheritRight(RoRoleVO role) throws DAOException, SQLException {

		String tableName = TableUtil.getTableName("RO_ROLERIGHT", role
				.getSysid());
		StringBuffer insertSql = new StringBuffer(" INSERT INTO ").append(
				tableName).append(
				" (RIGHTID,RESUUID,ROLEID,TOPROLEID,CREATETIME,SYSID)");
		// SELECT from the same table with ROLEID = parentid; a parent without rights inserts
		// nothing.
		insertSql.append(" SELECT 1 , RESUUID, ").append(
				role.getRoleid()).append(",TOPROLEID,").append(ServerUtil.getTimestampSql(conn));
		insertSql.append(", ").append(role.getSysid()).append(" FROM ").append(
				tableName).append(" WHERE  ROLEID =")
				.append(role.getParentid());

		Statement psmt = conn.createStatement();
		psmt.addBatch(insertSql.toString());
		role.getUnitedTable().addUnitedSqlList(insertSql.toString());
		role.getUnitedTable().addUnitedTableList("RO_ROLERIGHT");
		String actTable = TableUtil.getTableName(
				"RO_ROLERIGHTMATRIX", role.getSysid());
		
		// The buffer is reused for the rights-matrix copy after the first statement has been
		// batched and recorded.
		insertSql = new StringBuffer();
		insertSql.append("insert into ").append(actTable).append(" (ACTID,RESUUID,ROLEID,CREATETIME,SYSID, ANCESTOR_ROLEID )");
		insertSql.append(" select ACTID, RESUUID,").append(role.getRoleid()).append(",").append(ServerUtil.getTimestampSql(conn));
		insertSql.append(",").append(role.getSysid());
		insertSql.append(", ANCESTOR_ROLEID from ").append(actTable)
		.append(" WHERE ROLEID =").append(role.getParentid());
		role.getUnitedTable().addUnitedSqlList(insertSql.toString());
		role.getUnitedTable().addUnitedTableList("RO_ROLERIGHTMATRIX");
		
		psmt.addBatch(insertSql.toString());
		psmt.executeBatch();
		psmt.close();
	}
	
	/**
	 * Computes the level code for a new child: the parent's code followed by a segment built from
	 * the highest existing sibling segment plus one.
	 */
	public String getLevelCode(Integer sysID,Integer parentRoleID)throws DAOException, SQLException{
		String levelCode = "";
		String parentLevelCode = "";
		RoRoleVO roleVO = null; 
		if (parentRoleID != null){
			roleVO = new RoRoleVO();
			roleVO.setRoleid(parentRoleID);
			roleVO.setSysid(sysID);
			// A missing parent row or a null code leaves the prefix empty, so the child code
			// starts fresh.
			RoRoleVO parentRoleVO = findByPrimaryKey(roleVO);
			if (parentRoleVO != null && parentRoleVO.getRolelevelcode() != null){
				 parentLevelCode = parentRoleVO.getRolelevelcode();
			}
		}
		String condition = null;
		roleVO = new RoRoleVO();
		roleVO.setSysid(sysID);
		// Top-level roles are selected by PARENTROLEID IS NULL, because a null parentid in the VO
		// adds no filter.
		if (parentRoleID != null) {
			roleVO.setParentid(parentRoleID);
		}else {
			condition = " PARENTROLEID IS NULL ";
		}
		int maxOrglevelCode = 0;
		// Sorted with isASC false, so the first row is taken as the sibling with the highest code.
		List roleList = sort(roleVO, condition,"rolelevecode", false, false);
		if (roleList != null && !roleList.isEmpty()){
			roleVO = (RoRoleVO)roleList.get(0);
			String currentCode = roleVO.getRolelevelcode();
			if (currentCode != null && !currentCode.equals("")){
				// The numeric segment is the last four characters: sibling code 00010003 gives 3,
				// so the next segment is built from 4 under parent prefix 0001.
				maxOrglevelCode = new Integer(currentCode.substring(currentCode.length() - 4)).intValue();
			}
		}
		levelCode = new StringBuffer()
				.append(parentLevelCode)
				.append(ServerUtil.getCode(maxOrglevelCode + 1)).toString();
		return levelCode;
	}
	
	public void upperLevel(RoRoleVO roleVO){
		RoRoleVO parentVO = new RoRoleVO();
		parentVO.setRoleid(roleVO.getParentid());
	}

	/**
	 * Copies only the non-null fields of roRoleVO onto the DAO, so a null field means "leave
	 * unchanged". The stored row is read first so the plugin receives both old and new values, and
	 * the plugin is called before the row is updated.
	 */
	public void update(RoRoleVO roRoleVO, boolean updateByPrimaryKey)
			throws DAOException, PluginException {
		RoRoleVO oldRoRoleVO = new RoRoleVO();
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = getTable(roRoleVO.getSysid());
		roRoleDAO.setTableName(tableName);
		if (roRoleVO.getRoleid() != null)
			roRoleDAO.setRoleid(roRoleVO.getRoleid());
		if (roRoleVO.getSysid() != null)
			roRoleDAO.setSysid(roRoleVO.getSysid());
		if (roRoleVO.getCnname() != null)
			roRoleDAO.setCnname(roRoleVO.getCnname());
		if (roRoleVO.getRoledesc() != null)
			roRoleDAO.setRoledesc(roRoleVO.getRoledesc());
		if (roRoleVO.getStatus() != null)
			roRoleDAO.setStatus(roRoleVO.getStatus());
		if (roRoleVO.getSequenceno() != null)
			roRoleDAO.setSequenceno(roRoleVO.getSequenceno());
		if (roRoleVO.getRolecode() != null)
			roRoleDAO.setRolecode(roRoleVO.getRolecode());
		if (roRoleVO.getUpdatetime() != null)
			roRoleDAO.setUpdatetime(roRoleVO.getUpdatetime());
		if (roRoleVO.getStarttime() != null)
			roRoleDAO.setStarttime(roRoleVO.getStarttime());
		if (roRoleVO.getEndtime() != null)
			roRoleDAO.setEndtime(roRoleVO.getEndtime());
		oldRoRoleVO.setSysid(roRoleVO.getSysid());
		oldRoRoleVO.setRoleid(roRoleVO.getRoleid());
		// oldRoRoleVO is replaced by the loaded row, or null when no row has this key.
		oldRoRoleVO = findByPrimaryKey(oldRoRoleVO);
		// 回调插件对角色更新进行处理.
		RolePlugin rolePlugin = (RolePlugin) PluginFactory
				.getPlugin("rolePlugin");
		// Runs before roRoleDAO.update, so the plugin observes the change even if the update then
		// fails.
		rolePlugin.updateRole(roRoleVO, oldRoRoleVO);
		roRoleDAO.setConnection(conn);
		roRoleDAO.update(updateByPrimaryKey);
		String sql = roRoleDAO.getExecutedSQL();
		UnitedTableUtil.unitedTables(sql, "RO_ROLE", roRoleVO.getSysid());
	}

	/**
	 * Notifies the plugin, then in one transaction re-parents or unlinks children, removes the
	 * role's rights and limits and deletes the row; after commit the SQL goes to the united
	 * tables. Any failure rolls back and is rethrown as DAOException, and auto-commit is set back
	 * to true in every case.
	 */
	public void delete(RoRoleVO roRoleVO) throws DAOException, PluginException {
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = getTable(roRoleVO.getSysid());
		roRoleDAO.setTableName(tableName);
		roRoleDAO.setValueObject(roRoleVO);
		// 回调插件对角色删除进行处理.
		RolePlugin rolePlugin = (RolePlugin) PluginFactory
				.getPlugin("rolePlugin");
		// The plugin call happens outside the transaction, so it is not undone by a rollback.
		rolePlugin.deleteRole(roRoleVO);
		try {
			// start trans
			conn.setAutoCommit(false);
			delChildRole(roRoleVO);
			RoleLimitDAO roleLimitDAO = new RoleLimitDAO(conn);
			roleLimitDAO.setRoleid(roRoleVO.getRoleid());
			factory = new DAOFactory(conn);
			factory.setDAO(roleLimitDAO);
			factory.batchDelete();
			
			roRoleDAO.setConnection(conn);
			roRoleDAO.delete();
			// end trans
			conn.commit();
			// Only the role-delete SQL is forwarded to the united tables here.
			String sql = roRoleDAO.getExecutedSQL();

			UnitedTableUtil.unitedTables(sql, "RO_ROLE", roRoleVO.getSysid());

		} catch (Exception e) {
			// A failing rollback is logged with the original exception, which is then wrapped and
			// thrown.
			try {
				conn.rollback();
			} catch (SQLException e1) {
				log.error(I18Util.getMessage("role.del.roleright.error"),e,"RoleHandler.delete");
				throw new DAOException(e);
			}
			log.error(I18Util.getMessage("role.del.roleright.error"),e,"RoleHandler.delete");
			throw new DAOException(e);
		}finally{
			// Restores auto-commit to true even when the connection had it off before this call.
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
				log.error(I18Util.getMessage("role.del.roleright.error"),e,"RoleHandler.delete");
				throw new DAOException(e);
			}
		}

	}

	 /**
	  * Runs inside delete's transaction. Children of a deleted top-level role lose their parent
	  * link; children of a deleted child role are re-pointed to its parent, so the tree skips one
	  * level. Afterwards all of the role's rights are removed.
	  */
	 private void delChildRole(RoRoleVO roRoleVO) throws DAOException, SQLException{
		 log.info(I18Util.getMessage("role.del.change.child"), "RoleHandler.delChildRole");
		 ParentRoleHandler parentRoleHandler = new ParentRoleHandler(conn);
		 // Looked up before any change, since this role's own parent link is what decides the
		 // branch.
		 Integer parentId = parentRoleHandler.getParentRoleId(roRoleVO.getRoleid(), roRoleVO.getSysid());
		 RoParentRoleVO childRoleVO = new RoParentRoleVO();
		 childRoleVO.setParentId(roRoleVO.getRoleid());
		 childRoleVO.setSysid(roRoleVO.getSysid());
		 // No grandparent, so the link rows naming this role as parent are removed and the
		 // children become top-level.
		 if (parentId == null){
			 parentRoleHandler.batchDelete(childRoleVO,roRoleVO.getSysid());
		 }else {
			 // Example: deleting role 5 whose parent is 2 moves child links 5→9 and 5→11 to 2→9
			 // and 2→11.
			 List childList = parentRoleHandler.find(childRoleVO, roRoleVO.getSysid());
			 if (childList != null && !childList.isEmpty()){
				 RoParentRoleVO child = null;
				 for(int i = 0; i < childList.size();i++){
					 child = (RoParentRoleVO)childList.get(i);
					 log.debug(new StringBuffer().append("child=").append(child.toJson()).toString(), "RoleHandler.delChildRole");
					 child.setParentId(parentId);
					 child.setSysid(roRoleVO.getSysid());
					 parentRoleHandler.update(child,roRoleVO.getSysid(),true);
				 }
			 }
		 }
		 log.info(I18Util.getMessage("role.del.roleright"),"RoleHandler.delete");
		 // RightHandler brackets its work with init and destroy; batchDelete drops every right row
		 // of the role in its subsystem.
		 RightHandler rightHandler = new RightHandler(conn);
		 rightHandler.init();
		 rightHandler.batchDelete(roRoleVO.getRoleid(), roRoleVO.getSysid());		
		 rightHandler.destroy();		   
	 }
	 
	/**
	 * Finds roles using only the VO's set fields as conditions.
	 */
	public List find(RoRoleVO roRoleVO) throws DAOException {
		return find(roRoleVO, null);
	}

	/**
	 * Requires a subsystem id, since it selects the table; without it a DAOException is thrown. A
	 * non-empty whereClause is added to the VO conditions; null or empty is ignored.
	 */
	public List find(RoRoleVO roRoleVO, String whereClause) throws DAOException {
		if (roRoleVO == null || roRoleVO.getSysid() == null) {

			throw new DAOException("没有指定对象或没有指定子系统");
		}

		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = TableUtil.getTableName("RO_ROLE", roRoleVO
				.getSysid(), conn);
		roRoleDAO.setTableName(tableName);
		roRoleDAO.setValueObject(roRoleVO);
		// The true flag is passed with the clause; its effect is decided inside RoRoleDAO.
		if (whereClause != null && !whereClause.equals("")) {
			roRoleDAO.setWhereClause(whereClause, true);
		}

		factory = new DAOFactory(conn);
		factory.setDAO(roRoleDAO);
		return factory.find(new RoRoleVO());
	}

	/**
	 * Finds roles whose name starts with the VO's cnname followed by a dot: cnname crm matches
	 * crm.viewer but not crm or crmx.
	 */
	public List findAppRoleByAppName(RoRoleVO roRoleVO) throws DAOException{
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = TableUtil.getTableName("RO_ROLE", roRoleVO
				.getSysid());
		roRoleDAO.setTableName(tableName);
		// The cnname is escaped for quotes only; LIKE wildcards in it still act as wildcards.
		roRoleDAO.setWhereClause(new StringBuffer().append(" CNNAME like '")
				.append(escapeLiteral(roRoleVO.getCnname())).append(".%'").toString());
		roRoleDAO.setValueObject(roRoleVO);
		factory = new DAOFactory(conn);
		factory.setDAO(roRoleDAO);
		return factory.find(new RoRoleVO());
	}

	/**
	 * Loads roles ordered by columnName (sequenceno when null or empty) and decorates each:
	 * adminFlag 1 when the role holds admin-module rights, else 0; with shouldRight, also its
	 * parent id and name and a comma list of its rights. An empty or null lookup is returned as
	 * is, without decoration.
	 */
	public List sort(RoRoleVO roRoleVO, String whereClause, String columnName,
			boolean isASC, boolean shouldRight) throws DAOException,
			SQLException {
		if (columnName == null || columnName.equals("")) {
			columnName = "sequenceno";
		}
		List resultList = new ArrayList();
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		RoleParentVO roleParentVO = new RoleParentVO();
		String tableName = TableUtil.getTableName("RO_ROLE", roRoleVO
				.getSysid(), conn);
		roRoleDAO.setTableName(tableName);
		roRoleDAO.setValueObject(roRoleVO);
		if (whereClause != null && !whereClause.equals("")) {
			roRoleDAO.setWhereClause(whereClause, true);
		}
		roRoleDAO.addOrderBy(columnName, isASC);

		factory = new DAOFactory(conn);
		factory.setDAO(roRoleDAO);
		List roleList = factory.find(new RoRoleVO());
		if (roleList != null && !roleList.isEmpty()) {
			// Computed once per call and reused for every role in the loop.
			List roleIDList = getSysadminRoleList(roRoleVO.getSysid());
			ParentRoleHandler parentRoleHandler = new ParentRoleHandler(conn);
			RightHandler rightHandler = new RightHandler(conn);
			rightHandler.init();
			Iterator iter;
			RoRoleVO roleVO;
			List rightList = null;
			String right = null;
			List parentList = null;
			Map roleRight = null;
			// Parent links and the role-to-rights map are loaded only when shouldRight is set, one
			// query each instead of one per role.
			if (shouldRight) {
				roleParentVO.setSysid(roRoleVO.getSysid());
				parentList = parentRoleHandler.sort(roleParentVO, roRoleVO
						.getSysid(), "sequenceno", false, true);
				roleRight = rightHandler.getRight(roRoleVO.getSysid());
			}
			for (iter = roleList.iterator(); iter.hasNext();) {
				roleVO = (RoRoleVO) iter.next();
				if (roleIDList != null && roleIDList.contains(roleVO.getRoleid())) {
					roleVO.setAdminFlag("1");
				} else {
					roleVO.setAdminFlag("0");
				}
				if (shouldRight) {
					if (parentList != null && !parentList.isEmpty()) {
						// Linear scan of all parent links per role; when a role appears more than
						// once, the last match wins.
						for (int j = 0; j < parentList.size(); j++) {
							roleParentVO = (RoleParentVO) parentList.get(j);
							if (roleParentVO.getRoleid().intValue() == roleVO
									.getRoleid().intValue()) {
								roleVO.setParentid(roleParentVO.getParentId());
								roleVO.setParentname(roleParentVO.getCnname());
							}
						}
					}
					if (roleRight != null && !roleRight.isEmpty() && roleRight.containsKey(roleVO.getRoleid())) {
						rightList = (List) roleRight.get(roleVO.getRoleid());
						if (rightList != null && !rightList.isEmpty()) {
							right = rightList.toString();
							// Strips the brackets from the list's toString and removes spaces: a
							// rights list [3, 7] becomes 3,7.
							right = right.substring(1, right.length() - 1);
							right = com.bralalio.j2ee.util.StringUtil.replace(
									right, " ", "");
							roleVO.setRight(right);
						}
					}
				}
				resultList.add(roleVO);
			}
			rightHandler.destroy();
			return resultList;
		} else {
			return roleList;
		}
	}

	/**
	 * Returns the distinct ids of roles in the subsystem holding a right on any resource of a
	 * module whose ADMINFLAG is not the normal value.
	 */
	private List getSysadminRoleList(Integer sysID) throws SQLException {
		List roleList = new ArrayList();
		String table = TableUtil.getTableName("RO_ROLERIGHT", sysID);
		// The outer DISTINCT removes duplicates, since one role can hold several admin-module
		// resources.
		StringBuffer sqlSB = new StringBuffer("select DISTINCT roleid from ")
				.append(table);
		sqlSB.append(" where roleid in (select roleid from ").append(table)
				.append(
						" roright, ro_moduleres res, RO_MODULE romodule "
								+ "");
		sqlSB
				.append(" where roright.resuuid = res.resuuid and res.muuid = romodule.muuid and "
						+ "romodule.ADMINFLAG !=");
		sqlSB.append(ModuleConstants.ADMIN_FLAG_NORMAL).append(")");
		Statement statement = conn.createStatement();
		ResultSet rs = statement.executeQuery(sqlSB.toString());
		while (rs.next()) {
			roleList.add(new Integer(rs.getInt(1)));
		}
		rs.close();
		statement.close();
		return roleList;
	}

	/**
	 * Returns the admin-module roles, as defined above, that are also assigned to the given person
	 * through the subsystem's shortcut table, with only id, code, name, creator and status filled.
	 */
	public List getSysadminRoleList(SysAdminVO vo) throws SQLException {
		log.debug(
			new StringBuffer().append("SysAdminVO:").append(vo).toString(),
			"RoleHandler->getSysadminRoleList()");
			
		List roleList = new ArrayList();

		String RO_ROLE = TableUtil.getTableName("RO_ROLE", vo.getSysid());
		String RO_RIGHTSHORTCUT = TableUtil.getTableName("RO_RIGHTSHORTCUT",
				vo.getSysid());
		String RO_ROLERIGHT = TableUtil.getTableName("RO_ROLERIGHT", vo
				.getSysid());
		// The subsystem tables are aliased to their base names, so the column references below
		// work for any subsystem.
		StringBuffer sqlSB = new StringBuffer(
				"select RO_ROLE.ROLEID,ROLECODE,CNNAME,CREATEBY,STATUS from ").
				append(RO_ROLE);
		sqlSB.append(" RO_ROLE,").append(RO_RIGHTSHORTCUT).append(
				" RO_RIGHTSHORTCUT where ").append(
				" RO_ROLE.ROLEID=RO_RIGHTSHORTCUT.ROLEID" +
				" AND RO_RIGHTSHORTCUT.PERSONUUID='").
				append(escapeLiteral(vo.getPersonuuid())).append("'")
		.append(" AND RO_ROLE.ROLEID in (select roleid from ")
				.append(RO_ROLERIGHT).append(
						" roright, ro_moduleres res, RO_MODULE romodule "
								+ "");
		sqlSB
				.append(" where roright.resuuid = res.resuuid and res.muuid = "+
						"romodule.muuid and romodule.ADMINFLAG !=");
		sqlSB.append(ModuleConstants.ADMIN_FLAG_NORMAL).append(")");
		Statement statement = conn.createStatement();
		log.debug(
				new StringBuffer().append("sqlSB:").append(sqlSB).toString(),
				"RoleHandler->getSysadminRoleList(SysAdminVO vo)");
		ResultSet rs = statement.executeQuery(sqlSB.toString());
		while (rs.next()) {
			RoRoleVO role = new RoRoleVO();
			// ROLEID is read as a string and parsed, so a non-numeric value would throw
			// NumberFormatException.
			role.setRoleid(Integer.valueOf(rs.getString("ROLEID")));
			role.setRolecode(rs.getString("ROLECODE"));
			role.setCnname(rs.getString("CNNAME"));
			role.setCreateby(rs.getString("CREATEBY"));
			role.setStatus(rs.getString("STATUS"));
			roleList.add(role);
		}
		rs.close();
		statement.close();
		return roleList;
	}

	/**
	 * Returns a one-node JSON-like string for the top ancestor of the role, in the form
	 * {'text':'Name','id':'12'}.
	 */
	public String buildRoleTree(RoRoleVO roleVO, Integer systemid)
			throws DAOException{
		// getTopRoleid returns null for a role without a parent.
		Integer topRoleId = getTopRoleid(roleVO.getRoleid(),roleVO.getSysid());
		RoRoleVO roRoleVO = new RoRoleVO();
		roRoleVO.setRoleid(topRoleId);
		roRoleVO.setSysid(roleVO.getSysid());
		roRoleVO = findByPrimaryKey(roRoleVO);
		// Single-quoted keys and values are written as they are, without escaping the name.
		StringBuffer roleTree = new StringBuffer("{");
		if (roRoleVO != null){
			roleTree.append("'text':'").append(roRoleVO.getCnname()).append(
					"','id':'").append(roRoleVO.getRoleid());
		}
		roleTree.append("'}");
		return roleTree.toString();
	}

	/**
	 * Loads one role from the VO's subsystem table by the key fields set on the VO; returns
	 * whatever the factory returns when no row matches.
	 */
	public RoRoleVO findByPrimaryKey(RoRoleVO roRoleVO) throws DAOException {
		RoRoleDAO roRoleDAO = new RoRoleDAO();
		String tableName = TableUtil.getTableName("RO_ROLE", roRoleVO
				.getSysid(), conn);
		roRoleDAO.setTableName(tableName);
		roRoleDAO.setValueObject(roRoleVO);

		factory = new DAOFactory(conn);
		factory.setDAO(roRoleDAO);
		RoRoleVO result = (RoRoleVO) factory
				.findByPrimaryKey(new RoRoleVO());
		return result;
	}

	/**
	 * Lists resources matching the VO's fields, ordered by resourceName ascending.
	 */
	public List contructResouceList(SubsystemResourceVO subsystemResourceVO)
			throws DAOException {
		SubsystemResourceSearchDAO subsystemResourceSearchDAO = new SubsystemResourceSearchDAO();
		subsystemResourceSearchDAO.setValueObject(subsystemResourceVO);
		subsystemResourceSearchDAO.addOrderBy("resourceName", true);
		factory = new DAOFactory(conn);
		factory.setDAO(subsystemResourceSearchDAO);
		return factory.find(new SubsystemResourceVO());
	}

	/**
	 * Renders resources as a JSON-like array of tree nodes with text, id, leaf and cls; null or
	 * empty input gives []. Each resource costs one extra query to decide leaf.
	 */
	public String toJason(List voList, Integer systemid) throws DAOException {
		if (voList != null && voList.size() > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			SubsystemResourceVO vo = null;
			for (int i = 0; i < voList.size(); i++) {
				vo = (SubsystemResourceVO) voList.get(i);
				sb.append("{'text':'").append(vo.getResourceName()).append("',");
				sb.append("'id':'").append(vo.getResuuid()).append("',");
				SubsystemResourceVO subsystemResourceVO = new SubsystemResourceVO();
				subsystemResourceVO.setSysid(systemid);
				subsystemResourceVO.setResparentuuid(vo.getResuuid());
				subsystemResourceVO.setNeedright(ResourceConstant.NEEDRIGHT_YES);
				subsystemResourceVO.setStatus(ResourceConstant.STATUS_ABLE);
				// A node is a non-leaf only when it has at least one enabled child resource that
				// needs rights in this system.
				List childOrgList = contructResouceList(subsystemResourceVO);
				if (childOrgList.size() > 0) {
					sb.append("'leaf': false,'cls':'rone-tree'").append("}");
				} else {
					sb.append("'leaf': true,'cls':'rone-tree'").append("}");
				}
				// The comma is skipped after the last element, so the array has no trailing
				// separator.
				if (i != voList.size() - 1) {
					sb.append(",");
				}
			}
			sb.append("]");
			return sb.toString();
		}
		return "[]";
	}
	
	/**
	 * Asks the configured identifier-generator strategy for the next ROLEID of RO_ROLE, passing
	 * the connection's user name and dialect; the Number is narrowed with intValue.
	 */
	public int getRoleidByindex() throws DAOException, SQLException{
		String tableName = "RO_ROLE";
    	    IdentifierGenerator _idGenerator = IdentifierGeneratorFactory.create(
    	        Configuration.getString("IdentifierGenerator.strategy"),
    	        Long.class,
    	        conn.getMetaData().getUserName(),
    	        tableName,
    	        "ROLEID",//主键名
    	        DBDialect.getDialect(conn)
    	    );
    	   int nextkey = ((Number)_idGenerator.generate(conn,new String() )).intValue();
    	    
    		return nextkey;
	}
	
	/**
	 * Same generator scheme for the SEQUENCENO column, but on the unit table name from
	 * getUnitTableName rather than plain RO_ROLE.
	 */
	public int getLastSequence(Integer systemid)throws DAOException, SQLException{
        String tableName = TableUtil.getUnitTableName("RO_ROLE");
	    IdentifierGenerator _idGenerator = IdentifierGeneratorFactory.create(
	        Configuration.getString("IdentifierGenerator.strategy"),
	        Long.class,
	        conn.getMetaData().getUserName(),
	        tableName,
	        "SEQUENCENO",
	        DBDialect.getDialect(conn)
	    );
	   int nextkey = ((Number)_idGenerator.generate(conn,new String() )).intValue();
	    
		return nextkey;
	}

	/**
	 * Walks up parent links recursively and returns the topmost ancestor, or null when the role
	 * itself has no parent.
	 */
	public Integer getTopRoleid(Integer roleid,Integer systemid)throws DAOException{
		ParentRoleHandler parentRoleHandler = new ParentRoleHandler(conn);
		Integer parentRoleid = parentRoleHandler.getParentRoleId(roleid,systemid);
		Integer topRoleId = null;
		// Example: chain 9→5→2 with 2 parentless; at 9 the parent 5 has parent 2, so it recurses
		// to 5, whose parent 2 has none, giving 2. Each level queries the parent twice.
		if (parentRoleid != null){
			 if (parentRoleHandler.getParentRoleId(parentRoleid,systemid) != null) {
				 topRoleId = getTopRoleid(parentRoleid,systemid);
			 }else {
				 topRoleId = parentRoleid;
			 }
		}
		return topRoleId;
	}
	
	/**
	 * Removes from roleList, and returns, every role whose id matches the role id of any shortcut
	 * in filterRoleList; the passed list itself is modified. Null or empty filters return the list
	 * untouched.
	 */
	public List filterRole(List roleList,List filterRoleList){
		if (filterRoleList == null || filterRoleList.size() == 0)
			return roleList;
		List removedRoles = new ArrayList();
		for(int i = 0; i < filterRoleList.size();i++){
			RoRightshortcutVO shortCut = (RoRightshortcutVO) filterRoleList.get(i);
			for(int j = 0; j < roleList.size(); j++){
				RoRoleVO role = (RoRoleVO)roleList.get(j);
				if (role.getRoleid().intValue() == shortCut.getRoleid().intValue()){
					removedRoles.add(role);
				}
			}
		}
		// Removal happens after both loops so the inner loop's indexes are not disturbed while
		// scanning.
		roleList.removeAll(removedRoles);
		return roleList;
	}
	
    /**
     * Maps RO_ROLE to the given subsystem's table name.
     */
    private String getTable(Integer sysID) {
        return TableUtil.getTableName("RO_ROLE", sysID);
    }

    /**
     * Doubles single quotes for use inside a SQL string literal, O'Brien giving O''Brien. Null
     * returns null, which StringBuffer.append writes as the text null.
     */
    private static String escapeLiteral(Object value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value).replace("'", "''");
    }

	/**
	 * Delegates to SubSystemHanlder for the child subsystems of sysId; include is passed through
	 * unchanged.
	 */
	public List getChildrenSystem(Integer sysId,boolean include) throws DAOException {
		SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
		return subSystemHanlder.getAllChildSubSystemVO(sysId, include);
	}
	
	/**
	 * Groups subsystems by parent id into lists of siblings, keeping input order within each list.
	 * Systems with a null or -1000 parent are filed under Integer.MAX_VALUE as the root key.
	 */
	public HashMap getSysTreeMap(List sysList) {
		Iterator iter = sysList.iterator();
		HashMap treeMap = new HashMap();
		while (iter.hasNext()) {
			SubSystemVO sysVo = (SubSystemVO) iter.next();
			Integer fatherId = sysVo.getParentSysId();

			// The VO itself is changed too, so later readers of its parentSysId see
			// Integer.MAX_VALUE instead of null or -1000.
			if (fatherId == null || fatherId.intValue() == -1000) {
				sysVo.setParentSysId(new Integer(Integer.MAX_VALUE));
				fatherId = new Integer(Integer.MAX_VALUE);
			}

			// The first child seen for a parent creates that parent's list: input A(parent 3),
			// B(parent 3), C(null) gives {3:[A,B], MAX_VALUE:[C]}.
			ArrayList brothers = (ArrayList) treeMap.get(fatherId);
			if (brothers == null) {
				brothers = new ArrayList();
				treeMap.put(fatherId, brothers);
			}
			brothers.add(sysVo);
		}
		return treeMap;
	}

}
