/*
 * Maps all fourteen columns of RO_MODULERES to a bean for the DAO framework. setupFields binds
 * each property to its column and registers RESUUID with both addKey and addUUID. Each setter
 * passes the old and new value to firePropertyChange before assigning, so the getter returns the
 * old value while the change is being reported. This is the same table that ModuleResSearchDAO
 * queries by RESURL, STATUS and MUUID.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class ModuleresDAO extends DAO {
	private String resuuid;
  private String muuid;
  private String resourcecode;
  private String cnname;
  private String memo;
  private Timestamp createtime;
  private String version;
  private String resurl;
  private String resparentuuid;
  private String resourcelevelcode;
  private String status;
  private String entryflag;
  private Integer serialindex;
  private String fentryflag;
	/**
	 * Has no connection, for use where the DAO framework supplies one later.
	 */
	public ModuleresDAO(){
    }
	/**
	 * Binds the DAO to a connection through the superclass.
	 */
	public ModuleresDAO(Connection con){
    super(con);
     }

  public String getResuuid() {
    return resuuid;
  }

  public void setResuuid(String resuuid) {
    // The change is reported before the assignment, so listeners read the old value from the
    // getter; this order is the same in every setter of the class.
    this.firePropertyChange("resuuid",this.resuuid,resuuid);
    this.resuuid = resuuid;
  }

  public String getMuuid() {
    return muuid;
  }

  /**
   * ModuleResSearchDAO's adminblur mode keeps only resources whose MUUID belongs to an RO_MODULE
   * row with NEEDRIGHT=1.
   */
  public void setMuuid(String muuid) {
    this.firePropertyChange("muuid",this.muuid,muuid);
    this.muuid = muuid;
  }

  public String getResourcecode() {
    return resourcecode;
  }

  public void setResourcecode(String resourcecode) {
    this.firePropertyChange("resourcecode",this.resourcecode,resourcecode);
    this.resourcecode = resourcecode;
  }

  public String getCnname() {
    return cnname;
  }

  public void setCnname(String cnname) {
    this.firePropertyChange("cnname",this.cnname,cnname);
    this.cnname = cnname;
  }

  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.firePropertyChange("memo",this.memo,memo);
    this.memo = memo;
  }

  public Timestamp getCreatetime() {
    return createtime;
  }

  public void setCreatetime(Timestamp createtime) {
    this.firePropertyChange("createtime",this.createtime,createtime);
    this.createtime = createtime;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.firePropertyChange("version",this.version,version);
    this.version = version;
  }

  public String getResurl() {
    return resurl;
  }

  /**
   * ModuleResSearchDAO matches this column exactly in its default mode and with a like pattern in
   * its other modes.
   */
  public void setResurl(String resurl) {
    this.firePropertyChange("resurl",this.resurl,resurl);
    this.resurl = resurl;
  }

  public String getResparentuuid() {
    return resparentuuid;
  }

  public void setResparentuuid(String resparentuuid) {
    this.firePropertyChange("resparentuuid",this.resparentuuid,resparentuuid);
    this.resparentuuid = resparentuuid;
  }

  public String getResourcelevelcode() {
    return resourcelevelcode;
  }

  public void setResourcelevelcode(String resourcelevelcode) {
    this.firePropertyChange("resourcelevelcode",this.resourcelevelcode,resourcelevelcode);
    this.resourcelevelcode = resourcelevelcode;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Every ModuleResSearchDAO mode returns only rows whose STATUS is '1', so this value decides
   * whether a resource is seen by those searches.
   */
  public void setStatus(String status) {
    this.firePropertyChange("status",this.status,status);
    this.status = status;
  }


  public String getEntryflag() {
    return entryflag;
  }

  public void setEntryflag(String entryflag) {
    this.firePropertyChange("entryflag",this.entryflag,entryflag);
    this.entryflag = entryflag;
  }

  public Integer getSerialindex() {
    return serialindex;
  }

  public void setSerialindex(Integer serialindex) {
    this.firePropertyChange("serialindex",this.serialindex,serialindex);
    this.serialindex = serialindex;
  }

  public String getFentryflag() {
    return fentryflag;
  }

  public void setFentryflag(String fentryflag) {
    this.firePropertyChange("fentryflag",this.fentryflag,fentryflag);
    this.fentryflag = fentryflag;
  }

/**
 * The first argument is the bean property and the second is the column. A new column needs a
 * field, a getter, a setter that calls firePropertyChange, and an addField line here.
 */
protected void setupFields() throws DAOException{
 addField("resuuid","RESUUID");
 addField("muuid","MUUID");
 addField("resourcecode","RESOURCECODE");
 addField("cnname","CNNAME");
 addField("memo","MEMO");
 addField("createtime","CREATETIME");
 addField("version","VERSION");
 addField("resurl","RESURL");
 addField("resparentuuid","RESPARENTUUID");
 addField("resourcelevelcode","RESOURCELEVELCODE");
 addField("status", "STATUS");
 addField("entryflag", "ENTRYFLAG");
 addField("serialindex", "SERIALINDEX");
 addField("fentryflag", "FENTRYFLAG");
 setTableName("RO_MODULERES");
 addKey("RESUUID");
 // RESUUID is given to both addKey and addUUID, so the same column is both the row key and the
 // UUID column.
 addUUID("RESUUID");
}

}
