/*
 * Maps one client configuration record to the RO_CLIENT_CONFIG table as a bean whose properties
 * are paired with columns in setupFields. Each setter passes the old and new value to
 * firePropertyChange before it stores the new one. setupFields also names the table and marks
 * CLIENTID as the auto-incremented key.
 */
package com.bralalio.ro.framework.application.client.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class ClientConfigDAO extends DAO {
	/**
	 * Boxed Integer, so unlike a primitive it can hold null.
	 */
	private Integer clientid; // 客户端ID( 主键)
	private String clientname; // 客户端名称
	private String clienthost; // 客户端所在主机
	private String clientport; // 端口
	private String clientcontext; // 上下文
	private String clientdesc; // 描述
	private String clientstate; // 状态
	private String clienttype; // 服务路径

	public ClientConfigDAO(Connection conn) {
		super(conn);
	}

	public ClientConfigDAO() {
		super();
	}

	public void setClientid(Integer _clientid) {
		// The event fires before the assignment, so this.clientid still holds the old value passed
		// as the second argument; swapping the two lines would report the new value as both old
		// and new.
		this.firePropertyChange("clientid", this.clientid, _clientid);
		this.clientid = _clientid;
	}

	public Integer getClientid() {
		return this.clientid;
	}

	public void setClientname(String _clientname) {
		this.firePropertyChange("clientname", this.clientname, _clientname);
		this.clientname = _clientname;
	}

	public String getClientname() {
		return this.clientname;
	}

	public void setClienthost(String _clienthost) {
		this.firePropertyChange("clienthost", this.clienthost, _clienthost);
		this.clienthost = _clienthost;
	}

	public String getClienthost() {
		return this.clienthost;
	}

	public void setClientport(String _clientport) {
		this.firePropertyChange("clientport", this.clientport, _clientport);
		this.clientport = _clientport;
	}

	public String getClientport() {
		return this.clientport;
	}

	public void setClientcontext(String _clientcontext) {
		this.firePropertyChange("clientcontext", this.clientcontext,
				_clientcontext);
		this.clientcontext = _clientcontext;
	}

	public String getClientcontext() {
		return this.clientcontext;
	}

	public void setClientdesc(String _clientdesc) {
		this.firePropertyChange("clientdesc", this.clientdesc, _clientdesc);
		this.clientdesc = _clientdesc;
	}

	public String getClientdesc() {
		return this.clientdesc;
	}

	public String getClientstate() {
		return clientstate;
	}

	public void setClientstate(String _clientstate) {
		this
				.firePropertyChange("clientstate", this.clientstate,
						_clientstate);
		this.clientstate = _clientstate;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String _clienttype) {
		this
				.firePropertyChange("clienttype", this.clienttype,
						_clienttype);
		this.clienttype = _clienttype;
	}

	/**
	 * Each addField pairs a bean property name with a column, and the property strings are the
	 * same ones the setters pass to firePropertyChange. CLIENTID is both marked auto-incremented
	 * and registered as the key.
	 */
	protected void setupFields() throws DAOException {
		addField("clientid", "CLIENTID");
		addField("clientname", "CLIENTNAME");
		addField("clienthost", "CLIENTHOST");
		addField("clientport", "CLIENTPORT");
		addField("clientcontext", "CLIENTCONTEXT");
		addField("clientdesc", "CLIENTDESC");
		addField("clientstate", "CLIENTSTATE");
		addField("clienttype", "CLIENTTYPE");
		setTableName("RO_CLIENT_CONFIG");
		this.setAutoIncremented("CLIENTID");
		addKey("CLIENTID");
	}
}
