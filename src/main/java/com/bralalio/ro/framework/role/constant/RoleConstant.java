/*
 * Collects the constant codes shared by the role subsystem: role status values, codes for which
 * level of administrator created a role, prefixes that tag node ids in tree structures by kind,
 * the admin flag values, the two tree check modes, string keys for administrator application lists
 * and the current role, and role type selectors. Several groups reuse the same strings. For
 * example "1" is both the forbidden status and the application-admin creator code, so a value only
 * has meaning together with the field it is compared against.
 */
package com.bralalio.ro.framework.role.constant;

/**
 * 角色系统相关的常量
 */
public class RoleConstant {
    /**
     * 角色状态为正常使用
     */
    public final static String STATUS_NORMAL = "0";
    /**
     * 角色状态为禁用
     */
    public final static String STATUS_FORBIDDEN = "1";
    /**
     * 角色为子系统创建
     */
    public final static String CREATE_BY_SUBSYSTEM = "4";
    /**
     * 角色为webmaster创建
     */
    public final static String CREATE_BY_WEBMASTER = "3";
    /**
     * 角色为系统管理员创建
     */
    public final static String CREATE_BY_SYSTEMADMIN = "2";
    /**
     * 角色为应用管理员创建
     */
    public final static String CREATE_BY_APPLICATION = "1";
    /**
     * 树形结构中，节点为模块的标识
     */
    public final static String TREEENODE_MODULE = "mod:";
    /**
     * 树形结构中，节点为应用的标识
     */
    public final static String TREEENODE_APPLICATION = "app:";
    /**
     * 树形结构中，节点为权限资源的标识
     */
    public final static String TREEENODE_RESOURCE = "res:";
    /**
     * 树形结构中，节点为路径的标识
     */
    public final static String TREEENODE_PATH = "path:";
    /**
     * 树形结构中，节点为角色的标识
     */
    public final static String TREEENODE_ROLE = "role:";
    /**
     * 角色被设置为应用管理员
     */
    public final static String ROLE_ADMINFLAG_ADMIN = "1";
    /**
     * 角色未被设置为应用管理员
     */
    public final static String ROLE_ADMINFLAG_NORMAL = "0";
    /**
     * 全选所有子节点和父节点
     */
    public final static int ALL_CHECK = 1;
    /**
     * 半选，只选择子节点，不选父节点
     */
    public final static int HALF_CHECK = 2;
    /**
     * 判断是否有由该应用管理员建立的数据
     */
    public final static String HAS_ENABLE_APP = "has_enable_app";
    /**
     * 应用管理员所能拥有的应用
     */
    public final static String ENABLE_APPLIST_FOR_APPADMIN = "enable_appList";
    /**
     * 判断系统管理员是否对应用有限制
     */
    public final static String HAS_LIMIT_APP_FOR_SYSTEMADMIN = "has_limit_app";
    /**
     * 系统管理员拥有的应用
     */
    public final static String LIMIT_APPLIST_FOR_SYSTEMADMIN = "limit_applist";
    /**
     * 当前被选择的角色
     */
    public final static String CURREN_ROLE = "current_role";
    /**
     * Role type selectors carry no colon, so "app" here never equals the tree prefix "app:" above.
     */
    public final static String ROLE_TYPE_SYSROLE = "sys";
    public final static String ROLE_TYPE_APPROLE = "app";
    public final static String ROLE_TYPE_ALLROLE = "all";


}
