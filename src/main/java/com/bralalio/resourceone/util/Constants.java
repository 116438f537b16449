/*
 * Holds shared string constants: two context key names, a version label, and message texts, mostly
 * in Chinese. The field names of the messages match initialization steps such as I18N setup, file
 * preparation, license loading, configuration, log setup and connection closing. Nothing here is
 * computed; every field is a public static final String.
 */
package com.bralalio.resourceone.util;

public class Constants {
    public static final String RO_RELOGIN_CONTEXT  = "RO_RELOGIN_CONTEXT";
    public final static String R1_CONTEXT_VARIABLE = "R1CONTEXT";
    public final static String R1_VERSION = "4.0.5Fixpatch2";
    public final static String INITGLOBALVARIABLES_EXP = "初始化ResouceOne全局变量异常";
    public final static String INITI18N = "多语言文件的初始化异常";
    public final static String PREPAREFILES = "复制文件异常";
    public final static String INITINSTALLPARAM = "初始化安装配置异常";
    public final static String LOADLICENSE = "加载License异常";
    public final static String GETCANONICALPATH = "获取License文件路径异常";

    /**
     * Unlike the other message fields, this value is the exception name itself rather than a
     * Chinese description.
     */
    public final static String BADCONFIGEXCEPTION = "BadConfigException";
    public final static String PREPAREMUTILTABLESCRIPT = "生成数分表存储的数据库脚本异常";
    public final static String INITSITEDISPLAYCONFIG_GET_LAYOUTSKINCONFI = "初始化系统配置异常";
    public final static String INITSITEDISPLAYCONFIG_INITSITEDISPLAYCONFIG = "初始化系统配置异常";
    public final static String INITVARIABLE = "初始化平台变量异常";
    public final static String INITVARIABLE_CLOSE_CONNECTION = "数据库连接关闭异常";
    public final static String INITFRAMEWORK_LOG = "配置文件初始化-Log文件初始化异常";
    public final static String INITFRAMEWORK_GET_INSTRANCE = "配置文件初始化-创建SysConfigManager对象或者LoginConfigManager对象异常";
}
