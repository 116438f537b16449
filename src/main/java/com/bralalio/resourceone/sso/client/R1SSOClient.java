/*
 * Extends SSOClient with a loginLocal entry point that receives the servlet request and response.
 */
package com.bralalio.resourceone.sso.client;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Resource One Client
 *
 */
public class R1SSOClient extends SSOClient {
	public void loginLocal(HttpServletRequest request,HttpServletResponse response)
	{
		new R1SSOClient();
	}
}
