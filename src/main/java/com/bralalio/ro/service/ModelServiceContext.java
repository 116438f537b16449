package com.bralalio.ro.service;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.common.util.FileNameCheck;
import com.bralalio.ro.service.common.util.UtilURL;
import com.bralalio.ro.service.common.util.UtilXml;
import com.bralalio.ro.service.modelservice.LocalDispatcher;
import com.bralalio.ro.service.modelservice.component.ServiceComponentInit;
import com.bralalio.ro.service.modelservice.config.GenericConfigException;
import com.bralalio.ro.service.modelservice.config.ServiceConfigUtil;
import com.bralalio.ro.service.modelservice.engine.GenericEngineFactory;
import com.bralalio.ro.service.modelservice.engine.GenericEngineManager;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Service Container
 * <p>Description: </p> Load service configuration information
 */

public class ModelServiceContext
{

    /**
     * log and module both serve debug output; module carries the GenericEngineFactory name, not
     * this class's.
     */
    private static Log log = LogFactory.getLog(ModelServiceContext.class);
    private static final String module = GenericEngineFactory.class.getName();
    private static LocalDispatcher dispatcher = null;

    public ModelServiceContext()
    {
    }

    public static LocalDispatcher getDispatcher()
    {
        return dispatcher;
    }

    public static void setDispatcher(LocalDispatcher dispatcher)
    {
        ModelServiceContext.dispatcher = dispatcher;
    }

