/*
 * Gives servlets that subclass it and implement performTask a set of shared helpers. These cover
 * getting and releasing JDBC resources from the application data source, reading sort parameters,
 * and copying request parameters into request attributes or onto value objects. They also write
 * script-prefixed HTML replies and record audit entries. Value objects are filled by reflection:
 * each declared field is matched to a request parameter, converted by its declared type, and
 * passed to the public setter of the same name. Errors go into the session under "errormessage",
 * and warnings go into the request under "warnningMessage".
 */
package com.bralalio.ro.framework.common;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.DBConnectionLocatorException;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.j2ee.util.UtilDateTime;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.audit.RoneAudit;
import com.bralalio.ro.framework.portal.util.PortalUtil;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class FrameworkServletBase extends ServletBase {

	/**
	 * Put in front of the message by echoError, and success_script by echoSucceed, so page script
	 * can read isSuccess before it handles the text that follows.
	 */
	protected static String error_script = "<script>isSuccess=false;</script>";

	protected static String success_script = "<script>isSuccess=true;</script>";

	protected static final String errormessage = "errormessage";

	protected static final String warnningMessage = "warnningMessage";
	
	/**
	 * Resolved once, when the servlet instance is built, not on each request.
	 */
	protected String consolePath = PortalUtil.getConsoleFullPath();

	protected abstract void performTask(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException;

	/**
	 * Each call hands out a connection that the caller owns; it should come back through
	 * closeConnection, after rollbackConnection when its changes must be dropped.
	 */
	protected Connection getConnection() throws DBConnectionLocatorException {
		return DBConnectionLocator.getInstance().getConnection(
				"java:comp/env/ResourceOne/DataSource");
	}

	/**
	 * The result set is closed before its statement. An SQLException from either is logged only
	 * when log is non-null and is never rethrown, and a failure in rs.close skips stm.close.
	 */
	protected void destroy(Statement stm, ResultSet rs, Log log, String module) {
		try {
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
		} catch (SQLException e) {
			if(log!=null)
			log.error(I18Util.getMessage("common.close.statement.fail"), e,
					module);
		}
	}

	protected void closeConnection(Connection conn, Log log, String module) {
		try {
			if (conn != null && !conn.isClosed()) {
				// Under JDBC, turning auto-commit back on commits any pending work, so changes
				// that must be discarded need rollbackConnection before this method.
				if (!conn.getAutoCommit()) {
					conn.setAutoCommit(true);
				}
				conn.close();
			}else{
				log.debug("Connection is null or isClosed",module);
			}
		} catch (Exception e) {
			log.error(I18Util.getMessage("common.database.connection.error"),
					e, module);
		}
		
	}

	/**
	 * Rolls back only when auto-commit is off, then turns auto-commit back on; the connection
	 * stays open for closeConnection.
	 */
	protected void rollbackConnection(Connection conn, Log log, String module) {
		try {
			if (conn != null && !conn.isClosed()) {
				if (!conn.getAutoCommit()) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
			}else{
				log.debug("Connection is null or isClosed",module);
			}
		} catch (Exception e) {
			log.error(I18Util.getMessage("common.database.connection.error"),
					e, module);
		}

	}

	/**
	 * Only a "dir" equal to ASC in any case gives true; a missing value or anything else, for
	 * example "desc", gives false, so descending is the default.
	 */
	protected boolean isASC(HttpServletRequest request) {
		String asc = request.getParameter("dir");
		if (!"ASC".equalsIgnoreCase(asc)) {
			return false;
		}
		return true;
	}

	/**
	 * A missing or empty "sort" falls back to def; any other value is returned exactly as sent.
	 */
	protected String getOrderBy(HttpServletRequest request, String def) {
		String sort = request.getParameter("sort");
		if (sort != null && !sort.equals("")) {
			return sort;
		}
		return def;
	}

	protected void setResponse(HttpServletResponse response) {
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
		response.setContentType("text/html; charset=utf-8");
	}

	protected void handleError(HttpServletRequest request, Exception e) {
		handleError(request, e.getLocalizedMessage());
	}

	protected void handleWarnning(HttpServletRequest request, String message) {
		request.setAttribute(warnningMessage, message);
	}

	/**
	 * Stored in the session rather than the request, so the message is still there after a
	 * redirect and stays until something removes it.
	 */
	protected void handleError(HttpServletRequest request, String message) {
		request.getSession().setAttribute(errormessage, message);
	}

	protected void handleError(HttpServletRequest request, String i18nKey,
			Log log, Exception e) {
		// The translated text is joined directly to e.getMessage() with no separator; a key text
		// "Save failed:" and a message "timeout" give "Save failed:timeout", both in the log and
		// in the session.
		String msg = StringUtil.isNull(i18nKey) ? "" : I18Util
				.getMessage(i18nKey);
		log.error(new StringBuffer().append(msg).append(e.getMessage())
				.toString(), e);
		handleError(request, new StringBuffer().append(msg).append(
				e.getMessage()).toString());
	}

	/**
	 * Parameters whose value StringUtil.isNull treats as empty are skipped, so an attribute of the
	 * same name is not overwritten; only the first value of a multi-valued parameter is copied.
	 */
	protected void params2Attribute(HttpServletRequest request) {
		Enumeration e = request.getParameterNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			if (StringUtil.isNull(request.getParameter(name))) {
				continue;
			}
			request.setAttribute(name, request.getParameter(name));
		}
	}

	protected void params2Attribute(HttpServletRequest request, String param) {

		if (StringUtil.isNull(request.getParameter(param))) {
			return;
		}
		request.setAttribute(param, request.getParameter(param));

	}

	protected boolean isParam(HttpServletRequest request, String param,
			String value) {
		// A null value gives false even when the parameter is also absent.
		if (value == null)
			return false;
		return value.equals(request.getParameter(param));
	}

	protected UserInfo getUserInfo(HttpServletRequest request) {
		// getSession(true) creates a session if none exists, so a request with no logged-in user
		// gets null instead of a failure.
		return (UserInfo) request.getSession(true).getAttribute(
				"_j2ee_user");
	}

	protected ValueObject getValueObject(HttpServletRequest request,
			ValueObject vo, String pre) {
		// getDeclaredFields sees only fields declared on the value object's own class, not
		// inherited ones. For each field the prefixed parameter is tried first, then the bare
		// name; with pre "add_" and field "name", "add_name" is read, then "name".
		Field[] fields = vo.getClass().getDeclaredFields();
		UserInfo user = getUserInfo(request);
		for (int i = 0; i < fields.length; i++) {
			Field fld = fields[i];
			String name = fld.getName();
			name = StringUtil.isNull(pre) ? name : pre + name;
			String value = request.getParameter(name);
			value = StringUtil.isNull(value) ? request.getParameter(fld
					.getName()) : value;

			// Stays null unless one of the four audit fields below applies; null means the parsed
			// request value is used instead.
			Object theValue = null;
			// 自动填充创建者，创建时间，修改者，修改时间。
			if (fld.getName().equals("createuser")
					&& !StringUtil.isNull(pre)
					&& pre.toLowerCase().indexOf("add") != -1)
				theValue = user.getUserID();
			// A prefix containing "row" in any case, such as "rowEdit_", fills updateuser and
			// updatetime, and one containing "add" fills the create fields. These values replace
			// whatever the request sent, and user must be non-null when the prefix matches.
			if (fld.getName().equals("updateuser")
					&& !StringUtil.isNull(pre)
					&& pre.toLowerCase().indexOf("row") != -1)
				theValue = user.getUserID();
			if (fld.getName().equals("createtime")
					&& !StringUtil.isNull(pre)
					&& pre.toLowerCase().indexOf("add") != -1)
				theValue = new Timestamp(System.currentTimeMillis());
			if (fld.getName().equals("updatetime")
					&& !StringUtil.isNull(pre)
					&& pre.toLowerCase().indexOf("row") != -1)
				theValue = new Timestamp(System.currentTimeMillis());

			if (theValue != null) {
				setValue(vo, fld, theValue);
			} else {
				// getValue gives null for a missing value, an empty non-String value or an
				// unsupported type, and in those cases the field keeps whatever it already held.
				theValue = getValue(fld, value);
				if (theValue != null)
					setValue(vo, fld, theValue);
			}
		}

		return vo;
	}

	/**
	 * An exception of any kind, such as a missing setter or one that throws, is only printed, so
	 * the field silently stays unset.
	 */
	private void setValue(ValueObject vo, Field fld, Object value) {
		Object[] setParms = new Object[1];
		setParms[0] = value;
		try {
			Method setMethd = getSetMethod(vo, fld);
			setMethd.invoke(vo, setParms);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * String fields get the value even when it is empty. Other types get null for values
	 * StringUtil.isNull treats as empty. A bad number throws NumberFormatException out through
	 * getValueObject, and types not listed here, primitives included, give null.
	 */
	private Object getValue(Field fld, String value) {

		Object result = null;

		if (value == null)
			return null;
		if (fld.getType().equals(String.class)) {
			result = new String(value);
			return result;
		}
		if (StringUtil.isNull(value))
			return null;

		if (fld.getType().equals(Short.class)) {
			result = new Short(value);
			return result;
		}
		if (fld.getType().equals(Double.class)) {
			result = new Double(value);
			return result;
		}
		if (fld.getType().equals(Float.class)) {

			result = new Float(value);
			return result;
		}
		if (fld.getType().equals(Integer.class)) {
			result = new Integer(value);
			return result;
		}

		if (fld.getType().equals(Long.class)) {
			result = new Long(value);
			return result;
		}

		if (fld.getType().equals(BigDecimal.class)) {
			result = new BigDecimal(value);
			return result;
		}

		if (fld.getType().equals(BigInteger.class)) {
			result = new BigInteger(value);
			return result;
		}

		// SQL dates are parsed with the fixed pattern yyyy-MM-dd, for example "2020-03-15";
		// Timestamp parsing is left to UtilDateTime.toTimestamp.
		if (fld.getType().equals(java.sql.Date.class)) {
			result = UtilDateTime.parseDate(value,
					"yyyy-MM-dd");
			return result;
		}

		if (fld.getType().equals(Timestamp.class)) {
			result = UtilDateTime.toTimestamp(value);
			return result;
		}
		return result;
	}

	private Method getSetMethod(Object target, Field fld)
			throws NoSuchMethodException, NoSuchFieldException {
		// Field "userName" gives "setUserName", taking exactly the field's type; getMethod finds
		// only public methods, inherited ones included.
		String methodName = new StringBuffer().append("set").append(
				fld.getName().substring(0, 1).toUpperCase()).append(
				fld.getName().substring(1)).toString();
		Class[] paramTypes = new Class[1];
		paramTypes[0] = fld.getType();
		return target.getClass().getMethod(methodName, paramTypes);
	}

	protected void write(HttpServletResponse response, String msg)
			throws IOException {
		// An empty message writes nothing. Line breaks are turned into spaces, and the writer is
		// closed afterward, so nothing more can be written to this response.
		if (StringUtil.isNull(msg))
			return;
		msg = com.bralalio.j2ee.util.StringUtil.replace(msg, "\r|\n", " ");
		msg = com.bralalio.j2ee.util.StringUtil.replace(msg, "\n", " ");
		PrintWriter out = response.getWriter();
		out.write(msg);
		if (out != null)
			out.close();
	}

	protected void echoSucceed(HttpServletResponse response, String msg)
			throws IOException {
		// A null message becomes empty, so the script prefix is always written even without text.
		msg = StringUtil.isNull(msg) ? "" : msg;
		write(response, new StringBuffer().append(success_script).append(msg)
				.toString());
	}

	protected void echoError(HttpServletResponse response, String msg)
			throws IOException {
		msg = StringUtil.isNull(msg) ? "" : msg;
		write(response,
				new StringBuffer().append(error_script).append(msg).toString());
	}

	protected String toTreeJson(List list) {
		if (list == null || list.isEmpty())
			return "[]";
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		ValueObjectBase vo = null;
		for (int i = 0; i < list.size(); i++) {
			// Each element must be a ValueObjectBase or the cast throws ClassCastException; the
			// results of toTreeJson are joined with commas inside brackets.
			vo = (ValueObjectBase) list.get(i);
			sb.append(vo.toTreeJson());
			if (i != list.size() - 1)
				sb.append(",");
		}
		sb.append("]");
		return sb.toString();
	}

	protected boolean isEmpty(List list) {
		return list == null || list.isEmpty();
	}

	// 记录审计信息
	protected void auditRecord(String msg, boolean succeed, String itemCode,
			int itemNum, String action, String actionCode) {
		// The entry is tagged with this servlet's concrete class, and its user comes from the
		// current thread attribute, not from the session.
		RoneAudit roneAudit = new RoneAudit(this.getClass());
		roneAudit.setAction(action);
		roneAudit.setActionCode(actionCode);
		roneAudit.setItermCode(itemCode);
		roneAudit.setItermNum(itemNum);
		roneAudit.setMessage(msg);
		roneAudit.setUserInfo(this.getCurrentUser());
		roneAudit.setSucceed(succeed);
		roneAudit.record();
	}
	
	protected String getViewPath(String key){
		// Takes the servlet init parameter and gives null when it is missing or empty. A value of
		// "/${consolePath}/list.jsp" with current console path "main" becomes
		// "/console/main/list.jsp".
		String path = getInitParameter( key );
		if( StringUtil.isNull( path ) ){
			return null;
		}
		return new StringBuffer().append( "/console" ).append( com.bralalio.j2ee.util.StringUtil.replace( path, "${consolePath}", PortalUtil.getCurrentConsolePath() ) ).toString();
	}
	
	/**
	 * 
	 * @return UserInfo
	 */
	protected UserInfo getCurrentUser(){
		// Reads "_j2ee_user" from the current thread, while getUserInfo reads the same key from
		// the HTTP session.
		return (UserInfo)SystemUtil.getCurThreadAttribute( "_j2ee_user" );
	}

}
