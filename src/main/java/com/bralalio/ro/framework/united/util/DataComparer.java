/*
 * Brings each combined "_ALL" table back in line with the per-system tables whose rows it gathers.
 * execute() opens a connection, then before() reads the system ids from RO_SYSTEM, splits them
 * into groups and builds two set-difference queries per table prefix, which it stores in eItem.
 * Comparer() runs those queries and turns each differing row into a DELETE or INSERT statement,
 * and after() executes the statements one by one. The connection and the lists in eItem,
 * analyzedResultDel and analyzedResultIns are instance state shared by these steps, so they must
 * run in that order on one instance, and SQL_MAPPING supplies every column list and WHERE clause.
 */
package com.bralalio.ro.framework.united.util;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: 资源管理平台
 * </p>
 * 
 * <p>
 * Description: 用于比较每张分表的冗余表与全部分表之间的数据,并且刷新冗余表
 * </p>
 * 
 * 
 */
public class DataComparer {

	/**
	 * 日志
	 */
	private static final Log log = LogFactory.getFactory().getInstance(DataComparer.class);

	/**
	 * 类名称
	 */
	private String module = "DataComparer";


	/**
	 * 表-主键之间的对应关系
	 */
	private static final Map SQL_MAPPING = new HashMap();

	/**
	 * Opened by execute() and used by before(), Comparer() and after(); execute() closes it and
	 * sets it back to null when it finishes.
	 */
	public Connection conn = null;

	/**
	 * Maps a database type to its set-difference keyword; a type with no entry here makes
	 * execute() return without doing anything.
	 */
	private static Map compareFunMap = new HashMap();

	private static final int UNION_ALL_LENGTH;

	/**
	 * Selects the keyword from compareFunMap; setDbType must change it before execute() for other
	 * databases.
	 */
	private String dbType = "IBMDB2";

	/**
	 * Number of systems per comparison group; before() lowers it to the number of systems when
	 * there are no more systems than this.
	 */
	protected int count = 2;

	/**
	 * Set when all systems fit in one group; getExecuteSql then leaves the "WHERE sysid in (...)"
	 * filter off the _ALL table.
	 */
	protected boolean lessThenCount = false;

	/**
	 * getUnionAllSql builds one union query per prefix, in this order, and getExecuteSql uses the
	 * same index to pick the compared columns.
	 */
	protected static final String[] TABLE_PREFIX_NAME;

	/**
	 * Carries the comparison queries from before() to Comparer().
	 */
	protected final ExecuteItem eItem = new ExecuteItem();

	/**
	 * DELETE statements built by analyzedDeleteResult and executed by after().
	 */
	protected final List analyzedResultDel = new ArrayList();

	/**
	 * INSERT statements built by analyzedInsertResult and executed by after().
	 */
	protected final List analyzedResultIns = new ArrayList();



