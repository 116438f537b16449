/*
 * Servlet filter that prepares per-request SDK context. Requests whose URI matches the except
 * pattern pass straight through. When the SDK is not in server mode, is being listened to and the
 * client is stopped, the filter writes a stop page instead of calling the chain. Otherwise the
 * first request runs one-time configuration through initConfig, which sets shared static globals.
 * The session user is then placed in a thread attribute for the rest of the chain, and
 * contextFinalize closes the thread's connection and clears all thread attributes afterwards. init
 * must run before doFilter, because doFilter reads the stored filterConfig.
 */
package com.bralalio.resourceone.sdk;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.init.FrameworkInitHandler;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.component.CurrentMenuHandler;
import com.bralalio.resourceone.sdk.connection.Constants;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.resourceone.util.UrlExpProcessor;
import com.bralalio.ro.framework.agent.manager.ClientManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * <p>
 * Title:
 * </p>
 * <p>
 * Description:SDK的初始化Filter
 * </p>
 */
public class SdkFilter implements Filter {

	/**
	 * Prefix for the log location strings, e.g. "SdkFilter" plus ".doFilter".
	 */
	private String module = "SdkFilter";

	/**
	 * The filter configuration object we are associated with. If this value is
	 * null, this filter instance is not currently configured.
	 */
	protected FilterConfig filterConfig;

	protected String encoding;

	 /**
	  * Replaced at the start of every doFilter call, so contextFinalize, initConfig and
	  * showAppStopInfo depend on doFilter having set it first.
	  */
	 protected Log log = null;

	/**
	 * Filter init parameter holding the URL patterns that bypass all SDK processing.
	 */
	private static final String EXCEPT_PATTERNS = "_except_urlpattern";

	/**
	 * 构造函数
	 */
	public SdkFilter() {
	}

	public void destroy() {

	}

