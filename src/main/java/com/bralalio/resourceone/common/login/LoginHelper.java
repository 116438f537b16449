/*
 * Provides static helpers for the front-end login flow: logging out, listing online users, and
 * rewriting URLs by substituting variables and moving http to https. getOnlineUser chooses its
 * source from the configured server mode: the online-user tables in cluster mode, otherwise the
 * in-memory LoginConstants.LoginPool. getParsedUrl(String, request) first applies
 * LoginConstants.globalVariables through getParsedUrl(String), then substitutes the ${R1...} host
 * values taken from the request, then adjusts the scheme. Every substitution goes through replace.
 */
package com.bralalio.resourceone.common.login;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sso.LTPAToken;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.resourceone.variable.model.VariableVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *
 * 说明: 用于前台用户登录处理,登出,获得在线登录用户等功能<br>
 *
 * <p>
 *
 * 使用: <br>
 * performLogout
 * getOnlineUser<br>
 *
 */
public class LoginHelper {

	private static Log log = LogFactory.getFactory().getInstance(LoginHelper.class);

	private static String module = "LoginHelper";

    public static final String PLATFORM_CACHE_NAME = "RightCacheEnable";

    /**
     * A single static flag shared by all threads, with no synchronization; it starts true.
     */
    private static boolean _cachedEnable = true;

    public static final String HTTP = "http";

    public static final String HTTPS = "https";

    public static boolean isCachedEnable() {
        return _cachedEnable;
    }

    public static void setCachedEnable(boolean cachedEnable) {
        _cachedEnable = cachedEnable;
    }
	/**
	 * 用户注销登录<br>
	 *
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 */
	public static void performLogout(HttpServletRequest request,
            HttpServletResponse response) {

		UserInfo _user = (UserInfo) request.getSession().getAttribute("_j2ee_user");

		try {
			// getSession(true) creates a session if none exists, so invalidate always has a
			// target. If invalidate throws, destroyToken is skipped, because both calls share one
			// try block.
			request.getSession(true).invalidate();
			// Clears the SSO token on the response after the server session ends. Any exception is
			// only printed to standard output, so the caller never sees a logout failure.
			LTPAToken.getInstance().destroyToken(response);
		} catch (Exception e) {
			System.out.println("LoginHelper perform logout ex="
					+ e.toString());
		}
	}

	/**
	 * 返回当前登录用户<br>
	 *
	 * @return List
	 */
	public static List getOnlineUser() {

		// This list is returned even after an error, so callers get an empty or partial list
		// rather than an exception.
		List userList = new ArrayList();
		try {
			// If any link in this chain, or serverMode itself, is null, the NullPointerException
			// is caught below and an empty list is returned.
			String serverMode = SysConfigManager.getInstance().getLogInOutConfig()
							.getLogInConfig().getServerMode();
			if (serverMode.equalsIgnoreCase(LoginConstants.SERVER_MODE_CLUSTER)) {
			    ///1:先查询所有数据
				Connection conn = DBConnectionLocator.getInstance().getConnection(
						"java:comp/env/ResourceOne/DataSource");
				try {
					Statement stm = conn.createStatement();
					StringBuffer sql = new StringBuffer();
					// DISTINCT collapses repeated online rows for the same user; only rows whose
					// status equals LOGINUSER_STATUS_ONLINE (1) qualify.
					sql.append("select DISTINCT cnname, PA.userid from ro_onlineuser OL, ro_person RP, ");
					sql.append("ro_personaccount PA where OL.userid = PA.userid and RP.PERSONUUID = ");
					sql.append("PA.PERSONUUID and OL.status=").append(
							LoginConstants.LOGINUSER_STATUS_ONLINE);
					ResultSet rs = stm.executeQuery(sql.toString());
					while (rs.next()) {
						UserInfo userInfo = new UserInfo();
						userInfo.setCnName(rs.getString("cnname"));
						userInfo.setUserID(rs.getString("userid"));
						userList.add(userInfo);
					}
				} finally {
					// 归还连接,同时释放语句和结果集
					conn.close();
				}

			} else {

				//利用Iterator遍历
				Set Pentry = LoginConstants.LoginPool.entrySet();
				// Each entry is read as a userId key and a display-name value. A non-String entry
				// throws ClassCastException, which is caught and logged, leaving only the users
				// added before it.
				Iterator litr = Pentry.iterator();
				while (litr.hasNext()) {
					Map.Entry en = (Map.Entry) litr.next();
					UserInfo userInfo = new UserInfo();
					userInfo.setCnName((String) en.getValue());
					userInfo.setUserID((String) en.getKey());
					userList.add(userInfo);
				}

			}

		} catch (Exception e) {
			log.error(I18Util.getMessage("r1login.helper.get.online.users"), e, module
					+ "->getOnlineUser()");
		}

		return userList;
	}



	/**
	 *
	 * 用途: 根据orginUrl,返回经过变量替换的路径
	 * @param orginUrl 原始路径
	 * @return String
	 */
	public static String getParsedUrl(String orginUrl) {
		// Null or blank input gives an empty string, never null.
		if (orginUrl == null || orginUrl.trim().length() == 0) {
			return "";
		}

		String ourl = orginUrl;

		for (Iterator variableIt = LoginConstants.globalVariables.iterator(); variableIt
				.hasNext();) {

			VariableVO vavo = (VariableVO) variableIt.next();
			String _vname = "${" + vavo.getVname() + "}";

			// The check runs against the untouched orginUrl, so a placeholder that appears only
			// inside an earlier substituted value is left as is.
			if (orginUrl.indexOf(_vname) != -1) {
				String _vvalue = vavo.getVvalue();
				if (_vvalue == null)
					_vvalue = "";

				// A value of exactly "/" becomes empty, so "${ctx}/app" with ctx="/" gives "/app"
				// rather than "//app".
				if (_vvalue.equals("/"))
					_vvalue = "";

				log.debug("_vname=" + _vname + "|_vvalue=" + _vvalue
						+ "|ourl=" + ourl + "|orginUrl=" + orginUrl, module);

				ourl = replace(ourl, _vname, _vvalue);

				log.debug("_vname=" + _vname + "|_vvalue=" + _vvalue
						+ "|ourl=" + ourl + "|orginUrl=" + orginUrl, module);
			}
		}
		log.debug("*****url******" + ourl);

		// Drops only the first character, so "//app" becomes "/app" and "///a" becomes "//a".
		if (ourl.startsWith("//"))
				ourl = ourl.substring(1, ourl.length());

		return ourl;
	}