	static {

		// Keys ending in "_" give the columns compared between the per-system tables and the _ALL
		// table; the base name, "_C" and "_U" keys below serve the statement builders.
		SQL_MAPPING.put("RO_ROLE_", "ROLEID,ROLECODE,SYSID");
		SQL_MAPPING.put("RO_USERGROUP_", "GRPID,GRPCODE,SYSID");
		SQL_MAPPING.put("RO_PARENT_ROLE_", "ROLEID,PARENT_ID,SYSID");
		SQL_MAPPING.put("RO_UGRP_UNIT_", "GRPID, FROM_TYPE, FROM_ID, SYSID");
		SQL_MAPPING.put("RO_GRPUSER_", "GRPID, PERSONUUID, SYSID");
		SQL_MAPPING.put("RO_GRPROLE_", "GRPID,ROLEID,SYSID");
		SQL_MAPPING.put("RO_PERSONROLE_", "ROLEID,PERSONUUID,SYSID");
		SQL_MAPPING.put("RO_ROLERIGHT_",
				"RIGHTID,RESUUID,ROLEID,TOPROLEID,SYSID");
		SQL_MAPPING.put("RO_ROLERIGHTMATRIX_",
				"ACTID,ANCESTOR_ROLEID,ROLEID,RESUUID,SYSID");
		SQL_MAPPING
				.put(
						"RO_RIGHTSHORTCUT_",
						"RSCID,PERSONUUID,ROLEID,ISFROMGROUP,STOPED,GRPID,SYSID");

		// Base-name keys list the columns that identify a row: a leading PK means only the next
		// column and SYSID are matched, otherwise every column is, in the order the #n#
		// placeholders of the _C template use.
		SQL_MAPPING.put("RO_ROLE", "PK,ROLEID,SYSID");
		SQL_MAPPING.put("RO_USERGROUP", "PK,GRPID,SYSID");
		SQL_MAPPING.put("RO_PARENT_ROLE", "ROLEID,PARENT_ID,SYSID");
		SQL_MAPPING.put("RO_UGRP_UNIT", "GRPID,FROM_TYPE,FROM_ID,SYSID");
		SQL_MAPPING.put("RO_GRPUSER", "GRPID,PERSONUUID,SYSID");
		SQL_MAPPING.put("RO_GRPROLE", "GRPID,ROLEID,SYSID");
		SQL_MAPPING.put("RO_PERSONROLE", "ROLEID,PERSONUUID,SYSID");
		SQL_MAPPING.put("RO_ROLERIGHT", "RIGHTID,RESUUID,ROLEID,TOPROLEID,SYSID");
		SQL_MAPPING.put("RO_ROLERIGHTMATRIX",
				"ACTID,RESUUID,ANCESTOR_ROLEID,ROLEID,SYSID");
		SQL_MAPPING
				.put(
						"RO_RIGHTSHORTCUT",
						"RSCID,PERSONUUID,ROLEID,ISFROMGROUP,STOPED,GRPID,SYSID");

		// In these templates #n# takes the value of the n-th column of the base-name entry; quoted
		// placeholders become string literals, and null values turn "=" into "is null".
		SQL_MAPPING
				.put("RO_PARENT_ROLE_C", "ROLEID=#0# AND PARENT_ID=#1# AND SYSID=#2#");
		SQL_MAPPING.put("RO_UGRP_UNIT_C",
				"GRPID=#0# AND FROM_TYPE='#1#' AND FROM_ID='#2#' AND SYSID=#3#");
		SQL_MAPPING.put("RO_GRPUSER_C", "GRPID=#0# AND PERSONUUID='#1#' AND SYSID=#2#");
		SQL_MAPPING.put("RO_GRPROLE_C", "GRPID=#0# AND ROLEID=#1# AND SYSID=#2#");
		SQL_MAPPING.put("RO_PERSONROLE_C", "ROLEID=#0# AND PERSONUUID='#1#' AND SYSID=#2#");
		SQL_MAPPING.put("RO_ROLERIGHT_C",
				"RIGHTID=#0# AND RESUUID='#1#' AND ROLEID=#2# AND TOPROLEID=#3# AND SYSID=#4#");
		SQL_MAPPING
				.put("RO_ROLERIGHTMATRIX_C",
						"ACTID=#0# AND RESUUID='#1#' AND ANCESTOR_ROLEID=#2# AND ROLEID=#3# AND SYSID=#4#");
		SQL_MAPPING
				.put(
						"RO_RIGHTSHORTCUT_C",
						"RSCID=#0# AND PERSONUUID='#1#' AND ROLEID=#2# AND ISFROMGROUP='#3#' AND STOPED='#4#' AND GRPID=#5# AND SYSID=#6#");

		// Columns an INSERT copies from a per-system table into the _ALL table.
		SQL_MAPPING
		.put("RO_ROLE_U",
				"ROLEID,SYSID,ROLEDESC,STATUS,CREATETIME,SEQUENCENO,ROLECODE,UPDATETIME,CREATEUSER,CREATEBY,UPDATEUSER,STARTTIME,ENDTIME,CNNAME");
		SQL_MAPPING
		.put("RO_USERGROUP_U",
				"GRPID,SYSID,GRPCODE,GRPNAME,GRPSTATE,CREATEDTYPE,GRPFROM,GRPDESC,CREATETIME,CREATEUSER,UPDATETIME,UPDATEUSER");
		SQL_MAPPING.put("RO_PARENT_ROLE_U", "ROLEID,PARENT_ID,SYSID,CREATE_TIME");
		SQL_MAPPING.put("RO_UGRP_UNIT_U", "GRPID, FROM_TYPE, SYSID, FROM_ID");
		SQL_MAPPING.put("RO_GRPUSER_U", "GRPID, SYSID, PERSONUUID");
		SQL_MAPPING.put("RO_GRPROLE_U", "GRPID,ROLEID,SYSID,CREATETIME");
		SQL_MAPPING.put("RO_PERSONROLE_U", "ROLEID,SYSID,PERSONUUID,CREATETIME");
		SQL_MAPPING.put("RO_ROLERIGHT_U", "RIGHTID,RESUUID,ROLEID,SYSID,CREATETIME,TOPROLEID");
		SQL_MAPPING
				.put("RO_ROLERIGHTMATRIX_U",
						"ACTID,RESUUID,ROLEID,ANCESTOR_ROLEID,SYSID,CREATETIME");
		SQL_MAPPING
				.put(
						"RO_RIGHTSHORTCUT_U",
						"RSCID, PERSONUUID,SYSID, ROLEID,GRPID,ISFROMGROUP,STOPED");


		compareFunMap.put("IBMDB2", "EXCEPT");
		compareFunMap.put("KBDB", "EXCEPT");
		compareFunMap.put("MSSQLSERVER", "EXCEPT");
		compareFunMap.put("ORACLE", "MINUS");
		compareFunMap.put("DMDB", "MINUS");
		compareFunMap.put("MYSQL", "EXCEPT");

		// Nine, the length of the "UNION ALL" trimmed off the end of each union query.
		UNION_ALL_LENGTH = "UNION ALL".length();

		TABLE_PREFIX_NAME = new String[] { "RO_ROLE_", "RO_USERGROUP_",
				"RO_PARENT_ROLE_", "RO_UGRP_UNIT_", "RO_GRPUSER_",
				"RO_GRPROLE_", "RO_PERSONROLE_", "RO_ROLERIGHT_",
				"RO_ROLERIGHTMATRIX_", "RO_RIGHTSHORTCUT_" };

	}



