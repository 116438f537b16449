package com.bralalio.ro.framework.plugin.role.impl;

import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.role.RolePlugin;
import com.bralalio.ro.framework.role.model.RoRoleVO;

/**
 * 角色增删变更对权益的消息订阅综合插件
 *
 */

public class BaseRolePlugin extends Plugin implements RolePlugin {
	/**
     * 新增角色
     * 
     * @param vo 角色
     * 
     * @throws PluginException
     */
    public void addRole(RoRoleVO vo) throws PluginException{
    	
    }
    
    /**
     * 修改角色
     * 
     * @param newVO have new info
     * @param oldVO have old info
     * 
     * @throws PluginException
     */
    public void updateRole(RoRoleVO newVO,RoRoleVO oldVO) throws PluginException{
    
    }
    
    /**
     * 删除角色
     * @param vo 角色
     * @throws PluginException
     */
    public void deleteRole(RoRoleVO vo) throws PluginException{
    	
    }
}
