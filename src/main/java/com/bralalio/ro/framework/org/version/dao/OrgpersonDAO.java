package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 类名: OrgpersonDAO
 * 描述: 部门人员关联表的DAO
 */
public class OrgpersonDAO extends DAO{
  //表字段
  private String orguuid;
  /**
   * Together with orguuid this links one person to one department.
   */
  private String personuuid;
  /**
   * Kept as a string flag, copied to the ISBELONG column unchanged.
   */
  private String isbelong;

  /**
   * 构造方法
   * @param conn Connection
   */
  public OrgpersonDAO(Connection conn) {
    super(conn);
  }

  /**
   * 构造方法
   */
  public OrgpersonDAO() {
  }

  /**
   * @param _orguuid the orguuid to set
   */
  public void setOrguuid(String _orguuid){
    firePropertyChange("orguuid", this.orguuid, _orguuid);
    this.orguuid = _orguuid;
  }

  /**
   * @return the orguuid
   */
  public String getOrguuid(){
    return orguuid;
  }

  /**
   * @param _personuuid the personuuid to set
   */
  public void setPersonuuid(String _personuuid){
    firePropertyChange("personuuid", this.personuuid, _personuuid);
    this.personuuid = _personuuid;
  }

  /**
   * @return the personuuid
   */
  public String getPersonuuid(){
    return personuuid;
  }

  /**
   * @param _isbelong the isbelong to set
   */
  public void setIsbelong(String _isbelong){
    firePropertyChange("isbelong", this.isbelong, _isbelong);
    this.isbelong = _isbelong;
  }

  /**
   * @return the isbelong
   */
  public String getIsbelong(){
    return isbelong;
  }

  /**
   * No table name or key is declared here, only the property-to-column mapping of the link table.
   */
  protected void setupFields() throws DAOException{
    // Property names must match those passed to firePropertyChange in the setters.
    addField("orguuid", "ORGUUID");
    addField("personuuid", "PERSONUUID");
    addField("isbelong", "ISBELONG");
  }
}