	public void execute() throws DAOException, ServiceLocatorException {

		// Without a known keyword no comparison query can be built, so nothing is opened or
		// changed.
		if(!compareFunMap.containsKey(dbType)){
			return;
		}

		// 获取连接
		try {
			conn = ServerUtil.getConnection("java:comp/env/ResourceOne/DataSource");
		} catch (ServiceLocatorException e) {
			this.log.error(I18Util.getMessage("common.database.connection.error"), e, module);
			throw e;
		}
		// A DAOException from any step is logged and not rethrown; the finally block closes the
		// connection in every case.
		try {
			before();
			Comparer();
			after();
		} catch (DAOException e) {
			this.log.error(I18Util.getMessage("common.database.connection.error"), e, module);
		} finally {
			ServerUtil.closeConntion(conn, log, module);
			conn = null;
		}
	}

	/**
	 * Reads all SYSIDs in ascending order and splits them into groups of count systems, so each
	 * comparison query covers a bounded number of per-system tables; an empty RO_SYSTEM leaves
	 * eItem untouched.
	 */
	protected void before() throws DAOException {

		Query query = new Query();
		query.setConnection(conn);
		List systems = new ArrayList();

		try {
			systems = query.getResultList("SELECT SYSID FROM RO_SYSTEM order by sysid asc");

		} catch (DAOException e) {
			this.log.error(e.getMessage(), new StringBuffer().append(module).append(
			".before()").toString());
			throw e;
		}

		if (systems == null || systems.isEmpty()) {
			this.log.info("平台中的不存在子系统", new StringBuffer().append(module).append(
			".before()").toString());
			return;
		} else {
			// 获取任务列表
			int systemSize = systems.size();

			// With two systems or fewer, all of them form one group and lessThenCount is set.
			if (count >= systemSize) {
				count = systemSize;
				lessThenCount = true;
				this.log.info("平台中的子系统个数小于默认参与比较的数目", new StringBuffer().append(
						module).append(".before()").toString());
			}

			List splitList = new ArrayList();
			if (!lessThenCount) {
				// Example with 5 systems and count 2: the limit is 5 - 1 = 4; i=1 adds items 0-1,
				// i=2 adds 2-3, and i=3 sees 6 > 4 and adds the rest, item 4, before stopping.
				for (int i = 1; i < systemSize; i++) {
					if (count * i > (systemSize - (systemSize % count))) {

						splitList.add(systems.subList(count * (i - 1), systemSize));
						break;
					}
					splitList.add(systems.subList(count * (i - 1), count * i));
				}
			} else {
				splitList.add(systems);
			}

			// getUnionAllSql makes the per-group unions, and getExecuteSql wraps them into the
			// queries kept in eItem.
			getExecuteSql(getUnionAllSql(splitList));
		}

	}

