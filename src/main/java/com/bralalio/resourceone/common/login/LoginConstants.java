/*
 * Holds the shared constants and static state used by the login code: account status codes,
 * account type codes with their localized display names, mode and flag values, and the names of
 * request parameters and keys. Each *_NAME string and the ACCOUNT_TYPE map are built once when the
 * class initializes, and static initializers run in the order they appear, so the map is filled
 * after the name fields above it are set. The mutable static collections are shared by every
 * caller. LoginHelper reads LoginPool as the in-memory list of online users and globalVariables as
 * the source of ${name} URL substitutions.
 */
package com.bralalio.resourceone.common.login;

import com.bralalio.resourceone.locade.AgentI18nUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *
 * 用户登录相关常量
 *
 */
public class LoginConstants {
	//正常/锁定/禁止/错误记次数超限/过有效期
	public static final int ACCOUNT_NORMAL = 0;
	public static final int ACCOUNT_LOCKED = 1;
	public static final int ACCOUNT_FORBID = 2;
	public static final int ACCOUNT_PASSWORDERROR = 4;
	public static final int ACCOUNT_NOT_EXIST = 4;
	public static final int ACCOUNT_EXPIRED = 5;
	//添加错误码 违反限制
	public static final int ACCOUNT_INVALID = 6;
	public static final int ACCOUNT_UNSURE = 7;

	//用户类型：普通／临时／管理员
	public static final int      ACCOUNT_TYPE_NORMAL = 0;
	/**
	 * Each *_NAME value keeps whatever AgentI18nUtil.getMessage returned at class load; a later
	 * change to the message source is not seen. The int code beside it is the key ACCOUNT_TYPE
	 * stores it under.
	 */
	public static final String   ACCOUNT_TYPE_NORMAL_NAME = AgentI18nUtil.getMessage("user.accout.normal");
	public static final int      ACCOUNT_TYPE_TEMP  = 1;
	public static final String   ACCOUNT_TYPE_TEMP_NAME = AgentI18nUtil.getMessage("user.accout.temp");
	public static final int      ACCOUNT_TYPE_SYSADMIN  = 2;
	public static final String   ACCOUNT_TYPE_SYSADMIN_NAME = AgentI18nUtil.getMessage("user.accout.sysadmin");

	public static final int      ACCOUNT_TYPE_WEBMASTER = 3;
	public static final String   ACCOUNT_TYPE_WEBMASTER_NAME  = AgentI18nUtil.getMessage("user.accout.webmaster");

	public static final int      ACCOUNT_TYPE_DEVELOPER  = 4;
	public static final String   ACCOUNT_TYPE_DEVELOPER_NAME = AgentI18nUtil.getMessage("user.accout.developer");

	public static final int      ACCOUNT_TYPE_APPADMIN  = 5;
	public static final String   ACCOUNT_TYPE_APPADMIN_NAME = AgentI18nUtil.getMessage("user.accout.appadmin");

	public static final int      ACCOUNT_TYPE_GUEST  = 6;
	public static final String   ACCOUNT_TYPE_GUEST_NAME = AgentI18nUtil.getMessage("user.accout.guest");

	public static final int      ACCOUNT_TYPE_CONFIGADMIN  = 7;
	public static final String   ACCOUNT_TYPE_CONFIGADMIN_NAME = AgentI18nUtil.getMessage("user.accout.configadmin");

	public static final int      ACCOUNT_TYPE_SYSCONTROLLER  = 8;
	public static final String   ACCOUNT_TYPE_SYSCONTROLLER_NAME = AgentI18nUtil.getMessage("user.accout.syscontroller");
	// 三员管理
	public static final int      ACCOUNT_TYPE_SECRECYADMIN  = 9;
	public static final String   ACCOUNT_TYPE_SECRECYADMIN_NAME = AgentI18nUtil.getMessage("user.accout.secrecy_controller");

	public static final int      ACCOUNT_TYPE_SECRECYAUDITOR  = 10;
	public static final String   ACCOUNT_TYPE_SECRECYAUDITOR_NAME = AgentI18nUtil.getMessage("user.accout.secrecy_auditor");
	// 持久层表单管理帐号类型 BEGIN
	public static final int 	 ACCOUNT_TYPE_BIZFORMADMIN=11;
	/**
	 * Type 11 has a code and a name, but the ACCOUNT_TYPE initializer below does not add it, so
	 * looking up 11 in that map returns null.
	 */
	public static final String   ACCOUNT_TYPE_BIZFORMADMIN_NAME=AgentI18nUtil.getMessage("user.accout.bizform_admin");
	// 持久层表单管理帐号类型 END


