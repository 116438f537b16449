/*
 * Holds one client's yearly totals of sent and received messages, keyed by client id, as plain
 * properties with no checks.
 */
package com.bralalio.ro.de.common.admin.exstatistic.model;

public class ClientYearAmount {
	private String clientid;
	/**
	 * Both counts are longs that stay 0 until set.
	 */
	private long sended;
	private long received;

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public long getReceived() {
		return received;
	}

	public void setReceived(long received) {
		this.received = received;
	}

	public long getSended() {
		return sended;
	}

	public void setSended(long sended) {
		this.sended = sended;
	}

}
