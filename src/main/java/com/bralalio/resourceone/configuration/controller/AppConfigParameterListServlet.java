/*
 * Shows one application configuration together with its parameter list. It reads the subsystem and
 * application names from the request, fetches the application's URL, description, reference and
 * version, and fetches its parameters in a separate call. All of these go into request attributes
 * before forwarding to parameterList.jsp. The add path of AppParamManagerServlet redirects here.
 */
package com.bralalio.resourceone.configuration.controller;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.configuration.ApplicationConfig;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.util.CommonUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class AppConfigParameterListServlet extends ServletBase{

	protected void performTask(HttpServletRequest request,HttpServletResponse response) throws ServletException {
		try{
			ConfigManager mr = ConfigManager.getInstance();
			String appname = request.getParameter("appname");
			String subname = request.getParameter("subname");
			 
			// A null result makes the next line throw NullPointerException, which goes to
			// handleError before anything is forwarded.
			ApplicationConfig app = mr.getAppConfig(subname,appname);

			String name = app.getName();
			String appConfigURL = app.getAppConfigURL();
			String desc = app.getDescription();
			String reference = app.getReference();
			String version = app.getVersion();

			// The parameters come from ConfigManager by subsystem and application name, not from
			// the ApplicationConfig object above.
			request.setAttribute("paramList",mr.getParameters(subname,appname));
			// The request's appname is passed on as given rather than app.getName().
			request.setAttribute("appname",appname); 
			request.setAttribute("subname",subname); 
			request.setAttribute("appConfigURL",appConfigURL);
			request.setAttribute("desc",desc); 
			request.setAttribute("reference",reference); 
			request.setAttribute("version",version); 
			forward(request, response, "/resourceone/config/parameterList.jsp");	
		}
		catch(Exception e){
			handleError(e);
		}finally {
			CommonUtils.finalHandle();
		}
	}
}
