/*
 * Builds the SQL that looks up RO_MODULERES rows (id, URL, status) by URL for a person and a
 * system id. Callers set personuuid, sysid, resurl and method; getSearchSQL then appends the WHERE
 * text of one of five branches, or none. The normalblur and sysadminblur branches take their
 * role-based part from getNormalSql or getSysAdminSql and may UNION in a copy for sysid -1 and
 * rows that need no right. Per-system table names come from TableUtil, and personuuid and resurl
 * pass through escapeSql before being spliced in.
 */
package com.bralalio.ro.framework.application.resource.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.LoginOptionConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.application.module.constant.ModuleConstants;
import com.bralalio.ro.framework.util.TableUtil;

public class SdkModuleResSearchDAO extends SearchDAO {
	
	
	
	private String resuuid;

	private String resurl;

	private String status;
	
	private String personuuid;
	
	/**
	 * Defaults to 0, so without setSysid the fallback table names end in _0 and the filters use
	 * SYSID = 0.
	 */
	private Integer sysid = new Integer(0);
	
	private String method = "";
	
	private int acounttype;
	

  /**
   * Returns the whole statement as one string: a fixed SELECT of three columns followed by the
   * chosen branch's WHERE text, which in the blur branches itself contains further UNIONed
   * SELECTs.
   */
  protected String getSearchSQL() {
	Log logger = LogFactory.getFactory().getInstance(SdkModuleResSearchDAO.class);
	LoginOptionConfig loginOptionConfig = null;
	try {
		// If reading the configuration fails, the error is logged and loginOptionConfig stays
		// null; only the normalblur and sysadminblur branches read it.
		loginOptionConfig = SysConfigManager.getInstance().getLogInOutConfig().getLoginOptionConfig();
	} catch (BadConfigException e1) {
		e1.printStackTrace();
		logger.error("Get loginOptionConfig error::" + e1.getMessage(),"SdkModuleResSearchDAO.getSearchSQL()");
	}
	  
	
	// Suffixed names are the fallback when TableUtil throws; with sysid 3 they read
	// RO_ROLERIGHT_3, RO_ROLE_3 and RO_RIGHTSHORTCUT_3. A failure part way through keeps the names
	// already looked up and the fallback for the rest.
	String tblRoleRight = "RO_ROLERIGHT_" + sysid.toString();
	String tblRole = "RO_ROLE_" + sysid.toString();
	String tblRightShortcut = "RO_RIGHTSHORTCUT_" + sysid.toString();
	
	try {
		tblRoleRight = TableUtil.getTableName("RO_ROLERIGHT",sysid,this.getConnection());
		tblRightShortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT",sysid,this.getConnection());
		tblRole = TableUtil.getTableName("RO_ROLE",sysid,this.getConnection());
	} catch (Exception e) {
		logger.error("Get TableName error::" + e.getMessage(),"SdkModuleResSearchDAO.getSearchSQL()");
	}
	
	
	logger.debug("tblRoleRight: " + tblRoleRight + " tblRole:" + tblRole + " tblRightShortcut:" + tblRightShortcut ,
			"SdkModuleResSearchDAO.getSearchSQL()");
	
    String sqlString = "SELECT RO_MODULERES.RESUUID,RO_MODULERES.RESURL,RO_MODULERES.STATUS FROM RO_MODULERES";
    String sqlWhere = "";

    // Exact match, for sysid 5: the row must not be listed in RO_RIGHTDISABLE for this person and
    // sysid 5. It must be granted to a role the person holds through the shortcut table that also
    // appears in the role table for sysid 5, and it needs RESURL equal to resurl and STATUS '1'.
    // Unlike the blur branches, it does not consult RO_ROLEDISABLE.
    if (method.equals("")){

	    sqlWhere = " WHERE  RO_MODULERES.RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '" + escapeSql(personuuid) + "' AND SYSID = " + sysid.toString() + ")";
	    sqlWhere += " AND RO_MODULERES.RESUUID IN(";
	    sqlWhere += "SELECT DISTINCT RESUUID FROM " + tblRoleRight + " WHERE ROLEID IN(";
	    sqlWhere += "SELECT DISTINCT ROLEID FROM " + tblRightShortcut + " WHERE PERSONUUID = '"+ escapeSql(personuuid) + "')";
		sqlWhere += " AND ROLEID IN(";
		sqlWhere += "SELECT ROLEID FROM " + tblRole + " WHERE SYSID =" + sysid.toString();
		sqlWhere += " )) AND RO_MODULERES.RESURL = '";
		sqlWhere += escapeSql(getResurl()) + "'";
		sqlWhere	+= " AND RO_MODULERES.STATUS ='1'";
    }else if (method.equals("normalblur")){

    	
    	  // getNormalSql returns only a WHERE clause, and each later part adds ' UNION ' plus the
    	  // bare SELECT and its own WHERE, so the final text reads SELECT ... WHERE a UNION SELECT
    	  // ... WHERE b.
    	  sqlWhere = getNormalSql(sysid);
    	  
    	  // With the global system option on, the same role-based query is repeated for sysid -1,
    	  // for which getNormalSql skips its application filter. UNION also removes duplicate
    	  // rows.
    	  if (loginOptionConfig.isGobalSystemEnable()) {
    	  		sqlWhere += " UNION " + sqlString + getNormalSql(Integer.valueOf("-1"));
    	  }
    	
    	  // Both branches add active rows with NEEDRIGHT '0' whose URL contains resurl, without
    	  // any role check; only the else branch limits them to modules of applications marked
    	  // usable for this sysid.
    	  if (loginOptionConfig.isGobalSystemGuestEnable()){
    		  sqlWhere += " UNION " + sqlString;
    		  sqlWhere	+= " WHERE RO_MODULERES.NEEDRIGHT='0' AND RO_MODULERES.STATUS ='1'";
    		  sqlWhere += " AND RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%'";
    	  }else{
    		  sqlWhere += " UNION " + sqlString;
    		  sqlWhere	+= " WHERE RO_MODULERES.NEEDRIGHT='0' AND RO_MODULERES.STATUS ='1'";
    		  sqlWhere += " AND RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%'";	
    		  sqlWhere += " AND RO_MODULERES.MUUID IN("; 
    		  sqlWhere += " SELECT MUUID FROM RO_APPMODULE,RO_SYSAPP";
    		  sqlWhere += " WHERE RO_APPMODULE.APPUUID = RO_SYSAPP.APPUUID";
    		  sqlWhere += " AND RO_SYSAPP.USEABLE =1";
    		  sqlWhere += " AND RO_SYSAPP.SYSID = " + sysid + ")";
    	  }
    	  

    }else if (method.equals("sysadminblur")){
    	  
	  	  // Same shape as normalblur, but getSysAdminSql selects webmaster or sysadmin modules and
	  	  // keeps its RO_SYSAPP filter even for sysid -1, so that part only matches applications
	  	  // registered under -1.
	  	  sqlWhere = getSysAdminSql(sysid);
	  	  
	  	  if (loginOptionConfig.isGobalSystemEnable()) {
	  	  		sqlWhere += " UNION " + sqlString + getSysAdminSql(Integer.valueOf("-1"));
	  	  }
		
	  	  if (loginOptionConfig.isGobalSystemGuestEnable()){
	  		  sqlWhere += " UNION " + sqlString;
	  		  sqlWhere	+= " WHERE RO_MODULERES.NEEDRIGHT='0' AND RO_MODULERES.STATUS ='1'";
	  		  sqlWhere += " AND RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%'";
	  	  }else{
	  		  sqlWhere += " UNION " + sqlString;
	  		  sqlWhere	+= " WHERE RO_MODULERES.NEEDRIGHT='0' AND RO_MODULERES.STATUS ='1'";
	  		  sqlWhere += " AND RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%'";	
	  		  sqlWhere += " AND RO_MODULERES.MUUID IN("; 
    		  sqlWhere += " SELECT MUUID FROM RO_APPMODULE,RO_SYSAPP";
    		  sqlWhere += " WHERE RO_APPMODULE.APPUUID = RO_SYSAPP.APPUUID";
    		  sqlWhere += " AND RO_SYSAPP.USEABLE =1";
    		  sqlWhere += " AND RO_SYSAPP.SYSID = " + sysid + ")";
	  	  }
	  	  

    }else if (method.equals("adminblur")){
    	
	    // No person checks here: any active row whose URL contains resurl, in a webmaster or
	    // sysadmin module, in an application usable for this sysid.
	    sqlWhere = " WHERE  RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%' AND RO_MODULERES.STATUS ='1'";
	    sqlWhere += " AND RO_MODULERES.MUUID IN(";
	    sqlWhere += "SELECT MUUID FROM RO_MODULE ";
		sqlWhere += "WHERE ADMINFLAG = " + ModuleConstants.ADMIN_FLAG_WEBMASTER;
		sqlWhere += " OR ADMINFLAG = " + ModuleConstants.ADMIN_FLAG_SYSADMIN + ")";
    	  
	    sqlWhere += " AND RO_MODULERES.MUUID IN(";
		sqlWhere += " SELECT MUUID FROM RO_APPMODULE,RO_SYSAPP";
		sqlWhere += " WHERE RO_APPMODULE.APPUUID = RO_SYSAPP.APPUUID";
		sqlWhere += " AND RO_SYSAPP.USEABLE =1";
		sqlWhere += " AND RO_SYSAPP.SYSID = " + sysid + ")";

    }else if (method.equals("filter")){
    	
	    // Only the URL substring and active status are checked; an unrecognised method leaves
	    // sqlWhere empty, so every row of the table is selected.
	    sqlWhere = " WHERE  RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%' AND RO_MODULERES.STATUS ='1'";	  
  	  
    }
    
    sqlString += sqlWhere;

    logger.debug("Find URL Right|debug|Find URL Right|  " + sqlString,"SdkModuleResSearchDAO.getSearchSQL()");

    return sqlString;
  }

