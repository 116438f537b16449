/*
 * Points the console directory back to the default after login by passing the default constant to
 * PortalUtil's setter.
 */
package com.bralalio.ro.framework.portal.contant;

import com.bralalio.ro.framework.portal.util.PortalUtil;

/**
 * 门户布局与皮肤。本程序只有一套控制台页面（PortalUtil.DEFAULT_CONSOLE_PATH），没有门户容器。
 */
public class LayoutSkinConfig {

	/**
	 * 登录后更新门户：使用默认控制台目录
	 */
	public static void updatePortal() {
		PortalUtil.setCurrentConsolePath(PortalUtil.DEFAULT_CONSOLE_PATH);
	}
}
