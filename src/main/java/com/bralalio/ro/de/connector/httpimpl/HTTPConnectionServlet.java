/*
 * Receives a message as form parameters, taken as given without decryption, and builds a new
 * request message from them in onMessage. It then puts the message into the rec_ pool chosen from
 * the previous hop, which onMessage sets to c= plus the sender's client id. messageBody_V4.0 and
 * messageSourceClientId are required and messageRelationKeyValue is optional; only the first value
 * of each is used. A failure before the wrapper exists ends with the receive-failure status, while
 * a failure after it sends the message to the err_rec_ pool and fires an in.receive.message event.
 */
package com.bralalio.ro.de.connector.httpimpl;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.TransportEvent;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.Router;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p/>
 * HTTP serverside服务类
 */
public class HTTPConnectionServlet extends HttpServlet {
	private static final String module = "HTTPConnectionServlet@"
            + Router.getCurrentRouteNode().getLocalRouteName();

	private MessageFactory msgFactory;

	/*
	 * 工厂实例
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		// A SOAPException fails servlet startup; any other exception is logged and printed, init
		// still returns normally and msgFactory stays null.
		try {
			msgFactory = MessageFactory.newInstance();
		} catch (SOAPException ex) {
			throw new ServletException("transport message failed,"
					+ "Unable to create message factory" + ex.getMessage());
		} catch (Exception e) {
			Debug.error(e, "transport message failed,"
					+ "Unable to create message factory");
			try {
				throw new DETransportException(
						"transport message failed,"
								+ "Unable to create message factory", e);
			} catch (DETransportException e1) {
				e1.printStackTrace();
			}
		}
	}

	/*
	 * 接收请求参数，构造消息并放入消息池；失败时放入错误消息池
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Debug.info("HTTP Connector begin to receive message", module);
		Debug.debug("addr=" + req.getRemoteAddr(), module);
		Debug.debug("host=" + req.getRemoteHost(), module);
		MessageWrapper mw = null;
		DETMessagePoolFactory poolFactory = null;
		DETMessagePool msgPool = null;

		// The outer try routes every failure below, including the DETransportException thrown for
		// a missing parameter, into the catch branch, so none of them reaches the container.
		try {
			try {
				// Set before getParameterMap so the body parameters are decoded as UTF-8.
				req.setCharacterEncoding("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Debug.error(e1, "unsupported encode in receiving message");
				resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
				throw new RuntimeException(e1.getMessage());
			}
			String sourceClientID = null;
			String messageBody = null;
			String messageRelationKeyValue = null;
			Map para = req.getParameterMap();
			if (para == null) {
				Debug.error("transport message failed,message  is null");
				resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
				throw new DETransportException(
						"transport message failed,message  is null");
			}
			if (para.containsKey("messageRelationKeyValue")) {
				// Parameter map values are String arrays; index 0 keeps the first value when a
				// name is repeated.
				messageRelationKeyValue = ((String[]) para
						.get("messageRelationKeyValue"))[0];
				Debug.info("receive messageRelationKeyValue:"
						+ messageRelationKeyValue);
			}

			// The body is looked up only under the versioned name messageBody_V4.0; a request
			// using any other name is rejected here.
			if (!para.containsKey("messageBody_V4.0")) {
				Debug.error("transport message failed,messageBody  is null");
				resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
				throw new DETransportException(
						"transport message failed,messageBody  is null");
			}

			messageBody = ((String[]) para.get("messageBody_V4.0"))[0];
			Debug.info("receive messageBody:" + messageBody);
			if (!para.containsKey("messageSourceClientId")) {
				Debug.error("transport message failed,messageclientID  is null");
				resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
				throw new DETransportException(
						"transport message failed,messageCLientID is null");
			}

			sourceClientID = ((String[]) para.get("messageSourceClientId"))[0];
			Debug.info("receive sourceClientID:" + sourceClientID);
			// If onMessage throws, mw stays null and the catch branch only sets the failure
			// status.
			mw = onMessage(resp, messageRelationKeyValue, sourceClientID,
					messageBody);
			Debug.debug("header:" + mw.getMessageStringHead());
			poolFactory = DETMessagePoolFactory.getInstance();
			// For client id abc the previous hop is c=abc, so the pool is rec_ followed by
			// whatever RouteNameParser.parseName returns for "c=abc".
			msgPool = poolFactory.getMsgPool("rec_"
					+ RouteNameParser.parseName(mw.getMessagePrevious()));
			msgPool.putMsg(mw.getMessage());
			Debug.debug(
					"server has received message and put it into pool[rec_"
							+ RouteNameParser.parseName(mw.getMessagePrevious())
							+ "]\u4e2d\u3002", module);
		} catch (Exception ex) {
			Debug.error(ex, "server put message into pool failed, msgID="
					+ (mw == null ? null : mw.getMessageID()), module);
			// 消息尚未构造，无法放入错误消息池
			if (mw == null) {
				resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
				return;
			}
			// Once a wrapper exists, the failure is reported through the error pool and the event,
			// and the response status is left unset.
			msgPool = poolFactory.getMsgPool("err_rec_"
					+ RouteNameParser.parseName(mw.getMessagePrevious()));
			msgPool.putMsg(mw.getMessage());
			TransportEvent.event("in.receive.message", null,
					true, "", null, mw);
		}
	}

	/*
	 * 消息的获取处理
	 */

	public MessageWrapper onMessage(HttpServletResponse resp,
			String relationKeyValue, String sourceClientID, String messageBody)
			throws ServletException, DETransportException {

		MessageWrapper mw = null;
		try {
			mw = new MessageWrapper();
			// Each call stamps a fresh UUID as the message id and marks the message as a request,
			// whatever the sender supplied.
			mw.setMessageID((new UUID()).toString());
			mw.setMessageDirection("messageExchangeDirection_req");
			mw.setMessageRelationKeyValue(relationKeyValue);
			mw.setMessageStringBody(messageBody);
			mw.setMessageSourceClientId(sourceClientID);
			mw.setMessagePrevious("c=" + sourceClientID);
			Debug.debug(
					"SourceNodeId:"
							+ Router.getCurrentRouteNode().getLocalRouteName(),
					module);
			// Source and destination node are both the local route name, so the message is
			// addressed to this node.
			mw.setMessageSourceNodeId(Router.getCurrentRouteNode()
					.getLocalRouteName());
			mw.setMessageDestinationNodeId(Router.getCurrentRouteNode()
					.getLocalRouteName());
			Debug.debug("body:" + mw.getMessageStringBody(), module);
			// Version, epoch-millisecond timestamp and destination are fixed here, not taken from
			// the request.
			mw.setMessageVersion("_V4.0");
			mw.setMessageTimestamp(System.currentTimeMillis());
			mw.setMessageDestination(Router.getCurrentRouteNode().toString());
			mw.setDestinationURL("localhost");
			// 设置消息接受类型，目前使用的是http
			mw.setMsgInputType("http");
			// 接收到消息开始处理消息
			ServerReceiverHandler.handle(mw);
		} catch (Exception e) {
			// The original exception is only logged here; the DETransportException thrown carries
			// a fixed message and no cause.
			Debug.error(e, "construct message failed", module);
			throw new DETransportException("construct message failed");
		}
		return mw;

	}

}