	public static final String CUSTOMIZE_LOGINMODE_RESOREURL = "0";
	public static final String CUSTOMIZE_LOGINMODE_DEFAULT = "1";
	public static final String CUSTOMIZE_SWITCHMODE_RESTOREURL = "0";
	public static final String CUSTOMIZE_SWITCHMODE_DEFAULT = "1";
	public static final String CUSTOMIZE_RELOGINMODE_DEFAULT = "2"; // 系统默认第一次登陆时候的链接跳转方式
	public static final String CUSTOMIZE_RELOGINMODE_LASTAPP = "1"; // 系统默认第一次登陆时候的链接跳转方式 (暂无意义)
	public static final String CUSTOMIZE_RELOGINMODE_SEQUENCE = "0"; // 顺序跳转(主要是针对数据库中取出相关值是0或1的情况)
	public static final String CUSTOMIZE_FONTMODE_DEFAULT = "0";
	//增加大字体初始化功能
	public static final String CUSTOMIZE_FONTMODE_BIG = "1";

	public static final String SYSTEM_TYPE_ADMIN="admin";
	public static final String SYSTEM_TYPE_TEST="test";
	public static final String SYSTEM_TYPE_DEVELOP="develop";
	public static final String SYSTEM_TYPE_APPBS="appbs";
	public static final String SYSTEM_TYPE_APPCS="appcs";

	/**
	 * 模块是否需要权限 1: 需要 0 不需要
	 */
	public static final int MODULE_NEEDRIGHT = 1;
	public static final int MODULE_NOT_NEEDRIGHT = 0;

	/**
	 * Sorted by key through the TreeMap built below, so every key must be comparable with the
	 * others, such as all Strings. Walking its entrySet still needs a synchronized block on the
	 * map for a consistent view, as Collections.synchronizedSortedMap requires.
	 */
	public static  Map LoginPool ;
    /**
     * Unlike LoginPool, this is a plain HashMap with no synchronization wrapper.
     */
    public static  HashMap disableUserMap;
    /**
     * Holds VariableVO entries that LoginHelper.getParsedUrl applies in list order.
     */
    public static  List globalVariables;
    /**
     * Starts false; nothing in this class sets it to true.
     */
    public static  boolean variableInited;
    public static String defaultLoginPage;

	static  {
		// Because the map is sorted, getOnlineUser in single-server mode returns users in key
		// order.
		LoginPool = Collections.synchronizedSortedMap(new TreeMap());
		disableUserMap = new HashMap();
		globalVariables = new ArrayList();
		variableInited = false;
	}

	  ////////////////////////////////登陆相关
	/**
	 * 前端用户登录用于记录输入的用户名密码是否正确的标记值
	 */
	public static final String LOGIN_ERROR_POPUP_ATTR="_login_popup";

	public final static String  LOGIN_OUTER_LINKPAGE ="_link_Page";  //用于第三方登录后，默认链接的链接页面
	public static final String  LOGIN_MODE_USERIDPWD = "UserID/Password";
	public static final String  LOGIN_MODE_CA = "CA";
	public static final String  LOGIN_MODE_MIX = "mix";
	public static final String  LOGIN_MODE_ENHANCED = "enhanced";
	/**
	 * 权限更新处理时，用以缓存user的权限id的列表，防止重复的权限查询
	 */
	public static List           cachedRightList = Collections.synchronizedList(new ArrayList());

	/**
	 * 单机模式和集群模式
	 */
	public static final String  SERVER_MODE_SINGLE  ="single";
	public static final String  SERVER_MODE_CLUSTER ="cluster";
	/**
     * 用户在线/离线 状态
     */
    public static final int LOGINUSER_STATUS_ONLINE = 1;
    public static final int LOGINUSER_STATUS_OFFLINE = 2;
    /**
     * 用户密码最大输入次数
     */
    public static final int MAXFAILNUM_DEFAULT =3;

    /**
     * ENTRYMODE_SWITCH and ENTRYMODE_LOGIN are the values compared against the entrymode parameter
     * named further down.
     */
    public static final String ENTRYMODE_SWITCH = "switch";

	/**
	 * 登录后保存数据索引值
	 */
	public static final String LOGINJSON = "roLoginJSON";

	public static final String ENTRYMODE_LOGIN = "login";

	/**
	 * 表单登录验证输入的用户名，密码不正确的错误消息值
	 */
	public static final String LOGIN_MESSAGE = "ro_mes";

