/*
 * Dotted string identifiers for audit event types, grouped by prefix. "in." marks steps on
 * received messages and "out." steps on sent messages. "flow." marks process lifecycle changes and
 * "activity." marks activity lifecycle changes. Only these plain strings are defined here; code
 * that matches event types must compare against the values.
 */
package com.bralalio.ro.de.common.event;

/**
 * 稽核事件类型
 * 
 */
public final class AuditEventType {

	/**
	 * Inbound sequence: receive, filter, pool, acknowledge, take from pool, unpack, dispatch, then
	 * hand to the database, exchange engine or callback.
	 */
	public final static String IN_RECEIVE_MESSAGE = "in.receive.message";

	public final static String IN_FILTER_MESSAGE = "in.filter.message";

	public final static String IN_MESSAGE_TO_POOL = "in.message.to.pool";

	/**
	 * Error variant of the preceding pool step. OUT_MESSAGE_TO_POOL_ERROR pairs with
	 * OUT_MESSAGE_TO_POOL in the same way.
	 */
	public final static String IN_MESSAGE_TO_POOL_ERROR = "in.message.to.pool.error";

	public final static String IN_SEND_ACK = "in.send.ack";

	public final static String IN_GET_MSG_FROM_POOL = "in.get.msg.from.pool";

	public static final String IN_UNPACK_MESSAGE = "in.unpack.message";

	public static final String IN_DISPATCH_MESSAGE = "in.dispatch.message";

	public static final String IN_MESSAGE_TO_DB = "in.message.to.db";

	public static final String IN_MESSAGE_TO_EXCHANGE_ENGINE = "in.message.to.exchange.engine";

	public static final String IN_CALLBACK_HANDLE = "in.callback.handle";

	/**
	 * Outbound steps reuse the inbound pool names under the "out." prefix, so the two directions
	 * stay distinct strings.
	 */
	public final static String OUT_SEND_MESSAGE = "out.send.message";

	public final static String OUT_PACK_MESSAGE = "out.pack.message";

	public static final String OUT_MESSAGE_TO_POOL = "out.message.to.pool";

	public static final String OUT_MESSAGE_TO_POOL_ERROR = "out.message.to.pool.error";

	public static final String OUT_GET_MSG_FROM_POOL = "out.get.msg.from.pool";

	public static final String OUT_GET_MSG_TRANSMIT_PATH = "out.get.msg.transmit.path";

	public static final String OUT_REGISTER_MSG = "out.register.msg";

	public static final String OUT_TRANS_ENGINE_SEND_MSG = "out.trans.engine.send.msg";

	/**
	 * The value is "flow.started", not "flow.start", unlike ACTIVITY_START, so matching must use
	 * the value.
	 */
	public final static String FLOW_START = "flow.started";

	public final static String FLOW_COMPLETE = "flow.complete";

	public final static String FLOW_TERMINATE = "flow.terminate";

	public final static String FLOW_ABORT = "flow.abort";

	public final static String ACTIVITY_START = "activity.start";

	public final static String ACTIVITY_COMPLETE = "activity.complete";

	public final static String ACTIVITY_TERMINATE = "activity.terminate";

	/**
	 * ABORT and TERMINATE are separate values for both flows and activities, and only activities
	 * have suspend and resume types.
	 */
	public final static String ACTIVITY_ABORT = "activity.abort";
	
	public final static String ACTIVITY_SUSPEND = "activity.suspend";
	
	public final static String ACTIVITY_RESUME = "activity.resume";
}
