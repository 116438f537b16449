/*
 * Implements RightManager's queries and updates for roles, role assignments, resource grants and
 * application access against the framework's relational tables. Each public method validates its
 * arguments first, takes a connection from the current Context and turns DAO, entity and SQL
 * failures into RightException. Connections go back through closeConnection, which closes them
 * only in auto-close mode. Writes switch autocommit off, collect each DAO's executed SQL, pass
 * that list to DBRightManagerHandler for the role's system, then commit and write an audit record;
 * failures roll back and mostly audit a failure. Application access pairs an account-type-specific
 * system query with hasRightInSys's module query.
 */
package com.bralalio.resourceone.sdkimpl.right;

import com.bralalio.j2ee.audit.Audit;
import com.bralalio.j2ee.audit.AuditFactory;
import com.bralalio.j2ee.audit.core.Parameters;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.dao.dialect.DBDialect;
import com.bralalio.j2ee.dao.id.Configuration;
import com.bralalio.j2ee.dao.id.IdentifierGenerator;
import com.bralalio.j2ee.dao.id.IdentifierGeneratorFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.LoginOptionConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.component.GlobalVariable;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.right.AppRole;
import com.bralalio.resourceone.sdk.right.Module;
import com.bralalio.resourceone.sdk.right.ModuleResource;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.resourceone.sdk.right.RightManager;
import com.bralalio.resourceone.sdk.right.Role;
import com.bralalio.resourceone.sdkimpl.framework.EntityDBException;
import com.bralalio.resourceone.sdkimpl.framework.FrameUtil;
import com.bralalio.resourceone.sdkimpl.util.AgentUtil;
import com.bralalio.ro.framework.application.module.constant.ModuleConstants;
import com.bralalio.ro.framework.application.module.dao.SDKModuleSearchDAO;
import com.bralalio.ro.framework.application.resact.dao.SdkResactDAO;
import com.bralalio.ro.framework.application.resact.model.ResactVO;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.application.resource.dao.RoModuleresDAO;
import com.bralalio.ro.framework.application.resource.dao.SdkModuleResSearchDAO;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.application.role.dao.ApproleDAO;
import com.bralalio.ro.framework.application.role.model.ApproleVO;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.org.person.dao.SdkPersonSearchDAO;
import com.bralalio.ro.framework.org.person.model.SdkPersonSearchVO;
import com.bralalio.ro.framework.right.dao.RoPersonroleDAO;
import com.bralalio.ro.framework.right.dao.RoRightshortcutDAO;
import com.bralalio.ro.framework.right.dao.SdkRightshortcutDAO;
import com.bralalio.ro.framework.right.model.RoPersonroleVO;
import com.bralalio.ro.framework.role.dao.RoRoleDAO;
import com.bralalio.ro.framework.role.dao.RoRolerightDAO;
import com.bralalio.ro.framework.role.model.RoParentRoleVO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.Constants;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: DBRightManager</p>
 * <p>Description: 提供实现对权限的查询</p>
 */
public class DBRightManager extends RightManager {
	/**
	 * Shared audit sink for every instance. auditRecord creates it on first use and reuses it
	 * afterwards.
	 */
	private static Audit audit = null;

	/**
	 * The log to which all logging calls will be made
	 */
	private static final Log logger = LogFactory.getFactory().getInstance(DBRightManager.class);

	/**
	 * A String that will be used in log messages that identifies the module
	 * being logged
	 */
	private String module = "DBRightManager";

	public DBRightManager() {
	}

