/*
 * Renders a list as a bracketed, comma-joined array text, using each element's public no-argument
 * toJson result or else its quoted string form.
 */
package com.bralalio.ro.framework.util;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 把值对象列表转换成json数组字符串
 */
public class JSonUtil {

	/**
	 * 输出 [e1,e2,...]：元素有toJson()方法时用其结果，否则按字符串加单引号输出
	 */
	public static String toJSON(List list) {
		if (list == null || list.isEmpty())
			return "[]";
		StringBuffer json = new StringBuffer("[");
		for (int i = 0; i < list.size(); i++) {
			if (i > 0)
				json.append(",");
			// list.get returns Object, so this calls the private per-element overload rather than
			// this method; a nested List is therefore quoted as its toString text.
			json.append(toJSON(list.get(i)));
		}
		json.append("]");
		return json.toString();
	}

	private static String toJSON(Object obj) {
		if (obj == null)
			return "null";
		try {
			Method method = obj.getClass().getMethod("toJson", new Class[0]);
			return String.valueOf(method.invoke(obj, new Object[0]));
		} catch (NoSuchMethodException e) {
			// The regex replacement "\\\\'" yields a backslash plus a quote, so O'Neil becomes
			// 'O\'Neil'.
			return new StringBuffer().append("'").append(
					obj.toString().replaceAll("'", "\\\\'")).append("'").toString();
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
