package com.bralalio.ro.framework.plugin.right;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.right.impl.BaseRightPlugin;

import java.util.List;

/**
 * 权益相关插件
 *
 */
 public interface RightPlugin{

    /**
     * 缺省的实现
     */
    public static Plugin NullPlugin = new BaseRightPlugin();
    
    /**
     * 分配权益
     * 
     * @param user 被分配权益的用户
     * @param addRoleList 新增的角色列表
     * @param delRoleList 移除的角色列表
     * 
     * @throws PluginException
     */
    public void assignRight(UserInfo user,List addRoleList , List delRoleList) throws PluginException;

}
