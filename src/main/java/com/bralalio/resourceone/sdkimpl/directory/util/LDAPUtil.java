package com.bralalio.resourceone.sdkimpl.directory.util;

/**
 * Checks used before an attribute is read from or written to the directory.
 */
public class LDAPUtil {

	/**
	 * True when the value is not null and not blank: a mapping entry left empty in
	 * ldapMapping.xml means the attribute is not mapped.
	 */
	public static boolean isWellFormatValue(String value) {
		// Trimming makes whitespace-only count as blank: "  " gives false, while " a " gives true.
		return value != null && value.trim().length() > 0;
	}

	/**
	 * True when the attribute is mapped and the value to write is not blank, since LDAP takes no
	 * empty attribute values.
	 */
	public static boolean isWellFormatValue(String mappingAttr, String value) {
		// A null mapping returns false without checking the value.
		return isWellFormatValue(mappingAttr) && isWellFormatValue(value);
	}
}
