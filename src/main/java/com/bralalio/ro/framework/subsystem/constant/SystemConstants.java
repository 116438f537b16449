/*
 * Holds the subsystem module's shared constants: fixed system ids and application uuids, the three
 * organisation-assignment scope flags with matching HTML option markup, system property codes,
 * guest, useable and delete flags, integer operation codes, and a list of resource ids excluded
 * from the system admin node. The texts read through I18Util.getMessage are resolved once, when
 * the class initializes, and are fixed after that.
 */
package com.bralalio.ro.framework.subsystem.constant;

import com.bralalio.ro.framework.util.I18Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统常量
 */
public class SystemConstants {
    public static final String GLOBAL_SYSTEM = "-1";
    /**
     * The message is looked up once at class load, so a later change to the message source does
     * not change this value.
     */
    public static final String GLOBAL_SYSTEM_NAME = I18Util.getMessage(
            "global.system");
    public static final String CONSOLE_SYSTEM = "1"; //客户端系统id
    public static final Integer SYSORG_FLAG_ONLYSELF = new Integer(0);
    public static final Integer SYSORG_FLAG_INCLUDESUB = new Integer(1);
    public static final Integer SYSORG_FLAG_INCLUDEALLSUB = new Integer(2);

    /**
     * Each option's id and value equal the matching integer flag (0, 1 or 2), so a submitted value
     * can be compared with SYSORG_FLAG_* by number.
     */
    public static final String SYSORG_FLAG_ONLYSELF_OPTION = new StringBuffer().
            append(
            "<option id=\"0\" value=\"0\">").append(
            I18Util.getMessage("subsystem.assign.org.flag.option_1"))
            .append(
            "</option>").toString();
    public static final String SYSORG_FLAG_INCLUDESUB_OPTION = new StringBuffer().
            append(
            "<option id=\"1\" value=\"1\">").append(
            I18Util.getMessage("subsystem.assign.org.flag.option_2"))
            .append(
            "</option>").toString();
    /**
     * Only this option carries "selected", so a select built from the three options defaults to
     * including all sub-organisations.
     */
    public static final String SYSORG_FLAG_INCLUDEALLSUB_OPTION = new
            StringBuffer().
            append("<option selected  id=\"2\" value=\"2\">").append(
            I18Util.getMessage("subsystem.assign.org.flag.option_3")).append(
            "</option>").toString();
    public static final String SYSPROP_TEST = "test";
    public static final String SYSPROP_ADMIN = "admin";
    public static final String SYSPROP_DEVELOP = "develp";
    public static final String SYSPROP_APPBS = "appbs";
    public static final String SYSPROP_APPCS = "appcs";
    public static final Integer GUESTABLE_YES = new Integer(1);
    public static final Integer GUESTABLE_NO = new Integer(0);
    public static final String TOP_SYSID = "-1000"; //系统引导时默认的顶级系统id

    public static final String SYSADMIN_SYSID = "-500"; //系统引导时默认的系统管理系统id

    //预留给用户目录的应用uuid
    public static final String SUBSYSTEM_APP_UUID =
            "72212ba7-f67e445d47-8bc57d46865df488c953bdf7dcb6d6b9";
    public static final String CONSOLE_APP_UUID =
            "449df8ef-f640ccf5ca-d222347e77add7e1f5b37163b1fd56a8";

    public static final String DELETABLE = "1";
    public static final String UNDELETABLE = "0";

    /**
     * These values 0, 1 and 2 are the codes stored in the useable column handled by
     * SubSystemAppDAO.
     */
    public static final Integer APPLACATION_USEABLE_YES = new Integer(1);
    public static final Integer APPLACATION_USEABLE_ONLYSELF = new Integer(2);
    public static final Integer APPLACATION_USEABLE_NO = new Integer(0);

    /**
     * Operation codes 1 to 4, with toOther as 0. addSelf_delChild is kept separate from addSelf,
     * so callers that test for addSelf do not match code 4.
     */
    public static final int delSelf = 1;
    public static final int delChild = 2;
    public static final int addSelf = 3;
    public static final int addSelf_delChild = 4; //区别于addSelf

    public static final int toOther = 0;

    /**
     * These are string codes "1" and "0" rather than integers, in line with the string isAllRes
     * property of SubSystemAppDAO.
     */
    public static final String WITHALLOFRES = "1";
    public static final String WITHOUTALLOFRES = "0";

    /**
     * 不在系统管理员节点内授予的资源
     */
    public static final List RES_SYSADMIN_NORIGHT = new ArrayList();

    static {
        // The list is filled in a static block when the class loads. It is a single public
        // ArrayList, so every caller works with the same instance.
        RES_SYSADMIN_NORIGHT.add("d3844fd-fbe28dff56-ba8fa1abd11da14f3a083a2539c06bf9");
        RES_SYSADMIN_NORIGHT.add("4089eec218f314710118f314717c0000");
        RES_SYSADMIN_NORIGHT.add("402889ee1e1a7a4e011e1a7a4e370000");
        RES_SYSADMIN_NORIGHT.add("4089ee9718e03cd70118e03cd7910000"); //微门户数据导入
    }
}
