/*
 * Turns an FTP control message into rows of DE_FTP_OUTPUT_JOB. FTPUtil.str2xml parses the body
 * into the source server's connection data and a list of file paths. Inside one transaction, each
 * path then becomes a new row with status "0", the source's host, port, user, password and folder,
 * and the message's source and destination client ids. A failure while writing calls
 * TransactionUtil.rollback and returns RESULT_RECOVERABLE with an error-pool reason set on the
 * message.
 */
package com.bralalio.ro.de.server.service.provider;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.UUIDHexGenerator;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.DETransportAgent;
import com.bralalio.ro.de.connector.ftpimpl.FTPNode;
import com.bralalio.ro.de.connector.ftpimpl.FTPUtil;
import com.bralalio.ro.de.server.flow.extension.ftpoutput.dao.DeFtpOutputJobDAO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Takes an FTP control message, the list of files waiting on a source FTP server: each file
 * becomes a new FTP output job of the destination client, which its output listener then fetches
 * and puts on the client's own FTP server.
 */
public class FTPCtrlMsgReceiver implements DETransportAgent {

	private static final String module = FTPCtrlMsgReceiver.class.getName();

	public int onMessage(MessageWrapper message) {
		FTPNode source = new FTPNode();
		List paths = new ArrayList();
		// str2xml fills source and paths in place; it runs before the try block, so rows are
		// written only once the whole body has been parsed.
		FTPUtil.str2xml(message.getMessageStringBody(), source, paths);
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			// The flag returned by begin is handed to both commit and rollback, which ties them to
			// whether this call began the transaction.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			for (Iterator it = paths.iterator(); it.hasNext();) {
				DeFtpOutputJobDAO dao = new DeFtpOutputJobDAO(conn);
				// Each file gets a fresh UUID, so no two rows share a key, even when the same path
				// is listed twice.
				dao.setUuid(new UUIDHexGenerator().toString());
				dao.setFilePath((String) it.next());
				dao.setFtpHost(source.getHost());
				dao.setFtpPort(new Integer(source.getPort()));
				dao.setFtpUser(source.getUser());
				dao.setFtpPass(source.getPass());
				dao.setFtpWorkfolder(source.getRemoteDir());
				dao.setJobStastus("0");
				dao.setSourceClientId(message.getMessageSourceClientId());
				dao.setDestinationClientId(message.getMessageDestinationClientId());
				dao.create();
			}
			// The commit comes only after the loop, so all rows of one message are written in the
			// same transaction. With three paths, three rows are created and the log reads "3 ftp
			// output jobs for client …"; with an empty list, nothing is created and the method
			// still returns success.
			TransactionUtil.commit(beganTransaction);
			Debug.info(paths.size() + " ftp output jobs for client " + message.getMessageDestinationClientId(), module);
			return RESULT_SUCCESS;
		} catch (Exception e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, "can't record the ftp output jobs, msgID=" + message.getMessageID(), module);
			message.setWhyIntoErrorPool("FTPCtrlMsgReceiver can't record the ftp output jobs.");
			return RESULT_RECOVERABLE;
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}
}
