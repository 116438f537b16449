package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * 类名: OrgpersonSearchDAO
 * 描述: 用于查询人员所属部门
 */
public class OrgpersonSearchDAO extends SearchDAO{

  //表字段
  private String orguuid;
  /**
   * Filled from RO_ORG.CNNAME in the joined row.
   */
  private String cnname;
  private String orgcode;
  private String enname;
  private String orglevelcode;
  private String parentorguuid;
  private Integer sequenceno;
  private String deltag;
  private String personuuid;
  private String isbelong;
  /**
   * Versioned table name for the person link table; set only by setVersion.
   */
  private String orgPersonTable = "";
  /**
   * Versioned table name for the department table; set only by setVersion.
   */
  private String orgTable = "";
  

  /**
   * @param _orguuid the orguuid to set
   */
  public void setOrguuid(String _orguuid) {
    firePropertyChange("orguuid", this.orguuid, _orguuid);
    this.orguuid = _orguuid;
  }

  /**
   * @return the orguuid
   */
  public String getOrguuid() {
    return orguuid;
  }

  /**
   * @param _cnname the cnname to set
   */
  public void setCnname(String _cnname) {
    firePropertyChange("cnname", this.cnname, _cnname);
    this.cnname = _cnname;
  }

  /**
   * @return the cnname
   */
  public String getCnname() {
    return cnname;
  }

  /**
   * @param _orgcode the orgcode to set
   */
  public void setOrgcode(String _orgcode) {
    firePropertyChange("orgcode", this.orgcode, _orgcode);
    this.orgcode = _orgcode;
  }

  /**
   * @return the orgcode
   */
  public String getOrgcode() {
    return orgcode;
  }

  /**
   * @param _enname the enname to set
   */
  public void setEnname(String _enname) {
    firePropertyChange("enname", this.enname, _enname);
    this.enname = _enname;
  }

  /**
   * @return the enname
   */
  public String getEnname() {
    return enname;
  }

  /**
   * @param _orglevelcode the orglevelcode to set
   */
  public void setOrglevelcode(String _orglevelcode) {
    firePropertyChange("orglevelcode", this.orglevelcode, _orglevelcode);
    this.orglevelcode = _orglevelcode;
  }

  /**
   * @return the orglevelcode
   */
  public String getOrglevelcode() {
    return orglevelcode;
  }

  /**
   * @param _sequenceno the sequenceno to set
   */
  public void setSequenceno(Integer _sequenceno) {
    firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
    this.sequenceno = _sequenceno;
  }

  /**
   * @return the sequenceno
   */
  public Integer getSequenceno() {
    return sequenceno;
  }

  /**
   * @param _deltag the deltag to set
   */
  public void setDeltag(String _deltag) {
    firePropertyChange("deltag", this.deltag, _deltag);
    this.deltag = _deltag;
  }

  /**
   * @return the deltag
   */
  public String getDeltag() {
    return deltag;
  }

  /**
   * @param _personuuid the personuuid to set
   */
  public void setPersonuuid(String _personuuid) {
    firePropertyChange("personuuid", this.personuuid, _personuuid);
    this.personuuid = _personuuid;
  }

  /**
   * @return the personuuid
   */
  public String getPersonuuid() {
    return personuuid;
  }

  /**
   * @param _isbelong the isbelong to set
   */
  public void setIsbelong(String _isbelong) {
    firePropertyChange("isbelong", this.isbelong, _isbelong);
    this.isbelong = _isbelong;
  }

  /**
   * @return the isbelong
   */
  public String getIsbelong() {
    return isbelong;
  }
  
  
  /**
   * @return the parentorguuid
   */
  public String getParentorguuid() {
    return parentorguuid;
  }

  /**
   * @param _parentorguuid the parentorguuid to set
   */
  public void setParentorguuid(String _parentorguuid) {
    firePropertyChange("parentorguuid", this.parentorguuid, _parentorguuid);
    this.parentorguuid = _parentorguuid;
    
  }

  /**
   * Columns are qualified with the aliases RO_ORG and RO_ORGPERSON that getSearchSQL gives the
   * versioned tables, so these names must stay in step with the aliases used there.
   */
  protected void setupFields() throws DAOException{
    addField("orguuid", "RO_ORG.ORGUUID");
    addField("cnname", "RO_ORG.CNNAME");
    addField("orgcode", "RO_ORG.ORGCODE");
    addField("enname", "RO_ORG.ENNAME");
    addField("orglevelcode", "RO_ORG.ORGLEVELCODE");
    addField("sequenceno", "RO_ORG.SEQUENCENO");
    addField("deltag", "RO_ORG.DELTAG");
    addField("personuuid", "RO_ORGPERSON.PERSONUUID");
    addField("isbelong", "RO_ORGPERSON.ISBELONG");
    addField("parentorguuid", "RO_ORG.PARENTORGUUID");
  }
  
  /**
   * Builds the join of one version's link table and department table. Only personuuid and deltag
   * filter the result. The other properties are read back from the rows but never narrow the
   * query.
   */
  protected String getSearchSQL() {
    // The select list must keep every column mapped in setupFields, parentorguuid included.
    StringBuffer sql = new StringBuffer();
    // DISTINCT drops duplicate link rows that would repeat the same department for a person.
    sql.append("SELECT distinct ");
    //所有字段
    sql.append(" RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,")
      .append("RO_ORG.ORGLEVELCODE,RO_ORG.SEQUENCENO,RO_ORG.PARENTORGUUID,")
      .append("RO_ORG.DELTAG, RO_ORGPERSON.PERSONUUID,RO_ORGPERSON.ISBELONG ");
    // Table names come from setVersion; call it before searching, so the query reads the intended
    // version.
    sql.append(" FROM ");
    //部门和人员表关联
    sql.append(orgPersonTable + " RO_ORGPERSON "
               + " left join " + orgTable + " RO_ORG " +" on RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID ");
    
    //以下为条件定义，单引号转义后拼入SQL
    sql.append(" WHERE 1=1");
    // Null and empty both mean "no filter on person". Single quotes are doubled so a value such as
    // O'Neil stays inside the literal and becomes O''Neil.
    if (personuuid != null && !personuuid.equals(""))
      sql.append(" AND RO_ORGPERSON.PERSONUUID='").append(personuuid.replaceAll("'", "''")).append("' ");
    // Same rule for the delete tag: null or empty leaves every row in, whatever its tag.
    if (deltag != null && !deltag.equals(""))
      sql.append(" AND RO_ORG.DELTAG ='").append(deltag.replaceAll("'", "''")).append("' ");
    // The leading "WHERE 1=1" lets each optional condition begin with AND whether or not an
    // earlier one was added.
    return sql.toString();
  }

/**
 * 设置版本
 * @param versionId
 */
  public void setVersion(String versionId){
      // Only word characters (letters, digits, underscore) may form the suffix, since it goes
      // straight into the table names. For example, "2023a" passes, while "v-1" or "a b" throws
      // before either name changes.
      if (versionId != null && !versionId.matches("\\w+")) {
          throw new IllegalArgumentException("Invalid version id: " + versionId);
      }
      //设置DAO表名
      orgPersonTable = new StringBuffer().append("ro_orgperson_")
              .append(versionId).toString();
      // Both names take the same suffix, e.g. "7" gives ro_orgperson_7 and ro_org_7, so the join
      // always pairs tables of one version.
      orgTable = new StringBuffer().append("ro_org_").append(versionId).toString();
  }
}
