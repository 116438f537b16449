/*
 * Polls one FTP node's remote directory and turns the file listing into a single inbound message.
 * handleMessage connects through DETFtpClient, lists the directory, and passes the file map to
 * getMessage, which writes the node's connection settings and each file path into one XML
 * document; an empty listing yields no message and ends the pass. setMessageProp then fills the
 * routing headers and looks up the client's bound process. On success the message goes into a
 * receive pool named from its previous-hop header; otherwise it goes into the inherited error pool
 * with a reason. The ftpnode, client, errorPool and event members come from FTPListenerThread.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.ftpimpl.DETFtpClient;
import com.bralalio.ro.de.connector.ftpimpl.FTPNode;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.util.EnterServerRouteUtil;
import com.bralalio.ro.de.directory.manager.DEDirBindUtil;
import com.bralalio.ro.de.directory.model.DEDirBindVO;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Title: FTP Monitor Thread </p>
 * <p>Description: FTP 监控 消息接受状态</p>
 */
public class FTPListenerInputThread extends FTPListenerThread {
    /**
     * Log label; the client ID and node text are appended only when ftpnode is already set while
     * this constructor runs.
     */
    private String module = FTPListenerInputThread.class.getName();
    public FTPListenerInputThread() {
	if (this.ftpnode != null) {
	    this.module += ":listener of :" + this.ftpnode.getClientID() + ": " + this.ftpnode.toString();
	}
    }

    /**
     * 设置消息属性
     * @param mw
     * @return
     */
    protected boolean setMessageProp(MessageWrapper mw) {
	// A missing or blank ID gets a fresh UUID, and an ID already on the wrapper is kept; a blank
	// direction likewise defaults to a request.
	if (mw.getMessageID() == null || mw.getMessageID().trim().equals("")) {
	    mw.setMessageID(new UUID().toString());
	}
	if (mw.getMessageDirection() == null || mw.getMessageDirection().trim().equals("")) {
	    mw.setMessageDirection("messageExchangeDirection_req");
	}
	// The previous hop is the source ID with a "c=" prefix, so source "C01" gives "c=C01";
	// handleMessage builds the receive pool name from this value, so changing the format changes
	// the pool used.
	mw.setMessagePrevious("c=" + ftpnode.getSourceId());
	mw.setMessageSourceClientId(ftpnode.getSourceId());
	// Source and destination node are both the local route node, since the file was picked up
	// here.
	mw.setMessageSourceNodeId(Router.getCurrentRouteNode().getLocalRouteName());
	mw.setMessageDestinationNodeId(Router.getCurrentRouteNode().getLocalRouteName());
	// Looks up the client-type binding of bind type "1" for the source client; the process ID,
	// version and activity it carries decide the handler fields and the exchange mode.
	DEDirBindVO bind = DEDirBindUtil.getBind(null, mw.getMessageSourceClientId(), "1", "client");

	if (bind != null) {
            mw.setHandlerType("0");
            mw.setHandlerID(bind.getProcessId());
            mw.setHandlerVersion(bind.getProcessVersion());
            String actId = bind.getActivityId();
	    mw.setExchangeMode(EnterServerRouteUtil.getExchangeMode(bind.getProcessId(), bind.getProcessVersion(), actId));
	} else {
	    Debug.error("not find process:client2node,clientid=" + mw.getMessageSourceClientId(), module);
	    mw.setWhyIntoErrorPool("not find process.");
	    return false;
	}
	return true;
    }
     
