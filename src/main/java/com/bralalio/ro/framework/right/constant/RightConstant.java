/*
 * String codes for permission outcomes and right-assignment targets; IS_FORBIDDEN and
 * ASSIGN_RINGTH_4USER both equal "1", so a value can only be read correctly within its own group.
 */
package com.bralalio.ro.framework.right.constant;

public class RightConstant {
	public static final String IS_PERMITED="0";
	public static final String IS_FORBIDDEN="1";
	public static final String ASSIGN_RINGTH_4USER="1";
	public static final String ASSIGN_RINGTH_4ORG="2";
	public static final String ASSIGN_RINGTH_4POSITIONGRADE="3";
	public static final String ASSIGN_RINGTH_4POSITION="4";
	public static final String ASSIGN_RINGTH_4USERGROUP="5";
}
