/*
 * Pairs a group's comma-separated sysids with the union queries built for that group.
 */
package com.bralalio.ro.framework.united.util;

import java.util.List;

public class Item {
	private String key;
	
	private List sql;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List getSql() {
		return sql;
	}

	public void setSql(List sql) {
		this.sql = sql;
	}
	
	
}
