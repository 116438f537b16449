/*
 * Gives null checks and joins values into comma lists and SQL IN clauses; the list, chunk and
 * array forms all route through list2Condition and appendValue, so they share one quoting rule.
 */
package com.bralalio.ro.framework.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具类：空值判断及拼装SQL条件
 */
public class StringUtil {

	/**
	 * 判断字符串是否为null、空串或"null"串
	 */
	public static boolean isNull(String str) {
		// The text is trimmed before comparing, so "  null " also counts as null.
		return str == null || str.trim().equals("") || str.trim().equals("null");
	}

	/**
	 * 判断对象是否为null，或其字符串形式为空
	 */
	public static boolean isNull(Object obj) {
		return obj == null || isNull(obj.toString());
	}

	/**
	 * 为单引号包围的json值转义反斜杠和单引号；null仍为null
	 */
	public static String escapeQuoted(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * 判断字符串是否为null或空串(去空格)
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 按正则表达式替换
	 */
	public static String replaceAll(String str, String regex, String replacement) {
		if (str == null)
			return null;
		return str.replaceAll(regex, replacement);
	}

	/**
	 * 把列表拼成逗号分隔的条件值："a,b" 或 "'a','b'"（单引号转义）
	 */
	public static String list2Condition(List list, boolean isString) {
		StringBuffer sb = new StringBuffer();
		if (list == null)
			return sb.toString();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0)
				sb.append(",");
			// Elements go through String.valueOf, so a null element becomes null unquoted or
			// 'null' quoted.
			appendValue(sb, list.get(i), isString);
		}
		return sb.toString();
	}

	/**
	 * 把列表按每组size个拼成若干逗号分隔的条件值
	 */
	public static List list2Condition(List list, int size, boolean isString) {
		List result = new ArrayList();
		if (list == null || list.isEmpty())
			return result;
		if (size <= 0)
			size = list.size();
		// Each chunk is a subList view of at most size items: five items a to e with size 2 give
		// "a,b", "c,d" and "e"; a size of 0 or less yields one chunk.
		for (int i = 0; i < list.size(); i += size) {
			int end = Math.min(i + size, list.size());
			result.add(list2Condition(list.subList(i, end), isString));
		}
		return result;
	}

	/**
	 * 把列表拼成SQL条件：" IN(a,b)"
	 */
	public static String list2SQLCondition(List list, boolean isString) {
		// A null or empty list gives " IN()".
		return new StringBuffer().append(" IN(").append(
				list2Condition(list, isString)).append(")").toString();
	}

	/**
	 * 把数组拼成SQL条件：" IN('a','b')"
	 */
	public static String array2Condition(String[] array) {
		return array2Condition(array, true);
	}

	/**
	 * 把数组拼成SQL条件：" IN(a,b)" 或 " IN('a','b')"
	 */
	public static String array2Condition(String[] array, boolean isString) {
		List list = new ArrayList();
		if (array != null) {
			for (int i = 0; i < array.length; i++)
				list.add(array[i]);
		}
		return list2SQLCondition(list, isString);
	}

	private static void appendValue(StringBuffer sb, Object value, boolean isString) {
		String str = String.valueOf(value);
		// Quotes in string values are doubled SQL-style, so O'Neil becomes 'O''Neil', unlike
		// escapeQuoted's backslash form.
		if (isString)
			sb.append("'").append(str.replaceAll("'", "''")).append("'");
		else
			sb.append(str);
	}
}
