package com.bralalio.resourceone.sdk.code;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.sql.Timestamp;

/**
 * Value object for one entry of a code table; entries form a tree through parentDataid, with
 * top-level entries pointing at CodeManager.TopParentID. No equals or hashCode is defined here.
 */
public class Code extends ValueObjectBase {

	/**
	 * Fixed serialVersionUID so serialized instances stay readable after fields are added; change
	 * it only when old streams must be rejected.
	 */
	private static final long serialVersionUID = 80256361450151434L;
	/**
	 *编码子项ID 
	 */
	private String dataid;
	/**
	 *中文名称 
	 */
	private String cnname;
	/**
	 *编码编号 
	 */
	private String code;
	/**
	 *中文简写 
	 */
	private String cnAbbname;
	/**
	 *英文名称 
	 */
	private String enname;
	/**
	 *英文简写 
	 */
	private String enAbbname;
	/**
	 *备注 
	 */
	private String memo;
	/**
	 *父级编号
	 */
	private String parentDataid;
	/**
	 * Audit fields are plain values set by the caller; nothing in this class fills them in.
	 */
	private String createuser;
	private Timestamp createtime;
	private String updateuser;
	private Timestamp updatetime;
	
	
	
	
	/**
	 * @return Returns the createtime.
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}
	/**
	 * @param createtime The createtime to set.
	 */
	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}
	/**
	 * @return Returns the updatetime.
	 */
	public Timestamp getUpdatetime() {
		return updatetime;
	}
	/**
	 * @param updatetime The updatetime to set.
	 */
	public void setUpdatetime(Timestamp updatetime) {
		this.updatetime = updatetime;
	}
	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param code The code to set.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return Returns the cnAbbname.
	 */
	public String getCnAbbname() {
		return cnAbbname;
	}
	/**
	 * @param cnAbbname The cnAbbname to set.
	 */
	public void setCnAbbname(String cnAbbname) {
		this.cnAbbname = cnAbbname;
	}
	/**
	 * @return Returns the cnname.
	 */
	public String getCnname() {
		return cnname;
	}
	/**
	 * @param cnname The cnname to set.
	 */
	public void setCnname(String cnname) {
		this.cnname = cnname;
	}
	/**
	 * @return Returns the createuser.
	 */
	public String getCreateuser() {
		return createuser;
	}
	/**
	 * @param createuser The createuser to set.
	 */
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	/**
	 * @return Returns the dataid.
	 */
	public String getDataid() {
		return dataid;
	}
	/**
	 * @param dataid The dataid to set.
	 */
	public void setDataid(String dataid) {
		this.dataid = dataid;
	}
	/**
	 * @return Returns the enAbbname.
	 */
	public String getEnAbbname() {
		return enAbbname;
	}
	/**
	 * @param enAbbname The enAbbname to set.
	 */
	public void setEnAbbname(String enAbbname) {
		this.enAbbname = enAbbname;
	}
	/**
	 * @return Returns the enname.
	 */
	public String getEnname() {
		return enname;
	}
	/**
	 * @param enname The enname to set.
	 */
	public void setEnname(String enname) {
		this.enname = enname;
	}
	/**
	 * @return Returns the memo.
	 */
	public String getMemo() {
		return memo;
	}
	/**
	 * @param memo The memo to set.
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * @return Returns the parentDataid.
	 */
	public String getParentDataid() {
		return parentDataid;
	}
	/**
	 * @param parentDataid The parentDataid to set.
	 */
	public void setParentDataid(String parentDataid) {
		this.parentDataid = parentDataid;
	}
	/**
	 * @return Returns the updateuser.
	 */
	public String getUpdateuser() {
		return updateuser;
	}
	/**
	 * @param updateuser The updateuser to set.
	 */
	public void setUpdateuser(String updateuser) {
		this.updateuser = updateuser;
	}
	
}
