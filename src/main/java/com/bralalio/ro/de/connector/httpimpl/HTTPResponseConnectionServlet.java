/*
 * Receives a response message as the msg request parameter and wraps it unchanged as the body of a
 * new message marked as a response, with a fresh UUID id and the fixed client id c46. Because that
 * client id never changes, every message lands in the same rec_ pool, named from the previous hop
 * c=c46. onMessage catches its own failures and only sets the receive-failure status, so the catch
 * in doPost sees just the encoding error or failures outside onMessage, and turns them into a
 * ServletException.
 */
package com.bralalio.ro.de.connector.httpimpl;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.Router;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 响应消息接收处理
 */
public class HTTPResponseConnectionServlet extends HttpServlet {
	private static final String module = "HTTPResponseConnectionServlet@"
            + Router.getCurrentRouteNode().getLocalRouteName();
	private MessageFactory msgFactory;

	/*
	 * 工厂实例
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		// A SOAPException aborts startup; other exceptions are logged and printed, init returns
		// normally and msgFactory stays null.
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
	 * 接收请求参数中的响应消息并交给onMessage处理
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Debug.info("HTTP response Connector begin to receive message", module);
		Debug.debug("addr=" + req.getRemoteAddr(), module);
		Debug.debug("host=" + req.getRemoteHost(), module);
		try {
			try {
				// Must come before getParameter so that msg and xpath are decoded as UTF-8.
				req.setCharacterEncoding("UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Debug.error(e1, "unsupported encode in receiving message");
				resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
				throw new RuntimeException(e1.getMessage());
			}
			// The xpath parameter is only logged; onMessage always sets the wrapper's xpath to
			// _NA_.
			String xpath = req.getParameter("xpath");
			String message = req.getParameter("msg");
			Debug.debug("message=" + message, module);
			onMessage(resp, xpath, message);
		} catch (Exception ex) {
			Debug.debug("receiver message fail", module);
			resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
			// Only the message text of the caught exception is carried into the ServletException.
			throw new ServletException("receiver message fail "
					+ ex.getMessage());
		}
	}

	/*
	 * 消息的获取处理
	 */
	public void onMessage(HttpServletResponse resp, String xpath,
			String responseMessage) throws ServletException {

		MessageWrapper mw = null;
		try {
			Debug.debug("xpath:" + xpath, module);
			mw = new MessageWrapper();
			mw.setXpath("_NA_");
			mw.setMessageStringBody(responseMessage);
			mw.setMessageSourceClientId("c46");
			mw.setMessagePrevious("c=" + "c46");
			mw.setMessageDirection("messageExchangeDirection_res");
			// Kept in a local so that the value set on the wrapper and the value logged are the
			// same.
			String msgid = (new UUID()).toString();
			mw.setMessageID(msgid);
			Debug.debug("MessageSourceClientId:" + "c46", module);
			Debug.debug("MessageDirection:"
					+ "messageExchangeDirection_res", module);
			Debug.debug(" message ID:" + msgid, module);

			DETMessagePoolFactory poolFactory = DETMessagePoolFactory
					.getInstance();
			DETMessagePool msgPool = poolFactory.getMsgPool("rec_"
					+ RouteNameParser.parseName(mw.getMessagePrevious()));
			// No status is set on success, so the container's default 200 is returned.
			msgPool.putMsg(mw.getMessage());
			Debug.debug(
					"server has received message and put it into pool[rec_"
							+ RouteNameParser.parseName(mw.getMessagePrevious())
							+ "]\u4e2d\u3002", module);
		} catch (Exception e) {
			Debug.error(e, "server put message into pool failed, msgID="
					+ mw.getMessageID(), module);
			resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
		}
	}

}
