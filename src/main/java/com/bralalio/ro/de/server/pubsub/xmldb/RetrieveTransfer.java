/*
 * Reads a stored message back from the database by its key value, as a DOM Document or as XML
 * text. retriveDocument(XMLDBMSMap, String) does the work with a DBEnabledMap, an id-selecting
 * filter set and a DBMSToDOM, all from EntityFactory. The string result is that document
 * serialized by the default ParserUtils. Overloads taking map text compile it with MapManager
 * first and then delegate.
 */
package com.bralalio.ro.de.server.pubsub.xmldb;

import com.bralalio.ro.de.common.xmldb.XmlDbException;
import com.bralalio.ro.de.common.xmldb.map.MapManager;
import com.bralalio.ro.de.server.pubsub.xmldb.helper.ClassInstantiateHelper;

import java.sql.SQLException;
import java.util.Properties;

import org.w3c.dom.Document;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.DBMSToDOM;
import org.xmlmiddleware.xmldbms.filters.FilterSet;
import org.xmlmiddleware.xmldbms.maps.DBEnabledMap;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmlutils.ParserUtils;

/**
 * 从数据库中获取消息数据等信息的操作集合
 * 
 */
public class RetrieveTransfer {

    /**
     * 按照主键值，从数据库获得消息XML的Document对象
     * 
     * @param map 用于执行消息XML存储的Map对象
     * 
     * @param id 消息主键值
     * 
     * @return 数据库中的该ID对应的消息的XML
     * 
     * @throws PubSubXmlDbException 该方法执行过程中出现异常的封装
     */
    public Document retriveDocument(XMLDBMSMap map, String id)
            throws PubSubXmlDbException {

        try {

            // The enabled map, the filter and the converter are all produced by the factory from
            // the same map, so they describe the same tables.
            EntityFactory entityFactory = EntityFactory.getInstance();

            DBEnabledMap dbEnabledMap = entityFactory
                    .createDbEnabledMap(map);

            // The id becomes the filter condition that selects which stored message is rebuilt.
            FilterSet filterSet = entityFactory
                    .createSelectByIdFilter(map, id);

            DBMSToDOM dbmsToDOM = entityFactory.createDefaultDBMSToDOM();

            return dbmsToDOM.retrieveDocument(dbEnabledMap, filterSet, null,
                    null);

        } catch (XMLMiddlewareException e) {
            throw new PubSubXmlDbException("从数据库中获得消息数据时出现异常，无法获得数据。", e);

        } catch (SQLException e) {
            throw new PubSubXmlDbException("从数据库中获得消息数据时出现异常，与数据库交互过程发生错误。", e);
        }
    }

    /**
     * 按照主键值，从数据库获得消息XML的字符串对象
     * 
     * @param map 用于执行消息XML存储的Map对象
     * 
     * @param id 消息主键值
     * 
     * @return 数据库中的该ID对应的消息的XML字符串对象
     * 
     * @throws PubSubXmlDbException 该方法执行过程中出现异常的封装
     */
    public String retriveString(XMLDBMSMap map, String id)
            throws PubSubXmlDbException {

        try {
            // PubSubXmlDbException from retriveDocument is not caught here and reaches the caller
            // unchanged. Only the serialization step is wrapped below.
            Document doc = this.retriveDocument(map, id);

            ParserUtils utils = ClassInstantiateHelper
                    .getDefaultParserUtils();

            // writeDocument turns the retrieved DOM back into text. Its XMLMiddlewareException is
            // reported as a conversion failure, not as a database failure.
            return utils.writeDocument(doc);

        } catch (XMLMiddlewareException e) {
            throw new PubSubXmlDbException("从数据库中获得消息数据时出现异常，无法将结果的DOM对象转换为字符串。", e);
        }

    }

    /**
     * 按照主键值，从数据库获得消息XML的字符串对象
     * 
     * @param mapString 用于执行消息XML存储的Map对象的XML描述
     * 
     * @param id 消息主键值
     * 
     * @return 数据库中的该ID对应的消息的XML字符串对象
     * 
     * @throws PubSubXmlDbException 该方法执行过程中出现异常的封装
     */
    public String retriveString(String mapString, String id)
            throws PubSubXmlDbException {

        MapManager mapManager = new MapManager();

        try {
            // A fresh MapManager compiles the map text with empty Properties on every call. Only
            // the compile error is wrapped here, since the delegated method already throws
            // PubSubXmlDbException.
            XMLDBMSMap map = mapManager
                    .compileMap(new Properties(), mapString);

            return this.retriveString(map, id);

        } catch (XmlDbException e) {
            throw new PubSubXmlDbException("从数据库中获得消息数据时出现异常，无法创建Map对象。", e);
        }

    }

    /**
     * 按照主键值，从数据库获得消息XML的Document对象
     * 
     * @param mapString 用于执行消息XML存储的Map对象的XML描述
     * 
     * @param id 消息主键值
     * 
     * @return 数据库中的该ID对应的消息的XML的Document对象
     * 
     * @throws PubSubXmlDbException 该方法执行过程中出现异常的封装
     */
    public Document retriveDocument(String mapString, String id)
            throws PubSubXmlDbException {

        MapManager mapManager = new MapManager();

        try {
            // This follows the same compile-then-delegate sequence as retriveString above, but
            // ends in the Document overload without serializing.
            XMLDBMSMap map = mapManager
                    .compileMap(new Properties(), mapString);

            return this.retriveDocument(map, id);

        } catch (XmlDbException e) {
            throw new PubSubXmlDbException("从数据库中获得消息数据时出现异常，无法创建Map对象。", e);
        }

    }

}
