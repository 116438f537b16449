/*
 * Carries one client's configuration (host, port, context path, service path, state, description)
 * and turns it into a call address, a single-quoted key-value string and a multi-line dump. getUrl
 * normalizes clientcontext and fills in a default clienttype on the object itself, so any toJson
 * or toString after it shows the changed values. failureTimes is an int starting at 0 and is left
 * out of both string forms.
 */
package com.bralalio.ro.framework.application.client.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.util.StringUtil;

public class ClientConfigVO extends ValueObject {
	private Integer clientid;
	private String clientname;
	private String clienthost;
	private String clientport;
	private String clientcontext;
	private String clientdesc;
	private String clientstate;
	private int failureTimes = 0;

	private String clienttype; // 服务路径，为空时使用 /R1ClientService

	public int getFailureTimes() {
		return failureTimes;
	}

	public void setFailureTimes(int failureTimes) {
		this.failureTimes = failureTimes;
	}

	public Integer getClientid() {
		return this.clientid;
	}

	public void setClientid(Integer _clientid) {
		this.clientid = _clientid;
	}

	public String getClientstate() {
		return clientstate;
	}

	public void setClientstate(String _clientstate) {
		this.clientstate = _clientstate;
	}

	public String getClientname() {
		return this.clientname;
	}

	public void setClientname(String _clientname) {
		this.clientname = _clientname;
	}

	public String getClienthost() {
		return this.clienthost;
	}

	public void setClienthost(String _clienthost) {
		this.clienthost = _clienthost;
	}

	public String getClientport() {
		return this.clientport;
	}

	public void setClientport(String _clientport) {
		this.clientport = _clientport;
	}

	public String getClientcontext() {
		return this.clientcontext;
	}

	public void setClientcontext(String _clientcontext) {
		this.clientcontext = _clientcontext;
	}

	public String getClientdesc() {
		return this.clientdesc;
	}

	public void setClientdesc(String _clientdesc) {
		this.clientdesc = _clientdesc;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public String getUrl() {
		if (!clientcontext.startsWith("/")) {
			clientcontext = new StringBuffer().append("/").append(clientcontext)
					.toString();
		}
		// Only one trailing slash goes, so "app//" ends as "/app/".
		if (clientcontext.endsWith("/")) {
			clientcontext = clientcontext.substring(0, clientcontext.length() - 1);
		}
		if (StringUtil.isEmpty(clienttype)) {
			clienttype = "/R1ClientService";
		}

		return new StringBuffer().append("http://").append(clienthost).append(
				":").append(clientport).append(clientcontext).append(clienttype)
				.toString();
	}

	/**
	 * Writes every field except failureTimes as 'key':'value' pairs in single quotes. A null field
	 * becomes an empty pair of quotes, so clientid 5 and a null name give
	 * {'clientid':'5','clientname':'',...}. Values are appended as they stand. In the key order,
	 * clientstate comes before clientdesc.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'clientid':'");
		if (clientid != null) {
			json.append(clientid);
		}
		json.append("',");
		json.append("'clientname':'");
		if (clientname != null) {
			json.append(clientname);
		}
		json.append("',");

		json.append("'clienthost':'");
		if (clienthost != null) {
			json.append(clienthost);
		}
		json.append("',");

		json.append("'clientport':'");
		if (clientport != null) {
			json.append(clientport);
		}
		json.append("',");

		json.append("'clientcontext':'");
		if (clientcontext != null) {
			json.append(clientcontext);
		}
		json.append("',");

		json.append("'clientstate':'");
		if (clientstate != null) {
			json.append(clientstate);
		}
		json.append("',");

		json.append("'clientdesc':'");
		if (clientdesc != null) {
			json.append(clientdesc);
		}
		json.append("',");
		json.append("'clienttype':'");
		if (clienttype != null) {
			json.append(clienttype);
		}
		// The last pair closes without a trailing comma.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * 重载打印方法
	 */
	public String toString() {
		// Writes one "name = value" line per field, prints a null as the word null and leaves out
		// failureTimes.
		StringBuffer voString = new StringBuffer();
		voString.append("clientid = ").append(clientid).append("\n");
		voString.append("clientname = ").append(clientname).append("\n");
		voString.append("clienthost = ").append(clienthost).append("\n");
		voString.append("clientport = ").append(clientport).append("\n");
		voString.append("clientcontext = ").append(clientcontext).append("\n");
		voString.append("clientstate = ").append(clientstate).append("\n");
		voString.append("clientdesc = ").append(clientdesc).append("\n");
		voString.append("clienttype = ").append(clienttype).append("\n");
		return (voString.toString());
	}
}
