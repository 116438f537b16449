/*
 * Marks cached permission data as modified for selected users. Each public Map-returning entry
 * point reads its arguments from the context map and returns at once when system caching is
 * disabled. Otherwise it opens a connection on the ResourceOne data source and passes either a
 * PERSONUUID condition or a single marker object to UserSysHandler, closing the connection in
 * finally. Every entry point returns null whether it succeeds or fails, and exceptions are only
 * logged. The role-based helpers turn a role ID or role name into a subquery over the
 * per-subsystem shortcut and role tables.
 */
package com.bralalio.ro.framework.login.assistant.service;

import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.login.assistant.constant.AssistantConstant;
import com.bralalio.ro.framework.login.assistant.handler.UserSysHandler;
import com.bralalio.ro.framework.login.assistant.model.UserSysShortcutVO;
import com.bralalio.ro.framework.subsystem.model.SubSystemAppVO;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.modelservice.DispatchContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 权限信息缓存服务
 * 
 */
public class SystemCacheService extends RoneServiceBase {

	/**
	 * 标记用户信息权限被修改
	 * 
	 * @param DispatchContext dctx<br>
	 * @param Map context<br>
	 * String personuuid 用户UUID <br>
	 * Integer systemid 子系统ID
	 * 
	 * @return null
	 */
	public Map tagUpdate(DispatchContext dctx, Map context) {

		String method = "SystemCacheService.tagUpdate";
		String personuuid = (String) context.get("personuuid");
		Integer systemid = (Integer) context.get("systemid");

		log.debug("personuuid=" + personuuid, method);
		log.debug("systemid=" + systemid, method);
		Connection conn = null;
		try {

			// With system caching disabled this method does nothing, and no connection is opened.
			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return null;
			}

			// Every entry point uses this same JNDI name; getConnection ignores it when running in
			// SDK connection mode.
			conn = getConnection("java:comp/env/ResourceOne/DataSource");

			UserSysHandler userSysHandler = new UserSysHandler(conn);

			// Passes one marker object built from the person and subsystem rather than a SQL
			// condition.
			changeTagByUserSys(personuuid, systemid, userSysHandler);

		} catch (ServiceLocatorException e) {
			log.error(
					AgentI18nUtil
							.getMessage("service.create.connection.excepation"),
					e, method);
			return null;
		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
			return null;
		} finally {
			// Runs on every exit, including the early return for disabled caching, where conn is
			// still null and closeConnection does nothing.
			closeConnection(conn);
		}
		return null;

	}

	/**
	 * 标记多个用户信息权限被修改
	 * 
	 * @param DispatchContext dctx<br>
	 * @param Map context<br>
	 * 						List userList 人员列表 <br>
	 * 						Integer systemid 子系统ID
	 * 
	 * @return null
	 */
	public Map updateTagByUserList(DispatchContext dctx, Map context) {

		String method = module + ".updateTagByUserList";
		List userList = (List) context.get("userList");
		Integer sysID = (Integer) context.get("systemid");
		log.debug("userList=" + userList, method);
		log.debug("systemid=" + sysID, method);
		Connection conn = null;
		try {
			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return null;
			}

			conn = getConnection("java:comp/env/ResourceOne/DataSource");
			UserSysHandler userSysHandler = new UserSysHandler(conn);
			// Builds an IN list in which each UUID is quote-escaped, e.g. userList [u1, u2] gives
			// " PERSONUUID IN('u1','u2') ".
			StringBuffer sql = new StringBuffer();
			sql.append(" PERSONUUID IN(");
			// A null or empty list still yields a syntactically valid IN(' '), which matches only
			// a UUID consisting of one space.
			if (userList == null || userList.isEmpty()) {
				sql.append("'").append(" ").append("'");
			} else {
				for (int i = 0; i < userList.size(); i++) {
					if (i != 0) {
						sql.append(",");
					}
					sql.append("'").append(escapeSql((String) userList.get(i))).append(
							"'");
				}
			}
			sql.append(") ");
			// The tag value "1" means modified, per the change-tag field of UserSysShortcutVO.
			userSysHandler.updateTagByCondition(sql.toString(), "1");
		} catch (ServiceLocatorException e) {
			log.error(
					AgentI18nUtil
							.getMessage("service.create.connection.excepation"),
					e, method);
			return null;
		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
			return null;
		} finally {
			closeConnection(conn);
		}
		return null;
	}

	/**
	 * 标记多个用户信息权限被修改
	 * 
	 * @param DispatchContext dctx 调度上下文<br>
	 * @param Map context 上下文<br>
	 * 						String condition 修改条件 <br>
	 * 
	 * @return null
	 */
	public Map updateTagByCondition(DispatchContext dctx, Map context) {

		String method = module + ".updateTagByCondition";
		String condition = (String) context.get("condition");
		log.debug("condition=" + condition, method);
		Connection conn = null;
		try {

			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return null;
			}

			conn = getConnection("java:comp/env/ResourceOne/DataSource");

			UserSysHandler userSysHandler = new UserSysHandler(conn);

			// The caller's condition string goes to updateTagByCondition unchanged, in the same
			// slot where the other methods pass their built " PERSONUUID IN(...)" fragments.
			userSysHandler.updateTagByCondition(condition, "1");

		} catch (ServiceLocatorException e) {
			log.error(
					AgentI18nUtil
							.getMessage("service.create.connection.excepation"),
					e, method);
			return null;
		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
			return null;
		} finally {
			closeConnection(conn);
		}
		return null;
	}

	/**
	 * 标记拥有指定角色成员的信息权限被修改
	 * 
	 * @param DispatchContext dctx 调度上下文<br>
	 * @param Map context 上下文<br>
	 * 						List sysList 应用系统<br>
	 * 						String roleName 角色名称 <br>
	 * 
	 * @return null
	 */
	public Map updateTagByApprole(DispatchContext dctx, Map context) {

		String method = module + ".updateTagByApprole";
		List sysList = (List) context.get("sysList");
		String roleName = (String) context.get("roleName");
		log.debug("sysList=" + sysList.toString(), method);
		log.debug("roleName=" + roleName, method);
		UserSysHandler userSysHandler; // 人员交易处理对象

		SubSystemAppVO sysAppVO;

		Iterator iter;

		Connection conn = null;

		try {

			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return null;
			}

			conn = getConnection("java:comp/env/ResourceOne/DataSource");

			userSysHandler = new UserSysHandler(conn);

			// Each element is cast to SubSystemAppVO, and the role name is matched separately in
			// each subsystem's own tables.
			iter = sysList.iterator();

			while (iter.hasNext()) {
				sysAppVO = (SubSystemAppVO) iter.next();
				changeTagByRoleName(roleName, sysAppVO.getSysid(),
						userSysHandler);

			}

		} catch (ServiceLocatorException e) {
			log.error(
					AgentI18nUtil
							.getMessage("service.create.connection.excepation"),
					e, method);
			return null;
		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
			return null;
		} finally {
			closeConnection(conn);
		}

		return null;

	}

	/**
	 * 标记拥有指定角色成员的信息权限被修改
	 * 
	 * @param DispatchContext dctx 调度上下文<br>
	 * @param Map context 上下文<br>
	 * 						Integer sysID 应用系统<br>
	 * 						Integer roleID 角色ID <br>
	 * 
	 * @return null
	 */
	public Map updateTagByrole(DispatchContext dctx, Map context) {

		String method = module + ".updateTagByrole";
		Integer sysID = (Integer) context.get("sysID");
		Integer roleID = (Integer) context.get("roleID");
		log.debug("roleID=" + roleID + "|sysID=" + sysID, method);

		Connection conn = null;

		try {
			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return null;
			}

			conn = getConnection("java:comp/env/ResourceOne/DataSource");

			UserSysHandler userSysHandler = new UserSysHandler(conn);
			// changeTagByRoleID repeats the cache check and catches its own exceptions, so a
			// failed update there is logged inside it and does not reach this method's catch
			// blocks.
			changeTagByRoleID(roleID, sysID, userSysHandler);

		} catch (ServiceLocatorException e) {
			log.error(
					AgentI18nUtil
							.getMessage("service.create.connection.excepation"),
					e, method);
			return null;
		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
			return null;
		} finally {
			closeConnection(conn);
		}
		return null;
	}

	/**
	 * 标记职责发生变化
	 * 
	 * @param roleID 子系统中的角色ID
	 * 
	 * @param sysID 子系统标识
	 * 
	 * @param userSysHandler 交易对象
	 * 
	 * @throws SQLException
	 * 
	 */
	public void changeTagByRoleID(Integer roleID, Integer sysID,
			UserSysHandler userSysHandler) throws SQLException {

		String method = module + ".changeTagByRoleID";
		try {

			// The check is repeated here because this public method can also be called directly
			// with a caller-supplied handler.
			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return;
			}

			// For example, roleID 5 gives " PERSONUUID IN(SELECT RSCUT.PERSONUUID FROM <table>
			// RSCUT WHERE RSCUT.ROLEID = 5)", where the table name comes from TableUtil for
			// RO_RIGHTSHORTCUT and sysID.
			String shortChutTable = TableUtil.getTableName(
					"RO_RIGHTSHORTCUT", sysID);
			StringBuffer condition = new StringBuffer();
			condition.append(" PERSONUUID IN(SELECT RSCUT.PERSONUUID FROM ")
					.append(shortChutTable);
			condition.append(" RSCUT WHERE RSCUT.ROLEID = ").append(roleID)
					.append(")");
			userSysHandler.updateTagByCondition(condition.toString(), "1");
		} catch (Exception e) {
			// Every exception is logged and swallowed here, so the declared SQLException never
			// leaves this method.
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
		}

	}

	/**
	 * 标记职责发生变化
	 * 
	 * @param roleName 子系统中的角色名称
	 * @param sysID 子系统标识
	 * @param userSysHandler 交易对象
	 * @throws SQLException
	 */
	public void changeTagByRoleName(String roleName, Integer sysID,
			UserSysHandler userSysHandler) throws SQLException {

		String method = module + ".changeTagByRoleName";

		try {
			if (!SysConfigManager.getInstance().getLogInOutConfig()
					.getLoginOptionConfig().isSystemCacheEnable()) {
				return;
			}

			// Joins the per-subsystem shortcut and role tables and matches on the role's CNNAME;
			// for example, role name a'b ends the condition with ROLE.CNNAME = 'a''b').
			String roleTable = TableUtil.getTableName("RO_ROLE", sysID);
			String shortChutTable = TableUtil.getTableName(
					"RO_RIGHTSHORTCUT", sysID);
			StringBuffer condition = new StringBuffer();
			condition.append(" PERSONUUID IN(SELECT RSCUT.PERSONUUID FROM ")
					.append(shortChutTable);
			condition.append(" RSCUT, ").append(roleTable).append(
					" ROLE WHERE ROLE.ROLEID = RSCUT.ROLEID AND ROLE.CNNAME = '");
			condition.append(escapeSql(roleName)).append("')");
			userSysHandler.updateTagByCondition(condition.toString(), "1");
		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("service.del.cache.excepation"),
					e, method);
		}

	}

	/**
	 * Unlike the other paths, which pass the literal "1", this one sets the tag through
	 * AssistantConstant.TAG_CHANGE on a VO for one person and subsystem.
	 */
	private void changeTagByUserSys(String personuuid, Integer systemid,
			UserSysHandler userSysHandler) throws SQLException {
		UserSysShortcutVO userSysShortcutVO = new UserSysShortcutVO();
		userSysShortcutVO.setChangetag(AssistantConstant.TAG_CHANGE);
		userSysShortcutVO.setPersonuuid(personuuid);
		userSysShortcutVO.setSysid(systemid);
		userSysHandler.updateTag(userSysShortcutVO);
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside one SQL string literal, e.g. a'b
		// becomes a''b; null stays null.
		return value == null ? null : value.replaceAll("'", "''");
	}
}
