/*
 * Grants and revokes action rights for roles in a per-system rights matrix table whose name
 * TableUtil derives from RO_ROLERIGHTMATRIX and the system id. A caller calls init to open the
 * shared Statement, calls the batch methods, then calls destroy. assignRight parses action ids out
 * of "prefix:id|suffix" strings, deletes revoked rows, and inserts granted rows for the role and
 * for each listed parent role. Every write statement that runs, or the list of them from create,
 * is passed afterwards to UnitedTableUtil with the logical table name.
 */
package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.role.dao.RolerightmatrixDAO;
import com.bralalio.ro.framework.role.model.RoParentRoleVO;
import com.bralalio.ro.framework.role.model.RolerightmatrixVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActRightHandler {

	private Connection conn = null;
	private Log log = LogFactory.getFactory().getInstance(ActRightHandler.class);
	public static final String module = "ActRightHandler";
	DAOFactory factory = null;
	private Statement stm = null;
	private Integer sysID = null;
	private ResultSet rs = null;
	private String roleActTable = null;

	/**
	 * With this constructor roleActTable stays null, so it is meant for the methods that take
	 * sysID as an argument.
	 */
	public ActRightHandler(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Fixes the system so that assignRightByClause, which takes no system id, knows its target
	 * table.
	 */
	public ActRightHandler(Connection conn, Integer sysID) {
		this.conn = conn;
		this.sysID = sysID;
		this.roleActTable = getActRightTable(sysID);
	}

	/**
	 * Must be called before any batch method or assignRightByClause, because those methods run on
	 * this Statement.
	 */
	public void init() throws SQLException {
		this.stm = this.conn.createStatement();
	}

	public void destroy() throws SQLException {
		if (this.stm != null) {
			this.stm.close();
		}
		if (this.rs != null) {
			this.rs.close();
		}
	}

	private String getActRightTable(Integer sysID) {
		return TableUtil.getTableName("RO_ROLERIGHTMATRIX", sysID);
	}

	/**
	 * Builds the comma list for an SQL IN clause and accepts an entry only if it parses as a long.
	 * For example [" 7", 12] gives "7, 12". An entry that is null or not numeric raises
	 * SQLException, and an empty list gives "".
	 */
	private String toIdList(List ids) throws SQLException {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ids.size(); i++) {
			String id = String.valueOf(ids.get(i)).trim();
			try {
				Long.parseLong(id);
			} catch (NumberFormatException e) {
				throw new SQLException("Invalid action id: " + id);
			}
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(id);
		}
		return sb.toString();
	}

	/**
	 * Deletion runs before insertion, so an id that is in both lists ends up granted. Rows copied
	 * to parent roles keep roleID as ANCESTOR_ROLEID, so a later batchDelAct for roleID also
	 * removes those copies.
	 */
	public void assignRight(List delList, List addList, List parentList, Integer roleID, Integer sysID) throws SQLException {
		List actList = null;
		if ((delList != null) && (!delList.isEmpty())) {
			actList = getActList(delList);
			batchDelAct(actList, roleID, sysID);
		}
		if ((addList != null) && (!addList.isEmpty())) {
			actList = getActList(addList);
			this.log.info(
					I18Util.getMessage("role.right.add.act"), "ActRightHandler");

			batchAddAct(actList, roleID, sysID, roleID);
			if ((parentList != null) && (!parentList.isEmpty())) {
				for (int i = 0; i < parentList.size(); i++) {
					RoParentRoleVO parentRoleVO = (RoParentRoleVO) parentList
							.get(i);
					batchAddAct(actList, parentRoleVO.getRoleid(), sysID,
							roleID);
				}
			}
		}
	}

	/**
	 * Takes the text between the first ':' and the first '|'. For example "res:42|open" gives
	 * "42". With no ':' it starts at index 0, and with no '|' substring throws.
	 */
	private List getActList(List list) {
		List actList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			String act = (String) list.get(i);

			String id = act.substring(act.indexOf(":") + 1, act.indexOf("|"));
			actList.add(id);
		}
		return actList;
	}

	public List find(RolerightmatrixVO rolerightmatrixVO, Integer sysID)
			throws DAOException {
		RolerightmatrixDAO rolerightmatrixDAO = new RolerightmatrixDAO();
		String tableName = getActRightTable(sysID);
		rolerightmatrixDAO.setTableName(tableName);
		rolerightmatrixDAO.setValueObject(rolerightmatrixVO);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(rolerightmatrixDAO);
		return this.factory.find(new RolerightmatrixVO());
	}

	/**
	 * Inserts each value object through its own DAO, then passes all of the executed SQL to
	 * UnitedTableUtil in one call. A null or empty list does nothing.
	 */
	public void create(List actList, Integer sysID) throws DAOException {
		if ((actList == null) || (actList.isEmpty())) {
			return;
		}
		List sqlList = new ArrayList();
		String tableName = getActRightTable(sysID);

		Iterator iter = actList.iterator();
		while (iter.hasNext()) {
			RolerightmatrixVO actVO = (RolerightmatrixVO) iter.next();
			RolerightmatrixDAO rolerightmatrixDAO = new RolerightmatrixDAO();
			rolerightmatrixDAO.setTableName(tableName);
			rolerightmatrixDAO.setValueObject(actVO);
			rolerightmatrixDAO.setSysid(sysID);
			rolerightmatrixDAO.setConnection(this.conn);
			rolerightmatrixDAO.create();
			sqlList.add(rolerightmatrixDAO.getExecutedSQL());
		}

		UnitedTableUtil.unitedTables(sqlList, "RO_ROLERIGHTMATRIX", sysID);
	}

	/**
	 * Copies ACTID and RESUUID from RO_RESACT for each listed action into one row per action,
	 * stamped with the database's timestamp SQL.
	 */
	public void batchAddAct(List addList, Integer roleID, Integer sysID,
			Integer anstorID) throws SQLException {
		String tableName = getActRightTable(sysID);
		String addCondition = toIdList(addList);
		StringBuffer sql = new StringBuffer();
		// A null ancestor means the role is recorded as its own origin.
		if (anstorID == null) {
			anstorID = roleID;
		}
		sql.append("insert into ")
				.append(tableName)
				.append(
						" (ACTID,RESUUID,ROLEID,CREATETIME,SYSID") //$NON-NLS-1$
				.append(", ANCESTOR_ROLEID") //$NON-NLS-1$
				.append(
						") select ACTID, RESUUID," + roleID + "," + ServerUtil.getTimestampSql(this.conn) + "," + sysID).append(",").append(anstorID).append(" from RO_RESACT where ACTID in(").append(addCondition).append(")");

		this.log.debug(
				"Add resouce act right to database by SQL:" + sql.toString(), "ActRightHandler");

		this.stm.execute(sql.toString());

		UnitedTableUtil.unitedTables(sql.toString(), "RO_ROLERIGHTMATRIX",
				sysID);
	}

	/**
	 * Removes every row whose rights came from roleID, including the rows copied to its parent
	 * roles, whatever the action.
	 */
	public void batchDelAct(Integer roleID, Integer sysID) throws SQLException {
		String tableName = getActRightTable(sysID);
		StringBuffer sql = new StringBuffer();
		sql.append("delete from ").append(tableName)
				.append(" where ANCESTOR_ROLEID=").append(roleID);

		this.stm.execute(sql.toString());

		UnitedTableUtil.unitedTables(sql.toString(), "RO_ROLERIGHTMATRIX",
				sysID);
	}

	/**
	 * Same as the two-argument version, but limited to the listed action ids.
	 */
	public void batchDelAct(List delList, Integer roleID, Integer sysID)
			throws SQLException {
		String tableName = getActRightTable(sysID);
		String delCondition = toIdList(delList);
		StringBuffer sql = new StringBuffer();
		sql.append("delete from ").append(tableName)
				.append(" where ANCESTOR_ROLEID=").append(roleID);
		sql.append(" and ACTID in(").append(delCondition).append(")");
		this.log.debug(
				"Del resouce act right to database by SQL:" + sql.toString(), "ActRightHandler");

		this.stm.execute(sql.toString());

		UnitedTableUtil.unitedTables(sql.toString(), "RO_ROLERIGHTMATRIX",
				sysID);
	}

	/**
	 * whereClause must be a complete SELECT that yields ACTID, RESUUID, ROLEID, CREATETIME, SYSID
	 * and ANCESTOR_ROLEID in that order. The target table comes from the two-argument constructor.
	 */
	public void assignRightByClause(String whereClause) throws SQLException {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into ").append(this.roleActTable)
				.append(
						" (ACTID,RESUUID,ROLEID,CREATETIME,SYSID") //$NON-NLS-1$
				.append(", ANCESTOR_ROLEID") //$NON-NLS-1$
				.append(") ").append(whereClause);
		this.log.debug(
				"Add resouce act right to database by SQL:" + sql.toString(), "ActRightHandler");

		this.stm.execute(sql.toString());

		UnitedTableUtil.unitedTables(sql.toString(), "RO_ROLERIGHTMATRIX",
				this.sysID);
	}
}
