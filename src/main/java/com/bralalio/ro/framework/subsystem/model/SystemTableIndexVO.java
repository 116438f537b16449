/*
 * Holds one row that ties a sysid to an old and a current table name, with an indexuuid key and a
 * creation Timestamp, each behind a plain getter and setter. toJson and toString render the five
 * fields, and the two treat nulls differently.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SystemTableIndexVO extends ValueObject {
	
	private String indexuuid;
	private Integer sysid;
	private String oldTableName;
	private String nowTableName;
	private java.sql.Timestamp createtime;
	
	public String getIndexuuid() {
		return indexuuid;
	}
	public void setIndexuuid(String indexuuid) {
		this.indexuuid = indexuuid;
	}
	public Integer getSysid() {
		return sysid;
	}
	public void setSysid(Integer sysid) {
		this.sysid = sysid;
	}
	public String getOldTableName() {
		return oldTableName;
	}
	public void setOldTableName(String oldTableName) {
		this.oldTableName = oldTableName;
	}
	public String getNowTableName() {
		return nowTableName;
	}
	public void setNowTableName(String nowTableName) {
		this.nowTableName = nowTableName;
	}
	public java.sql.Timestamp getCreatetime() {
		return createtime;
	}
	public void setCreatetime(java.sql.Timestamp createtime) {
		this.createtime = createtime;
	}
	/**
	 * A null field is written here as an empty quoted value rather than null. So an unset sysid
	 * gives 'sysid':'' and sysid 4 gives 'sysid':'4'. Pairs are joined by a bare comma, and the
	 * last pair has none.
	 */
	public String toJson()
	{
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'indexuuid':'");if (indexuuid != null ){json.append(indexuuid);}json.append("',");
		json.append("'sysid':'");if (sysid != null ){json.append(sysid);}json.append("',");
		json.append("'oldTableName':'");if (oldTableName != null ){json.append(oldTableName);}json.append("',");
		json.append("'nowTableName':'");if (nowTableName != null ){json.append(nowTableName);}json.append("',");
		// createtime is appended through Timestamp.toString, giving the JDBC escape form
		// yyyy-mm-dd hh:mm:ss.fffffffff.
		json.append("'createtime':'");if (createtime != null ){json.append(createtime);}json.append("'");
		json.append("}");
		return json.toString();
	}
	
	/**
	 * Unlike toJson, this prints a null field as the word null.
	 */
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append( "indexuuid = " + indexuuid + "\n" );
		voString.append( "sysid = " + sysid + "\n" );
		voString.append( "oldTableName = " + oldTableName + "\n" );
		voString.append( "nowTableName = " + nowTableName + "\n" );
		voString.append( "createtime = " + createtime + "\n" );
		return voString.toString();
	}
	
}
