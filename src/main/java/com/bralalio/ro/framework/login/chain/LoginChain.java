/*
 * Runs a login on a caller-supplied JDBC connection in two stages. Unless the user is switching
 * subsystems, it authenticates the request, loads the account's UserInfo, stamps it with mode,
 * time and IP, and records the success in RO_PERSONACCOUNT. It then works out which subsystems the
 * user may enter and picks the current one. setConnection must be called before doProcess, and for
 * a switch setUserInfo must first supply the already logged-in user, whose object is then updated
 * in place.
 */
package com.bralalio.ro.framework.login.chain;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.message.Message;
import com.bralalio.resourceone.common.ClientIPGetter;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.util.CommonUtils;
import com.bralalio.ro.framework.login.assistant.handler.UserSysHandler;
import com.bralalio.ro.framework.login.assistant.model.UserSysShortcutVO;
import com.bralalio.ro.framework.login.authenticate.AuthenticateManager;
import com.bralalio.ro.framework.login.config.LoginConfigManager;
import com.bralalio.ro.framework.login.menu.model.SubSystem;
import com.bralalio.ro.framework.login.user.handler.UserHandler;
import com.bralalio.ro.framework.login.user.model.UserVO;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 登录调用链：依次进行身份验证、读取用户基本信息、确定用户可进入的子系统及当前子系统、记录本次登录。
 * 切换（entrymode=switch）时用户已登录，只重新确定当前子系统。
 */
public class LoginChain {

	private static Log log = LogFactory.getFactory().getInstance(LoginChain.class);

	private static final String module = "LoginChain";

	/**
	 * 顶层系统，不作为可进入的子系统
	 */
	private static final int TOP_SYSTEM_ID = -1000;

	/**
	 * Borrowed from the caller and used by every query here; this class never closes it.
	 */
	private Connection conn;

	/**
	 * Both the input of a switch and the result: authenticate replaces it with a freshly loaded
	 * user, then chooseSystem fills in its subsystem fields.
	 */
	private UserInfo userInfo;

