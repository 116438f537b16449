/*
 * Carries one record of four nullable fields, grpid, fromType, fromId and sysid, which the
 * accessors store and return without validation or defaults. toJson and toString both render the
 * fields in declaration order, the first as quoted text and the second as a line-per-field dump.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

public class UgrpUnitVO extends ValueObject
{
	private Integer grpid;

	private String fromType;

	private String fromId;

	private Integer sysid;

	public UgrpUnitVO()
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

	public Integer getSysid()
	{
		return sysid;
	}

	public void setSysid(Integer _sysid)
	{
		sysid = _sysid;
	}

	/**
	 * Every value goes inside single quotes, including the Integer ones, and a null field leaves
	 * empty quotes; with only grpid set to 5 this returns
	 * {'grpid':'5','fromType':'','fromId':'','sysid':''}.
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
		json.append("',");
		json.append("'sysid':'");
		if (sysid != null)
		{
			json.append(sysid);
		}
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Prints a null field as the word null, one name = value pair per line.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("fromType = ").append(fromType).append("\n");
		voString.append("fromId = ").append(fromId).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		return voString.toString();
	}
}
