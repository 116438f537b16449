// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: base of the classes that write XML to a Writer.
package org.xmlmiddleware.xmlutils;

import java.io.Writer;

public class XMLWriter {

    protected Writer writer;

    protected String[] attrs = new String[0];

    protected String[] values = new String[0];

    public XMLWriter() {
    }

    public XMLWriter(Writer writer) {
        this.writer = writer;
    }

    public void setWriter(Writer writer) {
        this.writer = writer;
    }

    /** makes room for that many attributes of one element */
    protected void allocateAttrs(int size) {
        attrs = new String[size];
        values = new String[size];
    }
}
