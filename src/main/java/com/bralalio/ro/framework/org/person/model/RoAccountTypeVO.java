/*
 * Describes one account type: an identifier, a numeric flag, a name, an internationalized name and
 * memo, an icon, a rule, an enabled value and a rights description. Callers fill it through
 * setters and read it back through getters or through toJson, which renders all nine fields. No
 * method here validates the values or ties one to another, and there is no toString of its own.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoAccountTypeVO extends ValueObject{

	
	/**
	 * Java serialization reads this fixed identifier instead of computing one from the class
	 * members, so adding or editing members does not by itself change the serialized class
	 * version.
	 */
	private static final long serialVersionUID = 310683861782311522L;
	
	private String ttluuid;
	
	private Integer ttlflag;
	
	private String ttlname;
	
	private String ttlNameI18n;
	
	private String ttlMenoI18n;
	
	private String ttlicon;
	
	private String ttlrule;
	
	private Integer enable;
	
	private String rightdesc;


	public String getTtluuid() {
		return this.ttluuid;
	}

	public void setTtluuid(String _ttluuid) {
		this.ttluuid = _ttluuid;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	public String getTtlname() {
		return this.ttlname;
	}

	public void setTtlname(String _ttlname) {
		this.ttlname = _ttlname;
	}

	public String getTtlNameI18n() {
		return this.ttlNameI18n;
	}

	public void setTtlNameI18n(String _ttlNameI18n) {
		this.ttlNameI18n = _ttlNameI18n;
	}

	public String getTtlMenoI18n() {
		return this.ttlMenoI18n;
	}

	public void setTtlMenoI18n(String _ttlMenoI18n) {
		this.ttlMenoI18n = _ttlMenoI18n;
	}

	public String getTtlicon() {
		return this.ttlicon;
	}

	public void setTtlicon(String _ttlicon) {
		this.ttlicon = _ttlicon;
	}

	public String getTtlrule() {
		return this.ttlrule;
	}

	public void setTtlrule(String _ttlrule) {
		this.ttlrule = _ttlrule;
	}

	public Integer getEnable() {
		return this.enable;
	}

	public void setEnable(Integer _enable) {
		this.enable = _enable;
	}

	public String getRightdesc() {
		return this.rightdesc;
	}

	public void setRightdesc(String _rightdesc) {
		this.rightdesc = _rightdesc;
	}


	/**
	 * Emits the nine fields in declaration order as 'key':'value' pairs. Integer values such as
	 * ttlflag and enable are written as decimal text inside quotes, so an enable of 1 becomes
	 * 'enable':'1'. A null value becomes '' with its key kept, and rightdesc, the last pair, is
	 * the only one without a trailing comma.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		
				json.append("'ttluuid':'");
		if (this.ttluuid != null) {
			json.append(this.ttluuid);
		}
		json.append("',");

				json.append("'ttlflag':'");
		if (this.ttlflag != null) {
			json.append(this.ttlflag);
		}
		json.append("',");

				json.append("'ttlname':'");
		if (this.ttlname != null) {
			json.append(this.ttlname);
		}
		json.append("',");

				json.append("'ttlNameI18n':'");
		if (this.ttlNameI18n != null) {
			json.append(this.ttlNameI18n);
		}
		json.append("',");

				json.append("'ttlMenoI18n':'");
		if (this.ttlMenoI18n != null) {
			json.append(this.ttlMenoI18n);
		}
		json.append("',");

				json.append("'ttlicon':'");
		if (this.ttlicon != null) {
			json.append(this.ttlicon);
		}
		json.append("',");

				json.append("'ttlrule':'");
		if (this.ttlrule != null) {
			json.append(this.ttlrule);
		}
		json.append("',");

				json.append("'enable':'");
		if (this.enable != null) {
			json.append(this.enable);
		}
		json.append("',");

				json.append("'rightdesc':'");
		if (this.rightdesc != null) {
			json.append(this.rightdesc);
		}
		json.append("'");
		json.append("}");
		return json.toString();
	}
}
