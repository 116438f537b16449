/*
 * Pairs a source type and source id with a user group's columns (id, system, code, name, state,
 * origin, description, create and update stamps) and a list of roles. It only stores values and
 * renders them through toJson and toString; no field is validated or derived. roles starts as an
 * empty ArrayList and every other field starts null.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: UgrpUnitUsergroupVO
 * </p>
 */
public class UgrpUnitUsergroupVO extends ValueObject {

	// 来源类型
	private String fromType;

	// 来源id
	private String fromId;

	// 用户组id
	private Integer grpid;

	// 系统id
	private Integer sysid;

	// grpcode
	private String grpcode;

	// grpname
	private String grpname;

	// grpstate
	private String grpstate;

	// createdtype
	private String createdtype;

	// grpfrom
	private String grpfrom;

	// grpdesc
	private String grpdesc;

	// createtime
	private Timestamp createtime;

	// createuser
	private String createuser;

	// updatetime
	private Timestamp updatetime;

	// updateuser
	private String updateuser;

	/**
	 * Created empty so toJson prints [] and callers can add to getRoles() without a null check;
	 * setRoles replaces the list reference.
	 */
	private List roles = new ArrayList();

	/**
	 * Scalar fields stay null until a setter runs.
	 */
	public UgrpUnitUsergroupVO() {

	}

	/**
	 * get the fromtype
	 * 
	 */
	public String getFromType() {
		return fromType;
	}

	/**
	 * set the fromtype
	 * 
	 */
	public void setFromType(String _fromType) {
		this.fromType = _fromType;
	}

	/**
	 * get the fromid
	 * 
	 */
	public String getFromId() {
		return fromId;
	}

	/**
	 * set the fromid
	 * 
	 */
	public void setFromId(String _fromId) {
		this.fromId = _fromId;
	}

	/**
	 * get the grpid
	 * 
	 */
	public Integer getGrpid() {
		// grpid and sysid are Integers; the other group columns are Strings apart from the two
		// Timestamps.
		return grpid;
	}

	/**
	 * set the grpid
	 * 
	 */
	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	/**
	 * get the sysid
	 * 
	 */
	public Integer getSysid() {
		return sysid;
	}

	/**
	 * set the sysid
	 * 
	 */
	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	/**
	 * get the grpcode
	 * 
	 */
	public String getGrpcode() {
		return grpcode;
	}

	/**
	 * set the grpcode
	 * 
	 */
	public void setGrpcode(String _grpcode) {
		this.grpcode = _grpcode;
	}

	/**
	 * get the grpname
	 * 
	 */
	public String getGrpname() {
		return grpname;
	}

	/**
	 * set the grpname
	 * 
	 */
	public void setGrpname(String _grpname) {
		this.grpname = _grpname;
	}

	/**
	 * get the grpstate
	 * 
	 */
	public String getGrpstate() {
		return grpstate;
	}

	/**
	 * set the grpstate
	 * 
	 */
	public void setGrpstate(String _grpstate) {
		this.grpstate = _grpstate;
	}

	/**
	 * get the createdtype
	 * 
	 */
	public String getCreatedtype() {
		return createdtype;
	}

	/**
	 * set the createdtype
	 * 
	 */
	public void setCreatedtype(String _createdtype) {
		this.createdtype = _createdtype;
	}

	/**
	 * get the grpfrom
	 * 
	 */
	public String getGrpfrom() {
		return grpfrom;
	}

	/**
	 * set the grpfrom
	 * 
	 */
	public void setGrpfrom(String _grpfrom) {
		this.grpfrom = _grpfrom;
	}

	/**
	 * get the grpdesc
	 * 
	 */
	public String getGrpdesc() {
		return grpdesc;
	}

	/**
	 * set the grpdesc
	 * 
	 */
	public void setGrpdesc(String _grpdesc) {
		this.grpdesc = _grpdesc;
	}

	/**
	 * get the createtime
	 * 
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}

	/**
	 * set the createtime
	 * 
	 */
	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	/**
	 * get the createuser
	 * 
	 */
	public String getCreateuser() {
		return createuser;
	}

	/**
	 * set the createuser
	 * 
	 */
	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	/**
	 * get the updatetime
	 * 
	 */
	public Timestamp getUpdatetime() {
		return updatetime;
	}

	/**
	 * set the updatetime
	 * 
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	/**
	 * get the updateuser
	 * 
	 */
	public String getUpdateuser() {
		return updateuser;
	}

	/**
	 * set the updateuser
	 * 
	 */
	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	/**
	 * Emits fifteen single-quoted pairs in field order, with null fields written as '' and numbers
	 * and timestamps quoted like text.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		// Example: grpid 4 with everything else unset starts
		// {'fromType':'','fromId':'','grpid':'4',... and ends 'roles':'[]'}.
		json.append("{");

		json.append("'fromType':'");
		if (fromType != null) {
			json.append(fromType);
		}
		// Every pair except roles ends with a quote and comma, so empty values never break the
		// separators.
		json.append("',");

		json.append("'fromId':'");
		if (fromId != null) {
			json.append(fromId);
		}
		json.append("',");

		json.append("'grpid':'");
		if (grpid != null) {
			json.append(grpid);
		}
		json.append("',");

		json.append("'sysid':'");
		if (sysid != null) {
			json.append(sysid);
		}
		json.append("',");

		json.append("'grpcode':'");
		if (grpcode != null) {
			json.append(grpcode);
		}
		json.append("',");

		json.append("'grpname':'");
		if (grpname != null) {
			json.append(grpname);
		}
		json.append("',");

		json.append("'grpstate':'");
		if (grpstate != null) {
			json.append(grpstate);
		}
		json.append("',");

		json.append("'createdtype':'");
		if (createdtype != null) {
			json.append(createdtype);
		}
		json.append("',");

		json.append("'grpfrom':'");
		if (grpfrom != null) {
			json.append(grpfrom);
		}
		json.append("',");

		json.append("'grpdesc':'");
		if (grpdesc != null) {
			json.append(grpdesc);
		}
		json.append("',");

		// Timestamps append through Timestamp.toString, giving the yyyy-mm-dd hh:mm:ss.fffffffff
		// form between the quotes.
		json.append("'createtime':'");
		if (createtime != null) {
			json.append(createtime);
		}
		json.append("',");

		json.append("'createuser':'");
		if (createuser != null) {
			json.append(createuser);
		}
		json.append("',");

		json.append("'updatetime':'");
		if (updatetime != null) {
			json.append(updatetime);
		}
		json.append("',");

		json.append("'updateuser':'");
		if (updateuser != null) {
			json.append(updateuser);
		}
		json.append("',");

		// roles is appended through List.toString inside quotes, so an empty list gives
		// 'roles':'[]' and a filled list gives each element's own toString between brackets,
		// separated by a comma and space.
		json.append("'roles':'");
		// Since roles starts as an empty list, only a null passed to setRoles skips this append
		// and leaves 'roles':''.
		if (roles != null) {
			json.append(roles);
		}
		// roles is the last pair, so no comma follows its closing quote.
		json.append("'");

		json.append("}");
		return json.toString();
	}

	public String toString() {

		StringBuffer voString = new StringBuffer();
		voString.append("fromType = ").append(fromType).append("\n");
		voString.append("fromId = ").append(fromId).append("\n");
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

	/**
	 * Returns the stored list itself, so changes made through it show up in toJson.
	 */
	public List getRoles() {
		return roles;
	}

	/**
	 * Stores the given reference as is; a null here makes toJson write an empty roles value.
	 */
	public void setRoles(List roles) {
		this.roles = roles;
	}

}
