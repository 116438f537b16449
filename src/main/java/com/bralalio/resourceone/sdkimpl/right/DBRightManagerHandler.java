/*
 * Rewrites SQL statements before batch execution: paserSql finds the table name in an update,
 * insert or select-style statement and swaps it for a name ending in _ALL, then buildSql adds a
 * sysid condition from the configured system id. executeSql chains the two for each string in a
 * list and runs them all as one JDBC batch on a connection supplied by the caller. setSystemId
 * must be called first, since the filter reads that field.
 */
package com.bralalio.resourceone.sdkimpl.right;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.apache.regexp.RE;

public class DBRightManagerHandler {

	/**
	 * Keyword lengths (4, 6, 6) added to a keyword's found index to step past it; FORM_LENGTH is
	 * used for "from", which also has four letters.
	 */
	public final static int FORM_LENGTH = "FORM".length();
	public final static int UPDATE_LENGTH = "UPDATE".length();
	public final static int INSERT_LENGTH = "INSERT".length();
	private Integer systemId;

	public String paserSql(String srcSql) {
		if (srcSql == null || "".equals(srcSql)) {
			return "";

		}
		String srcName = "";
		// Checks run in the order update, insert, where, plain from. The table name is the text
		// between the keyword and SET, the first parenthesis, WHERE, or the end of the string.
		// E.g. "select * from ro_role_3 where x=1" yields " ro_role_3 ", which is replaced by
		// ro_role_ALL.
		if (isInclude(srcSql, "update ")) {
			int pointUpdate = getIncludePoint(srcSql, "update");
			int pointSet = getIncludePoint(srcSql, "set");
			srcName = srcSql.substring(pointUpdate + UPDATE_LENGTH,
					pointSet);
		} else if (isInclude(srcSql, "insert ")) {
			int pointInsert = getIncludePoint(srcSql, "insert");
			int pointP = srcSql.indexOf("(");
			srcName = srcSql.substring(pointInsert
					+ INSERT_LENGTH, pointP);
			srcName = StringUtil.replaceAll(srcName, "(into|INTO)", "");
		} else if (isInclude(srcSql, "where ")) {
			int pointForm = getIncludePoint(srcSql, "from");
			int pointWhere = getIncludePoint(srcSql, "where");
			srcName = srcSql.substring(pointForm + FORM_LENGTH,
					pointWhere);
		} else {
			int point = getIncludePoint(srcSql, "from");
			srcName = srcSql.substring(point + FORM_LENGTH);
		}
		String targetName = getTableName(srcName);
		srcSql = com.bralalio.j2ee.util.StringUtil.replace(srcSql, srcName.trim(),
				targetName.trim());
		return srcSql;
	}

	public String buildSql(String sql) {
		if (sql == null || "".equals(sql)) {
			return "";
		}
		// Insert statements get no system filter; only a statement whose leading keyword is
		// "insert" is treated as one.
		if (sql.trim().toLowerCase().startsWith("insert")) {
			return sql;
		} else {
			int point = getIncludePoint(sql, "where");
			if (point != -1) {
				// Only the text from WHERE onward is searched, so a sysid already in the condition
				// leaves the statement unchanged. Otherwise "where a=1 or b=2" with system id 5
				// becomes "where ( a=1 or b=2) and sysid = 5"; the parentheses keep an OR from
				// bypassing the filter.
				String whereClause = sql.substring(point).toLowerCase();
				if (whereClause.indexOf("sysid") < 0) {
					sql = new StringBuffer().append(sql.substring(0, point + "where".length()))
							.append(" (").append(sql.substring(point + "where".length()))
							.append(") and sysid = ").append(systemId).toString();

				}
			} else {
				sql = new StringBuffer().append(sql).append(
						" where sysid = ").append(systemId).toString();
			}
			return sql;
		}
	}

	/**
	 * 获取表名称
	 */
	public String getTableName(String tableName) {
		if (tableName == null) {
			return "";
		}
		// 正则表达式
		String regStr = "ro_.*_.*";
		tableName = tableName.trim();
		RE r = new RE(regStr, RE.MATCH_CASEINDEPENDENT);
		// A name matching the pattern loses its last underscore segment: "ro_role_3" becomes
		// "ro_role_ALL", while "users" becomes "users_ALL".
		if (r.match(tableName)) {
			int lastUnderscore = tableName.lastIndexOf("_");
			tableName = tableName.substring(0, lastUnderscore);
		}

		return new StringBuffer().append(tableName).append("_ALL").toString();

	}

	/**
	 * The connection is only used, not closed; the statement is closed in finally. Any
	 * SQLException is wrapped in DAOException.
	 */
	public void executeSql(List sql, Connection conn) throws DAOException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			for (int i = 0; i < sql.size(); i++) {
				stmt.addBatch(buildSql(paserSql((String) sql.get(i))));

			}
			stmt.executeBatch();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DAOException(e);
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				throw new DAOException(e);
			}
		}

	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	private boolean isInclude(String sql, String include) {
		String lowerSql = sql.toLowerCase();
		if (lowerSql.indexOf(include) != -1) {
			return true;
		} else {
			return false;
		}
	}

	private int getIncludePoint(String sql, String include) {
		return sql.toLowerCase().indexOf(include);
	}

}
