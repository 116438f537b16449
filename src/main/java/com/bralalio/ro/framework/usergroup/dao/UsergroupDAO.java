/*
 * Maps one user-group row to a bean for the base DAO, with GRPID as the key. Each property setter
 * fires a property-change event before storing the value. setupFields maps the properties to
 * unqualified columns and marks GRPID as auto-incremented unless
 * SubsystemTableNameConstant.ToMutilTable is set. When _dbtype is MSSQLSERVER, the beforeCreate
 * and afterCreate hooks add identity handling that depends on getTableName.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class UsergroupDAO extends DAO {
   /**
    * Prefix for the log source label; afterCreate appends .afterCreate to it.
    */
   private String module = "UsergroupDAO";

   private Integer grpid; 

   private Integer sysid; 

   private String grpcode; 

   private String grpname; 

   private String grpstate; 

   private String createdtype; 

   private String grpfrom; 

   private String grpdesc; 

   private Timestamp createtime; 

   private String createuser; 

   private Timestamp updatetime; 

   private String updateuser; 

   public UsergroupDAO(Connection conn) {
       super(conn);  
   }

   public UsergroupDAO() {
   }

   /**
    * Each setter passes the previous value and the new one to firePropertyChange before assigning
    * the field.
    */
   public void setGrpid(Integer _grpid) {
   	this.firePropertyChange("grpid",this.grpid, _grpid);
        this.grpid = _grpid;
   }

   public Integer getGrpid() {
        return this.grpid;
   }

   public void setSysid(Integer _sysid) {
   	this.firePropertyChange("sysid",this.sysid, _sysid);
        this.sysid = _sysid;
   }

   public Integer getSysid() {
        return this.sysid;
   }

   public void setGrpcode(String _grpcode) {
   	this.firePropertyChange("grpcode",this.grpcode, _grpcode);
        this.grpcode = _grpcode;
   }

   public String getGrpcode() {
        return this.grpcode;
   }

   public void setGrpname(String _grpname) {
   	this.firePropertyChange("grpname",this.grpname, _grpname);
        this.grpname = _grpname;
   }

   public String getGrpname() {
        return this.grpname;
   }

   public void setGrpstate(String _grpstate) {
   	this.firePropertyChange("grpstate",this.grpstate, _grpstate);
        this.grpstate = _grpstate;
   }

   public String getGrpstate() {
        return this.grpstate;
   }

   public void setCreatedtype(String _createdtype) {
   	this.firePropertyChange("createdtype",this.createdtype, _createdtype);
        this.createdtype = _createdtype;
   }

   public String getCreatedtype() {
        return this.createdtype;
   }

   public void setGrpfrom(String _grpfrom) {
   	this.firePropertyChange("grpfrom",this.grpfrom, _grpfrom);
        this.grpfrom = _grpfrom;
   }

   public String getGrpfrom() {
        return this.grpfrom;
   }

   public void setGrpdesc(String _grpdesc) {
   	this.firePropertyChange("grpdesc",this.grpdesc, _grpdesc);
        this.grpdesc = _grpdesc;
   }

   public String getGrpdesc() {
        return this.grpdesc;
   }

   public void setCreatetime(Timestamp _createtime) {
   	this.firePropertyChange("createtime",this.createtime, _createtime);
        this.createtime = _createtime;
   }

   public Timestamp getCreatetime() {
        return this.createtime;
   }

   public void setCreateuser(String _createuser) {
   	this.firePropertyChange("createuser",this.createuser, _createuser);
        this.createuser = _createuser;
   }

   public String getCreateuser() {
        return this.createuser;
   }

   public void setUpdatetime(Timestamp _updatetime) {
   	this.firePropertyChange("updatetime",this.updatetime, _updatetime);
        this.updatetime = _updatetime;
   }

   public Timestamp getUpdatetime() {
        return this.updatetime;
   }

   public void setUpdateuser(String _updateuser) {
   	this.firePropertyChange("updateuser",this.updateuser, _updateuser);
        this.updateuser = _updateuser;
   }

   public String getUpdateuser() {
        return this.updateuser;
   }

    protected void beforeCreate() 
    {
        // Marks GRPID as generated only when _dbtype matches MSSQLSERVER case-insensitively and
        // the table name is RO_USERGROUP. getTableName is called only after the _dbtype test
        // passes, and a null from either would throw.
        if(_dbtype.equalsIgnoreCase("MSSQLSERVER") && getTableName().equalsIgnoreCase("RO_USERGROUP"))//mssqlserver方言
        {
        	setAutoIncremented("GRPID"); 
        }
    }

    protected void afterCreate()  throws DAOException
    {
        PreparedStatement psmt = null;
        try {
            // Runs for any table name other than RO_ROLE when _dbtype is MSSQLSERVER. The
            // statement itself always names RO_USERGROUP and uses the current grpid.
            if (_dbtype.equalsIgnoreCase("MSSQLSERVER") && !getTableName().equalsIgnoreCase("RO_ROLE")) {
                // grpid must be set before this runs. A null grpid throws here and, like any
                // failure to prepare or execute, is caught below, logged and not rethrown.
                psmt = getConnection().prepareStatement(_dbDialect.getAlterIdentityString("RO_USERGROUP", grpid.longValue()));
                psmt.executeUpdate();
            }
        } catch (Exception e) {
           logger.error("Alter IDENTITY_INSERT ON:RO_USERGROUP",e,new StringBuffer().append(module).append(".afterCreate").toString());
        }
        finally
        {
         	// The statement is closed whenever it was prepared, even after a failed executeUpdate.
         	// An error on close is ignored.
         	if ( psmt != null )
        	{
        		try
        		{
        			psmt.close();
        		}
        		catch(SQLException ex)
        		{
        		}
        	}
        }
        return;
    }

   /**
    * The column names carry no table prefix, so they resolve against whatever table the base DAO
    * targets.
    */
   protected void setupFields() throws DAOException {
        addField("grpid", "GRPID");

        addField("sysid", "SYSID");

        addField("grpcode", "GRPCODE");

        addField("grpname", "GRPNAME");

        addField("grpstate", "GRPSTATE");

        addField("createdtype", "CREATEDTYPE");

        addField("grpfrom", "GRPFROM");

        addField("grpdesc", "GRPDESC");

        addField("createtime", "CREATETIME");

        addField("createuser", "CREATEUSER");

        addField("updatetime", "UPDATETIME");

        addField("updateuser", "UPDATEUSER");
	// When ToMutilTable is false, GRPID is declared auto-incremented here for every database type,
	// separately from the check in beforeCreate.
	if(!SubsystemTableNameConstant.ToMutilTable){
            setAutoIncremented("GRPID");
	}
         // GRPID is the key column, so operations keyed by it depend on grpid being set.
         addKey("GRPID");
   }
}
