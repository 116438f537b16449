package com.bralalio.ro.de.server.flow.engine.service;

import com.bralalio.ro.de.common.event.AuditEventConstants;
import com.bralalio.ro.de.common.message.util.MessageWrapper;

/**
 * Resumes the waiting process activity on its error path, with the error that ended the call.
 */
public class ResumeWfActivityWithErrorJob extends ResumeWfActivityJob {

	private static final long serialVersionUID = 1L;

	private String errorMsg;

	private Throwable error;

	public ResumeWfActivityWithErrorJob(MessageWrapper message, String errorMsg, Throwable error, String jobName) {
		super(message, jobName);
		this.errorMsg = errorMsg;
		this.error = error;
	}

	/**
	 * Publishes the same event as the parent at LEVEL_ERROR. A null error adds nothing to the
	 * text. For example, errorMsg "timeout" with no error gives "resume activity with error:
	 * timeout".
	 */
	public void exec() {
		try {
			publish(AuditEventConstants.LEVEL_ERROR, "resume activity with error: " + errorMsg
					+ (error == null ? "" : " (" + error + ")"));
		} finally {
			finish();
		}
	}
}
