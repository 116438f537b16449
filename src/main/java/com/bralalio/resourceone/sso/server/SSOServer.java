/*
 * Servlet entry point for single sign-on. Each request gets a new SSOServerR1Agent, which is
 * initialised from configuration, checked for being enabled and then asked to authenticate. Any
 * SSOException or TokenException is handed back to the agent, which turns it into a redirect.
 */
package com.bralalio.resourceone.sso.server;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.token.TokenException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: SSOServer</p>
 * <p>Description: 单点登录实现，Servlet版本</p>
 */
public class SSOServer extends ServletBase {

	private static final long serialVersionUID = 1L;
	
	private static String module = "SSOServer";
	private static Log log = LogFactory.getFactory().getInstance(SSOServer.class);

	/**
	 * 处理SSO请求
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	public void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The agent holds per-request state such as the token and flags, so it is created for each
		// request and never shared.
		SSOServerR1Agent sso = new SSOServerR1Agent(request,response);
		try {
			// init must run first, since it loads isEnable and the login URL that error()
			// redirects to.
			sso.init();
			if(!sso.isEnable())
			{
				// The error code -4 marks a disabled server; error() turns it into a redirect.
				sso.error(new SSOException("服务器不可用",-4)) ;
				return;
			}
			sso.doAuthenticate();
		} catch (SSOException e) {
			sso.error(e);
		} catch (TokenException e) {
			sso.error(e) ;
		}
	}
}