  /**
   * WHERE clause for ordinary modules: the resource must not be disabled for the person in this
   * sysid and must be granted to a shortcut role of the person that is not in RO_ROLEDISABLE. Its
   * URL must contain resurl, it must be active, and it must sit in an enabled module with the
   * normal admin flag.
   */
  private String getNormalSql(Integer sysid){
	  
	  
	  String tblRoleRight = "RO_ROLERIGHT_" + sysid;
	  	
	  String tblRightShortcut = "RO_RIGHTSHORTCUT_" + sysid;
	  	
		try {
			tblRoleRight = TableUtil.getTableName("RO_ROLERIGHT",sysid,this.getConnection());
			tblRightShortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT",sysid,this.getConnection());
		} catch (Exception e) {
			logger.error("Get TableName error::" + e.getMessage(),"SdkModuleResSearchDAO.getSearchSQL()");
		} 
	  

	  String sqlWhere = "";
	  
	  sqlWhere = " WHERE  RO_MODULERES.RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '" + escapeSql(personuuid) + "' AND SYSID = " + sysid + ") ";
	  sqlWhere += " AND RO_MODULERES.RESUUID IN(";
	  sqlWhere += "SELECT DISTINCT RESUUID FROM " + tblRoleRight + " WHERE ROLEID IN(";
	  sqlWhere += "SELECT DISTINCT ROLEID FROM " + tblRightShortcut + " WHERE PERSONUUID = '"+ escapeSql(personuuid) + "'"; 
	  sqlWhere += " AND ROLEID NOT IN(";        
	  sqlWhere += "SELECT ROLEID FROM RO_ROLEDISABLE ";                       
	  sqlWhere += " WHERE PERSONUUID = '" + escapeSql(personuuid) + "'";
	  sqlWhere += ")";
	  sqlWhere += ") ";                                          
	  sqlWhere += ") ";                                       	  
	  sqlWhere += " AND RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%'";
	  sqlWhere += " AND RO_MODULERES.STATUS ='1'";
	  
	  sqlWhere += " AND RO_MODULERES.MUUID IN(";
	  sqlWhere += " SELECT MUUID FROM RO_MODULE ";
	  sqlWhere += " WHERE ADMINFLAG = " + ModuleConstants.ADMIN_FLAG_NORMAL;    
	  sqlWhere += " AND ENABLED = 1";
	  sqlWhere += ")";

	  // Sysid -1 is the value getSearchSQL passes for the global system, and for it the
	  // application filter is left out.
	  if (sysid.intValue() != -1){
		sqlWhere += " AND RO_MODULERES.MUUID IN(";
		sqlWhere += " SELECT MUUID FROM RO_APPMODULE,RO_SYSAPP";
		sqlWhere += " WHERE RO_APPMODULE.APPUUID = RO_SYSAPP.APPUUID";
		sqlWhere += " AND RO_SYSAPP.USEABLE =1";
		sqlWhere += " AND RO_SYSAPP.SYSID = " + sysid + ")";
	  }
	  
	  return sqlWhere;
  }

