package com.bralalio.ro.de.common.constants;

/**
 * EA常量类
 */
public class DEWSConstants {

	/** 活动类型:开始还是结束 */
	public static String ACTIVITYTYPE = "ActivityType";
	
	/** 活动类型上活动开始or活动结束？ */
	public static String BEGIN_END = "begin_end";
	
	/** 设计ID */
	public static String DESIGN_ID = "design_id";
	
	/** 设计者ID */
	public static String DESIGN_AUTHOR = "design_author";

	
}
