/*
 * Adds or updates one parameter of an application inside a subsystem, selected by the "eletype"
 * request parameter, then redirects to a list or detail servlet. On add, the name comes from
 * "textfield" and is checked with CheckParamName first; a false result redirects to addError.jsp.
 * On modify, the name comes from "elename" and is not checked. Exceptions go to handleError, and
 * finalHandle runs in every case.
 */
package com.bralalio.resourceone.configuration.controller;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.sdk.configuration.Parameter;
import com.bralalio.resourceone.util.CommonUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 接收从paramManage页面传进来的多个参数，根据参数eletype的值，来执行相应的添加或修改操作。
 * 之后返回至参数列表页面。
 */
@SuppressWarnings("serial")
public class AppParamManagerServlet extends ServletBase {
	protected void performTask(HttpServletRequest request,
			HttpServletResponse response) throws ServletException {
		try {
			ConfigManager mr = ConfigManager.getInstance();
			String eletype = request.getParameter("eletype"); 
			//当前应用的名称
			String applicationname = request.getParameter("applicationname");
			//子系统名称
			String subsystemname = request.getParameter("subsystemname");
			// A null eletype throws NullPointerException, which is handled below. Values other
			// than "add" and "modify" do nothing and send no redirect.
			if (eletype.equals("add")) {
				String name = request.getParameter("textfield");
				String value = request.getParameter("textfield2");
				String desc = request.getParameter("textfield3");
				boolean nameFree = mr.CheckParamName(name,applicationname,subsystemname);
				if(nameFree==false){
					response.sendRedirect(request.getContextPath()+"/resourceone/config/addError.jsp");
					return ;
				}
				Parameter param= new Parameter();
				param.setDescription(desc);
				param.setName(name);
				param.setValue(value);
				mr.addParameter(subsystemname, applicationname, param);
				// After an add, the user returns to the application's parameter list; for example,
				// appname=a and subname=s give
				// ".../AppConfigParameterListServlet?appname=a&subname=s".
				response.sendRedirect(request.getContextPath()+"/servlet/AppConfigParameterListServlet"+"?appname="+applicationname+"&subname="+subsystemname);
			} else if (eletype.equals("modify")) {
				// On modify the parameter name comes from "elename", not "textfield", so it
				// identifies the existing parameter to update.
				String name = request.getParameter("elename");
				String value = request.getParameter("textfield2");
				String desc = request.getParameter("textfield3");
				Parameter param= new Parameter();
				param.setDescription(desc);
				param.setName(name);
				param.setValue(value);
				mr.updateParameter(subsystemname, applicationname, param);
				// After a modify, the user goes to the detail page of the parameter just updated,
				// with paramname set to that name.
				response.sendRedirect(request.getContextPath()+"/servlet/AppConfigParamListServlet"+"?appname="+applicationname+"&subname="+subsystemname+"&paramname="+name);
			}
		} catch (Exception e) {
			handleError(e);
		} finally {
			CommonUtils.finalHandle();
		}
	}
}
