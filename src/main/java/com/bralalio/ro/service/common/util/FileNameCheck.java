/*
 * Filters file names by prefix and suffix. A null prefix or suffix drops that check, and the
 * directory argument is never consulted.
 */
package com.bralalio.ro.service.common.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameCheck implements FilenameFilter {
	String head;

	String tail;

	public FileNameCheck(String prefix, String suffix) {
		head = prefix;
		tail = suffix;
	}

	public boolean accept(File dir, String name) {
		if (head == null)
			return name.endsWith(tail);
		else if (tail == null)
			return name.startsWith(head);
		return name.startsWith(head) && name.endsWith(tail);
	}
}