	public void setConnection(Connection conn) {
		this.conn = conn;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * 执行登录调用链，完成后getUserInfo()为登录的用户
	 */
	public void doProcess(HttpServletRequest request, HttpServletResponse response, LoginChain chain)
			throws LoginException {
		// With no user set, the mode defaults to a normal login, so only a UserInfo already marked
		// as switch skips authentication and keeps its existing login data.
		String loginmode = userInfo == null ? LoginConstants.ENTRYMODE_LOGIN : userInfo.getLoginmode();
		if (!LoginConstants.ENTRYMODE_SWITCH.equals(loginmode)) {
			authenticate(request, loginmode);
		}
		chooseSystem(request);
	}

	private void authenticate(HttpServletRequest request, String loginmode) throws LoginException {
		AuthenticateManager authenticateManager = AuthenticateManager.getInstance();
		String authenmode = authenticateManager.isCALogin(request) ? LoginConstants.LOGIN_MODE_CA
				: LoginConstants.LOGIN_MODE_USERIDPWD;
		String personuuid = authenticateManager.validateUser(request, conn);
		UserVO account = authenticateManager.getBaseUserAccount(personuuid, conn);
		// The full user is loaded by the account's login name, not by the person UUID. A missing
		// account and a user that UserHandler cannot load (deleted, or a query error) both end in
		// the LIN103 failure below.
		UserInfo base = account == null ? null : new UserHandler(conn).getBaseUserInfo(account.getUserid());
		if (base == null) {
			throw new LoginException(new Message(3, "身份验证失败", "LIN103", I18Util.getCodeMessage("LIN103")));
		}
		// One timestamp serves as both the session's login time and the LASTLOGINDATE written by
		// recordLogin, so the two always match.
		Timestamp now = new Timestamp(System.currentTimeMillis());
		String ip = ClientIPGetter.getInstance().getClientIP(request);
		base.setLoginmode(loginmode);
		base.setAuthenmode(authenmode);
		base.setLogin(Boolean.TRUE);
		base.setLoginTime(now);
		// Replaces the previous IP read from the account row with the current one, while the last
		// login date keeps the value read from the database.
		base.setLastLoginIP(ip);
		base.setSystemCaheEnable(LoginConfigManager.getInstance().getLoginOption().isSystemCacheEnable());
		userInfo = base;
		// Runs only after userInfo has been replaced; a failed update is just logged, so the login
		// still succeeds.
		recordLogin(personuuid, ip, now);
	}

	/**
	 * 确定用户可进入的子系统，并以请求参数sysId（可进入时）或第一个子系统为当前子系统
	 */
	private void chooseSystem(HttpServletRequest request) throws LoginException {
		List sysList;
		try {
			sysList = getAccessableSystems();
		} catch (SQLException e) {
			log.error(e.getMessage(), e, module);
			throw new LoginException(new Message(3, "数据库发生异常", "LED301", e.getMessage()));
		}
		if (sysList.isEmpty()) {
			throw new LoginException(new Message(3, "无权限访问", "LIN108", I18Util.getCodeMessage("LIN108")));
		}
		SubSystem current = (SubSystem) sysList.get(0);
		String sysId = request.getParameter(LoginConstants.currentSysID);
		// The loop is skipped when no sysId parameter is given. Otherwise the trimmed value is
		// compared with each id as text: sysId " 12 " selects the system with id 12. An unknown id
		// leaves the first system as current, which for a fresh query is the lowest SEQUENCENO.
		for (int i = 0; i < sysList.size() && !StringUtil.isNull(sysId); i++) {
			SubSystem system = (SubSystem) sysList.get(i);
			if (system.getSysid().toString().equals(sysId.trim()))
				current = system;
		}
		userInfo.setSysList(sysList);
		userInfo.setSysId(current.getSysid());
		userInfo.setSysName(current.getSysname());
		userInfo.setSysIconUrl(current.getSysiconurl());
	}

	/**
	 * 用户可进入的子系统：缓存（RO_USER_SYS_SHORTCUT）有效时取缓存，否则按用户所属机构的子系统分配
	 * （webmaster类帐号为全部子系统）重新计算并写入缓存
	 */
	private List getAccessableSystems() throws SQLException {
		UserSysHandler userSysHandler = new UserSysHandler(conn);
		UserSysShortcutVO query = new UserSysShortcutVO();
		query.setPersonuuid(userInfo.getPersonUuid());
		// The cache is used only when it holds at least one entry; a null or empty result falls
		// through to the full query.
		if (userInfo.isSystemCaheEnable()) {
			List cached = userSysHandler.getPersonAccessableSys(query);
			if (cached != null && !cached.isEmpty())
				return cached;
		}
		// A null id type counts as not webmaster, so such users get the organisation-based filter.
		boolean webmaster = userInfo.getIdType() != null && CommonUtils.isWebmaster(userInfo.getIdType().intValue());
		StringBuffer sql = new StringBuffer(
				"SELECT DISTINCT S.SYSID,S.SYSNAME,S.GUESTENABLE,S.SYSICONURL,S.SYSPROP,S.LIMITDEPLOYNODECODE,S.SEQUENCENO FROM RO_SYSTEM S WHERE S.SYSID<>?");
		if (!webmaster) {
			// A non-webmaster sees a system when any undeleted organisation linked to the person
			// in RO_ORGPERSON has a shortcut to it, or when the person is that system's
			// administrator.
			sql.append(" AND (EXISTS (SELECT * FROM RO_SYSORGSHORTCUT SS, RO_ORGPERSON OP, RO_ORG O")
					.append(" WHERE SS.SYSID=S.SYSID AND SS.ORGUUID=OP.ORGUUID AND O.ORGUUID=OP.ORGUUID")
					.append(" AND O.DELTAG='0' AND OP.PERSONUUID=?)")
					.append(" OR EXISTS (SELECT * FROM RO_SYS_ADMIN SA WHERE SA.SYSID=S.SYSID AND SA.PERSONUUID=?))");
		}
		sql.append(" ORDER BY S.SEQUENCENO");
		List sysList = new ArrayList();
		PreparedStatement pstm = conn.prepareStatement(sql.toString());
		ResultSet rs = null;
		try {
			// Parameter 1 excludes the top system. Parameters 2 and 3 exist only in the
			// non-webmaster SQL, so this branch must stay in step with the text appended above.
			pstm.setInt(1, TOP_SYSTEM_ID);
			if (!webmaster) {
				pstm.setString(2, userInfo.getPersonUuid());
				pstm.setString(3, userInfo.getPersonUuid());
			}
			rs = pstm.executeQuery();
			while (rs.next()) {
				SubSystem system = new SubSystem();
				system.setSysid(new Integer(rs.getInt("SYSID")));
				system.setSysname(rs.getString("SYSNAME"));
				system.setGuestenable(new Integer(rs.getInt("GUESTENABLE")));
				system.setSysiconurl(rs.getString("SYSICONURL"));
				system.setSysprop(rs.getString("SYSPROP"));
				system.setLimitdeploynodecode(rs.getString("LIMITDEPLOYNODECODE"));
				system.setSequenceno(new Integer(rs.getInt("SEQUENCENO")));
				sysList.add(system);
			}
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		// Each computed system is cached separately; a failed write is logged and the rest
		// continue, so caching errors never block the login.
		if (userInfo.isSystemCaheEnable()) {
			for (int i = 0; i < sysList.size(); i++) {
				UserSysShortcutVO shortcutVO = new UserSysShortcutVO();
				shortcutVO.setPersonuuid(userInfo.getPersonUuid());
				shortcutVO.setSysid(((SubSystem) sysList.get(i)).getSysid());
				try {
					userSysHandler.create(shortcutVO);
				} catch (Exception e) {
					log.error("cache system of user error:" + e.getMessage(), e, module);
				}
			}
		}
		return sysList;
	}

	/**
	 * 登录成功：清除失败次数，记下本次登录的时间和IP
	 */
	private void recordLogin(String personuuid, String ip, Timestamp now) {
		PreparedStatement pstm = null;
		try {
			pstm = conn.prepareStatement(
					"UPDATE RO_PERSONACCOUNT SET LOGINFAILNUM=0, LASTLOGINDATE=?, LASTLOGINIP=? WHERE PERSONUUID=?");
			pstm.setTimestamp(1, now);
			pstm.setString(2, ip);
			pstm.setString(3, personuuid);
			// Resets the failed-login counter to 0 in the same statement that stores the date and
			// IP.
			pstm.executeUpdate();
		} catch (SQLException e) {
			log.error("record login error:" + e.getMessage(), e, module);
		} finally {
			ServerUtil.destroy(pstm, null, log, module);
		}
	}
}
