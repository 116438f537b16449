/*
 * Defines the rights API covering per-user resource and action checks, application and system role
 * lookups, role and module-resource assignment, and user-group membership, as abstract methods
 * that report failure through RightException. getInstance supplies an implementation, first making
 * sure the local client context is initialized and then building a DBRightManager.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.resourceone.sdk.SdkInitException;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.resourceone.sdkimpl.right.DBRightManager;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;

import java.util.List;

public abstract class RightManager
{
	public static RightManager getInstance() throws RightException
	{
		// Initialization runs whenever InitConstants.isInitialized is false; an SdkInitException
		// is wrapped so callers see only RightException.
		if (!InitConstants.isInitialized) {
			// 如果客户端还没初始化，则初始化本地上下文
			try {
				InitR1ClientHandler.initLocalContext();
			} catch (SdkInitException e) {
				throw new RightException(e);
			}
		}
		RightManager rm = null;

		// A new DBRightManager is created on every call, so no instance is cached or shared
		// between callers.
		rm = new DBRightManager();

		return rm;
	}
	
	/**
	 * The three hasRight overloads take a resource code alone, a user id plus resource code, or an
	 * app code with a system id and role code.
	 */
	public abstract boolean hasRight(String resCode) throws RightException;
	
	public abstract boolean hasRight(String userID, String resCode) throws RightException;
	
	public abstract boolean hasAppRight(String appId,int appType,String roleKey,Integer sysId) throws RightException;
	
	public abstract boolean hasAppRight(String appId,int appType,String roleKey) throws RightException;
	
	public abstract boolean hasActRight(String userID, String actCode) throws RightException;
	
	public abstract boolean hasActRightByCode(String userID, String actCode) throws RightException;
	
	public abstract List getActRightsByResource(final String resourceKey) throws RightException;
	
	public abstract List getActRights(String personUuid) throws RightException;
	
	public abstract boolean hasRight(String appCode,Integer sysId, String roleCode) throws RightException;

	public abstract List getSysRoles(Integer sysId) throws RightException;

	public abstract List getSysRolesByPerson(Person person,Integer sysId)
			throws RightException;

	
	public abstract List getRoleByPerson(Person person) throws RightException;

	public abstract List findAppRolesByPerson(Person person)
			throws RightException;

	public abstract List findAppRolesByRoleCode(String appKey, int type)
			throws RightException;

	public abstract boolean hasRoleRight(Person person,AppRole appRole,Integer sysId) throws RightException;

	/**
	 * findPrivilegedPersons has three overloads: by AppRole, by AppRole within a system id, and by
	 * Role.
	 */
	public abstract List findPrivilegedPersons(AppRole appRole)
			throws RightException;

	public abstract List findPrivilegedPersons(AppRole appRole,Integer sysId) throws RightException;

	public abstract void assignRoleToPerson(Role role,Person person)
			throws RightException;

	public abstract void removeRoleFromPerson(Role role,Person person)
			throws RightException;

	public abstract AppRole findAppRoleByKey(AppRole appRole)
			throws RightException;

	public abstract Role findSysRoleByKey(Role role) throws RightException;


	public abstract void assignModuleResToRole(ModuleResource resource,
			Role role) throws RightException;

	public abstract void removeModuleResFromRole(ModuleResource resource,
			Role role) throws RightException;

	public abstract Integer createRole(Role role) throws RightException;
	public abstract void updateRole(Role role) throws RightException;
	public abstract void deleteRole(Role role) throws RightException;
	public abstract List findModuleResources(Role role)
			throws RightException;

	public abstract List findPrivilegedPersons(Role role)
			throws RightException;

	/**
	 * Both find-with-right methods take a recursive flag alongside the starting ModuleResource or
	 * Module.
	 */
	public abstract List findModuleResourcesHasRight(
			ModuleResource userGroup, boolean recursive)
			throws RightException;


	public abstract List findModuleHasRight(Module module,
			boolean recursive) throws RightException;

	public abstract void addPersonToUserGroup(Person person,
			UsergroupVO userGroup) throws RightException;
	
	
}
