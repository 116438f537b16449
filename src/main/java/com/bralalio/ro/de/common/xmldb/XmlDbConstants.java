/*
 * Collects the configuration keys and default class names for the XML-DBMS setup. Most keys reuse
 * XMLDBMSProps constants, so they stay in step with that library. The defaults point at the Xerces
 * parser utilities, the UUID-based PubSubKeyGenerator, the generic data handler and a key
 * generator named HighLow.
 */
package com.bralalio.ro.de.common.xmldb;

import org.xmlmiddleware.xmldbms.tools.XMLDBMSProps;

public class XmlDbConstants {
	public static String YES = "Yes";
	public static String NO = "No";

	public static final String PROP_DATABASE_NAME = XMLDBMSProps.DATABASENAME;
	public static final String PROP_SCHEMA_NAME =XMLDBMSProps.SCHEMANAME ;
	public static final String PROP_CATALOG_NAME = XMLDBMSProps.CATALOGNAME;
	public static String PROP_PRETTY = XMLDBMSProps.PRETTY;
	public static String PROP_INDENT = XMLDBMSProps.INDENT;
	public static String PROP_VALIDATE = XMLDBMSProps.VALIDATE;
	public static String PORP_SQL_SEPARATOR = XMLDBMSProps.SQLSEPARATOR;
	public static String PROP_COMMIT_MODE = XMLDBMSProps.COMMITMODE;
	public static String PROP_STOP_ON_ERROR = XMLDBMSProps.STOPONERROR;
	public static String PROP_RETURN_FILTER = XMLDBMSProps.RETURNFILTER;

	/**
	 * Keys defined here as literal strings rather than taken from XMLDBMSProps.
	 */
	public static final String PROP_PARSER_UTILS_CLASS = "ParserUtilsClass";
	public static final String PROP_KEY_GENERATOR_NAME = "KeyGeneratorName";

	public static final String DEFAULT_PARSER_UTILS_CLASS = "org.xmlmiddleware.xmlutils.external.ParserUtilsXerces";
	public static final String DEFAULT_KEY_GENERATOR_CLASS = "com.bralalio.ro.de.common.xmldb.extension.PubSubKeyGenerator";
	public static final String DEFAULT_GENERIC_HANDLER_CLASS = "org.xmlmiddleware.xmldbms.datahandlers.GenericHandler";
	public static final String DEFAULT_KEY_GENERATOR_NAME = "HighLow";
}
