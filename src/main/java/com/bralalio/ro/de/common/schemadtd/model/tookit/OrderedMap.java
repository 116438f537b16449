package com.bralalio.ro.de.common.schemadtd.model.tookit;

import java.util.LinkedHashMap;

/**
 * A map whose keys, values and entries come back in the order they were first put.
 */
public class OrderedMap extends LinkedHashMap {

	/**
	 * Declared because LinkedHashMap is serializable.
	 */
	private static final long serialVersionUID = 1L;
}
