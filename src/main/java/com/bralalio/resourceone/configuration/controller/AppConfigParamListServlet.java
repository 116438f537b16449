/*
 * Shows the detail of one parameter, looked up by the subsystem, application and parameter names
 * in the request, by forwarding it to parameterDetailList.jsp. The modify path of
 * AppParamManagerServlet redirects here with exactly these three query parameters. Errors go to
 * handleError.
 */
package com.bralalio.resourceone.configuration.controller;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.sdk.configuration.Parameter;
import com.bralalio.resourceone.util.CommonUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class AppConfigParamListServlet extends ServletBase{

	 protected void performTask(HttpServletRequest request,HttpServletResponse response) throws ServletException {
		 try{
			ConfigManager mr = ConfigManager.getInstance();
			String appname = request.getParameter("appname");
			String subname = request.getParameter("subname");
			 
			String paramName = request.getParameter("paramname");
			Parameter param = mr.getParameter(subname,appname,paramName);

			request.setAttribute("paramObj",param);  
			// The names are stored as "appname1" and "subname1", so the detail page must read
			// these keys rather than "appname" and "subname".
			request.setAttribute("appname1",appname); 
			request.setAttribute("subname1",subname); 
			forward(request, response, "/resourceone/config/parameterDetailList.jsp");	
		 }
		 catch(Exception e){
			 handleError(e);
		 }finally {
			 CommonUtils.finalHandle();
		 }
	 }
}
