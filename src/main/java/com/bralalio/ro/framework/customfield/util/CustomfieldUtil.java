/*
 * Saves the custom field values of a person or an organization from request parameters, on one
 * connection it opens and closes itself. Delete removes all values of the uuid. Add and update
 * walk the parameters, keep only custom field names, join multiple values, and insert one row per
 * field through the organization or person handler. Update first deletes that field's old row.
 */
package com.bralalio.ro.framework.customfield.util;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocatorException;
import com.bralalio.ro.framework.customfield.constant.CustomfieldConstant;
import com.bralalio.ro.framework.customfield.handler.CustomfieldOrgHandler;
import com.bralalio.ro.framework.customfield.handler.CustomfieldPersonHandler;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

/**
 * 客户化字段值的保存：页面参数名为"customfield_"+字段ID（可带后缀"p"），
 * 多个值以";"连接后存为一条记录
 */
public class CustomfieldUtil {

	private static Log log = LogFactory.getFactory().getInstance(CustomfieldUtil.class);

	private static final String module = "CustomfieldUtil";

	/**
	 * 保存机构或人员的客户化字段值
	 *
	 * @param table   CustomfieldConstant.TABLE_PERSON 或 TABLE_ORG
	 * @param operate CustomfieldConstant.DO_ADD、DO_UPDATE 或 DO_DELETE
	 * @param uuid    机构或人员的UUID
	 * @param params  页面参数：参数名 -> String 或 String[]
	 */
	public static void doCustomfieldExtValue(int table, int operate, String uuid, Map params)
			throws DAOException, SQLException, DBConnectionLocatorException {
		Connection conn = ServerUtil.getConnection();
		try {
			if (operate == CustomfieldConstant.DO_DELETE) {
				// Deletion ignores params and removes every field value of the uuid in the chosen
				// table.
				deleteValues(conn, table, uuid, null);
				return;
			}
			// With no parameters, add and update change nothing.
			if (params == null)
				return;
			for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				Integer customfieldId = getCustomfieldId((String) entry.getKey());
				// Parameters that are not custom field names, or whose id is not a number, are
				// skipped.
				if (customfieldId == null)
					continue;
				String value = joinValue(entry.getValue());
				// The old value is deleted even when the new one is empty, so submitting a blank
				// field clears it.
				if (operate == CustomfieldConstant.DO_UPDATE)
					deleteValues(conn, table, uuid, customfieldId);
				if (value == null || value.equals(""))
					continue;
				CustomfieldValue customfieldValue = new CustomfieldValue();
				customfieldValue.setCustomfieldId(customfieldId);
				customfieldValue.setUuid(uuid);
				customfieldValue.setRealValue(value);
				log.debug("customfield " + customfieldId + " of " + uuid + " = " + value, module);
				// Any table code other than TABLE_ORG is treated as the person table, both here
				// and in deleteValues.
				if (table == CustomfieldConstant.TABLE_ORG)
					new CustomfieldOrgHandler(conn).create(customfieldValue);
				else
					new CustomfieldPersonHandler(conn).create(customfieldValue);
			}
		} finally {
			// The connection is closed even when an insert or delete throws.
			ServerUtil.closeConntion(conn, log, module);
		}
	}

	/**
	 * 参数名"customfield_12"或"customfield_12p"中的字段ID，其他参数名返回null
	 */
	private static Integer getCustomfieldId(String name) {
		if (name == null || !name.startsWith(CustomfieldConstant.IDPRE))
			return null;
		String id = name.substring(CustomfieldConstant.IDPRE.length());
		// Example: "customfield_12p" loses the prefix to become "12p", then the suffix to become
		// "12", giving 12.
		if (id.endsWith(CustomfieldConstant.PRESUFFIX))
			id = id.substring(0, id.length() - CustomfieldConstant.PRESUFFIX.length());
		try {
			return Integer.valueOf(id);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String joinValue(Object value) {
		// A single value is only trimmed. An array drops null and blank entries, so {"a", " ",
		// "b"} becomes "a;b", using the separator named in the class comment.
		if (!(value instanceof String[]))
			return value == null ? null : value.toString().trim();
		String[] values = (String[]) value;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null || values[i].trim().equals(""))
				continue;
			if (sb.length() > 0)
				sb.append(CustomfieldConstant.VALUESEPARATER);
			sb.append(values[i].trim());
		}
		return sb.toString();
	}

	private static void deleteValues(Connection conn, int table, String uuid, Integer customfieldId)
			throws SQLException {
		StringBuffer sql = new StringBuffer("DELETE FROM ");
		if (table == CustomfieldConstant.TABLE_ORG)
			sql.append("RO_CUSTOMFIELD_ORG_VALUE WHERE ORGUUID=?");
		else
			sql.append("RO_CUSTOMFIELD_PERSON_VALUE WHERE PERSONUUID=?");
		// A null id deletes all values of the uuid; otherwise only that field's row is deleted.
		if (customfieldId != null)
			sql.append(" AND CUSTOMFIELD_ID=?");
		PreparedStatement pstm = conn.prepareStatement(sql.toString());
		try {
			pstm.setString(1, uuid);
			if (customfieldId != null)
				pstm.setInt(2, customfieldId.intValue());
			pstm.executeUpdate();
		} finally {
			pstm.close();
		}
	}
}
