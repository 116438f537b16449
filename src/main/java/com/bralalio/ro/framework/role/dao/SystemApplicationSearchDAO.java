/*
 * Describes a search over applications joined to their system links (RO_APPLICATION with RO_SYSAPP
 * on APPUUID) for the SearchDAO base class. The setters record the filter values and report each
 * change, setupFields binds each property to its qualified column, and getSearchSQL builds the
 * SELECT from the values set at the time it is called. Only sysid and appuuid narrow the query;
 * the other properties are mapped to result columns.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SystemApplicationSearchDAO extends SearchDAO{
	private String appuuid;
	private String appname;
	private String appcode;
	private Integer serialindex;
	private Integer sysid;
	public SystemApplicationSearchDAO(){
	}

	public void setAppuuid(String _appuuid){
		// The change is fired before the field is overwritten, so listeners receive the previous
		// value as the old value.
		this.firePropertyChange("appuuid", this.appuuid, _appuuid);
		this.appuuid=_appuuid;
	}
	public String getAppuuid(){
		return this.appuuid;
	}
	public void setAppname(String _appname){
		this.firePropertyChange("appname", this.appname, _appname);
		this.appname=_appname;
	}
	public String getAppname(){
		return this.appname;
	}
	public void setAppcode(String _appcode){
		this.firePropertyChange("appcode", this.appcode, _appcode);
		this.appcode=_appcode;
	}
	public String getAppcode(){
		return this.appcode;
	}
	public void setSerialindex(Integer _serialindex){
		this.firePropertyChange("serialindex", this.serialindex, _serialindex);
		this.serialindex=_serialindex;
	}
	public Integer getSerialindex(){
		return this.serialindex;
	}
	public void setSysid(Integer _sysid){
		this.firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid=_sysid;
	}
	public Integer getSysid(){
		return this.sysid;
	}
	/**
	 * Each property name is paired with the table-qualified column in the SELECT list, which lets
	 * the base class match result columns to properties.
	 */
	protected void setupFields() throws DAOException {
		this.addField("appuuid","RO_APPLICATION.APPUUID");
		this.addField("appname","RO_APPLICATION.APPNAME");
		this.addField("appcode","RO_APPLICATION.APPCODE");
		this.addField("serialindex","RO_APPLICATION.SERIALINDEX");
		this.addField("sysid","RO_SYSAPP.SYSID");
	}
	protected String getSearchSQL(){
	    StringBuffer sql=new StringBuffer();
	    sql.append("SELECT ");
	    sql.append("RO_APPLICATION.APPUUID,RO_APPLICATION.APPNAME,RO_APPLICATION.APPCODE,RO_APPLICATION.SERIALINDEX,RO_SYSAPP.SYSID ");
	    sql.append(" FROM ");
	    sql.append("RO_APPLICATION,RO_SYSAPP ");
	    sql.append(" WHERE ");
	    sql.append("RO_SYSAPP.APPUUID=RO_APPLICATION.APPUUID ");
	    // A null sysid leaves the join unfiltered, so every linked system is returned; an Integer
	    // is appended as digits.
	    if(sysid!=null){
	    	sql.append(" AND RO_SYSAPP.SYSID="+sysid);
	    }
	    // Null and empty appuuid both mean no filter; for example a value of a'b becomes the
	    // literal 'a''b'.
	    if(appuuid!=null&&!appuuid.equals("")){
	    	// quotes are doubled so the value stays inside the SQL literal
	    	sql.append(" AND RO_APPLICATION.APPUUID='"+appuuid.replace("'", "''")+"'");
	    }
	    
	    return sql.toString();
	}
}