	/**
	 * The first loop finds rows present in an _ALL table but in none of its per-system tables and
	 * queues their deletion; the second finds rows present only in the per-system tables and
	 * queues their insertion.
	 */
	protected void Comparer() {
		List rightOperList = eItem.getRightOperList();
		List reverseOperList = eItem.getReverseOperList();
		Query query = new Query();
		try {
			query.setConnection(conn);

			for (int i = 0; i < rightOperList.size(); i++) {

				String sql = (String) rightOperList.get(i);

				List result = query.getResultList(sql);
				// The base table name such as "RO_ROLE" is recovered from the query text, since
				// the lists hold only SQL strings.
				String tableName = getTablePrefixName(sql);

				analyzedDeleteResult(result, tableName);

			}

			for (int i = 0; i < reverseOperList.size(); i++) {

				String sql = (String) reverseOperList.get(i);

				List result = query.getResultList(sql);
				String tableName = getTablePrefixName(sql);

				analyzedInsertResult(result, tableName);

			}
		} catch (DAOException e) {
			this.log.error(e.getMessage(), new StringBuffer().append(module).append(
			".Comparer()").toString());
			// Emptying both lists means after() executes nothing from a comparison that failed
			// part way.
			analyzedResultDel.clear();
			analyzedResultIns.clear();
		}

	}

	/**
	 * Runs the queued DELETEs before the INSERTs, each through one Statement; a SQLException while
	 * creating or closing the Statement becomes a DAOException.
	 */
	protected void after() throws DAOException {
		// 单条删除
		Statement stmt = null;

		try {
			log.info("开始删除冗余表中多余的数据----------------");
			if (!analyzedResultDel.isEmpty()) {
				stmt = conn.createStatement();

				for (int i = 0; i < analyzedResultDel.size(); i++) {
					String sql = (String) analyzedResultDel.get(i);
					// A failing statement is printed and logged at debug level, and the loop
					// continues with the next one.
					try {
						stmt.execute(sql);
					} catch (SQLException e) {
						System.out.println(sql);
						this.log.debug("执行SQL出错：" + sql, e.getMessage());
					}
				}
				stmt.close();
			}

			log.info("开始插入冗余表中缺少的数据-----------------");
			if (!analyzedResultIns.isEmpty()) {
				stmt = conn.createStatement();

				for (int i = 0; i < analyzedResultIns.size(); i++) {
					String sql = (String) analyzedResultIns.get(i);
					try {
						stmt.execute(sql);
					} catch (SQLException e) {
						System.out.println(sql);
						this.log.debug("执行SQL出错：" + sql, e.getMessage());
					}

				}
				stmt.close();
			}

			this.log.info("分表冗余表数据对比完毕的工作完成", new StringBuffer()
					.append(module).append(".after()").toString());
		} catch (SQLException e) {
			this.log.error(e.getMessage(), new StringBuffer().append(module).append(
			".after()").toString());
			throw new DAOException(e);
		}finally{
			// Releases the Statement even when an exception left it open.
			ServerUtil.destroy(stmt, null, log, module);
		}
	}

