package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

//返回人员组织部门对照关系DAO层。
public class OrgPersonDAO extends DAO {
  //所属部门的uuid。
  private String orguuid;
  //人员的uuid。
  private String personuuid;
  //是否主要部门（Y=是,N=否）。
  private String isbelong;

  /**
   * 获取人员组织的uuid。
   *
   * @return 人员组织的uuid
   */
  public String getOrguuid() {
    return orguuid;
  }
  /**
   * 获取人员编号。
   *
   * @return 人员编号
   */
  public String getPersonuuid() {
    return personuuid;
  }

  /** 获取是否主要部门分类编号。
   *
   * @return 是否主要部门分类编号
   */
  public String getIsbelong(){
    return isbelong;
  }

  /** 设置部门组织uuid。
   *
   * @param orguuid 部门组织uuid。
   */
  public void setOrguuid(String orguuid) {
    // The change event fires before assignment, so listeners receive the old value and the new
    // one.
    firePropertyChange("orguuid", this.orguuid, orguuid);
    this.orguuid = orguuid;
  }

  /** 设置人员编号。
   *
   * @param personuuid 人员编号
   */
  public void setPersonuuid(String personuuid) {
    firePropertyChange("personuuid", this.personuuid, personuuid);
    this.personuuid = personuuid;
  }
  /** 设置是否主要部门分类编号。
   *
   * @param isbelong 是否主要部门分类编号
   */
  public void setIsbelong(String isbelong) {
    firePropertyChange("isbelong", this.isbelong, isbelong);
    this.isbelong = isbelong;
  }

  /** 设置所有的字段。具体参见DAO部分。
   *
   * @throws DAOException DAO异常。
   */
  protected void setupFields() throws DAOException {
    // No key is declared here, so only the table name and the three columns are set up.
    addField("orguuid", "ORGUUID");
    addField("personuuid", "PERSONUUID");
    addField("isbelong", "ISBELONG");
    
    // All three mapped columns belong to this one table.
    setTableName("RO_ORGPERSON");
  }
}
