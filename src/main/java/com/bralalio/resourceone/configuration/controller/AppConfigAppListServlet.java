/*
 * Looks up the subsystem configuration named by the "subname" request parameter and copies its
 * name, type and description into request attributes. It also collects the names of the
 * application configurations under that subsystem into a list of strings, then forwards to
 * appList.jsp. Any exception goes to handleError, and CommonUtils.finalHandle runs in the finally
 * block on both paths.
 */
package com.bralalio.resourceone.configuration.controller;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.configuration.ApplicationConfig;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.sdk.configuration.SubConfig;
import com.bralalio.resourceone.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
	 * 得到为此子系统所添加的所有应用程序,并在新页面中显示，包括应用程序名称，
	 * 应用程序描述，查看按钮，删除按钮，新建按钮。
	 */
@SuppressWarnings("serial")
public class AppConfigAppListServlet extends ServletBase {
	protected void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		try {
			ConfigManager mr = ConfigManager.getInstance();
			//传进来的子系统model名
			String subname = request.getParameter("subname");
			System.out.println(subname);
            //取得对应子系统model名的model对象
			SubConfig subConfig = mr.getSubConfig(subname);
			//得到model对象的名字
			String name = subConfig.getName();
			//得到model对象的类型
			String type = subConfig.getType();
			//得到model对象的描述
			String desc = subConfig.getDescription();
			System.out.println(name);
			System.out.println(type);
			System.out.println(desc);
			
			//得到model对象的所有的AppConfig对象：该subconfig下的所有application
			List appArray = mr.getAppConfigs(subname); 
			//有了上面得到的应用对象list和子系统model对象小面一个个得到具体的值
			ArrayList<String> appNameArray = new ArrayList<String>();
			
			//将应用的名称放入appNameArray中
			for(Iterator ia = appArray.iterator();ia.hasNext();){
				// The cast assumes each list element is an ApplicationConfig; any other element
				// type throws ClassCastException, which also reaches handleError.
				ApplicationConfig app = (ApplicationConfig)ia.next();
				appNameArray.add(app.getName());
			}
			
			// The page receives only the names, as a List of String, not the ApplicationConfig
			// objects themselves.
			request.setAttribute("AppNameArray",appNameArray);
			// This attribute holds the name read back from the SubConfig, not the raw request
			// parameter.
			request.setAttribute("subname",name);
			request.setAttribute("subtype",type);
			request.setAttribute("subdesc",desc);
			
			forward(request, response,"/resourceone/config/appList.jsp");

		} catch (Exception e) {
			handleError(e);
		} finally {
			CommonUtils.finalHandle();
		}
	}
}