    /**
     * <p>Description: initializes the dispatcher from the web application's service and component directories</p>
     * @param serviceLocation Map
     * @param config ServletConfig
     * @param loader ClassLoader
     */
    public static void initContext(Map serviceLocation, ServletConfig config,
                                   ClassLoader loader)
    {
        //---Get the root path of service
        String modelServiceLocation = (String) serviceLocation.get(ServiceType.modelService);
        // getRealPath may return null when the application is not deployed as an expanded
        // directory, which yields paths starting with "null".
        String rootPath = config.getServletContext().getRealPath(modelServiceLocation);

        log.debug("service framework ->:initialize modelService,root location:" +
                  rootPath);

        //---Splicing Out Service Path & Component Path And Outprint
        String servicePath = rootPath + File.separator + "services";
        String componentPath = rootPath + File.separator + "components";
        log.debug(
                "service framework ->:initialize modelService,service location:" +
                servicePath);
        log.debug(
                "service framework ->:initialize modelService,component location:" +
                componentPath);

        //---init dispatcher
        if (dispatcher == null)
        {
            Collection serviceReaders = null; //service collection
            Collection componentReaders = null; //component collection

            //---init filter, only support service file with xml extend
            FilenameFilter xmlFilter = new FileNameCheck(null, "xml");

            //---get service collection
            serviceReaders = new ArrayList();

            //---get File Object of target Directory
            //regard servicePath as a Directory, form a File Object to control the Directory
            File serviceDir = new File(servicePath);

            //According to filter returns an array of File Object which could be "Directory" and "File Path" ,
            //Here determines the files with "xml" extend
            File[] files = serviceDir.listFiles(xmlFilter);
            // listFiles returns null when the services directory is missing or unreadable, so the
            // dispatcher is then built with an empty service collection.
            if (files != null)
            {
                try
                {
                    // A failure on one file ends the loop, leaving only the URLs collected before
                    // it; construction of the dispatcher still goes ahead.
                    for (int i = 0; i < files.length; ++i)
                    {
                        //---Get the URL based on the given filepath, then forms the collection,
                        //Could imagine the "serviceReaders" thought as the services we need to deal with
                        URL url = files[i].toURL();
                        serviceReaders.add(url);
                        log.debug(
                                "service framework ->:load modelService,service:" +
                                url.toString());
                    }
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            componentReaders = new ArrayList();
            File componentDir = new File(componentPath);
            File[] componentFiles = componentDir.listFiles(xmlFilter);
            // The engine configuration is added inside this block, so without a readable
            // components directory no service-engine.xml URL reaches the dispatcher.
            if (componentFiles != null)
            {
                try
                {
                    //---Take components
                    for (int i = 0; i < componentFiles.length; ++i)
                    {
                        URL url = componentFiles[i].toURL();
                        componentReaders.add(url);

                        log.debug(
                                "service framework ->:load modelService,component:" +
                                url.toString());
                    }
                    log.debug(
                            "service framework ->:current classloader:" +
                            Thread.currentThread().getContextClassLoader());
                    URL url = null;
                    //-------- Take Generic Engine
                    url = UtilURL.fromResource(ServiceConfigUtil.SERVICE_ENGINE_XML_FILENAME);

                    log.debug(
                            "service framework ->:load engine Service,engine:" +
                            url.toString());
                    componentReaders.add(url);
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            //---Build the ServiceComponentInit dispatcher
            String dispatcherName = "localDispatcherName";
            // Built with the caller's loader, unlike the overload without a ServletConfig, which
            // passes no loader.
            dispatcher = new ServiceComponentInit(dispatcherName,
                                                  serviceReaders,
                                                  componentReaders, loader);

            //---初始化引擎配置
            initEngine();
        }
    }

    /**
     * <p>Description: 初始化Service Dispatcher(Used in container to load services )</p>
     * @param serviceLocation Map config values for application
     */
    public static void initContext(Map serviceLocation)
    {

        //---Read out the root path of configuration
        String rootPath = (String) serviceLocation.get(ServiceType.modelService);

        //---Splicing Out Service Path & Component Path
        String servicePath = rootPath + File.separator + "services";
        String componentPath = rootPath + File.separator + "components";

        //---Init dispatcher
        if (dispatcher == null)
        {
            Collection serviceReaders = null; //service collection
            Collection componentReaders = null; //component collection

            //---新建filter, 只取出service文件夹下扩展名是xml的文件
            FilenameFilter xmlFilter = new FileNameCheck(null, "xml");

            //---得到文件夹下的文件集合(serviceFile)
            serviceReaders = new ArrayList();

            //得到一个文件对象，此对象可以是“路径“，也可以是“文件”（路径不分穷尽）
            File serviceDir = new File(servicePath);

            //根据filter返回一个对象数组，该数组可以是“路径”也可以是“文件路径”，下面是判定有xml扩展名的文件的条件
            File[] files = serviceDir.listFiles(xmlFilter);

            //判定这个对象数组是否存在内容
            if (files != null)
            {
                try
                {
                    for (int i = 0; i < files.length; ++i)
                    {
                        //根据给定的文件路径获取URL，把所有此环境下的应用组成一个集合
                        URL url = files[i].toURL();
                        serviceReaders.add(url);
                    }
                }
                catch (MalformedURLException e)
                {
                }
            }

            componentReaders = new ArrayList();
            File componentDir = new File(componentPath);
            File[] componentFiles = componentDir.listFiles(xmlFilter);
            if (componentFiles != null)
            {
                try
                {
                    //---取得组件
                    for (int i = 0; i < componentFiles.length; ++i)
                    {
                        URL url = componentFiles[i].toURL();
                        componentReaders.add(url);
                    }
                    // Appended after the component files so the engine configuration is always the
                    // last component entry.
                    componentReaders.add(UtilURL.fromResource(ServiceConfigUtil.SERVICE_ENGINE_XML_FILENAME));

                }
                catch (MalformedURLException e)
                {
                }
            }

            //---构建ServiceComponentInit对象
            String dispatcherName = "localDispatcherName";
            dispatcher = new ServiceComponentInit(dispatcherName,
                    serviceReaders,
                    componentReaders);

            //---初始化引擎配置
            initEngine();
        }
    }

    /**
     * <p>Description: 读取配置文件，初始化引擎配置</p>
     */
    private static void initEngine()
    {
        //取得根节点
        Element rootElement = null;
        // If the root element cannot be read the error is logged and rootElement stays null, which
        // is then handed to childElementList.
        try
        {
            rootElement = ServiceConfigUtil.getXmlRootElement();
        }
        catch (GenericConfigException e)
        {
            Debug.error(e,
                    "error occurred when init service engine.Cant't resolve engine configration file.",
                    module);
        }

        //取得引擎配置元素数组
        List engineElementList = UtilXml.childElementList(rootElement, "engine");

        //遍历引擎配置元素数组，初始化
        for (int i = 0; i < engineElementList.size(); i++)
        {
            Element engineElement = (Element) engineElementList.get(i);
            String engineName = engineElement.getAttribute("name");
            GenericEngineManager manager = GenericEngineManager.getInstance();
            manager.runEngine(engineName);
        }
    }

}
