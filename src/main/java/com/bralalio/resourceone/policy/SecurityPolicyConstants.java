/*
 * Shared codes for security policies, IP rules, account rules and password-change results. Policy,
 * state, rule, object-type and encryption codes are strings from "0" to "5", so compare them with
 * equals, not ==. Only the password-change results are ints. The two policy names are resolved
 * through I18Util once, when the class initializes, so later language changes do not alter them.
 */
package com.bralalio.resourceone.policy;

import com.bralalio.ro.framework.util.I18Util;

/**
 * Holds only static constants and keeps no state.
 */
public class SecurityPolicyConstants {

    /**
     * Description: 帐户策略名称
     */
    public static final String ACCOUNT_POLICY_NAME = I18Util.getMessage("policy.account");
    
    /**
     * Description: IP策略名称
     */
    public static final String IP_POLICY_NAME = I18Util.getMessage("policy.ip");
    
    /**
     * Description: 安全策略状态-停用
     */
    public static final String SECURITY_POLICY_STATE_STOP = "0";

    /**
     * Description: 安全策略状态-启用警告
     */
    public static final String SECURITY_POLICY_STATE_WARN = "1";
    
    /**
     * Description: 安全策略状态-启用阻止
     */
    public static final String SECURITY_POLICY_STATE_PREVENT = "2";

    /**
     * Description: 安全规则状态-不可用
     */
    public static final String RULE_STATE_UNUSABLE = "0";
    
    /**
     * Description: 安全规则状态-可用
     */
    public static final String RULE_STATE_USABLE = "1";
    
    /**
     * Execution-point codes that say when a policy runs: at login, at logout, or elsewhere. Other
     * groups here reuse the same values "1" to "3", so a bare value does not show which group it
     * belongs to.
     */
    public static final String EXCUTE_POINT_LOGIN = "1";
    
    public static final String EXCUTE_POINT_LOGOUT = "2";
    
    /**
     * The catch-all point for policies that are not tied to login or logout.
     */
    public static final String EXCUTE_POINT_OTHER = "3";
    
    /**
     * Description: IP限制规则-对象类型-部门
     */
    public static final String IPRULE_OBJECTTYPE_ORG = "1";
    
    /**
     * Description: IP限制规则-对象类型-用户
     */
    public static final String IPRULE_OBJECTTYPE_PERSON = "2";
    
    /**
     * Description: IP限制规则-限制类型-只允许某IP范围的访问
     */
    public static final String IPRULE_TYPE_ONLY = "1";
    
    /**
     * Description: IP限制规则-限制类型-禁止某IP范围的访问
     */
    public static final String IPRULE_TYPE_FORBIDDEN = "2";
    
    /**
     * Description: 帐户安全规则-加密方式-unix加密
     */
    public static final String ACOUNTRULE_ENCRYPT_UNIX = "1";
    
    /**
     * Description: 帐户安全规则-加密方式-md5加密
     */
    public static final String ACOUNTRULE_ENCRYPT_MD5 = "2";
    
    /**
     * Description: 帐户安全规则-字符混合级别-至少一个空格
     */
    public static final String ACOUNTRULE_MIXLEVEL_1 = "1";
    
    /**
     * Description: 帐户安全规则-字符混合级别-至少一个数字
     */
    public static final String ACOUNTRULE_MIXLEVEL_2 = "2";
    
    /**
     * Description: 帐户安全规则-字符混合级别-至少一个大写字母,一个小写字母
     */
    public static final String ACOUNTRULE_MIXLEVEL_3 = "3";
    
    /**
     * Description: 帐户安全规则-字符混合级别-至少一个大写字母,一个小写字母,一个数字
     */
    public static final String ACOUNTRULE_MIXLEVEL_4 = "4";
    
    /**
     * Description: 帐户安全规则-字符混合级别-至少一个大写字母,一个小写字母,一个数字，一个空格或符号字符（例如：！或#）。
     */
    public static final String ACOUNTRULE_MIXLEVEL_5 = "5";
    
    /**
     * Description: 修改密码返回结果-错误
     */
    public static final int CHANGE_PASSWORD_ERROR = 0;
    
    /**
     * Description: 修改密码返回结果-允许
     */
    public static final int CHANGE_PASSWORD_PERMIT = 1;
    
    /**
     * Description: 修改密码返回结果-警告
     */
    public static final int CHANGE_PASSWORD_WARN = 2;
    
    /**
     * Description: 修改密码返回结果-禁止
     */
    public static final int CHANGE_PASSWORD_FORBIDDEN = 3;
}
