/*
 * Turns a comma-separated value string into a comma-separated list of single-quoted values.
 */
package com.bralalio.ro.framework.subsystem.util;

/**
 * 页面传来的逗号分隔值的处理
 */
public class JSONUtil {

	/**
	 * 给逗号分隔的每个值加上单引号："a,b" -> "'a','b'"（值本身不转义，空值略过）
	 */
	public static String addQuotation(String values) {
		if (values == null)
			return "";
		String[] items = values.split(",");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			// Items are trimmed before the empty check, so " a , ,b" gives "'a','b'" and
			// whitespace-only items are dropped too.
			String item = items[i].trim();
			if (item.length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(",");
			sb.append("'").append(item).append("'");
		}
		return sb.toString();
	}
}
