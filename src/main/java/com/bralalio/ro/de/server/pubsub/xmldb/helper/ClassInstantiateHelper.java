/*
 * Supplies shared, lazily created instances of a key generator, an XML parser helper and a
 * database data handler. Each getter builds its instance on its first call by loading a fixed
 * class name through reflection. If that fails, it constructs the class directly and logs a
 * warning. It keeps the result in a static field so that later calls return the same object.
 * instantiateObject wraps any reflection failure in PubSubXmlDbException, which the getters catch.
 */
package com.bralalio.ro.de.server.pubsub.xmldb.helper;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.xmldb.extension.PubSubKeyGenerator;
import com.bralalio.ro.de.server.pubsub.xmldb.PubSubXmlDbException;

import org.xmlmiddleware.xmldbms.datahandlers.DataHandler;
import org.xmlmiddleware.xmldbms.datahandlers.GenericHandler;
import org.xmlmiddleware.xmldbms.keygenerators.KeyGenerator;
import org.xmlmiddleware.xmlutils.ParserUtils;
import org.xmlmiddleware.xmlutils.external.ParserUtilsXerces;

/**
 * 该类提供各类的默认实例，如果对应的类没有可用的实现，那么会采用默认的实现。
 */
public class ClassInstantiateHelper
{
    // 静态实例
    private static KeyGenerator keyGenrator;
    private static ParserUtils parseUtils;
    private static DataHandler dataHandler;

    /**
     * 得到默认的主键生成器
     *
     * @return KeyGenerator
     */
    public static KeyGenerator getDefaultKeyGenerator()
    {
        // Null means the instance has not been created yet; nothing here clears the field again,
        // so the object built on the first call is returned by every later call.
        if (keyGenrator == null)
        {
            try
            {
                keyGenrator = (KeyGenerator)
                              instantiateObject(
                                      "com.bralalio.ro.de.common.xmldb.extension.PubSubKeyGenerator");
            }
            catch (PubSubXmlDbException e)
            {
                // Reached only when reflection fails; the direct constructor call builds the same
                // class that the reflective name refers to.
                keyGenrator = new PubSubKeyGenerator();
                Debug.warn(e, "无法获得指定的主键生成器实例，而采用默认的PubSubKeyGenerator。");
            }
        }
        return keyGenrator;
    }

    /**
     * 得到默认的XML解析工具
     *
     * @return ParserUtils
     */
    public static ParserUtils getDefaultParserUtils()
    {
        if (parseUtils == null)
        {
            try
            {
                parseUtils = (ParserUtils)
                             instantiateObject(
                                     "org.xmlmiddleware.xmlutils.external.ParserUtilsXerces");
            }
            catch (PubSubXmlDbException e)
            {
                parseUtils = new ParserUtilsXerces();
                Debug.warn(e, "无法获得指定的XML解析工具，而采用默认的ParserUtilsXerces。");
            }

        }
        return parseUtils;
    }

    /**
     * 得到默认的数据库访问接口实现
     *
     * @return DataHandler
     */
    public static DataHandler getDefaultDataHandler()
    {
        if (dataHandler == null)
        {
            try
            {
                dataHandler = (DataHandler)
                              instantiateObject(
                                      "org.xmlmiddleware.xmldbms.datahandlers.GenericHandler");

            }
            catch (PubSubXmlDbException e)
            {
                dataHandler = new GenericHandler();
                Debug.warn(e, "无法获得指定的获得默认的数据库访问接口实现，而采用默认的GenericHandler。");
            }
        }
        return dataHandler;
    }

    /**
     * 实例化对象实现
     *
     * @param className String
     * @throws PubSubXmlDbException
     * @return Object
     */
    private static Object instantiateObject(String className) throws PubSubXmlDbException
    {
        try
        {
            // Uses the class's no-argument constructor; any exception from loading or constructing
            // it is caught below and wrapped with the class name.
            return Class.forName(className).newInstance();
        }
        catch (Exception e)
        {
            // Keeps the original exception as the cause so that the getter's warning log can show
            // what went wrong.
            throw new PubSubXmlDbException(
                    "无法实例化类[" + className + "]", e);
        }
    }
}
