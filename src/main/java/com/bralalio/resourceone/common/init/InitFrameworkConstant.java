/*
 * Holds shared names and paths used at startup: flags for whether the context and configuration
 * are initialised, configuration file names collected in CONFIG_LIST, template and script names
 * collected in TEMPLATE_LIST and SCRIPT_LIST, and an audit insert template. Static blocks fill the
 * lists when the class loads, in the order of their add calls.
 */
package com.bralalio.resourceone.common.init;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 应用初始化加载数据
 */
public class InitFrameworkConstant {
    /**
     * 系统版本信息是否已经初始化
     */
    public static boolean isContextInited = false;
    /**
     * 配置文件是否已经复制
     */
    public static boolean isConfigInited = false;
    /**
     * 是否重新生成配置文件
     */
    public static final boolean configRecreate = false;
    /**
     * 更新数据库表结构和初使数据脚本
     */
    public static final String updateScript = "updateScript";
    /**
     * 系统配置文件列表
     */
    public static final String SYS_CONFIG_FILE = "SystemConfig.xml";
    public static final String LOGIN_CONFIG_FILE = "LoginConfig.xml";
    public static final String LDAPMAPPING_CONFIG_FILE = "ldapMapping.xml";
    public static final String LOG_CONFIG_FILE = "log.xml";
    public static final String AUDIT_CONFIG_FILE = "audit.xml";
    public static final String ESCRYPT_CONFIG_FILE = "encrypt.xml";
    public static final String APP_CONFIG_FILE = "AppConfig.xml";
    public static final String JOBS_CONFIG_FILE = "jobs/ConnectClientJob.xml";
    /**
     * Raw mutable List of file names relative to the configuration folder; JOBS_CONFIG_FILE
     * carries its own jobs/ subfolder.
     */
    public static List CONFIG_LIST = new ArrayList();

    static {
        // Eight entries are added, with the LDAP mapping file placed after AppConfig.xml rather
        // than in declaration order.
        CONFIG_LIST.add(SYS_CONFIG_FILE);
        CONFIG_LIST.add(LOGIN_CONFIG_FILE);

        CONFIG_LIST.add(LOG_CONFIG_FILE);
        CONFIG_LIST.add(AUDIT_CONFIG_FILE);
        CONFIG_LIST.add(ESCRYPT_CONFIG_FILE);
        CONFIG_LIST.add(APP_CONFIG_FILE);
        CONFIG_LIST.add(LDAPMAPPING_CONFIG_FILE);
        CONFIG_LIST.add(JOBS_CONFIG_FILE);
    }

    /**
     * RONE配置文件夹路径
     */
    public static final String RONE_CONFIG_PATH = "/WEB-INF/roneconfig/";
    /**
     * 加载类仓库实例
     */
    public static final String APP_PATH = "applicationContext.xml";

    /**
     * license文件夹路径
     */
    public static final String LICENSE_PATH = "license";
    /**
     * license的名称
     */
    public static final String LICENSE = "rone.lic";
    /**
     * 模板加载
     */
    public static final boolean vmRecreate = false;

    /**
     * 默认VM模板
     */
    public static final String ORG_CHOSE_TEMPLATE = "orgChose.vm";
    public static final String USER_CHOSE_TEMPLATE = "personChose.vm";
    /**
     * 模板路径
     */
    public static final String TEMPLATE_PATH = "template";
    public static final String OWN_TEMPLATE_PATH = "/WEB-INF/template/";
    /**
     * 配置模板列表
     */
    public static List TEMPLATE_LIST = new ArrayList();

    static {
        // Two templates are added: the organisation chooser, then the person chooser.
        TEMPLATE_LIST.add(ORG_CHOSE_TEMPLATE);
        TEMPLATE_LIST.add(USER_CHOSE_TEMPLATE);
    }

    /**
     * 默认VM模板
     */
    public static final String RIGHT_SCRIPT_CREATE_TEMPLATE = "rightMultiCreate.vm";
    public static final String RIGHT_SCRIPT_DROP_TEMPLATE = "rightMultiDrop.vm";
    /**
     * 模板路径
     */
    public static final String SCRIPT_PATH = "script";
    public static final String OWN_SCRIPT_PATH = "/WEB-INF/template/script/";
    /**
     * 配置模板列表
     */
    public static List SCRIPT_LIST = new ArrayList();

    public static final String ORGVERSION_SCRIPT_DROP_TEMPLATE = "OrgVersionDrop.vm";
    public static final String ORGVERSION_SCRIPT_CREATE_TEMPLATE = "OrgVisonScriptCreate.vm";

    static {
        SCRIPT_LIST.add(RIGHT_SCRIPT_CREATE_TEMPLATE);
        SCRIPT_LIST.add(RIGHT_SCRIPT_DROP_TEMPLATE);
        SCRIPT_LIST.add(ORGVERSION_SCRIPT_DROP_TEMPLATE);
        SCRIPT_LIST.add(ORGVERSION_SCRIPT_CREATE_TEMPLATE);
    }

    /**
     * A template, not a ready statement. The $NAME$ tokens, #P, %d{LONGDATE} and ##$MESSAGE$##
     * must be replaced by the code that uses it. The two ? stay JDBC parameters, bound by column
     * order to ISCLOB and SIGNATURE. ACCOUNTTYPE, RESULT and ITEMNUM are unquoted, so they take
     * numeric text.
     */
    public static final String auditSql = " insert into RO_AUDIT (ACT_ID,ACTOR, "
            + "USERID,PERSONUUID, ORGNAME,ORGUUID,ENROLLED_ORG, ENROLLED_ORGUUID, ACCOUNTTYPE,"
            + "ACT_RESULT,ACT_ACTION,ACT_CODE,ACT_ITEM_NUM,ACT_ITEM_CODE,ACT_OBJ, "
            + "ACT_TIME, ACT_MESSAGE, ISCLOB,ACT_IP,SIGNATURE ) values (#P,'$ACTOR$','$USERID$',"
            + "'$PERSONUUID$','$ORGNAME$','$ORGUUID$', "
            + "'$ENROLLED_ORG$','$ENROLLED_ORGUUID$',$ACCOUNTTYPE$,$RESULT$,'$ACTION$',"
            + "'$ACTCODE$',"
            + " $ITEMNUM$,'$ITEMCODE$','$OBJECT$', %d{LONGDATE}, '##$MESSAGE$##',?,'$IP$',?)";
}
