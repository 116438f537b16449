/*
 * Reads the flag that says whether messages are persisted to the DB. The value comes from the
 * <MsgDbPersistent> child of <DEEngine> in RODEConfig.xml under the DE home path. The file is read
 * once, by the eagerly created singleton, when the class initialises. A missing file, missing
 * element or invalid value raises a RuntimeException from the constructor. Because that happens
 * during static initialisation, Java reports it as an ExceptionInInitializerError.
 */
package com.bralalio.ro.de.connector.conf;

import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.UtilXml;

import java.io.File;
import java.io.FileInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DEEngineConfig  {

    private static String module = DEEngineConfig.class.getName();
    /**
     * Starts as false and is replaced by the validated config value.
     */
    private boolean msgDbPersistent = false;
    /**
     * Created when the class loads, so the configuration is read before the first getInstance call
     * returns.
     */
    private static DEEngineConfig config = new DEEngineConfig();


    /*
     * 关于消息持久化至DB的配置  
     */
    private DEEngineConfig() {
        try {
            Debug.debug("开始初始化DEEngineConfig,准备从文件系统获得配置信息." , module);
            //读取RODEConfig.xml配置文件
            Document doc = UtilXml.readXmlDocument(new FileInputStream(DEGlobals.getR1DEHomePath() +
                                                                       File.separator + "RODEConfig.xml"),
                                                   false, "");
            Element root = doc.getDocumentElement();

            //<DEEngine>部分
            Debug.debug("准备从RODEConfig.xml中获得DEEngine", module);
            // Only the first <DEEngine> child of the root element is read.
            Element engineEl = UtilXml.firstChildElement(root, "DEEngine");

            if (engineEl == null)
                throw new Exception(
                        "RODEConfig.xml文件中没有DE引擎有关的配置(<DEEngine>"+
                        "<MsgDbPersistent>false</MsgDbPersistent></DEEngine>)!");

            Debug.debug("从RODEConfig.xml中已经获得DEEngine标签", module);
            String msgDbPersistentValue = UtilXml.childElementValue(engineEl,"MsgDbPersistent");
            Debug.debug("从RODEConfig.xml中已经获得DEEngine标签的MsgDbPersistent标签,值为:" 
                                  + msgDbPersistentValue, module);
           
            if (msgDbPersistentValue == null)
                throw new Exception("RODEConfig.xml文件中没有DE引擎有关的配置(<DEEngine>" +
                                    "<MsgDbPersistent>false</MsgDbPersistent></DEEngine>)!");

            // Surrounding whitespace is trimmed, so " true " is accepted, but "TRUE" or "yes"
            // fail.
            if (!msgDbPersistentValue.trim().equals("true") && !msgDbPersistentValue.trim().equals("false"))
                throw new Exception("RODEConfig.xml文件中\"MsgDbPersistent\"元素的配置值只能是\"true\"或\"false\"" +
                                    "(必须是小写)");

            // After the check above, exactly one of these two branches matches.
            if (msgDbPersistentValue.trim().equals("true"))
                msgDbPersistent = true;
            else if (msgDbPersistentValue.trim().equals("false"))
                msgDbPersistent = false;

            Debug.debug("DEEngine标签的MsgDbPersistent值为:"+msgDbPersistent,module);
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including an unreadable file, is wrapped with its message appended to
            // a fixed prefix.
            throw new RuntimeException("引擎配置读取失败，可能的原因是：" +
                                       e.getMessage());
        }
    }

    /**
     * Always returns the one instance built at class load; the file is never re-read.
     */
    public static DEEngineConfig getInstance() {

        return config;
    }

    /**
     * 返回msgDbPersistent
     * @return boolean
     */
    public boolean isMsgDbPersistent() {
        return msgDbPersistent;
    }
}
