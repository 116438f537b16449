package com.bralalio.ro.de.connector.ftpimpl.agent;

import com.bralalio.ro.de.connector.ftpimpl.model.DeDirFtpagentlogVO;

/**
 * The record of one file transfer: source and target path, size, cost in seconds and result; the
 * same fields as a DE_DIR_FTPAGENTLOG row.
 */
public class FTPFileInfo extends DeDirFtpagentlogVO {

	private static final long serialVersionUID = 1L;

	public static final String RESULT_SUCCESS = "success";

	public static final String RESULT_FAIL = "fail";

	/**
	 * Forwards to setTargetPath, so both setter names fill the same target path field.
	 */
	public void setTargePath(String targePath) {
		setTargetPath(targePath);
	}
}
