/*
 * Turns DTD text into a serialized XML-DBMS map document, and compiles such documents back into
 * in-memory maps. Both public creation methods route into one private createMap, which differs
 * only in whether the DTD is reduced to its filtered form or to its element declarations alone.
 * Before the DTD factory builds the map, createMap adjusts the database, catalog and schema names
 * from the properties to what the connection's metadata supports. An optional customizer set
 * through setCustomizer then edits the map, and writeMap serializes it using the pretty-print and
 * indent properties. compileMap works in the other direction: it loads a parser class by name and
 * feeds the map text to a MapCompiler, wrapping checked library, SQL and I/O failures in
 * XmlDbException.
 */
package com.bralalio.ro.de.common.xmldb.map;

import com.bralalio.ro.de.common.bizmodel.dtdsdk.DTDContentProvider;
import com.bralalio.ro.de.common.xmldb.XmlDbConstants;
import com.bralalio.ro.de.common.xmldb.XmlDbException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmldbms.maps.factories.MapCompiler;
import org.xmlmiddleware.xmldbms.maps.factories.MapFactory_DTD;
import org.xmlmiddleware.xmldbms.maps.utils.MapSerializer;
import org.xmlmiddleware.xmlutils.ParserUtils;

/**
 * 此类用于创建map和获得对map对象的编译结果
 *
 */
public class MapManager {

    /**
     * Optional; when null, createMap skips customization. The field is shared by every later
     * createMap call on this instance, so one setCustomizer call affects all maps created
     * afterwards.
     */
    private MapCustomizer customizer;

    /**
     * 根据过滤后的DTD内容生成map描述文件
     */
    public String createTypicMap(Connection conn, Properties props,
                                 String dtdString) throws XmlDbException {
        try {
            // Runs the typic=true path. Any XmlDbException from it, including one raised by the
            // customizer, is wrapped once more with a generic message.
            return createMap(conn, props, dtdString, true);
        } catch (XmlDbException ex) {
            throw new XmlDbException("创建xmlDBMap过程中出现异常。", ex);
        }
    }

    /**
     * 根据仅包含元素定义的DTD内容生成map描述文件
     */
    public String createMap(Connection conn, Properties props,
                            String dtdString) throws XmlDbException {
        try {
            // Same as createTypicMap but with typic=false, so the factory sees only the element
            // declarations.
            return createMap(conn, props, dtdString, false);
        } catch (XmlDbException ex) {
            throw new XmlDbException("创建Map过程中出现异常。", ex);
        }
    }

