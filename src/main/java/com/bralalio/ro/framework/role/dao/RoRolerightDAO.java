/*
 * Maps one role-to-resource right row onto bean properties for the base DAO: right id, resource
 * uuid, role id, creation time, top role id and sysid. Every setter fires a change event with the
 * old value before storing the new one, and setupFields binds each property to its column.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RoRolerightDAO extends DAO
{
    private Integer rightid;

  private String resuuid;

  private Integer roleid;

  private Timestamp createtime;

  private Integer toproleid;

  private Integer sysid;

  public RoRolerightDAO( Connection conn )
  {
    super( conn );
  }

  public RoRolerightDAO()
  {
    super();
  }

  public void setRightid( Integer _rightid )
  {

    firePropertyChange("rightid" ,rightid ,_rightid);

    rightid = _rightid;
  }

  public Integer getRightid()
  {
    return rightid;
  }

  public void setResuuid( String _resuuid )
  {

    firePropertyChange("resuuid" ,resuuid ,_resuuid);

    resuuid = _resuuid;
  }

  public String getResuuid()
  {
    return resuuid;
  }

  public void setRoleid( Integer _roleid )
  {

    firePropertyChange("roleid" ,roleid ,_roleid);

    roleid = _roleid;
  }

  public Integer getRoleid()
  {
    return roleid;
  }

  public void setCreatetime( Timestamp _createtime )
  {

    firePropertyChange("createtime" ,createtime ,_createtime);

    createtime = _createtime;
  }

  public Timestamp getCreatetime()
  {
    return createtime;
  }

  public void setToproleid( Integer _toproleid )
  {

    firePropertyChange("toproleid" ,toproleid ,_toproleid);

    toproleid = _toproleid;
  }

  public Integer getToproleid()
  {
    return toproleid;
  }

  public void setSysid( Integer _sysid )
  {

    firePropertyChange("sysid" ,sysid ,_sysid);

    sysid = _sysid;
  }

  public Integer getSysid()
  {
    return sysid;
  }

  /**
   * No key column is declared, unlike RoRoleDAO, RoParentRoleDAO and RoIncompatibilityRoleDAO, so
   * the field list alone describes the row and RIGHTID is mapped as a plain field.
   */
  protected void setupFields() throws DAOException
  {

    addField("rightid" ,"RIGHTID");

    addField("resuuid" ,"RESUUID");

    addField("roleid" ,"ROLEID");

    addField("createtime" ,"CREATETIME");

    addField("toproleid" ,"TOPROLEID");

    addField("sysid" ,"SYSID");

  }

}
