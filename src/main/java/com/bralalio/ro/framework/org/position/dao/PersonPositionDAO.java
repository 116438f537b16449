/*
 * Maps the RO_PERSON_POSITION table, with PID as its key and PCODE and PERSONUUID as its other
 * columns, onto a bean whose setters fire a change event before storing the value.
 */
package com.bralalio.ro.framework.org.position.dao;

import com.bralalio.j2ee.dao.DAO;

/**
 * The DAO class for the RO_PERSON_POSITION table.
 */
public class PersonPositionDAO 
  extends DAO
{
  private java.lang.Integer pid;
  private String pcode;
  private String personuuid;

 

  /**
   * Passes the supplied JDBC connection to the DAO base class.
   */
  public PersonPositionDAO(java.sql.Connection conn)
  {
    super(conn);
  }

  public PersonPositionDAO()
  {
  }

  public void setPid(java.lang.Integer _pid)
  {
    this.firePropertyChange("pid",this.pid,_pid);
    this.pid = _pid;
  }
  public java.lang.Integer getPid()
  {
    return this.pid;
  }
  public void setPcode(String _pcode)
  {
    this.firePropertyChange("pcode",this.pcode,_pcode);
    this.pcode = _pcode;
  }
  public String getPcode()
  {
    return this.pcode;
  }
  public void setPersonuuid(String _personuuid)
  {
    this.firePropertyChange("personuuid",this.personuuid,_personuuid);
    this.personuuid = _personuuid;
  }
  public String getPersonuuid()
  {
    return this.personuuid;
  }
  
  protected void setupFields() throws com.bralalio.j2ee.dao.DAOException
  {
    addField("pid", "PID");
    addField("pcode", "PCODE");
    addField("personuuid", "PERSONUUID");
    // addKey is given the column name PID, not the property name, and the table name is set after
    // the fields are registered.
    addKey("PID");
    setTableName("RO_PERSON_POSITION");

  }
}
