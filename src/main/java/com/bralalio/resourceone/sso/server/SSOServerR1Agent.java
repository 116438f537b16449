/*
 * Performs one sign-on request on behalf of SSOServer. init reads the callback flag and client
 * version from the request and the token name, flags and login URL from configuration.
 * doAuthenticate then dispatches on the task parameter. For authentication, cypherToken finds a
 * token from the cookie, the session user or the container principal, and login falls back to
 * database validation. callback redirects to the decrypted callback URL with the token attached;
 * logout invalidates the session and cookie. The error methods convert failures into redirects,
 * and the token field carries state between these calls.
 */
package com.bralalio.resourceone.sso.server;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.util.URLEncoder;
import com.bralalio.j2ee.util.UtilURL;
import com.bralalio.resourceone.common.login.LoginHelper;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.SSOHelper;
import com.bralalio.resourceone.sso.constant.SSOConstant;
import com.bralalio.resourceone.sso.token.Token;
import com.bralalio.resourceone.sso.token.TokenException;
import com.bralalio.resourceone.sso.token.TokenHelper;
import com.bralalio.resourceone.sso.token.impl.R1Token;
import com.bralalio.resourceone.util.ParamUtils;
import com.bralalio.ro.framework.login.authenticate.AuthenticateManager;
import com.bralalio.ro.framework.login.user.model.UserVO;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOServerR1Agent {
	private HttpServletRequest request;

	private HttpServletResponse response;

	/**
	 * The thread name is captured once, at construction, for use as the log module label.
	 */
	private String module = new StringBuffer().append("SSOServerR1Agent-")
			.append(Thread.currentThread().getName()).toString();

	/**
	 * Set by cypherToken, or by doAuthenticate after a fallback login; hasToken and callback read
	 * it.
	 */
	private Token token;

	private static Log log = LogFactory.getFactory().getInstance(SSOServerR1Agent.class);

	private boolean isEnable = true;

	/**
	 * SSO服务器登录地址
	 */
	private String SSOLoginURL;

	/**
	 * SSO验证通过后转向路径
	 */
	private String SSOLoginSuccessPage;

	/**
	 * SSO验证失败后转向路径
	 */
	private String SSOLoginFailurePage;

	/**
	 * 验证成功，是否显示登录成功界面
	 */
	private boolean isShowLoginSucess;

	/**
	 * 验证失败，是否显示登录失败界面
	 */
	private boolean isShowLoginFailure = true;

	/**
	 * 请求SSOServer时传递的参数，告诉SSOServer是否需要返回;
	 */
	private boolean needCallback = false;

	/**
	 * jsecurity 验证支持
	 */
	private boolean isJsecurity = false;

	/**
	 * 客户端版本信息
	 */
	private float clientVersion = 4.0f;

	private String tokenName = SSOConstant.COOKIE_NAME;

	/**
	 * Constructor of SSOServerR1Agent.
	 */
	public SSOServerR1Agent(HttpServletRequest request,HttpServletResponse response) {

		this.request = request;
		this.response = response;
	}

	public void init() throws SSOException {
		String loginUrl;
		try {
			// 当传递此参数说明客户端需要伪登录;
			this.needCallback = "true"
					.equalsIgnoreCase(request.getParameter(SSOConstant.NeedCallBack));

			String clientVersionText = request.getParameter(SSOConstant.ClientVersion);

			if (!StringUtil.isEmpty(clientVersionText)) {
				// A non-numeric value throws NumberFormatException, which the BadConfigException
				// handler below does not catch.
				clientVersion = Float.parseFloat(clientVersionText);
			}

			SysConfigManager sysmanager = SysConfigManager.getInstance();
			if (sysmanager == null)
				throw new SSOException("SSOServerR1Agent初始化失败",
						-1);
			SSOConfig sc = sysmanager.getSecurityConfig().getSsoConfig();
			tokenName = sc.getTokenName();
			isEnable = sc.isEnable();
			isShowLoginSucess = sc.isShowLoginFailure();
			isShowLoginFailure = sc.isShowLoginFailure();
			isJsecurity = sc.isJsecurity();

			loginUrl = sc.getLoginUrl();

			// A relative login URL is prefixed with the context path; for example, context "/sso"
			// and "/login.jsp" give "/sso/login.jsp". Any other value is used as is.
			if (loginUrl.startsWith("/")) {
				SSOLoginURL = new StringBuffer().append(request.getContextPath()).append(loginUrl)
						.toString();
			} else {
				SSOLoginURL = loginUrl;
			}

		} catch (BadConfigException e) {
			log.debug(new StringBuffer().append("SSOServerR1Agent初始化失败:").append(e)
					.toString(), e,module);
			throw new SSOException(new StringBuffer().append("SSOServerR1Agent初始化失败:")
					.append(e).toString(), -1);
		}

	}

	public boolean isEnable() {
		return this.isEnable;
	}

	public void error(SSOException ssoException) throws IOException {
		// In callback mode the caller is sent back with LTPAToken=nologin, and the exception text
		// is not passed on.
		if (needCallback) {
			String backURL = getBackURL(true);
			backURL = UtilURL.addURLParameter(backURL,SSOConstant.TOKEN_ROOT, SSOConstant.NoLoginToken);
			response.sendRedirect(backURL);
		} else {
			// Otherwise the exception text, URL-encoded as UTF-8, is passed to the login page as
			// the Error parameter.
			String url = UtilURL.addURLParameter(this.SSOLoginURL, "Error",
					URLEncoder.encode(ssoException.toString(), "UTF-8"));
			response.sendRedirect(url);
		}
	}

	public void error(TokenException e) throws IOException {
		// This variant encodes with the response's character encoding instead of UTF-8 and ignores
		// callback mode.
		String url = UtilURL.addURLParameter(this.SSOLoginURL, "Error",
				URLEncoder.encode(e.toString(),response.getCharacterEncoding()));
		response.sendRedirect(url);
	}

	/**
	 * 取服务器的任务
	 */
	private String getTask() {
		String task = request.getParameter(SSOConstant.SSO_TASK);
		if (StringUtil.isEmpty(task)) {
			task = SSOConstant.SSO_doauthenticate;
		}
		return task;
	}

	/**
	 * Checks token sources in a fixed priority: the token cookie, then the session user
	 * "_j2ee_user", then the container principal when jsecurity is on. If none applies, the token
	 * is left unchanged.
	 */
	public Token cypherToken() throws TokenException, SSOException {
		String tokenCookieValue = ParamUtils.getCookie(request,tokenName);
		UserInfo user = (UserInfo) request.getSession(true).getAttribute(
				"_j2ee_user");

		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append("tokenCookieValue:")
					.append(tokenCookieValue).toString(), module);
			log.debug(new StringBuffer().append("user:").append(user).toString(),module);
		}
		if (tokenCookieValue != null) {
			// A cookie wins even if a session user also exists.
			token = TokenHelper.createToken().fromXML(tokenCookieValue);
		} else if (user != null) {
			token = TokenHelper.createCookieOfToken(user, request, response);
		} else if (isJsecurity) {
			if (request.getUserPrincipal() != null) {
				String userid = request.getUserPrincipal().getName();
				log.debug(new StringBuffer().append(
						"getUserPrincipal().getName():").append(userid)
						.toString(),module);

				token = TokenHelper.createCookieOfToken(this.login(userid),
						request, response);
			} else {
				log.debug("getUserPrincipal() is null", module);
			}
		}
		// A non-empty seed parameter is stored in the token under the key "seed".
		String seed = request.getParameter(SSOConstant.SSO_tokenSeed);
		if ((token != null) && !StringUtil.isEmpty(seed)) {
			token.put("seed", seed);
			log.debug(new StringBuffer().append("put token seed:").append(
					seed).toString(), module);
		}
		if (token != null && token instanceof R1Token) {
			((R1Token) token).setClientVersion(clientVersion);
		}
		if (log.isDebugEnabled())
			if (token == null)
				log.debug("Token is null", module);
			else {
				log.debug(token.toString(), module);
			}

		return token;
	}

	private boolean hasToken() {
		return (token != null);
	}

	/**
	 * 验证用户
	 *
	 * @throws TokenException
	 * @throws SSOException
	 * @throws IOException
	 */
	public void doAuthenticate() throws TokenException, SSOException,
			IOException {
		String task = getTask();
		// When no source yields a token, login uses the id from LoginHelper; an empty id throws an
		// SSOException, which SSOServer turns into an error redirect.
		if (SSOConstant.SSO_doauthenticate.equals(task)) {
			cypherToken();
			if (hasToken()) {// 有Token;
				callback();
			} else {
				UserInfo user = this.login(LoginHelper.getUserId(request));
				token = TokenHelper.createCookieOfToken(user, request, response);
				callback();
			}
		} else if (SSOConstant.SSO_doLogout.equals(task)) {
			// The session is invalidated and the token cookie removed before either redirect
			// happens.
			request.getSession(true).invalidate();
			TokenHelper.distoryCookieOfToken(request, response);
			if (needCallback) {
				String backURL = getBackURL(true);
				backURL = UtilURL.addURLParameter(backURL,SSOConstant.SSO_result, SSOConstant.SSO_hasLogout);
				response.sendRedirect(backURL);
			} else {
				toLoginPage();
			}
		} else {
			toLoginPage();
		}

	}

	/***************************************************************************
	 * 转向登录页面
	 *
	 * @throws IOException
	 */
	private void toLoginPage() throws IOException {
		response.sendRedirect(SSOLoginURL);
	}

	/**
	 * Validates the user against the database and builds a UserInfo. It throws SSOException with
	 * code 1 for an empty id or a LoginException, -2 for an unknown user and -5 when the
	 * connection lookup fails.
	 */
	private UserInfo login(String userid) throws SSOException, TokenException {
		// 未登录
		if (StringUtil.isEmpty(userid)) {
			throw new SSOException("用户未登陆", 1);
		}
		// The id is placed on the request before validateUser, which receives that request.
		request.setAttribute(SSOConstant.SSO_userid, userid);
		AuthenticateManager authenticateManager = AuthenticateManager.getInstance();

		String sysID = request.getParameter(SSOConstant.SSO_sysid);
		String personuuid = null;
		Connection conn = null;
		// A missing sysid, or the literal text "null", becomes "-1"; any other non-numeric value
		// makes new Integer throw NumberFormatException.
		if (StringUtil.isEmpty(sysID) || "null".equals(sysID)) {
			sysID = "-1";
		}
		try {
			conn = ServerUtil.getConnection("java:comp/env/ResourceOne/DataSource");

			personuuid = authenticateManager.validateUser(request, conn);
			// 登陆失败
			if (personuuid == null) {
				// This exception is not one of the caught types, so it propagates directly, and
				// the finally block still closes the connection.
				throw new SSOException("SSOServer登陆失败:用户不存在",-2);
			} else {
				UserVO userVO = authenticateManager.getBaseUserAccount(personuuid, conn);
				UserInfo user = new UserInfo();
				user.setPersonUuid(personuuid);
				user.setSysId(new Integer(sysID));
				user.setUserID(userVO.getUserid());
				return user;
			}
		} catch (LoginException e) {
			log.error(new StringBuffer().append("SSOServer登陆失败:").append(e)
					.toString(), e,module);
			throw new SSOException(
					new StringBuffer().append("SSOServer登陆失败:").append(e).toString(),1);
		} catch (ServiceLocatorException e) {
			log.error(new StringBuffer().append("获取数据连接失败:").append(e).toString(),e,module);
			throw new SSOException(
					new StringBuffer().append("SSOServer登陆失败:").append(e).toString(),-5);
		} finally {
			// Runs on every exit path, including the successful return, so the connection is
			// closed exactly once per call.
			ServerUtil.closeConntion(conn,log,module);
		}
	}

	/**
	 * The token must be non-null here. The URL gains result=login followed by the LTPAToken
	 * parameter holding token.asString().
	 */
	private void callback() throws IOException {
		String backURL = getBackURL(true);
		backURL = UtilURL.addURLParameter(backURL, SSOConstant.SSO_result, "login");
		backURL = UtilURL.addURLParameter(backURL, SSOConstant.TOKEN_ROOT, token.asString());
		response.sendRedirect(backURL);
		return;

	}

	/**
	 * Reads the callbackUrl parameter and, since every caller passes true, decrypts it; a missing
	 * parameter throws a NullPointerException. Any existing LTPAToken parameter is then removed.
	 * Example: "a?LTPAToken=t&x=1" has a later '&', so "LTPAToken=t&" is removed, giving "a?x=1".
	 * For "a?x=1&LTPAToken=t" there is no later '&', so everything from "LTPAToken=" to the end is
	 * removed, leaving "a?x=1&".
	 */
	private String getBackURL(boolean isEntrypt) {
		String backURL = request.getParameter(SSOConstant.SSO_CALLBACKURL);
		if (isEntrypt) {
			backURL = SSOHelper.getURLEncrypter().decrypt(backURL.toString());
		}
		// 去掉token;
		int lptaTokenIndex = backURL.indexOf(SSOConstant.TOKEN_ROOT);
		if (lptaTokenIndex > -1) {
			int nextParamIndex = backURL.indexOf("&", lptaTokenIndex +1);
			if(nextParamIndex>0){
				backURL = backURL.replaceAll(SSOConstant.TOKEN_ROOT +"=[^&]*&", "");
			}else{
				backURL = backURL.replaceAll(SSOConstant.TOKEN_ROOT +"=.*", "");
			}
		}
		return backURL;
	}
}
