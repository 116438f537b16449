/*
 * Fills the routing head of a MessageWrapper for an FTP node, looking up the handler process id
 * and version in the workflow extension table by the node's client id. The lookup runs before any
 * field is set, so a failed lookup leaves the message untouched.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.UUIDHexGenerator;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.server.flow.engine.impl.db.dao.WfExtensionDAO;
import com.bralalio.ro.de.server.flow.engine.impl.db.model.WfExtensionVO;

import java.sql.Connection;
import java.util.List;

public class MessageFlowHelper  {
	public MessageFlowHelper() { 
	}
	
	/** 设置包裹头信息 */
	public static void setMessageWrapperHead(MessageWrapper msg, FTPNode node)
			throws DETransportException {
		String[] processIdVersion = getProcessIdVersion(node.getClientID());
		msg.setMessageDestinationNodeId("");
		// The destination client id is derived from the node's user, pass, host, port and remote
		// directory, so changing any of them changes the id.
		msg.setMessageDestinationClientId(FTPUtil.generateClientId(node.getUser(), node.getPass(), node.getHost(), node.getPort(), node.getRemoteDir()));
		msg.setMessageSourceNodeId(node.getClientID());
		msg.setMessageRelationKeyValue("");
		msg.setXpath("");
		msg.setHandlerType("0");
		msg.setHandlerID(processIdVersion[0]);
		msg.setHandlerVersion(processIdVersion[1]);
		
		// Each call makes a fresh id from a new UUIDHexGenerator.
		msg.setMessageID(new UUIDHexGenerator().toString());
		
	}
	
	/** 获取ProcessId和ProccessVersion */
	private static String[] getProcessIdVersion(String clientID)
			throws DETransportException {
		String atrributeValue = clientID;
		List extensions = null;
		Connection conn = null;
		try {
			// The connection is closed in finally whether the find succeeds or fails. Both checked
			// failures are rewrapped, keeping only their message.
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			WfExtensionDAO dao = new WfExtensionDAO();
			fact.setDAO(dao);
			dao.setPackageId("com.bralalio.de.flow.defaultpackage");
			dao.setPackageVersion("1.0");
			dao.setAttributeName("__beginBindId");
			dao.setAttributeValue(atrributeValue);
			extensions = fact.find(new WfExtensionVO());
		} catch (DAOException e) {
			throw new DETransportException(e.getMessage());
		} catch (TransactionException e) {
			throw new DETransportException(e.getMessage());
		} finally {
			TransactionUtil.closeConnection(conn);
		}
		// When several rows share the bind id, only the first match is used. No rows, or a null
		// list, raise a DETransportException with an empty message.
		if (extensions != null && extensions.size() > 0) {
			WfExtensionVO vo = (WfExtensionVO) extensions.get(0);
			String[] processIdVersion = new String[2];
			processIdVersion[0] = vo.getProcessId();
			processIdVersion[1] = vo.getProcessVersion();
			return processIdVersion;
		} else {
			throw new DETransportException("");
		}
	}
}
