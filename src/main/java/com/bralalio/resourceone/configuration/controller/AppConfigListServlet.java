/*
 * Lists the application configurations of the default subsystem reported by ConfigManager and
 * forwards them to the same appList.jsp used by AppConfigAppListServlet. It takes no request
 * parameters. AppManageServlet redirects here after a successful add or modify.
 */
package com.bralalio.resourceone.configuration.controller;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.util.CommonUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 取得默认的Subsytem，并返回有关此Subsystem下所有的APPCONFIG信息，
 * 包括应用程序名称，应用程序描述，查看按钮，删除按钮，新建按钮。
 */
@SuppressWarnings("serial")
public class AppConfigListServlet extends ServletBase {
	protected void performTask(HttpServletRequest request,
			HttpServletResponse response) throws ServletException {
		try {
			ConfigManager mr = ConfigManager.getInstance();
			String defaultsubconfig = ConfigManager.getInstance().getDefaultSubSystem();
			System.out.println("====="+"defaultsubconfig"+"====="+defaultsubconfig);
			// The whole list from getAppConfigs goes under "AppList", unlike
			// AppConfigAppListServlet, which passes only application names under "AppNameArray".
			request.setAttribute("AppList",mr.getAppConfigs(defaultsubconfig));
			
			request.setAttribute("defaultsubconfig",defaultsubconfig);
			forward(request, response,"/resourceone/config/appList.jsp");
		} catch (Exception e) {
			handleError(e);
		} finally {
			CommonUtils.finalHandle();
		}
	}
}
