/*
 * Defines the contract for plugins that create and remove the cookie tied to a login token;
 * NullPlugin holds a BaseTokenPlugin whose methods do nothing, giving callers a shared default.
 */
package com.bralalio.ro.framework.plugin.token;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sso.token.Token;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.token.impl.BaseTokenPlugin;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface TokenPlugin 
{
	public static final Plugin NullPlugin=new BaseTokenPlugin();
	void createCookieOfToken(Token pToken, Cookie pCookie,UserInfo p_user,HttpServletRequest request, HttpServletResponse response);	
	void distoryCookieOfToken(Cookie pCookie, HttpServletRequest request, HttpServletResponse response); 	
}
