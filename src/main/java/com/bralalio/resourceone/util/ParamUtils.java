package com.bralalio.resourceone.util;

import com.bralalio.resourceone.sso.SSOCookie;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Request helpers: parameters, cookies and query strings.
 */
public class ParamUtils
{
	/**
	 * The parameter's value, or null when it is absent or empty.
	 */
	public static String getParameter(HttpServletRequest request, String name)
	{
		String value = request.getParameter(name);
		// An empty value is treated like a missing one, so callers test only for null.
		if (value == null || value.equals(""))
			return null;
		return value;
	}

	/**
	 * The value of the first cookie of that name, or null.
	 */
	public static String getCookie(HttpServletRequest request, String name)
	{
		return SSOCookie.getCookie(request, name);
	}

	/**
	 * The request's parameters as a query string ("a=1&b=2", without "?"), names in except left
	 * out, names and values URL-encoded in enc (UTF-8 when enc is null); "" when none is left.
	 */
	public static String getParamUrl(HttpServletRequest request, String enc, List except)
	{
		// An empty enc falls back to UTF-8 too.
		String charset = (enc == null || enc.equals("")) ? "UTF-8" : enc;
		StringBuffer query = new StringBuffer();
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements())
		{
			String name = (String) names.nextElement();
			if (except != null && except.contains(name))
				continue;
			String[] values = request.getParameterValues(name);
			// A parameter with several values appears once per value, e.g. "a=1&a=2".
			for (int i = 0; values != null && i < values.length; i++)
			{
				if (query.length() > 0)
					query.append("&");
				query.append(encode(name, charset)).append("=").append(encode(values[i], charset));
			}
		}
		return query.toString();
	}

	/**
	 * url followed by the request's parameters (see getParamUrl), joined with "?" or, when url
	 * already has a query, with "&".
	 */
	public static String buildUrlWithParams(String url, HttpServletRequest request, String enc,
			List except)
	{
		String query = getParamUrl(request, enc, except);
		if (query.length() == 0)
			return url;
		// For example, "/x?y=1" with query "a=1" gives "/x?y=1&a=1". With no parameters the url
		// comes back with no trailing "?".
		return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	private static String encode(String text, String charset)
	{
		try
		{
			return URLEncoder.encode(text, charset);
		}
		catch (UnsupportedEncodingException e)
		{
			// An unknown charset name surfaces as an unchecked exception, so callers need no
			// throws clause.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
