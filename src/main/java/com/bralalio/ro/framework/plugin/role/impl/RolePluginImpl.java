/*
 * Prints the same seven fields of a role to standard output on each role add, update or delete. It
 * keeps no state between calls.
 */
package com.bralalio.ro.framework.plugin.role.impl;

import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.role.RolePlugin;
import com.bralalio.ro.framework.role.model.RoRoleVO;

public class RolePluginImpl extends BaseRolePlugin implements RolePlugin {
	/**
	 * The order is role id, system id, resource rights, role code, child roles, removed resource
	 * rights and parent id; the VO must be non-null.
	 */
	public void addRole(RoRoleVO vo) throws PluginException{
		System.out.println(vo.getRoleid());
		System.out.println(vo.getSysid());
	    System.out.println(vo.getResRights());
	    System.out.println(vo.getRolecode());
	    System.out.println(vo.getChildrenRoles());
	    System.out.println(vo.getDelResRights());
	    System.out.println(vo.getParentid());	    
	    
	}

	/**
	 * Only newVO is printed and oldVO is never read, so the output does not show what changed.
	 */
	public void updateRole(RoRoleVO newVO,RoRoleVO oldVO) throws PluginException{
	    System.out.println(newVO.getRoleid());
	    System.out.println(newVO.getSysid());
	    System.out.println(newVO.getResRights());
	    System.out.println(newVO.getRolecode());
	    System.out.println(newVO.getChildrenRoles());
	    System.out.println(newVO.getDelResRights());
	    System.out.println(newVO.getParentid());   		
	}

	/**
	 * Prints the same fields in the same order as addRole.
	 */
	public void deleteRole(RoRoleVO vo) throws PluginException {
		System.out.println(vo.getRoleid());
        System.out.println(vo.getSysid());
        System.out.println(vo.getResRights());
        System.out.println(vo.getRolecode());
        System.out.println(vo.getChildrenRoles());
        System.out.println(vo.getDelResRights());
        System.out.println(vo.getParentid());          
        
	}
}
