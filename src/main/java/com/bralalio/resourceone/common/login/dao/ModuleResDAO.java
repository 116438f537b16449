/*
 * Holds one row of RO_MODULERES, a resource registered under a module, as a bean on the DAO base
 * class. setupFields binds ten properties to their columns and names RESUUID as the key. Each
 * setter fires a property change with the old and new value before storing, and muuid holds the
 * module number that ModuleDAO keys on.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * <p>Title:  资源模块权限注册表 </p>
 * <p>Description: 资源模块权限注册表 </p>
  */
public class ModuleResDAO extends DAO {

  /**
   * Key column of the table; unlike ModuleDAO's setupFields, no addUUID call is made for it here.
   */
  private String resuuid; //权限编号
  private String muuid; //模块编号
  private String resurl; //资源URL
  private String status; //资源可用性标志
  private String entryflag; //资源入口点标志
  /**
   * serialindex is the only Integer property; the flags status, entryflag and fentryflag are held
   * as strings.
   */
  private Integer serialindex; //权限在模块内的序号
  private String fentryflag; //是否文件入口
  private String resourcelevelcode; //资源等级代码
  private String cnname; //该条资源的中文名称
  private String resourcecode;//资源code

  public String getResuuid() {
    return resuuid;
  }

  public String getMuuid() {
    return muuid;
  }

  public String getResurl() {
    return resurl;
  }

  public String getStatus() {
    return status;
  }

  public String getEntryflag() {
    return entryflag;
  }

  public Integer getSerialindex() {
    return serialindex;
  }

  public void setResuuid(String resuuid) {
        // The change is fired before the assignment, so listeners get the previous value as the
        // old one.
        firePropertyChange("resuuid", this.resuuid, resuuid);
        this.resuuid = resuuid;
  }

  public void setMuuid(String muuid) {
        firePropertyChange("muuid", this.muuid, muuid);
        this.muuid = muuid;
  }

  public void setResurl(String resurl) {
        firePropertyChange("resurl", this.resurl, resurl);
        this.resurl = resurl;
  }

  public void setStatus(String status) {
        firePropertyChange("status", this.status, status);
        this.status = status;
  }

  public void setEntryflag(String entryflag) {
        firePropertyChange("entryflag", this.entryflag, entryflag);
        this.entryflag = entryflag;
  }

    public String getFentryflag() {
        return fentryflag;
    }

    public void setFentryflag(String fentryflag) {
        firePropertyChange("fentryflag", this.fentryflag, fentryflag);
        this.fentryflag = fentryflag;
    }

  public void setSerialindex(Integer serialindex) {
        firePropertyChange("serialindex", this.serialindex, serialindex);
        this.serialindex = serialindex;
  }

    /**
     * Sets up the fields hashEntrys for this bean.
     * Database mapping.
     * @throws DAOException DAOException
     */
    protected void setupFields() throws DAOException {
    	// Each pair maps a bean property name to a column, one pair for each of the ten fields
    	// declared above.
    	addField("resuuid","RESUUID");
    	addField("muuid","MUUID");
    	addField("resurl","RESURL");
    	addField("status","STATUS");
    	addField("entryflag","ENTRYFLAG");
    	addField("fentryflag","FENTRYFLAG");
    	addField("resourcelevelcode","RESOURCELEVELCODE");
    	addField("serialindex","SERIALINDEX");
    	addField("cnname","CNNAME");
        addField("resourcecode","RESOURCECODE");
    	setTableName("RO_MODULERES");
    	// No addOrderBy is registered here, unlike ModuleGroupDAO, so this mapping declares no
    	// ordering.
    	addKey("RESUUID");
    }

    public String getResourcelevelcode() {
        return resourcelevelcode;
    }

    public void setResourcelevelcode(String string) {
        firePropertyChange("resourcelevelcode", this.resourcelevelcode, string);
        this.resourcelevelcode = string;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String string) {
        firePropertyChange("cnname", this.cnname, string);
        // The unqualified name here refers to the field, because the parameter is called string.
        cnname = string;
    }

    /**
     * Get the resource code.
     */
    public String getResourcecode() {
        return resourcecode;
    }

    /**
     * Set the resource code
     */
    public void setResourcecode(String resourcecode) {
        firePropertyChange("resourcecode", this.resourcecode, resourcecode);
        this.resourcecode = resourcecode;
    }
}
