/*
 * Holds one group-to-role record within a system, with the role's description, status and name,
 * and renders it either as a single-quoted key/value string or as one line per field.
 * UsergroupRoleHandler takes it as search criteria and also passes an empty instance to its
 * DAOFactory.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

public class UsergroupRoleVO extends ValueObject{

	private Integer roleid;
	private Integer sysid;
	private String roledesc;
	private String status;
	private String cnname;
	private Integer grpid;

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	public String getRoledesc() {
		return roledesc;
	}

	public void setRoledesc(String _roledesc) {
		this.roledesc = _roledesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String _status) {
		this.status = _status;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	public Integer getGrpid() {
		return grpid;
	}

	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	/**
	 *
	 * <p/>
	 * 方法描述:输出成json格式
	 * @return
	 * String
	 */
	public String toJson() {
		// Writes roleid, sysid, roledesc, status, cnname and grpid in that order, and a null field
		// gives empty quotes, so roleid 4 and grpid 9 alone yield
		// {'roleid':'4','sysid':'','roledesc':'','status':'','cnname':'','grpid':'9'}.
		StringBuffer json = new StringBuffer();

		json.append("{");
		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");
		json.append("'sysid':'");
		if (sysid != null) {
			json.append(sysid);
		}
		json.append("',");
		json.append("'roledesc':'");
		if (roledesc != null) {
			json.append(roledesc);
		}
		json.append("',");
		json.append("'status':'");
		if (status != null) {
			json.append(status);
		}
		json.append("',");
		json.append("'cnname':'");
		if (cnname != null) {
			json.append(cnname);
		}
		json.append("',");
		json.append("'grpid':'");
		if (grpid != null) {
			json.append(grpid);
		}
		// grpid is the final pair, so it gets no trailing comma.
		json.append("'");
		json.append("}");

		return json.toString();
	}

	public String toString(){
		// Unlike toJson, nulls show as null here, on one newline-ended line per field.
		StringBuffer voString=new StringBuffer();
		voString.append("roleid = ").append(roleid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		voString.append("roledesc = ").append(roledesc).append("\n");
		voString.append("status = ").append(status).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		return voString.toString();
	}
}
