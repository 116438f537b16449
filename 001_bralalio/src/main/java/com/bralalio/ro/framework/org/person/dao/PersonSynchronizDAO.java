package com.bralalio.ro.framework.org.person.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员同步：把人员相关表中的删除语句收集起来，一次批量执行
 */
public class PersonSynchronizDAO {
	private Connection conn;
	private String[] personuuids;
	private List sqlList = new ArrayList();

	public PersonSynchronizDAO(Connection conn) {
		super();
		this.conn = conn;
	}

	public void setPersonuuids(String[] personuuids) {
		this.personuuids = personuuids;
	}

	/**
	 * 为每张表加入一条删除给定人员记录的语句（PERSONUUID IN (...)）；未给出人员时不加
	 */
	public void setDeleteSynchronizSQL(String[] tableNames) {
		if (personuuids == null || personuuids.length == 0 || tableNames == null)
			return;
		StringBuffer in = new StringBuffer();
		for (int i = 0; i < personuuids.length; i++) {
			if (i != 0)
				in.append(",");
			in.append("'").append(personuuids[i].replace("'", "''")).append("'");
		}
		for (int i = 0; i < tableNames.length; i++) {
			addBatch(new StringBuffer().append("DELETE FROM ").append(tableNames[i])
					.append(" WHERE PERSONUUID IN (").append(in).append(")").toString());
		}
	}

	public void addBatch(String sql) {
		sqlList.add(sql);
	}

	/**
	 * 批量执行收集的语句，返回每条语句影响的行数；执行后清空
	 */
	public int[] execute() throws SQLException {
		if (sqlList.isEmpty())
			return new int[0];
		Statement stmt = conn.createStatement();
		try {
			for (int i = 0; i < sqlList.size(); i++)
				stmt.addBatch((String) sqlList.get(i));
			return stmt.executeBatch();
		} finally {
			sqlList.clear();
			stmt.close();
		}
	}
}
