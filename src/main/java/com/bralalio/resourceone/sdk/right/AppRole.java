/*
 * Application role record that also serves as a query handle: its constructor obtains a
 * RightManager, and the query methods delegate to it, passing either this role or the given search
 * values. Plain fields describe the role and its application; toString joins some of them into one
 * comma-separated line.
 */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.resourceone.sdk.framework.Entity;

import java.sql.Timestamp;
import java.util.List;

public class AppRole implements Entity
{
  public final static int ROLECODE_PRIFIX=0;
  public final static int ROLECODE_MIDST=1;
  public final static int ROLECODE_SUFFIX=2;
  public final static int ROLECODE_PRECISION=3;

  private String approleuuid;
  private String appuuid;
  private String appname;
  private String rolename;
  private String rolecode;
  private Timestamp createtime;
  private Integer sequenceno;
  private String createby;
  private String roledesc;
  private RightManager rmanager;

  public AppRole()
  {
    try
    {
      // Every query method below uses this manager, so it is fetched once when the role object is
      // built.
      this.rmanager=RightManager.getInstance();
    }
    catch(RightException e)
    {
      e.fillInStackTrace();
      System.out.println(e);
    }
  }

  public String getApproleuuid(){return this.approleuuid;}
  public void setApproleuuid(String approleuuid){this.approleuuid=approleuuid;}
  public String getAppuuid(){return this.appuuid;}
  public void setAppuuid(String appuuid){this.appuuid=appuuid;}
  public String getCreateby(){return this.createby;}
  public void setCreateby(String createby){this.createby=createby;}
  public Timestamp getCreatetime(){return this.createtime;}
  public void setCreatetime(Timestamp createtime){this.createtime=createtime;}
  public String getRolecode(){return this.rolecode;}
  public void setRolecode(String rolecode){this.rolecode=rolecode;}
  public String getRoledesc(){return this.roledesc;}
  public void setRoledesc(String roledesc){this.roledesc=roledesc;}
  public String getRolename(){return this.rolename;}
  public void setRolename(String rolename){this.rolename=rolename;}
  public Integer getSequenceno(){return this.sequenceno;}
  public void setSequenceno(Integer sequenceno){this.sequenceno=sequenceno;}
  public String getAppname(){return this.appname;}
  public void setAppname(String appname){this.appname=appname;}

  public List getPrivilegedPersons() throws RightException
  {
    // Delegates with this role as the only argument; the overload below adds a system id.
    return rmanager.findPrivilegedPersons(this);
  }

  public List getPrivilegedPersons(Integer systemID) throws RightException
  {
    return rmanager.findPrivilegedPersons(this, systemID);
  }

  public AppRole getInstanceByKey() throws RightException
  {
     // Returns the role the manager finds for this object as a separate result; this method fills
     // in none of this instance's fields.
     return rmanager.findAppRoleByKey(this);
  }

  public List getAppRolesByCode(String code,int searchmode) throws RightException
  {
     // Uses only the arguments and the manager, none of this role's fields, so any AppRole
     // instance can serve as the entry point for a code search.
     return rmanager.findAppRolesByRoleCode(code,searchmode);
  }

  public String toString(){
	  // Example: appname A, appuuid u1, rolename R, rolecode C, approleuuid r1, createby x give
	  // AppName=A,AppUUID=u1,AppRoleName=R,AppRoleCode=C,AppRoleUuid=r1,CreateBy=x; null fields
	  // print as the text null, and createtime, sequenceno and roledesc are left out.
	  StringBuffer tempstr =new StringBuffer("");
	  tempstr.append("AppName=").append(this.appname).append(",");
	  tempstr.append("AppUUID=").append(this.appuuid).append(",");
	  tempstr.append("AppRoleName=").append(this.rolename).append(",");
	  tempstr.append("AppRoleCode=").append(this.rolecode).append(",");
	  tempstr.append("AppRoleUuid=").append(this.approleuuid).append(",");
	  tempstr.append("CreateBy=").append(this.createby);
	  return tempstr.toString();
  }  
}
