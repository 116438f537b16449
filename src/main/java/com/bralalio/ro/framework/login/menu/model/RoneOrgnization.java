/*
 * Holds organization fields (uuid, name, code, isbelong, sysid) and converts the first three into
 * an SDK Organization.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Organization;

public class RoneOrgnization extends ValueObject
{
	private static final long serialVersionUID = 727658829478905318L;
	private String orguuid;
	private String cnname;
	private String orgcode;
	private String isbelong;
	private Integer sysid;

	public String getOrguuid ()
	{
		return orguuid;
	}

	public void setOrguuid (String _orguuid)
	{
		this.orguuid = _orguuid;
	}

	public String getCnname ()
	{
		return cnname;
	}

	public void setCnname (String _cnname)
	{
		this.cnname = _cnname;
	}

	public String getOrgcode ()
	{
		return orgcode;
	}

	public void setOrgcode (String _orgcode)
	{
		this.orgcode = _orgcode;
	}

	public String getIsbelong ()
	{
		return isbelong;
	}

	public void setIsbelong (String _isbelong)
	{
		this.isbelong = _isbelong;
	}

	public Integer getSysid ()
	{
		return sysid;
	}

	public void setSysid (Integer _sysid)
	{
		this.sysid = _sysid;
	}

	/**
	 * Builds a new Organization from cnname, orgcode and orguuid only; isbelong and sysid are not
	 * carried over. If any setter throws EntityException the whole result is null, so callers must
	 * check for it.
	 */
	public Organization getOrganization()
	{
		Organization org = new Organization ();
		try
		{
			org.setName (cnname);
			org.setOrgcode (orgcode);
			org.setOrgUuid (orguuid);

			return org;
		} catch (EntityException e)
		{
			return null;
		}
	}
}
