/*
 * Builds a search that lists, for one person, the roles granted through right shortcuts together
 * with each application module those roles reach. The query walks from RO_RIGHTSHORTCUT to
 * RO_ROLE, then to RO_ROLERIGHT, RO_MODULERES and RO_APPMODULE, matching role id, resource uuid
 * and module uuid in turn. personuuid must be set before getSearchSQL is called. When sysid is
 * set, it picks the physical tables and also narrows the rows to that system.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.framework.util.TableUtil;

public class PersonRoleAppSearchDAO extends SearchDAO
{
	 private String personuuid;
	 private Integer roleid;
	 private Integer sysid;
	 private String rolename;
	 private String appuuid;
	 public void setPersonuuid(String _personuuid) 
	    {
	        firePropertyChange("personuuid", this.personuuid, _personuuid);
	        this.personuuid = _personuuid;
	    }
	    
	    public String getPersonuuid() {
	        return this.personuuid;
	    }
	    
	    public void setRoleid(Integer _roleid) 
	    {
	        firePropertyChange("roleid", this.roleid, _roleid);
	        this.roleid = _roleid;
	    }
	    
	    public Integer getRoleid() {
	        return this.roleid;
	    }
	    
	    public void setSysid(Integer _sysid) 
	    {
	        firePropertyChange("sysid", this.sysid, _sysid);
	        this.sysid = _sysid;
	    }
	    
	    public Integer getSysid() {
	        return this.sysid;
	    }
	    
	    public void setRolename(String _rolename) 
	    {
	        firePropertyChange("rolename", this.rolename, _rolename);
	        this.rolename = _rolename;
	    }
	    
	    public String getRolename() {
	        return this.rolename;
	    }
	    
	    /**
	     * The five mapped columns are exactly the five selected in getSearchSQL; sysid reads
	     * RO_RIGHTSHORTCUT.SYSID and rolename reads RO_ROLE.CNNAME.
	     */
	    protected void setupFields() throws DAOException
	    {
	        addField("personuuid", "RO_RIGHTSHORTCUT.PERSONUUID");
	        addField("sysid", "RO_RIGHTSHORTCUT.SYSID");
	        addField("roleid", "RO_ROLE.ROLEID");
	        addField("rolename", "RO_ROLE.CNNAME");
	        addField("appuuid", "RO_APPMODULE.APPUUID");
	    }
	    
	    protected String getSearchSQL() 
	    {
	        String RO_RIGHTSHORTCUT_TABLE = null;
	        String RO_ROLE_TABLE = null;
	        String RO_ROLERIGHT_TABLE=null;
	        // Only the shortcut, role and role-right tables vary by system; RO_MODULERES and
	        // RO_APPMODULE are always used under their plain names.
	        if (sysid != null) {
	                RO_RIGHTSHORTCUT_TABLE = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysid);
	                RO_ROLE_TABLE = TableUtil.getTableName("RO_ROLE", sysid);
	                RO_ROLERIGHT_TABLE = TableUtil.getTableName("RO_ROLERIGHT", sysid);
	            } else {
	                RO_RIGHTSHORTCUT_TABLE = TableUtil.getUnitTableName("RO_RIGHTSHORTCUT");
	                RO_ROLE_TABLE = TableUtil.getUnitTableName("RO_ROLE");
	                RO_ROLERIGHT_TABLE = TableUtil.getUnitTableName("RO_ROLERIGHT");
	            }
	        
	        StringBuffer sql = new StringBuffer();
	        sql.append("SELECT DISTINCT ");    
	        sql.append(" RO_RIGHTSHORTCUT.PERSONUUID,RO_ROLE.ROLEID,RO_ROLE.CNNAME,RO_RIGHTSHORTCUT.SYSID,RO_APPMODULE.APPUUID ");
	        sql.append(" FROM ");              
	        sql.append(RO_RIGHTSHORTCUT_TABLE); 
	        sql.append(" RO_RIGHTSHORTCUT,");  
	        sql.append(RO_ROLE_TABLE); 
	        sql.append(" RO_ROLE,");  
	        sql.append(RO_ROLERIGHT_TABLE);
	        sql.append(" RO_ROLERIGHT,");
	        sql.append(" RO_MODULERES,RO_APPMODULE ");
	        sql.append(" WHERE RO_RIGHTSHORTCUT.ROLEID = RO_ROLE.ROLEID ");   
	        sql.append(" AND RO_ROLE.ROLEID = RO_ROLERIGHT.ROLEID ");  
	        sql.append(" AND RO_ROLERIGHT.RESUUID = RO_MODULERES.RESUUID ");  
	        sql.append(" AND RO_MODULERES.MUUID = RO_APPMODULE.MUUID ");  
	        // The person filter is always written; if personuuid is null, quoteValue returns null
	        // and StringBuffer.append writes the text null, so the clause becomes PERSONUUID
	        // ='null'.
	        sql.append(" AND RO_RIGHTSHORTCUT.PERSONUUID ='").append(quoteValue(personuuid)).append("'");      
	        if (sysid != null) {
	            // sysid is an Integer, so it is appended without quotes; for example, sysid 7
	            // gives SYSID =7.
	            sql.append(" AND RO_RIGHTSHORTCUT.SYSID =").append(sysid);
	        }
	        // Sorting by system, then application, then person keeps the rows of one system and
	        // module next to each other.
	        sql.append(" ORDER BY ");          
	        sql.append(" RO_RIGHTSHORTCUT.SYSID,RO_APPMODULE.APPUUID,RO_RIGHTSHORTCUT.PERSONUUID");

	        return sql.toString();
	    }

	    // Doubles single quotes so the value stays inside its SQL string literal.
	    private static String quoteValue(String value) {
	        return value == null ? null : value.replace("'", "''");
	    }

	public String getAppuuid() {
		return appuuid;
	}

	/**
	 * Unlike the other setters, setAppuuid fires no property change.
	 */
	public void setAppuuid(String appuuid) {
		this.appuuid = appuuid;
	}

	
}
