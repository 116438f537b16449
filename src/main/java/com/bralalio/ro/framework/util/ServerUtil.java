/*
 * Static helpers shared by the framework. They get and release JDBC connections, read the current
 * user from a thread attribute, build per-database SQL fragments, check SQLSTATE text and generate
 * IDs. They also make zero-padded codes, read sort parameters and run build and license checks.
 * Connections from getConnection are meant to go back through closeConntion, which also rolls back
 * any open transaction.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.dao.dialect.DBDialect;
import com.bralalio.j2ee.dao.id.Configuration;
import com.bralalio.j2ee.dao.id.IdentifierGenerator;
import com.bralalio.j2ee.dao.id.IdentifierGeneratorFactory;
import com.bralalio.j2ee.lic.LicenseException;
import com.bralalio.j2ee.lic.LicenseManager;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.DBConnectionLocatorException;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.util.ConfigurationUtil;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.aboutus.AboutResourceOne;
import com.bralalio.resourceone.common.logininfo.UserInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Server Side Utlity Method<br>
 * 1) Connection Pool
 * 2) Common Public Proparties
 * 3) Public Method.
 */

public class ServerUtil {

	/**
	 * Parses the build time in getUsefulLife4NoOfficeVersion; this one static instance is used by
	 * every caller.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	
	/* connection to data base */
	/**
	 * get the DB connection
	 * 
	 * @param jndiName JNDI name of the data source
	 * @return Connection
	 * @throws ServiceLocatorException 
	 */
	public static Connection getConnection(String jndiName) throws ServiceLocatorException{
		return DBConnectionLocator.getInstance().getConnection(jndiName);
	}
	
	public static Connection getConnection()  throws DBConnectionLocatorException{
		return DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
	}
	
	/* Current User information */
	/**
	 * return the UserInfo from J2EE Framework.
	 * 
	 * @return
	 */
	public static UserInfo getCurrentUser(){
		// Null when nothing is stored under that thread attribute; a value of another type throws
		// ClassCastException.
		return (UserInfo)SystemUtil.getCurThreadAttribute("_j2ee_user");
	}
	/**
	 * close the result set and the statement
	 */
	public static void destroy(Statement stm, ResultSet rs, Log log, String module) {
		// The result set is closed before its statement; a SQLException is logged only when a log
		// is given.
		try {
			if (rs != null) {
				rs.close();
			}
			if (stm != null) {
				stm.close();
			}
		} catch (SQLException e) {
			if(log != null)
				log.error(I18Util.getMessage("common.close.statement.fail"), e, module);
		}
	}

	public static boolean officeVersionValide() {
		AboutResourceOne resourceOne = AboutResourceOne.getInstance("rocore");
		// Any version string that contains "train", in any case, counts as not an office version.
		if (resourceOne.getVersion().toLowerCase().indexOf("train") != -1)
			return false;
		else
			return true;
	}

	public static int getUsefulLife4NoOfficeVersion() {
		int time = 100000;
		AboutResourceOne resourceOne = AboutResourceOne.getInstance("rocore");
		if (resourceOne.getBuildTime() != null) {
			try {
				Date buildDate = dateFormat.parse(resourceOne.getBuildTime());
				// Days left of a 30-day period from the build date: a build 10 whole days old
				// gives 30 - 10 = 20, and past 30 days the value turns negative. With no build
				// time, or one not in yyyy-MM-dd form, the default 100000 is returned.
				time = (int) (30L - (System.currentTimeMillis() - buildDate
						.getTime()) / (1000 * 24 * 60 * 60));
			} catch (ParseException e) {

			}
		}
		return time;
	}

	public static void closeConntion(Connection conn, Log log, String module) {
		try {
			if (conn != null && !conn.isClosed()) {
				// A connection not in auto-commit mode may still hold uncommitted work, so it is
				// rolled back and auto-commit is restored before closing, and this is logged as an
				// error. The log argument must not be null.
				if (!conn.getAutoCommit()) {
					conn.rollback();
					conn.setAutoCommit(true);
					log.error("Error while closing   connection.", module);
				}
				conn.close();
			} else {
				log.debug("Connection is null or isClosed",module);
			}
		} catch (Exception e) {
			log.error(I18Util.getMessage("common.database.connection.error"), e, module);
		}
	}
	
