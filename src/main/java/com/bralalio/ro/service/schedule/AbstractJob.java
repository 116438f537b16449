/*
 * Base for Quartz jobs. The final execute runs the subclass's executeJob and rethrows a
 * TimeJobException as a JobExecutionException. stopJob does nothing unless overridden.
 */
package com.bralalio.ro.service.schedule;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class AbstractJob implements Job {

	public final void execute(JobExecutionContext context)
			throws JobExecutionException {
		try {
			executeJob();
		} catch (TimeJobException te) {
			throw new JobExecutionException(te);
		}
	}

	public abstract void executeJob() throws TimeJobException;


	public void stopJob() throws TimeJobException {

	}
}
