package com.bralalio.ro.framework.application.appcomponent.constant;

/**
 * 应用组件常量
 */
public class AppcomponentConstants {
	/**
	 * 应用类型：应用组件（RO_APPLICATION.APPTYPE）
	 */
	public static final String APP_TYPE_COMOPONENT = "1";

	/**
	 * 应用状态：启动（RO_APPLICATION.APP_STATUS）
	 */
	public static final Integer APP_STATUS_ENABLE = new Integer(1);

	/**
	 * 应用状态：停止
	 */
	public static final Integer APP_STATUS_DISABLE = new Integer(0);
}
