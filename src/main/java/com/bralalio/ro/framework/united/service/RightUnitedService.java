/*
 * Runs a batch of SQL statements against the ResourceOne data source after rewriting per-system
 * table names into united table names, then passes every statement that did not run to
 * UnitedTableFileUtils.writeToFile. execute reads sqlList, tableList and sysList from the context,
 * and both execute and getUnitedSql rely on getUnitdSql for the rewrite.
 */
package com.bralalio.ro.framework.united.service;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.login.assistant.service.RoneServiceBase;
import com.bralalio.ro.framework.united.util.UnitedTableFileUtils;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.modelservice.DispatchContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RightUnitedService extends RoneServiceBase {
	private final static Log log = LogFactory.getFactory().getInstance(
			RightUnitedService.class);

	private final static String module = "RightUnitedService";

	public Map execute(DispatchContext dctx, Map context) {
		final String method = "RightUnitedService.execute";
		List sqlList = (ArrayList) context.get("sqlList");
		List sysList = (ArrayList) context.get("sysList");
		List tableList = (ArrayList) context.get("tableList");
		boolean succeed = false;
		Map result = new HashMap();
		log.debug("sqlList=" + sqlList.toString(), method);
		// Holds rewritten statements, each suffixed with ';', that did not execute.
		List failList = new ArrayList();
        Connection conn = null;
        Statement stm = null;
		try {
			// datasource			
			conn = getConnection("java:comp/env/ResourceOne/DataSource");
			stm = conn.createStatement();
			
            Iterator iter = sqlList.iterator();
			while (iter.hasNext()) {
				String sql = (String) iter.next();
				sql=getUnitdSql(sql,tableList,sysList);
				// Each statement runs in its own try, so one SQLException records that statement
				// and moves on to the next.
				try  {					
         			log.debug("sql:"+sql,module);
					stm.execute(sql);
				} catch (SQLException e) {
					failList.add(sql + ";");					
					log.error(
							e.getMessage()
									+ "||sql=" + sql,
							e, method);
				}
				
			}
			succeed = false;
		} catch (ServiceLocatorException e) {
			failList=getUnitedSql(sqlList,tableList,sysList);
			log.error(AgentI18nUtil
					.getMessage("service.create.connection.excepation"), e,
					method);

		} catch (SQLException e) {
			failList=getUnitedSql(sqlList,tableList,sysList);
			log.error(e.getMessage() + "||", e, method);
		} finally {
			// The statement is closed before its connection; destroy logs a close failure instead
			// of rethrowing, so closeConnection still runs.
			destroy(stm);			
			closeConnection(conn,module);
		}
		UnitedTableFileUtils.writeToFile(failList,true);
		result.put("succeed", new Boolean(succeed));
		return result;
	}
	private List getUnitedSql(List sqlList,List tableList,List sysList ){
		Iterator iter = sqlList.iterator();
        List failList = new ArrayList();
		while (iter.hasNext()) {
			String sql = (String) iter.next();
			sql=getUnitdSql(sql,tableList,sysList);	
			failList.add(sql + ";");
		}
		return failList;
	}
	/**
	 * For every table and every Integer system id, the per-system name from TableUtil.getTableName
	 * is replaced by the name from TableUtil.getUnitTableName, both padded with a space on each
	 * side. For example, in 'select * from S where', with S the per-system name, S becomes the
	 * united name, but a name ending the string or followed by a comma is left unchanged.
	 */
	private String getUnitdSql(String orginSql,List tableList,List sysList){
		String outSql=orginSql;
		Iterator iter = tableList.iterator();
		while (iter.hasNext()) {
			String orginTable = (String) iter.next();					
			String unitedTable = TableUtil.getUnitTableName(orginTable);
			unitedTable=" "+unitedTable+" ";
			Iterator sysIter = sysList.iterator();
			while (sysIter.hasNext()) {
				Integer sysId = (Integer) sysIter.next();
				String subTable = TableUtil.getTableName(orginTable,
						sysId);
				subTable=" "+subTable+" ";
				outSql=StringUtil.replace(outSql, subTable, unitedTable);
			}
		}
		return outSql;		
	}
	private void destroy(Statement stm) {
		try {			
			if (stm != null) {
				stm.close();
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e,module);
		}
	}
}
