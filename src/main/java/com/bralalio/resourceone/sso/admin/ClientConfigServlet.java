/*
 * Shows the stored client configurations: it opens a connection from the container data source,
 * runs a find with a freshly constructed ClientConfigVO as the criteria, and forwards the result
 * and the incoming statusCode to the client list page. ClientOperateServlet redirects here with
 * that statusCode to report a connection test. Errors are logged and passed to handleError, and
 * the finally block rolls back any open transaction and closes the connection.
 */
package com.bralalio.resourceone.sso.admin;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.ro.framework.application.client.dao.ClientConfigDAO;
import com.bralalio.ro.framework.application.client.model.ClientConfigVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ClientConfigServlet
	extends ServletBase {
	/**
	 * 执行
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws ServletException
	 */
	public void performTask(HttpServletRequest request,
							   HttpServletResponse response) throws
		ServletException {

		Log logger = LogFactory.getFactory().getInstance("system");
		Connection conn = null;
		try {
			// 获取参数statusCode，处理查询
			String statusCode=request.getParameter("statusCode");
			conn = this.getConnection("java:comp/env/ResourceOne/DataSource");
			DAOFactory daoFactory = new DAOFactory(conn);
			daoFactory.setDAO(new ClientConfigDAO());
			Collection vlist = daoFactory.find(new ClientConfigVO());

 			request.setAttribute("vlist", vlist);
                        // Passed through unchanged and possibly null, so the JSP decides how to
                        // show a missing code.
                        request.setAttribute("statusCode",statusCode);
			forward(request, response,
					"/resourceone/sso/ClientConfigList.jsp");
		}
		catch (Exception exp) {
			logger.error("ClientConfigServlet performTask()|访问数据库|Exception:" +
						 exp.toString());
			handleError(exp);

		} finally {
			try {
				if (!conn.getAutoCommit()) {
					//如果不是自动提交事务，则回滚事务
					conn.rollback();
					// Restores auto-commit after the rollback, so the connection is closed in
					// auto-commit mode.
					conn.setAutoCommit(true);
				}
				conn.close();
			} catch (SQLException ex1) {
				handleError(ex1);
			}
		}

	}

}
