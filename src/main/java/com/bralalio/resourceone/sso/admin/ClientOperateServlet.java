/*
 * Handles the create, modify, delete and connection-test actions on client configurations, chosen
 * by the manageflag request parameter. The first three fill a ClientConfigDAO from request
 * parameters on a connection from the container data source, run the DAO call, and then reload
 * R1AppConfig. The test action instead posts to the client's R1ClientService endpoint and keeps
 * the HTTP status. Each path that finishes without an exception redirects to ClientConfigServlet
 * with a statusCode, so the list page is rebuilt there rather than rendered here.
 */
package com.bralalio.resourceone.sso.admin;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sso.client.R1AppConfig;
import com.bralalio.ro.framework.application.client.dao.ClientConfigDAO;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class ClientOperateServlet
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
			conn = this.getConnection("java:comp/env/ResourceOne/DataSource");
			DAOFactory daoFactory = new DAOFactory(conn);
			ClientConfigDAO clientdao = new ClientConfigDAO();
			daoFactory.setDAO(clientdao);

			String vname = request.getParameter("vname");
			String vid = request.getParameter("vid");
			String vhost = request.getParameter("vhost");
			String vport = request.getParameter("vport");
			String vcontext = request.getParameter("vcontext");
			String vdesc = request.getParameter("vdesc");
			String manageflag = request.getParameter("manageflag");
                  // Stays -1 for add, modify, delete and unknown flags. Only the test branch
                  // overwrites it: with 0 before the request, then with the HTTP status, for
                  // example 200 if the client answers 200.
                  String statusCode ="-1";
			// Each flag check tests for null first, so a missing manageflag falls through every
			// branch and only redirects with -1.
			if (manageflag != null && manageflag.equals("add")) {
				clientdao.setConnection(conn);
				clientdao.setClientname(vname);
				clientdao.setClientport(vport);
				clientdao.setClientcontext(vcontext);
				clientdao.setClientdesc(vdesc);
				clientdao.setClienthost(vhost);
				clientdao.create();
                            R1AppConfig.reload();
			}
			else {
				if (manageflag != null && manageflag.equals("modify")) {
					clientdao.setConnection(conn);
					// vid must be a decimal integer; a missing or non-numeric value throws
					// NumberFormatException here, which the outer catch logs and passes to
					// handleError.
					clientdao.setClientid(new Integer(vid));
					clientdao.setClientname(vname);
					clientdao.setClientport(vport);
					clientdao.setClientcontext(vcontext);
					clientdao.setClientdesc(vdesc);
					clientdao.setClienthost(vhost);
					clientdao.update(true);
                                R1AppConfig.reload();
				}
				else {
					if (manageflag != null && manageflag.equals("delete")) {
						clientdao.setConnection(conn);
						clientdao.setClientid(new Integer(vid));
						clientdao.delete();
                                    R1AppConfig.reload();
					} else if (manageflag != null && manageflag.equals("test")) {
                    /*********
                     * 测试客户端的连接
                     *********/
                    statusCode = "0";
						String strUrl ="http://"+ vhost + ":" + vport + vcontext;
						HttpClient client = new HttpClient();
						PostMethod post = new PostMethod(strUrl +"/R1ClientService?type=test");
						// Provide custom retry handler is necessary
						post.getParams().setSoTimeout(10000);
						post.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
												 new DefaultHttpMethodRetryHandler(0, false));
						post.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
						post.getParams().setVersion(HttpVersion.HTTP_1_1);
						try {
							int status = client.executeMethod(post);
							// Any status the client returns, including error codes such as 404 or
							// 500, becomes the statusCode; only an exception leaves it at 0.
							statusCode = String.valueOf(status);
						}catch(Exception e){
                               e.printStackTrace();

                              logger.error("" +strUrl +e.getMessage());

						}finally{
							post.releaseConnection();
						}
                  }
				}
			}
			response.sendRedirect(request.getContextPath()+"/servlet/ClientConfigServlet?statusCode="+statusCode);
		}
		catch (Exception exp) {
			logger.error("ClientOperateServlet performTask()|访问数据库|Exception:" +
						 exp.toString());
			handleError(exp);

		} finally {
			try {
				if (!conn.getAutoCommit()) {
					//如果不是自动提交事务，则回滚事务
					conn.rollback();
					conn.setAutoCommit(true);
				}
				conn.close();
			} catch (SQLException ex1) {
				handleError(ex1);
			}
		}

	}

}
