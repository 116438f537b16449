/*
 * Holds an XML-DBMS map given at construction, which setMap can later replace.
 */
package com.bralalio.ro.de.common.xmldb.action;

import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class ActionManager {

	private XMLDBMSMap map;
	
	public ActionManager(XMLDBMSMap map){
		this.map = map;
	}

	public void setMap(XMLDBMSMap map) {
		this.map = map;
	}
}
