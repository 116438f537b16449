/*
 * Runs the single sign-on client side for one servlet request and response pair. init reads the
 * filter's init parameters and, when the filter type is "server" or the client SDK is initialised,
 * the shared system SSO settings, with non-empty filter parameters taking precedence. The token is
 * read from a cookie or the LTPAToken parameter by cypherToken and checked by verify. login then
 * either builds a UserInfo from token entries or delegates to a named LoginHandler, keeping the
 * user under "_j2ee_user" in the session and on the current thread. Without a usable token,
 * requestSSOServer and logout redirect to the SSO server with an encrypted callback URL. init must
 * run first, because it creates the static log that the token, redirect and login paths write to.
 */
package com.bralalio.resourceone.sso.agent;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.login.LoginHandler;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.ClientIPGetter;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sdk.init.InitR1ClientServlet;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.SSOHelper;
import com.bralalio.resourceone.sso.client.UserStatusTable;
import com.bralalio.resourceone.sso.token.Token;
import com.bralalio.resourceone.sso.token.TokenException;
import com.bralalio.resourceone.sso.token.TokenHelper;
import com.bralalio.resourceone.util.ParamUtils;
import com.bralalio.resourceone.util.UrlExpProcessor;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOR1Agent {
	/**
	 * Kept by init so the plugin hooks in login receive the same filter configuration.
	 */
	private FilterConfig fc;
	/**
	 * Set only by cypherToken; null means no token was found, and hasToken, verify, smartLogin and
	 * isChangedUser all read it.
	 */
	private Token token;
	private HttpServletRequest request;
	private HttpServletResponse response;

	private UrlExpProcessor urlExpProcessor;
	/**
	 * After init, a value starting with "/" is prefixed with the context path, so context "/app"
	 * and "/fail.jsp" give "/app/fail.jsp"; verifyConfig replaces an empty value with the context
	 * path.
	 */
	private String loginFailurePage = "/";
	/**
	 * Stays null unless the logoutURI init parameter is set, and is then the context path plus
	 * that value, compared exactly with the request URI.
	 */
	private String logoutURI;
	private String sdkLoginHandlerName = "com.bralalio.resourceone.sdk.SdkSignOn";
	private static Log log;

	/**
	 * Written by isChangedUser and read when building the authentication URL, where it picks
	 * falseflag=ChangeUser over ClientNotLogin.
	 */
	private boolean isUserChanged = false;
	/**
	 * Lets verify demand result=login only for tokens taken from the request parameter.
	 */
	private boolean isTokenFromCookie = false;
	/**
	 * Cleared when system settings are loaded, which switches login from smartLogin to sdkLogin.
	 */
	private boolean isSmartSSO = true;
	private String tokenName = "ROLTPAToken";
	private String ssoServerURL = "";
	private String URIEncoding = "UTF-8";
	private String module = "SSOR1Agent-" + Thread.currentThread().getName();
	/**
	 * True when LTPAToken is "nologin" or "noLTPAToken"; it stops cypherToken parsing the
	 * parameter and sends requestSSOServer to the failure-page branch.
	 */
	private boolean hasNologinToken;
	/**
	 * Set when filterType is "server"; it forces the system settings to load and changes which
	 * URLs isExcluded skips.
	 */
	private boolean isInFramewok = false;
	
	/**
	 * When true, the authentication URL carries needcallback=true.
	 */
	private boolean isNeedCallback = false;
	
	

	public boolean isNeedCallback() {
		return isNeedCallback;
	}

	public void setNeedCallback(boolean isNeedCallback) {
		this.isNeedCallback = isNeedCallback;
	}

	/**
	 * Levels above 3 add a fresh _ssoseed to each authentication URL; the default 2 adds none.
	 */
	private int securityLevel = 2;
	/**
	 * Defaults to 9 * 3600 = 32400 unless the tokenExpirationTime init parameter overrides it.
	 */
	private long tokenExpirationTime = 9 * 3600;
	private boolean isEnabled = true;

	private boolean isRedirectloginFailurePage = true;
	/**
	 * The first agent to finish plugin init in this class loader; later agents leave it unchanged,
	 * and info prints it.
	 */
	private static SSOR1Agent me = null;
	/**
	 * Parameter names left out of the callback URL, so a token or result from an earlier round
	 * trip is not sent back again.
	 */
	private static List exceptPramList = new ArrayList();
	private static float clientVersion = 4.25F;
	static {
		exceptPramList.add("LTPAToken");
		exceptPramList.add("result");
	}
	/**
	 * Keys are also left out of the request's query, and every entry is then appended to the end
	 * of the callback URL.
	 */
	private Map extParameters = new HashMap();
	/**
	 * When set, requestSSOServer goes to the SSO server even if a nologin marker is present.
	 */
	private boolean forceRequestSSOServer = false;

	/**
	 * If set through the setter before cypherToken runs, this value is used instead of reading the
	 * cookie.
	 */
	private String tokenCookieValue;

	public void setForceRequestSSOServer(boolean forceRequestSSOServer) {
		this.forceRequestSSOServer = forceRequestSSOServer;
	}

	public Map getExtParameters() {
		return extParameters;
	}

	/**
	 * Gives "null" until some agent has completed init.
	 */
	public static String info() {
		return "" + me;
	}

	public String toString() {
		String nl = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		sb.append("/--------------SSOR1Agent---------------------").append(nl);
		sb.append("urlExpProcessor:").append(urlExpProcessor).append(nl);
		sb.append("tokenName:").append(tokenName).append(nl);
		sb.append("hasNologinToken:").append(hasNologinToken).append(nl);
		sb.append("sdkLoginHandlerName:").append(sdkLoginHandlerName).append(
				nl);
		sb.append("isInFramewok:").append(isInFramewok).append(nl);
		sb.append("isNeedCallback:").append(isNeedCallback).append(nl);
		sb.append("logoutURI:").append(logoutURI).append(nl);
		sb.append("URIEncoding:").append(URIEncoding).append(nl);
		sb.append("securityLevel:").append(securityLevel).append(nl);
		sb.append("tokenExpirationTime:").append(tokenExpirationTime)
				.append(nl);
		sb.append("ssoServerURL:").append(ssoServerURL).append(nl);
		sb.append("loginFailurePage:").append(loginFailurePage).append(nl);
		sb.append("isSmartSSO:").append(isSmartSSO).append(nl);
		sb.append("isRedirectloginFailurePage:").append(
				isRedirectloginFailurePage).append(nl);
		sb.append("isEnabled:").append(isEnabled).append(nl);
		sb.append("clientVersion:").append(clientVersion).append(nl);
		sb.append("--------------SSOR1Agent---------------------/");
		return sb.toString();
	}

	/**
	 * The casts throw ClassCastException for non-HTTP requests or responses, so the agent only
	 * works behind HTTP servlets.
	 */
	public SSOR1Agent(ServletRequest request, ServletResponse response) {
		this.request = (HttpServletRequest) request;
		this.response = (HttpServletResponse) response;
	}

	/**
	 * The log is created before any config is read because the BadConfigException handler writes
	 * to it. System settings load before the filter parameters so that non-empty parameters
	 * replace them. verifyConfig runs last so its fallback sees the final failure page. A
	 * non-numeric securityLevel or tokenExpirationTime makes parseLong or parseInt throw
	 * NumberFormatException.
	 */
	public void init(FilterConfig fc) throws SSOException, PluginException {
		this.fc = fc;
		if (log == null) {
			log = LogFactory.getFactory().getInstance(this.getClass(),
					this.getLogFileName());
		}
		response
				.addHeader("P3P",
						"CP=CURa ADMa DEVa PSAo PSDo OUR BUS UNI PUR INT DEM STA PRE COM NAV OTC NOI DSP COR");
		this.urlExpProcessor = new UrlExpProcessor(fc
				.getInitParameter("_except_urlpattern"));
		this.hasNologinToken = "nologin".equals(request.getParameter("LTPAToken"))
				|| "noLTPAToken".equals(request.getParameter("LTPAToken"));
		isInFramewok = "server".equals(fc.getInitParameter("filterType"));
		isNeedCallback="true".equals(fc.getInitParameter("isNeedCallback"));
		String _logoutURI = fc.getInitParameter("logoutURI");
		if (!StringUtil.isEmpty(_logoutURI)) {
			this.logoutURI = request.getContextPath() + _logoutURI;
		}
		String _URIEncoding = fc.getInitParameter("URIEncoding");
		if (!StringUtil.isEmpty(_URIEncoding)) {
			this.URIEncoding = _URIEncoding;
		} else if (request.getCharacterEncoding() != null) {
			this.URIEncoding = request.getCharacterEncoding();
		}
		if (!StringUtil.isEmpty(fc.getInitParameter("securityLevel"))) {
			this.securityLevel = Integer.parseInt(fc
					.getInitParameter("securityLevel"));
		}
		if (!StringUtil.isEmpty(fc.getInitParameter("tokenExpirationTime"))) {
			this.tokenExpirationTime = Long.parseLong(fc
					.getInitParameter("tokenExpirationTime"));
		}
		try {
			// This branch also clears isSmartSSO, so agents using the shared settings log users in
			// through the configured LoginHandler class.
			if (isInFramewok || InitR1ClientServlet.isInitClient()) {
				SysConfigManager sysConfig = Constants.sysCfgManager;
				SSOConfig ssoConfig = sysConfig.getSecurityConfig()
						.getSsoConfig();
				this.ssoServerURL = ssoConfig.getSSOServerSite()
						+ ssoConfig.getSSOServerUrl();
				this.tokenName = ssoConfig.getTokenName();
				this.loginFailurePage = ssoConfig.getLoginFailurePage();
				this.sdkLoginHandlerName = ssoConfig.getLoginHandlerClassName();
				this.isEnabled = ssoConfig.isEnable();
				isSmartSSO = false;
			}
			String _ssoServerURL = fc.getInitParameter("_server_site_url");
			String _loginFailurePage = fc.getInitParameter("loginFailurePage");
			String _tokenName = fc.getInitParameter("tokenName");
			if (!StringUtil.isEmpty(_ssoServerURL)) {
				this.ssoServerURL = _ssoServerURL;
			}
			if (!StringUtil.isEmpty(_loginFailurePage)) {
				this.loginFailurePage = _loginFailurePage;
			}
			if (!StringUtil.isEmpty(_tokenName)) {
				this.tokenName = _tokenName;
			}
			// This runs after the system settings, so the ssoConfig value is replaced and only the
			// filter parameter decides.
			isEnabled = !"false".equals(fc.getInitParameter("isEnabled")); // 如果未配置为true
			this.isRedirectloginFailurePage = !"false".equals(fc
					.getInitParameter("isRedirectloginFailurePage"));
			if (!StringUtil.isEmpty(this.loginFailurePage)
					&& this.loginFailurePage.startsWith("/")) {
				this.loginFailurePage = request.getContextPath()
						+ this.loginFailurePage;
			}
		} catch (BadConfigException e) {
			log.error("init error:" + e, e);
			throw new SSOException("初始化出错：" + e, -1);
		}
		// 初始化插件
		SSOHelper.getSSOClientPlugin().init(this, fc);
		if (me == null) {
			me = this;
		}
		verifyConfig();
	}

	/**
	 * A missing server URL aborts init with code -1, since no authentication or logout redirect
	 * could be built.
	 */
	private void verifyConfig() throws SSOException {
		if (StringUtil.isEmpty(this.ssoServerURL))
			throw new SSOException("未设置单点登录认证服务器", -1);
		if (StringUtil.isEmpty(this.loginFailurePage))
			this.loginFailurePage = request.getContextPath();
	}

	public boolean isEnabled() {
		return this.isEnabled;
	}

	/**
	 * Checks run in this order: server or client service paths, then the failure page, then the
	 * configured URL patterns. A failure page starting with "/" is compared with the request URI,
	 * and any other value with the full request URL, so "/app/fail.jsp" matches a request whose
	 * URI is exactly that path.
	 */
	public boolean isExcluded() {
		String url = request.getRequestURL().toString();
		if (isInFramewok) {
			if (url.indexOf("SSOServer") >= 0 || url.indexOf("SSOError.jsp") >= 0)
				return true;
		} else {
			if (url.indexOf("R1ClientService") >= 0)
				return true;
		}
		if (this.loginFailurePage != null) {
			if (this.loginFailurePage.startsWith("/")) {
				if (request.getRequestURI().equals(this.loginFailurePage))
					return true;
			} else {
				if (url.equals(this.loginFailurePage))
					return true;
			}
		}
		return this.urlExpProcessor.match(url);
	}

	/**
	 * The cookie is tried first and parsed as XML; the LTPAToken parameter, parsed as a plain
	 * string, is used only when no cookie value exists and no nologin marker was sent. If neither
	 * applies, the previous token is returned, which is null on a new agent.
	 */
	public Token cypherToken() throws TokenException {
		if (tokenCookieValue == null) {
			tokenCookieValue = ParamUtils.getCookie(request, this.tokenName);
		}
		String tokenText = request.getParameter("LTPAToken");

		if (tokenCookieValue != null) {
			this.token = TokenHelper.createToken().fromXML(tokenCookieValue);
			isTokenFromCookie = true;
		} else if (tokenText != null && !hasNologinToken) {
			this.token = TokenHelper.createToken().fromString(tokenText);
			isTokenFromCookie = false;
		}
		if (log.isDebugEnabled()) {
			if (this.token == null)
				log.debug("Token is null", module);
			else {
				log.debug(token.toString(), module);
			}
		}
		return this.token;
	}

	/**
	 * Returns true only when a nologin marker is present, forcing is off and failure-page
	 * redirects are disabled, so the caller carries on without login. Every other path sends a
	 * redirect and returns false, so the response is committed.
	 */
	public boolean requestSSOServer() throws IOException {
		if (log.isDebugEnabled()) {
			log.debug("forceRequestSSOServer:" + forceRequestSSOServer, module);
			log.debug("hasNologinToken:" + hasNologinToken, module);
		}
		if (!forceRequestSSOServer && hasNologinToken) {
			if (isRedirectloginFailurePage) {
				response.sendRedirect(this.loginFailurePage);
				return false;
			} else {
				return true;
			}
		} else {
			response.sendRedirect(getRequestSSOServerURL());
			return false;
		}
	}

	/**
	 * For server URL "<server>/SSOServer" and a user who is not logged in, this yields
	 * "<server>/SSOServer?falseflag=ClientNotLogin&task=doauthenticate&_r1client=4.25&callbackUrl="
	 * followed by the encrypted back URL, then needcallback and _ssoseed when enabled.
	 */
	private String getRequestSSOServerURL() {
		StringBuffer url = new StringBuffer(this.ssoServerURL);
		url.append("?").append("falseflag").append("=");
		url.append(isUserChanged ? "ChangeUser" : "ClientNotLogin");
		url.append("&").append("task").append("=").append(
				"doauthenticate");
		url.append("&").append("_r1client").append("=").append(
				clientVersion);
		url.append("&").append("callbackUrl").append("=").append(
				getBackURL(true));
		if (isNeedCallback) {
			url.append("&").append("needcallback").append("=").append("true");
		}
		if (this.securityLevel > 3) {
			String seed = TokenHelper.createTokenSeed();
			url.append("&").append("_ssoseed").append("=").append(
					seed);
		}
		log.debug("getRequestSSOServerURL:" + url);
		return url.toString();
	}

	public boolean hasToken() {
		return this.token != null;
	}

	/**
	 * An existing, unchanged session user ends the call before any plugin hook runs. After either
	 * login branch, the request is registered in UserStatusTable and the session user is copied
	 * onto the current thread before the plugin's login hook gets the UserInfo.
	 */
	public void login() throws SSOException, PluginException {
        // 判断存放在session中的_j2ee_user值是否存在，防止反复记录用户身份
		if(hasLogin()){
			return;
		}
		UserInfo user = null;
		SSOHelper.getSSOClientPlugin().beforLogin(this, fc);
		if (isSmartSSO)
			user = smartLogin();
		else
			user = sdkLogin();
		UserStatusTable.addUser(request);
		SystemUtil.setCurThreadAttribute("_j2ee_user", request.getSession(true)
				.getAttribute("_j2ee_user"));
		SSOHelper.getSSOClientPlugin().login(this, fc, user);
	}

	/**
	 * A missing handler gives code -3 and a null user gives code -2. The token is placed in the
	 * request under "LTPAToken" before the handler runs so the handler can read it, and a
	 * LoginException is wrapped in an SSOException.
	 */
	private UserInfo sdkLogin() throws SSOException {
		LoginHandler sdkhandler = LoginHandler
				.getInstance(this.sdkLoginHandlerName);
		if (sdkhandler == null) {
			throw new SSOException("无法获取登录实现类:" + sdkLoginHandlerName, -3);
		}
		request.setAttribute("LTPAToken", token);
		try {
			sdkhandler.login(request, response);
			UserInfo user = (UserInfo) sdkhandler.getUser(request);
			if (user == null) {
				throw new SSOException("用户(" + token.getUserId() + ")本地登录失败", -2);
			}
			return user;
		} catch (LoginException e) {
			log.error("本地登录失败：" + e, e);
			throw new SSOException("本地登录失败:" + e, e);
		}
	}

	/**
	 * A missing or non-numeric "sysid" entry is only logged; the user is still stored in the
	 * session with no sysId set.
	 */
	private UserInfo smartLogin() {
		UserInfo user = new UserInfo();
		user.setUserID(token.getUserId());
		user.setPersonUuid((String) token.get("personuuid"));
		try {
			user.setSysId(Integer.valueOf((String) token.get("sysid")));
		} catch (Exception e) {
			log.error("smartLogin：" + e, e);
		}
		request.getSession(true).setAttribute("_j2ee_user", user);
		return user;
	}

	/**
	 * When isChangedUser reports a change it may already have removed "_j2ee_user" from the
	 * session, so a later login starts from an empty session user.
	 */
	public boolean hasLogin() {
		UserInfo user = (UserInfo) request.getSession().getAttribute(
				"_j2ee_user");
		if (user == null)
			return false;
		else {
			if (isChangedUser()){
				return false;
			}else {
				SystemUtil.setCurThreadAttribute("_j2ee_user", request
						.getSession(true).getAttribute("_j2ee_user"));
				return true;
			}
		}
	}

	/**
	 * Writes an error page with the escaped message and a button leading to a newly built
	 * authentication URL; at security levels above 3 each call makes a new seed. The writer is
	 * closed, so nothing more can be written to the response.
	 */
	public void tokenError(TokenException e) throws IOException {
		log.debug("token Error(requestSSOServer):" + e, module);
		response.setContentType("text/html;charset=utf-8");
		PrintWriter out = response.getWriter();
		StringBuffer sb = new StringBuffer();
		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>").append(
				AgentI18nUtil.getMessage("sso.client.page.title")).append(
				"</title>");
		sb
				.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<p align=center><font color=red>").append(escapeHtml(e)).append(
				"</font></p>");
		sb
				.append(
						"<p align=center><input type=button value='重新请求认证中心' onclick=\"window.location='")
				.append(getRequestSSOServerURL()).append("'\"></p>");
		sb.append("</body>");
		sb.append("</html>");
		out.print(sb.toString());
		out.flush();
		out.close();
	}

	public void error(Exception e) throws IOException {
		showMsg(e);
	}

	/**
	 * The agent is passed to the token so its verify step can read this agent's settings. After
	 * that, a token from a parameter also needs result=login, which the SSO server's callback is
	 * expected to carry.
	 */
	public void verify() throws SSOException, TokenException {
		if (token == null)
			throw new SSOException("缺少令牌(登录)");
		token.verify(this);
		if (!isTokenFromCookie) {
			String result = request.getParameter("result");
			if (!"login".equals(result))
				throw new SSOException("参数格式不正确(重定向到SSOServer)");
		}
	}

	/**
	 * A result=hasLogout parameter marks the return leg and returns true with no other action.
	 * Otherwise the local user is dropped from the status table and the session, and the browser
	 * is sent to the server's doLogout task with this page as the encrypted callback, returning
	 * false.
	 */
	public boolean logout() throws IOException {
		 //判断请求参数result是否为hasLogout
		if ("hasLogout".equals(this.request.getParameter("result")))
			return true;
		UserStatusTable.removeUser(request);
		request.getSession().removeAttribute("_j2ee_user");

		// send request to SSOServer
		StringBuffer url = new StringBuffer(this.ssoServerURL);
		url.append("?").append("task").append("=").append(
				"doLogout");
		url.append("&").append("needcallback").append("=").append("true");
		url.append("&").append("callbackUrl").append("=")
				.append(getBackURL(true));
		log.debug("url:" + url);
		response.sendRedirect(url.toString());
		return false;
	}

	/**
	 * Always false while logoutURI is null, since a request URI never equals null.
	 */
	public boolean isLogoutURI() {
		String uri = request.getRequestURI();
		if (uri.equals(this.logoutURI))
			return true;
		else
			return false;
	}

	/**
	 * With a token, the user counts as changed unless the user ID and sysid match the session
	 * user; a token sysid "5" matches a session sysId of 5 through String.valueOf. Without a
	 * token, the user ID, the sysId as text ("null" when absent) and the client IP are looked up
	 * in UserStatusTable, and a miss also removes the session user.
	 */
	private boolean isChangedUser() {
		if (hasToken()) {
			UserInfo user = (UserInfo) request.getSession().getAttribute(
				"_j2ee_user");
			// A token without a "sysid" entry matches only a session user with no sysId; a
			// matching userId alone is not enough to count as the same user.
			Object sysid = token.get("sysid");
			if (token.getUserId().equals(user.getUserID())
					&& (sysid == null ? user.getSysId() == null
							: sysid.equals(String.valueOf(user.getSysId())))) {
				isUserChanged = false;
			} else
				isUserChanged = true;
		} else {
			String clientIP = ClientIPGetter.getInstance().getClientIP(request);
			UserInfo user = (UserInfo) request.getSession().getAttribute(
					"_j2ee_user");
			if (UserStatusTable.userExist(user.getUserID(), String.valueOf(user
					.getSysId()), clientIP)) {
				isUserChanged = false;
			} else {
				request.getSession().removeAttribute("_j2ee_user");
				isUserChanged = true;
			}
		}
		return isUserChanged;
	}

	/**
	 * Context "/app" gives "app"; the root context "" gives "RoneServer".
	 */
	private String getLogFileName() {
		String context = request.getContextPath();
		if (context.startsWith("/")) {
			context = context.substring(1, context.length());
		}
		if (context.equals("")) {
			context = "RoneServer";
		}
		return context;
	}

	/* 得到返回URL */
	private String getBackURL(boolean isEntrypt) {
		List _exceptPramList = new ArrayList(exceptPramList);
		Set extParametersKeys = extParameters.keySet();
		if (extParametersKeys.size() > 0) {
			_exceptPramList.addAll(extParametersKeys);
		}
		StringBuffer backURL = new StringBuffer(request.getRequestURL()
				.toString());
		String queryString = ParamUtils.getParamUrl(request, URIEncoding,
				_exceptPramList);
		if (log.isDebugEnabled()) {
			log.debug("queryString after " + " decode(2):" + queryString, module);
		}
		if (queryString.length() > 0) {
			backURL.append("?").append(queryString);
		}
		if (extParametersKeys.size() > 0) {
			Iterator it = extParameters.entrySet().iterator();
			for (int i = 0; it.hasNext(); i++) {
				Map.Entry en = (Map.Entry) it.next();
				if (queryString.length() == 0 && i == 0)
					backURL.append("?");
				else if (queryString.length() > 0 || i > 0)
					backURL.append("&");
				backURL.append(en.getKey()).append("=").append(en.getValue());
			}
		}
		if (isEntrypt)
			return SSOHelper.getURLEncrypter().encrypt(backURL.toString());
		else
			return backURL.toString();
	}

	/**
	 * Like tokenError but without the retry button; the writer is closed afterwards.
	 */
	private void showMsg(Exception e) throws IOException {
		response.setContentType("text/html;charset=utf-8");
		PrintWriter out = response.getWriter();
		StringBuffer sb = new StringBuffer();
		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>").append(
				AgentI18nUtil.getMessage("sso.client.page.title")).append(
				"</title>");
		sb
				.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<p align=center><font color=red>").append(escapeHtml(e)).append(
				"</font></p>");
		sb.append("</body>");
		sb.append("</html>");
		out.print(sb.toString());
		out.flush();
		out.close();
	}

	/**
	 * Escapes the five HTML-sensitive characters, so "<a & 'b'>" becomes "&lt;a &amp;
	 * &#39;b&#39;&gt;"; a null value becomes the text "null".
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/* 判断是否存在单独登录，如存在把用户信息设到当前线程中 */
	public boolean hasSelfLogin() {
		boolean result = false;
		// A separate session attribute is read here, and a value found is copied only onto the
		// thread under "_j2ee_user"; the session's "_j2ee_user" is left unchanged.
		Object selfLoginUser = request.getSession().getAttribute(
				"__j2ee_self_login_user");
		result = (selfLoginUser != null);
		if (result) {
			SystemUtil.setCurThreadAttribute("_j2ee_user", selfLoginUser);
		}
		log.debug("hasSelfLogin:" + result, module);
		return result;
	}

	public UrlExpProcessor getUrlExpProcessor() {
		return urlExpProcessor;
	}

	public void setUrlExpProcessor(UrlExpProcessor urlExpProcessor) {
		this.urlExpProcessor = urlExpProcessor;
	}

	public String getLoginFailurePage() {
		return loginFailurePage;
	}

	public void setLoginFailurePage(String loginFailurePage) {
		this.loginFailurePage = loginFailurePage;
	}

	public String getLogoutURI() {
		return logoutURI;
	}

	public void setLogoutURI(String logoutURI) {
		this.logoutURI = logoutURI;
	}

	public String getSdkLoginHandlerName() {
		return sdkLoginHandlerName;
	}

	public void setSdkLoginHandlerName(String sdkLoginHandlerName) {
		this.sdkLoginHandlerName = sdkLoginHandlerName;
	}

	public String getSsoServerURL() {
		return ssoServerURL;
	}

	public void setSsoServerURL(String ssoServerURL) {
		this.ssoServerURL = ssoServerURL;
	}

	public String getURIEncoding() {
		return URIEncoding;
	}

	public void setURIEncoding(String uRIEncoding) {
		URIEncoding = uRIEncoding;
	}

	public Token getToken() {
		return token;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public int getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(int securityLevel) {
		this.securityLevel = securityLevel;
	}

	public long getTokenExpirationTime() {
		return tokenExpirationTime;
	}

	public void setTokenExpirationTime(long tokenExpirationTime) {
		this.tokenExpirationTime = tokenExpirationTime;
	}

	public String getTokenCookieValue() {
		return this.tokenCookieValue;
	}

	/**
	 * Only takes effect if called before the first cypherToken, because cypherToken reads the
	 * cookie only while this value is null.
	 */
	public void setTokenCookieValue(String tokenCookieValue) {
		this.tokenCookieValue = tokenCookieValue;
	}

}