	/**
	 * 判断在当前系统和当前用户信息下是否具有对资源的访问权
	 * @param url String
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasRight(String url) throws RightException {
		String method = module + ".hasRight";
		boolean hasright = false;
		try {
			// The Context supplies the logged-in person. Without one the check cannot be scoped to
			// anybody, so it fails with EC_ILLEGAL_ARGUMENT rather than returning false.
			Context ctx = Context.getInstance();
			if (ctx.getCurrentPersonUuid() == null) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), method);
				throw new RightException(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), RightException.EC_ILLEGAL_ARGUMENT);
			}
			// Delegates with the current person and current subsystem. The result is exactly what
			// the three-argument form returns for those two values and the URL.
			hasright = this.hasRight(ctx.getCurrentPersonUuid(), ctx.getCurrentSubsystemId(), url);
		} catch (EntityException e) {
			// Context lookup failures are rethrown as EC_ERROR, keeping the original message.
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}
		return hasright;
	}
	
	
	/**
	 * 判断在指定系统和指定用户信息下是否具有对资源的访问权
	 * @param personuuid String
	 * @param sysid Integer
	 * @param url String
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasRight(String personuuid, Integer sysid, String url) throws RightException {
		String method = module + ".hasRight(String,Integer,String)";
		logger.debug("personuuid=" + personuuid, method);
		logger.debug("sysid=" + sysid, method);
		logger.debug("url=" + url, method);
		// All three values are required. Any null skips the query entirely and throws
		// EC_ILLEGAL_ARGUMENT after logging.
		if (personuuid != null && sysid != null && url != null) {
			boolean hasright = false;
			Connection conn = null;
			try {
				Context ctx = Context.getInstance();
				conn = ctx.getDbConnection();
				// The search DAO is filtered by person, system and resource URL. Its query text is
				// built inside SdkModuleResSearchDAO, so this method only decides from the row
				// count.
				SdkModuleResSearchDAO rightDAO = new SdkModuleResSearchDAO();
				rightDAO.setConnection(conn);
				DAOFactory factory = new DAOFactory(conn);
				rightDAO.setPersonuuid(personuuid);
				rightDAO.setSysid(sysid);
				rightDAO.setResurl(url);
				factory.setDAO(rightDAO);
				List rlist = factory.find();
				// Any matching row grants access. A null or empty list leaves the result false.
				if (rlist != null && rlist.size() > 0) {
					hasright = true;
				}
			} catch (DAOException e) {
				Object[] args = { "select" };
				logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
				// DAO failures are rethrown as RightException but carry EntityException.EC_DAO as
				// their code.
				throw new RightException(e.getMessage(), EntityException.EC_DAO);
			} catch (EntityException e) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			} finally {
				// Runs on success and on every thrown path. The connection is only really closed
				// when Context.isAutoClose() is true; otherwise it stays with the Context.
				closeConnection(conn);
			}
			return hasright;
		} else {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
	}


	/**
	 * 判断在当前系统和当前用户信息下是否对某个资源具有指定的操作
	 * @param url String 资源链接地址
	 * @param action String 资源操作代码
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasActRight(String url, String action) throws RightException {
		String method = module + ".hasActRight(String url, String action)";
		logger.debug("url=" + url, method);
		logger.debug("action=" + action, method);
		// Both url and action must be non-null. The person is not a parameter here but comes from
		// the Context at call time.
		if (url != null && action != null) {
			boolean hasright = false;
			Connection conn = null;
			try {
				Context ctx = Context.getInstance();
				if (ctx.getCurrentPersonUuid() == null) {
					logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), method);
					throw new RightException(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), RightException.EC_ILLEGAL_ARGUMENT);
				}
				conn = ctx.getDbConnection();
				// SdkResactDAO matches resource actions by person, current subsystem, action code
				// and action URL. One returned row is enough for a true result.
				SdkResactDAO rightDAO = new SdkResactDAO();
				rightDAO.setConnection(conn);
				DAOFactory factory = new DAOFactory(conn);
				// Person and subsystem are read from the Context again at this point. A null
				// subsystem id is handed to the DAO unchanged.
				rightDAO.setPersonUuid(ctx.getCurrentPersonUuid());
				rightDAO.setSysid(ctx.getCurrentSubsystemId());
				rightDAO.setActcode(action);
				rightDAO.setActurl(url);
				factory.setDAO(rightDAO);
				List rlist = factory.find();
				if (rlist != null && rlist.size() > 0) {
					hasright = true;
				}
			} catch (DAOException e) {
				Object[] args = { "select" };
				logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
				throw new RightException(e.getMessage(), EntityException.EC_DAO);
			} catch (EntityException e) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			} finally {
				closeConnection(conn);
			}
			return hasright;
		} else {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
	}


	/**
	 * 判断在当前系统和当前用户信息下是否对某个资源具有指定的操作
	 * @param rescode String 资源代码
	 * @param actcode String 资源操作代码
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasActRightByCode(String rescode, String actcode) throws RightException {
		String method = module + ".hasActRightByCode(String rescode, String actcode)";
		logger.debug("url=" + rescode, method);
		logger.debug("action=" + actcode, method);
		// Same check as hasActRight, except the resource is identified by its code rather than by
		// its URL.
		if (rescode != null && actcode != null) {
			boolean hasright = false;
			Connection conn = null;
			try {
				Context ctx = Context.getInstance();
				if (ctx.getCurrentPersonUuid() == null) {
					logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), method);
					throw new RightException(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), RightException.EC_ILLEGAL_ARGUMENT);
				}
				conn = ctx.getDbConnection();
				SdkResactDAO rightDAO = new SdkResactDAO();
				rightDAO.setConnection(conn);
				DAOFactory factory = new DAOFactory(conn);
				rightDAO.setPersonUuid(ctx.getCurrentPersonUuid());
				rightDAO.setSysid(ctx.getCurrentSubsystemId());
				rightDAO.setRescode(rescode);
				rightDAO.setActcode(actcode);
				factory.setDAO(rightDAO);
				List rlist = factory.find();
				if (rlist != null && rlist.size() > 0) {
					hasright = true;
				}
			} catch (DAOException e) {
				Object[] args = { "select" };
				logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
				throw new RightException(e.getMessage(), EntityException.EC_DAO);
			} catch (EntityException e) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			} finally {
				closeConnection(conn);
			}
			return hasright;
		} else {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
	}

	/**
	 * 根据资源code查找该资源关联的actcode列表
	 * @param rescode String
	 * @return List
	 */
	public List getActRightsByResource(String rescode) throws RightException {
		String method = module + ".getActRightsByResource(String rescode)";
		logger.debug("url=" + rescode, method);
		if (rescode == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		// Filled from the query rows and returned as is. It stays empty, never null, when the
		// person has no actions on the resource.
		List hasActRights = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			if (ctx.getCurrentPersonUuid() == null) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), method);
				throw new RightException(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), RightException.EC_ILLEGAL_ARGUMENT);
			}
			conn = ctx.getDbConnection();
			SdkResactDAO rightDAO = new SdkResactDAO();
			rightDAO.setConnection(conn);
			DAOFactory factory = new DAOFactory(conn);
			rightDAO.setPersonUuid(ctx.getCurrentPersonUuid());
			rightDAO.setSysid(ctx.getCurrentSubsystemId());
			rightDAO.setRescode(rescode);
			factory.setDAO(rightDAO);
			// Passing a ResactVO makes the factory return typed rows, so each row can be cast and
			// its action code read. The order, and any repeated codes, follow the DAO's result.
			List rlist = factory.find(new ResactVO());
			if (rlist != null && rlist.size() > 0) {
				for (int i = 0; i < rlist.size(); i++) {
					hasActRights.add(((ResactVO)rlist.get(i)).getActcode());
				}
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return hasActRights;
	}

	/**
	 * 根据Context中的人员信息查找某个资源链接的actcode列表
	 * @param url String
	 * @throws RightException
	 * @return List
	 */
	public List getActRights(String url) throws RightException {
		String method = module + ".getActRights(String rescode)";
		logger.debug("url=" + url, method);
		if (url == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		List hasActRights = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			if (ctx.getCurrentPersonUuid() == null) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), method);
				throw new RightException(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), RightException.EC_ILLEGAL_ARGUMENT);
			}
			conn = ctx.getDbConnection();
			SdkResactDAO rightDAO = new SdkResactDAO();
			rightDAO.setConnection(conn);
			DAOFactory factory = new DAOFactory(conn);
			rightDAO.setPersonUuid(ctx.getCurrentPersonUuid());
			rightDAO.setSysid(ctx.getCurrentSubsystemId());
			// Filters by resource URL through setResUrl, where getActRightsByResource filters by
			// resource code. Everything else matches that method.
			rightDAO.setResUrl(url);
			factory.setDAO(rightDAO);
			List rlist = factory.find(new ResactVO());
			if (rlist != null && rlist.size() > 0) {
				for (int i = 0; i < rlist.size(); i++) {
					hasActRights.add(((ResactVO)rlist.get(i)).getActcode());
				}
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return hasActRights;
	}

	/**
	 * 判断当前用户对某个资源是否具有某个操作权限
	 * @param resuuid String
	 * @param rightCode String
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasRight(String resuuid, String rightCode) throws RightException {
		String method = module + ".hasRight(String,String)";
		logger.debug("resuuid=" + resuuid, method);
		logger.debug("rightCode=" + rightCode, method);
		if (resuuid != null && rightCode != null) {
			boolean hasright = false;
			Connection conn = null;
			try {
				Context ctx = Context.getInstance();
				if (ctx.getCurrentPersonUuid() == null) {
					logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), method);
					throw new RightException(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.noUser"), RightException.EC_ILLEGAL_ARGUMENT);
				}
				conn = ctx.getDbConnection();
				SdkResactDAO rightDAO = new SdkResactDAO();
				rightDAO.setConnection(conn);
				DAOFactory factory = new DAOFactory(conn);
				rightDAO.setPersonUuid(ctx.getCurrentPersonUuid());
				rightDAO.setSysid(ctx.getCurrentSubsystemId());
				// Here the resource is identified by its uuid, and rightCode is matched as the
				// action code on the person's resource actions.
				rightDAO.setResuuid(resuuid);
				rightDAO.setActcode(rightCode);
				factory.setDAO(rightDAO);
				List rlist = factory.find();
				if (rlist != null && rlist.size() > 0) {
					hasright = true;
				}
			} catch (DAOException e) {
				Object[] args = { "select" };
				logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
				throw new RightException(e.getMessage(), EntityException.EC_DAO);
			} catch (EntityException e) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			} finally {
				closeConnection(conn);
			}
			return hasright;
		} else {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
	}

	/**
	 * 获得某个系统的角色列表
	 */
	public List getSysRoles(Integer SystemId) throws RightException {
		String method = module + ".getSysRoles()";
		logger.debug("SystemId=" + SystemId, method);
		if (SystemId == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		List rlist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			// Roles live in a per-system table whose name TableUtil resolves from RO_ROLE and the
			// system id. The same DAO code therefore serves every system.
			String tblRole = TableUtil.getTableName("RO_ROLE", SystemId, conn);
			RoRoleDAO roleDAO = new RoRoleDAO();
			DAOFactory factory = new DAOFactory(conn);
			roleDAO.setTableName(tblRole);
			roleDAO.setSysid(SystemId);
			factory.setDAO(roleDAO);
			List rolelist = factory.find(new RoRoleVO());
			Iterator roleIt = rolelist.iterator();
			while (roleIt.hasNext()) {
				Role role = new Role();
				// RoleUtil copies the VO into a fresh Role. A conversion error falls through to
				// the generic Exception handler below and is reported as EC_ERROR.
				RoleUtil.setRoleByVO(role, (RoRoleVO)roleIt.next());
				rlist.add(role);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return rlist;
	}

	/**
	 * 查询某个用户直接拥有的角色列表
	 * @param person Person
	 * @return List
	 */
	public List getRoleByPerson(Person person) throws RightException {
		String method = module + ".getRoleByPerson()";
		logger.debug("person=" + person, method);
		if (person == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		Connection conn = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		List list = new ArrayList();
		try {
			String personUUID = person.getUuid();
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			DAOFactory factory = new DAOFactory(conn);
			RoRoleDAO dao = new RoRoleDAO();
			// RO_ROLE_ALL spans every system, so roles from all subsystems are returned together.
			dao.setTableName("RO_ROLE_ALL");
			// Roles are selected through the person's RO_RIGHTSHORTCUT_ALL rows. The uuid is
			// inlined as a quoted literal, and escapeSqlLiteral doubles embedded quotes (a'b
			// becomes a''b) so the literal stays closed.
			StringBuffer sb = new StringBuffer(" ROLEID IN(SELECT ROLEID FROM RO_RIGHTSHORTCUT_ALL WHERE PERSONUUID = '").append(escapeSqlLiteral(personUUID));
			sb.append("')");
			dao.setWhereClause(sb.toString());
			logger.debug("where :" + dao.getWhereClause(), method);
			factory.setDAO(dao);
			List rolelist = factory.find(new RoRoleVO());
			Iterator roleIt = rolelist.iterator();
			while (roleIt.hasNext()) {
				// A failing conversion stops the loop, discards the roles collected so far and is
				// rethrown as EC_ERROR.
				try {
					Role role = new Role();
					RoleUtil.setRoleByVO(role, (RoRoleVO)roleIt.next());
					list.add(role);
				} catch (Exception e) {
					logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
					throw new RightException(e.getMessage(), RightException.EC_ERROR);
				}
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			// destroy closes whatever statement and result set it is given, then releases the
			// connection under the same auto-close rule as closeConnection.
			destroy(pstm, rs, conn);
		}
		return list;
	}

	/**
	 * 查询某个用户直接拥有的应用角色列表
	 * @param person Person
	 * @return List
	 */
	public List findAppRolesByPerson(Person person) throws RightException {
		String method = module + ".findAppRolesByPerson()";
		logger.debug("person=" + person, method);
		if (person == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		Connection conn = null;
		List rlist = new ArrayList();
		String personUUID = "";
		try {
			personUUID = person.getUuid();
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			// The subquery keeps role codes from RO_ROLE_ALL rows with CREATEBY '1' that the
			// person holds through RO_RIGHTSHORTCUT_ALL. Application roles are then matched on
			// those codes, not on role ids.
			StringBuffer roleSQL = new StringBuffer(" rolecode in(");
			roleSQL.append("SELECT DISTINCT ROLECODE FROM RO_ROLE_ALL WHERE CREATEBY = '").append("1").append("'");
			roleSQL.append(" AND ROLEID IN(SELECT ROLEID FROM RO_RIGHTSHORTCUT_ALL WHERE PERSONUUID = '").append(escapeSqlLiteral(personUUID)).append("'))");
			DAOFactory factory = new DAOFactory(conn);
			ApproleDAO dao = new ApproleDAO();
			dao.setWhereClause(roleSQL.toString());
			factory.setDAO(dao);
			List rolelist = factory.find(new ApproleVO());
			Iterator roleIt = rolelist.iterator();
			while (roleIt.hasNext()) {
				AppRole role = new AppRole();
				RoleUtil.setAppRoleByVO(role, (ApproleVO)roleIt.next());
				rlist.add(role);
			}
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}
		finally {
			closeConnection(conn);
		}
		return rlist;
	}

	/**
	 * 根据角色代码查找应用角色
	 * <p>searchmode: 0 以code开头, 1 包含code, 2 以code结尾, 3 等于code, 其它按以code开头处理</p>
	 * @return List
	 */
	public List findAppRolesByRoleCode(String code,int searchmode) throws RightException{
		String method = module + ".findAppRolesByRoleCode()";
		logger.debug("code=" + code, method);
		logger.debug("searchmode=" + searchmode, method);
		if (code == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		Connection conn = null;
		List rlist = new ArrayList();

		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			DAOFactory factory = new DAOFactory(conn);
			ApproleDAO dao = new ApproleDAO();
			String sqlwhere = "";
			// The code is escaped once and reused by every branch. A % or _ inside the code keeps
			// its LIKE wildcard meaning in the pattern branches.
			String codeLiteral = escapeSqlLiteral(code);
			// For code ADM the clauses are rolecode like 'ADM%' for prefix, like '%ADM%' for
			// contains, like '%ADM' for suffix and = 'ADM' for exact.
			if ( searchmode == AppRole.ROLECODE_PRIFIX ){
				sqlwhere = new StringBuffer(" rolecode like '").append(codeLiteral).append("%'").toString();
			}else if ( searchmode == AppRole.ROLECODE_MIDST ){
				sqlwhere = new StringBuffer(" rolecode like '%").append(codeLiteral).append("%'").toString();
			}else if ( searchmode == AppRole.ROLECODE_SUFFIX ){
				sqlwhere = new StringBuffer(" rolecode like '%").append(codeLiteral).append("'").toString();
			}else if ( searchmode == AppRole.ROLECODE_PRECISION ){
				sqlwhere = new StringBuffer(" rolecode = '").append(codeLiteral).append("'").toString();
			}else{
				sqlwhere = new StringBuffer(" rolecode like '").append(codeLiteral).append("%'").toString();
			}
			dao.setWhereClause(sqlwhere);
			factory.setDAO(dao);
			List rolelist = factory.find(new ApproleVO());
			Iterator roleIt = rolelist.iterator();
			while (roleIt.hasNext()) {
				try {
					AppRole role = new AppRole();
					RoleUtil.setAppRoleByVO(role, (ApproleVO)roleIt.next());
					rlist.add(role);
				} catch (Exception e) {
					// A conversion failure is rethrown straight away with EC_ERROR, without the
					// log line the outer handlers write.
					throw new RightException(e.getMessage(), RightException.EC_ERROR);
				}
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return rlist;
	}

	/**
	 * 判断是否具有某个应用角色定义的角色
	 * @param person Person
	 * @param approle AppRole
	 * @return boolean
	 * @throws RightException
	 */
	public boolean hasRoleRight(Person person, AppRole approle, Integer sysId) throws RightException {
		String method = module + ".hasRoleRight()";
		logger.debug("person=" + person, method);
		logger.debug("approle=" + approle, method);
		logger.debug("sysId=" + sysId, method);
		if (sysId == null || approle == null || person == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		Connection conn = null;
		boolean hasright = false;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			DAOFactory factory = new DAOFactory(conn);
			// SEARCH_APPROLE mode looks in the system's own shortcut table for a row linking the
			// person to a role carrying the application role's code.
			SdkRightshortcutDAO rdao = new SdkRightshortcutDAO();
			rdao.setConnection(conn);
			rdao.setSearchMode(SdkRightshortcutDAO.SEARCH_APPROLE);
			rdao.setPersonuuid(person.getUuid());
			rdao.setRolecode(approle.getRolecode());
			rdao.setSysid(sysId);
			rdao.setTableName(TableUtil.getTableName("RO_RIGHTSHORTCUT", sysId, conn));
			factory.setDAO(rdao);
			List rlist = factory.find();
			// Only the size of the result is checked; the rows themselves are ignored.
			if (rlist.size() > 0) {
				hasright = true;
			} else {
				hasright = false;
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return hasright;
	}

	/**
	 * 查找拥有某个应用角色的用户
	 * @param approle AppRole
	 * @return List[Person]
	 * @throws RightException
	 */
	public List findPrivilegedPersons(AppRole approle) throws RightException {
		String method = module + ".findPrivilegedPersons(AppRole)";
		logger.debug("approle=" + approle, method);
		if (approle == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		// An empty role code is rejected the same way as a null one, before any connection is
		// taken.
		if (approle.getRolecode() == null || approle.getRolecode().equals("")) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.approle.rolecode.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.approle.rolecode.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		List plist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			DAOFactory factory = new DAOFactory(conn);
			SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
			personDAO.setConnection(conn);
			// FIND_APPROLE_ALL searches holders of the code in every system. The two-argument
			// overload narrows the search to one system.
			personDAO.setSearchway(SdkPersonSearchDAO.FIND_APPROLE_ALL);
			personDAO.setRolecode(approle.getRolecode());
			factory.setDAO(personDAO);
			List personList = factory.find(new SdkPersonSearchVO());
			Iterator personIt = personList.iterator();
			while (personIt.hasNext()) {
				Person tmpPerson = new Person();
				FrameUtil.setPersonByVO(tmpPerson, (SdkPersonSearchVO)personIt.next());
				// Extended attributes are loaded per person with a separate query on the same
				// connection, so the number of queries grows with the number of holders.
				tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1, tmpPerson.getUuid(), conn));
				plist.add(tmpPerson);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityDBException e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			// This handler comes before the EntityException one, so a VO-to-person conversion
			// failure is reported as EC_ILLEGAL_ARGUMENT rather than EC_ERROR.
			throw new RightException(e.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return plist;
	}

	/**
	 * 查找拥有某个应用角色的用户
	 * @param approle AppRole
	 * @param systemID Integer
	 * @return List[Person]
	 * @throws RightException
	 */
	public List findPrivilegedPersons(AppRole approle, Integer systemID) throws RightException {
		String method = module + ".findPrivilegedPersons(AppRole,Integer)";
		logger.debug("approle=" + approle, method);
		logger.debug("systemID=" + systemID, method);
		if (approle == null || systemID == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (approle.getRolecode() == null || approle.getRolecode().equals("")) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.approle.rolecode.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.approle.rolecode.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		List plist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
			DAOFactory factory = new DAOFactory(conn);
			// FIND_SYSROLE restricts the search to one system, matching on role code and system
			// id.
			personDAO.setSearchway(SdkPersonSearchDAO.FIND_SYSROLE);
			personDAO.setRolecode(approle.getRolecode());
			personDAO.setSystemId(systemID);
			factory.setDAO(personDAO);
			List personList = factory.find(new SdkPersonSearchVO());
			Iterator personIt = personList.iterator();
			while (personIt.hasNext()) {
				Person tmpPerson = new Person();
				FrameUtil.setPersonByVO(tmpPerson, (SdkPersonSearchVO)personIt.next());
				tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1, tmpPerson.getUuid(), conn));
				plist.add(tmpPerson);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityDBException e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return plist;
	}

	/**
	 * 为用户分配某个角色
	 * @param role Role 角色
	 * @param person Person 用户
	 * @throws RightException
	 */
	public void assignRoleToPerson(Role role, Person person) throws RightException {
		String method = module + ".assignRoleToPerson()";
		logger.debug("role=" + role, method);
		logger.debug("person=" + person, method);
		if (role == null || person == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		Connection conn = null;
		Object[] auditargs = null;
		List sqls = new ArrayList();
		UserInfo userInfo = null;
		try {
			// The audit text names the person and the role code. When the caller supplied only an
			// id, the id is recorded in place of the code.
			auditargs = new Object[] { person.getUuid(), role.getRolecode() };
			if (auditargs[1] == null) {
				auditargs[1] = role.getRoleid();
			}
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			userInfo = ctx.getCurrentLoginInfo();
			// Autocommit goes off before any lookup so that the link row and the shortcut row are
			// committed or rolled back together.
			conn.setAutoCommit(false);
			// A role without a system takes the current subsystem. The caller's Role object is
			// changed in place and keeps that value afterwards.
			if (role.getSysid() == null) {
				if (ctx.getCurrentSubsystemId() == null) {
					logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
					throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
				} else {
					role.setSysid(ctx.getCurrentSubsystemId());
				}
			}
			// When only the code is known, the first matching row of the system's role table
			// supplies the id. Reading it into an RoPersonroleVO is enough because only getRoleid
			// is used.
			if (role.getRoleid() == null && role.getRolecode() != null) {
				RoRoleDAO roledao = new RoRoleDAO();
				roledao.setConnection(conn);
				roledao.setSysid(role.getSysid());
				roledao.setRolecode(role.getRolecode());
				roledao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
				RoPersonroleVO rpvo = (RoPersonroleVO)roledao.getFirstLine(new RoPersonroleVO());
				if (rpvo == null || rpvo.getRoleid() == null) {
					logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), method);
					throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), RightException.EC_ERROR);
				} else {
					role.setRoleid(rpvo.getRoleid());
				}
			}
			DAOFactory factory = new DAOFactory(conn);
			RoPersonroleDAO role2personDAO = new RoPersonroleDAO();
			role2personDAO.setPersonuuid(person.getUuid());
			role2personDAO.setRoleid(role.getRoleid());
			role2personDAO.setTableName(TableUtil.getTableName("RO_PERSONROLE", role.getSysid(), conn));
			role2personDAO.setSysid(role.getSysid());
			factory.setDAO(role2personDAO);
			List list = factory.find(new RoPersonroleVO());
			// An existing person-role link makes the call a no-op. Nothing is written, committed
			// or audited, and no error is raised.
			if (list == null || list.isEmpty()) {
				role2personDAO.setCreatetime(new Timestamp(System.currentTimeMillis()));
				role2personDAO.create();
				// Each DAO's executed SQL is collected in order. The list goes to
				// DBRightManagerHandler.executeSql on the same connection before the commit, so
				// that work joins the transaction.
				sqls.add(role2personDAO.getExecutedSQL());
				RoRightshortcutDAO rdao = new RoRightshortcutDAO();
				rdao.setConnection(conn);
				rdao.setPersonuuid(person.getUuid());
				rdao.setRoleid(role.getRoleid());
				// The shortcut tables are what getRoleByPerson, getSysRolesByPerson and
				// getResSqlHasRight read, so this row is written alongside RO_PERSONROLE. It is
				// marked as not stopped, with isfromgroup '1'.
				rdao.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
				rdao.setIsfromgroup("1");
				// RSCID comes from getIdByIndex, which asks the configured identifier generator
				// for the next value of RO_RIGHTSHORTCUT.RSCID.
				rdao.setRscid(new Integer(getIdByIndex("RO_RIGHTSHORTCUT", "RSCID", conn)));
				rdao.setTableName(TableUtil.getTableName("RO_RIGHTSHORTCUT", role.getSysid(), conn));
				rdao.setSysid(role.getSysid());
				rdao.create();
				sqls.add(rdao.getExecutedSQL());
				DBRightManagerHandler dbh = new DBRightManagerHandler();
				dbh.setSystemId(role.getSysid());
				dbh.executeSql(sqls, conn);
				conn.commit();
				// Autocommit is restored only on this success path.
				conn.setAutoCommit(true);
				logger.debug(AgentI18nUtil.getMessage("sdk.right.person.assignrole.success", auditargs), method);
				auditRecord("sdk.right.person.assignrole.success", auditargs, true, userInfo, "assignRoleToPerson");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Object[] args = { "select & insert" };
			// conn is still null when the failure came before a connection was obtained, and the
			// rollback is skipped then.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), e, method);
				}
			}
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			auditRecord("sdk.right.person.assignrole.failure", auditargs, false, userInfo, "assignRoleToPerson");
			throw new RightException(ex.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} finally {
			auditargs = null;
			closeConnection(conn);
		}
	}

	/**
	 * 从用户中删除某个角色
	 * @param role Role 角色
	 * @param person Person 用户
	 * @throws RightException
	 */
	public void removeRoleFromPerson(Role role, Person person) throws RightException {
		String method = module + ".removeRoleFromPerson()";
		logger.debug("role=" + role, method);
		logger.debug("person=" + person, method);
		if (role == null || person == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}

		// Unlike assignRoleToPerson, this method does not take the system id from the Context. The
		// caller must set it.
		if (role.getSysid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
		}
		Connection conn = null;
		Object[] auditargs = null;
		List sqls = new ArrayList();
		UserInfo userInfo = null;
		try {
			auditargs = new Object[] { person.getUuid(), role.getRolecode() };
			Context ctx = Context.getInstance();
			userInfo = ctx.getCurrentLoginInfo();
			conn = ctx.getDbConnection();
			RoRoleDAO roledao = new RoRoleDAO();
			roledao.setConnection(conn);
			roledao.setSysid(role.getSysid());
			// Code and id are both applied when present, so the role row found must match both.
			if (role.getRolecode() != null) {
				roledao.setRolecode(role.getRolecode());
			}
			if (role.getRoleid() != null) {
				roledao.setRoleid(role.getRoleid());
			}
			roledao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
			RoPersonroleVO rpvo = (RoPersonroleVO)roledao.getFirstLine(new RoPersonroleVO());
			// If no role row matches, the method returns without touching any link and without
			// writing an audit record.
			if (rpvo != null && rpvo.getRoleid() != null) {
				DAOFactory factory = new DAOFactory(conn);
				RoPersonroleDAO role2personDAO = new RoPersonroleDAO();
				role2personDAO.setPersonuuid(person.getUuid());
				role2personDAO.setRoleid(rpvo.getRoleid());
				role2personDAO.setTableName(TableUtil.getTableName("RO_PERSONROLE", role.getSysid(), conn));
				factory.setDAO(role2personDAO);
				List list = factory.find(new RoPersonroleVO());
				// Links are deleted only when at least one exists. Autocommit is switched off just
				// before the first delete.
				if (list != null && !list.isEmpty()) {
					conn.setAutoCommit(false);

					// batchDelete removes every RO_PERSONROLE row matching the person and role id
					// set on the DAO.
					factory.batchDelete();
					sqls.add(role2personDAO.getExecutedSQL());
					RoRightshortcutDAO rdao = new RoRightshortcutDAO();
					rdao.setPersonuuid(person.getUuid());
					rdao.setRoleid(rpvo.getRoleid());
					rdao.setIsfromgroup("1");
					rdao.setTableName(TableUtil.getTableName("RO_RIGHTSHORTCUT", role.getSysid(), conn));
					// The same factory is pointed at the shortcut DAO. Only shortcut rows with
					// isfromgroup '1' for this person and role are removed, which are the rows
					// assignRoleToPerson writes.
					factory.setDAO(rdao);
					factory.batchDelete();
					sqls.add(rdao.getExecutedSQL());
					DBRightManagerHandler dbh = new DBRightManagerHandler();
					dbh.setSystemId(role.getSysid());
					dbh.executeSql(sqls, conn);
					conn.commit();
					conn.setAutoCommit(true);
					logger.debug(AgentI18nUtil.getMessage("sdk.right.person.unassignrole.success", auditargs), method);
					auditRecord("sdk.right.person.unassignrole.success", auditargs, true, userInfo, "removeRoleFromPerson");
				}
			}
		} catch (Exception ex) {
			try {
				conn.rollback();
			} catch (SQLException e) {
				logger.error(ex, method);
			}
			Object[] args = { "select & delete" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			args = null;
			auditRecord("sdk.right.person.unassignrole.failure", auditargs, false, userInfo, "removeRoleFromPerson");

			throw new RightException(ex.getMessage(), EntityException.EC_DAO);
		} finally {
			auditargs = null;
			closeConnection(conn);
		}
	}

	/**
	 * 根据应用角色uuid或角色代码确定唯一的应用角色
	 * @param approle AppRole
	 * @return AppRole
	 * @throws RightException
	 */
	public AppRole findAppRoleByKey(AppRole approle) throws RightException {
		String method = module + ".findAppRoleByKey()";
		logger.debug("approle=" + approle, method);
		if (approle == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		Connection conn = null;
		AppRole role = new AppRole();
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			ApproleDAO dao = new ApproleDAO();
			dao.setConnection(conn);
			// The uuid takes precedence over the role code. When both are empty, no filter is set
			// on the DAO before getFirstLine.
			if (approle.getApproleuuid() != null && !approle.getApproleuuid().equals("")) {
				dao.setApproleuuid(approle.getApproleuuid());
			} else if (approle.getRolecode() != null && !approle.getRolecode().equals("")) {
				dao.setRolecode(approle.getRolecode());
			}
			// Only the first row is used, so a code shared by several application roles yields
			// whichever row the DAO returns first.
			ApproleVO approlevo = (ApproleVO)dao.getFirstLine(new ApproleVO());
			try {
				RoleUtil.setAppRoleByVO(role, approlevo);
			} catch (Exception e) {
				logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return role;
	}

	/**
	 * 根据ROLEID(或ROLECODE)和SYSID确定唯一的角色
	 * @param role Role
	 * @return Role
	 * @throws RightException
	 */
	public Role findSysRoleByKey(Role role) throws RightException {
		String method = module + ".findSysRoleByKey()";
		logger.debug("role=" + role, method);

		if (role == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (role.getSysid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
		}
		logger.debug("sysId= " + role.getSysid().intValue(), "");
		Connection conn = null;
		Role sysrole = new Role();
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			RoRoleDAO rdao = new RoRoleDAO();
			rdao.setConnection(conn);
			// roleid takes precedence over rolecode. The system is selected by the per-system
			// table name rather than by a sysid filter.
			if (role.getRoleid() != null) {
				logger.debug("roleId= " + role.getRoleid().intValue(), "");
				rdao.setRoleid(role.getRoleid());
			} else if (role.getRolecode() != null && !role.getRolecode().equals("")) {
				rdao.setRolecode(role.getRolecode());
			}
			rdao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
			RoRoleVO rolevo = (RoRoleVO)rdao.getFirstLine(new RoRoleVO());
			try {
				RoleUtil.setRoleByVO(sysrole, rolevo);
			} catch (Exception e) {
				logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			}
		} catch (DAOException e) {
			Object[] args = { "find" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return sysrole;
	}

	/**
	 * 为角色分配权限
	 * <p>同时为它的子角色加上该资源</p>
	 * @param res ModuleResource 权限
	 * @param role Role 角色
	 * @throws RightException
	 */
	public void assignModuleResToRole(ModuleResource res, Role role) throws RightException {
		String method =  module + ".assignModuleResToRole()";
		logger.debug("res=" + res, method);
		logger.debug("role=" + role, method);
		// Validates and normalises res and role on a separate connection. It fills resuuid from
		// the resource code, sysid from the Context and roleid from the role code, and changes
		// both objects in place.
		beforeAssignRes2Role(res, role);
		Connection conn = null;
		List sqls = new ArrayList();
		// Built after normalisation, so the audit names the resolved role id and resource uuid.
		Object[] auditargs = new Object[] { role.getRoleid(), res.getResuuid() };
		UserInfo userInfo = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			userInfo = ctx.getCurrentLoginInfo();
			RoRolerightDAO rrdao = new RoRolerightDAO();
			rrdao.setRoleid(role.getRoleid());
			rrdao.setResuuid(res.getResuuid());
			// The same table name is reused for the descendant rows below.
			String tableName = TableUtil.getTableName("RO_ROLERIGHT", role.getSysid(), conn);
			rrdao.setTableName(tableName);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(rrdao);
			List templist = factory.find();
			// A role may hold a resource only once. An existing RO_ROLERIGHT row for the pair
			// stops the call before anything is written.
			if (templist.size() >= 1) {
				Object[] args = { res.getResuuid(), role.getRoleid() };
				logger.error(AgentI18nUtil.getMessage("sdk.right.moduleres.toRole", args), method);
				throw new RightException(AgentI18nUtil.getMessage("sdk.right.moduleres.toRole", args), RightException.EC_ERROR);
			}
			// Autocommit goes off only after the duplicate check, so that read happens outside the
			// transaction.
			conn.setAutoCommit(false);
			rrdao.setConnection(conn);
			rrdao.setRightid(new Integer(getIdByIndex("RO_ROLERIGHT", "RIGHTID", conn)));
			rrdao.setSysid(role.getSysid());
			rrdao.setCreatetime(new Timestamp(System.currentTimeMillis()));
			// toproleid records the role the grant was made on. For the role's own row it equals
			// roleid.
			rrdao.setToproleid(role.getRoleid());
			rrdao.create();
			sqls.add(rrdao.getExecutedSQL());
			// getChildrenRoles returns every descendant, not just direct children, reading the
			// parent-role table on this same connection.
			List childrenRoles = getChildrenRoles(role.getRoleid(), role.getSysid(), conn);
			if (childrenRoles != null && !childrenRoles.isEmpty()) {
				// One DAO instance is reused. Each pass resets the role and takes a fresh RIGHTID
				// and timestamp before create. A role 10 with descendants 11 and 12 ends up with
				// three rows, roleid 10, 11 and 12, all with toproleid 10.
				for (int i = 0; i < childrenRoles.size(); i++) {
					rrdao.setRoleid((Integer)childrenRoles.get(i));
					rrdao.setResuuid(res.getResuuid());
					rrdao.setToproleid(role.getRoleid());
					rrdao.setTableName(tableName);
					rrdao.setRightid(new Integer(getIdByIndex("RO_ROLERIGHT", "RIGHTID", conn)));
					rrdao.setCreatetime(new Timestamp(System.currentTimeMillis()));
					rrdao.create();
					sqls.add(rrdao.getExecutedSQL());
				}
			}
			DBRightManagerHandler dbh = new DBRightManagerHandler();
			dbh.setSystemId(role.getSysid());
			dbh.executeSql(sqls, conn);
			// The commit covers the role's own row, every descendant row and whatever
			// DBRightManagerHandler ran on this connection.
			conn.commit();
			conn.setAutoCommit(true);
			logger.debug(AgentI18nUtil.getMessage("sdk.right.role.assignres.sucess", auditargs), method);
			auditRecord("sdk.right.role.assignres.sucess", auditargs, true, userInfo, "assignModuleResToRole");
		} catch (DAOException e){
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error(e1, method);
			}
			Object[] args = { "select & insert" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			args = null;
			auditRecord("sdk.right.role.assignres.failure", auditargs, false, userInfo, "assignModuleResToRole");
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		}catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error(e1, method);
			}
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		}catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			auditargs = null;
			closeConnection(conn);
		}
	}

	/**
	 * 从角色中删除某个权限
	 * @param res ModuleResource 权限
	 * @param role Role 角色
	 * @throws RightException
	 */
	public void removeModuleResFromRole(ModuleResource res, Role role) throws RightException {
		String method = module + ".removeModuleResFromRole()";
		logger.debug("res=" + res, method);
		logger.debug("role=" + role, method);
		// res and role must both be given, and resource uuid, system id and role id must all be
		// set. Nothing is looked up by code here.
		if (res != null && role != null) {
			if (res.getResuuid() == null) {
				logger.error(AgentI18nUtil.getMessage("sdk.right.moduleres.resuuid.null"), method);
				throw new RightException(AgentI18nUtil.getMessage("sdk.right.moduleres.resuuid.null"), RightException.EC_ERROR);
			}
			if (role.getSysid() == null) {
				logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
				throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
			}
			if (role.getRoleid() == null) {
				logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), method);
				throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), RightException.EC_ERROR);
			}
			Object[] auditargs = { role.getRoleid(), res.getResuuid() };
			Connection conn = null;
			List sqls = new ArrayList();
			UserInfo userInfo = null;
			try {
				Context ctx = Context.getInstance();
				userInfo = ctx.getCurrentLoginInfo();
				conn = ctx.getDbConnection();
				DAOFactory factory = new DAOFactory(conn);
				RoRolerightDAO rrdao = new RoRolerightDAO();
				conn.setAutoCommit(false);
				rrdao.setConnection(conn);
				rrdao.setRoleid(role.getRoleid());
				rrdao.setResuuid(res.getResuuid());
				rrdao.setTableName(TableUtil.getTableName("RO_ROLERIGHT", role.getSysid(), conn));
				factory.setDAO(rrdao);
				// Deletes every row for this role id and resource uuid. Rows that
				// assignModuleResToRole wrote for descendant roles carry their own role ids and
				// are not matched.
				factory.batchDelete();
				sqls.add(rrdao.getExecutedSQL());
				DBRightManagerHandler dbh = new DBRightManagerHandler();
				dbh.setSystemId(role.getSysid());
				dbh.executeSql(sqls, conn);
				conn.commit();
				conn.setAutoCommit(true);
				logger.debug(AgentI18nUtil.getMessage("sdk.right.role.unassignres.sucess", auditargs), method);
				auditRecord("sdk.right.role.unassignres.sucess", auditargs, true, userInfo, "removeModuleResFromRole");
			} catch (DAOException e) {
				Object[] args = { "select & delete" };
				logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
				try {
					conn.rollback();
				} catch (SQLException e1) {
					logger.error(e1, method);
				}
				args = null;
				auditRecord("sdk.right.role.unassignres.failure", auditargs, false, userInfo, "removeModuleResFromRole");
				throw new RightException(e.getMessage(), EntityException.EC_DAO);
			}  catch (EntityException e) {
				logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
				throw new RightException(e.getMessage(), RightException.EC_ERROR);
			}catch (SQLException e) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					logger.error(e1, method);
				}
				throw new RightException(e.getMessage(), EntityException.EC_DAO);
			}finally {
				auditargs = null;
				closeConnection(conn);
			}
		} else {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
	}

	/**
	 * 在系统中新建一个角色
	 * @param role Role 角色对象
	 * @return Integer 新建角色的ID
	 * @throws RightException
	 */
	public Integer createRole(Role role) throws RightException {
		String method = module + ".createRole()";
		logger.debug("role=" + role, method);
		if (role == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		// System id, cnname and role code are all required. The checks run in that order and stop
		// at the first missing value.
		if (role.getSysid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
		}
		if (role.getCnname() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.rolename.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.rolename.null"), RightException.EC_ERROR);
		}
		if (role.getRolecode() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.rolecode.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.rolecode.null"), RightException.EC_ERROR);
		}
		Object[] auditargs = { role.getCnname() };
		Connection conn = null;
		Integer rid = null;
		List sqls = new ArrayList();
		UserInfo userInfo = null;
		
		try {
			Context ctx = Context.getInstance();
			userInfo = ctx.getCurrentLoginInfo();
			conn = ctx.getDbConnection();
			String rolecode = role.getRolecode();
			// An empty code passes the null check above but skips the uniqueness lookup.
			if (rolecode != null && !rolecode.equals("")) {
				RoRoleDAO rdao = new RoRoleDAO();
				DAOFactory factory = new DAOFactory(conn);
				rdao.setSysid(role.getSysid());
				rdao.setRolecode(rolecode);
				rdao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
				factory.setDAO(rdao);
				List templist = factory.find();
				// Any row with the same code in the system's role table rejects the new role with
				// EC_ILLEGAL_ARGUMENT.
				if (templist.size() > 0) {
					Object[] args = { role.getSysid(), rolecode };
					logger.error(AgentI18nUtil.getMessage("sdk.right.role.exist", args), method);
					throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.exist"), RightException.EC_ILLEGAL_ARGUMENT);
				}
			}
			RoRoleDAO nrdao = new RoRoleDAO();
			conn.setAutoCommit(false);
			nrdao.setConnection(conn);
			nrdao.setCnname(role.getCnname());
			nrdao.setSysid(role.getSysid());
			nrdao.setRoledesc(role.getRoledesc());
			// New roles are written with status '0' and createby '4' whatever the caller's Role
			// holds. Sequence number and description are copied as given, nulls included.
			nrdao.setStatus("0");
			nrdao.setSequenceno(role.getSequenceno());
			nrdao.setRolecode(rolecode);
			nrdao.setCreateby("4");
			nrdao.setCreatetime(new Timestamp(System.currentTimeMillis()));
			nrdao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
			// ROLEID is drawn from the identifier generator before the insert, so the id is known
			// to the DAO and can be returned after commit.
			nrdao.setRoleid(new Integer(getIdByIndex("RO_ROLE", "ROLEID", conn)));
			nrdao.create();
			sqls.add(nrdao.getExecutedSQL());
			DBRightManagerHandler dbh = new DBRightManagerHandler();
			dbh.setSystemId(role.getSysid());
			dbh.executeSql(sqls, conn);
			conn.commit();
			conn.setAutoCommit(true);
			logger.debug(AgentI18nUtil.getMessage("sdk.right.role.create.success", auditargs), method);
			auditRecord("sdk.right.role.create.success", auditargs, true, userInfo, "createRole");
			// Read from the DAO only after a successful commit. On any exception the method throws
			// and returns nothing.
			rid = nrdao.getRoleid();
		} catch (DAOException e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error("database rollback failed", e1, method);
			}
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.create.failure", auditargs), e, method);
			auditRecord("sdk.right.role.create.failure", auditargs, false, userInfo, "createRole");
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), e, method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error("database rollback failed", e1, method);
			}
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.create.failure", auditargs), e, method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} finally {
			auditargs = null;
			closeConnection(conn);
		}
		return rid;
	}

	/**
	 * 更新某个角色
	 * <p>角色对应的ID不能为空</p>
	 * @param role Role
	 * @throws RightException
	 */
	public void updateRole(Role role) throws RightException {
		String method = module + ".updateRole()";
		logger.debug("role=" + role, method);
		if (role == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (role.getRoleid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), RightException.EC_ERROR);
		}
		Object[] auditargs = { role.getRoleid() };
		Connection conn = null;
		List sqls = new ArrayList();
		UserInfo userInfo = null;
		try {
			Context ctx = Context.getInstance();
			userInfo = ctx.getCurrentLoginInfo();
			conn = ctx.getDbConnection();
			Integer sysId = role.getSysid();
			// A missing system id defaults to the current subsystem and is written back to the
			// caller's Role.
			if (sysId == null) {
				role.setSysid(ctx.getCurrentSubsystemId());
			}
			String rolecode = role.getRolecode();
			// A non-empty code is rejected if any other role in the system already has it.
			if (rolecode != null && !rolecode.equals("")) {
				RoRoleDAO rdao = new RoRoleDAO();
				DAOFactory factory = new DAOFactory(conn);
				rdao.setSysid(role.getSysid());
				rdao.setRolecode(rolecode);
				rdao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
				factory.setDAO(rdao);
				List templist = factory.find(new RoRoleVO());
				boolean codeTaken = false;
				// The role's own row does not count. Updating role 7 with code HR passes when only
				// role 7 has HR, and fails when role 9 also has it.
				for (int i = 0; i < templist.size(); i++) {
					if (!role.getRoleid().equals(((RoRoleVO)templist.get(i)).getRoleid())) {
						codeTaken = true;
					}
				}
				if (codeTaken) {
					Object[] args = { role.getSysid(), rolecode };
					logger.error(AgentI18nUtil.getMessage("sdk.right.role.exist", args), method);
					throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.exist", args), RightException.EC_ILLEGAL_ARGUMENT);
				}
			}
			RoRoleDAO nrdao = new RoRoleDAO();
			nrdao.setConnection(conn);
			conn.setAutoCommit(false);
			nrdao.setRoleid(role.getRoleid());
			// Only non-null fields of the Role are placed on the DAO. createby, updatetime and
			// sysid are always set.
			if (role.getCnname() != null) {
				nrdao.setCnname(role.getCnname());
			}
			nrdao.setSysid(role.getSysid());
			if (role.getRoledesc() != null) {
				nrdao.setRoledesc(role.getRoledesc());
			}
			if (role.getStatus() != null) {
				nrdao.setStatus(role.getStatus());
			}
			if (role.getSequenceno() != null) {
				nrdao.setSequenceno(role.getSequenceno());
			}
			if (role.getRolecode() != null) {
				nrdao.setRolecode(rolecode);
			}
			nrdao.setCreateby("4");
			nrdao.setUpdatetime(new Timestamp(System.currentTimeMillis()));
			nrdao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
			// The update's executed SQL is passed on to DBRightManagerHandler like every other
			// write in this class.
			nrdao.update(true);
			sqls.add(nrdao.getExecutedSQL());
			DBRightManagerHandler dbh = new DBRightManagerHandler();
			dbh.setSystemId(role.getSysid());
			dbh.executeSql(sqls, conn);
			conn.commit();
			conn.setAutoCommit(true);
			logger.debug(AgentI18nUtil.getMessage("sdk.right.role.update.success", auditargs), method);
			auditRecord("sdk.right.role.update.success", auditargs, true, userInfo, "updateRole");
		} catch (DAOException e) {
			Object[] args = { "select & update" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			auditRecord("sdk.right.role.update.failure", auditargs, false, userInfo, "updateRole");
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error(e1, method);
			}
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error(e1, method);
			}
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		}finally {
			auditargs = null;
			closeConnection(conn);
		}
	}

	/**
	 * 根据角色ID删除某个角色
	 * @param role Role
	 * @throws RightException
	 */
	public void deleteRole(Role role) throws RightException {
		String method = module + ".deleteRole()";
		logger.debug("role=" + role, method);
		if (role == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		// Both roleid and sysid are required, because the row is removed from that system's own
		// role table.
		if (role.getRoleid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), RightException.EC_ERROR);
		}
		if (role.getSysid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
		}
		Connection conn = null;
		List sqls = new ArrayList();
		UserInfo userInfo = null;
		Object[] auditargs;
		try {
			Context ctx = Context.getInstance();
			userInfo = ctx.getCurrentLoginInfo();
			conn = ctx.getDbConnection();
			RoRoleDAO nrdao = new RoRoleDAO();
			nrdao.setConnection(conn);
			nrdao.setRoleid(role.getRoleid());
			nrdao.setTableName(TableUtil.getTableName("RO_ROLE", role.getSysid(), conn));
			conn.setAutoCommit(false);
			// count is the number of rows the DAO reports as deleted. It goes into the success
			// audit together with the role id.
			int count = nrdao.delete();
			sqls.add(nrdao.getExecutedSQL());
			DBRightManagerHandler dbh = new DBRightManagerHandler();
			dbh.setSystemId(role.getSysid());
			dbh.executeSql(sqls, conn);
			conn.commit();
			conn.setAutoCommit(true);
			// Audit arguments are built only after commit, so the failure path builds its own
			// containing just the role id.
			auditargs = new Object[] { new Integer(count), role.getRoleid() };
			logger.debug(AgentI18nUtil.getMessage("sdk.right.role.delete.success", auditargs), method);
			auditRecord("sdk.right.role.delete.success", auditargs, true, userInfo, "deleteRole");
		} catch (DAOException e) {
			Object[] args = { "select & delete" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error(e1, method);
			}
			auditargs = new Object[] { role.getRoleid() };
			auditRecord("sdk.right.role.delete.failure", auditargs, false, userInfo, "deleteRole");
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		}  catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				logger.error(e1, method);
			}
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		}finally {
			closeConnection(conn);
		}
	}

	/**
	 * 取得某个角色拥有的权限
	 * @param role Role
	 * @return List
	 * @throws RightException
	 */
	public List findModuleResources(Role role) throws RightException {
		String method = module + ".findModuleResources()";
		logger.debug("role=" + role, method);
		if (role == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (role.getRoleid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), RightException.EC_ERROR);
		}
		if (role.getSysid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
		}
		List rlist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			RoModuleresDAO mresDAO = new RoModuleresDAO();
			DAOFactory factory = new DAOFactory(conn);
			// Selects enabled resources whose uuid appears in the system's RO_ROLERIGHT rows for
			// this role. The integer role id is inlined unquoted, for example where roleid = 42.
			mresDAO.setWhereClause(new StringBuffer().append(" status='").append(ResourceConstant.STATUS_ABLE).append("' and resuuid in(select resuuid from ").append(TableUtil.getTableName("RO_ROLERIGHT", role.getSysid(), conn)).append(" where roleid = ").append(role.getRoleid().toString()).append(")").toString());
			// Results are ordered by resourcelevelcode.
			mresDAO.addOrderBy("resourcelevelcode", true);
			factory.setDAO(mresDAO);
			List mrList = factory.find(new RoModuleresVO());
			Iterator mrIt = mrList.iterator();
			while (mrIt.hasNext()) {
				ModuleResource tmpMres = new ModuleResource();
				RoleUtil.setModuleResourceByVO(tmpMres, (RoModuleresVO)mrIt.next());
				rlist.add(tmpMres);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} finally {
			closeConnection(conn);
		}
		return rlist;
	}

	/**
	 * 关闭Connection
	 * @param conn Connection
	 */
	private void closeConnection(Connection conn) {
		try {
			// When the Context is not in auto-close mode the connection is left open for the
			// Context to manage. A close failure is only logged, never thrown.
			if (conn != null && !conn.isClosed() && Context.isAutoClose()) {
				conn.close();
			}
		} catch (SQLException ex) {
			logger.error(AgentI18nUtil.getMessage("common.database.connect.closefail"), module);
		}
	}

	/**
	 * 释放资源
	 * @param stm Statement
	 * @param rs ResultSet
	 * @param conn Connection
	 */
	private void destroy(Statement stm, ResultSet rs, Connection conn) {
		try {
			// Closes the statement, then the result set, then releases the connection through
			// closeConnection, so the auto-close rule applies. Null arguments are skipped.
			if (stm != null) {
				stm.close();
			}
			if (rs != null) {
				rs.close();
			}
			closeConnection(conn);
		} catch (SQLException ex) {
			logger.error(AgentI18nUtil.getMessage("common.database.connect.closefail"), module);
		}
	}

	/**
	 * 根据roleid和sysid找到拥有这个角色的人员列表
	 * @param role Role
	 * @return List
	 * @throws RightException
	 */
	public List findPrivilegedPersons(Role role) throws RightException {
		String method = module + ".findPrivilegedPersons()";
		logger.debug("role=" + role, method);
		if (role == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (role.getRoleid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"), RightException.EC_ERROR);
		}
		if (role.getSysid() == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.right.role.sysid.null"), RightException.EC_ERROR);
		}
		List plist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
			// FIND_ROLE matches holders by role id within the given system.
			personDAO.setSearchway(SdkPersonSearchDAO.FIND_ROLE);
			personDAO.setRoleid(role.getRoleid());
			personDAO.setSystemId(role.getSysid());
			personDAO.setConnection(conn);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(personDAO);
			List personList = factory.find(new SdkPersonSearchVO());
			Iterator personIt = personList.iterator();
			while (personIt.hasNext()) {
				Person tmpPerson = new Person();
				FrameUtil.setPersonByVO(tmpPerson, (SdkPersonSearchVO)personIt.next());
				tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1, tmpPerson.getUuid(), conn));
				plist.add(tmpPerson);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), module + "." + "findPrivilegedPersons(Role)");
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityDBException e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return plist;
	}

	/**
	 * <p>从序列中获得一个整数值</p>
	 * @param tableName String
	 * @param colName String
	 * @param conn Connection
	 * @return int
	 */
	private int getIdByIndex(String tableName, String colName, Connection conn) throws DAOException {
		// An error during generation is logged and thrown on, so the caller rolls back.
		String method = module + ".getIdByIndex";
		int nextkey = 0;
		try {
			// A generator is created on every call from the configured strategy, the connection's
			// database user, the table, the column and the dialect detected from the connection.
			// generate returns a Number, which is narrowed to int.
			IdentifierGenerator _idGenerator =
					IdentifierGeneratorFactory.create(Configuration.getString("IdentifierGenerator.strategy"), Long.class, conn.getMetaData().getUserName(), tableName, colName, DBDialect.getDialect(conn));
			nextkey = ( (Number) _idGenerator.generate(conn, new String())).intValue();
		} catch (Exception e) {
			logger.error("Exception :: " + e.toString(), e, method);
			throw new DAOException(e.getMessage(), e);
		}
		return nextkey;
	}

	/**
	 * <p>记录权限管理操作日志</p>
	 * @param key String 操作说明
	 * @param arg Object[] 参数
	 * @param succeed boolean 成功失败标志
	 * @param userInfo UserInfo 操作人员信息
	 * @param action String 操作动作说明
	 */
	private void auditRecord(String key, Object[] arg, boolean succeed, UserInfo userInfo, String action) {
		// Lazy initialisation of the shared audit instance on the first record.
		if (audit == null) {
			audit = AuditFactory.getFactory().getInstance(DBRightManager.class);
		}
		// A missing UserInfo is replaced by an empty one, so the actor falls back to the agent
		// name from AgentUtil.
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		Parameters parameters = new Parameters();
		String actor = userInfo.getCnName() != null ? userInfo.getCnName() : AgentUtil.getAgentName();
		// ACTOR and USERNAME carry the same value, set here and again further down.
		parameters.setParameter("ACTOR", actor);
		Object[] blank = { "" };
		parameters.setParameter("OBJECT", AgentI18nUtil.getMessage("sdk.right", blank));
		String orgName = "";
		String orguuid = "";
		String enrolledName = "";
		String enrolledUid = "";
		// The four organisation parameters are set only after all four lookups succeed. An
		// EntityException in any lookup leaves all four unset, and the record is still written.
		try {
			orgName = userInfo.getCurrentOrg() != null ? userInfo.getCurrentOrg().getName() : "";
			orguuid = userInfo.getCurrentOrg() != null ? userInfo.getCurrentOrg().getUuid() : "";
			enrolledName = userInfo.getEnrolledOrg() != null ? userInfo.getEnrolledOrg().getName() : "";
			enrolledUid = userInfo.getEnrolledOrg() != null ? userInfo.getEnrolledOrg().getUuid() : "";
			parameters.setParameter("ORGNAME", orgName);
			parameters.setParameter("ORGUUID", orguuid);
			parameters.setParameter("ENROLLED_ORG", enrolledName);
			parameters.setParameter("ENROLLED_ORGUUID", enrolledUid);
		} catch (EntityException e) {
		}
		parameters.setParameter("USERNAME", actor);
		parameters.setParameter("USERID", userInfo.getUserID());
		parameters.setParameter("IP", userInfo.getLastLoginIP());
		parameters.setParameter("PERSONUUID", userInfo.getPersonUuid());
		parameters.setParameter("ACCOUNTTYPE", String.valueOf(userInfo.getIdType()));
		// Every record describes a single item with an empty item code.
		parameters.setParameter("ITEMNUM", String.valueOf(1));
		parameters.setParameter("ITEMCODE", "");
		// RESULT is '1' for success and '0' for failure.
		if (succeed) {
			parameters.setParameter("RESULT", "1");
		} else {
			parameters.setParameter("RESULT", "0");
		}
		parameters.setParameter("ACTION", action);
		parameters.setParameter("ACTCODE", "R1Agent");
		if (succeed) {
			// MESSAGE is the localised text for key and arg followed by the localised success or
			// failure suffix.
			parameters.setParameter("MESSAGE", AgentI18nUtil.getMessage(key, arg) + AgentI18nUtil.getMessage("common.succeed"));
		} else {
			parameters.setParameter("MESSAGE", AgentI18nUtil.getMessage(key, arg) + AgentI18nUtil.getMessage("common.fail"));
		}
		audit.record(parameters);
	}

	/**
	 * 获得某个系统某个用户的角色列表
	 * @param SystemId Integer
	 * @throws RightException
	 * @return List
	 */
	public List getSysRolesByPerson(Person person, Integer SystemId) throws RightException {
		String method = module + ".getSysRolesByPerson()";
		logger.debug("SystemId=" + SystemId, method);
		if (SystemId == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (person == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		// An EntityException while reading the uuid is only logged, and the method carries on to
		// the query.
		try {
			if (person.getUuid() == null || "".equals(person.getUuid())) {
				logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
				throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
			}
		} catch (EntityException e1) {
			logger.error(e1);
		}
		List rlist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			String tblRole = TableUtil.getTableName("RO_ROLE", SystemId, conn);
			// The shortcut table name is resolved without the connection, unlike the role table
			// just above.
			String shortCutTable = TableUtil.getTableName("RO_RIGHTSHORTCUT", SystemId);
			RoRoleDAO roleDAO = new RoRoleDAO();
			DAOFactory factory = new DAOFactory(conn);
			roleDAO.setTableName(tblRole);
			roleDAO.setSysid(SystemId);
			// For system 5 and person p1 the clause reads ROLEID in(select ROLEID from <shortcut
			// table> where personuuid='p1' AND sysid=5) AND SYSID=5.
			roleDAO.setWhereClause(new StringBuffer(" ROLEID in(select ROLEID from ").append(shortCutTable).append(" where personuuid='").append(escapeSqlLiteral(person.getUuid())).append("' AND sysid=").append(SystemId).append(") AND SYSID=").append(SystemId).toString());
			factory.setDAO(roleDAO);
			List rolelist = factory.find(new RoRoleVO());
			Iterator roleIt = rolelist.iterator();
			while (roleIt.hasNext()) {
				Role role = new Role();
				RoleUtil.setRoleByVO(role, (RoRoleVO)roleIt.next());
				rlist.add(role);
			}
		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			closeConnection(conn);
		}
		return rlist;
	}

	/**
	 * 判断用户在指定系统下是否对某个应用有权
	 * @param personuuid String
	 * @param sysID Integer
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasAppRight(String personuuid, int accountType, String appuuid, Integer sysID) throws RightException {
		String method = module + ".hasAppRightWithSysID";
		logger.debug("personuuid=" + personuuid + "|accountType=" + accountType + "|sysid=" + sysID,
			method);
		if (personuuid == null || personuuid.equals("")) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null") + ":personuuid", method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"),
				RightException.EC_ILLEGAL_ARGUMENT);
		}
		if (sysID == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null") + ":sysid", method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"),
				RightException.EC_ILLEGAL_ARGUMENT);
		}
		// Login options decide whether a system administrator also gets the rights a normal user
		// gets through their organisations.
		LoginOptionConfig loginOptionConfig = null;
		try {
			loginOptionConfig = SysConfigManager.getInstance().
					getLogInOutConfig().
					getLoginOptionConfig();
		} catch (BadConfigException e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
				method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}
		boolean hasRight = false;
		Connection conn = null;
		ResultSet rs = null;
		Statement stm = null;

		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			List params = new ArrayList();
			StringBuffer values = new StringBuffer();
			// Shared opening conditions with two placeholders, system id then application uuid.
			// Every branch adds those two values first so the parameter order matches the
			// placeholder order.
			values.append(" SYS.SYSID = ? AND SYSAPP.APPUUID = ? AND ");
			StringBuffer rightSql = new StringBuffer("select 1 from RO_SYSTEM SYS, RO_SYSAPP SYSAPP, RO_APPGRPRES CHANNEL");
			switch (accountType){
			// System administrators need a RO_SYS_ADMIN row for this person and system, in an
			// 'appbs' system whose application has a RO_APPGRPRES entry. The three placeholders
			// are filled sysID, appuuid, personuuid.
			case LoginConstants.ACCOUNT_TYPE_SYSADMIN: {
				rightSql.append(", RO_SYS_ADMIN SYSADMIN WHERE ").append(values.toString()).append(" SYSADMIN.SYSID = SYS.SYSID AND SYSADMIN.PERSONUUID=?");
				params.add(sysID);
				params.add(appuuid);
				params.add(personuuid);
				rightSql.append(" AND SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("appbs").append("'");
				//增加频道
				rightSql.append(" AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				// With the option on, a UNION adds the normal-user organisation path and repeats
				// the three values. The statement then has six placeholders, filled sysID,
				// appuuid, personuuid, sysID, appuuid, personuuid.
				if (loginOptionConfig.isAdminHasNormalRight()) {
					rightSql.append(" UNION ");
					rightSql.append("select 1 from RO_SYSTEM SYS, RO_SYSAPP SYSAPP, RO_APPGRPRES CHANNEL ");
					rightSql.append(", RO_SYSORGSHORTCUT SYSORG, RO_ORGPERSON ORGP WHERE").append(values.toString()).append("SYSORG.SYSID =  SYS.SYSID ");
					rightSql.append(" AND SYSORG.ORGUUID = ORGP.ORGUUID AND ORGP.PERSONUUID=? AND ");
					params.add(sysID);
					params.add(appuuid);
					params.add(personuuid);
					rightSql.append(" SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("appbs").append("'");
					//增加频道
					rightSql.append(" AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				}
				break;
			}

			// For webmasters the person is not part of this query: any 'admin' system that carries
			// the application with a channel passes.
			case LoginConstants.ACCOUNT_TYPE_WEBMASTER: {
				rightSql.append(" WHERE").append(values.toString()).append("SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("admin").append("'");
				params.add(sysID);
				params.add(appuuid);
				//增加频道
				rightSql.append(" AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				break;
			}


			// Application admins are checked exactly like webmasters at this stage. Their person
			// filter comes later in hasRightInSys.
			case LoginConstants.ACCOUNT_TYPE_APPADMIN : {
				rightSql.append(" WHERE").append(values.toString()).append("SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("admin").append("'");
				params.add(sysID);
				params.add(appuuid);
				//增加频道
				rightSql.append(" AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				break;
			}

			// Guests pass when the system allows guests through GUESTENABLE, is an 'appbs' system
			// and carries the application.
			case LoginConstants.ACCOUNT_TYPE_GUEST:
			{
				rightSql.append(" WHERE ").append(values.toString()).append(" SYS.GUESTENABLE = ").append(SystemConstants.GUESTABLE_YES);
				params.add(sysID);
				params.add(appuuid);
				rightSql.append(" AND SYS.SYSPROP ='").append("appbs").append("' ");
				rightSql.append("AND SYS.SYSID = SYSAPP.SYSID ");
				
				//增加频道
				rightSql.append(" AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				break;
			}
			// Everyone else reaches the system through an organisation. RO_SYSORGSHORTCUT links
			// the system to an org, and RO_ORGPERSON links that org to the person.
			default: { //普通用户的机构权
				rightSql.append(", RO_SYSORGSHORTCUT SYSORG, RO_ORGPERSON ORGP WHERE").append(values.toString()).append("SYSORG.SYSID =  SYS.SYSID ");
				rightSql.append(" AND SYSORG.ORGUUID = ORGP.ORGUUID AND ORGP.PERSONUUID=? AND ");
				params.add(sysID);
				params.add(appuuid);
				params.add(personuuid);
				rightSql.append(" SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("appbs").append("'");
				
				//增加频道
				rightSql.append(" AND SYSAPP.APPUUID=CHANNEL.APPUUID");
			}
		}
		// The statement is kept in stm so the finally block's destroy closes it together with rs
		// and the connection.
		PreparedStatement pstm = conn.prepareStatement(rightSql.toString());
		stm = pstm;
		setParameters(pstm, params);
		rs = pstm.executeQuery();
		// No row means the application is not reachable in this system for this account type, so
		// module rights are not checked. The finally block still releases resources.
		if (!rs.next()) {
			return false;
		}

		// A row only proves the application is reachable. hasRightInSys then decides whether any
		// enabled module of the application is granted.
		hasRight = hasRightInSys(personuuid, accountType, appuuid, sysID, stm, rs);

		} catch (Exception e) {
			// Every failure, including configuration and SQL errors from hasRightInSys, is
			// reported as EC_ERROR.
			hasRight = false;
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			destroy(stm,rs,conn);
		}
		return hasRight;
	}

	/**
	 * 判断用户在任一系统下是否对某个应用有权
	 * @param personuuid String
	 * @param accountType int
	 * @param appuuid String
	 * @throws RightException
	 * @return boolean
	 */
	public boolean hasAppRight(String personuuid, int accountType, String appuuid) throws RightException {
		String method = module + ".hasAppRightWithSysID";
		logger.debug("personuuid=" + personuuid + "|accountType=" + accountType, method);
		if (personuuid == null || personuuid.equals("")) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null") + ":personuuid", method);
			throw new RightException(AgentI18nUtil.getMessage("sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		LoginOptionConfig loginOptionConfig = null;
		try {
			loginOptionConfig = SysConfigManager.getInstance().getLogInOutConfig().
			getLoginOptionConfig();
		} catch (BadConfigException e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}
		boolean hasRight = false;
		Connection conn = null;
		ResultSet rs = null;
		Statement stm = null;

		try {
			Context ctx = Context.getInstance();
			List params = new ArrayList();
			// Selects the SYSIDs where the application is reachable for this account type. Unlike
			// the single-system overload, the system id is a result column rather than a
			// parameter.
			StringBuffer rightSql = new StringBuffer("select SYSAPP.SYSID from RO_SYSTEM SYS, RO_SYSAPP SYSAPP, RO_APPGRPRES CHANNEL");
			conn = ctx.getDbConnection();
			switch (accountType) {
				//管理员
			case LoginConstants.ACCOUNT_TYPE_SYSADMIN: {
				// Placeholders here come person first, then application, so params are added in
				// that order.
				rightSql.append(", RO_SYS_ADMIN SYSADMIN WHERE SYSADMIN.SYSID = SYS.SYSID AND SYSADMIN.PERSONUUID=?");
				rightSql.append(" AND SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("appbs").append("'");
				rightSql.append(" AND SYSAPP.APPUUID =? AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				params.add(personuuid);
				params.add(appuuid);
				
				if (loginOptionConfig.isAdminHasNormalRight()) {
					rightSql.append(" UNION ");
					// This UNION branch adds the systems reached through the person's orgs.
					rightSql.append(" select SYSAPP.SYSID from RO_SYSTEM SYS,RO_SYSAPP SYSAPP, RO_APPGRPRES CHANNEL,RO_SYSORGSHORTCUT SYSORG, RO_ORGPERSON ORGP WHERE SYSORG.SYSID =  SYS.SYSID ");
					rightSql.append(" AND SYSORG.ORGUUID = ORGP.ORGUUID AND ORGP.PERSONUUID=? AND ");
					rightSql.append(" SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("appbs").append("'");
					rightSql.append(" AND SYSAPP.APPUUID =? AND SYSAPP.APPUUID=CHANNEL.APPUUID");
					params.add(personuuid);
					params.add(appuuid);
				}
				break;
			}
			// Only the application uuid is bound for webmasters, and likewise for application
			// admins below.
			case LoginConstants.ACCOUNT_TYPE_WEBMASTER: {
				rightSql.append(" WHERE  SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("admin").append("'");
				rightSql.append(" AND SYSAPP.APPUUID =? AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				params.add(appuuid);
				break;
			}
			case LoginConstants.ACCOUNT_TYPE_APPADMIN: {
				rightSql.append(" WHERE SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("admin").append("'");
				rightSql.append(" AND SYSAPP.APPUUID =? AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				params.add(appuuid);
				break;
			}
			//访客用户
			case LoginConstants.ACCOUNT_TYPE_GUEST: {
				rightSql.append(" WHERE SYS.GUESTENABLE = ").append(SystemConstants.GUESTABLE_YES);
				rightSql.append(" AND SYS.SYSPROP ='").append("appbs").append("' ");
				rightSql.append("AND SYS.SYSID = SYSAPP.SYSID ");
				rightSql.append(" AND SYSAPP.APPUUID =? AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				params.add(appuuid);
				break;
			}
			default: { //普通用户的机构权
				rightSql.append(", RO_SYSORGSHORTCUT SYSORG, RO_ORGPERSON ORGP WHERE SYSORG.SYSID =  SYS.SYSID ");
				rightSql.append(" AND SYSORG.ORGUUID = ORGP.ORGUUID AND ORGP.PERSONUUID=? AND ");
				rightSql.append(" SYSAPP.SYSID = SYS.SYSID AND SYS.SYSPROP ='").append("appbs").append("'");
				rightSql.append(" AND SYSAPP.APPUUID =? AND SYSAPP.APPUUID=CHANNEL.APPUUID");
				params.add(personuuid);
				params.add(appuuid);
			}
		}
		// Prepared once for the system query; stm keeps it so destroy closes it in the finally
		// block.
		PreparedStatement pstm = conn.prepareStatement(rightSql.toString());
		stm = pstm;
		logger.debug("Query All System:" + rightSql.toString(), method);
		setParameters(pstm, params);
		rs = pstm.executeQuery();
		List sysList = new ArrayList();
		// There is no DISTINCT outside the UNION case, so a system reached through several
		// organisations can appear more than once and is then checked again.
		while (rs.next()) {
			sysList.add(new Integer(rs.getInt(1)));
		}
		if (sysList.isEmpty()) {
			// 管理员类账号没有任何系统时直接无权，其它账号按全局系统(-1)判断
			if( accountType==LoginConstants.ACCOUNT_TYPE_APPADMIN || accountType ==
				LoginConstants.ACCOUNT_TYPE_WEBMASTER || accountType ==LoginConstants.ACCOUNT_TYPE_SYSADMIN ){
				return false;
			}
			// Non-admin accounts with no reachable system fall back to the global system id.
			// hasRightInSys then checks modules without any system join.
			sysList.add(new Integer(SystemConstants.GLOBAL_SYSTEM));
		}
		logger.debug("All systems Queryed:" + sysList.toString(), method);
		Iterator iter = sysList.iterator();
		Integer sysID;
		while (iter.hasNext()) {
			sysID = (Integer)iter.next();
			// hasRightInSys prepares and closes its own statement on stm's connection. Its rs
			// parameter is reassigned only locally, so the result set here stays the one destroy
			// closes.
			hasRight = hasRightInSys(personuuid, accountType, appuuid, sysID, stm, rs);
			if (hasRight) { //任意系统下有权则立即退出
				return true;
			}
		}

		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} finally {
			destroy(stm,rs,conn);
		}
		// Still false when no listed system granted the right.
		return hasRight;
	}

	/**
	 * @param personuuid String
	 * @param accountType int
	 * @param appuuid String
	 * @param sysID Integer
	 * @throws SQLException
	 * @throws RightException
	 * @return boolean
	 */
	private boolean hasRightInSys(String personuuid, int accountType, String appuuid, Integer sysID, Statement stm,
		ResultSet rs)
			throws SQLException, RightException {
		String method = module + ".hasRightInSys";
		boolean global = false;
		// The id is compared as text against SystemConstants.GLOBAL_SYSTEM to decide whether the
		// check is system-independent.
		if (sysID.toString().equals(SystemConstants.GLOBAL_SYSTEM)) {
			global = true;
		}
		// Administrative account types never get rights through the global system.
		if (global &&
			(accountType == LoginConstants.ACCOUNT_TYPE_WEBMASTER ||
			 accountType ==
			 LoginConstants.ACCOUNT_TYPE_APPADMIN ||
			 accountType ==
			 LoginConstants.ACCOUNT_TYPE_SYSADMIN))
			return false;
		LoginOptionConfig loginOptionConfig = null;
		try {
			loginOptionConfig =
					SysConfigManager.getInstance().getLogInOutConfig().
					getLoginOptionConfig();
		} catch (BadConfigException e) {
			logger.error(AgentI18nUtil.getMessage(
				"sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}
		// The global path needs both the global-system and global-guest options enabled. Either
		// one switched off ends the check with false.
		if (global && !loginOptionConfig.isGobalSystemEnable())
			return false;
		if (global && !loginOptionConfig.isGobalSystemGuestEnable())
			return false;

		StringBuffer rightSql = new StringBuffer();
		// 管理员的权限
		StringBuffer adminSql = new StringBuffer();
		// 子系统管理员 && webmaster 共同的一部分
		adminSql.append(
"SELECT 1 FROM RO_SYSAPP SYSAPP,RO_APPGRPRES CHANNEL, RO_MODULEGROUP MG, RO_MODULERELATION MENU, RO_MODULE MODL");
		// The admin query binds the application uuid, then the system id.
		adminSql.append(" WHERE SYSAPP.APPUUID =? AND SYSAPP.SYSID=?");
		List adminParams = new ArrayList();
		adminParams.add(appuuid);
		adminParams.add(sysID);
		// Joins the application to module groups, menu relations and modules. Every link in that
		// chain must be enabled for a module to count.
		adminSql.append(
" AND MG.APPUUID = SYSAPP.APPUUID  AND CHANNEL.APPUUID = SYSAPP.APPUUID AND MG.MGID = MENU.MGID AND MENU.MUUID = MODL.MUUID");
		// 判断有效性
		adminSql.append(" AND MG.ENABLED = 1 AND MENU.ENABLED  = 1 AND MODL.ENABLED = 1 ");
		
		// 普通用户权限
		StringBuffer normalSQL = new StringBuffer();
		normalSQL.append(
			"SELECT 1 FROM RO_MODULE MODL,RO_MODULEGROUP MG,RO_MODULERELATION MENU,RO_APPGRPRES CHANNEL");
		// In global mode RO_SYSAPP is left out, so only the application uuid is bound. Otherwise
		// the system id follows it and the application must be usable in that system.
		if (!global)
			normalSQL.append(",RO_SYSAPP SYSAPP");
		normalSQL.append(" WHERE MG.APPUUID=? AND MG.APPUUID=CHANNEL.APPUUID ");
		List normalParams = new ArrayList();
		normalParams.add(appuuid);
		//当没有指定系统时不关联系统应用
		if (!global) {
			normalSQL.append(" AND MG.APPUUID = SYSAPP.APPUUID AND SYSAPP.USEABLE=1 AND SYSAPP.SYSID = ?")
					.append(" AND");
			normalParams.add(sysID);
		}
		normalSQL.append(" MG.MGID = MENU.MGID AND MENU.MUUID= MODL.MUUID");
		// Normal and guest checks only consider groups and modules flagged ADMIN_FLAG_NORMAL.
		normalSQL.append(" AND MG.ADMINFLAG=").append(ModuleConstants.
			ADMIN_FLAG_NORMAL);
		normalSQL.append(" AND MODL.ADMINFLAG=").append(ModuleConstants.
			ADMIN_FLAG_NORMAL);
		// 判断有效性
		normalSQL.append(" AND MG.ENABLED = 1 AND MENU.ENABLED = 1 AND MODL.ENABLED = 1 ");
		
		// 不同账号类型根据参数对业务进行分权
		switch (accountType) {
		case LoginConstants.ACCOUNT_TYPE_SYSADMIN: // 应用系统管理员
			rightSql.append(adminSql.toString());
			// Without the admin-has-normal-right option, a system administrator's modules must not
			// be normal-flagged.
			if (!loginOptionConfig.isAdminHasNormalRight()) {
				rightSql.append(" AND MG.ADMINFLAG !=").append(ModuleConstants.
					ADMIN_FLAG_NORMAL);
				rightSql.append(" AND MODL.ADMINFLAG != ").append(
					ModuleConstants.ADMIN_FLAG_NORMAL);
			}
			// The text from RoleUtil.getRightInSystem is inserted verbatim inside IN(...). It must
			// therefore be a list or subquery of module uuids for this person and system, and it
			// binds no placeholders.
			String appAdminRight = RoleUtil.getRightInSystem(personuuid, sysID);
			rightSql.append(" AND MODL.MUUID IN(").append(appAdminRight).append(")");
			break;
		// Webmasters get every webmaster-flagged module of the application, with no person filter.
		case LoginConstants.ACCOUNT_TYPE_WEBMASTER : // 超级用户管理员
			rightSql.append(adminSql.toString().toString());
			rightSql.append(" AND MG.ADMINFLAG =").append(ModuleConstants.
				ADMIN_FLAG_WEBMASTER);
			rightSql.append(" AND MODL.ADMINFLAG =").append(ModuleConstants.
				ADMIN_FLAG_WEBMASTER);
			break;
		// Application admins also see webmaster-flagged modules, but only those granted to them in
		// this system.
		case LoginConstants.ACCOUNT_TYPE_APPADMIN: // 监察员
			rightSql.append(adminSql.toString());
			rightSql.append(" AND MG.ADMINFLAG =").append(ModuleConstants.
				ADMIN_FLAG_WEBMASTER);
			rightSql.append(" AND MODL.ADMINFLAG =").append(ModuleConstants.
				ADMIN_FLAG_WEBMASTER);
			rightSql.append(" AND MODL.MUUID IN(").append(RoleUtil.
				getRightInSystem(personuuid,
				sysID)).append(")");
			break;
		// Guests see modules that have an active resource needing no right and marked as an entry
		// through ENTRYFLAG or FENTRYFLAG '1'.
		case LoginConstants.ACCOUNT_TYPE_GUEST: // 访客权限
			rightSql.append(normalSQL.toString());
			rightSql.append(
				" AND MODL.MUUID IN( SELECT MUUID FROM RO_MODULERES WHERE NEEDRIGHT ='")
					.append(
						ResourceConstant.NEEDRIGHT_NO);
			// STATUS '1' and the entry flags are fixed literals, while NEEDRIGHT comes from
			// ResourceConstant.
			rightSql.append("' AND STATUS='1' AND (ENTRYFLAG='1' OR FENTRYFLAG='1'))");
			break;
		default: // 普通用户
			rightSql.append(normalSQL.toString());
			String normalRight = RoleUtil.getRightInSystem(personuuid, sysID);
			rightSql.append(" AND MODL.MUUID IN(").append(normalRight).append(")");
		}
		logger.debug("Query Right:" + rightSql.toString(), method);
		// The parameter list follows the SQL base. Admin types used adminSql, bound appuuid and
		// sysID; the rest used normalSQL, bound appuuid plus sysID unless global.
		List params = (accountType == LoginConstants.ACCOUNT_TYPE_SYSADMIN || accountType == LoginConstants.ACCOUNT_TYPE_WEBMASTER || accountType == LoginConstants.ACCOUNT_TYPE_APPADMIN) ? adminParams : normalParams;
		// Prepared on the caller's connection. The finally block closes this statement, which also
		// closes the result set it produced.
		PreparedStatement pstmt = stm.getConnection().prepareStatement(rightSql.toString());
		try {
			setParameters(pstmt, params);
			rs = pstmt.executeQuery();
			// One row is enough, since the query returns a constant 1 per granted module.
			if (rs.next()) {
				return true;
			}
			return false;
		} finally {
			pstmt.close();
		}

	}

	/**
	 * 通过资源的code找到该资源的uuid
	 * @param resCode String
	 * @param conn Connection
	 * @return String
	 */
	private String findResIdByCode(String resCode, Connection conn) {
		// When several resources share the code, the last row read wins. No row, or an
		// SQLException (which is printed), gives null.
		String sql = "select RESUUID from RO_MODULERES where RESOURCECODE = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String resuuid = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, resCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				resuuid = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return resuuid;
	}

	/**
	 * 通过角色的code找到该角色的id
	 * @param roleCode String
	 * @param conn Connection
	 * @return Integer
	 */
	private Integer findRoleIdByCode(String roleCode, Connection conn) {
		// Searches ro_role_all across every system. With several matches the last row read wins;
		// no match gives null.
		String sql = "select roleid from ro_role_all where rolecode = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer roleId = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, roleCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				roleId = new Integer(rs.getInt(1));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return roleId;
	}

	/**
	 * 根据角色层级码取得所有子角色id
	 * @param roleid Integer
	 * @param sysid Integer
	 * @param conn Connection
	 * @return List
	 */
	private List getChildrenRolesByLevelcode(Integer roleid, Integer sysid, Connection conn) throws
			DAOException {
		// Descendants are found by level-code prefix. For level code 001 the second query returns
		// roles coded 001002 or 001002003, but not 001 itself.
		List childrenRoles = new ArrayList();
		String tblRole = TableUtil.getTableName("RO_ROLE", sysid, conn);
		String sql = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String roleLevelCode = null;
		try {
			sql = new StringBuffer().append("select rolelevelcode from ").append(
				tblRole).append(" where roleid=?").toString();

			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, roleid.intValue());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				roleLevelCode = rs.getString(1);
			}
			// Both variables are reused for the second query, so the first statement and result
			// set are closed here. The finally block closes only the last ones.
			rs.close();
			pstmt.close();
			// A role without a level code has no descendants under this rule, and the list stays
			// empty.
			if (roleLevelCode != null && !roleLevelCode.trim().equals("")) {
				sql = new StringBuffer().append("select roleid from ").append(
					tblRole).append(" where rolelevelcode like ? and rolelevelcode<>?").
						toString();
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, roleLevelCode + "%");
				pstmt.setString(2, roleLevelCode);
				rs = pstmt.executeQuery();
				while (rs.next()) {
					childrenRoles.add(new Integer(rs.getInt(1)));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return childrenRoles;
	}

	/**
	 * 取得所有子角色id
	 * @param roleid Integer
	 * @param conn Connection
	 * @throws DAOException
	 * @return List
	 */
	private List getChildrenRoles(Integer roleid, Integer sysid, Connection conn) throws DAOException {
		List childrenRoles = new ArrayList();
		String tblParentRole = TableUtil.getTableName("RO_PARENT_ROLE", sysid, conn);
		// The database type picks the strategy. Oracle and DB2 walk the hierarchy in SQL; anything
		// else loads the whole parent table and walks it in memory.
		String dbType = MutiDBSupportUtil.getConnectionDBType(conn);
		String sql = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// 按照不同的数据库类型进行查询,对于ORACLE和IBMDB2使用递归查询
			if (dbType != null && dbType.equals("ORACLE")) {
				// Starts at rows whose parent is the role and follows roleid down to parent_id.
				// The role itself is not returned, but every descendant is.
				sql = new StringBuffer().append("select roleid, parent_id from ")
					.append(tblParentRole).append(" start with parent_id = ? connect by prior roleid = parent_id").toString();
				pstmt = conn.prepareStatement(sql);
				pstmt.setInt(1, roleid.intValue());
				rs = pstmt.executeQuery();
				while (rs.next()) {
					childrenRoles.add(new Integer(rs.getInt(1)));
				}
			} else if (dbType != null && dbType.equals("IBMDB2")) {
				// Recursive common table expression: n starts with the direct children and adds
				// rows whose parent is already in n. DISTINCT drops ids reached by more than one
				// path.
				sql = new StringBuffer().append("WITH n(roleid) ").append(
					"AS (SELECT roleid FROM ").append(tblParentRole).append(" WHERE parent_id = ?").
						append(
					" UNION ALL SELECT nplus1.roleid FROM ").append(tblParentRole).append(" as nplus1, n").
						append(
					" WHERE n.roleid = nplus1.parent_id) SELECT distinct roleid FROM n;").toString();
				System.out.println(new StringBuffer().append("sql:").append(sql)
					.toString());
				pstmt = conn.prepareStatement(sql);
				pstmt.setInt(1, roleid.intValue());
				rs = pstmt.executeQuery();
				while (rs.next()) {
					childrenRoles.add(new Integer(rs.getInt(1)));
				}
			} else {

				// Reads every roleid/parent_id pair. A NULL parent_id reads as 0 through getInt.
				sql = new StringBuffer().append("select roleid,parent_id from ")
					.append(tblParentRole).toString();
				pstmt = conn.prepareStatement(sql);

				rs = pstmt.executeQuery();
				List allRole = new ArrayList();
				while (rs.next()) {
					RoParentRoleVO roParentRoleVO = new RoParentRoleVO();
					roParentRoleVO.setRoleid(new Integer(rs.getInt(1)));
					roParentRoleVO.setParentId(new Integer(rs.getInt(2)));
					allRole.add(roParentRoleVO);
				}
				getChildrenByFather(allRole, childrenRoles, roleid);
			}
		} catch (SQLException e) {
			// An SQLException is printed, and whatever ids were collected before it are returned.
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return childrenRoles;
	}

	/**
	 * <p>通过父角色找到子角色</p>
	 * <p>使用父角色的主键来作为传上来的ID标识</p>
	 * @param allRole List
	 * @param childrenRoleList List
	 * @param fatherId Integer
	 */
	private void getChildrenByFather(List allRole, List childrenRoleList,
		Integer fatherId) {
		// Depth-first walk over the in-memory pairs. Each matched row is removed, so every role is
		// added at most once and the recursion ends.
		if (allRole == null || allRole.isEmpty()) {
			return;
		}
		RoParentRoleVO roParentRoleVO = null;
		for (int i = allRole.size() - 1; i >= 0; i--) {
			roParentRoleVO = (RoParentRoleVO) allRole.get(i);
			if (roParentRoleVO.getParentId().intValue() == fatherId.intValue()) {
				childrenRoleList.add(roParentRoleVO.getRoleid());
				allRole.remove(i);
				getChildrenByFather(allRole, childrenRoleList,
					roParentRoleVO.getRoleid());
				// Removals during recursion shift indexes, so the scan restarts from the end of
				// the shrunken list. With pairs (11,10),(12,11),(13,10) and father 10, the result
				// is 13, 11, 12.
				i = allRole.size();
			}
		}
	}


	/**
	 * 在为角色分配资源时的一些处理
	 * @param res ModuleResource
	 * @param role Role
	 * @throws RightException
	 */
	private void beforeAssignRes2Role(ModuleResource res, Role role) throws
			RightException {
		String method = module + ".beforeAssignRes2Role()";
		Connection conn = null;
		Context ctx;
		try {
			ctx = Context.getInstance();
			conn = ctx.getDbConnection();
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage(
				"AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		}

		try {
			// Validation errors use EC_ERROR and are logged under assignModuleResToRole, the
			// method callers actually invoke.
			if (res == null || role == null) {
				method = module + ".assignModuleResToRole()";
				logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
				throw new RightException(AgentI18nUtil.getMessage(
					"sdk.parameter.null"), RightException.EC_ERROR);
			}

			if (res.getResuuid() == null && res.getResourcecode() == null) {
				method = module + ".assignModuleResToRole()";
				logger.error(AgentI18nUtil.getMessage(
						"sdk.right.moduleres.resuuid.null"), method);
				throw new RightException(AgentI18nUtil.getMessage(
					"sdk.right.moduleres.resuuid.null"), RightException.EC_ERROR);
			}

			// A code that matches no resource leaves resuuid null.
			if (res.getResuuid() == null && res.getResourcecode() != null) {
				res.setResuuid(findResIdByCode(res.getResourcecode(), conn));
			}

			if (role.getRoleid() == null && role.getRolecode() == null) {
				method = module + ".assignModuleResToRole()";
				logger.error(AgentI18nUtil.getMessage("sdk.right.role.roleid.null"),
					method);
				throw new RightException(AgentI18nUtil.getMessage(
					"sdk.right.role.roleid.null"), RightException.EC_ERROR);
			}

			// A missing system id is taken from the Context and written back to the caller's Role.
			if (role.getSysid() == null) {
				try {
					role.setSysid(ctx.getCurrentSubsystemId());
				} catch (EntityException e) {
					throw new RightException(e.getMessage(), RightException.EC_ERROR);
				}
			}

			// If the Context supplied no system either, the id is looked up across all systems;
			// otherwise only within the role's system.
			if (role.getRoleid() == null && role.getRolecode() != null) {
				role.setRoleid(role.getSysid() == null ? findRoleIdByCode(role.getRolecode(), conn)
					: findRoleIdByCode(role.getRolecode(), role.getSysid(), conn));
			}
		} finally {
			// This connection serves only the lookups above. assignModuleResToRole takes its own
			// connection afterwards.
			closeConnection(conn);
		}
	}

	/**
	 * Takes the first matching row only. destroy is called with a null connection, so it closes
	 * just the statement and result set.
	 */
	private Integer findRoleIdByCode(String roleCode, Integer sysid, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer roleId = null;
		try {
			pstmt = conn.prepareStatement("select roleid from ro_role_all where rolecode = ? and sysid = ?");
			pstmt.setString(1, roleCode);
			pstmt.setInt(2, sysid.intValue());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				roleId = new Integer(rs.getInt(1));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			destroy(pstmt, rs, null);
		}
		return roleId;
	}

	/**
	 * 根据sql获取系统列表
	 * @param conn Connection
	 * @param sql String
	 * @throws DAOException
	 * @return List
	 */
	private List getSystemList(Connection conn, String sql) throws DAOException{
		// Runs the given SQL through the framework Query helper on the caller's connection and
		// returns its result list.
		Query query = new Query();
		query.setConnection(conn);
		return query.getResultList(sql);
	}

	/**
	 * 将system列表转为database可用的sysids 字符串
	 * @param sysList List
	 * @return String
	 */
	private String getSystems(List sysList){
		// Rows are maps keyed SYSID. The ids are joined with commas and -1 is always appended:
		// rows 3 and 7 give 3,7,-1, while a null or empty list gives an empty string.
		if(sysList==null || sysList.isEmpty()) return "";
		String sysids = "";
		Map map;
		for(int i=0;i<sysList.size();i++){
			map= (Map)sysList.get(i);
			sysids = new StringBuffer().append(sysids).append(map.get("SYSID")).append(",").toString();
		}
		sysids =new StringBuffer().append(sysids).append("-1").toString() ;
		return sysids;
	}

	/**
	 * 根据用户在Context中的权限查找模块信息
	 * @param module Module
	 * @param fuzzyQuery boolean
	 * @return List
	 * @throws RightException
	 */
	public List findModuleHasRight(Module module, boolean fuzzyQuery) throws
			RightException {
		String method = module + ".findModuleHasRightByAppication";
		if (module == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage(
				"sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		List rlist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			SDKModuleSearchDAO mresDAO = new SDKModuleSearchDAO();
			DAOFactory factory = new DAOFactory(conn);
			// Only modules whose resource uuid is granted to the current person in the current
			// subsystem qualify. getModuleSql narrows them further.
			StringBuffer where = new StringBuffer(
					"  RO_MODULERES.RESUUID IN(").append(getResSqlHasRight(ctx));
			where.append(")");
			String moduleSql  = getModuleSql(module, fuzzyQuery);
			if(!isNull(moduleSql))
				where.append(moduleSql);
			mresDAO.setWhereClause(where.toString());
			factory.setDAO(mresDAO);
            // Sorted by serialindex. The factory maps rows straight into Module objects.
            mresDAO.addOrderBy("serialindex", true);
			rlist = factory.find(new Module());
			// An empty result returns null rather than an empty list. The finally block still
			// releases the connection.
			if (rlist == null || rlist.isEmpty()){
				return null;
		}else{
				GlobalVariable variable = GlobalVariable.getInstance();
				for(Iterator iter=rlist.iterator();iter.hasNext();){
					Module moduleIter = (Module)iter.next();
					// Nav and resource URLs are expanded through GlobalVariable.parseUrl before
					// the list is returned.
					moduleIter.setNavurl(variable.parseUrl(moduleIter.getNavurl()));
					moduleIter.setResurl(variable.parseUrl(moduleIter.getResurl()));
				}
		}
		} catch (DAOException e) {
			Object[] args = {
					"select"};
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
					args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage(
					"AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage(
					"sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} finally {
			closeConnection(conn);
		}
		return rlist;
	}

	/**
	 * Each condition starts with AND so it can follow the resource clause. appuuid takes
	 * precedence over app code; muuid and modulecode always match exactly, while the name follows
	 * the fuzzy flag.
	 */
	private String getModuleSql(Module module, boolean fuzzy) {
		if (module == null)
			return null;
		StringBuffer sql = new StringBuffer();
		if(!isNull(module.getAppuuid()))
			sql.append(" AND RO_MODULE.MUUID IN(SELECT MUUID FROM RO_APPMODULE WHERE APPUUID='").append(escapeSqlLiteral(module.getAppuuid())).append("')");
		else if(!isNull(module.getAppCode()))
			sql.append("  AND RO_MODULE.MUUID IN(SELECT MUUID FROM RO_APPMODULE WHERE APPUUID IN(SELECT APPUUID FROM RO_APPLICATION WHERE APPCODE='").append(escapeSqlLiteral(module.getAppCode())).append("'))");
		if (!isNull(module.getMuuid())) {
			sql.append(" AND RO_MODULE.MUUID='").append(escapeSqlLiteral(module.getMuuid())).append("'");
		}
		if (!isNull(module.getModulecode())) {
			sql.append(" AND RO_MODULE.MODULECODE='").append(escapeSqlLiteral(module.getModulecode())).append("'");
		}
		if (!isNull(module.getModulename())) {
			sql.append(" AND ").append(getQuerySql("RO_MODULE.MODULENAME", module.getModulename(), fuzzy));
		}
		return sql.toString();
	}

	private String getResSqlHasRight(Context context) throws EntityException {
		// Builds a subquery of resource uuids granted through the person's shortcut roles, joining
		// the subsystem's RO_ROLERIGHT and RO_RIGHTSHORTCUT tables on ROLEID. The person uuid is
		// escaped and inlined.
		StringBuffer where = new StringBuffer("SELECT RESUUID FROM ").append(TableUtil.getTableName("RO_ROLERIGHT", context.getCurrentSubsystemId())).append(" ROLERIGHT, ").append(TableUtil.getTableName("RO_RIGHTSHORTCUT", context.getCurrentSubsystemId())).append(" RSC WHERE ROLERIGHT.ROLEID=RSC.ROLEID AND RSC.PERSONUUID ='").append(escapeSqlLiteral(context.getCurrentPersonUuid())).append("'");
		return where.toString();
	}

	/**
	 * 根据用户在Context中的权限查找模块资源信息
	 * @param moduleResource ModuleResource
	 * @param fuzzyQuery boolean
	 * @return List
	 * @throws RightException
	 */
	public List findModuleResourcesHasRight(ModuleResource moduleResource,
			boolean fuzzyQuery) throws RightException {
		String method = module + ".findModuleResourcesHasRight";
		if (moduleResource == null) {
			logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
			throw new RightException(AgentI18nUtil.getMessage(
				"sdk.parameter.null"), RightException.EC_ILLEGAL_ARGUMENT);
		}
		List rlist = new ArrayList();
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			RoModuleresDAO mresDAO = new RoModuleresDAO();
			DAOFactory factory = new DAOFactory(conn);
			// Starts from enabled resources granted to the current person, then adds the
			// resource's own filters.
			StringBuffer where = new StringBuffer("  status='");
			where.append(ResourceConstant.STATUS_ABLE).append("' AND RESUUID IN(").append(getResSqlHasRight(ctx)).append(")");
			String rescourceSQL = getResourceSql(moduleResource, fuzzyQuery);
			if(!isNull(rescourceSQL))
				where.append(rescourceSQL);
			// The parent resource's filters select enabled parents. The result keeps resources
			// whose resparentuuid is among those parents.
			String parentSql = getResourceSql(
				moduleResource.getParentModuleResource(), fuzzyQuery);
			if (!isNull(parentSql))
				where.append(" AND resparentuuid IN(SELECT RESUUID FROM RO_MODULERES WHERE status='").append(ResourceConstant.STATUS_ABLE).append(
					"'").append(parentSql)
						.append(")");
			mresDAO.setWhereClause(where.toString());
			factory.setDAO(mresDAO);
			List mrList = factory.find(new RoModuleresVO());
			Iterator mrIt = mrList.iterator();
			GlobalVariable varibale = GlobalVariable.getInstance();
			while (mrIt.hasNext()) {
				ModuleResource tmpMres = new ModuleResource();
				RoleUtil.setModuleResourceByVO(tmpMres,
						(RoModuleresVO) mrIt.next());
				// Only the resource URL is expanded through GlobalVariable here.
				String url = tmpMres.getResurl();
				url=varibale.parseUrl(url);
				tmpMres.setResurl(url);
				rlist.add(tmpMres);
			}
		} catch (DAOException e) {
			Object[] args = {
					"select"};
			logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
					args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);
		} catch (EntityException e) {
			logger.error(AgentI18nUtil.getMessage(
					"AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);
		} catch (Exception e) {
			logger.error(AgentI18nUtil.getMessage(
					"sdk.dataconverter.vo2entity.error"), method);
			throw new RightException(e.getMessage(), RightException.EC_ILLEGAL_ARGUMENT);
		} finally {
			closeConnection(conn);
		}
		return rlist;
	}

	private boolean isNull(String str) {
		// Whitespace-only strings count as null.
		return str == null || str.trim().equals("");
	}

	private String escapeSqlLiteral(String value) {
		// Doubles every single quote so a value inlined between quotes stays one literal: a'b
		// becomes a''b. Null stays null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	private void setParameters(PreparedStatement pstmt, List params) throws SQLException {
		// Binds positions from 1 in list order. Integer values use setInt; everything else is cast
		// to String, so a null entry is bound through setString.
		for (int i = 0; i < params.size(); i++) {
			Object value = params.get(i);
			if (value instanceof Integer) {
				pstmt.setInt(i + 1, ((Integer)value).intValue());
			} else {
				pstmt.setString(i + 1, (String)value);
			}
		}
	}

	private String getQuerySql(String param, String value, boolean fuzzy) {
		// For (RO_MODULE.MODULENAME, ' mail ', true) the result is RO_MODULE.MODULENAME like
		// '%mail%', and with fuzzy false it is = 'mail'. The value is trimmed and escaped; a blank
		// value gives an empty string.
		if (isNull(value))
			return "";
		param = param + (fuzzy ? " like '%" : " = '");
		param += escapeSqlLiteral(value.trim());
		param += fuzzy ? "%'" : "'";
		return param;
	}

	private String getResourceSql(ModuleResource resource, boolean fuzzy) {
		// resuuid, resourcecode and MUUID always match exactly, while resource_Name and resurl
		// follow the fuzzy flag. Empty fields add nothing, so an all-empty resource yields an
		// empty string.
		StringBuffer sql = new StringBuffer();
		if(!isNull(resource.getResuuid()))
			sql.append(" AND RESUUID ='").append(escapeSqlLiteral(resource.getResuuid())).append("'");
		if (!isNull(resource.getResourcecode())) {
			sql.append(" AND ").append(getQuerySql("resourcecode", resource.getResourcecode(), false));
		}
		if (!isNull(resource.getCnname())) {
			sql.append(" AND ").append(getQuerySql("resource_Name", resource.getCnname(), fuzzy));
		}
		if (!isNull(resource.getMuuid())) {
			sql.append(" AND ").append(getQuerySql("MUUID", resource.getMuuid(), false));
		}
		if (!isNull(resource.getResurl())) {
			sql.append(" AND ").append(getQuerySql("resurl", resource.getResurl(), fuzzy));
		}
		return sql.toString();
	}


	/**
	 * 用户添加到用户组.
	 * @param person Person
	 * @param usergroupVO UsergroupVO
	 */

	public void addPersonToUserGroup(Person person,UsergroupVO usergroupVO) throws RightException{
        Connection conn = null;
        try {
            Context ctx = Context.getInstance();
            // Adds one person to the group through UserGroupFactory.completeGroup on a connection
            // from the Context. Entity, DAO and SQL failures are printed and not rethrown, so the
            // call returns normally.
            conn = ctx.getDbConnection();
            String [] personList ={person.getUuid()};
            UserGroupFactory userGroupFactory = UserGroupFactory.getInstance("0", "0", conn);
            userGroupFactory.completeGroup(usergroupVO, personList, null);
        } catch (EntityException e) {
            e.printStackTrace();
        } catch (DAOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            closeConnection(conn);
        }

    }
}
