/*
 * Collects one audit event through setters and writes it as a single row with record, which opens
 * and closes its own connection. The actor comes from the set UserInfo or, failing that, the
 * current thread's user. Any failure while writing is logged and swallowed, so the audited
 * operation goes on.
 */
package com.bralalio.ro.framework.audit;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.ro.framework.audit.dao.AuditInfoDAO;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;

/**
 * 审计记录：设置操作人、操作、操作项和结果后调用record()，写入一条RO_AUDIT记录。
 * 记录失败只写日志，不影响被审计的操作。
 */
public class RoneAudit {

	private Log log;

	private static final String module = "RoneAudit";

	private String action;

	private String actionCode;

	private String itermCode;

	/**
	 * Item count recorded when setItermNum is never called.
	 */
	private int itermNum = 1;

	private String object;

	private String message;

	private UserInfo userInfo;

	/**
	 * Defaults to success; record stores it as 1 or 0.
	 */
	private boolean succeed = true;

	/**
	 * @param clazz 产生审计记录的类，日志记在其名下
	 */
	public RoneAudit(Class clazz) {
		log = LogFactory.getFactory().getInstance(clazz);
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public void setItermCode(String itermCode) {
		this.itermCode = itermCode;
	}

	public void setItermNum(int itermNum) {
		this.itermNum = itermNum;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	/**
	 * 写入审计记录。未设置用户时取当前线程的用户（_j2ee_user）。
	 */
	public void record() {
		// An explicit user wins over the thread attribute. With neither, the actor columns are
		// left unset and the row is still written.
		UserInfo user = userInfo != null ? userInfo
				: (UserInfo) SystemUtil.getCurThreadAttribute("_j2ee_user");
		AuditInfoDAO dao = new AuditInfoDAO();
		if (user != null) {
			dao.setActor(user.getCnName());
			dao.setUserid(user.getUserID());
			dao.setPersonuuid(user.getPersonUuid());
			dao.setAccounttype(user.getIdType());
			dao.setActIp(user.getLastLoginIP());
			dao.setLoginMode(user.getLoginmode());
			// The organization lookups sit in their own try, so a failure there only drops the
			// organization columns and is logged with the user id.
			try {
				Organization org = user.getCurrentOrg();
				if (org != null) {
					dao.setOrgname(org.getName());
					dao.setOrguuid(org.getUuid());
				}
				org = user.getEnrolledOrg();
				if (org != null) {
					dao.setEnrolledOrg(org.getName());
					dao.setEnrolledOrguuid(org.getUuid());
				}
			} catch (Exception e) {
				log.warn("audit org of user " + user.getUserID() + ": " + e.getMessage(), module);
			}
		}
		dao.setActResult(new Integer(succeed ? 1 : 0));
		dao.setActAction(action);
		dao.setActCode(actionCode);
		dao.setActObj(object);
		dao.setActTime(new Long(System.currentTimeMillis()));
		dao.setActItemCode(itermCode);
		dao.setActItemNum(new Integer(itermNum));
		// Every record is marked as non-CLOB.
		dao.setIsclob(new Integer(0));
		dao.setActMessage(message);
		Connection conn = null;
		try {
			// The row is written through a connection obtained from ServerUtil rather than one
			// from the caller. Any exception here, including failing to get the connection, is
			// only logged together with the message.
			conn = ServerUtil.getConnection();
			dao.setConnection(conn);
			dao.create();
		} catch (Exception e) {
			log.error("audit record failed: " + message, e, module);
		} finally {
			// Runs even when getConnection failed and conn is still null.
			ServerUtil.closeConntion(conn, log, module);
		}
	}
}
