/*
 * Keeps the RO_SYSORGSHORTCUT rows in step with which organizations belong to which subsystem.
 * Each public hook reads the FLAG of the organization's RO_SYSORG row for that subsystem.
 * Depending on it, the hook inserts or deletes shortcut rows for the organization alone, for it
 * and its direct children, or for every organization whose ORGLEVELCODE starts with its level
 * prefix. getInstance builds a fresh instance per connection, and the constructor picks a
 * database-specific OrgSynchSqlHandler whose SQL fragments only the FLAG 2 branches use. Nothing
 * here commits, rolls back or closes the caller's connection, and beforeDeleteOrg repeats
 * beforeRemoveOrgFromSubSystem for each subsystem the organization is in.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

import com.bralalio.j2ee.services.MutiDBSupportUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 删除组织信息<br>
 * 组织加入子系统<br>
 * 组织从子系统移出<br>
 * 删除子系统
 * 
 */
public class OrgSynchronizer {
	/**
	 * Supplied by the caller and used for every statement this instance runs.
	 */
	private Connection conn = null;
	private OrgSynchSqlHandler sqlhandler;
	
	private OrgSynchronizer(Connection conn){
		this.conn = conn;
		// The type string from MutiDBSupportUtil selects the handler; for any value other than the
		// four matched below sqlhandler stays null, which only matters once a FLAG 2 branch calls
		// it.
		String type = MutiDBSupportUtil.getConnectionDBType(conn);
		if( type.equals("IBMDB2") ){
			//DB2
			sqlhandler = new DB2OrgSynchSqlHandler();					
		}else if( type.equals("MSSQLSERVER") ){
			//SQLServer
			sqlhandler = new MSSQLOrgSynchSqlHandler();			
		}else if( type.equals("ORACLE") ){
			//ORACLE
			sqlhandler = new OracleOrgSynchSqlHandler();	
		}else if( type.equals("MYSQL") ){
			//MYSQL
			sqlhandler = new MySQLOrgSynchSqlHandler();
		}
	}
	
	public static OrgSynchronizer getInstance(Connection conn){
		return new OrgSynchronizer(conn);
	}

	/**
	 * Binds each array element as a string to placeholders 1..n in order, so params must match the
	 * number of ? in sql; the statement is closed even when execution throws, and the affected row
	 * count is returned.
	 */
	private int executeUpdate(String sql, String[] params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setString(i + 1, params[i]);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * 组织加入子系统后调用此方法以同步组织到子系统
	 * 
	 * @param orguuid
	 * @param sysid
	 */
	public void afterAddOrgToSubSystem(String orguuid, int sysid)
			throws SynchronizerException {
		// 判断加入的组织是否是虚拟节点
		StringBuffer sb = new StringBuffer("select FLAG from RO_SYSORG WHERE ");
		sb.append("ORGUUID=?").append(" and ");
		// sysid is an int and is written into the SQL text, while the organization id goes through
		// the placeholder. With no matching RO_SYSORG row rs.next() is false and nothing changes,
		// so the row must exist before this is called.
		sb.append("SYSID=").append(sysid);

		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			st = conn.prepareStatement(sb.toString());
			st.setString(1, orguuid);
			rs = st.executeQuery();
			if (rs.next()) {
				switch (rs.getInt("FLAG")) {
				// 加到子系统上的组织是实组织
				case 0:
					sb = new StringBuffer("");
					sb.append("insert into RO_SYSORGSHORTCUT(ORGUUID,SYSID) ");
					sb.append("values(?,");
					sb.append(sysid).append(")");
					executeUpdate(sb.toString(), new String[] { orguuid });
					break;
				// 加到子系统上的组织是一系统
				case 1:
					// 选择一级机构下的实机构
					sb = new StringBuffer("");
					sb.append("insert into RO_SYSORGSHORTCUT(ORGUUID,SYSID) ");
					sb.append("select RO_ORG.ORGUUID,").append(sysid).append(
							" ");
					// Only non-deleted direct children of the organization are added, and the not
					// exists check skips children that already have a shortcut for this subsystem,
					// so repeating the call does not duplicate them.
					sb.append("from RO_ORG WHERE (RO_ORG.DELTAG='0' AND RO_ORG.PARENTORGUUID=? ");
					sb.append("and not exists(select 1 from RO_SYSORGSHORTCUT ");
					sb.append("where RO_SYSORGSHORTCUT.SYSID=").append(sysid);
					sb.append(" and RO_SYSORGSHORTCUT.ORGUUID=");
					sb.append("RO_ORG.ORGUUID))");
					executeUpdate(sb.toString(), new String[] { orguuid });
					// 选择一级机构
					sb = new StringBuffer("");
					// The organization itself is then added with a plain insert, without the not
					// exists check used for its children.
					sb.append("insert into RO_SYSORGSHORTCUT(ORGUUID,SYSID) ");
					sb.append("values(?,");
					sb.append(sysid).append(")");
					executeUpdate(sb.toString(), new String[] { orguuid });
					break;
				// 加到子系统上的组织是二系统
				case 2:
					// 选择orguuid下的ordlevelcode
					int level;
					String code;
					PreparedStatement levelSt = conn
							.prepareStatement("select ORGLEVEL,ORGLEVELCODE FROM RO_ORG WHERE DELTAG='0' AND ORGUUID=?");
					try {
						levelSt.setString(1, orguuid);
						ResultSet levelRs = levelSt.executeQuery();
						// The result of next() is not checked; with no non-deleted row for orguuid
						// the following getInt throws SQLException, which surfaces as
						// SynchronizerException.
						levelRs.next();
						level = levelRs.getInt("ORGLEVEL");
						// Keeps the first (level + 1) * 4 characters, four per level, so ORGLEVEL
						// 1 keeps the first 8; ORGLEVELCODE must be at least that long or
						// substring throws an unchecked exception that is not wrapped.
						code = levelRs.getString("ORGLEVELCODE").substring(0,
								(level + 1) * 4);
					} finally {
						// Closing levelSt also closes levelRs, as JDBC closes a statement's result
						// set with it.
						levelSt.close();
					}
					// 选择实机构
					sb = new StringBuffer("");
					sb.append("insert into RO_SYSORGSHORTCUT(ORGUUID,SYSID) ");
					sb.append("select RO_ORG.ORGUUID,").append(sysid).append(
							" ");
					// The handler supplies the database-specific start of the prefix condition;
					// the length and ")=?" follow it, and the trailing parentheses pair with ones
					// that fragment opens. For level 2 the length is 12, compared with the
					// 12-character code.
					sb.append(sqlhandler.afterAddOrgToSysSql());
					sb.append((level + 1) * 4).append(")=? ");
					sb.append(" and RO_ORG.DELTAG='0' and not exists(select 1 from RO_SYSORGSHORTCUT ");
					sb.append("where RO_SYSORGSHORTCUT.SYSID=").append(sysid);
					sb.append(" and RO_SYSORGSHORTCUT.ORGUUID=");
					sb.append("RO_ORG.ORGUUID))");
					executeUpdate(sb.toString(), new String[] { code });
					break;
				default:
					break;
				}
			}
		} catch (SQLException e) {
			throw new SynchronizerException(e);
		} finally {
			try {
				rs.close();
				st.close();
			} catch (SQLException e) {
				throw new SynchronizerException(e);
			}
		}
	}