	/**
	 * Closes a connection the request left open on the thread under the sdkThreadconn key and logs
	 * a warning with the URI. Exceptions are logged, not thrown, so a cleanup failure inside
	 * doFilter's finally block cannot replace the chain's own outcome.
	 */
	private void contextFinalize(HttpServletRequest request) {
		try {
			Connection conn = (Connection) SystemUtil
					.getCurThreadAttribute(Constants.sdkThreadconn);
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
					log.warn(AgentI18nUtil.getCodeMessage("AWF001", request
							.getRequestURI()), new StringBuffer().append(
							this.module).append("contextFinalize").toString());
				}
			} finally {
				// Runs even if isClosed or close throws, so thread attributes never carry over to
				// the next request served by this thread.
				SystemUtil.removeCurThreadAllAttribute();
			}
		} catch (Exception ex) {
			log.error(new StringBuffer().append(
					AgentI18nUtil.getCodeMessage("AEF001")).append(
					ex.getMessage()).toString(), ex, new StringBuffer().append(
					this.module).append("contextFinalize").toString());
		}
	}

	/**
	 * 生命周期，初始化Filter
	 *
	 * @param Config
	 *            过滤器配置参数
	 */
	public void init(FilterConfig Config) {
		// Only stores the config; the real setup waits for the first request because initConfig
		// reaches the ServletContext through the request's session.
		this.filterConfig = Config;

	}

	/**
	 * 过滤请求：排除的URL直接放行；应用停用时提示停用信息；首次请求时初始化配置，并将会话中的用户信息放入当前线程。
	 *
	 * @param request
	 *            请求参数
	 * @param response
	 *            响应参数
	 * @param chain
	 *            过滤器链
	 *
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String contextPath = ((HttpServletRequest) request).getContextPath();
		// Logger keyed by the context name, e.g. context path "/shop" gives "shop".
		this.log = LogFactory.getFactory().getInstance(SdkFilter.class,
				getContextFile(contextPath));
		String uri = httpRequest.getRequestURI();
		String exceptUrlPattern = this.filterConfig
				.getInitParameter(SdkFilter.EXCEPT_PATTERNS);
		// The except pattern is read and parsed again on each request.
		UrlExpProcessor urlExpProcessor = new UrlExpProcessor(exceptUrlPattern);
		if (urlExpProcessor.match(uri)) {
			this.log.debug(new StringBuffer().append("uri=").append(uri)
					.toString(), new StringBuffer().append(this.module).append(
					".doFilter").toString());
			chain.doFilter(request, response);
			return;
		}
		// The stop check needs four conditions: the filter is not server type, listening is on,
		// the URI does not contain "R1ClientService" (so service calls still get through), and the
		// status is stopped.
		String clientStatus = ClientManager.getInstance().getClientStatus();
		String type = this.filterConfig.getInitParameter("SdkFilterType");
		// 非server模式下，应用被监听且已停用时，向页面提示停用信息
		if (!Constants.SDK_TYPE_SERVER.equals(type)
				&& com.bralalio.resourceone.sdk.framework.Constants.AgentBeListened
				&& uri.indexOf("R1ClientService") == -1
				&& ClientManager.CLIENT_STOP.equals(clientStatus)) {
			showAppStopInfo((HttpServletResponse) response);
			this.log.debug("构件停用，禁止访问！", new StringBuffer().append(this.module)
					.append(".doFilter").toString());
			// The chain is skipped here, so thread cleanup has to be done explicitly before
			// returning.
			contextFinalize((HttpServletRequest) request);
			return;
		}
		String sdkType = this.filterConfig.getInitParameter("SdkFilterType");
		this.log.debug(new StringBuffer().append("sdkType=").append(sdkType)
				.toString(), new StringBuffer().append(this.module).append(
				".doFilter").toString());
		// The static flag is set only after initConfig succeeds, so a failed setup is tried again
		// on the next request, and each failure reaches the container as a ServletException.
		if (!InitConstants.isInitialized) {
			try {
				this.initConfig(httpRequest, sdkType);
				InitConstants.isInitialized = true;
				this.log = LogFactory.getFactory().getInstance(
						SdkFilter.class, getContextFile(contextPath));
			} catch (Exception e) {
				throw new ServletException(e.getMessage(), e);
			}
		}

		try {
			UserInfo user = null;
			// Both branches read "_j2ee_user" and create a session if there is none; client type
			// also first drops the RO_SDK_CONTEXT thread attribute.
			if (sdkType.equals(Constants.SDK_TYPE_CLIENT)) {
				SystemUtil.removeCurThreadAttribute(com.bralalio.resourceone.sdk.framework.Constants.RO_SDK_CONTEXT);
				user = (UserInfo) httpRequest.getSession(true).getAttribute(
						"_j2ee_user");
			} else {
				user = (UserInfo) httpRequest.getSession(true).getAttribute(
						"_j2ee_user");
			}
			// With no logged-in user, nothing is set, and downstream code sees no user attribute
			// on the thread.
			if (user != null) {
				SystemUtil.setCurThreadAttribute(
						"_j2ee_user", user);

			}
			if (sdkType.equals(Constants.SDK_TYPE_CLIENT))
				CurrentMenuHandler.processMenu(httpRequest);
			// Thread state is cleared in finally whether the chain returns normally or throws.
			chain.doFilter(request, response);
		} finally {
			contextFinalize(httpRequest);
		}

	}

	/**
	 * 初始化系统配置文件
	 *
	 * @param request
	 *            请求参数
	 * @param sdkType
	 *            判断sdk进行的是server或client配置
	 * @throws SdkInitException
	 *             初始化系统配置文件抛出的例外
	 * @throws IOException
	 * @throws BadConfigException
	 */
	protected void initConfig(HttpServletRequest request, String sdkType)
			throws SdkInitException, IOException, BadConfigException {
		String ownModule = new StringBuffer().append(this.module).append(
				".initConfig").toString();
		this.log.info(AgentI18nUtil.getMessage("sdkfilter.init.request"),
				ownModule);
		// Home comes from the filter parameter, then the context parameter, then the fixed
		// default, and is stored as a canonical path.
		ServletContext context = request.getSession().getServletContext();
		// resourceOneHome 为系统跟目录
		String home = this.filterConfig
				.getInitParameter("resourceOneHome");
		if (home == null || home.equals("")) {
			home = context.getInitParameter("resourceOneHome");
		}
		this.log.debug(new StringBuffer().append("resouceOneHome=").append(home)
				.toString(), ownModule);
		if (home == null || home.equals("")) {
			home = "/ResourceOneHome";
		}
		Globals.resourceOneHome = new File(home).getCanonicalPath();
		// resourceOneCoreConfigPath core包配置文件路径
		// appConfigPath 为系统跟目录下的应用程序配置文件路径
		if (context
				.getInitParameter("resourceOneCoreConfigPath") == null) {
			Globals.resourceOneCoreConfigPath = this.filterConfig
					.getInitParameter("resourceOneCoreConfigPath");
		} else {
			Globals.resourceOneCoreConfigPath = context
					.getInitParameter("resourceOneCoreConfigPath");
		}
		if (context.getInitParameter("resourceOneAppConfigPath") == null) {
			Globals.resourceOneAppConfigPath = this.filterConfig
					.getInitParameter("resourceOneAppConfigPath");
		} else {
			Globals.resourceOneAppConfigPath = context
					.getInitParameter("resourceOneAppConfigPath");
		}

		// Client mode loads the system config manager before initClientConfig, which reads from
		// it; any other type runs the framework initializer instead.
		if (sdkType.equals(Constants.SDK_TYPE_CLIENT)) {
			com.bralalio.resourceone.sdk.framework.Constants.sysCfgManager = SysConfigManager.getInstance();
			this.initClientConfig(context);
		} else {
			FrameworkInitHandler.doInitFramework();
		}
		// The application code is read from the properties resource inside the web application and
		// published globally.
		String appcode = ClientManager.getAppCode(request.getSession(true)
				.getServletContext().getResourceAsStream(
						ClientManager.ClientPropertiesFile));
		com.bralalio.resourceone.sdk.framework.Constants.AppCode = appcode;
	}

	/**
	 * 得到数据源，并且初始化本地服务信息
	 *
	 * @param context
	 *            ServletContext
	 * @throws SdkInitException
	 *             初始化异常抛出的例外
	 *
	 */
	private void initClientConfig(ServletContext context)
			throws SdkInitException {

		String sdkDataSourceJndi = null;
		String beListened = null;

		String ownModule = new StringBuffer(this.module).append(
				".initClientConfig").toString();

		try {
			// The JNDI name comes from the first non-empty of: the context parameter, the filter
			// parameter, then the client config in the system configuration.
			sdkDataSourceJndi = context
					.getInitParameter("datasourceJndi");
			if (sdkDataSourceJndi != null && !"".equals(sdkDataSourceJndi))
				Constants.sdkDataSourceJndi = sdkDataSourceJndi;
			else {
				sdkDataSourceJndi = this.filterConfig
						.getInitParameter("datasourceJndi");
				if (sdkDataSourceJndi != null && !"".equals(sdkDataSourceJndi))
					Constants.sdkDataSourceJndi = sdkDataSourceJndi;
				else
					Constants.sdkDataSourceJndi = com.bralalio.resourceone.sdk.framework.Constants.sysCfgManager
							.getR1ClientConfig().getSdkDataSourceJndi();
			}

			// Any present value other than exactly "true" becomes false; if the parameter is
			// absent, the system configuration decides.
			beListened = context.getInitParameter("beListened");
			if (beListened != null) {
				beListened = beListened.equals("true") ? beListened : "false";
				com.bralalio.resourceone.sdk.framework.Constants.AgentBeListened = Boolean.valueOf(beListened);
			} else {
				com.bralalio.resourceone.sdk.framework.Constants.AgentBeListened = com.bralalio.resourceone.sdk.framework.Constants.sysCfgManager
						.getR1ClientConfig().isBeListened();
			}
		} catch (Exception e) {
			this.log.error(new StringBuffer().append(
					AgentI18nUtil.getMessage("sdk.systemConfig.getDataSource.failure"))
					.append(e.getMessage()).toString(), e, ownModule);
			throw new SdkInitException(new StringBuffer().append(
					AgentI18nUtil.getMessage("sdk.systemConfig.getDataSource.failure"))
					.append(e.getMessage()).toString(), e);
		}

		// These keys pick the thread-attribute names for connections; contextFinalize later looks
		// up sdkThreadconn to close a leftover connection.
		Constants.sdkThreadconn = Constants.SDK_CLIENT_CONN;
		Constants.sdkThreadLogconn = Constants.SDK_CLIENT_LOG_CONN;
		InitR1ClientHandler.initLocalContext();

		this.log.info(AgentI18nUtil.getMessage("sdkfilter.init.client"),
				ownModule);

	}

	/**
	 * Turns a context path into a logger name: "/shop" becomes "shop", and the root context ""
	 * becomes "RoneServer".
	 */
	private String getContextFile(String path) {
		if (path.startsWith("/"))
			path = path.substring(1, path.length());
		if (path.equals(""))
			path = "RoneServer";
		return path;
	}

	/**
	 * Writes a UTF-8 HTML page with a localized title, a fixed stop notice and a localized close
	 * button.
	 */
	private void showAppStopInfo(HttpServletResponse response) {
		PrintWriter out = null;
		try {
			response.setContentType("text/html;charset=utf-8");
			out = response.getWriter();
		} catch (Exception e) {
			this.log.error(new StringBuffer().append(
					AgentI18nUtil.getCodeMessage("AEC008")).append(
					e.getMessage()).toString(), e, new StringBuffer().append(
					this.module).append(".showAppStopInfo").toString());
		}

		out.println("<html>");
		out.println("<head>");
		out.println(new StringBuffer().append("<title>").append(
				AgentI18nUtil.getMessage("sso.client.page.title")).append("</title>")
				.toString());
		out
				.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
		out.println("</head>");
		out.println("<body>");
		out
				.println("<p align=center><font color=red>服务暂时停止使用，请联系管理员！</font></p>");
		out.println("<div align=center>");
		out.println(new StringBuffer().append(
				"<input type=button onclick='window.close()' value=").append(
				AgentI18nUtil.getMessage("sso.client.page.btn.shut")).append(">")
				.toString());
		out.println("</div>");
		out.println("</body>");
		out.println("</html>");
	}

}
