/*
 * Sends the stored key file to the browser as a download. If that file does not yet exist under
 * the configured home and config path, it sets a session error and redirects to the key page
 * instead. The path is built twice from the same Globals values, so the two expressions must stay
 * in step.
 */
package com.bralalio.resourceone.sso.admin;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.j2ee.servlet.download.DownloadResponse;
import com.bralalio.j2ee.util.Globals;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 用于导出token 生成的密钥的servlet</p>
 *
 * <p>Description: 本servlet，
 * 首先服务器上是否存在密钥，如果不存在。则报错，
 * 如果存在，则产生相关文件，用户保存</p>
 */

public class ExportKeyServlet
	extends ServletBase {

	protected void performTask(HttpServletRequest request,
							   HttpServletResponse response) throws
		ServletException,
		IOException {
		File keyFile = new File(Globals.resourceOneHome + "/" +
								Globals.resourceOneCoreConfigPath + "/" +
								"rone.key");
		if (!keyFile.exists()) { //如果不存在，则要求先生成密钥
			request.getSession().setAttribute("error", "请先生成密钥文件，再导出");
			response.sendRedirect(request.getContextPath() +
								  "/resourceone/ssokey/key.jsp");
			return; //如果不存在则直接返回
		}

		DownloadResponse downResp = new DownloadResponse(response);
		downResp.downloadFile(Globals.resourceOneHome + "/" +
							  Globals.resourceOneCoreConfigPath + "/" +
							  "rone.key");

	}

}
