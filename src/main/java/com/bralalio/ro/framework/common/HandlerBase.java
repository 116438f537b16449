/*
 * Base for data handlers that run DAO operations on one JDBC connection given at construction.
 * Each wrapper binds the value object and this connection to the DAO before it acts. Finds and
 * batch deletes build a new DAOFactory in the shared factory field, so one instance should not be
 * used by two threads at once. There are also raw SQL helpers for counts and maximums. Nothing
 * here commits or closes conn; its caller owns it.
 */
package com.bralalio.ro.framework.common;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class HandlerBase {
	/**
	 * Stays null when the protected no-argument constructor is used, so a subclass must set it
	 * before any DAO call.
	 */
	protected Connection conn = null;

	protected DAOFactory factory = null;

	protected Log log = LogFactory.getFactory().getInstance(
			HandlerBase.class);

	protected String module = "HandlerBase";

	protected HandlerBase() {
		super();
	}

	public HandlerBase(Connection _conn) {
		this.conn = _conn;
	}

	protected List find(DAO dao, ValueObject vo) throws DAOException {
		return find(dao, vo, null);
	}

	protected List find(DAO dao, ValueObject vo, String whereClause)
			throws DAOException {
		// Delegates with no order-by, so the ascending flag has no effect.
		return sort(dao, vo, whereClause, null, true);
	}

	public List sort(DAO dao, ValueObject vo, String whereClause,
			String orderBy, boolean isASC) throws DAOException {
		// A new factory is made on every call and replaces the previous one in the field. The
		// order-by is added only when non-empty and the where clause only when non-empty.
		factory = new DAOFactory(conn);
		dao.setValueObject(vo);
		if (!StringUtil.isNull(orderBy))
			dao.addOrderBy(orderBy, isASC);
		if (!StringUtil.isNull(whereClause))
			dao.setWhereClause(whereClause, true);
		factory.setDAO(dao);
		return factory.find(vo);
	}

	protected List sort(DAO dao, ValueObject vo, String orderBy, boolean isASC)
			throws DAOException {
		return sort(dao, vo, null, orderBy, isASC);
	}

	protected ValueObject findByPrimaryKey(DAO dao, ValueObject vo)
			throws DAOException {
		dao.setValueObject(vo);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);
		return factory.findByPrimaryKey(vo);
	}

	protected void create(DAO dao, ValueObject vo) throws DAOException {
		dao.setValueObject(vo);
		dao.setConnection(conn);
		dao.create();
	}

	protected void update(DAO dao, ValueObject vo, boolean updateByPrimaryKey)
			throws DAOException {
		// Passes true as the second flag; the four-argument overload passes !updateNullValue, so
		// this acts like that overload with updateNullValue false.
		dao.setValueObject(vo, true);
		dao.setConnection(conn);
		dao.update(updateByPrimaryKey);
	}

	protected void update(DAO dao, ValueObject vo, boolean updateByPrimaryKey,
			boolean updateNullValue) throws DAOException {
		dao.setValueObject(vo, !updateNullValue);
		dao.setConnection(conn);
		dao.update(updateByPrimaryKey);
	}

	protected void batchUpdate(DAO dao, ValueObject vo, String whereClause)
			throws DAOException {
		dao.setValueObject(vo, true);
		dao.setConnection(conn);
		// With a where clause the update runs with false and uses that clause; without one it runs
		// update(true).
		if (!StringUtil.isNull(whereClause)) {
			dao.setWhereClause(whereClause, true);
			dao.update(false);
		} else
			dao.update(true);
	}

	protected void delete(DAO dao, ValueObject vo) throws DAOException {
		dao.setValueObject(vo, true);
		dao.setConnection(conn);
		dao.delete();
	}

	protected void batchDelete(DAO dao, ValueObject vo, String whereClause)
			throws DAOException {
		// vo may be null, and then only the where clause, if given, limits the delete.
		if (vo != null)
			dao.setValueObject(vo, true);
		dao.setConnection(conn);
		if (!StringUtil.isNull(whereClause)) {
			dao.setWhereClause(whereClause, true);
		}
		factory = new DAOFactory(conn);
		factory.setDAO(dao);
		factory.batchDelete();
	}

	protected void batchDelete(DAO dao, ValueObject vo) throws DAOException {
		batchDelete(dao, vo, null);
	}
	
	protected int count(String table, String whereClause) throws SQLException {
		// The table and condition are put into the SQL as given, so whereClause must be a complete
		// condition.
		String sql = new StringBuffer().append("SELECT COUNT(*) FROM ").append(
				table).append(" WHERE ").append(whereClause).toString();
		return excute(sql);
	}
	
	protected int max(String table, String column) throws SQLException {
		String sql = new StringBuffer().append("SELECT MAX(").append(column)
				.append(") FROM ").append(table).toString();
		return excute(sql);
	}
	
	protected int max(String table, String column, String where)
			throws SQLException {
		String sql = new StringBuffer().append("SELECT MAX(").append(column)
				.append(") FROM ").append(table).append(" WHERE ").append(where)
				.toString();
		return excute(sql);
	}
	
	/**
	 * Returns the first column of the last row read, or 0 when there are no rows; a MAX over no
	 * rows gives SQL NULL, which getInt reads as 0.
	 */
	protected int excute(String sql) throws SQLException {
		PreparedStatement pstm = conn.prepareStatement(sql);
		ResultSet rs = pstm.executeQuery();
		int no = 0;
		while (rs.next()) {
			no = rs.getInt(1);
		}
		ServerUtil.destroy(pstm, rs, log, module);
		return no;
	}

	protected void excuteSql(String sql) throws SQLException {
		Statement stm = conn.createStatement();
		stm.execute(sql);
		ServerUtil.destroy(stm, null, log, module);
	}

	public java.sql.Connection getConn() {
		return this.conn;
	}

	protected boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

}
