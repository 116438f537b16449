/*
 * Gets the current user through ServerUtil and counts that user as a manager when
 * CommonUtils.isAdminstrator accepts the user's numeric ID type.
 */
package com.bralalio.ro.framework.pp.util;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.util.CommonUtils;
import com.bralalio.ro.framework.util.ServerUtil;

/**
 * 门户页面工具：当前用户
 */
public class PPUtil {

	/**
	 * 当前线程的登录用户，未登录时为null
	 */
	public static UserInfo getCurrentUerInfo() {
		return ServerUtil.getCurrentUser();
	}

	/**
	 * 当前用户是否为管理员（webmaster类帐号或应用管理员）
	 */
	public static boolean isManager() {
		UserInfo userInfo = getCurrentUerInfo();
		// If there is no user or no ID type, the result is false, and intValue is never called on
		// a null Integer.
		if (userInfo == null || userInfo.getIdType() == null)
			return false;
		return CommonUtils.isAdminstrator(userInfo.getIdType().intValue());
	}
}
