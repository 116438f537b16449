package com.bralalio.ro.de.server.flow.extension.ftpoutput;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.server.flow.extension.ftpoutput.dao.DeFtpOutputJobDAO;
import com.bralalio.ro.de.server.flow.extension.ftpoutput.model.DeFtpOutputJobVO;

import java.sql.Connection;
import java.util.List;

/**
 * Reads and updates the FTP output jobs of DE_FTP_OUTPUT_JOB.
 */
public class FTPOutputHandler {

	/**
	 * The jobs matching the conditions set on the DAO, read over the DAO's own connection.
	 */
	public List find(DeFtpOutputJobDAO dao) throws DAOException {
		// This method opens and closes no connection. The DAO's connection stays with the caller.
		DAOFactory factory = new DAOFactory(dao.getConnection());
		factory.setDAO(dao);
		return factory.find(new DeFtpOutputJobVO());
	}

	/**
	 * Sets the status of one job.
	 */
	public void updateStatus(String uuid, String status) throws DAOException, TransactionException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			DeFtpOutputJobDAO dao = new DeFtpOutputJobDAO(conn);
			dao.setUuid(uuid);
			dao.setJobStastus(status);
			// A fresh DAO gets only uuid and status, so these are the only property changes it has
			// seen.
			dao.update(true);
		} finally {
			// Runs even when the update fails. conn is still null if getConnection threw.
			TransactionUtil.closeConnection(conn);
		}
	}
}