	/**
	 * 删除子系统前调用此方法，删除该子系统下的组织快捷方式
	 * 
	 * @param sysid
	 */
	public void beforeDeleteSubSystem(int sysid) throws SynchronizerException {
		// Removes every shortcut of the subsystem in one statement, whatever the FLAG of its
		// organizations; only RO_SYSORGSHORTCUT is touched.
		StringBuffer sb = new StringBuffer(
				"delete from RO_SYSORGSHORTCUT WHERE SYSID=");
		sb.append(sysid);
		Statement st = null;
		try {
			st = conn.createStatement();
			st.execute(sb.toString());
		} catch (SQLException e) {
			throw new SynchronizerException(e);
		} finally {
			try {
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {
				throw new SynchronizerException(e);
			}
		}
	}

	/**
	 * 从子系统删除机构之前调用此方法以同步组织快捷方式
	 * 
	 * @param orguuid
	 * @param sysid
	 */
	public void beforeRemoveOrgFromSubSystem(String orguuid, int sysid)
			throws SynchronizerException {
		// The FLAG read here decides what to delete, so this must run while the RO_SYSORG row
		// still exists; without the row nothing is deleted.
		StringBuffer sb = new StringBuffer("select FLAG from RO_SYSORG WHERE ");
		sb.append("ORGUUID=?").append(" and ");
		sb.append("SYSID=").append(sysid);

		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			st = conn.prepareStatement(sb.toString());
			st.setString(1, orguuid);
			rs = st.executeQuery();
			if (rs.next()) {
				switch (rs.getInt("FLAG")) {
				// 从子系统删除的机构是实机构
				case 0:
					sb = new StringBuffer("");
					sb
							.append("delete from RO_SYSORGSHORTCUT ");
					sb.append("where ORGUUID=? AND ");
					sb.append("SYSID=").append(sysid);
					executeUpdate(sb.toString(), new String[] { orguuid });
					break;
				// 从子系统删除的机构是一系统
				case 1:
					// Deletes the shortcuts of all direct children regardless of DELTAG, unlike
					// the insert side, which added only non-deleted ones, plus the organization's
					// own; orguuid fills both placeholders.
					sb = new StringBuffer("");
					sb
							.append("DELETE FROM RO_SYSORGSHORTCUT ")
							.append("WHERE RO_SYSORGSHORTCUT.SYSID=");
					sb
							.append(sysid)
							.append(
									" AND (RO_SYSORGSHORTCUT.ORGUUID IN(SELECT ORGUUID FROM RO_ORG WHERE PARENTORGUUID = ?) OR ");
					sb.append("RO_SYSORGSHORTCUT.ORGUUID = ?)");
					executeUpdate(sb.toString(), new String[] { orguuid, orguuid });
					break;
				// 从子系统删除的机构是二系统
				case 2:
					// 选择orguuid下的ordlevelcode
					int level;
					String code;
					// Unlike the insert side, this lookup has no DELTAG filter, so a deleted
					// organization's level code is still found.
					PreparedStatement levelSt = conn
							.prepareStatement("select ORGLEVEL,ORGLEVELCODE FROM RO_ORG WHERE ORGUUID=?");
					try {
						levelSt.setString(1, orguuid);
						ResultSet levelRs = levelSt.executeQuery();
						levelRs.next();
						level = levelRs.getInt("ORGLEVEL");
						code = levelRs.getString("ORGLEVELCODE").substring(0,
								(level + 1) * 4);
					} finally {
						levelSt.close();
					}
					// 删除实机构
					sb = new StringBuffer("");
					sb
							.append("DELETE FROM RO_SYSORGSHORTCUT ")
							.append("WHERE RO_SYSORGSHORTCUT.SYSID=");
					sb.append(sysid).append(" and exists (select 1 ");
					// The fragment must supply the FROM part and the start of the prefix test,
					// since the appended conditions refer to RO_ORG and RO_SYSORG; every shortcut
					// of this subsystem whose organization's code prefix equals code is deleted.
					sb.append(this.sqlhandler.beforeRemoveOrgFromSysSql());
					sb.append((level + 1) * 4).append(")=?");
					sb.append(" and RO_ORG.ORGUUID=");
					sb.append("RO_SYSORGSHORTCUT.ORGUUID AND ");
					sb.append("RO_SYSORGSHORTCUT.SYSID=RO_SYSORG.SYSID))");
					executeUpdate(sb.toString(), new String[] { code });
					break;
				default:
					break;
				}
			}
		} catch (SQLException e) {
			throw new SynchronizerException(e);
		} finally {
			try {
				rs.close();
				st.close();
			} catch (SQLException e) {
				throw new SynchronizerException(e);
			}
		}
	}

