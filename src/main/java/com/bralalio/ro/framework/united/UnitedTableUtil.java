/*
 * Sends batches of SQL, the tables they touch and the system ids to the "mutilTableUinted"
 * service. Each overload wraps its single values in one-element lists and calls the three-list
 * form. That form puts the lists into a context map and asks ServiceDispatcherUtil to run the
 * service asynchronously. When the dispatcher reports failure, RightUnitedService runs the same
 * context on the calling thread.
 */
package com.bralalio.ro.framework.united;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;
import com.bralalio.ro.framework.united.service.RightUnitedService;
import com.bralalio.ro.framework.util.ServiceDispatcherUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnitedTableUtil {

	private static String module ="UnitedTableUtil";
	private static Log log=LogFactory.getFactory().getInstance(UnitedTableUtil.class);
	
	/**
	 * A single table and sysId become one-element lists. The sqlList is passed through as given.
	 */
	public static void unitedTables(List sqlList,String table,Integer sysId){
		
		List tableList = new ArrayList();
		tableList.add(table);
		List sysList = new ArrayList();
		sysList.add(sysId);
		unitedTables(sqlList,tableList,sysList);
	}
	public static void unitedTables(List sqlList,List tableList,Integer sysId){
		List sysList = new ArrayList();
		sysList.add(sysId);
		unitedTables(sqlList,tableList,sysList);
	}
	
	public static void unitedTables(String sql,String table,Integer sysId){
		List sqlList = new ArrayList();
		sqlList.add(sql);
		List tableList = new ArrayList();
		tableList.add(table);
		List sysList = new ArrayList();
		sysList.add(sysId);
		unitedTables(sqlList,tableList,sysList);
	}
	
	/**
	 * @return 返回所有需要统一的表集合
	 */
	public static List getAllUnitedTables(Integer sysID){
		// Builds one entry per name in SUBSYSTEM_RELATION_TABLENAMES, in that list's order, each
		// mapped through TableUtil.getUnitTableName. With the fifteen names it holds, the result
		// has fifteen entries.
		List tales = new ArrayList();
		String table = null;
		for (Iterator iTable = SubsystemTableNameConstant.SUBSYSTEM_RELATION_TABLENAMES
				.iterator(); iTable.hasNext();) {
			table = (String) iTable.next();
			tales.add(TableUtil.getUnitTableName(table));
		}
		return tales;
	}
	
	public static void unitedTables(List sqlList,List tableList,List sysList){
		String method = module + ".unitedTables";
		log.debug("do service!",method);
		
		// The keys sqlList, tableList and sysList are the names the receiving service reads.
		Map context = new HashMap();
		context.put("sqlList",sqlList);
		context.put("tableList",tableList);
		context.put("sysList",sysList);
		// The string must match the registered service name. A false result means the asynchronous
		// run was not started.
		boolean succeed=ServiceDispatcherUtil.runAsyncIgnore("mutilTableUinted", context);
		//异步调用失败时改为同步方式执行
		if (!succeed) {
			// This fallback blocks the caller until the work finishes, and it passes null as the
			// first argument to execute.
			RightUnitedService rightUnitedService = new RightUnitedService();
			rightUnitedService.execute(null, context);
		}
	}
	
	
}
