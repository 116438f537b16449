/*
 * Exposes client lifecycle operations as a web service that reports failures as Axis2 AxisFault.
 * Each operation first rejects a null or blank client ID, then works through a new
 * ClientConnectorHander. For MQ-type clients it first starts or stops the queue listener through
 * the MQListenerManager singleton, then acts on the client and records the new status code with
 * update. Every success returns "0". Any exception is logged and rethrown as an AxisFault that
 * names the client.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.mqimpl.listener.MQListenerManager;
import com.bralalio.ro.de.connector.util.ClientConnectorHander;

import org.apache.axis2.AxisFault;
import com.bralalio.ro.de.directory.model.DEDirClient;

public class ClientMonitorService {
	private static String module = ClientMonitorService.class.getName();
	/**
	 * Status codes written through hander.update are 1 for running, 2 for stopped and 3 for
	 * disabled; MQClientAdminService.getClientStatus returns the same 1 and 2 for queue
	 * membership.
	 */
	private static final int STATUS_RUNNING = 1;
	private static final int STATUS_STOPED = 2;
	private static final int STATUS_DISABLED = 3;
	public static final int STATUS_NORMAL=-1;

	
	public ClientMonitorService() {
	}

	/**
	 * The listener starts before the client, so if the listener throws, the client is not started
	 * and its status is unchanged. If hander.startClient throws after the listener has started,
	 * nothing here stops the listener again.
	 */
	public String startClient(String clientid, String clientType) throws AxisFault {
		Debug.debug("startClient method call.", module);
		Debug.debug("clientid: " + clientid + ", client type: " + clientType);
		if(clientid==null ||"".equals(clientid.trim())){
			throw new AxisFault("parameter error.[clientid: "+clientid+"]");
		}
		try {
			ClientConnectorHander hander = new ClientConnectorHander();
			if(DEDirClient.CLIENT_TYPE_MQ.equals(clientType)){
				MQListenerManager mqListenerManager = MQListenerManager.getInstance();
				mqListenerManager.startListener(clientid);									
				Debug.info("start MQ Queue Listener");
			}
			hander.startClient(clientid);
			hander.update(STATUS_RUNNING,clientid);
			Debug.info("start client success.client enname:"+clientid);
		} catch (Exception e) {
			Debug.error(e.getMessage(), module);
			throw new AxisFault("start client fault. client enname:"+clientid);
		}
		return "0";
	}

	/**
	 * Differs from startClient only in calling startAgentClient, in both branches, instead of
	 * startClient.
	 */
	public String startNewClient(String clientid, String clientType) throws AxisFault {
		Debug.debug("startNewClient method call.", module);
		Debug.debug("clientid: " + clientid + ", client type: " + clientType);
		if(clientid==null ||"".equals(clientid.trim())){
			throw new AxisFault("parameter error.[clientid: "+clientid+"]");
		}
		try {
			ClientConnectorHander hander = new ClientConnectorHander();
			if(DEDirClient.CLIENT_TYPE_MQ.equals(clientType)){
				MQListenerManager mqListenerManager = MQListenerManager.getInstance();
				mqListenerManager.startListener(clientid);
				hander.startAgentClient(clientid);
				Debug.info("start MQ Queue Listener.");
			}else{
				hander.startAgentClient(clientid);
			}
			hander.update(STATUS_RUNNING,clientid);
			Debug.info("start new client success. client enname:"+clientid);
		} catch (Exception e) {
			Debug.error(e.getMessage(), module);
			throw new AxisFault("start new client fault. client enname:"+clientid);
		}
		return "0";
	}

	/**
	 * The MQ listener is stopped before the client, and the stored status becomes 2 only when both
	 * stops succeed.
	 */
	public String stopClient(String clientid, String clientType) throws AxisFault {
		Debug.debug("stopClient method call.", module);
		Debug.debug("clientid: " + clientid + ", client type: " + clientType);
		if(clientid==null ||"".equals(clientid.trim())){
			throw new AxisFault("parameter error.[clientid: "+clientid+"]");
		}
		try {
			ClientConnectorHander hander = new ClientConnectorHander();
			if(DEDirClient.CLIENT_TYPE_MQ.equals(clientType)){
				MQListenerManager mqListenerManager = MQListenerManager.getInstance();
				mqListenerManager.stopListener(clientid);
				Debug.info("stop MQ Queue Listener");
			}
			hander.stopClient(clientid);
			hander.update(STATUS_STOPED,clientid);
			Debug.info("stop client success. client enname:"+clientid);
			
		} catch (Exception e) {						
			Debug.error(e, module);
			throw new AxisFault("stop client fault.client enname:"+clientid);
		}
		return "0";
	}
	/**
	 * Enabling only sets the stored status to 2 (stopped), whatever it was before; it starts
	 * neither the listener nor the client, and clientType is only logged.
	 */
	public String enableClient(String clientid, String clientType) throws AxisFault {
		Debug.debug("enableClient method call.", module);
		Debug.debug("clientid: " + clientid + ", client type: " + clientType);
		if(clientid==null ||"".equals(clientid.trim())){
			throw new AxisFault("parameter error.[clientid: "+clientid+"]");
		}
		try {
			ClientConnectorHander hander = new ClientConnectorHander();
			hander.update(STATUS_STOPED,clientid);
			Debug.info("enable client success. client enname:"+clientid);
		} catch (Exception e) {
			Debug.error(e.getMessage(), module);
			throw new AxisFault("enable client fault. client enname:"+clientid);
		}
		return "0";
	}
	/**
	 * Has the same shape as stopClient but calls disableClient and stores 3, which enableClient
	 * later moves to 2.
	 */
	public String disableClient(String clientid, String clientType) throws AxisFault {
		Debug.debug("disableClient method call.", module);
		Debug.debug("clientid: " + clientid + ", client type: " + clientType);
		if(clientid==null ||"".equals(clientid.trim())){
			throw new AxisFault("parameter error.[clientid: "+clientid+"]");
		}
		try {
			ClientConnectorHander hander = new ClientConnectorHander();
			if(DEDirClient.CLIENT_TYPE_MQ.equals(clientType)){
				MQListenerManager mqListenerManager = MQListenerManager.getInstance();
				mqListenerManager.stopListener(clientid);
				Debug.info("disable MQ Queue Listener");
			}
			
			hander.disableClient(clientid);
			hander.update(STATUS_DISABLED,clientid);
			Debug.info("disable client success. client enname:"+clientid);
		} catch (Exception e) {
			Debug.error(e.getMessage(), module);
			throw new AxisFault("disable client fault. client enname:"+clientid);
		}
		return "0";
	}

	/**
	 * Returns whatever hander.getClientStatus gives, possibly null, with no mapping to the codes
	 * above.
	 */
	public Integer getClientStatus(String clientid) throws AxisFault {
		Debug.debug("getClientStatus method call.", module);
		Debug.debug("clientid: " + clientid);
		Integer result = null;
		if(clientid==null ||"".equals(clientid.trim())){
			throw new AxisFault("parameter error.[clientid: "+clientid+"]");
		}
		try {
			ClientConnectorHander hander = new ClientConnectorHander();
			result=hander.getClientStatus(clientid);
		} catch (Exception e) {
			Debug.error(e.getMessage(), module);
			throw new AxisFault("get  Client Status fault. clientid:"+clientid);
		}
		Debug.debug("ClientStatus:"+result,module);
		return result;
	}
}
