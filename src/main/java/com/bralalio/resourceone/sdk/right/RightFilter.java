/*
 * Servlet filter that decides, for each request, whether to pass it down the chain or answer it
 * with an HTML page. Checks run in a fixed order: a self-login session, the configured exception
 * patterns, a stopped client (answered with a stop page), disabled SSO, the SSO server path and a
 * missing login each end processing early. For a logged-in user it looks up the servlet path in
 * the resource tables; a path with no rows is allowed, otherwise access needs one of the user's
 * permitted URLs whose query parameters all appear in the request. Denied requests get an error
 * page instead of the chain.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.j2ee.audit.AuditConfigurationException;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.util.UrlExpProcessor;
import com.bralalio.ro.framework.agent.manager.ClientManager;
import com.bralalio.ro.framework.application.resource.dao.SdkModuleResSearchDAO;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RightFilter implements Filter {
	
	protected FilterConfig config;

	/**
	 * Reassigned at the start of each doFilter call; showAppStopInfo and the error paths log
	 * through it.
	 */
	protected static Log logger = null;
	
	// 配置的例外URL模式
	private final static String EXCEPT_PATTERNS = "_except_urlpattern";

	// 分页页码参数
	private final static String PAGE_NUM_PARAM = "_page_num";

	
	// 模块名
	private static final String module = "RightFilter";

	public RightFilter() {
	}

	public void init(FilterConfig config) {
		this.config = config;
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		
		HttpServletRequest httpRequest =(HttpServletRequest)request;
		
		String contextPath = httpRequest.getContextPath();
		
		// The logger is fetched before any check so every later branch, including showAppStopInfo,
		// can log.
		logger = LogFactory.getFactory().getInstance(RightFilter.class, getContextFile(contextPath));
		
		HttpServletRequest srequest = (HttpServletRequest) request;
		HttpServletResponse sresponse = (HttpServletResponse) response;

		// 获取ＳＳＯ配置信息
		SysConfigManager syscfg = Constants.sysCfgManager;

		// 自登陆标记
		boolean selflogin = hasSelfLogin(srequest);
		// 如果是自登陆，不需要安全校验
		if (selflogin) {
			// 执行下一链执行链上模块
			chain.doFilter(request, response);
			// A session already holding a self-login user skips every later check, including the
			// stop-page check.
			return;
		}

		// 取得URI
		String uri = srequest.getRequestURL().toString();
		// The query string is appended so the exception patterns see the full URL, e.g.
		// /app/a.do?id=1 rather than just /app/a.do.
		String queryStr = srequest.getQueryString();
		if (queryStr != null && !"".equals(queryStr)) {
			uri = uri + "?" + queryStr;
		}
		logger.debug("validate url is " + uri, "RightFilter.doFilter");

		// 如果不需要安全验证的URL范围，则直接跳过filter
		String exceptUrlPattern = config.getInitParameter(EXCEPT_PATTERNS);

		UrlExpProcessor urlExpProcessor = new UrlExpProcessor(exceptUrlPattern);
		
		// A matched URL bypasses all remaining checks, including the stopped-client page.
		if (urlExpProcessor.match(uri)) {
			logger.debug(new StringBuffer().append(" uri: ").append(uri)
					.append(" urlExprocessor matching")
					.toString(),"RightFilter.doFilter");
			chain.doFilter(request, response);
			return;
		}

		// 构件停用时禁止访问（服务端及R1ClientService除外）
		String clientStatus = ClientManager.getInstance().getClientStatus();
		String type = config.getInitParameter("filterType");

		// All four must hold to block: filterType is not server, Constants.AgentBeListened is set,
		// the URL does not contain R1ClientService, and the client status equals CLIENT_STOP. A
		// blocked request gets the stop page and never reaches the chain.
		if(
				!"server".equals(type) 
				&& Constants.AgentBeListened
				&& uri.indexOf("R1ClientService") == -1
				&& ClientManager.CLIENT_STOP.equals(clientStatus)){
			showAppStopInfo((HttpServletResponse)response);
			
			logger.debug("构件停用，禁止访问！", "RightFilter.doFilter");
			return;
		}

		// With SSO disabled every remaining request goes through without a rights check; any
		// failure reading the configuration becomes a ServletException.
		try {

			boolean ssoenable = syscfg.getSecurityConfig().getSsoConfig().isEnable();

			if (!ssoenable) {
				chain.doFilter(srequest, sresponse);
				return;
			}
		} catch (Exception e) {
			throw new ServletException(e);
		}

		// The SSO server paths are let through under either servlet mapping.
		if (srequest.getServletPath().equals("/servlet/SSOServer")
				|| srequest.getServletPath().equals("/SSOServer")) {
			chain.doFilter(srequest, sresponse);
			return;
		}

		// hasright starts false, so a DAOException or EntityException below, which is only logged,
		// leads to the denial page.
		boolean hasright = false;
		Connection conn = null;
		UserInfo ucis = null;
		String userid = null;
		try {
			Context ctx = Context.getInstance();
			ucis = ctx.getCurrentLoginInfo();
			if (null != ucis) {
                String personuuid = ucis.getPersonUuid();
                userid = ucis.getUserID();
                int accountType = ucis.getIdType();
                Integer sysid = ucis.getSysId();
                // The connection from the context is closed in the finally block whichever way the
                // try exits.
                conn = ctx.getDbConnection();
                // Only the servlet path is looked up, without the query string; the query
                // parameters are checked later by containByPara.
                String currentUrl = srequest.getServletPath();
                String paraStr = srequest.getQueryString();
                Map paraMap = srequest.getParameterMap();
                String headUrl = currentUrl;
                DAOFactory factory = new DAOFactory(conn);
                SdkModuleResSearchDAO rightDAO = new SdkModuleResSearchDAO();
                rightDAO.setConnection(conn);
                rightDAO.setPersonuuid(personuuid);
                rightDAO.setSysid(sysid);
                rightDAO.setResurl(headUrl);
                rightDAO.setMethod("filter");
                factory.setDAO(rightDAO);
                List rlist = factory.find();
                // A path with no rows from the filter query is granted outright; only paths with
                // rows go on to the per-user check.
                if (rlist == null || rlist.size() <= 0) {
                    hasright = true;
                } else {
                    boolean found = false;
                    // 管理员
                    if (accountType == LoginConstants.ACCOUNT_TYPE_WEBMASTER) {
                        rightDAO.setMethod("adminblur");
                        // 系统管理员
                    } else if (accountType == LoginConstants.ACCOUNT_TYPE_SYSADMIN) {
                        rightDAO.setMethod("sysadminblur");
                        // 普通用户
                    } else {
                        rightDAO.setMethod("normalblur");
                    }
                    factory.setDAO(rightDAO);
                    List rrlist = factory.find();
                    // Access is granted at the first returned URL whose query parameters all
                    // appear in the request; if none match, hasright stays false.
                    for (Iterator rIt = rrlist.iterator(); rIt.hasNext();) {
                        String dburl = ((SdkModuleResSearchDAO) rIt.next())
                                .getResurl();
                        if (containByPara(paraMap, dburl)) {
                            found = true;
                            break;
                        }
                    }
                    if (found)
                        hasright = true;
                }
            } else {
                // 未登录时不做权限校验
                chain.doFilter(srequest, sresponse);
                // Without login info no rights check is done; the finally block still runs before
                // this return.
                return;
            }
		} catch (DAOException e) {
			logger.error("RightFilter|error|RightFilter|RightFilter访问数据出错", e,
					"RightFilter.doFilter");
		} catch (EntityException e) {
			logger.error("RightFilter|error|RightFilter|上下文对象Context错误", e,
					"RightFilter.doFilter");
		} finally {
			try {
				// isClosed is checked first so a connection already closed elsewhere is not closed
				// again.
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				logger.error("RightFilter|error|RightFilter|关闭连接出错:", e,
						"RightFilter.doFilter");
			}
		}
		// The denial page is written as GB18030 HTML and the chain is not called, so the requested
		// resource never runs.
		if (!hasright) {
				String qstring = null;
				try {
					qstring = srequest.getQueryString();
					if (qstring != null && !qstring.equals("")) {
						qstring = "?" + qstring;
					}
				} catch (AuditConfigurationException err) {
					throw new AuditConfigurationException(err.getMessage());
				}
				PrintWriter out = null;
				try {
					response.setContentType("text/html;charset=GB18030");
					out = response.getWriter();
				} catch (Exception e) {
					logger.error(
							"RightFilter|error|RightFilter|打印错误信息出错:", e,
							"RightFilter.doFilter");
				}

				out.println("<html>");
				out.println("<head>");
				out.println("<title>错误提示页</title>");
				out
						.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=GBK\">");
				out.println("</head>");

				out.println("<body>");
				out
						.println("<p align=center><font color=red><b>没有权限拒绝访问<b></font></p>");
				out.println("<p align=center>请联系管理员</p>");
				out.print("<div align=center>");
				out.println("<input type=button onclick='history.back()' value=返回>");
				out.println("<input type=button onclick='window.close()' value=关闭>");
				out.println("</div>");
				out.println("</body>");
				out.println("</html>");
				return;

		} else {
			chain.doFilter(srequest, sresponse);
		}
	}

	public void destroy() {
	}
	
	/**
	 * 判断url中的查询参数是否都以相同的值出现在请求参数中
	 * @param paraMap 请求参数
	 * @param url 资源url
	 * @return 全部匹配时返回true
	 */
	private boolean containByPara(Map paraMap,String url){
		boolean match = true;
		// Everything after the first ? is the query; without a ?, indexOf gives -1, substring(0)
		// returns the whole url, and the equals check turns that into an empty query.
		String queryUrl = url.substring(url.indexOf("?")+1,url.length());
		if(url.equals(queryUrl))
			queryUrl = "";
		String[] queryPara = StringUtil.split(queryUrl,"&");
		for(int i=0;i<queryPara.length;i++){
			// Each pair splits at its first =, so a=b=c gives name a and value b=c.
			String paraname = queryPara[i].substring(0,queryPara[i].indexOf("="));
			String paravalue = queryPara[i].substring(queryPara[i].indexOf("=")+1,queryPara[i].length());
			// Request values are compared as exact strings and one match among several values is
			// enough; e.g. /x.do?op=edit&id=3 matches a request with op=edit and id=3, or with id
			// sent as both 2 and 3, but not one lacking op.
			String[] _mapValue = (String[])paraMap.get(paraname);
			//如果该参数url上根本没有这个参数
			if(_mapValue == null){
				match = false;
				break;
			}else{
				int foundCount = 0;
				for(int ii=0; ii<_mapValue.length; ii++){
					String mapValue = _mapValue[ii];
					if(mapValue.equals(paravalue)){
						foundCount++;
						break;
					}
				}
				if(foundCount == 0){
					match = false;
					return match;
				}
			}
		}

		return match;
	}

	/**
	 * 输出应用停用的提示页面
	 */
	private void showAppStopInfo(HttpServletResponse response){

		PrintWriter out = null;
		try {
			// UTF-8 matches the meta tag written below; the page title and button label come from
			// AgentI18nUtil messages.
			response.setContentType("text/html;charset=utf-8");
			
			out = response.getWriter();
		} catch (Exception e) {
			logger.error(new StringBuffer()
					.append(AgentI18nUtil.getCodeMessage("AEC008"))
					.append(e.getMessage()).toString(), e,
					"RightFilter.showAppStopInfo");
		}

		out.println("<html>");
		out.println("<head>");
		out.println(new StringBuffer()
				.append("<title>")
				.append(AgentI18nUtil.getMessage("sso.client.page.title"))
				.append("</title>").toString());
		
		out
		.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
		
		out.println("</head>");

		out.println("<body>");
		
		out
		.println("<p align=center><font color=red>服务暂时停止使用，请联系管理员！</font></p>");
		out.println("<div align=center>");
		out.println(new StringBuffer()
				.append("<input type=button onclick='window.close()' value=")
				.append(AgentI18nUtil
						.getMessage("sso.client.page.btn.shut"))
				.append(">").toString());
		
		out.println("</div>");
		out.println("</body>");
		out.println("</html>");
	
	}

	/**
	 * Turns a context path into the name passed to the log factory: /portal becomes portal, and
	 * the root context, an empty string, becomes RoneServer.
	 */
	private String getContextFile(String path) {

		// 去掉开头的"/"，为空时使用默认名称
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
			
		if (path.equals("")) {
			path = "RoneServer";
		}
			
		return path;

	}
	/**
	 * 检查当前session中是否存在自登录用户
	 * @param request
	 */
	private boolean hasSelfLogin(HttpServletRequest request) {

		// getSession() with no argument creates a session when none exists, so every filtered
		// request ends up with one.
		HttpSession session = request.getSession();

		Object selfLoginUser = session.getAttribute("__j2ee_self_login_user");

		return selfLoginUser != null;
	}
}
