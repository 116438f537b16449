package com.bralalio.resourceone.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches a URL against a comma-separated list of regular expressions, such as the
 * _except_urlpattern init-parameter of the filters ("/servlet/(.*)Servlet,/login.jsp").
 */
public class UrlExpProcessor
{
	private String patternList;

	private List patterns = new ArrayList();

	/**
	 * A null or empty list matches nothing; an invalid expression throws
	 * PatternSyntaxException.
	 */
	public UrlExpProcessor(String patternList)
	{
		this.patternList = patternList;
		if (patternList == null)
			return;
		// For example, "/servlet/(.*)Servlet,/login.jsp" gives two expressions. An expression
		// cannot contain a comma, such as {1,3}, because the split cuts there.
		String[] exps = patternList.split(",");
		for (int i = 0; i < exps.length; i++)
		{
			String exp = exps[i].trim();
			// Empty pieces from ",," or a trailing comma are dropped.
			if (exp.length() > 0)
				patterns.add(Pattern.compile(exp));
		}
	}

	/**
	 * True when any expression is found in the URL (a part of it is enough, so the same pattern
	 * serves a request URI and a full URL with its query).
	 */
	public boolean match(String uri)
	{
		if (uri == null)
			return false;
		for (int i = 0; i < patterns.size(); i++)
		{
			// find is unanchored, so "/login.jsp" also matches "/a/login.jspx?x=1".
			if (((Pattern) patterns.get(i)).matcher(uri).find())
				return true;
		}
		return false;
	}

	public String toString()
	{
		// A null list prints as "null".
		return String.valueOf(patternList);
	}
}
