/*
 * Authenticates users and, on success, builds an LTPAToken XML string. getInstance chooses the
 * database or LDAP subclass from the configured validate mode. The two formLTPAToken variants call
 * the subclass's checkUser and, if it succeeds, concatenate the token elements.
 */
package com.bralalio.resourceone.sso.server;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.server.db.DBSSOManager;
import com.bralalio.resourceone.sso.server.ldap.LDAPSSOManager;

/**
 * 用户验证，返回加密串
 */
public abstract class SSOManager {
	public static final String VALIDATA_MODE_DATABASE = "DataBase";
	public static final String VALIDATA_MODE_LDAP = "LDAP";
	private static final String module = "SSOServer";
	private static Log log = LogFactory.getFactory().getInstance(SSOServer.class);

	/**
	 * 根据配置文件选用实例
	 *
	 * @return SSOManager {@link SSOManager}，验证方式未知时为null
	 */
	public static SSOManager getInstance() {
		SSOManager ssoManager = null;
		try {
			SysConfigManager sysmanager = SysConfigManager.getInstance();
			// The mode comparison below is exact and case-sensitive; a null mode would throw a
			// NullPointerException, which the catch does not handle.
			String validateMode = sysmanager.getSecurityConfig().getSsoConfig().getValidateMode();
			// Any mode other than the two constants leaves ssoManager null, and so does a
			// BadConfigException; callers must handle null.
			if (validateMode.equals(VALIDATA_MODE_DATABASE))
				ssoManager = new DBSSOManager();
			else if (validateMode.equals(VALIDATA_MODE_LDAP))
				ssoManager = new LDAPSSOManager();
		} catch (BadConfigException e) {
			log.error(new StringBuffer().append(AgentI18nUtil.getCodeMessage("AES012")).append(e.getMessage()).toString(),e,module);
		}
		return ssoManager;
	}

	public abstract boolean doAuthenticate(String user, String pwd) throws SSOException;

	public abstract String checkUser(String user, String pwd) throws SSOException;

	public abstract boolean checkUser(String user) throws SSOException;

	/**
	 * 验证用户是否合法 success : 验证通过 返回一个特征串 获取seed fail : 验证失败 返回null
	 *
	 * @param user {@link String} 用户名
	 * @param pwd  {@link String} 密码
	 * @param sysID {@link String} 系统Id
	 * @param personUUID {@link String} 用户UUID
	 * @return LTPAToken {@link String}
	 */
	public String formLTPAToken(String user, String pwd, String sysID,
								String personUUID) throws SSOException {
		String left = "<";
		String right = ">";
		String close = "</";
		// A non-null result from checkUser counts as success; a null result makes this method
		// return null.
		if (checkUser(user, pwd) != null) {
			StringBuffer ltpaToken = new StringBuffer();
			// ; 格式化LTPAToken
			ltpaToken.append(left).append("LTPAToken").append(right);
			ltpaToken.append(left).append("name").append(right);
			// Values are appended without XML escaping; a null argument appears as the text
			// "null". Example: user "u", pwd "p", sysID "1", personUUID "x" give
			// "<LTPAToken><name>u</name><password>p</password><action>action</action><sysid>1</sysid><personuuid>x</personuuid></LTPAToken>".
			ltpaToken.append(user);
			ltpaToken.append(close).append("name").append(right);
			ltpaToken.append(left).append("password").append(right);
			ltpaToken.append(pwd);
			ltpaToken.append(close).append("password").append(right);
			ltpaToken.append("<action>action</action>"); // 不需设置;
			ltpaToken.append(left).append("sysid").append(right);
			ltpaToken.append(sysID);
			ltpaToken.append(close).append("sysid").append(right);
			ltpaToken.append(left).append("personuuid").append(right);
			ltpaToken.append(personUUID);
			ltpaToken.append(close).append("personuuid").append(right);
			ltpaToken.append(close).append("LTPAToken").append(right);
			return ltpaToken.toString();
		}
		return null;
	}

	/**
	 * 验证用户是否合法 success : 验证通过 返回一个特征串 获取seed fail : 验证失败 返回null
	 *
	 * @param user {@link String} 用户名
	 * @return LTPAToken {@link String}
	 */
	public String formLTPAToken(String user) throws SSOException {
		String left = "<";
		String right = ">";
		String close = "</";
		// This variant checks only that the user exists and emits just the name and action
		// elements, with no password, sysid or personuuid.
		if (checkUser(user)) {
			StringBuffer ltpaToken = new StringBuffer();
			// ; 格式化LTPAToken
			ltpaToken.append(left).append("LTPAToken").append(right);
			ltpaToken.append(left).append("name").append(right);
			ltpaToken.append(user);
			ltpaToken.append(close).append("name").append(right);
			ltpaToken.append("<action>action</action>"); // 不需设置;
			ltpaToken.append(close).append("LTPAToken").append(right);
			return ltpaToken.toString();
		}
		return null;
	}
}
