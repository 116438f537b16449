/*
 * Mutable static defaults, among them the password algorithm that PWDCrypt's no-argument
 * constructor reads, a shared default config map, and Integer status codes for enable, disable and
 * delete.
 */
package com.bralalio.ro.framework.common;

import java.util.HashMap;
import java.util.Map;

public class Globals {

	public static String Default_PWD_Algorithms = "crypt";

	public static String Default_PWD_Seed = "RO";

	public static final String TempFile="files";
	
	/** 非控制台用户 */
	public static boolean ExceptConsole = true;
	/** 默认配置 */
	public static Map defaultConfig = new HashMap();
	
	public final static Integer ENABLE = new Integer(1);
	public final static Integer DISABLE = new Integer(0);
	public final static Integer DELETE = new Integer(2);
	
	
}
