/*
 * Maps the RO_SYSORG table's ORGUUID, SYSID and FLAG columns to bean properties of the DAO base
 * class. Each setter reports the old and new value through firePropertyChange before storing the
 * new one, and setupFields registers the property-to-column pairs and the table name.
 */
package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RoSysorgDAO extends DAO {
	private String orguuid;
	private Integer sysid;
	private Integer flag;

    public RoSysorgDAO(Connection conn){
        super(conn);
    }


    public RoSysorgDAO() {
      super();
    }



  /*―The value for the orguuid field.*/
  public void setOrguuid(String _orguuid) {
  	firePropertyChange("orguuid",orguuid,_orguuid);
    orguuid=_orguuid;
  }
  public String getOrguuid(){
    return orguuid;
  }

  /*―The value for the sysid field.*/
  public void setSysid(Integer _sysid) {
  	firePropertyChange("sysid",sysid,_sysid);
    sysid=_sysid;
  }
  public Integer getSysid(){
    return sysid;
  }

  /*―The value for the flag field.*/
  public void setFlag(Integer _flag) {
    firePropertyChange("flag",flag,_flag);
    flag=_flag;
  }
  public Integer getFlag(){
    return flag;
  }

    /**
     * The property names given to addField are the same names the setters pass to
     * firePropertyChange.
     */
    protected void setupFields() throws DAOException {
        addField("orguuid","ORGUUID");
        addField("sysid","SYSID");
        addField("flag","FLAG");
        setTableName("RO_SYSORG");
    }
}
