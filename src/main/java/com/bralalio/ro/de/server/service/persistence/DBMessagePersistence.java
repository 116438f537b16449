/*
 * Turns a SOAP message into a DEMessage and stores it through DEMessageUtil, and rebuilds a
 * MessageWrapper from a stored DEMessage. saveMessage picks the header kind from the handler type:
 * a publish/subscribe header, or a flow header that also carries the relation key and XPath. The
 * storeBusinessData flag, fixed when the object is built, chooses between storeMessage and
 * storeMessageAgain. Checked failures from DEMessageUtil come back as RuntimeException, with the
 * message id in the text.
 */
package com.bralalio.ro.de.server.service.persistence;

import com.bralalio.ro.de.common.DEMessage;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.messageheader.DEMessageFlowHeader;
import com.bralalio.ro.de.common.messageheader.DEMessageHeader;
import com.bralalio.ro.de.common.messageheader.DEPubSubHeader;
import com.bralalio.ro.de.server.service.util.DEMessageHandleException;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import javax.xml.soap.SOAPMessage;

/**
 * Keeps messages in MD_MESSAGE and MD_MESSAGE_CONTENT through DEMessageUtil: the header fields
 * that a DEMessage holds and the business body. With storeBusinessData the body is also stored in
 * the business tables of its schema.
 */
public class DBMessagePersistence implements MessagePersistence {

	/**
	 * Set once by the constructor; ServiceFactory passes its own argument straight through.
	 */
	private boolean storeBusinessData;

	public DBMessagePersistence(boolean storeBusinessData) {
		this.storeBusinessData = storeBusinessData;
	}

	public void saveMessage(SOAPMessage message) {
		MessageWrapper mw = new MessageWrapper(message);
		// A null or empty handler type becomes "0" before the header kind is chosen, and "0" is
		// what setMessageHandlerType then stores.
		String handlerType = mw.getHandlerType() == null || mw.getHandlerType().equals("") ? "0" : mw.getHandlerType();
		DEMessageHeader header;
		if (DEMessage.MESSAGE_HANDLER_TYPE_PUBSUB.equals(handlerType)) {
			header = new DEPubSubHeader();
		} else {
			DEMessageFlowHeader flowHeader = new DEMessageFlowHeader();
			flowHeader.setRelationKeyValue(mw.getMessageRelationKeyValue());
			flowHeader.setXpath(mw.getXpath());
			header = flowHeader;
		}
		header.setMessageId(mw.getMessageID());
		header.setNodeId(mw.getMessageSourceNodeId());
		header.setClientId(mw.getMessageSourceClientId());
		header.setMessageHandlerType(handlerType);
		header.setMessageHandlerId(mw.getHandlerID());
		header.setMessageHandlerVersion(mw.getHandlerVersion());
		header.setMessageSchemaId(mw.getMessageSchemaID());
		header.setMessageProcessLinkId(mw.getMessageProcessLinkID());
		DEMessage dem = new DEMessage();
		dem.setMessageHeader(header);
		dem.setXmlMessage(mw.getMessageStringBody());
		try {
			// The flag alone decides which DEMessageUtil call is made. Its checked exception is
			// wrapped because MessagePersistence declares no checked exceptions.
			if (storeBusinessData)
				DEMessageUtil.storeMessage(dem);
			else
				DEMessageUtil.storeMessageAgain(dem);
		} catch (DEMessageHandleException e) {
			throw new RuntimeException("can't save message " + mw.getMessageID() + ": " + e.getMessage(), e);
		}
	}

	public MessageWrapper getMessageWrapper(String messageId) {
		DEMessage dem;
		try {
			dem = DEMessageUtil.getDEMessageById(messageId);
		} catch (DEMessageHandleException e) {
			throw new RuntimeException("can't read message " + messageId + ": " + e.getMessage(), e);
		}
		MessageWrapper mw = new MessageWrapper();
		mw.setMessageID(dem.getMsgID());
		mw.setMessageSourceNodeId(dem.getNodeId());
		mw.setMessageSourceClientId(dem.getClientId());
		mw.setHandlerType(dem.getMessageHandlerType());
		mw.setHandlerID(dem.getMessageHandlerId());
		mw.setHandlerVersion(dem.getMessageHandlerVersion());
		mw.setMessageSchemaID(dem.getMessageSchemaId());
		mw.setMessageProcessLinkID(dem.getMessageProcessLinkId());
		// The relation key and XPath are restored only from a flow header; for a publish/subscribe
		// message they stay as the new MessageWrapper has them.
		if (dem.getMessageHeader() instanceof DEMessageFlowHeader) {
			mw.setMessageRelationKeyValue(((DEMessageFlowHeader) dem.getMessageHeader()).getRelationKeyValue());
			mw.setXpath(((DEMessageFlowHeader) dem.getMessageHeader()).getXpath());
		}
		// The body is copied only when the stored message has XML, so a null body never overwrites
		// the wrapper's own default.
		if (dem.getXmlMessage() != null)
			mw.setMessageStringBody(dem.getXmlMessage());
		return mw;
	}
}
