package com.bralalio.ro.de.common.util.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an SQL script into its statements. Statements end at the separator; a line whose text
 * starts with the comment marker is dropped; a separator inside a quoted string does not end a
 * statement. Blank statements are skipped.
 */
public class QueryTokenizer {

	private List queries = new ArrayList();

	public QueryTokenizer(String sql, String separator, String comment) {
		StringBuffer current = new StringBuffer();
		char quote = 0;
		String[] lines = sql.split("\r?\n", -1);
		for (int l = 0; l < lines.length; l++) {
			String line = lines[l];
			// Checked only outside a quote, so a line inside a multi-line literal is kept even
			// when it starts with the marker.
			if (quote == 0 && comment != null && line.trim().startsWith(comment))
				continue;
			int i = 0;
			while (i < line.length()) {
				char c = line.charAt(i);
				if (quote != 0) {
					// A doubled quote closes and reopens the string, so escaped quotes stay inside
					// it.
					if (c == quote)
						quote = 0;
				} else if (c == '\'' || c == '"') {
					quote = c;
				} else if (line.startsWith(separator, i)) {
					add(current);
					current = new StringBuffer();
					i += separator.length();
					continue;
				}
				current.append(c);
				i++;
			}
			current.append('\n');
		}
		add(current);
	}

	private void add(StringBuffer query) {
		String q = query.toString().trim();
		if (q.length() > 0)
			queries.add(q);
	}

	public boolean hasQuery() {
		return !queries.isEmpty();
	}

	/**
	 * Call only after hasQuery returns true; an empty list throws IndexOutOfBoundsException.
	 */
	public String nextQuery() {
		return (String) queries.remove(0);
	}
}