    /**
     * 根据给定的DTD生成对应的map描述文件
     * @param conn 数据库连接，XMLDBMS根据数据库连接中包含的表结构信息创建
     * @param props XMLDBMS提供的扩展属性配置，见XMLDBMS具体介绍
     * @param dtdString DTD文本内容，XMLDBMS根据 对应DTD的内容和元数据定义进行生成
     * @param typic 为true时使用过滤后的DTD内容，为false时使用仅包含元素定义的DTD内容
     * @return 生成的map描述文件
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException
     *         在生成map的过程中出现异常，主要是DTD语法不正确，数据库结构定义不符合map要求，数据库连接或其他IO异常等。
     */
    private String createMap(Connection conn, Properties props,
                             String dtdString, boolean typic) throws
            XmlDbException {
        try {
            // 创建MapFactory_DTD对象
            MapFactory_DTD factory = new MapFactory_DTD();

            // 设置必要属性
            String databaseName = props.getProperty(XmlDbConstants.
                                                    PROP_DATABASE_NAME);
            String catalogName = props.getProperty(XmlDbConstants.
                                                   PROP_CATALOG_NAME);
            String schemaName = props.getProperty(XmlDbConstants.
                                                  PROP_SCHEMA_NAME);

            // setDatabaseNames is called only when at least one of the three properties is set.
            // databaseName itself is passed through unchanged.
            if (databaseName != null || catalogName != null ||
                schemaName != null) {
                // Catalog and schema names are upper-cased, or replaced by null when the driver's
                // metadata says table definitions cannot carry them. For example, schema "app"
                // becomes "APP" on a driver that supports schemas.
                catalogName = checkCatalogName(catalogName, conn);
                schemaName = checkSchemaName(schemaName, conn);
                factory.setDatabaseNames(databaseName, catalogName, schemaName);
            }

            // 根据数据库连接设置MapFactory_DTD
            factory.setConnection(conn);

            // 根据typic对DTD内容进行处理
            StringReader reader = new StringReader(dtdString);
            // The provider parses the raw DTD, and typic only chooses which derived text is used.
            // The customizer still receives the unmodified dtdString.
            DTDContentProvider provider = DTDContentProvider.getInstance(
                    reader);
            String newdtdString = "";
            if (typic) {
                newdtdString = provider.getFiltedDocument();
            } else {
                newdtdString = provider.getDocumentJustWithElement();
            }
            // The factory builds the map from the derived DTD, not from the original text.
            StringReader readerE = new StringReader(newdtdString);

            // 使用MapFactory_DTD创建出XmlDBMSMap对象
            XMLDBMSMap map = factory.createMap(new InputSource(readerE), 0,
                                               null);

            // The map is serialized here only to print it to standard output, before the
            // customizer runs. The printed text can therefore differ from the returned one, and
            // each call serializes the map twice.
            System.out.println("MAPMAP%*%&^(&*&(*&++++++++++++++++++===\n" +
                               writeMap(props, map));
            System.out.println("<>><<><<><<><><><><<><>>><><><>><>><");

            // 调用自定义customizer以进一步设置Map的各项属性
            if (customizer != null) {
                // Runs between the debug print and the final serialization, so its changes show in
                // the returned text. Its XmlDbException is not caught by the handlers below.
                customizer.customize(map, dtdString);
            }

            return writeMap(props, map);

        } catch (XMLMiddlewareException ex) {
            throw new XmlDbException("创建Map过程中出现异常，请检查DTD语法。", ex);
        } catch (MalformedURLException ex) {
            // MalformedURLException and EOFException both extend IOException. They must be caught
            // ahead of the IOException handler to get their own messages.
            throw new XmlDbException("创建Map过程中出现异常，请检查名字空间是否正确。", ex);
        } catch (EOFException ex) {
            throw new XmlDbException("创建Map过程中出现异常，DTD文件和流的结束符（EOF）有误。", ex);
        } catch (SQLException ex) {
            throw new XmlDbException("创建Map过程中出现异常，请检查数据库连接属性。", ex);
        } catch (IOException ex) {
            throw new XmlDbException("创建Map过程中出现异常，I/O发生错误。", ex);
        }
    }

    /**
     * 按给出的属性配置序列化给出的XMLDBMSMap对象
     * @param props XMLDBMS提供的扩展属性配置，见XMLDBMS具体介绍，
     *              包括PrettyPrint
     * @param map 需要序列化的XMLDBMSMap对象
     * @return 序列化得到的map描述文件
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException
     */
    private String writeMap(Properties props, XMLDBMSMap map) throws
            XmlDbException {
        // Null props fall back to the shared empty Properties, which gives pretty printing with
        // indent 3.
        if (props == null) {
            props = emptyProps;
        }

        StringWriter writer = new StringWriter();
        MapSerializer serializer = new MapSerializer(writer);

        //格式化输出格式
        String prettyString = props.getProperty(XmlDbConstants.PROP_PRETTY);
        // Pretty printing defaults to on. A set value counts as true only when its upper-cased
        // form equals XmlDbConstants.YES.
        boolean pretty = (prettyString == null ? true : getYesNo(prettyString));

        String indentString = props.getProperty(XmlDbConstants.PROP_INDENT);
        // Indent defaults to 3. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which is not wrapped in XmlDbException.
        int indent = (indentString == null ? 3 :
                      Integer.valueOf(indentString).intValue());
        serializer.setPrettyPrinting(pretty, indent);
        // 序列化
        try {
            serializer.serialize(map);
            return writer.toString();
        } catch (XMLMiddlewareException ex) {
            throw new XmlDbException("将Map对象序列化为文本时出现异常，序列化错误。", ex);
        } catch (IOException ex) {
            throw new XmlDbException("将Map对象序列化为文本时出现异常，I/O发生错误。", ex);
        } finally {
            // The result string is taken before finally runs, and closing a StringWriter leaves
            // its buffer intact, so the close failure is ignored.
            try {
                writer.close();
            } catch (IOException ex2) {
                //doNothing
            }
        }
    }