    /**
     * Each map key is matched literally as the search text. Keys are applied in HashMap iteration
     * order, which matters only when one value contains another key.
     */
    private static String replaceVariables(String url, Map variables) {
        if (StringUtil.isEmpty(url) || variables == null || variables.isEmpty())
            return url;
        Iterator iter = variables.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            url = replace(url, key, (String) variables.get(key));
        }

        return url;
    }

	/**
	 *
	 * 用途: 根据orginUrl,返回经过替换的路径(主要是用于https及http的变化)
	 * @param orginUrl 原始路径
	 * @param request 当前请求
	 * @return String
	 */
	public static String getParsedUrl(String orginUrl, HttpServletRequest request) {

				//得到从getParsedUrl获取的url
		String outUrl = getParsedUrl(orginUrl);

    //把host信息也加进来
        Map hostMap = new HashMap();
        hostMap.put("${R1HTTP}",  request.getScheme().trim().toLowerCase());
        hostMap.put("${R1HOST}",  request.getServerName().trim().toLowerCase());
        hostMap.put("${R1PORT}",  String.valueOf(request.getServerPort()));
        String server = request.getScheme().trim().toLowerCase() + "://" + request.getServerName().trim().toLowerCase();
        //加入上述参数
        hostMap.put("${R1SERVER}",  server);
        //替换取出来的字符串
        outUrl = replaceVariables(outUrl,hostMap);

				//如果是https访问,将后续重定位路径改为 https:// 开始
		String prototype = request.getScheme().trim().toLowerCase();

		//判断会话中是否有证书标志[如果有,重定向MENU服务器及APPSERVER服务器地址也改为https访问]
        if ((prototype.equals(HTTPS) || shouldChangeHttp2Https(request)) && outUrl.indexOf("http") != -1) {

					//修正  'http':'appserver服务器名/应用名' 不正确的情况(['https':] 应该是后续应用名)
			if (outUrl.indexOf("':'") != -1) {
				// Two passes turn every quoted 'http into 'https. The first pass turns 'https back
				// into 'http, so the second cannot produce 'httpss; for example, 'http':'x' and
				// 'https':'y' both end as 'https'.
				outUrl = replace(replace(outUrl, "'https", "'http"), "'http", "'https");
			}

			if (outUrl.startsWith("http") && !outUrl.startsWith(HTTPS)) { //首先判断起始字符串是否为http开头,如果是,调整为https访问
				outUrl = "https" + outUrl.substring(4);
			}
		}

		return outUrl;
	}

    /**
     * Returns true when the session holds a non-empty session.tobaccoDN attribute; getSession()
     * creates a session if none exists.
     */
    private static boolean shouldChangeHttp2Https(HttpServletRequest request){
        HttpSession _session = request.getSession();
        Object dn = _session.getAttribute("session.tobaccoDN");
        if(dn != null && !"".equals(dn))
            return true;
        else
            return false;
    }
	/**
	 * 将src中所有的mod替换为str
	 *
	 * @param src String
	 * @param mod String
	 * @param str String
	 * @return String
	 *
	 */
	public static String replace(String src, String mod, String str) {

		log.debug("src=" + src + "|mod=" + mod + "|str=" + str, module
				+ ".replace");

		// Null or empty src, or null or empty mod, returns src unchanged.
		if (src == null || src.length() == 0) {
			return src;
		}

		if (mod == null || mod.length() == 0) {
			return src;
		}

		src = src == null ? "" : src;

		int idx = 0;
		int idx_from = 0;
		StringBuffer out = new StringBuffer();

		// Scans left to right without overlap, and replaced text is never rescanned, so replacing
		// "a" with "aa" still ends. For example, replace("a.b.c", ".", "/") gives "a/b/c".
		while ((idx = src.indexOf(mod, idx_from)) != -1) {
			out.append(src.substring(idx_from, idx)).append(str);
			idx_from = idx + mod.length();
		}

		// Appends the text after the last match, or the whole string when there was no match.
		out.append(src.substring(idx_from));

		log.debug("out=" + out.toString(), module + ".replace");
		return out.toString();
	}



	/**
	 * 获取用户显示的Id <br>
	 * 依次取请求属性userid、请求参数userName、请求参数userid中第一个非空的值
	 *
	 * @param request ServletRequest
	 * @return String
	 *
	 */
	public static String getUserId(ServletRequest request){
	    String userId = null;
	    String actUserId = (String)request.getAttribute("userid");
	    String newUserId = request.getParameter("userName");
	    String jsUserId = request.getParameter("userid");
	    // Checks the userid attribute first, then the userName parameter, then the userid
	    // parameter; returns null when all three are empty.
	    if(!StringUtil.isEmpty(actUserId)){
	        userId = actUserId;
	    }else if(!StringUtil.isEmpty(newUserId)){
	        userId = newUserId;
	    }else if(!StringUtil.isEmpty(jsUserId)){
	        userId = jsUserId;
	    }
	    return userId;
	}

}
