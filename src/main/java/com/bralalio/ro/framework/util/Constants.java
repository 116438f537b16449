/*
 * Shared string constants: names used as context keys, and the text codes stored for a right
 * shortcut's group flag and stopped flag.
 */
package com.bralalio.ro.framework.util;

/**
 * @Description:common final information of system.
 */

public class Constants {
	public static final String RO_RELOGIN_CONTEXT = "RO_RELOGIN_CONTEXT";
	public static final String R1_CONTEXT_VARIABLE = "R1CONTEXT";
	/**
	 * Group entries are coded "2" and non-group entries "1".
	 */
	public static final String R1_RIGHTShORTCUT_ISGROUP = "2"; //r1_Right_Shortcut.isGroup
	public static final String R1_RIGHTShORTCUT_NOGROUP = "1"; //r1_Right_Shortcut.isGroup
	
	public static final String RIGHT_SHORTCUT_STOPED_YES = "1";
	public static final String RIGHT_SHORTCUT_STOPED_NO = "0";
   
   
 }
