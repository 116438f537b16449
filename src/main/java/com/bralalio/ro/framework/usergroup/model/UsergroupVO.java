/*
 * Carries one group record of twelve nullable fields: grpid, sysid, grpcode, grpname, grpstate,
 * createdtype, grpfrom and grpdesc, plus createtime and updatetime held as java.sql.Timestamp
 * alongside createuser and updateuser. Setters store each value as given and getters return it
 * unchanged, with no validation or defaults. toJson and toString render all twelve fields in
 * declaration order, the first as quoted text and the second as a line-per-field dump.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class UsergroupVO extends ValueObject
{
	private Integer grpid;

	private Integer sysid;

	private String grpcode;

	private String grpname;

	private String grpstate;

	private String createdtype;

	private String grpfrom;

	private String grpdesc;

	/**
	 * Being a java.sql.Timestamp, it keeps nanosecond precision and prints through
	 * Timestamp.toString as yyyy-mm-dd hh:mm:ss followed by the fractional seconds in both
	 * renderings.
	 */
	private Timestamp createtime;

	private String createuser;

	/**
	 * Kept independently of createtime; nothing here orders the two or fills either one
	 * automatically.
	 */
	private Timestamp updatetime;

	private String updateuser;

	public UsergroupVO()
	{
	}

	public Integer getGrpid()
	{
		return grpid;
	}

	public void setGrpid(Integer _grpid)
	{
		grpid = _grpid;
	}

	public Integer getSysid()
	{
		return sysid;
	}

	public void setSysid(Integer _sysid)
	{
		sysid = _sysid;
	}

	public String getGrpcode()
	{
		return grpcode;
	}

	public void setGrpcode(String _grpcode)
	{
		grpcode = _grpcode;
	}

	public String getGrpname()
	{
		return grpname;
	}

	public void setGrpname(String _grpname)
	{
		grpname = _grpname;
	}

	public String getGrpstate()
	{
		return grpstate;
	}

	public void setGrpstate(String _grpstate)
	{
		grpstate = _grpstate;
	}

	public String getCreatedtype()
	{
		return createdtype;
	}

	public void setCreatedtype(String _createdtype)
	{
		createdtype = _createdtype;
	}

	public String getGrpfrom()
	{
		return grpfrom;
	}

	public void setGrpfrom(String _grpfrom)
	{
		grpfrom = _grpfrom;
	}

	public String getGrpdesc()
	{
		return grpdesc;
	}

	public void setGrpdesc(String _grpdesc)
	{
		grpdesc = _grpdesc;
	}

	public Timestamp getCreatetime()
	{
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime)
	{
		createtime = _createtime;
	}

	public String getCreateuser()
	{
		return createuser;
	}

	public void setCreateuser(String _createuser)
	{
		createuser = _createuser;
	}

	public Timestamp getUpdatetime()
	{
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime)
	{
		updatetime = _updatetime;
	}

	public String getUpdateuser()
	{
		return updateuser;
	}

	public void setUpdateuser(String _updateuser)
	{
		updateuser = _updateuser;
	}

	/**
	 * Wraps every value in single quotes, including the Integer grpid and sysid, and writes '' for
	 * a null field. With grpid 4, sysid 1 and grpname G set, it begins
	 * {'grpid':'4','sysid':'1','grpcode':'','grpname':'G' and ends 'updateuser':''}.
	 */
	public String toJson()
	{
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'grpid':'");
		if (grpid != null)
		{
			json.append(grpid);
		}
		json.append("',");
		json.append("'sysid':'");
		if (sysid != null)
		{
			json.append(sysid);
		}
		json.append("',");
		json.append("'grpcode':'");
		if (grpcode != null)
		{
			json.append(grpcode);
		}
		json.append("',");
		json.append("'grpname':'");
		if (grpname != null)
		{
			json.append(grpname);
		}
		json.append("',");
		json.append("'grpstate':'");
		if (grpstate != null)
		{
			json.append(grpstate);
		}
		json.append("',");
		json.append("'createdtype':'");
		if (createdtype != null)
		{
			json.append(createdtype);
		}
		json.append("',");
		json.append("'grpfrom':'");
		if (grpfrom != null)
		{
			json.append(grpfrom);
		}
		json.append("',");
		json.append("'grpdesc':'");
		if (grpdesc != null)
		{
			json.append(grpdesc);
		}
		json.append("',");
		json.append("'createtime':'");
		if (createtime != null)
		{
			// The Timestamp is appended through its toString, so a value with no fractional second
			// still ends in .0 rather than having that part dropped.
			json.append(createtime);
		}
		json.append("',");
		json.append("'createuser':'");
		if (createuser != null)
		{
			json.append(createuser);
		}
		json.append("',");
		json.append("'updatetime':'");
		if (updatetime != null)
		{
			json.append(updatetime);
		}
		json.append("',");
		json.append("'updateuser':'");
		if (updateuser != null)
		{
			json.append(updateuser);
		}
		// updateuser is the last entry, so it closes without the comma the other entries carry.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Writes one name = value line per field, each ending in a newline, and prints a null as the
	 * word null instead of the empty quotes toJson writes.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		voString.append("grpcode = ").append(grpcode).append("\n");
		voString.append("grpname = ").append(grpname).append("\n");
		voString.append("grpstate = ").append(grpstate).append("\n");
		voString.append("createdtype = ").append(createdtype).append("\n");
		voString.append("grpfrom = ").append(grpfrom).append("\n");
		voString.append("grpdesc = ").append(grpdesc).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		return voString.toString();
	}
}
