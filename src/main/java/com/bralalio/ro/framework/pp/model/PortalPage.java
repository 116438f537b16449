/*
 * Pairs a page definition with the JDBC connection used while parsing it. The constructor sets
 * both, and this class never opens or closes the connection.
 */
package com.bralalio.ro.framework.pp.model;

import java.sql.Connection;

/**
 * 待解析、展现的门户页面：页面定义及解析时使用的数据库连接，交给门户页面插件处理
 */
public class PortalPage {

	private PortalPageVO vo;

	private Connection conn;

	public PortalPage(PortalPageVO vo, Connection conn) {
		this.vo = vo;
		this.conn = conn;
	}

	public PortalPageVO getVo() {
		return vo;
	}

	public Connection getConn() {
		return conn;
	}
}
