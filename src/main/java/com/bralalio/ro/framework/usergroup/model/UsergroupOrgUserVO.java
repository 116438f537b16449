/*
 * Carries one record of twenty-eight nullable fields, from orguuid and cnname through userid and
 * several Integer status fields, ending with the grpid, fromType and fromId fields shared with the
 * other value objects in this package. Every accessor except getCnname stores or returns its field
 * unchanged; getCnname alone swaps one fixed cnname label for another when the value is read.
 * toJson reads cnname through getCnname, so the swap shows in its output. toString reads the raw
 * field, so the two renderings can disagree on cnname.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Date;

public class UsergroupOrgUserVO extends ValueObject
{
	private String orguuid;

	/**
	 * Holds the value exactly as it was set; the label swap in getCnname happens only when the
	 * value is read through that getter, never when it is stored.
	 */
	private String cnname;

	private String fullName;

	private String personuuid;

	private String personcode;

	private String idnum;

	/**
	 * sex and the other Integer fields are boxed, so an unset value stays null instead of
	 * defaulting to 0; toJson then writes '' and toString writes null.
	 */
	private Integer sex;

	private String cardtypeid;

	private String marriageid;

	private String politicalid;

	private String eduid;

	private String degreeid;

	private String otherinfo;

	private Integer sequenceno;

	private String job;

	private String email;

	private String nationality;

	/**
	 * This is java.sql.Date rather than java.util.Date, so both renderings print it through
	 * java.sql.Date.toString in yyyy-mm-dd form.
	 */
	private Date birthdate;

	private String nativePlace;

	private Integer flag;

	private String userid;

	private Integer accountstat;

	/**
	 * ttlflag and accountttl are separate fields; nothing here ties one to the other, so each must
	 * be set on its own.
	 */
	private Integer ttlflag;

	private Integer accountttl;

	private String deltag;

	private Integer grpid;

	private String fromType;

	private String fromId;

	public UsergroupOrgUserVO()
	{
	}

	public String getOrguuid()
	{
		return orguuid;
	}

	public void setOrguuid(String _orguuid)
	{
		orguuid = _orguuid;
	}

	/**
	 * Returns cnname unchanged except when the trimmed value equals the label 组织回收站, in which case
	 * it returns the fixed label 无组织人员 instead; a null cnname comes back as null.
	 */
	public String getCnname()
	{
		// The null test must come first because calling trim on a null reference throws a
		// NullPointerException. Trimming lets a padded value such as ' 组织回收站 ' still match, while
		// a value that does not match comes back with its padding intact.
		if (cnname != null && cnname.trim().equals("组织回收站"))
		{
			return "无组织人员";
		}
		else
		{
			return cnname;
		}
	}

	public void setCnname(String _cnname)
	{
		cnname = _cnname;
	}

	public String getFullName()
	{
		return fullName;
	}

	public void setFullName(String _fullName)
	{
		fullName = _fullName;
	}

	public String getPersonuuid()
	{
		return personuuid;
	}

	public void setPersonuuid(String _personuuid)
	{
		personuuid = _personuuid;
	}

	public String getPersoncode()
	{
		return personcode;
	}

	public void setPersoncode(String _personcode)
	{
		personcode = _personcode;
	}

	public String getIdnum()
	{
		return idnum;
	}

	public void setIdnum(String _idnum)
	{
		idnum = _idnum;
	}

	public Integer getSex()
	{
		return sex;
	}

	public void setSex(Integer _sex)
	{
		sex = _sex;
	}

	public String getCardtypeid()
	{
		return cardtypeid;
	}

	public void setCardtypeid(String _cardtypeid)
	{
		cardtypeid = _cardtypeid;
	}

	public String getMarriageid()
	{
		return marriageid;
	}

	public void setMarriageid(String _marriageid)
	{
		marriageid = _marriageid;
	}

	public String getPoliticalid()
	{
		return politicalid;
	}

	public void setPoliticalid(String _politicalid)
	{
		politicalid = _politicalid;
	}

	public String getEduid()
	{
		return eduid;
	}

	public void setEduid(String _eduid)
	{
		eduid = _eduid;
	}

	public String getDegreeid()
	{
		return degreeid;
	}

	public void setDegreeid(String _degreeid)
	{
		degreeid = _degreeid;
	}

	public String getOtherinfo()
	{
		return otherinfo;
	}

	public void setOtherinfo(String _otherinfo)
	{
		otherinfo = _otherinfo;
	}

	public Integer getSequenceno()
	{
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno)
	{
		sequenceno = _sequenceno;
	}

	public String getJob()
	{
		return job;
	}

	public void setJob(String _job)
	{
		job = _job;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String _email)
	{
		email = _email;
	}

	public String getNationality()
	{
		return nationality;
	}

	public void setNationality(String _nationality)
	{
		nationality = _nationality;
	}

	public Date getBirthdate()
	{
		return birthdate;
	}

	public void setBirthdate(Date _birthdate)
	{
		birthdate = _birthdate;
	}

	public String getNativePlace()
	{
		return nativePlace;
	}

	public void setNativePlace(String _nativePlace)
	{
		nativePlace = _nativePlace;
	}

	public Integer getFlag()
	{
		return flag;
	}

	public void setFlag(Integer _flag)
	{
		flag = _flag;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String _userid)
	{
		userid = _userid;
	}

	public Integer getAccountstat()
	{
		return accountstat;
	}

	public void setAccountstat(Integer _accountstat)
	{
		accountstat = _accountstat;
	}

	public Integer getTtlflag()
	{
		return ttlflag;
	}

	public void setTtlflag(Integer _ttlflag)
	{
		ttlflag = _ttlflag;
	}

	public Integer getAccountttl()
	{
		return accountttl;
	}

	public void setAccountttl(Integer _accountttl)
	{
		accountttl = _accountttl;
	}

	public String getDeltag()
	{
		return deltag;
	}

	public void setDeltag(String _deltag)
	{
		deltag = _deltag;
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
	 * Builds single-quoted, JSON-like text over all twenty-eight fields in declaration order, with
	 * every value inside quotes and '' standing for a null field. An object holding only userid u1
	 * and sex 1 yields 'sex':'1' and 'userid':'u1' among otherwise empty entries.
	 */
	public String toJson()
	{
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'orguuid':'");
		if (orguuid != null)
		{
			json.append(orguuid);
		}
		json.append("',");
		json.append("'cnname':'");
		// The null test checks the raw field, but the appended text comes from getCnname, so a
		// stored ' 组织回收站 ' is written as 无组织人员. getCnname returns a non-null value whenever the
		// field is non-null, so this test is enough to guard the call.
		if (cnname != null)
		{
			json.append(this.getCnname());
		}
		json.append("',");
		json.append("'fullName':'");
		if (fullName != null)
		{
			json.append(fullName);
		}
		json.append("',");
		json.append("'personuuid':'");
		if (personuuid != null)
		{
			json.append(personuuid);
		}
		json.append("',");
		json.append("'personcode':'");
		if (personcode != null)
		{
			json.append(personcode);
		}
		json.append("',");
		json.append("'idnum':'");
		if (idnum != null)
		{
			json.append(idnum);
		}
		json.append("',");
		json.append("'sex':'");
		if (sex != null)
		{
			json.append(sex);
		}
		json.append("',");
		json.append("'cardtypeid':'");
		if (cardtypeid != null)
		{
			json.append(cardtypeid);
		}
		json.append("',");
		json.append("'marriageid':'");
		if (marriageid != null)
		{
			json.append(marriageid);
		}
		json.append("',");
		json.append("'politicalid':'");
		if (politicalid != null)
		{
			json.append(politicalid);
		}
		json.append("',");
		json.append("'eduid':'");
		if (eduid != null)
		{
			json.append(eduid);
		}
		json.append("',");
		json.append("'degreeid':'");
		if (degreeid != null)
		{
			json.append(degreeid);
		}
		json.append("',");
		json.append("'otherinfo':'");
		if (otherinfo != null)
		{
			json.append(otherinfo);
		}
		json.append("',");
		json.append("'sequenceno':'");
		if (sequenceno != null)
		{
			json.append(sequenceno);
		}
		json.append("',");
		json.append("'job':'");
		if (job != null)
		{
			json.append(job);
		}
		json.append("',");
		json.append("'email':'");
		if (email != null)
		{
			json.append(email);
		}
		json.append("',");
		json.append("'nationality':'");
		if (nationality != null)
		{
			json.append(nationality);
		}
		json.append("',");
		json.append("'birthdate':'");
		// The java.sql.Date is appended through its toString, so the entry reads
		// 'birthdate':'yyyy-mm-dd' with no time part.
		if (birthdate != null)
		{
			json.append(birthdate);
		}
		json.append("',");
		json.append("'nativePlace':'");
		if (nativePlace != null)
		{
			json.append(nativePlace);
		}
		json.append("',");
		json.append("'flag':'");
		if (flag != null)
		{
			json.append(flag);
		}
		json.append("',");
		json.append("'userid':'");
		if (userid != null)
		{
			json.append(userid);
		}
		json.append("',");
		json.append("'accountstat':'");
		if (accountstat != null)
		{
			json.append(accountstat);
		}
		json.append("',");
		json.append("'ttlflag':'");
		if (ttlflag != null)
		{
			json.append(ttlflag);
		}
		json.append("',");
		json.append("'accountttl':'");
		if (accountttl != null)
		{
			json.append(accountttl);
		}
		json.append("',");
		json.append("'deltag':'");
		if (deltag != null)
		{
			json.append(deltag);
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
		// fromId is the final entry and so closes without a comma.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Lists every field as name = value on its own line, printing a null literally. It reads
	 * cnname directly, so unlike toJson it shows the stored label even where getCnname would swap
	 * in another.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("fullName = ").append(fullName).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("personcode = ").append(personcode).append("\n");
		voString.append("idnum = ").append(idnum).append("\n");
		voString.append("sex = ").append(sex).append("\n");
		voString.append("cardtypeid = ").append(cardtypeid).append("\n");
		voString.append("marriageid = ").append(marriageid).append("\n");
		voString.append("politicalid = ").append(politicalid).append("\n");
		voString.append("eduid = ").append(eduid).append("\n");
		voString.append("degreeid = ").append(degreeid).append("\n");
		voString.append("otherinfo = ").append(otherinfo).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("job = ").append(job).append("\n");
		voString.append("email = ").append(email).append("\n");
		voString.append("nationality = ").append(nationality).append("\n");
		voString.append("birthdate = ").append(birthdate).append("\n");
		voString.append("nativePlace = ").append(nativePlace).append("\n");
		voString.append("flag = ").append(flag).append("\n");
		voString.append("userid = ").append(userid).append("\n");
		voString.append("accountstat = ").append(accountstat).append("\n");
		voString.append("ttlflag = ").append(ttlflag).append("\n");
		voString.append("accountttl = ").append(accountttl).append("\n");
		voString.append("deltag = ").append(deltag).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("fromType = ").append(fromType).append("\n");
		voString.append("fromId = ").append(fromId).append("\n");
		return voString.toString();
	}
}
