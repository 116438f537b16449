/*
 * Checked exception that getAllJobList throws when loading fails and that AbstractJob wraps for
 * Quartz.
 */
package com.bralalio.ro.service.schedule;

public class TimeJobException extends Exception {
	public TimeJobException() {
	}

	public TimeJobException(String msg) {
		super(msg);
	}

	public TimeJobException(String msg, Throwable nested) {
		super(msg, nested);
	}
}
