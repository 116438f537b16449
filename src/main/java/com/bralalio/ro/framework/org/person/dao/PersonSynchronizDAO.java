/*
 * Collects SQL statements with their parameter values and runs them one by one on a
 * caller-supplied connection, which it never closes. setPersonuuids must come before
 * setDeleteSynchronizSQL, which queues one DELETE per table for those persons.
 */
package com.bralalio.ro.framework.org.person.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员同步：把人员相关表中的删除语句收集起来，逐条执行
 */
public class PersonSynchronizDAO {
	private Connection conn;
	private String[] personuuids;
	/**
	 * A parallel list to paramList: entry i there holds the values for statement i here.
	 */
	private List sqlList = new ArrayList();
	private List paramList = new ArrayList();

	public PersonSynchronizDAO(Connection conn) {
		super();
		this.conn = conn;
	}

	public void setPersonuuids(String[] personuuids) {
		this.personuuids = personuuids;
	}

	/**
	 * 为每张表加入一条删除给定人员记录的语句（PERSONUUID IN (?,...)）；未给出人员时不加
	 */
	public void setDeleteSynchronizSQL(String[] tableNames) {
		if (personuuids == null || personuuids.length == 0 || tableNames == null)
			return;
		// For example, three ids and the tables A and B queue DELETE FROM A WHERE PERSONUUID IN
		// (?,?,?) and the same statement for B, each bound to the same id array.
		StringBuffer in = new StringBuffer();
		for (int i = 0; i < personuuids.length; i++) {
			if (i != 0)
				in.append(",");
			in.append("?");
		}
		for (int i = 0; i < tableNames.length; i++) {
			addBatch(new StringBuffer().append("DELETE FROM ").append(tableNames[i])
					.append(" WHERE PERSONUUID IN (").append(in).append(")").toString(), personuuids);
		}
	}

	public void addBatch(String sql) {
		addBatch(sql, new Object[0]);
	}

	private void addBatch(String sql, Object[] params) {
		sqlList.add(sql);
		paramList.add(params);
	}

	/**
	 * 依次执行收集的语句（值以参数绑定），返回每条语句影响的行数；执行后清空
	 */
	public int[] execute() throws SQLException {
		int[] result = new int[sqlList.size()];
		try {
			for (int i = 0; i < sqlList.size(); i++) {
				PreparedStatement ps = conn.prepareStatement((String) sqlList.get(i));
				try {
					Object[] params = (Object[]) paramList.get(i);
					for (int j = 0; j < params.length; j++)
						ps.setObject(j + 1, params[j]);
					result[i] = ps.executeUpdate();
				} finally {
					ps.close();
				}
			}
			return result;
		} finally {
			// This runs even when a statement fails, so after a failure nothing stays queued and
			// the statements after the failed one are dropped.
			sqlList.clear();
			paramList.clear();
		}
	}
}
