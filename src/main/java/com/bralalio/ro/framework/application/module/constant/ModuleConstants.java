/*
 * Holds the codes stored in module, menu and resource columns: left-frame assignment marks, native
 * or foreign applicability, enabled, disabled and deleted states, whether a resource needs a right
 * check, admin levels, the initial left navigation page and left-frame height states.
 */
package com.bralalio.ro.framework.application.module.constant;

/**
 * The Integer constants are each built with new Integer, so each one is a separate object. Compare
 * them with equals or intValue, because == against a boxed value from elsewhere is false even when
 * the numbers match.
 */
public class ModuleConstants {

	/****************************************************************************
	 * 功能说明：查询模块时判断左框架页面是否有参数。如果为0，则该模块没有在当前左框架中开通， 如果为1，则该模块产品已在当前左框架中开通。
	 ***************************************************************************/
	// 该模块没有在当前左框架中开通标志
	public static final int MODULE_PROTOTYPE = 0;
	// 已开通标志
	public static final int MODULE_HAVEASSIGN = 1;
	// 未开通标志
	public static final int MODULE_HAVENOTASSIGN = 2;

	/**
	 * ro_module 表 applicability 字段。应用找 ro_modle表中的应用自身，外部为外部应用
	 */
	public static final Integer APP_MODULE_NATIVE = new Integer(0);

	public static final Integer APP_MODULE_FOREIGN = new Integer(1);

	/**
	 * ENABLE is 1, the same value the module search SQL requires in RO_MODULE.ENABLED.
	 */
	public static final Integer ENABLE = new Integer(1);

	public static final Integer DISABLE = new Integer(0);

	/**
	 * ro_menu表enabled字段值。控制菜单是否显示。
	 */
	public static final Integer DELETE = new Integer(2);

	/**
	 * 该字段为了区分RO_MODULERES表中的url路径是需要控制的路径还是不需要控制的路径，1为需要控制
	 * 0为不需要控制(属于<url-pattern/>)或者是标签 *
	 */
	public static final Integer NEED_RIGHT_YES = new Integer(1);

	public static final Integer NEED_RIGHT_NO = new Integer(0);

	/****** start管理员级别*********/
	/**
	 * 普通管理员
	 */
	public static final Integer ADMIN_FLAG_NORMAL = new Integer(0);

	/**
	 * webmaster
	 */
	public static final Integer ADMIN_FLAG_WEBMASTER = new Integer(1);

	/**
	 * 系统管理员
	 */
	public static final Integer ADMIN_FLAG_SYSADMIN = new Integer(2);

	/**
	 * 系统开发管理员
	 */
	public static final Integer ADMIN_FLAG_DEVELOPER = new Integer(3);

	/**
	 * These are Strings, matching the String type of the leftfirst property in SDKModuleSearchDAO,
	 * whose comments list the same values 0, 1 and 2.
	 */
	public static final String LEFT_FIST_MOD_NAV = "0";// 模块导航
	public static final String LEFT_FIST_SYS_NAV = "1";// 系统导航树
	public static final String LEFT_FIST_FUN_TREE = "2";// 功能树

	/**
	 * 左框架高度状态（上边边界逻辑） 1：不可伸缩，2：已打开，3：已关闭，4：待打开
	 */
	public static final Integer NAVBAR_STATE_NOCLOSE = new Integer(1);

	public static final Integer NAVBAR_STATE_OPENED = new Integer(2);

	public static final Integer NAVBAR_STATE_CLOSED = new Integer(3);

	public static final Integer NAVBAR_STATE_NOOPEN = new Integer(4);
}