	/**
	 * 获取EXCEPT或者MINUS运算关键字
	 */
	private String getJoinExpression() {
		// Pads the keyword with spaces, e.g. " EXCEPT ", so it can be placed straight between two
		// queries.
		if (compareFunMap.containsKey(dbType)) {
			return new StringBuffer().append(" ").append(compareFunMap.get(dbType))
					.append(" ").toString();
		} else {
			return "";
		}
	}


	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * 获取查询所有表的SQL
	 *
	 */
	protected List getUnionAllSql(List lists) {
		// Returns one Item per group, keyed by the group's sysids, holding one union query per
		// table prefix; e.g. group {1,2} gives key "1,2" and "SELECT ROLEID,ROLECODE,SYSID FROM
		// RO_ROLE UNION ALL SELECT ROLEID,ROLECODE,SYSID FROM RO_ROLE_2" for RO_ROLE_.
		List result = new ArrayList();
		boolean firstTablePass = true;

		for (int k = 0; k < lists.size(); k++) {
			List unionAll = new ArrayList();
			Item item = new Item();
			String sysids = "";
			List tempList = (List) lists.get(k);

			for (int i = 0; i < TABLE_PREFIX_NAME.length; i++) {
				StringBuffer sql = new StringBuffer("");
				for (int j = 0; j < tempList.size(); j++) {

					Map map = (Map) tempList.get(j);
					String sysId = String.valueOf(map.get("SYSID"));
					// Collects the sysids of the group only on the first table pass; firstTablePass is reset
					// per group so each Item key lists each sysid once.
					if (firstTablePass) {
						sysids = new StringBuffer().append(sysids).append(sysId)
								.append(",").toString();
					}
					// Sysid -1 still goes into the key but adds no SELECT.
					if(!"-1".equals(sysId)){
						sql.append("SELECT ").append(getSelectColumn(TABLE_PREFIX_NAME[i]))
						.append(" FROM ");
						// Sysid 1 reads the base table: "RO_ROLE_" loses its trailing underscore,
						// while sysid 2 gives "RO_ROLE_2".
						sql.append(tableNameFilter(getTableName(TABLE_PREFIX_NAME[i], sysId, "")));
						sql.append(" UNION ALL ");
					}
				}
				firstTablePass = false;
				String unionSql = sql.toString().trim();
				if (unionSql.endsWith("UNION ALL")) {
					// Only queries that got at least one SELECT are kept.
					unionAll.add(unionSql.substring(0, unionSql.length() - UNION_ALL_LENGTH));
				}

				// Drops the trailing comma, e.g. "1,2," becomes "1,2".
				if (sysids.endsWith(",")) {
					sysids = sysids.substring(0, (sysids.length() - 1));

				}
			}

			firstTablePass = true;
			item.setKey(sysids);
			item.setSql(unionAll);
			result.add(item);
		}

		return result;
	}

	/**
	 * 获取执行SQL
	 * @param itemList
	 */
	protected void getExecuteSql(List itemList) {
		// For each union query U of a group, builds "SELECT cols FROM X_ALL WHERE sysid in (key)
		// EXCEPT (U)" for rows to delete and "(U) EXCEPT SELECT cols FROM X_ALL WHERE sysid in
		// (key)" for rows to insert, with MINUS in place of EXCEPT on ORACLE and DMDB.
		List rightOperList = new ArrayList();
		List reverseOperList = new ArrayList();


		for (int j = 0; j < itemList.size(); j++) {
			String sysids = ((Item) itemList.get(j)).getKey();
			List list = ((Item) itemList.get(j)).getSql();

			for (int i = 0; i < list.size(); i++) {
				StringBuffer sql1 = new StringBuffer("");
				sql1.append("SELECT ").append(getSelectColumn(TABLE_PREFIX_NAME[i]))
				.append(" FROM ");
				StringBuffer sql2 = new StringBuffer("");


				// The last FROM in U names a per-system table such as RO_ROLE_2, which becomes the
				// combined table RO_ROLE_ALL.
				String tableName = new StringBuffer().append(getTablePrefixName((String)list.get(i))).append("_ALL").toString();
				sql1.append(tableName);
				// The sysid filter restricts the _ALL side to the group's systems, so rows of
				// other groups are not reported as surplus.
				if (!lessThenCount) {
					sql1.append(" WHERE sysid in (").append(sysids).append(")");
				}
				sql1.append(getJoinExpression());

				sql1.append("(");
				sql2.append("(");
				sql1.append(list.get(i));
				sql2.append(list.get(i));
				sql1.append(")");
				sql2.append(")");
				sql2.append(getJoinExpression());
				sql2.append("SELECT ").append(getSelectColumn(TABLE_PREFIX_NAME[i]))
				.append(" FROM ").append(tableName);
				if (!lessThenCount) {
					sql2.append(" WHERE sysid in (").append(sysids).append(")");
				}
				rightOperList.add(sql1.toString());
				reverseOperList.add(sql2.toString());
			}
		}
		eItem.setRightOperList(rightOperList);
		eItem.setReverseOperList(reverseOperList);
	}