	/**
	 * Replaced by the static block below at class load, so readers never see the initial null.
	 * Each name added there equals one of the key constants further down (for example "sysId" is
	 * currentSysID), so renaming a key means changing both places.
	 */
	public static List LOGIN_PARAM_LIST = null;
	static  {
		LOGIN_PARAM_LIST = new ArrayList();
		LOGIN_PARAM_LIST.add("moduleCode");
		LOGIN_PARAM_LIST.add("callmuuid");
		LOGIN_PARAM_LIST.add("menuId");
		LOGIN_PARAM_LIST.add("mgId");
		LOGIN_PARAM_LIST.add("linkpage");
		LOGIN_PARAM_LIST.add("outerMsgPage");
		LOGIN_PARAM_LIST.add("appCode");
		LOGIN_PARAM_LIST.add("verifycode");
		LOGIN_PARAM_LIST.add("entrymode");
		LOGIN_PARAM_LIST.add("curAppuuid");
		LOGIN_PARAM_LIST.add("appgrpid");
		LOGIN_PARAM_LIST.add("sysId");
		LOGIN_PARAM_LIST.add("j_username");
		LOGIN_PARAM_LIST.add("j_password");
		LOGIN_PARAM_LIST.add("loginFailurePage");
	}


    // the period of user-training version expired against(30 days)
    public static final int  USEFULLIFE4TRAINVERSION =30;

    public static final int GLOBAL_SYSTEM_ENABLE =1;

    /**
     * Not final, so any code can change this shared value; it starts at 0.
     */
    public static int LOCK_VALUE =0;

    /**
     * Switch levels: 0 means no switch, then system, channel and app in that order.
     */
    public static  final int SWITCH_NOT = 0;
    public static  final int SWITCH_SYSTEM = 1;
    public static  final int SWITCH_CHANNEL = 2;
    public static  final int SWITCH_APP = 3;

    public static final  int FONT_SIZE_DEFAULT = 0;

    /**
     * Tab settings use 0 and 1 as flags; position 0 is bottom and 1 is top.
     */
    public static final  int TAB_POSITION_BOTTOM = 0;
    public static final  int TAB_POSITION_TOP = 1;

    public static final  int TAB_ENABLE = 1;

    public static final  int TAB_REFRESH_YES = 1;
    public static final  int TAB_REFRESH_NO = 0;

    public static final  int TAB_DISABLE = 0;

    public static final  int HOMEPAGE_TABENABLE = 1;
    public static final  int HOMEPAGE_TABEDISABLE = 0;

    ////////////////////////////////////////////////////////////////////////////

    // key2,存储系统id
    public static final String currentSysID = "sysId";

    // key3,存储应用组id
    public static final String currentChannelID = "appgrpid";

    /**
     * Same text as the "curAppuuid" entry in LOGIN_PARAM_LIST.
     */
    public static final String currentAppuuid = "curAppuuid";

    //登录方式
    public static final String entrymode = "entrymode";

    //验证码
    public static final String verifycode = "verifycode";

    //应用编码,如pm,cm,myhome等
    public static final String currentAppcode = "appCode";
    //外部消息路径
    public static final String outerMsgPage = "outerMsgPage";

    public static final String linkpage = "linkpage";

    //key7,存储动态菜单组uuid
    public static final String mgid = "mgId";

    //key8,存储动态菜单项uuid
    public static final String menuid = "menuId";

    //moduleCode
    public static final String moduleCode = "moduleCode";

    //第三方提供menuId字段
	public static final String callMuuid = "callmuuid";
	
	/**
	 * j_username and j_password are also listed in LOGIN_PARAM_LIST.
	 */
	public static final String j_username = "j_username";

	public static final String j_password = "j_password";
	//登录失败跳转页
	public static final String loginFailurePage = "loginFailurePage";

     /* Add client IP */
    public static final String clientIp="clientip";


    /**
     * 系统默认用户帐号类型
     */
    public static Map ACCOUNT_TYPE = new HashMap();
    static  {
        // Keys are boxed Integers, so a lookup must pass an Integer or an autoboxed int. For
        // example, ACCOUNT_TYPE.get(Integer.valueOf(2)) gives the sysadmin name, while a Long or
        // String key finds nothing.
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_NORMAL),ACCOUNT_TYPE_NORMAL_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_TEMP),ACCOUNT_TYPE_TEMP_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_SYSADMIN),ACCOUNT_TYPE_SYSADMIN_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_WEBMASTER),ACCOUNT_TYPE_WEBMASTER_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_DEVELOPER),ACCOUNT_TYPE_DEVELOPER_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_APPADMIN),ACCOUNT_TYPE_APPADMIN_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_GUEST),ACCOUNT_TYPE_GUEST_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_CONFIGADMIN),ACCOUNT_TYPE_CONFIGADMIN_NAME);
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_SYSCONTROLLER),ACCOUNT_TYPE_SYSCONTROLLER_NAME);
        //三员管理
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_SECRECYADMIN),ACCOUNT_TYPE_SECRECYADMIN_NAME);
        // After this put, the map holds 11 entries, for codes 0 through 10.
        ACCOUNT_TYPE.put(new Integer(ACCOUNT_TYPE_SECRECYAUDITOR),ACCOUNT_TYPE_SECRECYAUDITOR_NAME);
    }

    /**
     * Nothing in this class assigns it, so it stays null until other code sets it.
     */
    public static List ACCOUNT_TYPE_LIST = null;



}
