/*
 * Authenticates a login request and returns the person's uuid. It chooses between a pluggable CA
 * certificate check and a user id and password check, based on the current login configuration.
 * The password path loads the undeleted account and refuses locked or disabled accounts. On a
 * wrong password it stores the incremented failure count and locks the account once the configured
 * maximum is reached. Every failure becomes a LoginException whose code selects a localized
 * message.
 */
package com.bralalio.ro.framework.login.authenticate;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.message.Message;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.login.LoginHelper;
import com.bralalio.resourceone.common.login.ca.ILoginCAValidate;
import com.bralalio.resourceone.common.login.dao.PersonAccountDAO;
import com.bralalio.resourceone.configuration.system.LogInConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.login.user.model.UserVO;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 身份验证：按登录方式（SystemConfig LogInConfig/LoginMode）用登录名和密码，或用CA证书（LoginCAImplClassName）验证用户。
 * 密码错误达到最大次数（MaxLoginFailNum）时锁定帐号。
 */
public class AuthenticateManager {

	private static Log log = LogFactory.getFactory().getInstance(AuthenticateManager.class);

	private static final String module = "AuthenticateManager";

	private static AuthenticateManager instance = new AuthenticateManager();

	/**
	 * 登录请求中的密码参数名
	 */
	public static final String PASSWORD_PARAM = "password";

	private AuthenticateManager() {
	}

	public static AuthenticateManager getInstance() {
		return instance;
	}

	/**
	 * 本次登录是否用CA证书验证：登录方式为CA，或为mix且请求中带有证书
	 */
	public boolean isCALogin(HttpServletRequest request) {
		LogInConfig config = getLogInConfig();
		// When the login configuration cannot be read, password login is used.
		if (config == null)
			return false;
		String mode = config.getLoginMode();
		if (LoginConstants.LOGIN_MODE_CA.equals(mode))
			return true;
		if (LoginConstants.LOGIN_MODE_MIX.equals(mode)) {
			ILoginCAValidate validate = getCAValidate(config);
			// In mix mode the request decides: with a certificate it goes to CA, otherwise to
			// password login.
			return validate != null && validate.hasCACertificate(request);
		}
		return false;
	}

	/**
	 * 验证请求中的用户，返回其PERSONUUID
	 *
	 * @throws LoginException LIN103 帐号不存在；LIN104 密码错误；LIN105 密码错误次数过多，帐号被锁定；
	 *                        LIN107 帐号已被锁定；LIN106 帐号已禁用
	 */
	public String validateUser(HttpServletRequest request, Connection conn) throws LoginException {
		if (isCALogin(request)) {
			ILoginCAValidate validate = getCAValidate(getLogInConfig());
			try {
				// The CA implementation returns the person uuid itself. Any of its exceptions is
				// reported as LIN103 with the exception message appended.
				return validate.doLoginCAValidate(request, conn);
			} catch (Exception e) {
				throw failure("LIN103", e.getMessage());
			}
		}
		String userId = LoginHelper.getUserId(request);
		String password = request.getParameter(PASSWORD_PARAM);
		// The "password" parameter is tried first, then LoginConstants.j_password.
		if (password == null)
			password = request.getParameter(LoginConstants.j_password);
		if (StringUtil.isEmpty(userId))
			throw failure("LIN103", null);
		UserVO account = findAccount("USERID", userId.trim(), conn);
		if (account == null)
			throw failure("LIN103", null);
		// A null account status counts as normal.
		int stat = account.getAccountstat() == null ? LoginConstants.ACCOUNT_NORMAL
				: account.getAccountstat().intValue();
		// Status is checked before the password, so a locked or disabled account is refused even
		// with the right password and its failure count is left unchanged.
		if (stat == LoginConstants.ACCOUNT_LOCKED)
			throw failure("LIN107", null);
		if (stat == LoginConstants.ACCOUNT_FORBID)
			throw failure("LIN106", null);
		if (!PWDCrypt.validate(password, account.getPassword())) {
			int failNum = (account.getLoginfailnum() == null ? 0 : account.getLoginfailnum().intValue()) + 1;
			Integer max = getLogInConfig() == null ? null : getLogInConfig().getMaxLoginFailNum();
			// Example: a maximum of 5 and a stored count of 4 give failNum 5, which locks the
			// account and reports LIN105. A null or zero maximum never locks.
			boolean lock = max != null && max.intValue() > 0 && failNum >= max.intValue();
			// Update errors are logged inside updateAccount, so the caller still receives the
			// login failure.
			updateAccount(conn, account.getPersonuuid(), failNum, lock);
			throw failure(lock ? "LIN105" : "LIN104", null);
		}
		return account.getPersonuuid();
	}

	/**
	 * 人员的帐号信息；帐号不存在时返回null
	 */
	public UserVO getBaseUserAccount(String personuuid, Connection conn) throws LoginException {
		return findAccount("PERSONUUID", personuuid, conn);
	}

	private UserVO findAccount(String column, String value, Connection conn) throws LoginException {
		try {
			PersonAccountDAO dao = new PersonAccountDAO();
			// Single quotes in the value are doubled before it is placed in the WHERE text, and
			// deleted accounts are excluded through DELTAG.
			dao.setWhereClause(new StringBuffer().append(column).append("='")
					.append(value.replaceAll("'", "''")).append("' AND DELTAG='0'").toString());
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			List list = factory.find(new UserVO());
			// If several rows match, the first is used.
			return list.isEmpty() ? null : (UserVO) list.get(0);
		} catch (Exception e) {
			log.error(e.getMessage(), e, module);
			// Any lookup failure becomes LED301.
			throw new LoginException(new Message(3, "数据库发生异常", "LED301", e.getMessage()));
		}
	}

	private void updateAccount(Connection conn, String personuuid, int failNum, boolean lock) {
		PreparedStatement pstm = null;
		try {
			pstm = conn.prepareStatement(lock
					? "UPDATE RO_PERSONACCOUNT SET LOGINFAILNUM=?, ACCOUNTSTAT=" + LoginConstants.ACCOUNT_LOCKED
							+ " WHERE PERSONUUID=?"
					: "UPDATE RO_PERSONACCOUNT SET LOGINFAILNUM=? WHERE PERSONUUID=?");
			pstm.setInt(1, failNum);
			pstm.setString(2, personuuid);
			pstm.executeUpdate();
		} catch (Exception e) {
			log.error("update login fail number error:" + e.getMessage(), e, module);
		} finally {
			ServerUtil.destroy(pstm, null, log, module);
		}
	}

	private LoginException failure(String code, String detail) {
		String msg = I18Util.getCodeMessage(code);
		// The detail, when present, is appended directly after the localized message.
		if (detail != null)
			msg = msg + detail;
		return new LoginException(new Message(3, "身份验证失败", code, msg));
	}

	private LogInConfig getLogInConfig() {
		try {
			// Any failure reading the configuration yields null, which the callers treat as no CA
			// and no lock limit.
			return SysConfigManager.getInstance().getLogInOutConfig().getLogInConfig();
		} catch (Exception e) {
			return null;
		}
	}

	private ILoginCAValidate getCAValidate(LogInConfig config) {
		String className = config == null ? null : config.getLoginCAImplClassName();
		if (StringUtil.isNull(className))
			return null;
		try {
			// A new instance is created by reflection on every call, which requires a public
			// no-argument constructor. Load failures are logged and give null.
			return (ILoginCAValidate) Class.forName(className.trim()).newInstance();
		} catch (Exception e) {
			log.error("load CA validate class " + className + " error:" + e.getMessage(), e, module);
			return null;
		}
	}
}
