/*
 * Supplies XML-DBMS with one-value primary keys, each the string form of a new UUIDHexGenerator.
 * initialize and close do nothing, so the properties and suffix are ignored.
 */
package com.bralalio.ro.de.common.xmldb.extension;

import com.bralalio.ro.de.common.util.UUIDHexGenerator;

import java.util.Properties;
import java.util.Vector;

import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.keygenerators.KeyGenerator;

public class PubSubKeyGenerator implements KeyGenerator {

	public void initialize(Properties props, int suffix) throws XMLMiddlewareException {
	}

	public Vector generateKey() throws XMLMiddlewareException {
		Vector pk = new Vector();
		com.bralalio.ro.de.common.util.UUIDHexGenerator uuid = new UUIDHexGenerator();
		pk.addElement(uuid.toString());
		return pk;
	}

	public void close() throws XMLMiddlewareException {
	}
}
