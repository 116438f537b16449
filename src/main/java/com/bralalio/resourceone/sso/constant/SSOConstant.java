/*
 * Shared string constants for the single sign-on code: HTTP method names, cookie and token names,
 * request parameter names, result values and a list of sensitive parameter names. Other classes
 * read these values to build and parse sign-on redirects and cookies.
 */
package com.bralalio.resourceone.sso.constant;

import java.util.ArrayList;
import java.util.List;

public class SSOConstant {
	/**
	 * Get数据请求,固定内容.
	 */
	public static final String HTTP_GET_METHOD ="GET";

	/**
	 * Post数据请求
	 */
	public static final  String HTTP_POST_METHOD = "POST";

	/**
	 * Sent back as the value of the LTPAToken parameter when a callback request fails, so the
	 * caller learns that no login exists.
	 */
	public final static String NoLoginToken = "nologin";

	/**
	 * 需要伪登录
	 */
	public final static String NeedCallBack ="needcallback";

	/**
	 * 不进行伪登录和登录检查
	 */
	public final static String EXCEPT_PATTERNS = "_except_urlpattern";

	/**
	 * Default cookie name for the token; SSOServerR1Agent replaces it with the configured token
	 * name during init.
	 */
	public static final String COOKIE_NAME = "ROLTPAToken";

	/**
	 * Doubles as the request parameter name that carries the token on callback URLs, and as the
	 * marker stripped from incoming callback URLs.
	 */
	public static final String TOKEN_ROOT = "LTPAToken";
	/**
	 * Selects the server task; a missing or empty value is treated as doauthenticate.
	 */
	public static final String SSO_TASK = "task";
	public static final String SSO_doauthenticate = "doauthenticate";
	public static final String SSO_doLogout = "doLogout";
	public static final String SSO_hasLogout = "hasLogout";
	public static final String SSO_CALLBACKURL = "callbackUrl";
	public static final String SSO_CLIENT_ENCODE = "cencode";
	public static final String SSO_FLITER_PORT = "filterPort";
	public static final String SSO_falseflag = "falseflag";

	public static final String SSO_ClientNotLogin = "ClientNotLogin";
	public static final String SSO_HasLoginButNotSame = "HasLoginButNotSame";
	public static final String SSO_ChangeUser = "ChangeUser";
	
	public static final String SSO_userid = "userid"; // 用户登录名;;			
	public static final String SSO_tokenSeed = "_ssoseed"; 	// SSO 随机数;;
	
	public static final String SSO_userName = "userName";
	public static final String SSO_sysId = "sysId";
	public static final String SSO_password = "password";
	
	public static final String SSO_result = "result";
	public static final String SSO_name = "name";
	public static final String SSO_sysid = "sysid";
	public static final String SSO_personuuid = "personuuid";
	public static final String SSO_node = "node";
	public static final String SSO_time = "time";
	
	public static final String PROTOCOL_HTTPS = "https://";
	public static final String PROTOCOL_HTTP = "http://";
	public static final String TIMEOUT = "window.top.timeout('RP001');";
	
	/**
	 * A raw, publicly writable list that the static block fills once, at class load, with four
	 * parameter names: personuuid, password, userName and userid.
	 */
	public static List SSO_PARAM_LIST = null;
	static
	{
		SSO_PARAM_LIST = new ArrayList();
		SSO_PARAM_LIST.add(SSO_personuuid);
		SSO_PARAM_LIST.add(SSO_password);
		SSO_PARAM_LIST.add(SSO_userName);
		SSO_PARAM_LIST.add(SSO_userid);
	}
	
	public static final String SELF_LOGIN_USER_NAME = "__j2ee_self_login_user";

	/**
	 * The value of this parameter is parsed as a float client version.
	 */
	public static final String ClientVersion = "_r1client" ;
}
