/*
 * Request wrapper whose getRemoteUser returns the user ID from the "_j2ee_user" session attribute
 * when one is present, and otherwise falls back to the container's value.
 */
package com.bralalio.resourceone.sso.client;

import com.bralalio.resourceone.common.logininfo.UserInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 用于替换HttpServletRequest,使获得用户名的方式与j2ee的一致
 *
 *
 */
public class SSORequestWrapper extends HttpServletRequestWrapper{

	public SSORequestWrapper(HttpServletRequest request) {
		super(request);
	}

	public String getRemoteUser() {
		// getSession(true) creates a session if none exists, so calling getRemoteUser on a request
		// without a session has that side effect.
		Object sessionUser = this.getSession(true).getAttribute("_j2ee_user");
		if(sessionUser == null) {
			return super.getRemoteUser();
		}
		// The cast assumes the attribute holds a UserInfo.
		UserInfo user = (UserInfo) sessionUser;
		return user.getUserID();
	}
	
	
	
	

}
