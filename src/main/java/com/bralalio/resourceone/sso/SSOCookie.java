/*
 * Static helpers read, add and expire servlet cookies, and small builders wrap a value in an XML
 * element such as <name>value</name>.
 */
package com.bralalio.resourceone.sso;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOCookie {
	/**
	 * 加密标识
	 */
	private static final String ENCRYPT_PREFIX = "#*#";

	/**
	 * 生成XML节点使用的常量 左闭合标签
	 */
	private static final String left = "<";

	/**
	 * 右闭合标签
	 */
	private static final String right = ">";
	
	/**
	 * 生成XML节点使用的常量 闭合标签
	 */
	private static final String close = "</";

	/**
	 * 根据key 获取cookie对应的值。
	 * 
	 * @param name
	 *            Cookie key
	 * @return Cookie value
	 */
	public static String getCookie(HttpServletRequest request, String name) {
		// Returns the value of the first cookie whose name equals name, or null when the request
		// has no cookies or no match.
		Cookie[] myCookies = request.getCookies();
		if (myCookies == null || myCookies.length == 0)
			return null;
		for (int i = 0; i < myCookies.length; i++) {
			Cookie newCookie = myCookies[i];
			String tempName = newCookie.getName();
			if (tempName != null && tempName.equals(name)) {
				return newCookie.getValue();
			}
		}
		return null;
	}



	/**
	 * Sets max age, path and the secure flag exactly as given, so a negative maxAge follows the
	 * servlet rule of a cookie that lasts for the browser session.
	 */
	public static void addCookie(HttpServletResponse response, String name, String value, String path, int maxAge, boolean secure) {
		Cookie cookie = new Cookie(name, value);
		cookie.setMaxAge(maxAge);
		cookie.setPath(path);
		cookie.setSecure(secure);
		response.addCookie(cookie);
	}


	/**
	 * 根据cookie key 删除cookie
	 * 
	 * @param name
	 *            Cookie Key
	 * @param path
	 *            Cookie path
	 * @param response 
	 */
	public static void removeCookie(HttpServletResponse response, String name, String path) {
		Cookie deleteCookie = new Cookie(name, "");
		deleteCookie.setPath(path);
		// 最大生存期设为0，浏览器会立即删除该cookie
		deleteCookie.setMaxAge(0);
		response.addCookie(deleteCookie);
	}

	protected static boolean isNull(String str) {
		// Treats the literal text "null" like a real null, case-sensitively and without trimming.
		return str == null || "null".equals(str);
	}
	
	protected static String getXmlNode(String tagName, String tagValue) {
		StringBuffer tag =new StringBuffer(getTagStart(tagName));
		// A null, blank or "null" value (trimmed, any case) gives an empty element, so
		// getXmlNode("uid", " Null ") returns "<uid></uid>"; other values are appended untrimmed
		// and unescaped.
		if (tagValue == null || tagValue.trim().equals("") || tagValue.trim().equalsIgnoreCase("null")) {
			tagValue = "";
		}
		tag.append(tagValue);
		tag.append(getTagClose(tagName));
		return tag.toString();
	}
	
	protected  static String getTagStart(String tagName) {
		// For tagName "uid" this yields "<uid>", and getTagClose yields "</uid>".
		StringBuffer tag = new StringBuffer(SSOCookie.left).append(tagName).append(SSOCookie.right);
		return tag.toString();
	}
	
	protected  static String getTagClose(String tagName) {
		StringBuffer tag = new StringBuffer(SSOCookie.close).append(tagName).append(SSOCookie.right);
		return tag.toString();
	}

}
