/*
 * Shared constants for person accounts: a locked account state, string flags for membership and
 * deletion, integer gender codes, and string codes that pick which set of users a search covers.
 */
package com.bralalio.ro.framework.org.person.constant;

public class PersonConstant {
	public static final Integer ACCOUNT_STATE_IPLOCKED=new Integer(-1);
	public static final String USER_BELONG_IS="1";
	public static final String USER_BELONG_NOT="0";
	/**
	 * The deletion flag has three string values: "0", "1" and "2".
	 */
	public static final String USER_DELTE_IS="1";
	public final static String USER_REALDELTE_IS = "2";
	public static final String USER_DELTE_NOT="0";
	public static final Integer USER_GENDER_MALE=new Integer(1);
	public static final Integer USER_GENDER_FEMALE=new Integer(2);
	public static final Integer USER_GENDER_SECRET=new Integer(3);
	/**
	 * Search-area codes are strings, so they are compared as text, not numbers.
	 */
	public static final String SEARCH_AREA_ALL = "-1";//查询所有区域
	public static final String SEARCH_AREA_CURRENTORG = "1";//查询本单位
	public static final String SEARCH_AREA_NOORG = "2";//查询其他单位
	public static final String SEARCH_AREA_SYSTEM = "3";//查询系统用户
	public static final String SEARCH_AREA_DELETED = "4";//查询删除用户
	public static final String WEBMASTER_UUID = "1234567890123456789012345678901234567890123456789012345678901234";
}
