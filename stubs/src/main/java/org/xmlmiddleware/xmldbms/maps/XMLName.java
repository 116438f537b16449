// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the name of an element or attribute.
package org.xmlmiddleware.xmldbms.maps;

public class XMLName {

    /**
     * This stub keeps only a local name, unlike XML-DBMS, whose XMLName also holds a namespace URI
     * and prefix.
     */
    private String localName;

    public XMLName(String localName) {
        this.localName = localName;
    }

    public String getLocalName() {
        return localName;
    }
}