	/**
	 * 删除机构之前调用此方法，将机构从其所在的所有子系统中移出
	 * 
	 * @param orguuid
	 */
	public void beforeDeleteOrg(String orguuid) throws SynchronizerException {
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			StringBuffer sb = new StringBuffer("");
			sb.append("select SYSID FROM RO_SYSORG WHERE ");
			sb.append("ORGUUID=?");
			st = conn.prepareStatement(sb.toString());
			st.setString(1, orguuid);
			rs = st.executeQuery();
			// Each SYSID row triggers the full FLAG-based removal for that subsystem while this
			// result set is still open; the RO_SYSORG rows themselves are not deleted here.
			while (rs.next()) {
				this.beforeRemoveOrgFromSubSystem(orguuid, rs.getInt("SYSID"));
			}
		} catch (SQLException e) {
			throw new SynchronizerException(e);
		} finally {
			try {
				rs.close();
				st.close();
			} catch (SQLException e) {
				throw new SynchronizerException(e);
			}
		}
	}

	/**
	 * Runs the add hook for a fixed organization id and subsystem 2.
	 */
	private void testAfterAddOrgToSubSystem() throws Exception {
		afterAddOrgToSubSystem("2316d98f-f6552fa139-0c3fcb6a0d5e265bc8525ac849632b65", 2);
	}

	private void testBeforeRemoveOrgFromSubSystem() throws Exception {
		beforeRemoveOrgFromSubSystem("2316d98f-f6552fa139-0c3fcb6a0d5e265bc8525ac849632b65", 2);
	}

	private void testBeforeDeleteOrg() throws Exception {
		beforeDeleteOrg("2316d98f-f6552fa139-0c3fcb6a0d5e265bc8525ac849632b65");
	}

	/**
	 * Loads the DB2 JDBC driver by class name and opens a fixed local connection.
	 */
	private static Connection getConnection() throws Exception {
		Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
		return DriverManager.getConnection("jdbc:db2:roeee", "db2admin",
				"<password>");
	}

	/**
	 * Runs testBeforeDeleteOrg on that connection.
	 */
	public static void main(String[] args) throws Exception {
		OrgSynchronizer.getInstance(OrgSynchronizer.getConnection())
				.testBeforeDeleteOrg();
	}
}
