/*
 * Sends message storage and lookup to a persistence object chosen by the handler type string, and
 * builds merged or keyed messages from XML bodies. A lookup by id first reads base info to learn
 * the handler type, then asks the matching persistence object; comma-separated id lists are
 * fetched one at a time, in order. Merging puts each message's parsed body under an element named
 * by its schema id, inside one DEMergedMessage root, and writes the result into the first message.
 * The XPath helpers read one node's text, which the DEMessage variant stores as the flow header's
 * relation key.
 */
package com.bralalio.ro.de.server.service.util;

import com.bralalio.ro.de.common.DEMessage;
import com.bralalio.ro.de.common.DEMessageFormatException;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.messageheader.DEMessageFlowHeader;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.server.service.db.model.MdMessageVO;
import com.bralalio.ro.de.server.service.provider.persistence.AbstractMessagePersistence;
import com.bralalio.ro.de.server.service.provider.persistence.MessageFlowPersistenceImpl;
import com.bralalio.ro.de.server.service.provider.persistence.PersistenceHelper;
import com.bralalio.ro.de.server.service.provider.persistence.PubSubPersistenceImpl;

import java.io.StringReader;
import java.util.StringTokenizer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class DEMessageUtil {
    /**
     * Source name passed to Debug.warn in executeXpath; the other log calls pass the class name
     * directly.
     */
    private static String module = DEMessageUtil.class.getName();
    /**
     * 本地消息投送点的消息来源类型<br>
     * 本地客户端发送消息
     */
    public static final int MESSAGE_SEND_TYPE_LOCAL_CLIENT = 1;

    /**
     * 本地消息投送点的消息来源类型<br>
     * 远端客户端发送消息
     */
    public static final int MESSAGE_SEND_TYPE_REMOTE_CLIENT = 2;

    /**
     * 本地消息投送点的消息来源类型<br>
     * 远端消息投送点发送消息
     */
    public static final int MESSAGE_SEND_TYPE_REMOTE_NODE = 3;

    /**
     * 本地消息投送点的消息目的地类型<br>
     * 本地客户端消息
     */
    public static final int MESSAGE_SOURCE_TYPE_LOCAL_CLIENT = 1;

    /**
     * 本地消息投送点的消息目的地类型<br>
     * 本地投送点消息
     */
    public static final int MESSAGE_SOURCE_TYPE_LOCAL_NODE = 2;

    /**
     * 本地消息投送点的消息目的地类型<br>
     * 远端投送点消息
     */
    public static final int MESSAGE_SOURCE_TYPE_REMOTE_NODE = 3;

    /**
     * 本地消息投送点的消息目的地类型<br>
     * 内部消息，如注册消息等
     */
    public static final int MESSAGE_SOURCE_TYPE_INTERNAL = -1;

    /**
     * 内部消息的客户端标志
     */
    public static final String INTERNAL_FLAG = "INTERNAL";

    /**
     * 合并后的消息的开始标签名
     */
    public static final String MERGED_MESSAGE = "DEMergedMessage";

    /**
     * Holds only static members, and the private constructor keeps the class from being
     * instantiated.
     */
    private DEMessageUtil() {}

    /**
     * 根据消息ID，获得该条消息（完整的消息）
     * @param messageId
     *            消息ID
     * @return 消息的完整信息
     */
    public static DEMessage getDEMessageById(String messageId) throws DEMessageHandleException {

        //判断消息所属模型
        MdMessageVO basevo = PersistenceHelper.getDEMessageBaseInfo(messageId);

        //根据模型，获得该条消息
        return getDEMessageById(messageId, basevo.getMessageHandlerType());
    }

    /**
     * 根据消息ID，获得该条消息（完整的消息）
     * @param messageId
     *            消息ID
     * @param messageHandlerType
     *            消息处理模型，消息流集群|消息订阅发布
     * @return 消息的完整信息
     */
    public static DEMessage getDEMessageById(String messageId, String messageHandlerType) throws DEMessageHandleException {

        // A new persistence object is built on each call; an unknown handler type throws here,
        // before any lookup is made.
        AbstractMessagePersistence persistence = getPersistenceImpl(messageHandlerType);
        DEMessage demsg = persistence.getMessageById(messageId);
        // The debug line logs only the id, while the two trace lines log the full XML; a
        // DEMessageFormatException from toXML or getXmlMessage is printed and the fetched message
        // is still returned.
        try {
            Debug.debug("获得DEMessge成功:msgId=[" + messageId
                    + "]"
                    , DEMessageUtil.class.getName());

            Debug.trace("获得DEMessge成功:msgId=[" + messageId
                    + "],demsg=" + demsg.toXML()
                    + "]"
                    , DEMessageUtil.class.getName());

            Debug.trace("获得DEMessge成功:msgId=[" + messageId
                    + "],xmlMsg=" + demsg.getXmlMessage()
                    + "]"
                    , DEMessageUtil.class.getName());
        } catch (DEMessageFormatException e) {
            e.printStackTrace();
        }
        return demsg;
    }

    /**
     * 存储（完整的）消息
     * @param message
     *            消息
     * @throws DEMessageHandleException
     *             消息处理异常
     */
    public static void storeMessage(DEMessage message) throws DEMessageHandleException {

        // Routing uses the handler type carried by the message itself, so it must be "0" or "1" or
        // getPersistenceImpl throws.
        String messageHandlerType = message.getMessageHandlerType();
        AbstractMessagePersistence persistence = getPersistenceImpl(messageHandlerType);
        persistence.storeMessage(message);
    }

    /**
     * 混合后的消息再次存储
     * @param message
     *            消息
     * @throws DEMessageHandleException
     *             消息处理异常
     */
    public static void storeMessageAgain(DEMessage message) throws DEMessageHandleException {

        // Same routing as storeMessage, but it calls storeMessageAgain, which the javadoc reserves
        // for messages stored again after merging.
        String messageHandlerType = message.getMessageHandlerType();
        AbstractMessagePersistence persistence = getPersistenceImpl(messageHandlerType);
        persistence.storeMessageAgain(message);
    }

    /**
     * 根据多个消息ID，获得消息合集，消息ID之间用","间隔
     * @param messageIds
     *            消息ID
     * @return 消息的完整信息
     */
    public static DEMessage[] getDEMessages(String messageIds) throws DEMessageHandleException {

        // StringTokenizer skips empty tokens and does not trim, so "m1,,m2" yields two ids and "
        // m2" keeps its leading space; an empty string gives a zero-length array.
        StringTokenizer tokenizer = new StringTokenizer(messageIds, ",");
        // countTokens is read before any nextToken call, so it equals the full token count and
        // sizes the array exactly.
        int messageNumber = tokenizer.countTokens();
        DEMessage[] messages = new DEMessage[messageNumber];
        int i = 0;
        while (tokenizer.hasMoreTokens()) {
            String messageId = tokenizer.nextToken();
            // Each id does its own base-info lookup, so ids of different handler types may be
            // mixed in one list.
            messages[i++] = getDEMessageById(messageId);
        }
        return messages;
    }

    /**
     * 根据多个消息ID，获得消息合集，消息ID之间用","间隔<br>
     * 已知消息的消息类型
     * @param messageIds
     *            消息ID
     * @param messageHandlerType
     *            消息处理器类型
     * @return 消息的完整信息
     */
    public static DEMessage[] getDEMessages(String messageIds, String messageHandlerType) throws DEMessageHandleException {

        // Unlike the one-argument version, every id here is read through the one given handler
        // type, with no base-info lookup per id.
        StringTokenizer tokenizer = new StringTokenizer(messageIds, ",");
        int messageNumber = tokenizer.countTokens();
        DEMessage[] messages = new DEMessage[messageNumber];
        int i = 0;
        while (tokenizer.hasMoreTokens()) {
            String messageId = tokenizer.nextToken();
            messages[i++] = getDEMessageById(messageId, messageHandlerType);
        }
        return messages;
    }

    /**
     * 把指定的消息合并为1个消息
     * @param messageIds
     *            待合并的消息ID，用","间隔
     * @param messageHandlerType
     *            消息处理器类型
     * @return 消息的完整信息
     */
    public static DEMessage mergeDEMessage(String messageIds, String messageHandlerType) throws DEMessageHandleException {

        // Ids are fetched in list order, so the message of the first id becomes the carrier of the
        // merged body.
        return mergeDEMessage(getDEMessages(messageIds, messageHandlerType));
    }

    /**
     * 把指定的消息合并为1个消息
     * @param messages
     *            待合并的消息合集
     * @return 消息的完整信息
     */
    public static MessageWrapper mergeDEMessage(MessageWrapper[] messages) throws DEMessageHandleException {

        // At least one message is required, since element 0 is read before the length check; a
        // single message is returned untouched.
        MessageWrapper firstMessage = messages[0];
        if (messages.length > 1) {
            Document doc = DocumentHelper.createDocument();
            // "DEMergedMessage"
            Element root = doc.addElement(MERGED_MESSAGE);
            // Every message, the first one included, gets a child named by its schema id; for
            // schema ids A and B the result is a DEMergedMessage root holding an A element with
            // body 1's root and a B element with body 2's root.
            for (int i = 0; i < messages.length; i++) {
                Element msgBody = root.addElement(messages[i].getMessageSchemaID());
                try {
                    Document node = parseXml(messages[i].getMessageStringBody());
                    msgBody.add(node.getRootElement());
                } catch (DocumentException e) {
                    // The cause of the parse failure is not attached; only this fixed text reaches
                    // the caller.
                    throw new DEMessageHandleException("exception occured when merged message,there may be illegal XML message body.");
                }
            }
            String mergedBody = doc.asXML();
            // The first wrapper is changed in place and returned, so element 0 of the caller's
            // array also holds the merged body.
            firstMessage.setMessageStringBody(mergedBody);
        }
        return firstMessage;
    }

    /**
     * 把指定的消息合并为1个消息
     * @param messages
     *            待合并的消息合集
     * @return 消息的完整信息
     */
    public static DEMessage mergeDEMessage(DEMessage[] messages) throws DEMessageHandleException {

        // Same steps as the MessageWrapper overload, using the DEMessage schema id and XML body
        // accessors.
        DEMessage firstMessage = messages[0];
        if (messages.length > 1) {
            Document doc = DocumentHelper.createDocument();
            Element root = doc.addElement(MERGED_MESSAGE);
            for (int i = 0; i < messages.length; i++) {
                Element msgBody = root.addElement(messages[i].getMessageSchemaId());
                try {
                    Document node = parseXml(messages[i].getXmlMessage());
                    msgBody.add(node.getRootElement());
                } catch (DocumentException e) {
                    throw new DEMessageHandleException("合并消息时出现错误，可能是出现了不合法的XML消息体。");
                }
            }
            String mergedBody = doc.asXML();
            // Overwrites the first message's XML body in place; its header and other fields stay
            // as they were.
            firstMessage.setXmlMessage(mergedBody);
        }
        return firstMessage;
    }

    /**
     * 根据消息<转发模型类型>，获得相应的消息持久层
     * @param messageHandlerType
     *            消息处理器类型
     * @return 消息持久化对象
     */
    private static AbstractMessagePersistence getPersistenceImpl(String messageHandlerType) throws DEMessageHandleException {

        // "0" selects the message flow model and "1" publish/subscribe; equals is called on the
        // literal, so a null type reaches the exception instead of failing with
        // NullPointerException.
        if ("0".equals(messageHandlerType)) {
            return new MessageFlowPersistenceImpl();
        } else if ("1".equals(messageHandlerType)) {
            return new PubSubPersistenceImpl();
        } else {
            throw new DEMessageHandleException("the specified messageHandlerType is not exist,"
                    + "can't get message persistant impl.[messageHandlerType : " + messageHandlerType + "]");
        }
    }

    /**
     * 记录消息交换
     * @param message
     *            消息
     * @throws DEMessageHandleException
     *             消息处理异常
     * @return 交换的消息ID
     */
    public static String recordMessageSend(DEMessage message) throws DEMessageHandleException {

        // Passes straight to PersistenceHelper, without choosing a persistence object by handler
        // type.
        return PersistenceHelper.recordMessageSend(message);
    }

    /**
     * 执行XPATH查询，返回第一个匹配节点的文本，无匹配时返回空串
     */
    public static String executeXpath(String xmlmsg, String xpath) throws DocumentException {
        // Starts empty, so a missing match returns "" rather than null.
        String keyValue = "";
        Document document = parseXml(xmlmsg);
        XPath path = document.createXPath(xpath);
        // Only the first match in document order is used; any later matches are ignored.
        Node node = path.selectSingleNode(document);
        if (node != null) {
            keyValue = node.getText();
        } else {
            // The whole XML body is written into the warning, so this log entry grows with message
            // size.
            Debug.warn("executeXpath: xpath=" + xpath + ",xmlmsg=" + xmlmsg
                    + "\n xpath query result is null.", module);
        }
        return keyValue;
    }

    /**
     * 用XPATH从业务消息中取得关联键值，并设置到消息头中
     * @param dem
     *            消息
     * @param xpath
     *            XPATH
     * @throws DEMessageHandleException
     *             消息处理异常
     */
    public static void executeXpath(DEMessage dem, String xpath) throws DEMessageHandleException {

        // The header is cast to DEMessageFlowHeader, so this variant serves message flow messages;
        // when nothing matches, the relation key is set to "".
        String xmlmsg = dem.getXmlMessage();
        try {
            ((DEMessageFlowHeader) dem.getMessageHeader()).setRelationKeyValue(executeXpath(xmlmsg, xpath));
        } catch (DocumentException e) {
            // Only the parse error text is kept when wrapping.
            throw new DEMessageHandleException(e.getMessage());
        }
    }

    /**
     * 解析XML文本，不加载外部实体和外部DTD
     */
    private static Document parseXml(String text) throws DocumentException {
        // A new reader is made on each call, so no reader is shared between calls.
        SAXReader reader = new SAXReader();
        try {
            // External general and parameter entities and external DTD loading are switched off
            // before any reading takes place.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e.getMessage(), e);
        }
        // The text is read from memory through a StringReader, with no system id set.
        return reader.read(new StringReader(text));
    }
}
