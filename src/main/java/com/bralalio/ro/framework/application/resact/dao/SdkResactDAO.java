/*
 * Builds a SQL condition that limits RO_RESACT actions to those a person holds through their roles
 * in one system. The condition can be narrowed further by resource, action code, resource code,
 * action URL or resource URL. Callers set personUuid, sysid and any filters through the setters
 * before calling getWhereClause. Per-system table names are resolved through TableUtil with this
 * DAO's connection, falling back to a name built from sysid. rescode, resUrl, sysid and personUuid
 * have no column mapping; they only shape the condition.
 */
package com.bralalio.ro.framework.application.resact.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.util.TableUtil;

public class SdkResactDAO extends DAO {
  private Integer actid;
  private String resuuid;
  /**模块资源代码*/
  private String rescode;
  private String actname;
  private String actcode;
  private String acturl;
  /**模块资源URL*/
  private String resUrl;
  /**
   * Defaults to system 1, so an unset sysid yields table names ending in _1 and a SYSID=1
   * condition. If set to null, the toString calls in getWhereClause throw NullPointerException.
   */
  private Integer sysid=new Integer(1);
  /**
   * Quoted into the PERSONUUID comparison. A null value passes through escapeSql as null, and
   * StringBuffer then appends the text null.
   */
  private String personUuid;


  /**
   * Maps only five RO_RESACT columns, with ACTID as the key and, unlike ResactDAO, no
   * auto-increment declared.
   */
  protected void setupFields() throws DAOException{
    this.addField("actid","ACTID");
    this.addField("resuuid","RESUUID");
    this.addField("actname","ACTNAME");
    this.addField("actcode","ACTCODE");
    this.addField("acturl","ACTURL");
    this.setTableName("RO_RESACT");
    this.addKey("ACTID");
  }
  /**
   * Returns the condition without the WHERE keyword, starting with a space. For example, with the
   * fallback names, sysid 1, person p1 and actcode edit it gives: ACTID IN(select ACTID from
   * RO_ROLERIGHTMATRIX_1 WHERE SYSID=1 AND ROLEID IN(select ROLEID from RO_RIGHTSHORTCUT_1 where
   * PERSONUUID = 'p1')) AND ACTCODE ='edit'.
   */
  public String getWhereClause(){
    Log logger = LogFactory.getFactory().getInstance(SdkResactDAO.class);
    // Fallback names, kept when TableUtil throws: the base name plus an underscore plus sysid,
    // such as RO_RIGHTSHORTCUT_1 for sysid 1.
    String shortCutTableName = "RO_RIGHTSHORTCUT_"+this.sysid.toString();
    String actorRightTableName = "RO_ROLERIGHTMATRIX_"+this.sysid.toString();    
    try{
      // Replaces each fallback with the name TableUtil resolves from the base name, sysid and this
      // DAO's connection.
      shortCutTableName = TableUtil.getTableName("RO_RIGHTSHORTCUT",this.sysid,this.getConnection());
      actorRightTableName = TableUtil.getTableName("RO_ROLERIGHTMATRIX",this.sysid,this.getConnection());
    }catch(Exception ex){
    	// A lookup failure is logged and swallowed, so the condition is still built. If the first
    	// lookup succeeds and the second throws, the two table names come from different sources.
    	logger.error("Get TableName error::"+ex.getMessage(),"SdkResactDAO.getWhereClause()");
    }
    // The inner select picks the roles linked to the person in the shortcut table. The outer one
    // picks the actions those roles hold in the role-right matrix for this sysid, which is
    // appended unquoted as a number.
    StringBuffer sqlWhere=new StringBuffer();
    //交叉查询满足Person在哪些Role上具有的权限，缺省情况为sysid=1
    sqlWhere.append(" ACTID IN(select ACTID from ")
            .append(actorRightTableName)
            .append(" WHERE SYSID=").append(this.sysid)
            .append(" AND ROLEID IN(select ROLEID from ")
            .append(shortCutTableName)
            .append(" where PERSONUUID = '")
            .append(escapeSql(this.getPersonUuid()))
            .append("'))");
    //附加条件，模块资源ID
    if(resuuid!=null && !resuuid.equals("")){
      // Each optional filter is added only when its value is non-null and non-empty, and is joined
      // with AND, so each filter that is set narrows the result. Values go through escapeSql
      // because they sit inside quoted literals.
      sqlWhere.append(" AND RESUUID = '")
              .append(escapeSql(this.resuuid))
              .append("'");
    }
    //附加条件，动作代码
    if(actcode!=null && !actcode.equals("")){
      sqlWhere.append(" AND ACTCODE ='").append(escapeSql(this.actcode)).append("'");
    }
    //附加条件，模块资源代码
    if(rescode!=null && !rescode.equals("")){
       // rescode and resUrl filter indirectly: they match RO_MODULERES rows by RESOURCECODE or
       // RESURL and keep actions whose RESUUID is among those rows. When resuuid is also set, both
       // conditions must hold.
       sqlWhere.append(" AND RESUUID IN(select RESUUID from RO_MODULERES where RESOURCECODE ='")
                .append(escapeSql(this.rescode))
                .append("') ");
    }
    //附加条件，Action的URL地址
        if(acturl!=null && !acturl.equals("")){
          sqlWhere.append(" AND ACTURL ='").append(escapeSql(this.acturl)).append("'");
        }
        //附加条件，模块资源的URL地址
        if(resUrl!=null && !resUrl.equals("")){
         sqlWhere.append(" AND RESUUID IN(select RESUUID from RO_MODULERES where RESURL ='")
                  .append(escapeSql(this.resUrl))
                  .append("') ");
        }
    logger.debug("Find Actor Right|debug|Find Actor Right|  "+sqlWhere,"SdkResactDAO.getWhereClause()");
    return sqlWhere.toString();
  }

  // Doubles single quotes so a value can sit inside a quoted SQL literal
  private static String escapeSql(String value) {
    // For example, O'Brien becomes O''Brien, which SQL reads back as O'Brien inside a quoted
    // literal; null is returned as null.
    return value == null ? null : value.replaceAll("'", "''");
  }

  public Integer getSysid() {
    return sysid;
  }
  /**
   * Changes both the table-name suffix and the SYSID value used by getWhereClause.
   */
  public void setSysid(Integer sysid) {
    this.sysid = sysid;
  }
  public String getPersonUuid() {
    return personUuid;
  }
  public void setPersonUuid(String personUuid) {
    this.personUuid = personUuid;
  }


  public Integer getActid() {
    return actid;
  }
  /**
   * These setters assign directly, with no firePropertyChange call, unlike those in ResactDAO.
   */
  public void setActid(Integer actid) {
    this.actid = actid;
  }
  public String getResuuid() {
    return resuuid;
  }
  public void setResuuid(String resuuid) {
    this.resuuid = resuuid;
  }
  public String getActname() {
    return actname;
  }
  public void setActname(String actname) {
    this.actname = actname;
  }
  
  public String getActcode() {
    return actcode;
  }
  public void setActcode(String actcode) {
    this.actcode = actcode;
  }

  public String getActurl() {
    return acturl;
  }

  public void setActurl(String acturl) {
    this.acturl = acturl;
  }

  public String getRescode() {
    return rescode;
  }

  /**
   * Used only as a filter; setupFields maps no column for it.
   */
  public void setRescode(String rescode) {
    this.rescode = rescode;
  }

  /**
   * Used only as a filter, matched against RO_MODULERES.RESURL; it has no column mapping.
   */
  public void setResUrl(String resUrl) {
      this.resUrl = resUrl;
  }

}
