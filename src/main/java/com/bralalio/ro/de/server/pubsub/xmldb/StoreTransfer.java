/*
 * Stores a message XML document into the database through XML-DBMS and returns the key value of
 * the main table's stored row. It follows the same chain as InFlowStoreTransfer: map strings are
 * compiled by MapManager and message strings are parsed to a DOM Document. store(XMLDBMSMap,
 * Document) then runs DOMToDBMS with objects from EntityFactory and reads the key from the root
 * filter of the result. Failures are wrapped in PubSubXmlDbException, and no overload has a
 * catch-all, so unchecked exceptions reach the caller.
 */
package com.bralalio.ro.de.server.pubsub.xmldb;

import com.bralalio.ro.de.common.xmldb.XmlDbException;
import com.bralalio.ro.de.common.xmldb.map.MapManager;

import java.io.StringReader;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.DOMToDBMS;
import org.xmlmiddleware.xmldbms.actions.Actions;
import org.xmlmiddleware.xmldbms.filters.FilterBase;
import org.xmlmiddleware.xmldbms.filters.FilterConditions;
import org.xmlmiddleware.xmldbms.filters.FilterSet;
import org.xmlmiddleware.xmldbms.filters.RootFilter;
import org.xmlmiddleware.xmldbms.maps.DBEnabledMap;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmlutils.ParserUtils;

/**
 * 存储数据到目标数据库相关的操作集合。
 * 
 */
public class StoreTransfer {

    /**
     * 将指明的消息XML字符串对象存入数据库。
     * 
     * @param map 用于存储消息信息的Map对象
     * 
     * @param messageXml 消息的XML文档字符串对象
     * 
     * @return 存储的主要数据的表中，主数据的主键值
     * 
     * @throws PubSubXmlDbException 该方法执行过程中出现异常的封装
     */
    public String store(XMLDBMSMap map, String messageXml)
            throws PubSubXmlDbException {

        try {
            // A null messageXml makes the StringReader constructor throw NullPointerException, and
            // that exception propagates because nothing here catches it.
            InputSource src = new InputSource(new StringReader(messageXml));

            String parser = "org.xmlmiddleware.xmlutils.external.ParserUtilsXerces";

            // A new parser instance is created by class name on every call. The three reflection
            // failures below all map to the same parser-instantiation message.
            ParserUtils parserUtils = (ParserUtils) Class.forName(parser)
                    .newInstance();

            Document doc = parserUtils.readDocument(src, false);

            // The Document overload wraps its own XMLMiddlewareException, so the catch below only
            // sees errors from readDocument and reports them as parse failures.
            return store(map, doc);

        } catch (InstantiationException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法实例化XML解析器。", e);

        } catch (IllegalAccessException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法实例化XML解析器。", e);

        } catch (ClassNotFoundException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法实例化XML解析器。", e);

        } catch (XMLMiddlewareException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，解析消息XML时发生错误。", e);
        }

    }

    /**
     * 将指明的消息XML对象存入数据库。
     * 
     * @param map 用于存储消息信息的Map对象
     * 
     * @param xml 消息的XML文档对象
     * 
     * @return 存储的主要数据的表中，主数据的主键值
     * 
     * @throws PubSubXmlDbException 流程执行过程中出现异常的封装
     */
    public String store(XMLDBMSMap map, Document xml)
            throws PubSubXmlDbException {

        try {

            // 准备向数据库中存储数据对象
            EntityFactory entityFactory = EntityFactory.getInstance();

            // The enabled map, store actions and DOMToDBMS all come from EntityFactory for the
            // same map. storeDocument performs the insert and returns a FilterSet describing the
            // stored rows, and the key has to be recovered from it.
            DBEnabledMap dbEnabledMap = entityFactory
                    .createDbEnabledMap(map);

            Actions actions = entityFactory.createDefaultStoreActions(map);

            DOMToDBMS domToDBMS = entityFactory.createDefaultDOMToDBMS();

            FilterSet fs = domToDBMS
                    .storeDocument(dbEnabledMap, xml, actions);

            // 取得存储结果的Filter列表
            Vector filter = fs.getFilters();

            // The first RootFilter whose first condition has an '=' after position zero supplies
            // the result. Other filters, and root conditions without such an '=', are passed over.
            for (int size = 0; size < filter.size(); size++) {
                FilterBase base = (FilterBase) filter.get(size);

                // 取得id的值（通过获得根Filter所对应的条件的字符串获取）
                if (base instanceof RootFilter) {
                    FilterConditions rootCond = ((RootFilter) base)
                            .getRootFilterConditions();

                    String rootMatchOn = rootCond.getCondition(0);
                    if (rootMatchOn != null) {
                        int index = 0;

                        // 假定返回值格式为“ 根主键字段名称=对应表中该字段的值 ”。
                        if ((rootMatchOn != null)
                                && (index = rootMatchOn.indexOf("=")) > 0) {

                            // Take the condition KEY='9': index is 3, the remainder trims to '9',
                            // and removing the first and last characters returns 9. The quotes are
                            // assumed, so an unquoted value loses its first and last characters,
                            // and a value under two characters throws
                            // StringIndexOutOfBoundsException.
                            String quotedValue = rootMatchOn.substring(index + 1,
                                    rootMatchOn.length()).trim();

                            // 原始主键值应该是用单引号引起来的，把这两引号去掉。
                            return quotedValue.substring(1, quotedValue.length() - 1);
                        }
                    }
                }
            }

            // Thrown after storeDocument has returned when no key could be read, including when
            // the filter list is empty.
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法获得存储后的主业务表主键值");

        } catch (XMLMiddlewareException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法完成存储。", e);

        } catch (SQLException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，与数据库交互过程发生错误。", e);
        }

    }

    /**
     * 将指明的消息XML字符串对象存入数据库。
     * 
     * @param mapString XML-DBMS Map配置文件的字符串对象
     * 
     * @param messageXml 消息的XML文档字符串对象
     * 
     * @return 存储的主要数据的表中，主数据的主键值
     * 
     * @throws PubSubXmlDbException 该方法执行过程中出现异常的封装
     */
    public String store(String mapString, String messageXml)
            throws PubSubXmlDbException {

        MapManager mapManager = new MapManager();

        try {
            // A fresh MapManager compiles the map text with empty Properties each time. Only the
            // compile error is wrapped here, since the delegated overload already throws
            // PubSubXmlDbException.
            XMLDBMSMap map = mapManager
                    .compileMap(new Properties(), mapString);

            return this.store(map, messageXml);

        } catch (XmlDbException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法创建Map对象。", e);
        }

    }

    /**
     * 将指明的消息XML对象存入数据库。
     * 
     * @param mapString XML-DBMS Map配置文件的字符串对象
     * 
     * @param xml 消息的XML文档对象
     * 
     * @return 存储的主要数据的表中，主数据的主键值
     * 
     * @throws PubSubXmlDbException 流程执行过程中出现异常的封装
     */
    public String store(String mapString, Document xml)
            throws PubSubXmlDbException {

        MapManager mapManager = new MapManager();

        try {
            XMLDBMSMap map = mapManager
                    .compileMap(new Properties(), mapString);

            // This uses the same compile-then-delegate step, but skips parsing because the message
            // is already a Document.
            return this.store(map, xml);

        } catch (XmlDbException e) {
            throw new PubSubXmlDbException("向数据库中存储消息XML时出现异常，无法创建Map对象。", e);
        }

    }

}
