/*
 * Holds one row of RO_MODULEGROUP as a bean on the DAO base class, and setupFields binds each
 * property to its column, with MGID as the key and serialindex as the ordering property. Each
 * setter reports the old and new value through firePropertyChange before storing the new one. A
 * caller sets appuuid and searchWay, and getWhereClause turns them into the SQL filter that picks
 * which enabled groups of that application are listed.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.Serializable;

/**
 *  A simple bean class for storing module group informations.
 */
public class ModuleGroupDAO extends DAO implements Serializable {
   /**
    * appuuid is the only bean value written into the filter that getWhereClause builds.
    */
   private String appuuid; //应用编号，通过应用编号与系统分组关联。
   private Integer mgid; //模块组编号。
   private String cnname; //模块组中文名。
   private String enname; //模块组英文名。
   private String funcurl; //模块组功能URL
   private String navurl; //模块导航页面URL。
   private Integer leftframeenabled; //是否显示左窗口导航框架。
   private Integer enabled; //启用标志，0代表未激活，1代表启用。缺省为1
   /**
    * getWhereClause tells groups apart by this value: 0 for groups everyone sees, and 2, 1 or 3
    * for the three admin categories.
    */
   private Integer adminflag; //标识是否属于admin(Resource)的权限。
   private Integer serialindex; //模块组在模块组导航页面上显示的顺序序号。
   private String memo; //模块组备注。

  public String getAppuuid() {
    return appuuid;
  }

  public Integer getMgid() {
    return mgid;
  }

  public String getCnname() {
    return cnname;
  }

  public String getEnname() {
    return enname;
  }

  public String getFuncurl() {
    return funcurl;
  }

  public String getNavurl() {
    return navurl;
  }

  public Integer getLeftframeenabled() {
    return leftframeenabled;
  }

  public Integer getEnabled() {
    return enabled;
  }

  public Integer getAdminflag() {
    return adminflag;
  }

  public Integer getSerialindex() {
    return serialindex;
  }

  public String getMemo() {
    return memo;
  }

  public void setAppuuid(String appuuid) {
    // Firing before the assignment lets listeners receive the value still stored as the old one.
    firePropertyChange("appuuid", this.appuuid, appuuid);
    this.appuuid = appuuid;
  }

  public void setMgid(Integer mgid) {
    firePropertyChange("mgid", this.mgid, mgid);
    this.mgid = mgid;
  }

  public void setCnname(String cnname) {
    firePropertyChange("cnname", this.cnname, cnname);
    this.cnname = cnname;
  }

  public void setEnname(String enname) {
    firePropertyChange("enname", this.enname, enname);
    this.enname = enname;
  }

  public void setFuncurl(String funcurl) {
    firePropertyChange("funcurl", this.funcurl, funcurl);
    this.funcurl = funcurl;
  }

  public void setNavurl(String navurl) {
    firePropertyChange("navurl", this.navurl, navurl);
    this.navurl = navurl;
  }

  public void setLeftframeenabled(Integer leftframeenabled) {
    firePropertyChange("leftframeenabled", this.leftframeenabled, leftframeenabled);
    this.leftframeenabled = leftframeenabled;
  }

  public void setEnabled(Integer enabled) {
    firePropertyChange("enabled", this.enabled, enabled);
    this.enabled = enabled;
  }

  public void setAdminflag(Integer adminflag) {
    firePropertyChange("adminflag", this.adminflag, adminflag);
    this.adminflag = adminflag;
  }

  public void setSerialindex(Integer serialindex) {
    firePropertyChange("serialindex", this.serialindex, serialindex);
    this.serialindex = serialindex;
  }

  public void setMemo(String memo) {
    firePropertyChange("memo", this.memo, memo);
    this.memo = memo;
  }

  /**
   * Sets up the fields hashEntrys for this bean.
   * Database mapping.
   * @throws DAOException DAOException
   */
  protected void setupFields() throws DAOException {
  	 addField("appuuid", "APPUUID");
  	 addField("mgid", "MGID");
  	 addField("cnname", "CNNAME");
  	 addField("enname", "ENNAME");
  	 addField("funcurl", "FUNCURL");
  	 addField("navurl", "NAVURL");
  	 addField("leftframeenabled", "LEFTFRAMEENABLED");
  	 addField("enabled", "ENABLED");
  	 addField("adminflag", "ADMINFLAG");
  	 addField("serialindex", "SERIALINDEX");
  	 addField("memo", "MEMO");
	 addField("useAppRes", "USEAPPRES");
     setTableName("RO_MODULEGROUP");
  	 addKey("MGID");
	   // Registers serialindex, the display-order field, as the ordering property.
	   addOrderBy("serialindex",true);
   }

   /**
    * Returns only a condition with a leading space and no WHERE keyword, and every branch also
    * requires ENABLED = 1 and a matching APPUUID. Ways 0 and 1 give ADMINFLAG = 0, way 5 gives
    * ADMINFLAG <> 0, way 2 gives 2, way 3 gives 1 and way 4 gives 3. Any other value returns an
    * empty string.
    */
   public String getWhereClause()  {
	    StringBuffer buff = new StringBuffer("");
	    // escape single quotes so the value stays inside the SQL literal
	    String safeAppuuid = this.getAppuuid() == null ? null : this.getAppuuid().replace("'", "''");
	    if(getSearchWay() == 1) {
	      buff.append(" ADMINFLAG = 0 AND ENABLED = 1 AND APPUUID =" + "'" + safeAppuuid + "'");
	    }else if(getSearchWay() == 0) { //非 admin 的资源组，所有的人都应该可以看到。
	      buff.append(" ADMINFLAG = 0 AND ENABLED = 1 AND APPUUID =" + "'" + safeAppuuid + "'");
	    }else if(getSearchWay() == 5){ //admin权限的资源组
	      buff.append(" ADMINFLAG <> 0 AND ENABLED = 1 AND APPUUID =" + "'" + safeAppuuid + "'");
	   	}else if(getSearchWay()==2) { //基本数据
	      buff.append(" ADMINFLAG = 2 AND ENABLED = 1 AND APPUUID =" + "'" + safeAppuuid + "'");
	    }else if(getSearchWay()==3) { //系统管理
	      buff.append(" ADMINFLAG = 1 AND ENABLED = 1 AND APPUUID =" + "'" + safeAppuuid + "'");
	    }else if(getSearchWay()==4){ //权限管理
	      buff.append(" ADMINFLAG = 3 AND ENABLED = 1 AND APPUUID =" + "'" + safeAppuuid + "'");
	    }
		return buff.toString();
	}

  	/**
  	 * searchWay is never passed to addField, so it is only an in-memory switch for getWhereClause
  	 * and starts at 0.
  	 */
  	private int searchWay;

   	public int getSearchWay() {
		return searchWay;
	}

   	public void setSearchWay(int way){
		searchWay = way;
	}

    public Integer getUseAppRes()
    {
      // A null value, as in a fresh bean, is reported as 0, so this getter never returns null.
      if (useAppRes == null)
      {
        return new Integer(0);
      }
      else
      {
        return useAppRes;
      }

    }

    public void setUseAppRes(Integer useAppRes)
    {
      // The old value passed is the raw field, so the event can carry null even when getUseAppRes
      // reported 0.
      this.firePropertyChange("useAppRes", this.useAppRes, useAppRes);
      this.useAppRes = useAppRes;
    }

    private Integer useAppRes; //是否使用主应用的资源来控制权限


  public ModuleGroupDAO() {
  }

}
