/*
 * Holds one position row (code, owning organization, name, remark and audit fields) as get/set
 * pairs that store values unchecked. toJson writes the nine fields in declaration order as
 * single-quoted pairs, with empty values for null, and appends every String as it is with no
 * escaping. toString writes one "name = value" line per field, showing null as null.
 */
package com.bralalio.ro.framework.org.position.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * 职务表VO
 */
public class PositionVO extends ValueObject {

	/**
			 * 1流水号
			 * 
			 */
	private Integer pid;
	/**
			 * 职务编号
			 * 
			 */
	private String pcode;
	/**
			 * 所属组织
			 * 
			 */
	private String orguuid;
	/**
			 * 职位名称
			 * 
			 */
	private String pname;
	/**
			 * 备注
			 * 
			 */
	private String remark;
	/**
			 * 最后一次修改时间
			 * 
			 */
	private Timestamp updatetime;
	/**
			 * 最后一次修改人
			 * 
			 */
	private String updateuser;
	/**
			 * 创建时间
			 * 
			 */
	private Timestamp createtime;
	/**
			 * 创建人
			 * 
			 */
	private String createuser;

	/**
	 *  * 1流水号  *         *
	 */
	public Integer getPid() {
		return this.pid;
	}

	/**
	 *  * 1流水号  *
	 */
	public void setPid(Integer _pid) {
		this.pid = _pid;
	}

	/**
	 *  * 职务编号  *         *
	 */
	public String getPcode() {
		return this.pcode;
	}

	/**
	 *  * 职务编号  *
	 */
	public void setPcode(String _pcode) {
		this.pcode = _pcode;
	}

	/**
	 *  * 所属组织  *         *
	 */
	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 *  * 所属组织  *
	 */
	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	/**
	 *  * 职位名称  *         *
	 */
	public String getPname() {
		return this.pname;
	}

	/**
	 *  * 职位名称  *
	 */
	public void setPname(String _pname) {
		this.pname = _pname;
	}

	/**
	 *  * 备注  *         *
	 */
	public String getRemark() {
		return this.remark;
	}

	/**
	 *  * 备注  *
	 */
	public void setRemark(String _remark) {
		this.remark = _remark;
	}

	/**
	 *  * 最后一次修改时间  *         *
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	/**
	 *  * 最后一次修改时间  *
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	/**
	 *  * 最后一次修改人  *         *
	 */
	public String getUpdateuser() {
		return this.updateuser;
	}

	/**
	 *  * 最后一次修改人  *
	 */
	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	/**
	 *  * 创建时间  *         *
	 */
	public Timestamp getCreatetime() {
		return this.createtime;
	}

	/**
	 *  * 创建时间  *
	 */
	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	/**
	 *  * 创建人  *         *
	 */
	public String getCreateuser() {
		return this.createuser;
	}

	/**
	 *  * 创建人  *
	 */
	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	/**
	 * Get Json data
	 */
	public String toJson() {
		// Each field gets a "'key':'" prefix, its value if non-null and a "'," suffix, so pid 3
		// with everything else null gives {'pid':'3','pcode':'',...,'createuser':''}.
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'pid':'");
		if (pid != null) {
			json.append(pid);
		}
		json.append("',");
		json.append("'pcode':'");
		if (pcode != null) {
			json.append(pcode);
		}
		json.append("',");
		json.append("'orguuid':'");
		if (orguuid != null) {
			json.append(orguuid);
		}
		json.append("',");
		json.append("'pname':'");
		if (pname != null) {
			json.append(pname);
		}
		json.append("',");
		json.append("'remark':'");
		if (remark != null) {
			// Strings here go into the text unchanged; a quote character inside a value such as
			// remark appears as it is between the delimiting quotes.
			json.append(remark);
		}
		json.append("',");
		json.append("'updatetime':'");
		if (updatetime != null) {
			// Timestamps print in yyyy-mm-dd hh:mm:ss form with fractional seconds.
			json.append(updatetime);
		}
		json.append("',");
		json.append("'updateuser':'");
		if (updateuser != null) {
			json.append(updateuser);
		}
		json.append("',");
		json.append("'createtime':'");
		if (createtime != null) {
			json.append(createtime);
		}
		json.append("',");
		json.append("'createuser':'");
		if (createuser != null) {
			json.append(createuser);
		}
		// The last pair ends without a comma, so a field added after createuser must move this
		// bare quote to the new last pair.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Override the toString
	 * 
	 * @return a String object
	 */
	public String toString() {
		// Nulls print as the text null, since StringBuffer.append of a null reference writes that
		// word.
		StringBuffer voString = new StringBuffer();
		voString.append("pid = ").append(pid).append("\n");
		voString.append("pcode = ").append(pcode).append("\n");
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("pname = ").append(pname).append("\n");
		voString.append("remark = ").append(remark).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		return voString.toString();
	}
}
