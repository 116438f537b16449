package com.bralalio.ro.framework.usergroup.constant;

/**
 * <p/>
 * 用户组管理框架中用到的一些常量的定义
 */
public class UserGroupConstant {
    /**
     * 用户组可用状态值（正常可用）
     */
    public static final String STATUS_ABLE = "1";
    /**
     * 用户组不可用状态值（挂起，不可用）
     */
    public static final String STATUS_UNABLE = "0";
    /**
     * 用户组生成方式为源自于“用户”（手动增减用户时使用）
     */
    public static final String CREATE_FROM_USER = "0";
    /**
     * 用户组生成方式为源自于“机构”（选取机构时，自动生成该机构的用户组）
     */
    public static final String CREATE_FROM_ORG = "1";
    /**
     * 用户组生成方式为源自于“职位等级”（选取职位等级时，自动生成该职位等级的用户组）
     */
    public static final String CREATE_FROM_POSITIONGRADE = "2";
    /**
     * 用户组生成方式为源自于“职位”（选取职位时，自动生成该职位的用户组）
     */
    public static final String CREATE_FROM_POSITION = "3";
    /**
     * 用户组生成方式为源自于“机构”、“职务等级”（通过同时选取机构与职位等级，自动生成该机构与职位等级的组合的用户组）
     */
    public static final String CREATE_FROM_ORG_AND_POSITIONGRADE = "4";
    /**
     * 用户组生成方式为源自于“职位”、“职务等级”（通过同时选取职位与职位等级，自动生成该职位与职位等级的组合的用户组）
     */
    public static final String CREATE_FROM_POSITION_AND_POSITIONGRADE = "5";

    /**
     * 用户组生成方式为选取“用户组”，是将某个已经存在的用户组直接应用（引用）
     */
    public static final String CREATE_FROM_USERGROUP = "6";

    /**
     * 用户组为自新建的（用户多次选取产生的）
     */
    public static final String CREATED_TYPE_OWN = "0";
    /**
     * 用户组为其他用户共享的
     */
    public static final String CREATED_TYPE_OTHER = "1";

    /**
     * 用户组员构成类型定义：机构
     */
    public static final String UGRP_UINT_ORG = "1";
    /**
     * 用户组员构成类型定义：职位等级
     */
    public static final String UGRP_UINT_POSITIONGRADE = "2";
    /**
     * 用户组员构成类型定义：职位
     */
    public static final String UGRP_UINT_POSITION = "3";
    /**
     * 用户组员构成类型定义：用户组
     */
    public static final String UGRP_UINT_USERGROUP = "4";

    /**
     * 用户组员是否属于用户组：属于
     */
    public static final String ISBELONG_ABLE = "1";
    /**
     * 用户组员是否属于用户组：不属于
     */
    public static final String ISBELONG_UNABLE = "0";

    /**
     * 我的快捷方式中的二级菜单类型：无二级菜单
     */
    public static final String R1_RIGHTShORTCUT_NOGROUP = "1";
    /**
     * 我的快捷方式中的二级菜单类型：有二级菜单
     */
    public static final String R1_RIGHTShORTCUT_ISGROUP = "2";
}