  /**
   * Same role and URL checks as getNormalSql, but the module must carry the webmaster or sysadmin
   * flag; the parentheses keep the OR from escaping the ENABLED = 1 condition.
   */
  private String getSysAdminSql(Integer sysid){
	  
	    String tblRoleRight = "RO_ROLERIGHT_" + sysid;
	  	
	    String tblRightShortcut = "RO_RIGHTSHORTCUT_" + sysid;
		
		try {
			tblRoleRight = TableUtil.getTableName("RO_ROLERIGHT",sysid,this.getConnection());
			tblRightShortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT",sysid,this.getConnection());
		} catch (Exception e) {
			logger.error("Get TableName error::" + e.getMessage(),"SdkModuleResSearchDAO.getSearchSQL()");
		}
	  
	  String sqlWhere = "";
	  sqlWhere = " WHERE  RO_MODULERES.RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '" + escapeSql(personuuid) + "' AND SYSID = " + sysid + ") ";
	  sqlWhere += " AND RO_MODULERES.RESUUID IN(";
	  sqlWhere += "SELECT DISTINCT RESUUID FROM " + tblRoleRight + " WHERE ROLEID IN(";
	  sqlWhere += "SELECT DISTINCT ROLEID FROM " + tblRightShortcut + " WHERE PERSONUUID = '"+ escapeSql(personuuid) + "'"; 
	  sqlWhere += " AND ROLEID NOT IN(";        
	  sqlWhere += "SELECT ROLEID FROM RO_ROLEDISABLE ";                       
	  sqlWhere += " WHERE PERSONUUID = '" + escapeSql(personuuid) + "'";
	  sqlWhere += ")";
	  sqlWhere += ") ";                                          
	  sqlWhere += ") ";                                       	  
	  sqlWhere += " AND RO_MODULERES.RESURL like '%" + escapeSql(getResurl()) + "%'";
	  sqlWhere += " AND RO_MODULERES.STATUS ='1'";
	  
	  sqlWhere += " AND RO_MODULERES.MUUID IN(";
	  sqlWhere += " SELECT MUUID FROM RO_MODULE ";
	  sqlWhere += " WHERE (ADMINFLAG = " + ModuleConstants.ADMIN_FLAG_WEBMASTER;    
	  sqlWhere += " OR ADMINFLAG = " + ModuleConstants.ADMIN_FLAG_SYSADMIN + ")";
	  sqlWhere += " AND ENABLED = 1";
	  sqlWhere += ")";
	  
	  sqlWhere += " AND RO_MODULERES.MUUID IN(";
	  sqlWhere += " SELECT MUUID FROM RO_APPMODULE,RO_SYSAPP";
	  sqlWhere += " WHERE RO_APPMODULE.APPUUID = RO_SYSAPP.APPUUID";
	  sqlWhere += " AND RO_SYSAPP.USEABLE =1";
	  sqlWhere += " AND RO_SYSAPP.SYSID = " + sysid + ")";
	  	  
	  return sqlWhere;
	  
  }

  // Doubles single quotes so the value can sit inside an SQL string literal
  private static String escapeSql(String value) {
	// Example: O'Brien becomes O''Brien. A null value stays null, and string concatenation then
	// writes the text null between the quotes.
	return value == null ? null : value.replaceAll("'", "''");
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
  
  protected void setupFields() throws DAOException {
	addField( "resuuid", "RO_MODULERES.RESUUID" );
	addField( "resurl", "RO_MODULERES.RESURL" );
	addField( "status", "RO_MODULERES.STATUS" );
	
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
	
	/**
	 * Picks the getSearchSQL branch by exact, case-sensitive match; null makes the first equals
	 * call throw a NullPointerException.
	 */
	public void setMethod(String _method){
		method = _method;
	}

}
