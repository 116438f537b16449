/*
 * Mutable bean for one MQ endpoint whose fields are all references that stay null until set; port
 * is held as a String and never parsed.
 */
package com.bralalio.ro.de.connector.mqimpl;

import com.bralalio.ro.de.directory.model.DEDirClientVO;

/**
 * An MQ queue as a connector sees it: host, port, queue manager and queue (link URL host$qmanager$queue$port), the client it serves, the link type and the processor that reads and writes it.
 */
public class MQNode {

	/**
	 * Separator that toString places between host, queue manager, queue and port, in that order.
	 */
	private static final String SEP = "$";

	private String host;
	private String port;
	private String qmanager;
	private String queue;
	private String routeName;
	private DEDirClientVO client;
	private String sourceId;
	/**
	 * Boxed, so an unset type is null rather than 0.
	 */
	private Integer type;
	private MQIProcessor processor;

	/**
	 * Leaves out routeName, client and processor, and any unset field prints as "null". For host
	 * h, manager QM, queue Q, port 1414, type 1 and source S it gives "MQNode[h$QM$Q$1414, type=1,
	 * source=S]".
	 */
	public String toString() {
		return new StringBuffer("MQNode[").append(host).append(SEP).append(qmanager).append(SEP)
				.append(queue).append(SEP).append(port).append(", type=").append(type).append(", source=")
				.append(sourceId).append(']').toString();
	}

	public String getHost() {
		return this.host;
	}

	public void setHost(String _host) {
		this.host = _host;
	}

	public String getPort() {
		return this.port;
	}

	public void setPort(String _port) {
		this.port = _port;
	}

	public String getQmanager() {
		return this.qmanager;
	}

	public void setQmanager(String _qmanager) {
		this.qmanager = _qmanager;
	}

	public String getQueue() {
		return this.queue;
	}

	public void setQueue(String _queue) {
		this.queue = _queue;
	}

	public String getRouteName() {
		return this.routeName;
	}

	public void setRouteName(String _routeName) {
		this.routeName = _routeName;
	}

	public DEDirClientVO getClient() {
		return this.client;
	}

	public void setClient(DEDirClientVO _client) {
		this.client = _client;
	}

	public String getSourceId() {
		return this.sourceId;
	}

	public void setSourceId(String _sourceId) {
		this.sourceId = _sourceId;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer _type) {
		this.type = _type;
	}

	public MQIProcessor getProcessor() {
		return this.processor;
	}

	public void setProcessor(MQIProcessor _processor) {
		this.processor = _processor;
	}

}
