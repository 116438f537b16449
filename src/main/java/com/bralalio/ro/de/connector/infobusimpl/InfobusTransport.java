/*
 * Sends a message to another node through the data channel Transport, addressed to the DETAdapter
 * receiver. sendMessage copies the wrapper's routing fields into a DETMessage, signs it with this
 * node's name, sets the Base64 SOAP text as the body, and calls send. send reads the destUrl and
 * routeNode fields that sendMessage sets, so sendMessage must run first on the same instance. A
 * failed send is not thrown; the message is kept in pool err_to_<name> instead.
 */
package com.bralalio.ro.de.connector.infobusimpl;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.sdk.datachannel.Transport;
import com.bralalio.resourceone.sdk.datachannel.directory.DCDirectoryNode;
import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.security.DEAuthenticate;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.security.impl.DeftDESignature;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETMessage;
import com.bralalio.ro.de.connector.DETMessageFactory;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.DEDirException;

/**
 * infobus传输实现
 *
 */
public class InfobusTransport extends DETransport
{

    /**
     * This name is passed with every send and matches the simple name of the DETAdapter receiving
     * class.
     */
    public static final String InfobusAdapterName = "DETAdapter";
    /**
     * This value is built at class load from the current route node, so Router must have a current
     * node before this class is first used.
     */
    private static String module = "InfobusTransport@"
            + Router.getCurrentRouteNode().getLocalRouteName();


    /**
     * 发送消息
     * @param mm DETMessage
     * @throws DESecurityException
     * @throws DETransportException
     */
    public void send(DETMessage mm) throws DESecurityException,
            DETransportException, DEDirException
    {
    	// The Base64 body is decoded to text, and its bytes go through processData. The result
    	// replaces the body before the message is turned into text.
    	mm.setBody(processData(StringUtil.decodeBase64(mm.getBody()).getBytes()));
    	String msg = DETMessageFactory.toText(mm);
        DCDirectoryNode node = new DCDirectoryNode();
        node.setJmsNodename(destUrl);
        Debug.info("send to "+destUrl+ ", msgID="+mm.getMsgID(), module);
        // Each Globals default is set only while it is still null, so any value assigned earlier
        // is kept.
        if (Globals.resourceOneHome == null)
        {
            String home = DEGlobals.getR1DEHomePath();
            // The home path keeps everything before the last occurrence of DataExchange, so
            // d:/resourcehome/DataExchange becomes d:/resourcehome/. If the path has no
            // DataExchange, lastIndexOf returns -1 and substring throws.
            home = home.substring(0,
                                  home.lastIndexOf("DataExchange"));
            Globals.resourceOneHome = home;
        }
        if (Globals.resourceOneAppConfigPath == null)
        {
            Globals.resourceOneAppConfigPath = "config";
        }
        if (Globals.resourceOneCoreConfigPath == null)
        {
            Globals.resourceOneCoreConfigPath ="config";
        }

        try {

            Transport transport = Transport.getInstance(node);
            transport.send(msg, InfobusAdapterName);
            // A transport is obtained for each message and closed right after a successful send.
            transport.close();

            return;
        }
        catch (Exception ex) {
            Debug.error(ex, "", module);
            Debug.error("传输失败，消息放入消息池待恢复", module);

            //将消息放入错误消息池
            DETMessagePoolFactory pf = DETMessagePoolFactory.getInstance();
            // For example, a client or server node whose local route name is A gets the error pool
            // err_to_A.
            DETMessagePool pool = pf.getMsgPool("err_" + getPoolName("to_"));
            pool.putMsg(mm);
            return;
        }
    }
    
    private String getPoolName(String preName)
    {
    	String poolName = null;
    	
    	// Client and server nodes use their local route name. Another node whose underlying node
    	// equals the current one uses its client ID. Any other node falls back to its local route
    	// name.
    	if(this.routeNode.getNodeType() == RouteNode.NODETYPE_CLIENT || this.routeNode.getNodeType() == RouteNode.NODETYPE_SERVER)
    	{
    		poolName = preName + this.routeNode.getLocalRouteName();
    	}
    	else if(this.routeNode.getNode() != null && this.routeNode.getNode().equals(Router.getCurrentRouteNode().getNode()))
    	{
    		poolName = preName + this.routeNode.getClient().getClientID();
    	}
    	else
    	{
    		poolName = preName + this.routeNode.getLocalRouteName();
    	}
    	
    	return poolName;
    }
    
    public void send(String msg) {
    }

    /**
     * Sends the message, in the DETMessage form with the whole SOAP message as its body, to the data
     * channel node named by the URL that the message carries.
     */
    public void sendMessage(MessageWrapper mw) throws DETransportException
    {
        destUrl = mw.getDestinationURL();
        // destUrl and routeNode are stored on the instance for send to read, and each later call
        // overwrites them.
        routeNode = new RouteNode(mw.getMessageDestinationNodeId(), mw.getMessageDestinationClientId());
        DETMessage mm = new DETMessage();
        mm.setMsgID(mw.getMessageID());
        mm.setMsgHandler(mw.getHandlerID());
        mm.setHandlerType(mw.getHandlerType());
        mm.setMsgVer(mw.getHandlerVersion());
        mm.setDestination(mw.getMessageDestination());
        mm.setSource(mw.getMessageSource());
        // previous holds this node's route string. The receiver uses the name parsed from it both
        // to verify the signature and to choose the rec_ pool.
        mm.setPrevious(Router.getCurrentRouteNode().toString());
        // signed as the receiving DETAdapter verifies it: the sender's name, by the sender's key
        mm.setSignature(((DeftDESignature) DEAuthenticate.getInstance("transport").getSignature(
                RouteNameParser.parseName(mm.getPrevious()))).getSerial());
        mm.setRelationKeyValue(mw.getMessageRelationKeyValue());
        mm.setXpath(mw.getXpath());
        mm.setMessageSchemaId(mw.getMessageSchemaID());
        // The timestamp is the send time as text, in milliseconds since the epoch.
        mm.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        // The SOAP text is Base64-encoded here, and send decodes it again before calling
        // processData.
        mm.setBody(new String(Base64.encode(MessageUtil.SOAPMessage2String(mw.getMessage(), "UTF-8").getBytes())));
        send(mm);
    }

    public static void main(String[] args){
    	// Runs the same home-path cut that send uses, with a fixed sample path, then prints the
    	// result and stores it in Globals.
    	String home = "d:/resourcehome/DataExchange";
        home = home.substring(0,
                              home.lastIndexOf("DataExchange"));
        System.out.println(Globals.resourceOneHome = home);
    }
}
