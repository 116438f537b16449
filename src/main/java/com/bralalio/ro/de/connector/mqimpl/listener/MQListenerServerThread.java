/*
 * Prepares each MQ message a listener receives before dispatch. setMessageProp fills id, routing
 * and handler fields, and setMessageRK chooses the relation key. Both branch on whether the
 * listener's mqnode is a client-to-node link or a node-to-node link. When no process binding is
 * found, either method records an error-pool reason on the message and returns false. setMessageRK
 * reads the handler id and version that setMessageProp writes, so setMessageProp must run first.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.util.EnterServerRouteUtil;
import com.bralalio.ro.de.directory.manager.DEDirBindUtil;
import com.bralalio.ro.de.directory.model.DEDirBindVO;
import com.bralalio.ro.de.directory.model.TransportLink;

public class MQListenerServerThread extends MQListenerThread {
    /**
     * Per instance, and extended in the constructor with the node's source id when mqnode is set,
     * so log lines name the listener.
     */
    private String module = MQListenerServerThread.class.getName();
    public MQListenerServerThread() {
        super();
        if(mqnode!=null)
            module = module+":listener of :"+mqnode.getSourceId()+": "+mqnode.toString();
    }

    protected boolean setMessageProp(MessageWrapper mw){
			// A null or blank message id is replaced with a fresh UUID.
			if(mw.getMessageID()==null || mw.getMessageID().trim().equals("")){
				mw.setMessageID(new UUID().toString());
			}
			//set 属性
			if(mqnode.getType()==TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE){
				if(mw.getMessageDirection()==null || mw.getMessageDirection().trim().equals(""))
					mw.setMessageDirection("messageExchangeDirection_req");
				mw.setMessagePrevious("c="+mqnode.getSourceId());
				mw.setMessageSourceNodeId(Router.getCurrentRouteNode().getLocalRouteName());
				mw.setMessageSourceClientId(mqnode.getSourceId());
				mw.setMessageDestinationNodeId(Router.getCurrentRouteNode().getLocalRouteName());
				mw.setMsgInputType("mq");
				// The start process is found by the source client id with connector type "client";
				// without it the message cannot be routed.
				DEDirBindVO bind = DEDirBindUtil.getBind(null,mw.getMessageSourceClientId(),"1","client");
				if(bind==null){
					Debug.error("not find process:client2node,clientid="+mw.getMessageSourceClientId(),module);
					mw.setWhyIntoErrorPool("not find process.");
					return false;
				}
				mw.setHandlerID(bind.getProcessId());
				mw.setHandlerVersion(bind.getProcessVersion());
				mw.setHandlerType("0");
				String actId = bind.getActivityId();
				String mode = EnterServerRouteUtil.getExchangeMode(bind.getProcessId(),bind.getProcessVersion(),actId);
				// A blank exchange mode falls back to InOnly.
				if(mode==null || mode.trim().equals("")){
					mode = "MessageExchangeMode_InOnly";
				}
				mw.setExchangeMode(mode);
			}else{
			    // Node links set handler fields only when a relation node id is present; otherwise
			    // this returns true with the handler left unset. The exchange mode is stored as
			    // returned, with no InOnly fallback.
			    mw.setMessagePrevious("n="+mqnode.getSourceId());
				String rnode = mw.getRelationNodeId();
				if(rnode!=null && !rnode.trim().equals("")){
				    DEDirBindVO bind = DEDirBindUtil.getBind(rnode,null,"1","server");
					if(bind==null){
						Debug.error("not find process:node2node,relationNode="+rnode,module);
						mw.setWhyIntoErrorPool("not find process:node2node,relationNode="+rnode);
						return false;
					}
					mw.setHandlerID(bind.getProcessId());
					mw.setHandlerVersion(bind.getProcessVersion());
					mw.setHandlerType("0");
					String actId = bind.getActivityId();
					mw.setExchangeMode(EnterServerRouteUtil.getExchangeMode(bind.getProcessId(),bind.getProcessVersion(),actId));
				}
			}
			return true;
		}

	protected boolean setMessageRK(MessageWrapper mw){
			// A key is computed only when the current value is null, blank or "_NA_"; any other
			// value is kept as is.
			if(mw.getMessageRelationKeyValue()==null || 
			        mw.getMessageRelationKeyValue().trim().equals("") ||
			        mw.getMessageRelationKeyValue().trim().equals("_NA_")){
				//get relation key value
			    String node = null;
			    String client = null;
			    if(mqnode.getType()==TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE){
					client = mw.getMessageSourceClientId();
				}else{
					// Node links cannot be bound without a relation node id, so the message goes
					// to the error pool.
					if(mw.getRelationNodeId()==null || mw.getRelationNodeId().trim().equals("")){
						Debug.error("not find relation node:ltype:"+mqnode.getType()+",nodeId="+node+",client="+client,module);
						mw.setWhyIntoErrorPool("not find relation node:ltype:"+mqnode.getType()+",nodeId="+node+",client="+client);
						return false;
					}
					node = mw.getRelationNodeId();
				}
				//根据relation node或者client找到开始活动
				DEDirBindVO bind = null;
				if(node!=null || client!=null){
				        String connectorType = "server";
				        // For example, a node link with relation node N1 calls getBind(N1, null,
				        // "1", "server"), while a client link with client C1 calls getBind(null,
				        // C1, "1", "client").
				        if(client!=null && !client.trim().equals(""))connectorType = "client";
				        bind = DEDirBindUtil.getBind(node,client,"1",connectorType);
				}
				if(bind==null){
					Debug.error("not find process:ltype:"+mqnode.getType()+",nodeId="+node+",client="+client,module);
					mw.setWhyIntoErrorPool("not find process:ltype:"+mqnode.getType()+",nodeId="+node+",client="+client);
					return false;
				}
				//获取xpath
				String xpath = EnterServerRouteUtil.getXpath(mw.getHandlerID(),mw.getHandlerVersion(),bind.getActivityId());
				Debug.debug("process["+mw.getHandlerID()+"],startActivityId["+bind.getActivityId()+"],xpath="+xpath,module);
				// A null or "_NA_" xpath, or an xpath that yields a blank value, gives a random
				// UUID key. Evaluation errors are rethrown unchecked.
				if(xpath!=null && !xpath.trim().equals("_NA_")){
					try{
						String rk = EnterServerRouteUtil.getRelationKeyValue(mw.getMessageStringBody(),xpath); 
						Debug.debug("xpath value = "+rk,module);
						if(rk==null || rk.trim().equals("")){
							rk = new UUID().toString();
						}
						mw.setMessageRelationKeyValue(rk);
						Debug.debug("relation key = "+rk,module);
					}catch(Exception e){
						throw new RuntimeException(e.getMessage(),e);
					}
				}else{
					mw.setMessageRelationKeyValue(new UUID().toString());
				}
			}
			return true;
		}

}
