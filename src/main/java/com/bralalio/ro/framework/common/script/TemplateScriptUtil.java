/*
 * Merges a Velocity template into text, splits it into SQL statements and runs them in order on
 * the caller's connection. The template path is built from the fixed script folder, an optional
 * lower-cased database type read from the connection, and the ".vm" suffix.
 */
package com.bralalio.ro.framework.common.script;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.ro.framework.util.TemplateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.VelocityContext;

/**
 * 执行Velocity脚本模板：模板在classpath的template/script/下，名称不带.vm后缀；
 * 按数据库区分的模板放在以数据库类型（小写，如mysql）命名的子目录中。
 * 合并后的脚本按";"拆分成多条SQL语句。
 */
public class TemplateScriptUtil {

	private static final String SCRIPT_PATH = "template/script/";

	private static Log log = LogFactory.getFactory().getInstance(TemplateScriptUtil.class);

	private static String module = "TemplateScriptUtil";

	private Connection conn = null;

	/**
	 * 模板是否按数据库类型区分
	 */
	private boolean byDBType = false;

	public TemplateScriptUtil(Connection conn) {
		this(conn, false);
	}

	public TemplateScriptUtil(Connection conn, boolean byDBType) {
		this.conn = conn;
		this.byDBType = byDBType;
	}

	/**
	 * 合并模板并逐条执行其中的SQL语句
	 */
	public void excuteTemplateScript(String template, VelocityContext context)
			throws SQLException {
		List scripts = getTemplateScripts(template, context);
		// A template that merges to nothing but blanks and semicolons is an error rather than a
		// silent no-op.
		if (scripts.isEmpty())
			throw new SQLException("No script in template " + getTemplatePath(template));
		Statement stmt = conn.createStatement();
		// Kept outside the loop so the failing statement can be logged. Statements that ran before
		// it are not undone here.
		String sql = null;
		try {
			for (int i = 0; i < scripts.size(); i++) {
				sql = (String) scripts.get(i);
				log.debug(sql, module);
				stmt.execute(sql);
			}
		} catch (SQLException e) {
			log.error("Excute " + sql + " fail", e, module);
			throw e;
		} finally {
			// Closes the statement on both success and failure; the connection stays with the
			// caller.
			stmt.close();
		}
	}

	/**
	 * 合并模板，返回其中的SQL语句列表
	 */
	public List getTemplateScripts(String template, VelocityContext context) {
		String script = new TemplateUtil().getMergeResult(getTemplatePath(template), context);
		List scripts = new ArrayList();
		// Every ";" splits the text and empty pieces are dropped, so "a; ;b;" yields two
		// statements.
		String[] sqls = script.split(";");
		for (int i = 0; i < sqls.length; i++) {
			String sql = sqls[i].trim();
			if (sql.length() > 0)
				scripts.add(sql);
		}
		return scripts;
	}

	private String getTemplatePath(String template) {
		StringBuffer path = new StringBuffer(SCRIPT_PATH);
		if (byDBType)
			path.append(MutiDBSupportUtil.getConnectionDBType(conn).toLowerCase()).append("/");
		return path.append(template).append(".vm").toString();
	}
}
