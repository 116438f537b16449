/*
 * Receives text from the data channel, checks the sender's signature, and stores the message in a
 * receive pool for that sender. processText reads the home path and node identity from the rode
 * bundle and makes that node the current route node. It then parses the text into a DETMessage and
 * verifies the signature against the sender name taken from previous. Finally it decrypts the body
 * back into a SOAP message and puts it in pool rec_<sender>. It returns 1 only when signature
 * verification fails and 0 from every other return.
 */
package com.bralalio.ro.de.connector.infobusimpl;

import com.bralalio.resourceone.sdk.datachannel.DataChannelAdapter;
import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.security.DEAuthenticate;
import com.bralalio.ro.de.common.security.impl.DeftDESignature;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETMessage;
import com.bralalio.ro.de.connector.DETMessageFactory;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.DETransportSecurity;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirServer;

import java.util.ResourceBundle;

/**
 * infobus接收适配器
 *
 */
public class DETAdapter extends DataChannelAdapter
{

    private static final String module = "DataChannelAdapter";
    /**
     * The bundle is loaded once per class. getString throws MissingResourceException for an absent
     * key, so all three keys read below must exist, even if their values are empty.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("rode");

    public DETAdapter()
    {

    }

    @Override
	public int processText(String msg)
    {
        //装载配置路径
        String home = rb.getString("resourceOneHome");
        // The home path is set again on every call, before any node or pool work.
        DEGlobals.setR1DEHOME(home);
        Debug.debug("home=" + home, DataChannelAdapter.class.getSimpleName());
        String routeName = rb.getString("serverRouteName");
        Debug.debug("routeName=" + routeName, DataChannelAdapter.class.getSimpleName());
        String clientID = rb.getString("clientID");
        Debug.debug("clientID=" + clientID, DataChannelAdapter.class.getSimpleName());
        Debug.info("开始接收消息", DataChannelAdapter.class.getSimpleName());
        RouteNode nd = null;
        
        //设置当前路由
        if(routeName != null && !routeName.equals(""))  // deserver 
        {
        	 // A non-empty serverRouteName takes priority: the node becomes a server node,
        	 // WHO_AM_I is set to deserver, and clientID is ignored even if it is also set.
        	 DEDirServer server = new DEDirServer();
             server.setRouteName(routeName);
             nd = new RouteNode(server);
             DEGlobals.WHO_AM_I = "deserver";
        }
        else if(clientID != null && !clientID.equals(""))  //client
        {
        	// Only when no server route is configured does this node act as the client with that
        	// ID, and WHO_AM_I then holds the client ID.
        	DEDirClient client = new DEDirClient();
        	client.setClientID(clientID);
        	nd = new RouteNode(client);	
        	DEGlobals.WHO_AM_I = clientID;
        }
        else
        {
        	Debug.error(ErrorDef.getErrorDetail("bus.no.node"), DataChannelAdapter.class.getSimpleName());
        	// If neither value is set, the call throws instead of returning a code.
        	throw new RuntimeException(ErrorDef.getErrorDetail("bus.no.node"));
        }
        
        // The current route node is reset for every incoming message, before parsing starts.
        Router.setCurrentNode(nd);
        DETMessage mm = null;
        try {
            mm = DETMessageFactory.parseMessage(msg);
            
            Debug.info("接收消息，msgID=" + mm.getMsgID(), DataChannelAdapter.class.getSimpleName());
            String serial = mm.getSignature();
        	// 验证消息来源的签名
        	DeftDESignature ddeSign = new DeftDESignature();
        	// The signature is checked over the sender's name. The serial travels in the message,
        	// and the plain text is the name parsed from previous, which is the same value
        	// InfobusTransport signs when it sends.
        	ddeSign.setSerial(serial);
        	String orgName = RouteNameParser.parseName(mm.getPrevious());
        	ddeSign.setPlainText(orgName);
        	DEAuthenticate authenticate = DEAuthenticate.getInstance("transport");
        	
        	//如果验证不过
        	if(!authenticate.verify(ddeSign))
        	{
        		Debug.debug("非法来源的消息，msgID=" + mm.getMsgID(),DataChannelAdapter.class.getSimpleName());
        		// A message from a source that fails verification is dropped without being pooled.
        		return 1; //NON IMPORT
        	}
        	
            DETMessagePoolFactory pf = DETMessagePoolFactory.getInstance();
            // init runs on every call, before the pool is looked up.
            pf.init();

            DETMessagePool pool = pf.getMsgPool("rec_" +
                                                RouteNameParser.parseName(
                    mm.getPrevious()));
            Debug.debug(RouteNameParser.parseName(mm.getPrevious()), DataChannelAdapter.class.getSimpleName());
            // The body is decrypted before it is parsed as a SOAP message. previous is copied onto
            // the wrapper, but only the SOAP message itself goes into the pool.
            MessageWrapper mw = new MessageWrapper(MessageUtil.createMessage(DETransportSecurity.deEncryptData(mm.getBody())));
            mw.setMessagePrevious(mm.getPrevious());
            pool.putMsg(mw.getMessage());
            return 0;
        }
        catch (DETMsgPoolException ex) {
        	ex.printStackTrace();
        	Debug.error("接收消息放入消息池失败 msgID=" + mm.getMsgID(),DataChannelAdapter.class.getSimpleName());

            // A pool failure is only logged and still returns 0, the same code as a success.
            return 0;
        }
        catch (DETransportException ex) {
            // The whole raw text is logged, because parsing may have failed before any DETMessage
            // existed.
            Debug.error("接收消息，解析失败，msg=" + msg,DataChannelAdapter.class.getSimpleName());
            DETMessagePoolFactory pf = DETMessagePoolFactory.getInstance();
            pf.init();
            // mm is still null when parsing itself failed, so the sender's error pool cannot be
            // named in that case. The message is kept in err_rec_<sender>, as the other receivers
            // keep theirs.
            if (mm != null) {
                pf.getMsgPool("err_rec_" +
                              RouteNameParser.parseName(
                    mm.getPrevious())).putMsg(mm);
            }
            return 0;
        }
        catch(Throwable e){
        	Debug.error(e, "", DataChannelAdapter.class.getSimpleName());
        	DETMessagePoolFactory pf = DETMessagePoolFactory.getInstance();
            pf.init();
            pf.getMsgPool("err_rec_" + RouteNameParser.parseName(mm.getPrevious())).putMsg(mm);
            return 0;
        }
    }
}
