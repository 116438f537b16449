/*
 * Carries one record of eight nullable fields: pid, pcode, orguuid, pname and remark, plus the
 * grpid, fromType and fromId fields shared with the other value objects in this package. Setters
 * store values as given and getters return them unchanged. toJson and toString render the fields
 * in declaration order.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

public class UserGroupPositionVO extends ValueObject
{
	private Integer pid;

	private String pcode;

	private String orguuid;

	private String pname;

	private String remark;

	private Integer grpid;

	private String fromType;

	private String fromId;

	public UserGroupPositionVO()
	{
	}

	public Integer getPid()
	{
		return pid;
	}

	public void setPid(Integer _pid)
	{
		pid = _pid;
	}

	public String getPcode()
	{
		return pcode;
	}

	public void setPcode(String _pcode)
	{
		pcode = _pcode;
	}

	public String getOrguuid()
	{
		return orguuid;
	}

	public void setOrguuid(String _orguuid)
	{
		orguuid = _orguuid;
	}

	public String getPname()
	{
		return pname;
	}

	public void setPname(String _pname)
	{
		pname = _pname;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String _remark)
	{
		remark = _remark;
	}

	public Integer getGrpid()
	{
		return grpid;
	}

	public void setGrpid(Integer _grpid)
	{
		grpid = _grpid;
	}

	public String getFromType()
	{
		return fromType;
	}

	public void setFromType(String _fromType)
	{
		fromType = _fromType;
	}

	public String getFromId()
	{
		return fromId;
	}

	public void setFromId(String _fromId)
	{
		fromId = _fromId;
	}

	/**
	 * Produces single-quoted, JSON-like text with every value in quotes, including the Integer pid
	 * and grpid, and '' for each null field. An object with only pid 7 and pname X yields
	 * {'pid':'7','pcode':'','orguuid':'','pname':'X', followed by empty entries for remark, grpid,
	 * fromType and fromId.
	 */
	public String toJson()
	{
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'pid':'");
		if (pid != null)
		{
			json.append(pid);
		}
		json.append("',");
		json.append("'pcode':'");
		if (pcode != null)
		{
			json.append(pcode);
		}
		json.append("',");
		json.append("'orguuid':'");
		if (orguuid != null)
		{
			json.append(orguuid);
		}
		json.append("',");
		json.append("'pname':'");
		if (pname != null)
		{
			json.append(pname);
		}
		json.append("',");
		json.append("'remark':'");
		if (remark != null)
		{
			json.append(remark);
		}
		json.append("',");
		json.append("'grpid':'");
		if (grpid != null)
		{
			json.append(grpid);
		}
		json.append("',");
		json.append("'fromType':'");
		if (fromType != null)
		{
			json.append(fromType);
		}
		json.append("',");
		json.append("'fromId':'");
		if (fromId != null)
		{
			json.append(fromId);
		}
		// The closing entry for fromId carries no comma, unlike the seven entries before it.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Each field goes on its own line as name = value, with a null printed as the word null.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append("pid = ").append(pid).append("\n");
		voString.append("pcode = ").append(pcode).append("\n");
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("pname = ").append(pname).append("\n");
		voString.append("remark = ").append(remark).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("fromType = ").append(fromType).append("\n");
		voString.append("fromId = ").append(fromId).append("\n");
		return voString.toString();
	}
}
