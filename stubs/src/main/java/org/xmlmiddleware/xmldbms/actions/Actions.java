// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: what a store does with each element; here every element is inserted.
package org.xmlmiddleware.xmldbms.actions;

import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class Actions {

    private XMLDBMSMap map;

    public Actions(XMLDBMSMap map) {
        this.map = map;
    }

    public XMLDBMSMap getMap() {
        return map;
    }
}
