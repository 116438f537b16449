/*
 * Builds the logged-in user record for a single-sign-on login from a token already stored on the
 * request. performLogin reads the user id, system id and person UUID from the "LTPAToken" request
 * attribute and copies them into the session. It then opens one database connection and looks up
 * an active, undeleted account for that user id. A client configuration flag decides whether
 * getDetailUserInfo or getUser builds the record; both run their queries over that same connection
 * and resolve the current subsystem through getSystem. performLogin closes the connection in its
 * finally block, and logout does nothing.
 */
package com.bralalio.resourceone.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.login.LoginHandler;
import com.bralalio.j2ee.user.User;
import com.bralalio.resourceone.common.ClientIPGetter;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.framework.Position;
import com.bralalio.resourceone.sdk.framework.PositionGrade;
import com.bralalio.resourceone.sdkimpl.framework.FrameUtil;
import com.bralalio.resourceone.sso.token.impl.R1Token;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.RoOrgpersonDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonaccountDAO;
import com.bralalio.ro.framework.org.person.dao.SdkPersonSearchDAO;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.SdkPersonSearchVO;
import com.bralalio.ro.framework.org.position.dao.PositionDAO;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.dao.PositiongradeDAO;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SdkSignOn extends LoginHandler {
	/**
	 * Module tag passed with every log call from this handler.
	 */
	private String module = "SdkSignOn";
	private Log log = LogFactory.getFactory().getInstance(
			SdkSignOn.class);

	/**
	 * Null until a login gets past the account lookup, then the empty string. It is an instance
	 * field, so every request served by the same handler instance shares it.
	 */
	private String redirectTo;

	/**
	 * 登出时不做任何处理。
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	protected void performLogout(HttpServletRequest request,
			HttpServletResponse response) {
	}

	/**
	 * 获取在验证用户完成之后所要转向的目的地
	 * @return String
	 */
	protected String getRedirectTo() {
		return redirectTo;
	}

	/**
	 * 执行登录操作配置redirectTo属性，返回已登录User对象
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 *                 为登录完成后的响应
	 * @throws LoginException 当登录失败时抛出
	 * @return User 登录成功的user对象
	 */
	protected User performLogin(HttpServletRequest request,
			HttpServletResponse response) throws LoginException {
		// 获取token
		R1Token token = (R1Token) request.getAttribute("LTPAToken");
		// 从token中获取用户UUID
		String personUuid = (String) token.get("personuuid");

		// The three session attributes are written before the account lookup. They stay in the
		// session even when the lookup later returns null or throws. getSession(true) creates a
		// session if none exists.
		String userid = token.getUserId();
		String sysId = (String) token.get("sysid");
		request.getSession(true).setAttribute(Constants.RO_USER_ID, userid);
		request.getSession(true).setAttribute(Constants.RO_USER_CURSYSID, sysId);
		request.getSession(true).setAttribute(Constants.RO_USER_PERSONUUID, personUuid);

		UserInfo user = new UserInfo();
		Connection conn = null;
		// 获取系统参数
		R1ClientConfig r1cfg = null;
		try {
			// If the client configuration cannot be read, the error is only logged and the login
			// goes on with r1cfg still null.
			r1cfg = Constants.sysCfgManager
					.getR1ClientConfig();
		} catch (Exception be) {
			log.error(AgentI18nUtil.getMessage("sso.config.exception")
					+ be.getMessage(), be, module);
		}

		try {
			// Every later query uses this one connection, including those in the helper methods,
			// and it is closed only in the finally block.
			conn = Context.getInstance().getDbConnection();

			log.debug("Prepare to find userInfo for:userID=" + userid,
					module);
			DAOFactory factory = new DAOFactory(conn);
			// 查找该人员帐号的具体信息
			RoPersonaccountDAO personAccount = new RoPersonaccountDAO();
			personAccount.setConnection(conn);
			personAccount.setUserid(userid);
			// Filtering on normal account status and deletion tag "0" means disabled or deleted
			// accounts are treated as not found.
			personAccount.setAccountstat(new Integer(LoginConstants.ACCOUNT_NORMAL)); // 允许登陆
			personAccount.setDeltag("0");
			factory.setDAO(personAccount);
			List userList = factory.find();
			// With no matching account the method returns null instead of throwing, and the
			// finally block still closes the connection.
			if ((userList == null) || userList.isEmpty()) {
				log.debug("There isn't user whose LoginID is " + userid
						+ " at Framework", module);
				return null;
			}

			// If several accounts share the user id, only the first row returned is used.
			personAccount = (RoPersonaccountDAO) userList.get(0);

			// The flag chooses between the detailed record (person, all organisations, primary
			// organisation, grade, position) and the lighter one (person row, primary organisation
			// UUID, grade). new Integer(sysId) throws NumberFormatException for a non-numeric
			// token value, and neither catch clause below handles it.
			if (r1cfg.isUserDetailInfoWhenLogin()) {
				user = getDetailUserInfo(personAccount, new Integer(sysId), conn);
			} else {
				user = getUser(personAccount, new Integer(sysId), conn);
			}

			// The current request's client IP replaces the last-login IP that the helpers copied
			// from the account row.
			user.setLastLoginIP(ClientIPGetter.getInstance().getClientIP(request));

			redirectTo = "";
			log.info(AgentI18nUtil.getMessage("sso.sdksignon.login.ok") + userid
					+ "(" + request.getContextPath() + ")", module);

			// Any object left under "_j2ee_user" in the session is removed before the new user is
			// returned.
			if (request.getSession(true).getAttribute("_j2ee_user") != null) {
				request.getSession(true).removeAttribute("_j2ee_user");
			}
		} catch (DAOException ex) {
			log.error(AgentI18nUtil.getMessage("sso.sdksignon.calldata.error")
					+ ex.getMessage(), ex, module);
			throw new LoginException(AgentI18nUtil
					.getMessage("sso.sdksignon.calldata.error"));
		} catch (EntityException e) {
			log.error(AgentI18nUtil.getMessage("sso.conn.error")
					+ e.getMessage(), e, module);
			throw new LoginException(AgentI18nUtil
					.getMessage("sso.conn.error"));
		} finally {
			try {
				// The isClosed check stops an already closed connection from being closed again. A
				// failure while closing is only logged, so it never replaces the method's result
				// or exception.
				if ((conn != null) && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				log.error(AgentI18nUtil
						.getMessage("sso.close.conn.error")
						+ e.getMessage(), e, module);
			}
		}

		return user;
	}

	/**
	 * 获取用户详细信息
	 * <p>获取失败时抛出异常<code>LoginException</code></p>
	 * <p>除了基本信息外，还包括：</p>
	 * <li>所属部门</li>
	 * <li>职位信息</li>
	 * <li>职位等级</li>
	 * @param personAccount 用户帐号信息
	 * @param sysId Integer 系统ID
	 * @param conn 数据库连接
	 */
	private UserInfo getDetailUserInfo(RoPersonaccountDAO personAccount,
			Integer sysId, Connection conn) throws LoginException {
		Person person = new Person();
		UserInfo userInfo = new UserInfo();
		try {
			// All steps below share this one factory and call setDAO again before each find, so
			// each query runs against the DAO set just before it.
			DAOFactory factory = new DAOFactory(conn);
			// 根据personuuid填充当前用户信息PERSON
			SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
			personDAO.setPersonuuid(personAccount.getPersonuuid());
			factory.setDAO(personDAO);
			List plist = factory.find(new SdkPersonSearchVO());
			// If several person rows match, each pass overwrites the same Person, so the last row
			// wins. The extended attributes are reloaded on every pass.
			for (Iterator pIt = plist.iterator(); pIt.hasNext();) {
				FrameUtil.setPersonByVO(person,
						(SdkPersonSearchVO) pIt.next());
				person.setExtendedAttributes(FrameUtil.getExtendedAttributes(1,
						person.getUuid(), conn));
			}
			// 获取当前系统信息
			SubSystemDAO sys = getSystem(sysId, factory, personDAO
					.getPersonuuid());
			// 填充当前用户所属机构信息
			RoOrgDAO orgDAO = new RoOrgDAO();
			// Selects every organisation linked to the person in RO_ORGPERSON whose DELTAG is "0";
			// each one gets its extended attributes loaded.
			String whereSql = "ORGUUID IN(select ORGUUID from RO_ORGPERSON where PERSONUUID ='"
					+ personAccount.getPersonuuid()
					+ "') AND DELTAG ='"
					+ "0" + "'";
			orgDAO.setWhereClause(whereSql);
			factory.setDAO(orgDAO);
			List orgList = new ArrayList();
			List orgls=factory.find(new RoOrgVO());
			for (Iterator orgIt = orgls.iterator(); orgIt.hasNext();) {
				Organization org = new Organization();
				FrameUtil.setOrgByVO(org, (RoOrgVO) orgIt.next());
				org.setExtendedAttributes(FrameUtil.getExtendedAttributes(2,
						org.getOrgUuid(), conn));
				orgList.add(org);
			}
			person.setOrgsBelonged(orgList);

			// 填充主属机构信息
			orgDAO
					.setWhereClause(" ORGUUID IN(SELECT DISTINCT ORGUUID FROM RO_ORGPERSON WHERE ISBELONG='1' AND PERSONUUID ='"
							+ personAccount.getPersonuuid()
							+ "') AND DELTAG ='"
							+ "0" + "'");
			// The same RoOrgDAO is reused with a clause limited to ISBELONG='1' to find the
			// primary organisation. Only the first row is used. With none, the person has no
			// primary organisation and primaryOrguuid stays unset.
			factory.setDAO(orgDAO);
			List orglist = factory.find(new RoOrgVO());
			Iterator iter = orglist.iterator();
			Organization org = new Organization();
			if (iter.hasNext()) {
				RoOrgVO orgVO = (RoOrgVO) iter.next();
				FrameUtil.setOrgByVO(org, orgVO);
				org.setExtendedAttributes(FrameUtil.getExtendedAttributes(2,
						org.getOrgUuid(), conn));
				person.setPrimaryOrg(org);
				userInfo.setPrimaryOrguuid(org.getOrgUuid());
			}

			// 填充当前用户PositionGrade信息
			PositionGrade positionGrade = new PositionGrade();
			PositiongradeDAO positionGradeDAO = new PositiongradeDAO();
			whereSql = "pgid in(select pgid from RO_PERSONPOSITIONGRADE where PERSONUUID = '"
					+ personAccount.getPersonuuid() + "')";
			positionGradeDAO.setWhereClause(whereSql);
			factory.setDAO(positionGradeDAO);
			List positionGradels = factory.find(new PositiongradeVO());
			// Only the first matching grade is used, and it is set on both the person and the user
			// record.
			if (positionGradels != null && !positionGradels.isEmpty()) {
				FrameUtil.setPositionGradeByVO(positionGrade,
						(PositiongradeVO) positionGradels.get(0));
				person.setPositionGrade(positionGrade);
				userInfo.setPositionGrade(positionGrade);
			}

			// 填充当前用户的Position信息
			PositionDAO positionDAO = new PositionDAO();
			// Positions are matched by pcode through the person-position link. Only the first
			// result is kept, and it is set on the person only.
			whereSql = "pcode in(select b.pcode from RO_PERSON_POSITION a,RO_POSITION b where a.PID = b.PID AND a.PERSONUUID = '"
					+ personAccount.getPersonuuid() + "')";
			positionDAO.setWhereClause(whereSql);
			factory.setDAO(positionDAO);
			Position position = new Position();
			List positionls = factory.find(new PositionVO());
			if ((positionls != null) && !positionls.isEmpty()) {
				FrameUtil.setPositionByVO(position,
						(PositionVO) positionls.get(0));
				person.setPosition(position);
			}

			// 填入从用户帐号和用户信息得到的各种属性
			userInfo.setCurrentPerson(person);
			userInfo.setPersonUuid(personAccount.getPersonuuid());
			userInfo.setCnName(person.getFullName());
			userInfo.setEnName(person.getAliasname());
			userInfo.setFlag(personAccount.getFlag());
			userInfo.setUserID(personAccount.getUserid());
			userInfo.setPersonCode(person.getPersoncode());
			userInfo.setIdNum(person.getIdnum());
			userInfo.setEmail1(person.getEmail());
			userInfo.setLastLoginDate(personAccount.getLastlogindate());
			userInfo.setLastLoginIP(personAccount.getLastloginip());
			userInfo.setJob(person.getJob());
			// The token's system id is set first. It is replaced by the stored system's id
			// whenever getSystem returns a row. For example, if token id 5 is missing and the
			// fallback finds system 7, the record ends up with 7.
			userInfo.setSysId(sysId);
			if (sys != null) {
				userInfo.setSysName(sys.getSysname());
				userInfo.setCurSystemType(sys.getSysprop());
				userInfo.setSysId(sys.getSysid());
			}
			userInfo.setLogin(new Boolean(true));
			userInfo.setIdType(personAccount.getTtlflag());

		} catch (Exception e) {
			log.error(AgentI18nUtil.getMessage("sso.close.conn.error.to") + e.toString(), e,
					module);
			throw new LoginException(AgentI18nUtil
					.getMessage("sso.close.conn.error"));
		}
		return userInfo;

	}

	/**
	 * 根据当前用户，获取用户信息
	 * @param personAccount 用户帐号信息
	 * @param sysId Integer 系统ID
	 * @param conn Connection
	 * @throws LoginException 获取失败抛出异常
	 * @return UserInfo
	 */
	private UserInfo getUser(RoPersonaccountDAO personAccount, Integer sysId,
			Connection conn) throws LoginException {
		UserInfo userinfo = new UserInfo();
		if (personAccount == null) {
			// A null account is rejected before any query runs.
			throw new LoginException("personAccount not existed!");
		}
		String personUuid = personAccount.getPersonuuid();
		Integer accountType = personAccount.getTtlflag();

		try {
			DAOFactory factory = new DAOFactory(conn);
			// 填入从人员信息得到的各种属性
			RoPersonDAO personDAO = new RoPersonDAO();
			personDAO.setConnection(conn);
			personDAO.setPersonuuid(personUuid);
			factory.setDAO(personDAO);
			// The row found by primary key is cast back to RoPersonDAO, and its getters supply the
			// names, code, id number, email and job set below.
			personDAO = (RoPersonDAO) factory.findByPrimaryKey();
			// 获取当前系统信息
			SubSystemDAO sys = getSystem(sysId, factory, personDAO
					.getPersonuuid());

			// 填充主部门属性
			RoOrgpersonDAO opdao = new RoOrgpersonDAO();
			// Only the UUID of the primary organisation is recorded. It comes from the first
			// RO_ORGPERSON row with ISBELONG='1' whose organisation has DELTAG '0'. Unlike
			// getDetailUserInfo, no Organization objects are built here.
			opdao
					.setWhereClause("PERSONUUID = '"
							+ personUuid
							+ "' AND ISBELONG='1' AND ORGUUID IN(SELECT ORGUUID FROM RO_ORG WHERE DELTAG='0')");
			factory.setDAO(opdao);
			List orgpersonlist = factory.find(new RoOrgpersonVO());
			if ((orgpersonlist != null) && !orgpersonlist.isEmpty()) {
				RoOrgpersonVO opvo = (RoOrgpersonVO) orgpersonlist.get(0);
				userinfo.setPrimaryOrguuid(opvo.getOrguuid());
			}

			// 填充当前用户PositionGrade信息
			PositionGrade positionGrade = new PositionGrade();
			PositiongradeDAO positionGradeDAO = new PositiongradeDAO();
			String whereSql = "pgid in(select pgid from RO_PERSONPOSITIONGRADE where PERSONUUID = '"
					+ personUuid + "')";
			positionGradeDAO.setWhereClause(whereSql);
			factory.setDAO(positionGradeDAO);
			List positionGradels = factory.find(new PositiongradeVO());
			if (positionGradels != null && !positionGradels.isEmpty()) {
				FrameUtil.setPositionGradeByVO(positionGrade,
						(PositiongradeVO) positionGradels.get(0));
				userinfo.setPositionGrade(positionGrade);
			}

			userinfo.setPersonUuid(personUuid);
			userinfo.setCnName(personDAO.getFullName());
			userinfo.setEnName(personDAO.getAliasname());
			userinfo.setFlag(personAccount.getFlag());
			userinfo.setUserID(personAccount.getUserid());
			userinfo.setPersonCode(personDAO.getPersoncode());
			userinfo.setIdNum(personDAO.getIdnum());
			userinfo.setEmail1(personDAO.getEmail());
			userinfo.setLastLoginDate(personAccount.getLastlogindate());
			userinfo.setLastLoginIP(personAccount.getLastloginip());
			userinfo.setJob(personDAO.getJob());
			userinfo.setSysId(sysId);
			if (sys != null) {
				userinfo.setSysName(sys.getSysname());
				userinfo.setCurSystemType(sys.getSysprop());
				userinfo.setSysId(sys.getSysid());
			}
			userinfo.setLogin(new Boolean(true));
			userinfo.setIdType(accountType);
			// This call runs whatever the grade query found, so with no grade row the user gets an
			// empty PositionGrade rather than none.
			userinfo.setPositionGrade(positionGrade);

		} catch (Exception ex) {
			log.error(AgentI18nUtil.getMessage("sso.close.conn.error.to") + ex.toString(), ex,
					module);
			throw new LoginException(AgentI18nUtil
					.getMessage("sso.close.conn.error"));
		}
		return userinfo;
	}
	
	/**
	 * Looks up the subsystem by primary key first. If none is found, it reuses the same DAO with a
	 * clause for systems listed in RO_SYSORGSHORTCUT for any organisation the person belongs to,
	 * and returns the first row found. If both lookups come up empty, it returns null and the
	 * callers keep the token's system id. DAO errors propagate to the caller.
	 */
	private SubSystemDAO getSystem(Integer sysId,DAOFactory factory,String personuuid)throws DAOException{
		// 获取当前系统信息
		SubSystemDAO currentsys = new SubSystemDAO();
		currentsys.setSysid(sysId);
		factory.setDAO(currentsys);
		SubSystemDAO sys = (SubSystemDAO) factory.findByPrimaryKey();
		
		// 如果没有找到系统, 就取该用户所属机构快捷方式中的第一个系统
		if (sys == null) {
			StringBuffer caulse = new StringBuffer(
			" SYSID IN (SELECT SYSID FROM  RO_SYSORGSHORTCUT WHERE ORGUUID IN(");
			caulse.append(" SELECT ORGUUID FROM RO_ORGPERSON WHERE PERSONUUID ='")
			.append(personuuid).append("'))");
			currentsys.setWhereClause(caulse.toString());
			List sysList = factory.find();
			if (sysList != null && !sysList.isEmpty()) {
				return (SubSystemDAO) sysList.get(0);
			}
		}
		return sys;
	}

	public boolean isJsecurity() {
		boolean jsecurity = false;
		try {
			// Reads the SSO jsecurity flag from the system security configuration. If
			// BadConfigException is thrown, it is logged and the method returns false.
			SysConfigManager sysConfigManager = SysConfigManager
					.getInstance();
			jsecurity = sysConfigManager.getSecurityConfig().getSsoConfig()
					.isJsecurity();
		} catch (BadConfigException e) {
			log.error("get sso config error:", e, "RoneValidate->isJsecurity()");
		}
		return (jsecurity);
	}
}
