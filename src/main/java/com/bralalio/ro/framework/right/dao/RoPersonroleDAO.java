/*
 * Represents one row linking a role to a person, with its creation time and system id, as a DAO
 * bean. Each setter reports the change through firePropertyChange before storing the value.
 * setupFields binds every property to a bare column of the same name in upper case.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RoPersonroleDAO extends DAO
{
     private Integer roleid;
     private String personuuid;
     private Timestamp createtime;
     private Integer sysid;

 
     /**
      * Passes the supplied JDBC connection to the DAO base class; the no-argument constructor
      * relies on DAO's own default.
      */
     public RoPersonroleDAO(Connection connection)
     {
         super(connection);
     }
     
     
     public RoPersonroleDAO()
     {
         super();
     }
       
     public void setRoleid(Integer _roleid) 
      {
          firePropertyChange("roleid", this.roleid, _roleid);
          this.roleid = _roleid;
      }
          
      public Integer getRoleid() {
          return this.roleid;
      }   
      public void setPersonuuid(String _personuuid) 
      {
          firePropertyChange("personuuid", this.personuuid, _personuuid);
          this.personuuid = _personuuid;
      }
          
      public String getPersonuuid() {
          return this.personuuid;
      }   
      public void setCreatetime(Timestamp _createtime) 
      {
          firePropertyChange("createtime", this.createtime, _createtime);
          this.createtime = _createtime;
      }
          
      public Timestamp getCreatetime() {
          return this.createtime;
      }   
      public void setSysid(Integer _sysid) 
      {
          firePropertyChange("sysid", this.sysid, _sysid);
          this.sysid = _sysid;
      }
          
      public Integer getSysid() {
          return this.sysid;
      }   
    
      protected void setupFields() throws DAOException
      {
		  // Column names carry no table prefix, unlike the qualified names used by the search
		  // DAOs.
		  addField("roleid", "ROLEID");
		  addField("personuuid", "PERSONUUID");
		  addField("createtime", "CREATETIME");
		  addField("sysid", "SYSID");
      }
}
