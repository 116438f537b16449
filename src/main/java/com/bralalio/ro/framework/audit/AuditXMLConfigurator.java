/*
 * Applies a log4j XML file to set up audit log output, skipping the call with a warning when the
 * path is null or is not a regular file.
 */
package com.bralalio.ro.framework.audit;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import java.io.File;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * 按audit.xml（log4j格式）配置审计日志的输出
 */
public class AuditXMLConfigurator {

	private static Log log = LogFactory.getFactory().getInstance(AuditXMLConfigurator.class);

	/**
	 * 读入审计配置文件；文件不存在时不改变已有配置
	 */
	public void configure(String path) {
		if (path == null || !new File(path).isFile()) {
			log.warn("audit config not found: " + path, "AuditXMLConfigurator.configure");
			return;
		}
		DOMConfigurator.configure(path);
	}
}
