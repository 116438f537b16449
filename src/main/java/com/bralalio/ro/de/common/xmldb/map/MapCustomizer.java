/*
 * Hook that MapManager calls to adjust a freshly generated map, given the original DTD text,
 * before it is serialized.
 */
package com.bralalio.ro.de.common.xmldb.map;

import com.bralalio.ro.de.common.xmldb.XmlDbException;

import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public interface MapCustomizer {

    public void customize(XMLDBMSMap map, String dtdString) throws
        XmlDbException;
}
