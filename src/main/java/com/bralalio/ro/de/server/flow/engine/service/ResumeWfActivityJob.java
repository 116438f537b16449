package com.bralalio.ro.de.server.flow.engine.service;

import com.bralalio.ro.de.common.event.AuditEventConstants;
import com.bralalio.ro.de.common.event.AuditEventType;
import com.bralalio.ro.de.common.event.FlowAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.service.modelservice.job.AbstractJob;

/**
 * Resumes the process activity that waits for a response (the message's callback process and
 * activity). The flow engine that runs processes is not part of this program, so the resume is
 * published as a flow audit event for whoever runs the process.
 */
public class ResumeWfActivityJob extends AbstractJob {

	private static final long serialVersionUID = 1L;

	private static final String module = ResumeWfActivityJob.class.getName();

	protected MessageWrapper message;

	public ResumeWfActivityJob(MessageWrapper message, String jobName) {
		super(jobName);
		this.message = message;
		this.runtime = System.currentTimeMillis();
	}

	/**
	 * finish() sits in finally, so the job is finished even when publishing throws. The exception
	 * still propagates.
	 */
	public void exec() {
		try {
			publish(AuditEventConstants.LEVEL_NORMAL, "resume activity with message " + message.getMessageID());
		} finally {
			finish();
		}
	}

	/**
	 * Shared with the error subclass, which passes its own level and description. The event type
	 * is always IN_CALLBACK_HANDLE, and the event is addressed to the message's callback process
	 * and activity.
	 */
	protected void publish(String level, String description) {
		Debug.info(getJobName() + ": " + description, module);
		FlowAuditEvent event = new FlowAuditEvent(this);
		event.setEventType(AuditEventType.IN_CALLBACK_HANDLE);
		event.setLevel(level);
		event.setDescription(description);
		event.setProcInstanceId(message.getCallbackProcessId());
		event.setActInstanceId(message.getCallbackActivityId());
		event.setMessageId(message.getMessageID());
		event.setRelationKey(message.getMessageRelationKeyValue());
		event.setDirection(message.getMessageDirection());
		event.setExchangeMode(message.getExchangeMode());
		event.publish();
	}
}
