/*
 * Checked exception that AuditClient.record throws when a required field is missing.
 */
package com.bralalio.resourceone.sdk.audit.client;

import com.bralalio.j2ee.util.ExceptionBase;

/**
 * <br><b>功能： 审计产生异常类</b>
 */
public class AuditException extends ExceptionBase {
	public AuditException() {
		super();
	}
	public AuditException(String msg) {
		super(msg);
	}
	public AuditException(Throwable e) {
		super(e);
		setException(e);
	}
}
