/*
 * Represents one right-shortcut row as a DAO bean: a person, a role, the system and group ids, and
 * the ISFROMGROUP and STOPED flags, plus rscid. Each setter fires a property change with the old
 * value before storing the new one. setupFields binds the seven properties to bare upper-case
 * columns. The search DAOs read several of the same columns, such as ISFROMGROUP and STOPED,
 * through their RO_RIGHTSHORTCUT alias.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RoRightshortcutDAO extends DAO
{
     private Integer rscid;
     private String personuuid;
     private Integer roleid;
     private String isfromgroup;
     private String stoped;
     private Integer grpid;
     private Integer sysid;

 
     /**
      * Hands the given JDBC connection to the DAO base class; the no-argument constructor leaves
      * the connection to DAO's default constructor.
      */
     public RoRightshortcutDAO(Connection connection)
     {
         super(connection);
     }
     
     
     public RoRightshortcutDAO()
     {
         super();
     }
       
     public void setRscid(Integer _rscid) 
      {
          // The old value must be read before the assignment; reversing the two lines would report
          // the new value as both old and new.
          firePropertyChange("rscid", this.rscid, _rscid);
          this.rscid = _rscid;
      }
          
      public Integer getRscid() {
          return this.rscid;
      }   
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
      public void setIsfromgroup(String _isfromgroup) 
      {
          firePropertyChange("isfromgroup", this.isfromgroup, _isfromgroup);
          this.isfromgroup = _isfromgroup;
      }
          
      public String getIsfromgroup() {
          return this.isfromgroup;
      }   
      public void setStoped(String _stoped) 
      {
          firePropertyChange("stoped", this.stoped, _stoped);
          this.stoped = _stoped;
      }
          
      public String getStoped() {
          return this.stoped;
      }   
      public void setGrpid(Integer _grpid) 
      {
          firePropertyChange("grpid", this.grpid, _grpid);
          this.grpid = _grpid;
      }
          
      public Integer getGrpid() {
          return this.grpid;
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
		  // Column names carry no table prefix; adding a property means adding its field, its
		  // accessors and an entry here.
		  addField("rscid", "RSCID");
		  addField("personuuid", "PERSONUUID");
		  addField("roleid", "ROLEID");
		  addField("isfromgroup", "ISFROMGROUP");
		  addField("stoped", "STOPED");
		  addField("grpid", "GRPID");
		  addField("sysid", "SYSID");
      }
}
