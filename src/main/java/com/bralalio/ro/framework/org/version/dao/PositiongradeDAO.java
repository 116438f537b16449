/*
 * Maps one position-grade record to six bean properties and registers each under a bare column
 * name, with PGID as the key column. Each setter passes the old and new value to the inherited
 * firePropertyChange before it assigns.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class PositiongradeDAO extends DAO
{
  //职位级别属性
  private java.lang.Integer pgid; //职位级别标识.
  private java.lang.String pgname; //职位级别名称.
  private java.lang.Integer grade; //级别等级数值.
  private java.lang.String pgcode; //标识,可做为规则制定的初始化标识.
  private java.lang.String memo; //备注
  private java.lang.Integer sequenceno; //排序号.

  /**
   * Constructor.
   * @param conn 与本JDBC对象对应的数据库连接.
   */
  public PositiongradeDAO(Connection conn)
  {
    // Passes the JDBC connection to the DAO base; the no-argument form below relies on DAO's own
    // no-argument constructor instead.
    super(conn);
  }

  public PositiongradeDAO()
  {
  }

  /**
   * 职位级别标识.
   */
  public void setPgid(java.lang.Integer _pgid)
  {
    firePropertyChange("pgid", this.pgid, _pgid);
    this.pgid = _pgid;
  }

  public java.lang.Integer getPgid()
  {
    return pgid;
  }

  /**
   * 职位级别名称.
   */
  public void setPgname(java.lang.String _pgname)
  {
    firePropertyChange("pgname", this.pgname, _pgname);
    this.pgname = _pgname;
  }

  public java.lang.String getPgname()
  {
    return pgname;
  }

  /**
   * 级别等级数值.
   */
  public void setGrade(java.lang.Integer _grade)
  {
    firePropertyChange("grade", this.grade, _grade);
    this.grade = _grade;
  }

  public java.lang.Integer getGrade()
  {
    return grade;
  }

  /**
   * 标识,可做为规则制定的初始化标识.
   */
  public void setPgcode(java.lang.String _pgcode)
  {
    firePropertyChange("pgcode", this.pgcode, _pgcode);
    this.pgcode = _pgcode;
  }

  public java.lang.String getPgcode()
  {
    return pgcode;
  }

  /**
   * 备注
   */
  public void setMemo(java.lang.String _memo)
  {
    firePropertyChange("memo", this.memo, _memo);
    this.memo = _memo;
  }

  public java.lang.String getMemo()
  {
    return memo;
  }

  /**
   * 排序号.
   */
  public void setSequenceno(java.lang.Integer _sequenceno)
  {
    firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
    this.sequenceno = _sequenceno;
  }

  public java.lang.Integer getSequenceno()
  {
    return sequenceno;
  }
  
  protected void setupFields() throws DAOException
  {
    // These column names carry no table or alias prefix, unlike the alias-qualified columns of the
    // search DAO.
    addField("pgid", "PGID");
    addField("pgname", "PGNAME");
    addField("grade", "GRADE");
    addField("pgcode", "PGCODE");
    addField("memo", "MEMO");
    addField("sequenceno", "SEQUENCENO");

    // The key is given by its column name PGID, not by the property name pgid.
    addKey("PGID");
  }
}