    /**
     * 根据给出的属性配置编译map描述文件，得到一个IN MEMORY的MAP对象
     * @param props XMLDBMS提供的扩展属性配置，见XMLDBMS具体介绍，包括ParserUtilsClass
     * @param mapString 需要编译的map描述文件
     * @return 编译后得到的MAP对象
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException
     */
    public XMLDBMSMap compileMap(Properties props, String mapString) throws
            XmlDbException {
        MapCompiler compiler = null;
        String parser = null;
        // Null props fall back to the empty set, which means no validation and the Xerces parser
        // utilities.
        if (props == null) {
            props = emptyProps;
        }
        try {
            // 获得属性配置
            String validateString = props.getProperty(XmlDbConstants.
                    PROP_VALIDATE);
            // Validation defaults to off, while pretty printing in writeMap defaults to on.
            boolean validate = (validateString == null ? false :
                                getYesNo(validateString));
            // This uses the literal key ParserUtilsClass rather than an XmlDbConstants key. The
            // class must implement ParserUtils and have a public no-arg constructor; otherwise the
            // cast throws ClassCastException, which is not wrapped.
            parser = props.getProperty("ParserUtilsClass");

            if (parser == null) {
                parser = "org.xmlmiddleware.xmlutils.external.ParserUtilsXerces";
            }
            // 创建解析器
            ParserUtils utils = (ParserUtils) Class.forName(parser).
                                newInstance();

            // 创建编译器
            compiler = new MapCompiler(utils.getXMLReader(validate));
            // 编译Map
            return compiler.compile(new InputSource(new StringReader(mapString)));
        } catch (SAXException ex) {
            throw new XmlDbException("将经过序列化的map字符串转换为map对象时出现异常，Map文档解析错误。", ex);
        } catch (XMLMiddlewareException ex) {
            throw new XmlDbException("将经过序列化的map字符串转换为map对象时出现异常，无法创建Map对象。", ex);
        } catch (InstantiationException ex) {
            // All three reflection failures share one message, since each means the configured
            // ParserUtils class could not be instantiated.
            throw new XmlDbException("将经过序列化的map字符串转换为map对象时出现异常，无法实例化XML解析器。", ex);
        } catch (IllegalAccessException ex) {
            throw new XmlDbException("将经过序列化的map字符串转换为map对象时出现异常，无法实例化XML解析器。", ex);
        } catch (ClassNotFoundException ex) {
            throw new XmlDbException("将经过序列化的map字符串转换为map对象时出现异常，无法实例化XML解析器。", ex);
        }
    }

    /**
     * Only the input is upper-cased before the exact comparison with XmlDbConstants.YES, so any
     * other word yields false.
     */
    private static boolean getYesNo(String yesNo) {
        return yesNo.toUpperCase().equals(XmlDbConstants.YES);
    }

    /**
     * Null-tolerant upper-casing for catalog and schema names, which may be absent from props.
     */
    private static String toUpperCase(String s) {
        if (s == null) {
            return null;
        } else {
            return s.toUpperCase();
        }
    }

    /**
     * Queries the connection metadata on every call. It returns null whenever the driver reports
     * that catalogs cannot appear in table definitions, whatever value was configured.
     */
    private static String checkCatalogName(String catalogName, Connection conn) throws
            SQLException {
        boolean support = conn.getMetaData().supportsCatalogsInTableDefinitions();
        if (support) {
            return toUpperCase(catalogName);
        } else {
            return null;
        }
    }

    /**
     * Same rule as checkCatalogName, using the driver's schema support flag instead.
     */
    private static String checkSchemaName(String schemaName, Connection conn) throws
            SQLException {
        boolean support = conn.getMetaData().supportsSchemasInTableDefinitions();
        if (support) {
            return toUpperCase(schemaName);
        } else {
            return null;
        }
    }

    /**
     * Replaces any previous customizer. Passing null turns customization off for later createMap
     * calls.
     */
    public void setCustomizer(MapCustomizer customizer) {
        this.customizer = customizer;
    }

    /**
     * This set is only read and never populated, so every lookup on it returns null and the
     * defaults apply.
     */
    private static final java.util.Properties emptyProps = new java.util.Properties();

}
