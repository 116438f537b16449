/*
 * Stores a message XML document into the database through XML-DBMS and returns the key value of
 * the main table's stored row. Every overload ends in store(XMLDBMSMap, Document). Map strings are
 * first compiled by MapManager, and message strings are first parsed into a DOM Document. That
 * method runs DOMToDBMS with objects from InFlowEntityFactory and reads the key back from the root
 * filter of the returned FilterSet.
 */
package com.bralalio.ro.de.server.flow.xmldb;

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
 * 信息流系统中向数据库存储消息XML的操作。
 */
public class InFlowStoreTransfer {

    /**
     * 默认构造方法
     */
    public InFlowStoreTransfer() {

        super();
    }

    /**
     * 将指明的消息XML字符串对象存入数据库。
     * 
     * @param map 用于存储消息信息的Map对象
     * 
     * @param messageXml 消息的XML文档字符串对象
     * 
     * @return 存储的主要数据的表中，主数据的主键值
     * 
     * @throws MsgFlowXmlDbException 流程执行过程中出现异常的封装
     */
    public String store(XMLDBMSMap map, String messageXml)
            throws MsgFlowXmlDbException {

        try {
            // A null messageXml makes the StringReader constructor throw NullPointerException,
            // which the catch-all below turns into an empty result.
            InputSource src = new InputSource(new StringReader(messageXml));

            String parser = "org.xmlmiddleware.xmlutils.external.ParserUtilsXerces";

            // A new parser instance is loaded by class name on every call. The three reflection
            // failures below all report that the parser could not be instantiated.
            ParserUtils parserUtils = (ParserUtils) Class.forName(parser)
                    .newInstance();

            Document doc = parserUtils.readDocument(src, false);

            // The Document overload wraps its own XMLMiddlewareException, so the catch for that
            // type here only sees errors from readDocument and reports them as parse failures.
            return store(map, doc);

        } catch (InstantiationException e) {
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法实例化XML解析器。", e);

        } catch (IllegalAccessException e) {
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法实例化XML解析器。", e);

        } catch (ClassNotFoundException e) {
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法实例化XML解析器。", e);

        } catch (XMLMiddlewareException e) {
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，解析消息XML时发生错误。", e);

        } catch (MsgFlowXmlDbException e) {
            // This exception is rethrown before the Throwable catch, so failures from the overload
            // chain are not swallowed into an empty result.
            throw e;

        } catch (Throwable e) {

            // 其他异常只打印堆栈，返回空字符串
            e.printStackTrace();

            // Any other failure is printed and
            // answered with an empty string, so callers cannot tell this apart from a key.
            return "";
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
     * @throws MsgFlowXmlDbException 流程执行过程中出现异常的封装
     */
    public String store(XMLDBMSMap map, Document xml)
            throws MsgFlowXmlDbException {

        System.out.println("调试代码：InFlowStoreTransfer，开始存储数据！！");

        try {

            // 准备向数据库中存储数据对象
            InFlowEntityFactory entityFactory = InFlowEntityFactory
                    .getInstance();

            // The enabled map, the store actions and the DOMToDBMS instance all come from the
            // factory for the same map. storeDocument performs the insert and returns a FilterSet
            // describing the stored rows rather than the key itself.
            DBEnabledMap dbEnabledMap = entityFactory
                    .createDbEnabledMap(map);

            Actions actions = entityFactory.createDefaultStoreActions(map);

            DOMToDBMS domToDbms = entityFactory.createDefaultDOMToDBMS();

            FilterSet fs = domToDbms.storeDocument(dbEnabledMap, xml, actions);

            // 取得存储结果的Filter列表
            Vector filter = fs.getFilters();

            // Filters are scanned in order, and the first RootFilter with a usable first condition
            // decides the result. Non-root filters are skipped.
            for (int size = 0; size < filter.size(); size++) {

                FilterBase base = (FilterBase) filter.get(size);

                // 取得id的值（通过获得根Filter所对应的条件的字符串获取）
                if (base instanceof RootFilter) {

                    FilterConditions rootCond = ((RootFilter) base)
                            .getRootFilterConditions();

                    String rootMatchOn = rootCond.getCondition(0);
                    if (rootMatchOn != null) {

                        // index > 0 requires at least one character before the '='. A condition
                        // that starts with '=' or has none is passed over, and the loop moves on.
                        int index = 0;

                        // 假定返回值格式为“ 根主键字段名称=对应表中该字段的值 ”。
                        if ((rootMatchOn != null)
                                && (index = rootMatchOn.indexOf("=")) > 0) {

                            // For the condition ID = 'A17', indexOf gives 3 and the remainder
                            // trims to 'A17' with its quotes. Dropping the first and last
                            // characters then returns A17. A trimmed value shorter than two
                            // characters makes substring throw StringIndexOutOfBoundsException.
                            String quotedValue = rootMatchOn.substring(index + 1,
                                    rootMatchOn.length()).trim();

                            // 原始主键值应该是用单引号引起来的，把这两引号去掉。
                            return quotedValue.substring(1, quotedValue.length() - 1);
                        }
                    }
                }
            }

            // Reached after storeDocument has returned when the filter list is empty or no root
            // condition yields a key.
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法获得存储后的主业务表主键值");

        } catch (XMLMiddlewareException e) {

            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法完成存储。", e);

        } catch (SQLException e) {
            e.printStackTrace();

            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，与数据库交互过程发生错误。",
                    e);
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
     * @throws MsgFlowXmlDbException 流程执行过程中出现异常的封装
     */
    public String store(String mapString, String messageXml)
            throws MsgFlowXmlDbException {

        MapManager mapManager = new MapManager();

        try {
            // The map text is compiled with empty Properties by a fresh MapManager on each call,
            // so nothing is cached between calls.
            XMLDBMSMap map = mapManager
                    .compileMap(new Properties(), mapString);

            return this.store(map, messageXml);

        } catch (XmlDbException e) {
            e.printStackTrace();
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法创建Map对象。", e);

        } catch (MsgFlowXmlDbException e) {
            // Wrapped failures pass through unchanged. Any other Throwable, including runtime
            // errors from compileMap, is printed and answered with an empty string.
            throw e;

        } catch (Throwable e) {
            e.printStackTrace();
            return "";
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
     * @throws MsgFlowXmlDbException 流程执行过程中出现异常的封装
     */
    public String store(String mapString, Document xml)
            throws MsgFlowXmlDbException {

        MapManager mapManager = new MapManager();

        try {
            XMLDBMSMap map = mapManager
                    .compileMap(new Properties(), mapString);

            return this.store(map, xml);

        } catch (XmlDbException e) {
            // Unlike the string-message overload, only XmlDbException is wrapped here, so runtime
            // exceptions from compiling or storing reach the caller unchanged.
            throw new MsgFlowXmlDbException("向数据库中存储消息XML时出现异常，无法创建Map对象。", e);
        }

    }

}