    /**
     * 判断有无消息，处理消息
     */
      protected void handleMessage() {
    		// One polling pass: connect, list, build, route. If connFTP returns false, the whole
    		// pass is skipped; exceptions at any step are logged and swallowed, so the caller's
    		// loop keeps running.
    		try {
    			// A new client is created on every pass and stored in the inherited client field.
    			client=new DETFtpClient(ftpnode);//初始化FTPClient
    			boolean result = client.connFTP();	
    			if(result){
	    			try {
	    				Debug.info("job-begin get the file list from ftp://"+ftpnode.getHost()+ftpnode.getRemoteDir(), module);
	    				Map fmap = client.listFiles(ftpnode.getRemoteDir());
	    				System.out.println("--file Map.isEmpty() = "+fmap.isEmpty());
	    				// getMessage returns null for a null or empty listing, which counts as
	    				// nothing to do and closes the connection.
	    				String message = getMessage(ftpnode,fmap);
						System.out.println("message="+message);
	    				if (message == null) {
		    				Debug.info(ftpnode.toString()+" no message ！", module);
		    				client.disconnectFtpServer();
		    				Debug.info("dis connect the ftp:"+ftpnode.getHost(),module);
		    				return;
						}
						Debug.debug(ftpnode.toString() +",get FTP message:"+ message, module);
						MessageWrapper mw = null;
						mw = new MessageWrapper();
						mw.setMessageStringBody(message);
						// set message prop
						try {
							if(setMessageProp(mw)){  //设置成功
								Debug.info("header:" + mw.getMessageStringHead());
								// put msg into in message pool
								DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
								// The pool name is "rec_" plus the name parsed from the "c=..."
								// previous-hop value set in setMessageProp.
								DETMessagePool msgPool = poolFactory.getMsgPool("rec_"+ RouteNameParser.parseName(mw.getMessagePrevious()));
								msgPool.putMsg(mw.getMessage());
								Debug.info("server has received message and put it into pool["+ "rec_"+ RouteNameParser.parseName(mw.getMessagePrevious())+ "].", module);
							}else{
				                Debug.error("set ftp message prop failed."+mw.getWhyIntoErrorPool(), module);
				                // A false return and an exception below are handled alike: each
				                // records an error event, parks the message in the error pool and
				                // ends the pass, so the received and unpacked events fire only
				                // after a successful put.
				                event("in.receive.message", "error", true,"set ftp message prop failed."+mw.getWhyIntoErrorPool(), null, mw);
				                errorPool.putMsg(mw.getMessage());
				                return;
							}
						} catch (Exception e) {
							Debug.error(e, "set ftp message prop failed.", module);
							// not fatal error
							// exception not rethrow,create error history
							event("in.receive.message", "error", true,
									"set ftp message prop failed.", e, mw);
							mw.setWhyIntoErrorPool("set ftp message prop failed."+ e.getMessage());
							errorPool.putMsg(mw.getMessage());
							return;
						} 
						// event
						event("in.receive.message", null, false, "", null, mw);
						event("in.unpack.message", null, false, "", null, mw);
    			} catch (IOException e) {
    				Debug.error(e, e.getMessage(), module);
    			} catch (Exception e) {
    				Debug.error(e, e.getMessage(), module);
    			}
			}
    		} catch (Exception e) {
    			Debug.error(e, "can't get message from ftp.", module);
    		}

    }
    /**
     * Builds the XML body: an ftp block copied from the node's settings, then one path element per
     * map entry, with the key as its name attribute and the value plus ".de" as its text. For
     * example, key a&b.txt with value /in/a&b.txt gives name a&amp;b.txt and text
     * /in/a&amp;b.txt.de. Entries follow the map's iteration order.
     */
    public String getMessage(FTPNode node,Map fmap){
    	if(fmap==null||fmap.isEmpty())return null;
		String msgStr = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
		StringBuffer sb = new StringBuffer(msgStr);
		sb.append("<files>\n");
		sb.append(" <ftp>\n");
        sb.append("     <host>" + node.getHost() + "</host>\n");
        sb.append("     <port>" + node.getPort() + "</port>\n");
        sb.append("     <user>" + node.getUser() + "</user>\n");
        sb.append("     <pass>" + node.getPass() + "</pass>\n");
        sb.append("     <workfolder>" + node.getRemoteDir() + "</workfolder>\n");
        sb.append("     <binary>" + node.getBinary() + "</binary>\n");
        sb.append("     <passive>" + node.getPassive() + "</passive>\n");
        sb.append("     <encoding>" + node.getEncoding() + "</encoding>\n");
        sb.append("     <type>" + node.getType() + "</type>\n");
        sb.append(" </ftp>\n");
        sb.append(" <file>\n");
        Iterator itr = fmap.entrySet().iterator();
        while(itr.hasNext()){
        	Map.Entry entry = (Map.Entry)itr.next();
        	String fname = (String)entry.getKey();  //文件名
        	String fpath = (String)entry.getValue(); //文件路径
			sb.append("     <path name=\"" +escapeXml(fname)+"\">"+ escapeXml(fpath) +".de"+ "</path>\n");
        }
        sb.append(" </file>\n");
		sb.append("</files>\n");	
		return sb.toString();
    }

    /**
     * Replaces each of the five XML special characters with its entity and copies every other
     * character unchanged; String.valueOf turns a null into the text "null", so a null key or
     * value is written as that word instead of failing.
     */
    private static String escapeXml(String text) {
        String str = String.valueOf(text);
        StringBuffer out = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
