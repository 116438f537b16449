/*
 * Builds an ApplicationConfig from form fields and, depending on the "type" parameter, adds it to
 * a subsystem or updates it there. It then redirects to AppConfigListServlet. An add whose name
 * fails CheckAppName redirects to addError.jsp instead.
 */
package com.bralalio.resourceone.configuration.controller;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.configuration.ApplicationConfig;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.util.CommonUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 接收从appManage页面传进来的多个参数，根据参数type的值，来执行相应的添加或修改操作。
 * 之后返回至主页。
 */
@SuppressWarnings("serial")
public class AppManageServlet extends ServletBase {
	protected void performTask(HttpServletRequest request,
			HttpServletResponse response) throws ServletException {
		try {
			ConfigManager mr = ConfigManager.getInstance();
			String type = request.getParameter("type");
			//子系统名称
			String subsysname = request.getParameter("subsysname");
			// The generic form field names map in order to name, config URL, reference, version
			// and description.
			String appname = request.getParameter("textfield"); 
			String appConfig = request.getParameter("textfield2");
			String reference = request.getParameter("textfield3");
			String version = request.getParameter("textfield4");
			String desc = request.getParameter("textfield5");
			// The object is built before type is examined, so both branches send the same
			// populated ApplicationConfig.
			ApplicationConfig app = new ApplicationConfig();
			app.setAppConfigURL(appConfig);
			app.setDescription(desc);
			app.setName(appname);
			app.setReference(reference);
			app.setVersion(version);
			// A missing type throws NullPointerException, which goes to handleError. Any value
			// other than "add" or "modify" changes nothing and sends no redirect.
			if (type.equals("add")) {
				boolean nameFree = mr.CheckAppName(appname,subsysname);
				if(nameFree==false){
					response.sendRedirect(request.getContextPath()+"/resourceone/config/addError.jsp");
					// The early return still runs the finally block, so finalHandle is called and
					// nothing has been added.
					return ;
				}
				mr.addAppConfig(subsysname, app); 
				response.sendRedirect(request.getContextPath()+"/servlet/AppConfigListServlet");
			} else if (type.equals("modify")) {
				// Modify performs no name check, unlike add.
				mr.updateAppConfig(subsysname, app); 
				response.sendRedirect(request.getContextPath()+"/servlet/AppConfigListServlet");
			} 
		} catch (Exception e) {
			handleError(e);
		} finally {
			CommonUtils.finalHandle();
		}
	}
}
