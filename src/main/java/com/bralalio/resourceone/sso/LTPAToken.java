/*
 * Wraps a Token for single sign-on and exposes the node, user ID and person UUID read from it. The
 * token is built from a URL string, from the request's token cookie, or from the session user.
 * When built from a request, the cookie is preferred, and the session user stored under
 * "_j2ee_user" is the fallback.
 */
package com.bralalio.resourceone.sso;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sso.token.Token;
import com.bralalio.resourceone.sso.token.TokenException;
import com.bralalio.resourceone.sso.token.TokenHelper;
import com.bralalio.resourceone.util.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 单点登录令牌，包装一个Token，提供node、userid、personuuid 等属性的读取。
 */
public class LTPAToken {
	private Token token;
	private static String module = "LTPAToken";

	private static Log log = LogFactory.getFactory().getInstance(LTPAToken.class);

	public LTPAToken() {
		token = TokenHelper.createToken();
	}

	public LTPAToken(Token token) {
		this.token = token;
	}

	/**
	 * Parses the string with Token.fromString into a freshly created token, and a parse failure
	 * surfaces as TokenException.
	 */
	public static LTPAToken getInstance(String url) throws TokenException {
		LTPAToken ltpaToken = new LTPAToken();
		ltpaToken.token.fromString(url);
		return ltpaToken;
	}

	/**
	 * 获取当前用户信息token
	 * @param request
	 * @return
	 * @throws SSOException
	 * @throws TokenException
	 */
	public static LTPAToken getInstance(HttpServletRequest request) throws SSOException, TokenException {
		LTPAToken ltpaToken = new LTPAToken();
		try
		{
			SSOConfig ssoConfig = SysConfigManager.getInstance().getSecurityConfig().getSsoConfig();
			// A cookie named by the configured token name takes priority over the session user,
			// and getSession(true) on the next line creates a session if none exists.
			String tokenCookieValue = ParamUtils.getCookie(request, ssoConfig.getTokenName());
			UserInfo user = (UserInfo) request.getSession(true).getAttribute("_j2ee_user");
			if(tokenCookieValue != null){ //检查cookie中是否有token
				
				ltpaToken.token.fromXML(tokenCookieValue);
			}else{ //如果没有，使用当前会话用户创建
				if(user != null){
					ltpaToken.token = TokenHelper.createToken(user);
				}
			}
			
		} catch (BadConfigException e) {
			// A configuration failure is only printed, so the caller still gets the default token
			// made by the constructor, as it also does when there is neither a cookie nor a
			// session user.
			e.printStackTrace();
		}
		return ltpaToken;
	}

	
	public static LTPAToken getInstance() {
		return new LTPAToken();
	}
	
	public String toUrl() {
		return token.asString();
	}

	/**
	 * 销毁当前token 包括cookie
	 */
	public void destroyToken(HttpServletResponse response) {
		TokenHelper.distoryCookieOfToken(null, response);
	}


	public String toString() {
		StringBuffer sb = new StringBuffer("LTPAToken:");
		sb.append(token.toString());
		return sb.toString();
	}

	
	/**
	 * Casts the stored "node" value to String, so a non-String value throws ClassCastException.
	 */
	public String getNode() {
		return (String) token.get("node");
	}

	public String getUserID() {
		return token.getUserId();
	}

	public String getPersonUUID() {
		return (String) token.get("personuuid");
	}

}
