/*
 * Maps one row of the RO_MODULERES table to a bean. Each of the twenty private fields has a getter
 * and a setter, and setupFields pairs each property name with its column, names the table and
 * marks RESUUID as the key. Every setter calls firePropertyChange before it stores the value, so
 * that call receives both the previous and the new value. SdkModuleResSearchDAO in the same
 * package reads the RESUUID, RESURL and STATUS columns of the same table.
 */
package com.bralalio.ro.framework.application.resource.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RoModuleresDAO extends DAO
{

  

  /**
   * Primary key value; setupFields registers RESUUID as the table's only key column.
   */
  private String resuuid;
  private String muuid;
  private String resourcecode;
  private String resourceName;
  private String memo;
  /**
   * Neither timestamp is filled in by this class; callers must set createtime and updatetime
   * themselves.
   */
  private Timestamp createtime;
  private String version;
  private String resurl;
  private String resparentuuid;
  private String resourcelevelcode;
  /**
   * Kept as a string code; the search SQL in SdkModuleResSearchDAO only returns rows whose STATUS
   * is the literal '1'.
   */
  private String status;
  private String entryflag;
  /**
   * Boxed Integer, so it stays null until set; the same holds for needi18n.
   */
  private Integer serialindex;
  private String fentryflag;
  private String classcode;
  private Timestamp updatetime;
  private String createuser;
  private String updateuser;
  /**
   * Compared as the string '0' in SdkModuleResSearchDAO's blur queries, which add such rows
   * without any role check.
   */
  private String needright;
  private Integer needi18n;


  /**
   * No-arg form for use where no Connection is passed in; the other constructor hands its
   * Connection to the DAO base.
   */
  public RoModuleresDAO()
  {
  }

  public RoModuleresDAO( Connection conn )
  {
    super( conn );
  }



  public String getResuuid()
  {
    return resuuid;
  }

  /**
   * Fires the change while this.resuuid still holds the old value; swapping the two lines would
   * report the new value as both old and new. Every setter below follows the same order.
   */
  public void setResuuid(String _resuuid)
  {

    firePropertyChange("resuuid",this.resuuid, _resuuid);
    this.resuuid = _resuuid;

  }
  public String getMuuid()
  {
    return muuid;
  }

  public void setMuuid(String _muuid)
  {

    firePropertyChange("muuid",this.muuid, _muuid);
    this.muuid = _muuid;

  }
  public String getResourcecode()
  {
    return resourcecode;
  }

  public void setResourcecode(String _resourcecode)
  {

    firePropertyChange("resourcecode",this.resourcecode, _resourcecode);
    this.resourcecode = _resourcecode;

  }
  public String getResourceName()
  {
    return resourceName;
  }

  public void setResourceName(String _resourceName)
  {

    firePropertyChange("resourceName",this.resourceName, _resourceName);
    this.resourceName = _resourceName;

  }
  public String getMemo()
  {
    return memo;
  }

  public void setMemo(String _memo)
  {

    firePropertyChange("memo",this.memo, _memo);
    this.memo = _memo;

  }
  public Timestamp getCreatetime()
  {
    return createtime;
  }

  public void setCreatetime(Timestamp _createtime)
  {

    firePropertyChange("createtime",this.createtime, _createtime);
    this.createtime = _createtime;

  }
  public String getVersion()
  {
    return version;
  }

  public void setVersion(String _version)
  {

    firePropertyChange("version",this.version, _version);
    this.version = _version;

  }
  public String getResurl()
  {
    return resurl;
  }

  public void setResurl(String _resurl)
  {

    firePropertyChange("resurl",this.resurl, _resurl);
    this.resurl = _resurl;

  }
  public String getResparentuuid()
  {
    return resparentuuid;
  }

  public void setResparentuuid(String _resparentuuid)
  {

    firePropertyChange("resparentuuid",this.resparentuuid, _resparentuuid);
    this.resparentuuid = _resparentuuid;

  }
  public String getResourcelevelcode()
  {
    return resourcelevelcode;
  }

  public void setResourcelevelcode(String _resourcelevelcode)
  {

    firePropertyChange("resourcelevelcode",this.resourcelevelcode, _resourcelevelcode);
    this.resourcelevelcode = _resourcelevelcode;

  }
  public String getStatus()
  {
    return status;
  }

  public void setStatus(String _status)
  {

    firePropertyChange("status",this.status, _status);
    this.status = _status;

  }
  public String getEntryflag()
  {
    return entryflag;
  }

  public void setEntryflag(String _entryflag)
  {

    firePropertyChange("entryflag",this.entryflag, _entryflag);
    this.entryflag = _entryflag;

  }
  public Integer getSerialindex()
  {
    return serialindex;
  }

  public void setSerialindex(Integer _serialindex)
  {

    firePropertyChange("serialindex",this.serialindex, _serialindex);
    this.serialindex = _serialindex;

  }
  public String getFentryflag()
  {
    return fentryflag;
  }

  public void setFentryflag(String _fentryflag)
  {

    firePropertyChange("fentryflag",this.fentryflag, _fentryflag);
    this.fentryflag = _fentryflag;

  }
  public String getClasscode()
  {
    return classcode;
  }

  public void setClasscode(String _classcode)
  {

    firePropertyChange("classcode",this.classcode, _classcode);
    this.classcode = _classcode;

  }
  public Timestamp getUpdatetime()
  {
    return updatetime;
  }

  public void setUpdatetime(Timestamp _updatetime)
  {

    firePropertyChange("updatetime",this.updatetime, _updatetime);
    this.updatetime = _updatetime;

  }
  public String getCreateuser()
  {
    return createuser;
  }

  public void setCreateuser(String _createuser)
  {

    firePropertyChange("createuser",this.createuser, _createuser);
    this.createuser = _createuser;

  }
  public String getUpdateuser()
  {
    return updateuser;
  }

  public void setUpdateuser(String _updateuser)
  {

    firePropertyChange("updateuser",this.updateuser, _updateuser);
    this.updateuser = _updateuser;

  }
  public String getNeedright()
  {
    return needright;
  }

  public void setNeedright(String _needright)
  {

    firePropertyChange("needright",this.needright, _needright);
    this.needright = _needright;

  }
  public Integer getNeedi18n()
  {
    return needi18n;
  }

  public void setNeedi18n(Integer _needi18n)
  {

    firePropertyChange("needi18n",this.needi18n, _needi18n);
    this.needi18n = _needi18n;

  }



  /**
   * Each addField pairs a bean property name with a column. The property strings are the same ones
   * the setters pass to firePropertyChange, so renaming a field means changing both places.
   * resourceName is the one property whose column, RESOURCE_NAME, adds an underscore.
   */
  protected void setupFields() throws DAOException
  {
    addField( "resuuid", "RESUUID" );
    addField( "muuid", "MUUID" );
    addField( "resourcecode", "RESOURCECODE" );
    addField( "resourceName", "RESOURCE_NAME" );
    addField( "memo", "MEMO" );
    addField( "createtime", "CREATETIME" );
    addField( "version", "VERSION" );
    addField( "resurl", "RESURL" );
    addField( "resparentuuid", "RESPARENTUUID" );
    addField( "resourcelevelcode", "RESOURCELEVELCODE" );
    addField( "status", "STATUS" );
    addField( "entryflag", "ENTRYFLAG" );
    addField( "serialindex", "SERIALINDEX" );
    addField( "fentryflag", "FENTRYFLAG" );
    addField( "classcode", "CLASSCODE" );
    addField( "updatetime", "UPDATETIME" );
    addField( "createuser", "CREATEUSER" );
    addField( "updateuser", "UPDATEUSER" );
    addField( "needright", "NEEDRIGHT" );
    addField( "needi18n", "NEEDI18N" );
    setTableName( "RO_MODULERES" );
    // RESUUID is given here as the column name, not as the property name resuuid.
    addKey( "RESUUID" );

  }

}
