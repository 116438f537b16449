/*
 * Prints the user's person id and system id to standard output when rights are assigned. It then
 * prints the role id and system id of each added role, followed by each removed role.
 */
package com.bralalio.ro.framework.plugin.right.impl;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.right.RightPlugin;
import com.bralalio.ro.framework.role.model.RoRoleVO;

import java.util.List;

/**
 * 角色/机构变更对权益的消息订阅综合插件
 *
 */
 public class RightPluginImpl  extends BaseRightPlugin implements RightPlugin {
     
    /**
     * 被分配权益的客户, 新增的角色列表, 移除的角色列表
     */
    public void assignRight(UserInfo userInfo,List addRoleList , List delRoleList) throws PluginException{
        // The user's ids print before either list is checked, so the user must be non-null even
        // when both lists are null.
        System.out.println(userInfo.getPersonUuid());
        System.out.println(userInfo.getSysId());        
        // A null list is skipped, so a caller may pass null for either the added or the removed
        // roles.
        if(addRoleList!=null){
            for(int i =0 ; i < addRoleList.size();i++){
                // Every element must be a RoRoleVO, otherwise the cast throws ClassCastException.
                RoRoleVO vo = (RoRoleVO)addRoleList.get(i);
                System.out.println(vo.getRoleid());
                System.out.println(vo.getSysid());
            }
        }
        if(delRoleList!=null){
            for(int i =0 ; i < delRoleList.size();i++){
                RoRoleVO vo = (RoRoleVO)delRoleList.get(i);
                System.out.println(vo.getRoleid());
                System.out.println(vo.getSysid());
            }
        }
    }
}
