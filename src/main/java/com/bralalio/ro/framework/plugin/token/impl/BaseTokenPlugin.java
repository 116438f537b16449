/*
 * Supplies a no-op TokenPlugin that is also a Plugin, which is what lets TokenPlugin.NullPlugin be
 * typed as Plugin; both cookie methods accept any arguments, including null, and return without
 * touching the request, response or cookie.
 */
package com.bralalio.ro.framework.plugin.token.impl;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sso.token.Token;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.token.TokenPlugin;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseTokenPlugin extends Plugin implements TokenPlugin
{

	public void createCookieOfToken(Token pToken,Cookie pCookie,UserInfo p_user,HttpServletRequest request,HttpServletResponse response) 
	{
	}

	public void distoryCookieOfToken(Cookie pCookie, HttpServletRequest request, HttpServletResponse response)
	{
	}

}
