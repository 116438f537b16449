/*
 * Runs a script of SQL statements on a given connection, one at a time, through a single
 * Statement. excute splits the script with QueryTokenizer, which is given ";" and "--", and
 * gathers all the pieces before running any. It then executes them in order, logging and counting
 * each failure and moving on. The Statement is held in a field, created at the start of excute and
 * closed at its end. processQuery and handleAllWarnings use that field, so they work only while it
 * is open.
 */
package com.bralalio.ro.de.common.util.sql;

import com.bralalio.ro.de.common.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SQLExecuter {

	private static final String module = SQLExecuter.class.getName();

	private Connection conn = null;
	private Statement stmt = null;
	private String queryString;

	/**
	 * The connection is never closed here, so the caller keeps ownership of it.
	 */
	public SQLExecuter(Connection conn, String queryString) {
		this.conn = conn;
		this.queryString = queryString;
	}

	// returns the number of failed statements, or -1 on a general error
	@SuppressWarnings("unchecked")
	public int excute() {
		// excutedCount counts only statements that succeeded; i stays 0 unless a general error
		// occurs.
		int excutedCount = 0;
		int excuteExceptionCount = 0;
		int i = 0;
		try {
			// If creating the statement fails, control goes to the outer catch and no statement
			// runs.
			stmt = conn.createStatement();
			QueryTokenizer qt = new QueryTokenizer(queryString, ";", "--");
			List queryStrings = new ArrayList();
			while (qt.hasQuery()) {
				queryStrings.add(qt.nextQuery());
			}
			while (!queryStrings.isEmpty()) {
				// Taking from the head keeps the script's order.
				String querySql = (String) queryStrings.remove(0);
				try {
					// Progress is logged before each statement once 100, 200 and so on have
					// succeeded; zero is skipped.
					if (excutedCount % 100 == 0) {
						if (excutedCount != 0) {
							Debug.debug("SQLExecuter执行语句数量："
									+ excutedCount, module);
						}
					}
					Debug.debug("开始执行SQL语句:[" + querySql + "]", module);
					boolean rc = stmt.execute(querySql.trim());
					Debug.debug("执行SQL语句结果:[" + rc + "]", module);
					excutedCount++;
				} catch (SQLException e) {
					// A failing statement is counted and logged, and the loop goes on with the
					// next one.
					excuteExceptionCount++;
					handleError(e, querySql);
				}
				Debug.debug("SQLExecuter执行语句数量为：" + excutedCount, module);
			}
		} catch (SQLException e) {
			Debug.error(e, "SQL Exception: [" + e.getMessage() + "]," + "ERRORCODE:"
							+ e.getErrorCode(), module);
			i = -1;
		} catch (Throwable ex) {
			Debug.error(ex, "SQLExceuter Throwable : [" + ex.getMessage() + "]",
					module);
			ex.printStackTrace();
			i = -1;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e1) {
				Debug.error(e1, "执行SQL语句出错:" + e1.getMessage(), module);
				e1.printStackTrace();
				// A failure to close also makes the result -1, even if every statement ran.
				i = -1;
			}
		}
		// For example, five statements with two failures return 2, and any general error returns
		// -1.
		return i >= 0 ? excuteExceptionCount : i;
	}

	private void processQuery(String querySql) throws SQLException {
		Debug.debug("开始执行SQL语句:[ " + querySql + " ]", module);
		boolean rc = stmt.execute(querySql.trim());
		Debug.debug("执行SQL语句结果:[ " + rc + " ]", module);
		handleAllWarnings();
		int updateCount = -1;
		if (!rc) {
			updateCount = stmt.getUpdateCount();
		}
		// JDBC signals the end of results with false from getMoreResults and an update count of
		// -1, so the loop drains every result until then.
		while (true) {
			if (rc || updateCount != -1) {
				rc = stmt.getMoreResults();

				if (!rc) {
					updateCount = stmt.getUpdateCount();
				}
			} else
				break;
		}
	}

	private void handleAllWarnings() {
		// Locking the connection keeps other threads that share it from interleaving reads and
		// clears of its warnings.
		synchronized (conn) {
			try {
				handleWarnings(conn.getWarnings());
				conn.clearWarnings();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		try {
			handleWarnings(stmt.getWarnings());
			stmt.clearWarnings();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// walks the warning chain without reporting anything
	private void handleWarnings(SQLWarning sw) {
		for (; sw != null; sw = sw.getNextWarning()) {
		}
	}

	/**
	 * Only logs and does not rethrow, which lets excute continue with the remaining statements.
	 */
	private void handleError(SQLException ex, String querySql) {
		Debug.error("SQL Exception: [" + querySql + "]," + "ERRORCODE:"
						+ ex.getErrorCode() + "," + ex.getMessage(), module);
	}
}
