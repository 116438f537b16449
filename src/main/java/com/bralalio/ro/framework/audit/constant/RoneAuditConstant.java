package com.bralalio.ro.framework.audit.constant;

/**
 * 审计记录的操作对象（RO_AUDIT.ACT_OBJ）
 */
public class RoneAuditConstant {
	/**
	 * 框架管理功能
	 */
	public static final String roneSourceObject = "RO_FRAMEWORK";

	/**
	 * 登录、注销
	 */
	public static final String loginSourceObject = "RO_LOGIN";
}
