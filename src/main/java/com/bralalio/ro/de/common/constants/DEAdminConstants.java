/*
 * Holds string keys for resume properties and integer web status codes 0 to 4 for a resume site.
 */
package com.bralalio.ro.de.common.constants;

public class DEAdminConstants {
	//the constants for resume properties
	public static final String RESUME_ACTIVITY = "resume.activity";
	public static final String RESUME_PROCESS = "resume.process";
	public static final String RESUME_SEND = "resume.send";
	public static final String RESUME_RECEIVE = "resume.receive";
	//the web status constants for resume-site
	public static final int STATUS_UNKNOWN = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_STOPED = 2;
	public static final int STATUS_DISABLED = 3;
	public static final int STATUS_DIFERENT = 4;
}
