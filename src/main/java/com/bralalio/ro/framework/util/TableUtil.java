/*
 * Maps logical table names to per-subsystem physical names and back again. getTableName appends
 * "_<sysId>" to subsystem-related names when the ToMutilTable switch is on, and getAllTableName
 * applies it to each system ID that getSystemIDs reads from RO_SYSTEM. isMutilTable,
 * getSourceTable and getSysIDFromTable reverse this by splitting a name at its last underscore and
 * checking the prefix against MutilSystemTables.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableUtil {
	public static String getTableName(String oldTableName, Integer subsystemid,
			Connection conn) throws DAOException {
		// The connection is unused here; the result depends only on the name and the ID.
		return getTableName(oldTableName, subsystemid);
	}

	public static List getAllTableName(String oldTableName, Connection conn)
			throws DAOException {

		List tables = new ArrayList();

		List sysList = null;

		try {
			// SQL failures are rethrown as DAOException, so callers deal with one exception type.
			sysList = getSystemIDs(conn);
		} catch (SQLException e) {
			throw new DAOException(e);
		}
		if (sysList == null) {
			return tables;
		}
		Iterator iter = sysList.iterator();
		while (iter.hasNext()) {
			Integer sysID = (Integer) iter.next();
			// getTableName gives null for a name that is not subsystem-related, so the list then
			// holds one null per system.
			tables.add(getTableName(oldTableName, sysID));
		}

		return tables;
	}

	public static List getSystemIDs(Connection conn) throws SQLException {
		// Rows with SYSID -1 are filtered out by the query, so -1 never appears in the list.
		List sysIDs = new java.util.ArrayList();
		// 从SYSTEM表查询
		String sql = "SELECT SYSID FROM RO_SYSTEM WHERE SYSID !=-1";
		Statement stm = null;
		ResultSet rs = null;
		try {
			stm = conn.createStatement();
			rs = stm.executeQuery(sql);
			while (rs.next()) {
				Integer sysID = new Integer(rs.getInt("SYSID"));
				sysIDs.add(sysID);
			}
		} finally {
			ServerUtil.destroy(stm, rs, null, null);
		}
		return sysIDs;
	}

	public static String getUnitTableName(String tableName) {
		if (tableName == null || tableName.equals("")) {
			return null;
		} else {
			if (!SubsystemTableNameConstant.SUBSYSTEM_RELATION_TABLENAMES
					.contains(tableName)) {
				return null;
			} else {
				// For example, a listed name T becomes T_ALL; empty or unlisted names give null.
				return new StringBuffer().append(tableName).append("_ALL")
						.toString();
			}
		}

	}

	public static boolean isMutilTable(String tableName) {
		if (StringUtil.isNull(tableName)) {
			return false;
		}
		if (SubsystemTableNameConstant.MutilSystemTables.contains(tableName
				.toUpperCase())) {
			return true;
		}
		// A name with no underscore, or whose last underscore is at index 2 (as in "RO_X"), counts
		// as single-table.
		if (tableName.lastIndexOf("_") == -1
				|| tableName.lastIndexOf("_") == 2) {
			return false;
		}
		String table_tail = tableName.substring(
				tableName.lastIndexOf("_") + 1, tableName.length());
		String table_pre = tableName
				.substring(0, tableName.lastIndexOf("_"));
		// For example, FOO_12 is multi-table when FOO is in MutilSystemTables, compared in upper
		// case; "\\d*" also accepts an empty tail.
		if (table_tail.matches("\\d*")
				&& SubsystemTableNameConstant.MutilSystemTables
						.contains(table_pre.toUpperCase())) {
			return true;
		} else {
			return false;
		}

	}

	public static String getSourceTable(String tableName) {
		if (StringUtil.isNull(tableName)) {
			return tableName;
		}
		if (SubsystemTableNameConstant.MutilSystemTables.contains(tableName
				.toUpperCase())) {
			return tableName;
		}
		if (tableName.lastIndexOf("_") == -1) {
			return tableName;
		}
		String table_tail = tableName.substring(
				tableName.lastIndexOf("_") + 1, tableName.length());
		String table_pre = tableName
				.substring(0, tableName.lastIndexOf("_"));
		if (table_tail.matches("\\d*")
				&& SubsystemTableNameConstant.MutilSystemTables
						.contains(table_pre.toUpperCase())) {
			// FOO_12 maps back to FOO when FOO is a multi-system table.
			return table_pre;
		} else {
			return tableName;
		}
	}

	public static Integer getSysIDFromTable(String tableName) {
		if (!isMutilTable(tableName)) {
			return null;
		}
		if (SubsystemTableNameConstant.MutilSystemTables.contains(tableName
				.toUpperCase())) {
			// A bare base name listed in MutilSystemTables yields -1.
			return new Integer("-1");
		}
		String table_tail = tableName.substring(
				tableName.lastIndexOf("_") + 1, tableName.length());
		// The tail after the last underscore is the ID, so FOO_7 gives 7.
		return new Integer(table_tail);
	}

	public static String getTableName(String tableName, Integer sysId) {
		if (!SubsystemTableNameConstant.SUBSYSTEM_RELATION_TABLENAMES
				.contains(tableName)) {
			return null;
		}

		if (sysId == null) {
			return null;
		}

		// The global and console systems keep the unsuffixed name; the ID is compared by its
		// string form.
		if (sysId.toString().equals(SystemConstants.GLOBAL_SYSTEM) || sysId.toString().equals(SystemConstants.CONSOLE_SYSTEM)) {
			return tableName;
		}

		// With the switch off, every subsystem uses the base table.
		if (SubsystemTableNameConstant.ToMutilTable) {
			return new StringBuffer().append(tableName).append("_").append(
					sysId).toString();
		} else {
			return tableName;
		}

	}

}
