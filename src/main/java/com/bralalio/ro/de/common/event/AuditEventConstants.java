/*
 * String constants for audit records: three RESUMED states coded "0" to "2", and three audit level
 * names.
 */
package com.bralalio.ro.de.common.event;

/**
 * 事件类常量
 * 
 * 
 */
public class AuditEventConstants {

	public static final String RESUMED_NO = "0";
	
	public static final String RESUMED_OPTD = "1";
	
	public static final String RESUMED_DELETED = "2";

	// 稽核级别
	public static final String LEVEL_NORMAL = "normal";

	public static final String LEVEL_ERROR = "error";

	public static final String LEVEL_WARN = "warn";
}
