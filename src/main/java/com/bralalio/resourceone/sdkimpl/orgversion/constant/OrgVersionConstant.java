/*
 * Shared constants for the org-version code: table names for orgs, persons, accounts and
 * org-person links, string flags for deletion and reporting, and the category names used for code
 * lookups.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.constant;

public class OrgVersionConstant {
//	最高节点的标示
	public static final String TOPORGUUID = "0000000000000000000000000000000000000000000000000000000000000000";
	public static final String ORG_TABL_NAME="RO_ORG";
//	是否删除的状态
//	已删除
	public static final String ORG_DELTE_IS="1";
//	未删除
	public static final String ORG_DELTE_NOT="0";
	
	public static final String PERSON_TABLE_NAME = "RO_PERSON";
	
//	人员帐号数据对应的表
	public static final String PERSONACCOUNT_TABLE = "RO_PERSONACCOUNT";
	
//	人员组织数据对应的表
	public static final String ORGPERSON_TABLE = "RO_ORGPERSON";
	
//	是否删除的状态
//	已删除
	public static final String USER_DELTE_IS="1";
//	未删除
	public static final String USER_DELTE_NOT="0";
	
	//=上报的标识 "1":上报，"0":不上报
	public static final String USER_BELONG_IS="1";
	
	/**
	 * The reporting flag uses the same "1"/"0" string convention as the deletion flags.
	 */
	public static final String USER_BELONG_NOT="0";
	
	//证件类型类别
	public static final String CODE_TYPE_CARD="card";
	public static final String CODE_TYPE_MERRIAGE="merriage";
	public static final String CODE_TYPE_POLITICAL="political";
	public static final String CODE_TYPE_EDU="edu";
	public static final String CODE_TYPE_DEGREE="degree";
	public static final String CODE_TYPE_COUNTRY="country";
	public static final String CODE_TYPE_PROVINCE="province";
	public static final String CODE_TYPE_CITY="city";
}
