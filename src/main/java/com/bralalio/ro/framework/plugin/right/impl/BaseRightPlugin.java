package com.bralalio.ro.framework.plugin.right.impl;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.right.RightPlugin;

import java.util.List;

/**
 * 角色/机构变更对权益的消息订阅综合插件
 *
 */
 public class BaseRightPlugin  extends Plugin implements RightPlugin {

    /**
     * 被分配权益的客户, 新增的角色列表, 移除的角色列表
     */
    public void assignRight(UserInfo userInfo,List addRoleList , List delRoleList) throws PluginException{
    }
     
}