	/**
	 * Builds one DELETE on tableName + "_ALL" per result row, using the base-name entry of
	 * SQL_MAPPING for the WHERE clause; null or empty results add nothing.
	 */
	protected void analyzedDeleteResult(List result, String tableName) {

		if (result == null || result.isEmpty()) {
			return;
		}

		String sqlMapping = (String) SQL_MAPPING.get(tableName.toUpperCase());
		String[] columns = StringUtil.split(sqlMapping, ",");
		String isPk = columns[0].trim();

		StringBuffer sb = null;

		for (int i = 0; i < result.size(); i++) {
			sb = new StringBuffer();
			sb.append("DELETE FROM ").append(tableName).append("_ALL").append(" WHERE ");
			Map map = (Map) result.get(i);
			// E.g. RO_ROLE ("PK,ROLEID,SYSID") with ROLEID 5 and SYSID 2 gives "DELETE FROM
			// RO_ROLE_ALL WHERE ROLEID=5 AND SYSID=2".
			if ("PK".equals(isPk)) {
				String pk = columns[1].trim();
				String sysId = columns[2].trim();
				sb.append(pk).append("=").append(map.get(pk)).append(" AND ").append(
						sysId).append("=").append(map.get(sysId));
			} else {
				String sql = (String) SQL_MAPPING.get(new StringBuffer().append(
							tableName.toUpperCase()).append("_C").toString());

				for (int j = 0; j < columns.length; j++) {
					String filedValue = String.valueOf(map.get(columns[j]));
					// String.valueOf turns a missing value into "null", which is matched here so
					// the condition becomes "column is null".
					if ("null".equals(filedValue)) {
						if (sql.indexOf(new StringBuffer().append("'#").append(j).append(
								"#'").toString()) != -1) {
							sql = StringUtil.replace(sql, new StringBuffer().append("='#")
									.append(j).append("#'").toString(),
									new StringBuffer().append(" is ").append(filedValue)
											.toString());
						} else {
							sql = StringUtil.replace(sql, new StringBuffer().append("=#")
									.append(j).append("#").toString(),
									new StringBuffer().append(" is ").append(filedValue)
											.toString());
						}
					} else {
						sql = replaceColumnValue(sql, j, filedValue);
					}
				}
				sb.append(sql);
			}
			this.analyzedResultDel.add(sb.toString());
		}

	}

	/**
	 * Builds one INSERT per result row that copies the _U columns of the matching row from its
	 * per-system table into tableName + "_ALL"; null or empty results add nothing.
	 */
	protected void analyzedInsertResult(List result, String tableName) {

		if (result == null || result.isEmpty()) {
			return;
		}
		tableName = tableName.toUpperCase();

		String sqlMapping = (String) SQL_MAPPING.get(tableName);
		String[] columns = StringUtil.split(sqlMapping, ",");
		String isPk = columns[0].trim();


		StringBuffer sb = null;

		for (int i = 0; i < result.size(); i++) {
			sb = new StringBuffer();

			sb.append("INSERT INTO ").append(tableName).append("_ALL ").append(
					selectColumnFilter(getSelectColumnForInsert(tableName)));
			Map map = (Map) result.get(i);
			if ("PK".equals(isPk)) {
				String pk = columns[1].trim();
				String sysId = columns[2].trim();
				// E.g. RO_ROLE with SYSID 2 and ROLEID 5 gives "INSERT INTO RO_ROLE_ALL (...)
				// SELECT ... FROM RO_ROLE_2 WHERE SYSID=2 AND ROLEID=5"; SYSID 1 or -1 reads
				// RO_ROLE.
				sb.append("SELECT ").append(getSelectColumnForInsert(tableName)).append(
						" FROM ").append(this.tableNameFilter(getTableName(tableName, map.get(sysId), "_"))).append(" WHERE ")
						.append(sysId).append("=").append(map.get(sysId)).append(" AND ")
						.append(pk).append("=").append(map.get(pk));
			} else {
				String sql = (String) SQL_MAPPING.get(new StringBuffer().append(
						tableName).append("_C").toString());

				for (int j = 0; j < columns.length; j++) {
					String filedValue = String.valueOf(map.get(columns[j]));
					if ("null".equals(filedValue)) {
						if (sql.indexOf(new StringBuffer().append("'#").append(j).append(
								"#'").toString()) != -1) {
							sql = StringUtil.replace(sql, new StringBuffer().append("='#")
									.append(j).append("#'").toString(),
									new StringBuffer().append(" is ").append(filedValue)
											.toString());
						} else {
							sql = StringUtil.replace(sql, new StringBuffer().append("=#")
									.append(j).append("#").toString(),
									new StringBuffer().append(" is ").append(filedValue)
											.toString());
						}
					} else {
						sql = replaceColumnValue(sql, j, filedValue);
					}
				}

				// The last base-name column, SYSID in every non-PK entry, picks the per-system
				// table to copy from.
				sb.append("SELECT ").append(getSelectColumnForInsert(tableName)).append(
						" FROM ").append(this.tableNameFilter(getTableName(tableName, map.get(columns[columns.length-1]), "_"))).append(" WHERE ")
						.append(sql);
			}

			this.analyzedResultIns.add(sb.toString());
		}

	}

