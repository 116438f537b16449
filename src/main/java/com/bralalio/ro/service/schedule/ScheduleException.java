/*
 * Checked exception whose three constructors pass an optional message and cause straight to
 * Exception.
 */
package com.bralalio.ro.service.schedule;

public class ScheduleException extends Exception {
	public ScheduleException() {
	}

	public ScheduleException(String msg) {
		super(msg);
	}

	public ScheduleException(String msg, Throwable nested) {
		super(msg, nested);
	}
}
