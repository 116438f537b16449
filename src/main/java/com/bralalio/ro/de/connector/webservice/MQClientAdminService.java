/*
 * Tracks which clients are running by their membership in the static QueueList, and changes a
 * client's stored status through the DEDirClientManager singleton. Each operation builds a probe
 * DEDirClient that holds only the client ID; the key argument is only logged.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.mqimpl.QueueList;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.model.DEDirClient;

import java.util.List;

public class MQClientAdminService {
	private static final String module = MQClientAdminService.class.getName();

	public MQClientAdminService() {
	}

	/**
	 * Adds the probe only when QueueList.contains reports it absent, so a repeated start for a
	 * listed ID does not add it again.
	 */
	public void startClient(String key, String clientID) {		
		Debug.debug("Method startClient call." + "key=" + key + ", clientID="
				+ clientID, module);		
		DEDirClient client = new DEDirClient();
		client.setClientID(clientID);
		if (!QueueList.contains(client)){
			QueueList.addClient(client);
		}
	}

	public void stopClient(String key, String clientID) {
		Debug.debug("Method stopClient call." + "key=" + key + ", clientID="
			+ clientID, module);
		DEDirClient client = new DEDirClient();
		client.setClientID(clientID);
		QueueList.removeClient(client);
	}
	public void disableClient(String key, String clientID) {
		Debug.debug("Method disableClient call." + "key=" + key + ", clientID="
			+ clientID, module);
				
		DEDirClient client = new DEDirClient();
		client.setClientID(clientID);
		DEDirClientManager clientManager = DEDirClientManager.getInstance();
		// The first record that find returns for the probe is the one whose status becomes
		// disabled; a null result means no update is made.
		List clients = clientManager.find(client, true);
		if(clients != null){
			client = (DEDirClient)clients.get(0);
			client.setStatus(new Integer(DEDirClient.STATUS_DISABLED));
			clientManager.update(client);
		}
	}
	public void enableClient(String key, String clientID) {
		Debug.debug("Method enableClient call." + "key=" + key + ", clientID="
			+ clientID, module);
		DEDirClient client = new DEDirClient();
		client.setClientID(clientID);		
		DEDirClientManager clientManager = DEDirClientManager.getInstance();
		List clients = clientManager.find(client, true);
		if(clients != null){
			client = (DEDirClient)clients.get(0);
			// Enabling stores STATUS_STOPED, not a running status, and does not add the client to
			// QueueList.
			client.setStatus(new Integer(DEDirClient.STATUS_STOPED));
			clientManager.update(client);
		}
	}


	public int getClientStatus(String clientID) {
		Debug.debug("Method getClientStatus call. " + "clientID=" + clientID, module);
		DEDirClient client = new DEDirClient();
		client.setClientID(clientID);
		
		// Returns 1 while the ID is in QueueList and 2 otherwise, the same running and stopped
		// codes that ClientMonitorService uses.
		if(QueueList.contains(client)){
			return 1;
		}
		return 2;
	}

	public static void main(String[] args) {

	}

}