	/**
	 * Fills placeholder index with value: "'#1#'" takes the value quoted with its single quotes
	 * doubled, e.g. o'k becomes 'o''k', and "#1#" takes it unchanged.
	 */
	private String replaceColumnValue(String sql, int index, String value) {
		String quoted = new StringBuffer().append("'#").append(index).append("#'").toString();
		if (sql.indexOf(quoted) != -1) {
			String literal = new StringBuffer().append("'")
					.append(StringUtil.replace(value, "'", "''")).append("'").toString();
			return StringUtil.replace(sql, quoted, literal);
		}
		return StringUtil.replace(sql, new StringBuffer().append("#")
				.append(index).append("#").toString(), value);
	}

	/**
	 * Systems 1 and -1 use the table without a suffix; any other sysid is appended after
	 * separator, e.g. ("RO_ROLE", 7, "_") gives "RO_ROLE_7".
	 */
	private String getTableName(String tableName, Object sysId, String separator){
		if(String.valueOf(sysId).equals("-1") || String.valueOf(sysId).equals("1")){
			return tableName;
		}else{
			return new StringBuffer().append(tableName).append(separator).append(sysId).toString();
		}
	}

	/**
	 * Adds the "_" suffix so both "RO_ROLE" and "RO_ROLE_" find the compared columns; "*" is
	 * returned when there is no entry.
	 */
	private String getSelectColumn(String tableName) {
		if (!tableName.endsWith("_")) {
			tableName = new StringBuffer().append(tableName).append("_").toString();
		}
		Object columns = SQL_MAPPING.get(tableName.toUpperCase());
		if (columns == null) {
			return "*";
		} else {
			return String.valueOf(columns);
		}
	}

	/**
	 * Same lookup for the "_U" insert columns, falling back to "*".
	 */
	private String getSelectColumnForInsert(String tableName) {
		if (!tableName.endsWith("_U")) {
			tableName = new StringBuffer().append(tableName).append("_U").toString();
		}
		Object columns = SQL_MAPPING.get(tableName.toUpperCase());
		if (columns == null) {
			return "*";
		} else {
			return String.valueOf(columns);
		}
	}

	/**
	 * A "*" column list gives no column list in the INSERT.
	 */
	private String selectColumnFilter(String column) {
		if (column == null || "*".equals(column)) {
			return "";
		} else {
			return new StringBuffer().append(" (").append(column).append(") ").toString();
		}
	}



	/**
	 * Takes the text after the last FROM and returns the table name without its final "_..." part,
	 * e.g. "RO_ROLE_ALL WHERE SYSID IN (1,2)" gives "RO_ROLE" and "RO_ROLE_2)" gives "RO_ROLE".
	 */
	private String getTablePrefixName(String sql) {
		if (sql == null) {
			return "";
		}

		String tableName = "";

		sql = sql.trim().toUpperCase();

		int point = sql.lastIndexOf("FROM") + 4;
		sql = sql.substring(point, sql.length()).trim();
		// The table of sysid 1 and -1 is the base table itself, e.g. "... FROM RO_ROLE)" gives
		// "RO_ROLE".
		String baseTable = StringUtil.replace(sql, ")", "").trim();
		if (SQL_MAPPING.containsKey(baseTable)) {
			return baseTable;
		}
		// Cutting at the last underscore removes either the sysid suffix or "_ALL".
		int underscorePoint = sql.lastIndexOf("_");
		tableName = sql.substring(0, underscorePoint);
		return tableName;
	}

	/**
	 * Strips a "_1" suffix or a lone trailing "_", so both "RO_ROLE_1" and "RO_ROLE_" become
	 * "RO_ROLE".
	 */
	private String tableNameFilter(String tableName) {
		if (tableName.endsWith("_1")) {
			tableName = tableName.substring(0, (tableName.length() - 2));
		} else if (tableName.endsWith("_")) {
			tableName = tableName.substring(0, (tableName.length() - 1));
		}
		return tableName;
	}
}
