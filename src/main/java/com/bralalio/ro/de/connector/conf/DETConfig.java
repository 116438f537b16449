/*
 * Holds the transport settings read from the <DETransport> element of RODEConfig.xml: the message
 * pool path, the pool on/off switch, and the pool and MQ listener intervals. The instance is built
 * on the first getInstance call and then reused. The setters change only the in-memory values.
 * Optional values that are missing or invalid keep their defaults. A failure to read the file
 * becomes a RuntimeException.
 */
package com.bralalio.ro.de.connector.conf;

import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.util.UtilXml;

import java.io.File;
import java.io.FileInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DETConfig {

    private String msgPoolPath;
    private static DETConfig config;
    /**
     * Default of 30. It is kept when <MsgPoolListenerInterval> is absent or not a valid long.
     */
    private long listenInterval = 30;
    private boolean usePool = true;
    /**
     * Has no initializer, so it stays 0 when <MQListenerInterval> is absent or invalid.
     */
    private long mqListenerInterval;

    private DETConfig() {
        try {
            Document doc = UtilXml.readXmlDocument(new FileInputStream(DEGlobals.getR1DEHomePath() +
                    File.separator + "RODEConfig.xml"), false, "");
            Element root = doc.getDocumentElement();

            //<DETransport>部分
            Element transportEl = UtilXml.firstChildElement(root, "DETransport");
            msgPoolPath = UtilXml.childElementValue(transportEl, "MsgPoolPath");

            //config item "UseMsgPool": on/off
            String pool = UtilXml.childElementValue(transportEl, "UseMsgPool");
            // Matching ignores case, so "ON" enables the pool and "Off" disables it. Any other
            // non-empty value, such as "yes", leaves the default true.
            if(pool != null && !pool.equals(""))
            {
                if(pool.toLowerCase().equals("on"))
                	usePool = true;
                else if(pool.toLowerCase().equals("off"))
                	usePool = false;
            }
            
            //config item "Message Pool Listener Interval"
            //<MsgPoolListenerInterval>30</MsgPoolListenerInterval>
            try {
                // Long.parseLong throws on a null or non-numeric value, and the exception is
                // swallowed. So "45" gives 45, while "abc" keeps 30.
                listenInterval = Long.parseLong(UtilXml.childElementValue(transportEl,"MsgPoolListenerInterval"));
            }catch(Exception e) {
            	//keep the default value
            }
            
            //mq transport listener interval
            //<MQListenerInterval>
            try {
                mqListenerInterval = Long.parseLong(UtilXml.childElementValue(transportEl,"MQListenerInterval"));
            }catch(Exception e) {
            	//keep the default value
            }                                   
        } catch (Exception e) {
            e.printStackTrace();
            // The cause's message is not included here; only the printed stack trace above shows
            // it.
            throw new RuntimeException("transport config is error!");
        }
    }

    public static DETConfig getInstance() {
        // Built on the first call; later calls return the same instance.
        if (config == null)
            config = new DETConfig();

        return config;
    }

    public String getMsgPoolPath() {
        return msgPoolPath;
    }

    public void setMsgPoolPath(String msgPoolPath) {
        this.msgPoolPath = msgPoolPath;
    }
    public long getListenInterval() {
		return listenInterval;
	}

	public void setListenInterval(long listenInterval) {
		this.listenInterval = listenInterval;
	}

	public boolean isUsePool() {
		return usePool;
	}

	public void setUsePool(boolean usePool) {
		this.usePool = usePool;
	}

	public long getMqListenerInterval() {
		return mqListenerInterval;
	}

	public void setMqListenerInterval(long mqListenerInterval) {
		this.mqListenerInterval = mqListenerInterval;
	}

}
