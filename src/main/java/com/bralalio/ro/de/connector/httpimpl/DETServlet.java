/*
 * Receives an encrypted message as the msg request parameter, decrypts it, parses it into a SOAP
 * message and fills in a missing id or direction before passing it to ServerReceiverHandler. The
 * wrapped message is then put into the pool named rec_ plus the route name parsed from its
 * previous hop. If pooling fails, the message goes into the matching err_rec_ pool instead, an
 * in.receive.message event is fired and the response gets the receive-failure status. GET requests
 * follow the same path.
 */
package com.bralalio.ro.de.connector.httpimpl;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.DETransportSecurity;
import com.bralalio.ro.de.connector.TransportEvent;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.Router;

import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p/> DET Servlet
 */
public class DETServlet extends HttpServlet {
	/**
	 * Evaluated once when the class is initialized, so Router must already report a current route
	 * node when the servlet class loads.
	 */
	private static final String module = "DETServlet@"
            + Router.getCurrentRouteNode().getLocalRouteName();

	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) {
		Debug.info("DE Connector begin to receive message", module);
		Debug.debug("addr=" + request.getRemoteAddr(), module);
		Debug.debug("host=" + request.getRemoteHost(), module);
		try {
			// Must run before any getParameter call, because the container decodes body parameters
			// with the encoding set at that time.
			request.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			Debug.error(e1, "unsupported encode in receiving message");
			// Wrapped as unchecked because doPost declares no checked exceptions.
			throw new RuntimeException(e1.getMessage());
		}

		String msg = request.getParameter("msg");
		String previous = request.getParameter("previous");

		// 处理消息
		String deEncryptMessage = null;
		try {
			// A decryption failure ends the request with the failure status before anything is
			// parsed or pooled.
			deEncryptMessage = DETransportSecurity.deEncryptData(msg);
		} catch (DETransportException e1) {
			Debug.error(e1, "unpack message failed, msgID=", module);
			response.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
			return;
		}
		// TODO:检查消息完整性

		SOAPMessage message = MessageUtil.createMessage(deEncryptMessage);
		MessageWrapper mw = new MessageWrapper(message);
		// 接收到的消息没有消息ID则自动生成
		if (mw.getMessageID() == null) {
			mw.setMessageID((new UUID()).toString());
		}

		// The direction counts as missing when it is null, the literal text null or empty; each of
		// these cases defaults to a request.
		if (mw.getMessageDirection() == null
				|| mw.getMessageDirection().equals("null")
				|| mw.getMessageDirection().length() == 0) {
			mw.setMessageDirection("messageExchangeDirection_req");
		}

		// An absent or empty previous parameter keeps the value already carried in the message,
		// and that value later selects the pool name.
		if (previous != null && previous.length() > 0) {
			mw.setMessagePrevious(previous);
		}
		// 接收处理器
		Debug.debug("============\n in DETServlet.1", module);
		// Runs before pooling, so the pool name below is read from the wrapper only after the
		// handler has returned.
		ServerReceiverHandler.handle(mw);
		Debug.debug("============\n in DETServlet.2", module);
		Debug.debug("receive message\uff0cmsgID=" + mw.getMessageID(), module);
		Debug.debug("receive message\uff0ccontent=" + deEncryptMessage, module);
		Debug.debug("receive message relation key value="
				+ mw.getMessageRelationKeyValue(), module);

		// 放入消息池中
		DETMessagePoolFactory poolFactory = null;
		DETMessagePool msgPool = null;
		try {
			poolFactory = DETMessagePoolFactory.getInstance();
			msgPool = poolFactory.getMsgPool("rec_"
					+ RouteNameParser.parseName(mw.getMessagePrevious()));
			Debug.debug(
					"server will put message  into  message pool[rec_"
							+ RouteNameParser.parseName(mw.getMessagePrevious())
							+ "]\u3002", module);
			// On success no status is set, so the container's default 200 is sent.
			msgPool.putMsg(mw.getMessage());

			Debug.debug(
					"server has  put message into pool[rec_"
							+ RouteNameParser.parseName(mw.getMessagePrevious())
							+ "]\u3002", module);
		} catch (DETMsgPoolException e) {
			Debug.error(e, "server put message into pool failed, msgID="
					+ mw.getMessageID(), module);
			msgPool = poolFactory.getMsgPool("err_rec_"
					+ RouteNameParser.parseName(mw.getMessagePrevious()));
			msgPool.putMsg(message);
			TransportEvent.event("in.receive.message", null,
					true, "", null, mw);
			response.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);

		} catch (Exception e) {
			Debug.error(e, "server put message into pool failed, msgID="
					+ mw.getMessageID(), module);

			msgPool = poolFactory.getMsgPool("err_rec_"
					+ RouteNameParser.parseName(mw.getMessagePrevious()));
			msgPool.putMsg(message);
			TransportEvent.event("in.receive.message", null,
					true, "", null, mw);
			response.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);

		}

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		this.doPost(request, response);
	}

}
