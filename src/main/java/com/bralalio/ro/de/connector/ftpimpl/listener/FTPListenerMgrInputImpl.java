/*
 * Supplies the client-to-node manager's data: FTP clients in running status that have a
 * client-type binding, and for each one the first client-to-node link ending at the local route
 * node. Both maps are keyed by client ID, so the base class can pair each link with its client.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.DeDirBindDeDirClientSearchDAO;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: FTP Listener</p>
 * <p>Description: FTP listener </p>
 */
public class FTPListenerMgrInputImpl extends FTPListenerManager {
	private static String module = FTPListenerMgrInputImpl.class.getName();

	/**
	 * Running init here means the instance that getInstance caches already holds its nodes and
	 * listener threads.
	 */
	public FTPListenerMgrInputImpl() {
		init();
	}

	@SuppressWarnings("deprecation") 
	public HashMap getAllFTPClient() {
		HashMap result = new HashMap();
		List clients = null;
		Connection conn = null;

		try {
			// The query keeps bind type "1", the client connector type, a null processorId, the
			// FTP client type and running status; each hit is reloaded in full by its UUID. The
			// connection is closed in finally on every path, and errors are logged and rethrown as
			// DEDirException, which init catches and logs.
			conn = TransactionUtil.getConnection();
			DeDirBindDeDirClientSearchDAO dao = new DeDirBindDeDirClientSearchDAO();
			dao.setBindType("1");
			dao.setConnectorType("client");
			dao.addCondition("processorId", "=", null);
			dao.setClienttype(DEDirClient.CLIENT_TYPE_FTP);
			dao.setStatus(new Integer(DEDirClient.STATUS_RUNNING));
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			clients = factory.find(new DEDirClient());
			if (clients != null) {
				for (int i = 0; i < clients.size(); i++) {
					DEDirClient client = (DEDirClient) clients.get(i);
					result.put(client.getClientID(), DEDirClientManager.getInstance().findByUuid(client.getCuuid()));
					System.out.println(client.getClientID()+"@"+module);
				}
			} else {
				System.out.println("find no suitble client.");
			}
		} catch (TransactionException e) {
			Debug.error(e, "DB Connection error," + e.getMessage(), module);
			throw new DEDirException(
					"Fail to find client," + ErrorDef.getErrorDetail("db.conn.error"));
		} catch (Exception e) {
			Debug.error(e, "Fail to find client," + e.getMessage(), module);
			throw new DEDirException("Fail to find client" + e.getMessage());
		} finally {
			TransactionUtil.closeConnection(conn);
		}
		return result;
	}

	private boolean checkFTPClientMessageMode(String host){
		boolean isMessageMode = false;
		String uploadMessageMode = Util.null2str(
				Util.getDataOfJson(host,"UploadMode",
						"MessageMode"), "", true);
		// The Boolean(String) constructor gives true only for the text "true" in any letter case;
		// anything else, including an empty value, gives false.
		isMessageMode = new Boolean(uploadMessageMode); 
		return isMessageMode;
	}
	public HashMap getAllFTPLink(Map cmap) {
		HashMap result = new HashMap();
		Iterator itr = cmap.entrySet().iterator();
		System.err.println("cmap.isEmpty():"+cmap.isEmpty());
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry) itr.next();
			String clientID = (String) entry.getKey();
			System.out.println("clientID=" + clientID + "@" + module);
			// Search template: a client-to-node link from this client to the local route node.
			TransportLink tl = new TransportLink();
			tl.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));
			tl.setFromSource(clientID);
			tl.setTarget(Router.getCurrentRouteNode().getLocalRouteName());
			List links = TLinkManager.getInstance().find(tl,true);
			System.err.println("get links.isEmpty():"+(links == null || links.isEmpty()));
			// Only the first match is used; a client with no matching link is left out of the
			// result, so no node or listener is made for it.
			if (links != null && links.size() > 0) {
				TransportLink link = (TransportLink) links.get(0);
				result.put(clientID, link);
				System.out.println("find a cs-link of ftp@" + module);
			}
		}
		return result;
	}
}
