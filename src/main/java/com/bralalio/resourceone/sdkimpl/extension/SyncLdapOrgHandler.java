/*
 * Mirrors HR organization changes into the directory service by adding, updating or deleting the
 * matching directory org. Each public method gets a DirectoryManager from getManager and looks up
 * directory orgs by uuid. The add and update paths copy the HR fields through hrOrgToDirectoryOrg.
 * Any failure is rethrown as OrgManageExtendException carrying only the original message.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.OrgManageExtendException;
import com.bralalio.resourceone.sdk.framework.EntityException;

public class SyncLdapOrgHandler
{
	public SyncLdapOrgHandler()
	{

	}

	/**
	 * HR中组织添加时同步目录服务中的组织
	 *
	 * @param hrOrg HrOrg
	 * @throws OrgManageExtendException
	 */
	public static void addHrOrg(HrOrg hrOrg)
			throws OrgManageExtendException
	{
		try
		{
			DirectoryManager manager = com.bralalio.resourceone.sdk.directory.DirectoryManager.
									   getManager();
			// The parent is found by the HR org's parent uuid; when no directory org matches,
			// nothing is created and no error is raised.
			DirectoryOrg pOrg = manager.findOrgByUuid(hrOrg.getParantUuid());
			if (pOrg != null)
			{
				String pDn = pOrg.getDN();
				DirectoryOrg org = hrOrgToDirectoryOrg(hrOrg);
				// hrOrgToDirectoryOrg sets no location, so the new entry is placed under the
				// parent's DN here.
				org.setParentDN(pDn);
				manager.createOrg(org);
			}
		}
		catch (Exception ex)
		{
			// Only the message is kept, so the original exception is not attached as a cause; this
			// includes the IllegalStateException from hrOrgToDirectoryOrg.
			throw new OrgManageExtendException(ex.getMessage());
		}
	}

	/**
	 * Copies contact, level, name, code and uuid; if a setter throws, the error is rethrown
	 * unchecked with its original message.
	 */
	private static DirectoryOrg hrOrgToDirectoryOrg(HrOrg hrOrg)
	{
		DirectoryOrg org = new DirectoryOrg();
		// This sits outside the try, so setContact throws no checked exception.
		org.setContact(hrOrg.getContact());
		try
		{
			org.setLevel(hrOrg.getOrglevel());
			org.setName(hrOrg.getName());
			org.setOrgCode(hrOrg.getOrgcode());
			org.setUuid(hrOrg.getUuid());
		}
		catch (EntityException ex)
		{
			throw new IllegalStateException(ex.getMessage(), ex);
		}
		catch (DirectoryException ex)
		{
			throw new IllegalStateException(ex.getMessage(), ex);
		}
		return org;
	}

	/**
	 * HR中更新组织时同步LDAP目录中记录
	 *
	 * @param hrOrg HR中更新的组织信息
	 * @throws OrgManageExtendException 更新过程中发生错误时抛出此异常
	 */
	public static void updateHrOrg(HrOrg hrOrg)
			throws OrgManageExtendException
	{
		try
		{
			DirectoryManager manager = com.bralalio.resourceone.sdk.directory.DirectoryManager.
									   getManager();
			DirectoryOrg _directoryOrg = hrOrgToDirectoryOrg(hrOrg);
			// The target entry is found by the HR org's own uuid; if none matches, the null lookup
			// fails here and the catch reports it.
			_directoryOrg.setDN(manager.findOrgByUuid(hrOrg.getUuid()).getDN());
			manager.updateOrg(_directoryOrg);
		}
		catch (Exception ex)
		{
			throw new OrgManageExtendException(ex.getMessage());
		}
	}

	/**
	 * HR端删除组织时同步删除LDAP目录服务中相应记录
	 *
	 * @param hrOrg HR端传入记录
	 * @throws OrgManageExtendException
	 */
	public static void deleteHrOrg(HrOrg hrOrg)
			throws OrgManageExtendException
	{
		try
		{
			DirectoryManager manager = com.bralalio.resourceone.sdk.directory.DirectoryManager.
									   getManager();
			DirectoryOrg _directoryOrg = manager.findOrgByUuid(hrOrg.
					getUuid());
			// The entry to delete is located only by uuid from the HR record.
			manager.deleteOrg(_directoryOrg);

		}
		catch (Exception ex)
		{
			throw new OrgManageExtendException(ex.getMessage());
		}
	}

	public static void main(String args[])
	{

	}
}
