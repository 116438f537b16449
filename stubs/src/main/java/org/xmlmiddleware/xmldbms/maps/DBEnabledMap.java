// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a map joined to the database access that stores and reads its documents.
package org.xmlmiddleware.xmldbms.maps;

import org.xmlmiddleware.xmldbms.datahandlers.DataHandler;

public class DBEnabledMap {

    private XMLDBMSMap map;
    private DataHandler dataHandler;

    public DBEnabledMap(XMLDBMSMap map, DataHandler dataHandler) {
        this.map = map;
        this.dataHandler = dataHandler;
    }

    public XMLDBMSMap getMap() { return map; }
    public DataHandler getDataHandler() { return dataHandler; }
}
