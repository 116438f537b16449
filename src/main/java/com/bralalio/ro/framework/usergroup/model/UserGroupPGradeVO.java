/*
 * Carries one record of nine nullable fields: pgid, pgname, grade, pgcode, memo and sequenceno,
 * plus the grpid, fromType and fromId fields that the other value objects in this package also
 * hold. The accessors store and return each value unchanged, without checks. toJson and toString
 * each render all nine fields in declaration order.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

public class UserGroupPGradeVO extends ValueObject
{
	private Integer pgid;

	private String pgname;

	private Integer grade;

	private String pgcode;

	private String memo;

	private Integer sequenceno;

	private Integer grpid;

	private String fromType;

	private String fromId;

	public UserGroupPGradeVO()
	{
	}

	public Integer getPgid()
	{
		return pgid;
	}

	public void setPgid(Integer _pgid)
	{
		pgid = _pgid;
	}

	public String getPgname()
	{
		return pgname;
	}

	public void setPgname(String _pgname)
	{
		pgname = _pgname;
	}

	public Integer getGrade()
	{
		return grade;
	}

	public void setGrade(Integer _grade)
	{
		grade = _grade;
	}

	public String getPgcode()
	{
		return pgcode;
	}

	public void setPgcode(String _pgcode)
	{
		pgcode = _pgcode;
	}

	public String getMemo()
	{
		return memo;
	}

	public void setMemo(String _memo)
	{
		memo = _memo;
	}

	public Integer getSequenceno()
	{
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno)
	{
		sequenceno = _sequenceno;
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
	 * Builds single-quoted, JSON-like text in which every value sits inside quotes, including the
	 * Integer ones, and a null field becomes ''. With pgid 3, pgname A and grade 2 set and the
	 * rest null, the output starts {'pgid':'3','pgname':'A','grade':'2','pgcode':'' and ends
	 * 'fromId':''}.
	 */
	public String toJson()
	{
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'pgid':'");
		if (pgid != null)
		{
			json.append(pgid);
		}
		json.append("',");
		json.append("'pgname':'");
		if (pgname != null)
		{
			json.append(pgname);
		}
		json.append("',");
		json.append("'grade':'");
		if (grade != null)
		{
			json.append(grade);
		}
		json.append("',");
		json.append("'pgcode':'");
		if (pgcode != null)
		{
			json.append(pgcode);
		}
		json.append("',");
		json.append("'memo':'");
		if (memo != null)
		{
			json.append(memo);
		}
		json.append("',");
		json.append("'sequenceno':'");
		if (sequenceno != null)
		{
			json.append(sequenceno);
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
		// fromId is the last entry, so only it closes with a bare quote and no comma; a field
		// added after it must turn this into a comma-terminated entry.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Writes one name = value line per field, each ending in a newline, and shows a null as the
	 * word null rather than the empty quotes toJson uses.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append("pgid = ").append(pgid).append("\n");
		voString.append("pgname = ").append(pgname).append("\n");
		voString.append("grade = ").append(grade).append("\n");
		voString.append("pgcode = ").append(pgcode).append("\n");
		voString.append("memo = ").append(memo).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("fromType = ").append(fromType).append("\n");
		voString.append("fromId = ").append(fromId).append("\n");
		return voString.toString();
	}
}
