// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the names of its properties.
package org.xmlmiddleware.xmldbms.tools;

public class XMLDBMSProps {
    public static final String DATABASENAME = "DatabaseName";
    public static final String CATALOGNAME = "CatalogName";
    public static final String SCHEMANAME = "SchemaName";
    public static final String PRETTY = "Pretty";
    public static final String INDENT = "Indent";
    public static final String VALIDATE = "Validate";
    public static final String SQLSEPARATOR = "SQLSeparator";
    public static final String COMMITMODE = "CommitMode";
    public static final String STOPONERROR = "StopOnError";
    public static final String RETURNFILTER = "ReturnFilter";
}
