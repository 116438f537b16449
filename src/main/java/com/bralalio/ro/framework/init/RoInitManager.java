/*
 * Prepares the server side at startup in a fixed order. It marks the process as the server, copies
 * default config files into the configuration folder, and configures logging from that folder. It
 * then reloads the system configuration, configures audit output, and finally sets the context
 * flag. The later steps read files the copy step may have placed, so copying comes first.
 */
package com.bralalio.ro.framework.init;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.common.init.InitFrameworkConstant;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.ro.framework.audit.AuditXMLConfigurator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import javax.servlet.ServletContext;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * 框架服务端的初始化（Spring bean "roInitManaer"）：
 * 把Web应用中的缺省配置文件（/WEB-INF/roneconfig/）复制到ResourceOneHome的配置目录（已有的不覆盖），
 * 按log.xml配置日志，载入系统配置，配置审计输出，并标明本程序为服务端。
 */
public class RoInitManager {

	private static Log log = LogFactory.getFactory().getInstance(RoInitManager.class);

	private static final String module = "RoInitManager";

	public void init(ServletContext ctx, Connection conn) throws Exception {
		Constants.ISROServer = true;
		String configPath = getConfigPath();
		copyConfigFiles(ctx, configPath);
		// Set after copying and before any file in the folder is read.
		InitFrameworkConstant.isConfigInited = true;
		DOMConfigurator.configure(configPath + InitFrameworkConstant.LOG_CONFIG_FILE);

		// The reloaded manager is then published on Constants for other code to use.
		SysConfigManager.getInstance().reload();
		Constants.sysCfgManager = SysConfigManager.getInstance();

		new AuditXMLConfigurator().configure(configPath + InitFrameworkConstant.AUDIT_CONFIG_FILE);
		// Reached only when every step above succeeded; an exception propagates to the caller
		// before this point.
		InitFrameworkConstant.isContextInited = true;
		log.info("framework initialized, config path " + configPath, module);
	}

	/**
	 * ResourceOneHome下的配置目录，以文件分隔符结尾
	 */
	private String getConfigPath() {
		// Example: home "/opt/ro" and core path "config" give "/opt/ro/config/"; with an empty
		// core path the result is "/opt/ro/".
		StringBuffer path = new StringBuffer(Globals.resourceOneHome).append(File.separator);
		if (Globals.resourceOneCoreConfigPath != null && !Globals.resourceOneCoreConfigPath.equals(""))
			path.append(Globals.resourceOneCoreConfigPath).append(File.separator);
		return path.toString();
	}

	private void copyConfigFiles(ServletContext ctx, String configPath) throws IOException {
		File dir = new File(configPath);
		// A folder that is missing and cannot be created stops startup with IOException.
		if (!dir.exists() && !dir.mkdirs())
			throw new IOException("can not create config directory " + configPath);
		for (int i = 0; i < InitFrameworkConstant.CONFIG_LIST.size(); i++) {
			String name = (String) InitFrameworkConstant.CONFIG_LIST.get(i);
			File target = new File(dir, name);
			// Existing files are kept unless configRecreate is set.
			if (target.exists() && !InitFrameworkConstant.configRecreate)
				continue;
			InputStream in = ctx.getResourceAsStream(InitFrameworkConstant.RONE_CONFIG_PATH + name);
			// A default file missing from the web application is only warned about.
			if (in == null) {
				log.warn("default config " + name + " not found in " + InitFrameworkConstant.RONE_CONFIG_PATH, module);
				continue;
			}
			// Creates subfolders for names that include a path.
			target.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1)
					out.write(buffer, 0, len);
			} finally {
				// Both streams are closed even if copying fails, output first.
				out.close();
				in.close();
			}
			log.info("config " + name + " copied to " + configPath, module);
		}
	}
}
