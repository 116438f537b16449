/*
 * Defines three cache type codes and the change tag values "1" (changed) and "0" (unchanged) that
 * the handler writes to and compares against CHANGETAG.
 */
package com.bralalio.ro.framework.login.assistant.constant;

public class AssistantConstant {
	public static final int CACHE_TYPE_SYS=1;
	public static final int CACHE_TYPE_APP=2;
	public static final int CACHE_TYPE_PROFILE=3;
	
	public static final String TAG_CHANGE="1";
	public static final String TAG_NOCHANGE="0";
}
