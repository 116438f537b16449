/*
 * Hands a message that has reached its destination client to that client's adapter. It looks the
 * client up by id, takes the first adapter found for that client's cuuid, builds the adapter class
 * by reflection and returns whatever that agent's onMessage returns. Each failure path sets the
 * message's error-pool reason before returning a result code.
 */
package com.bralalio.ro.de.agent.processor;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportAgent;
import com.bralalio.ro.de.directory.manager.DEDirAdapterManager;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.model.DEDirAdapter;
import com.bralalio.ro.de.directory.model.DEDirClient;

import java.util.List;

/**
 * Takes a message that has reached its destination client node: it goes to the adapter class
 * (a DETransportAgent) configured in DE_DIR_ADAPTER for the destination client.
 */
public class ClientMsgReceiver implements DETransportAgent {

	private static final String module = ClientMsgReceiver.class.getName();

	public int onMessage(MessageWrapper message) {
		String clientId = message.getMessageDestinationClientId();
		try {
			DEDirClient client = new DEDirClient();
			client.setClientID(clientId);
			// Only the first client in the list is used below.
			List clients = DEDirClientManager.getInstance().find(client, true);
			if (clients == null || clients.isEmpty()) {
				message.setWhyIntoErrorPool("no client " + clientId + ".");
				// An unknown client gives RESULT_FAIL, while a missing adapter or any exception
				// gives RESULT_RECOVERABLE.
				return RESULT_FAIL;
			}
			List adapters = DEDirAdapterManager.getInstance().findByClient(((DEDirClient) clients.get(0)).getCuuid());
			if (adapters == null || adapters.isEmpty()) {
				message.setWhyIntoErrorPool("no adapter for client " + clientId + ".");
				return RESULT_RECOVERABLE;
			}
			DEDirAdapter adapter = (DEDirAdapter) adapters.get(0);
			// A new agent is built for every message. The classname must name a DETransportAgent
			// that newInstance can build. Otherwise the throw or failed cast lands in the catch
			// below and returns RESULT_RECOVERABLE.
			DETransportAgent agent = (DETransportAgent) Class.forName(adapter.getClassname()).newInstance();
			return agent.onMessage(message);
		} catch (Exception e) {
			Debug.error(e, "can't hand the message to the adapter of client " + clientId, module);
			message.setWhyIntoErrorPool("ClientMsgReceiver can't hand the message to the adapter of client " + clientId + ".");
			return RESULT_RECOVERABLE;
		}
	}
}
