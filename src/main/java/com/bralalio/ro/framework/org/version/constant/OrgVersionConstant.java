/*
 * Holds the names shared by the organization version code: base table names, code-type keys and
 * numeric backup stage values. The table names are base names only.
 * OrgPositionSearchDAO.setVersion appends an underscore and a version id to the organization and
 * position names to reach the versioned tables.
 */
package com.bralalio.ro.framework.org.version.constant;

/**
 * 组织机构版本常量定义文件 <br>
 */
public class OrgVersionConstant {
	
	/**
	 * Base name only; for version id v2, setVersion in the search DAO turns this into RO_ORG_v2.
	 */
	public static final String ORG_TABL_NAME = "RO_ORG"; //组织机构表
	public static final String PERSON_TABLE_NAME = "RO_PERSON"; //人员表
	public static final String PERSONACCOUNT_TABLE = "RO_PERSONACCOUNT"; //人员账号表
	public static final String ORGPERSON_TABLE = "RO_ORGPERSON"; //组织人员关系表
	public static final String POSITION_TABLE = "RO_POSITION"; //岗位信息表
	public static final String POSITIONPERSON_TABLE = "RO_PERSON_POSITION"; //人员岗位关系表
	public static final String POSITIONGRADE_TABLE = "RO_POSITIONGRADE"; //岗位职级信息表
	public static final String POSITIONGRADEPERSON_TABLE = "RO_PERSONPOSITIONGRADE"; //人员岗位职级关系表
	
	public final static String CODE_TYPE_CARD        = "card";           // 证件
	public final static String CODE_TYPE_MERRIAGE    = "merriage";       // 婚姻
	public final static String CODE_TYPE_POLITICAL   = "political";      // 政治面貌
	public final static String CODE_TYPE_EDU         = "edu";            // 文化程度
	public final static String CODE_TYPE_DEGREE      = "degree";         // 专业技术水平
	public final static String CODE_TYPE_COUNTRY     = "country";        // 国家(国别)
	public final static String CODE_TYPE_PROVINCE    = "province";       // 省份
	public final static String CODE_TYPE_CITY        = "city";           // 城市
	
	/**
	 * The backup stage values run from 0 to 4 in the order listed, with no gaps or repeats.
	 */
	public final static int BACKUP_READY = 0; // 备份准备状态
	public final static int BACKUP_ORG = 1; // 备份组织状态
	public final static int BACKUP_PERSONACCOUNT = 2; // 备份人员账号状态
	public final static int BACKUP_PERSONINFO = 3; // 备份人员信息状态
	public final static int BACKUP_ORGPERSON = 4; // 备份组织人员关系状态
	
}
