/*
 * Servlet whose init reads the server, port, encoding and is_rone_agent init parameters, applies
 * defaults, and configures the static UDPClient target and agent flag.
 */
package com.bralalio.resourceone.sdk.audit.client;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class InitAuditClientServlet extends HttpServlet {
	private static Log log = LogFactory.getFactory().getInstance(InitAuditClientServlet.class);
	
	private static final String module = "InitAuditClientServlet";
	
	private static final String SERVER = "server";
	private static final String PORT = "port";
	private static final String chartSet = "encoding";
	private static final String IS_RONE_AGENT = "is_rone_agent";

	public void init() throws ServletException {
		String method = module + ".init";
		super.init();
		
		String server = this.getInitParameter(SERVER);
		String _port = this.getInitParameter(PORT);
		String is_rone_agent = this.getInitParameter(IS_RONE_AGENT);
		String _chartSet = this.getInitParameter(chartSet);
		// A missing or blank encoding falls back to UTF-8.
		_chartSet = (_chartSet != null && !_chartSet.trim().equals("")) ? _chartSet : "UTF-8";
		if (!(server != null && !server.trim().equals(""))){
			log.warn("未指定UDP服务端的地址,将采用默认本地地址localhost", method);
			server = "localhost";
		}
		// Only an all-digit value is used, so "8080" gives 8080 while "-1" or a missing value
		// gives 162; a digit string too large for int throws NumberFormatException.
		int port = (_port != null && _port.matches("[0-9]+")) ? new Integer(_port).intValue() : 162;
		// Only "true" in any letter case turns agent mode on; a missing value sets it false,
		// replacing UDPClient's default of true.
		boolean isAgent = (is_rone_agent != null && is_rone_agent.equalsIgnoreCase("true")) ? true : false;
		
		UDPClient.init(server, port, _chartSet);
		UDPClient.isAgent = isAgent;
	}
	
	public void destroy() {
	}

}