	public static void rollbackConntion(Connection conn, Log log, String module) {
		try {
			if (conn != null && !conn.isClosed()) {
				// Same rollback as closeConntion, but the connection stays open.
				if (!conn.getAutoCommit()) {
					conn.rollback();
					conn.setAutoCommit(true);
					log.error("Error while connection rollbacked.", module);
				}
			} else {
				log.debug("Connection is null or isClosed", module);
			}
		} catch (Exception e) {
			log.error(I18Util.getMessage("common.database.connection.error"), e, module);
		}
	}
	
	public static String getTimestampSql(Connection conn) {
		String dbtype = MutiDBSupportUtil.getConnectionDBType(conn);
		
		// Maps the detected database type to its current-time expression; an unrecognised type
		// yields the SQL literal NULL.
		if (dbtype.equals("IBMDB2") || dbtype.equals("DERBY")) {
			return "CURRENT TIMESTAMP";
		} else if(dbtype.equals("ORACLE")) {
			return "SYSDATE";
		} else if(dbtype.equals("MSSQLSERVER")) {
			return "getdate()";
		} else if(dbtype.equals("MYSQL")) {
			return "now()";
		} 
		
		return "NULL";
	}
	
	public static boolean isDb2SQLSate(String exStr, int state) {
		int nameIndex = exStr.indexOf("SQLSTATE");
		int valueIndex = exStr.indexOf(String.valueOf(state));
		// Requires the state number to appear a few characters after the word SQLSTATE, using the
		// first occurrence of each. In "SQLSTATE=23505" the name is at 0 and the value at 9, and 9
		// - 0 - 8 = 1, which is under 5.
		return nameIndex != -1 && valueIndex != -1 && ((valueIndex - nameIndex - "SQLSTATE".length()) < 5);
	}
	
	public static int getAutoIncrementedID(Connection conn, String table, String column){
		// An error during ID generation is rethrown as an unchecked exception.
		int nextkey = 200;
		IdentifierGenerator _idGenerator;
		try {
			// The strategy name comes from configuration and the schema from the connection's user
			// name.
			_idGenerator = IdentifierGeneratorFactory.create(
					Configuration.getString("IdentifierGenerator.strategy"),
					Long.class, conn.getMetaData().getUserName(), table, column, DBDialect
					.getDialect(conn));
			
			nextkey = ((Number)_idGenerator.generate(conn, new String())).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is rethrown unchecked, so the initial 200 is never returned.
			throw new RuntimeException(e);
		}	
		return nextkey;
	}
	
	public static boolean isOracleSQLSate(String exStr, String state) {
		return exStr.indexOf(state) != -1;
	}
	
	public static String getCode(int i){
		String code = "";
        // Left-pads to four digits: 7 gives "0007", 42 gives "0042" and 123 gives "0123". From
        // 10000 up, the second branch adds one zero, so 12345 gives "012345"; a negative number
        // gets three zeros.
        if (i < 10000 && i >= 1000){
            code = String.valueOf(i);
        }else if (i >= 100){
            code = (new StringBuffer("0")).append(String.valueOf(i)).toString();
        }else if (i >= 10){
            code = (new StringBuffer("00")).append(String.valueOf(i)).toString();
        }else{
            code = (new StringBuffer("000")).append(String.valueOf(i)).toString();
        }
        return code;
    }
	
	
	public static boolean sortOrder(HttpServletRequest request){
		String asc = request.getParameter("dir");
		return sortOrder(asc);
	}
	
	
	public static String sortDir(HttpServletRequest request,String def) {
		String sort = request.getParameter("sort");
		return sortDir(sort, def);
	}
	
	public static boolean sortOrder(String asc){
		// A missing or empty value means ascending; otherwise only "ASC", in any case, is
		// ascending.
		if(asc == null || asc.equals(""))
			return true;
		if(!"ASC".equalsIgnoreCase(asc))
			return false;
		return true;
	}
	
	public static String sortDir(String sort,String def) {
		if(sort == null || sort.equals(""))
			return def;
		return sort;
	}
	
	/**
	 * 验证授权是否正确
	 * */
	public static void validateLicense() throws LicenseException{
		// Loads the license file from the configured path under the product name; a failure
		// surfaces as LicenseException.
		ConfigurationUtil config = ConfigurationUtil.getInstance();
		LicenseManager.loadLicense(config.getLicensePath(), "R1 Framework");
	}
}
