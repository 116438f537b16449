/*
 * Builds a SELECT of RESUUID, RESURL and STATUS over RO_MODULERES with a WHERE clause chosen by
 * method. The "" and "normalblur" modes keep resources granted through the person's roles in the
 * system, minus that person's disabled resources. "adminblur" keeps non-disabled resources of
 * modules with NEEDRIGHT=1, and "filter" tests only URL and status. Every mode requires STATUS
 * '1', and any other method value yields no WHERE clause, so all rows are returned. The first
 * three modes need personuuid and sysid, and resurl should be set in all modes.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.resourceone.sdkimpl.right.SdkRightCache;

public class ModuleResSearchDAO  extends SearchDAO{
  private String resuuid;
  private String resurl;
  private String status;
  private String personuuid;
  private Integer sysid;
  private String method="";
  private int acounttype;

  protected String getSearchSQL(){
      //查询资源表根据条件,查找所有数据，排除不分配的权限
    String SqlHead="SELECT RO_MODULERES.RESUUID,RO_MODULERES.RESURL,RO_MODULERES.STATUS FROM RO_MODULERES";
    String sqlBlank="";
    // Doubling single quotes keeps values inside their '...' literals, so O'Brien becomes
    // O''Brien. sysid is inserted unquoted through toString, so a null sysid throws in the first
    // three modes.
    String personuuidLiteral=escapeLiteral(personuuid);
    String resurlLiteral=escapeLiteral(this.getResurl());
    // method defaults to "", which is the exact-URL mode; setMethod(null) would make this equals
    // call throw.
    if(method.equals("")){
     sqlBlank=" WHERE  RO_MODULERES.RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '"+personuuidLiteral+"' AND SYSID = "+sysid.toString()+")"+
              " AND RO_MODULERES.RESUUID IN(SELECT DISTINCT RESUUID FROM RO_ROLERIGHT WHERE ROLEID IN(SELECT DISTINCT ROLEID FROM RO_RIGHTSHORTCUT WHERE PERSONUUID = '"+ personuuidLiteral +"') AND"+
              " ROLEID IN(SELECT ROLEID FROM RO_ROLE WHERE SYSID =" +sysid.toString() +" ))"+
              " AND RO_MODULERES.RESURL = '"+resurlLiteral+"' AND RO_MODULERES.STATUS ='1'";
    }else if(method.equals("normalblur")){
     String tmpSql= " WHERE  RO_MODULERES.RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '"+personuuidLiteral+"' AND SYSID = "+sysid.toString();
     // When caching is on, role ids come from SdkRightCache.getUserRoles, whose "-1,-2" seed keeps
     // the IN list non-empty. That call may rebuild the cache using this DAO's connection.
     if(SdkRightCache.IsCachedEnable()){//缓冲有效
      sqlBlank=tmpSql +") AND RO_MODULERES.RESUUID IN(SELECT DISTINCT RESUUID FROM RO_ROLERIGHT WHERE ROLEID IN( "+
              SdkRightCache.getUserRoles(personuuid,this.getConnection())+" ) ";
     }else{//使用数据库语句方式传递
      sqlBlank=tmpSql+") AND RO_MODULERES.RESUUID IN(SELECT DISTINCT RESUUID FROM RO_ROLERIGHT WHERE ROLEID IN(SELECT DISTINCT ROLEID FROM RO_RIGHTSHORTCUT WHERE PERSONUUID = '"+ personuuidLiteral +"') ";
     }
      // Both branches above leave the RO_ROLERIGHT subquery open, and it is closed here after the
      // ROLEID-in-system condition, so the parentheses must stay balanced across the two pieces.
      sqlBlank=sqlBlank +" AND ROLEID IN(SELECT ROLEID FROM RO_ROLE WHERE SYSID =" +sysid.toString() +" ))"+
                 " AND RO_MODULERES.RESURL like '%"+resurlLiteral+"%' AND RO_MODULERES.STATUS ='1'";
    }else if(method.equals("adminblur")){
      //查询资源表根据条件,查找所有数据，排除不分配的权限
      sqlBlank = " WHERE  RO_MODULERES.RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '" +
          personuuidLiteral + "' AND SYSID = " + sysid.toString() + ")" +
          " AND RO_MODULERES.MUUID IN(SELECT DISTINCT MUUID FROM RO_MODULE WHERE RO_MODULE.NEEDRIGHT =1)"+
      " AND RO_MODULERES.RESURL like '%"+resurlLiteral+"%' AND RO_MODULERES.STATUS ='1'";
    }
    else if(method.equals("filter")){
      // This mode applies no person, role or disabled-resource check, only URL and status.
      sqlBlank=" WHERE  RO_MODULERES.RESURL like '%" + resurlLiteral +
        "%' AND RO_MODULERES.STATUS ='1'";
    }

    return SqlHead +sqlBlank;
  }

  /**
   * Null stays null, so concatenating it writes the text null into the SQL.
   */
  private static String escapeLiteral(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }

  public String getResuuid() {
    return resuuid;
  }

  public String getResurl() {
    return resurl;
  }

  public String getStatus() {
    return status;
  }

  public void setResuuid(String resuuid) {
    this.resuuid = resuuid;
  }

  public void setResurl(String resurl) {
    this.resurl = resurl;
  }

  public void setStatus(String status) {
    this.status = status;
  }


  /**
   * The columns are table-qualified to match the three columns named in SqlHead.
   */
  protected void setupFields() throws DAOException{
    addField("resuuid", "RO_MODULERES.RESUUID");
    addField("resurl", "RO_MODULERES.RESURL");
    addField("status", "RO_MODULERES.STATUS");
  }

  public String getPersonuuid() {
    return personuuid;
  }

  public void setPersonuuid(String personuuid) {
    this.personuuid = personuuid;
  }


  public Integer getSysid() {
    return sysid;
  }

  public void setSysid(Integer sysid) {
    this.sysid = sysid;
  }

  public void setMethod(String method) {
    this.method = method;
  }

}
