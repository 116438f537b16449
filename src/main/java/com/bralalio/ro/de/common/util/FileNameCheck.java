/*
 * Filters file names by an optional prefix and suffix: a null head checks only the suffix, a null
 * tail checks only the prefix, and otherwise both must match.
 */
package com.bralalio.ro.de.common.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameCheck implements FilenameFilter {
    String head = null;
    String tail = null;

    public FileNameCheck(String head, String tail) {
        this.head = head;
        this.tail = tail;
    }

    public boolean accept(File dir, String name) {
        if (head == null) { //only check is tail match
            return name.endsWith(tail);
        }

        if (tail == null) { //only check is head match
            return name.startsWith(head);
        }

        return name.startsWith(head) && name.endsWith(tail);
    }

}
