package com.bralalio.ro.framework.plugin.role;

import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.role.impl.BaseRolePlugin;
import com.bralalio.ro.framework.role.model.RoRoleVO;

/**
 * updateRole takes the new value first and the old value second, the reverse of
 * ResourcePlugin.updateRes; swapping them in an implementation silently mixes the states.
 */
public interface RolePlugin {
	/**
     * 缺省的实现
     */
	public static Plugin NullPlugin = new BaseRolePlugin();
	/**
     * 新增角色
     * 
     * @param vo 角色
     * 
     * @throws PluginException
     */
    public void addRole(RoRoleVO vo) throws PluginException;
    
    /**
     * 修改角色
     * 
     * @param newVO have new info
     * @param oldVO have old info
     * 
     * @throws PluginException
     */
    public void updateRole(RoRoleVO newVO,RoRoleVO oldVO) throws PluginException;
    
    /**
     * 删除角色
     * @param vo 角色
     * @throws PluginException
     */
    public void deleteRole(RoRoleVO vo) throws PluginException;
}
