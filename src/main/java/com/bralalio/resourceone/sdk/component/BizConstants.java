/*
 * Shared constants for business messages: integer content-type codes, the default text encoding,
 * and two-digit string codes for delivery direction, transport mode and kind of addressed entity.
 */
package com.bralalio.resourceone.sdk.component;

/**
 * 业务组件常量类
 *
 */
public class BizConstants {

	/* 定义消息类型 */
	public static final int MSG_TYPE_ERR = 0;
	/**
	 * BizSmsMessage and BizMmsMessage store these values in contentType when they are constructed.
	 */
	public static final int MSG_TYPE_SMS = 1;
	public static final int MSG_TYPE_MMS = 2;
	public static final int MSG_TYPE_VEDIO = 3;
	public static final int MSG_TYPE_AUDIO = 4;

	/* 系统默认编码 */
	public static final String DEFAULT_ENCODING = "UTF-8";

	/* 定义投递方向 */
	public static final String DIRECTION_UP = "1";
	public static final String DIRECTION_DOWN = "2";

	/* 定义传输方式 */
	public static final String TRANS_SEND_UP = "11";
	/**
	 * In each transport code the first digit repeats a direction code above and the second is 1
	 * for send or 2 for reply.
	 */
	public static final String TRANS_REPLY_UP = "12";
	public static final String TRANS_SEND_DOWN = "21";
	public static final String TRANS_REPLY_DOWN = "22";

	
	/* 定义消息实体类型 */
	public static final String ENTITY_APP_CODE = "11";
	/**
	 * Entity codes are grouped by first digit: 1 application, 2 mobile, 3 one person, 4 several
	 * persons. The second digit picks the form of identifier within that group.
	 */
	public static final String ENTITY_APP_UUID = "12";
	public static final String ENTITY_MOBILE = "21";
	public static final String ENTITY_PERSON_UUID = "31";
	public static final String ENTITY_PERSON_USERID = "32";
	public static final String ENTITY_PERSON_CODE = "33";
	public static final String ENTITY_PERSON_UUIDS = "41";
	public static final String ENTITY_PERSON_USERIDS = "42";
	public static final String ENTITY_PERSON_CODES = "43";
	
	
	public static final String FIELD_NAME_flag = "flag";
	public static final String FIELD_NAME_ictmessage = "ictmessage";
	public static final String FIELD_VALUE_ict = "ict";

}
