/*
 * Converts between SAAJ SOAP messages, dom4j elements, maps, files and strings for a layout whose
 * SOAP Header holds a messageHead_V4.0 element and whose Body holds a messageBody_V4.0 element,
 * both qualified with the icss prefix and namespace. createMessage(Map, Map, Map) builds that
 * layout from a header map, a body map carrying a dom4j element and an attachment map, and copies
 * the body tree through the recursive addSOAPElement. getMessageInfo reverses this by filling maps
 * the caller passes in. The file and string helpers parse text as text/xml and serialize through
 * writeTo, and SOAPMessage2File writes through SOAPMessage2String in UTF-8. A static SOAPMessage
 * created at class load is shared by both createAttachmentPart overloads, and failures are mostly
 * logged and turned into null or partial results, while SOAPMessage2File rethrows them unchecked.
 */
package com.bralalio.ro.de.common.message.util;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.DETransportException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.DOMReader;

/**
 * 消息操作工具类，提供各种消息的构建方法、消息和字符串之间的转换等。
 */
public class MessageUtil {

    /**
     * Logger name passed to every Debug call in this class.
     */
    private static final String module = MessageUtil.class.getName();

    // 命名空间信息
    private static String messageNS = "icss";

    private static String messageADD = "http://www.bralalio.com.cn";

    /**
     * Shared message used only to create AttachmentPart objects in the createAttachmentPart
     * overloads; it stays null if the static initializer below fails.
     */
    private static SOAPMessage msg = null;

    static {
        MessageFactory mf;
        try {
            // Runs once when the class loads; a SOAPException is logged and swallowed, so class
            // initialization still succeeds with msg left null.
            mf = MessageFactory.newInstance();
            msg = mf.createMessage();
        } catch (SOAPException e) {
            e.printStackTrace();
            Debug.error(e, "MessageFactory.newInstance error.", module);
        }
    }

    /**
     * 根据指定文件创建SOAPMessage
     *
     * @param file
     *            File
     * @return SOAPMessage
     */
    static public SOAPMessage File2SOAPMessage(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            MimeHeaders headers = new MimeHeaders();
            // Declaring text/xml makes the factory read the stream as a single XML envelope with
            // no MIME parts; any failure, including a missing file, is logged and null is
            // returned.
            headers.setHeader("Content-Type", "text/xml");
            MessageFactory mf = MessageFactory.newInstance();
            SOAPMessage m = mf.createMessage(headers, in);
            in.close();
            return m;
        } catch (Exception e) {
            e.printStackTrace();
            Debug.error(e, "File2SOAPMessage error.", module);
        }
        return null;
    }

    /**
     * 将消息保存为指定路径上的xml文件
     *
     * @param msg
     *            SOAPMessage
     * @param path
     *            String
     */
    static public void SOAPMessage2File(SOAPMessage msg, String path)
            throws DETransportException {

        try {
            FileOutputStream os = new FileOutputStream(path);
            OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
            // The message is serialized to a string decoded as UTF-8 and written back through a
            // UTF-8 writer, so the file holds the same characters writeTo produced; each I/O
            // failure is logged and rethrown as RuntimeException, so the declared
            // DETransportException is not thrown from this body.
            writer.write(SOAPMessage2String(msg, "UTF-8"));
            writer.flush();
            writer.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Debug.error(e, "SOAPMessage2File error.", module);
            throw new RuntimeException(e.getMessage(), e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Debug.error(e, "SOAPMessage2File error.", module);
            throw new RuntimeException(e.getMessage(), e);
        } catch (IOException e) {
            e.printStackTrace();
            Debug.error(e, "SOAPMessage2File error.", module);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 将存放消息头信息的map按照消息头的结构封装成带有节点信息的element
     *
     * @param messageHeader
     *            Map
     * @return Element
     */
    static public Element getMessageHeader(Map messageHeader) {
        try {
            // Builds a detached dom4j element with one child per key whose value is non-null, in
            // the map's iteration order; e.g. {sender=A, receiver=null} yields only
            // <sender>A</sender>. A key or value that is not a String fails the cast, and null is
            // returned.
            Element header = DocumentHelper.createElement("messageHead_V4.0");
            if (!messageHeader.isEmpty()) {
                Iterator it = messageHeader.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    Debug.debug("key=" + key, module);
                    if (messageHeader.get(key) != null) {
                        header.addElement(key).addText(
                                (String) messageHeader.get(key));
                    }
                }
            }
            return header;
        } catch (Exception e) {
            Debug.error(e, "construct message header fail.", module);
            return null;
        }
    }

    /**
     * 从element中获取消息头信息
     *
     * @param header
     *            Element
     * @return Map
     */
    static public Map getMessageHeader(Element header) {
        try {
            // Inverse of the Map overload: each direct child becomes name to text, grandchildren
            // are not read, and a repeated child name keeps the last text.
            Map map = new HashMap();
            Iterator it = header.elementIterator();
            while (it.hasNext()) {
                Element headerElement = (Element) it.next();
                map.put(headerElement.getName(), headerElement.getText());
            }
            return map;
        } catch (Exception e) {
            Debug.error(e, "construct message header fail.", module);
            return null;
        }
    }

    /**
     * 从SOAPMessage中获取消息头信息
     *
     * @param message
     *            SOAPMessage
     * @return Map
     */
    static public Map getMessageHeader(SOAPMessage message) {

        // Reads two levels below the SOAP Header, each header element and then its children, keyed
        // by local name so the icss prefix is dropped.
        Map messageHead = new HashMap();

        SOAPPart sp = message.getSOAPPart();
        SOAPEnvelope envelope = null;
        SOAPHeader hdr = null;
        Iterator headerVersion = null;
        try {
            envelope = sp.getEnvelope();
            hdr = envelope.getHeader();
            if (hdr != null) {
                headerVersion = hdr.getChildElements();
            }
        } catch (SOAPException e) {
            Debug
                    .error(
                            e,
                            "SOAPException occurs when get MessageHeader from the SOAPMessage .",
                            module);
        }
        // If reading the envelope or header fails, headerVersion is still null here and the
        // empty map is returned.
        if (headerVersion == null) {
            return messageHead;
        }
        while (headerVersion.hasNext()) {

            // Entries from several header elements share one map, so a later entry overwrites an
            // earlier one with the same local name.
            Iterator headers = ((SOAPElement) headerVersion.next())
                    .getChildElements();

            while (headers.hasNext()) {
                SOAPElement header = (SOAPElement) headers.next();
                Name name = header.getElementName();
                String localname = name.getLocalName();
                // getValue gives the element's own text, so an entry holding nested elements
                // contributes null rather than its descendants' text.
                String value = header.getValue();
                messageHead.put(localname, value);
            }
        }

        return messageHead;
    }

    /**
     * 根据传入的map信息构建一个符合通用消息结构的SOAPMessage
     *
     * @param messageHeader
     *            Map
     * @param messageBody
     *            Map
     * @param messageAttachment
     *            Map
     * @return SOAPMessage
     */
    static public SOAPMessage createMessage(Map messageHeader, Map messageBody,
            Map messageAttachment) {
        try {
            // A new message for every call, not the shared static one, so messages built here
            // never share parts.
            MessageFactory mf = MessageFactory.newInstance();
            SOAPMessage msg = mf.createMessage();
            SOAPPart sp = msg.getSOAPPart();
            SOAPEnvelope envelope = sp.getEnvelope();
            SOAPHeader hdr = envelope.getHeader();
            // All header entries go inside this one messageHead_V4.0 header element, each
            // qualified with the icss prefix and namespace; null values are skipped as in the
            // dom4j variant.
            SOAPHeaderElement headVersion = hdr
                    .addHeaderElement(envelope.createName("messageHead_V4.0",
                            messageNS, messageADD));
            if (!messageHeader.isEmpty()) {
                Iterator it = messageHeader.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = (String) messageHeader.get(key);
                    if (value != null) {
                        headVersion.addChildElement(
                                envelope.createName(key, messageNS, messageADD))
                                .addTextNode(value);
                    }
                }
            }
            SOAPBody bdy = envelope.getBody();
            // The body wrapper is added even when the body map is empty, so the Body always has
            // one messageBody_V4.0 element.
            SOAPBodyElement gltp = bdy.addBodyElement(envelope.createName(
                    "messageBody_V4.0", messageNS, messageADD));

            if (!messageBody.isEmpty()) {
                // Only the value stored under messageBody_V4.0 is used and it must be a dom4j
                // Element; it is copied beneath the wrapper, not merged into it, so <order>
                // becomes messageBody_V4.0/order, which getMessageInfo later reads back under the
                // same key.
                if (messageBody.get("messageBody_V4.0") != null) {
                    Element e = (Element) messageBody.get("messageBody_V4.0");
                    addSOAPElement(envelope, gltp, e);
                }
            }
            // Map keys are used only for lookup; the part's content comes from the File through a
            // FileDataSource or from the URL, and is read when the message is written rather than
            // here.
            if (!messageAttachment.isEmpty()) {
                Iterator it = messageAttachment.keySet().iterator();
                AttachmentPart ap = null;
                while (it.hasNext()) {
                    String filename = (String) it.next();
                    Object attachment = messageAttachment.get(filename);
                    if (attachment instanceof File) {
                        File filevalue = (File) messageAttachment.get(filename);
                        FileDataSource fileDataSource = new FileDataSource(
                                filevalue);
                        ap = msg.createAttachmentPart(new DataHandler(
                                fileDataSource));
                    } else if (attachment instanceof URL) {
                        ap = msg.createAttachmentPart(new DataHandler((URL) attachment));
                    }

                    msg.addAttachmentPart(ap);
                }
            }
            return msg;
        } catch (SOAPException e) {
            Debug.error(e, "construct message fail.", module);
            return null;
        } catch (Exception e) {
            Debug.error(e, "construct message  fail.", module);
            return null;
        }
    }

    /**
     * 创建附件
     *
     * @param file
     *            File
     * @return AttachmentPart
     */
    static public AttachmentPart createAttachmentPart(File file) {
        // Uses the shared static message only as a factory; the returned part is not attached to
        // any message, so the caller adds it where needed.
        FileDataSource fileDataSource = new FileDataSource(file);
        return msg.createAttachmentPart(new DataHandler(fileDataSource));
    }

    /**
     * 创建附件
     *
     * @param filename
     *            String
     * @param in
     *            InputStream
     * @return AttachmentPart
     */
    static public AttachmentPart createAttachmentPart(String filename,
            InputStream in) {
        // The part's content is the file at filename, read through a FileDataSource when the data
        // is requested.
        File file = new File(filename);
        FileDataSource fileDataSource = new FileDataSource(file);
        new DataHandler(fileDataSource);
        return msg.createAttachmentPart(new DataHandler(fileDataSource));
    }

    /**
     * SOAPMessage到Map的转换
     *
     * @param message
     *            SOAPMessage
     * @param messageHead
     *            Map
     */
    static public void getMessageHeaderInfo(SOAPMessage message, Map messageHead) {
        // Same two-level walk as getMessageHeader(SOAPMessage), but fills the caller's map,
        // overwriting entries with equal local names; errors, including a message without a
        // Header, are logged and the map keeps whatever was added before the failure.
        try {
            SOAPPart sp = message.getSOAPPart();
            SOAPEnvelope envelope = sp.getEnvelope();
            SOAPHeader hdr = envelope.getHeader();
            Iterator headers = hdr.getChildElements();
            while (headers.hasNext()) {
                Iterator headerVersion = ((SOAPElement) headers.next())
                        .getChildElements();

                while (headerVersion.hasNext()) {
                    SOAPElement header = (SOAPElement) headerVersion.next();
                    Name name = header.getElementName();
                    String localname = name.getLocalName();
                    String value = header.getValue();
                    messageHead.put(localname, value);
                }
            }
        } catch (SOAPException e) {
            e.printStackTrace();
            Debug.error(e, "getMessageHeaderInfo error.", module);
        } catch (Exception e) {
            e.printStackTrace();
            Debug.error(e, "getMessageHeaderInfo error.", module);
        }
    }

    /**
     * 从SOAPMessage中解析出消息头和消息体中的内容，并放入到Map中
     * 如果解析中存在文件类型为“application/octet-stream”，即附件，则将解析出的附件对象放入messageAttachment
     * 中
     *
     * @param message
     *            SOAPMessage
     * @param messageHead
     *            Map
     * @param messageBody
     *            Map
     * @param messageAttachment
     *            Map
     */
    static public void getMessageInfo(SOAPMessage message, Map messageHead,
            Map messageBody, Map messageAttachment) {
        try {
            SOAPPart sp = message.getSOAPPart();
            SOAPEnvelope envelope = sp.getEnvelope();
            SOAPHeader hdr = envelope.getHeader();
            // Header entries are collected exactly as in getMessageHeaderInfo before the body and
            // attachments are read.
            Iterator headerVersion = hdr.getChildElements();
            while (headerVersion.hasNext()) {
                Iterator headers = ((SOAPElement) headerVersion.next())
                        .getChildElements();
                while (headers.hasNext()) {
                    SOAPElement header = (SOAPElement) headers.next();
                    Name name = header.getElementName();
                    String localname = name.getLocalName();
                    String value = header.getValue();
                    messageHead.put(localname, value);
                }
            }

            SOAPBody bdy = envelope.getBody();
            Iterator bodys = bdy.getChildElements();
            while (bodys.hasNext()) {
                SOAPBodyElement body = (SOAPBodyElement) bodys.next();
                Iterator bodyVersion = body.getChildElements();
                while (bodyVersion.hasNext()) {
                    Object bodyChild = bodyVersion.next();
                    if (!(bodyChild instanceof SOAPElement))
                        continue;
                    // Every child of every body element is written under the same key, so only the
                    // last one survives in messageBody. The SOAP (W3C DOM) element is copied into a
                    // dom4j element, which the rest of the code reads the body as.
                    org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory
                            .newInstance().newDocumentBuilder().newDocument();
                    // importNode with deep set to true copies the whole subtree into the new
                    // document, so DOMReader can turn it into a dom4j tree independent of the SOAP
                    // message.
                    doc.appendChild(doc.importNode((SOAPElement) bodyChild, true));
                    messageBody.put("messageBody_V4.0", new DOMReader().read(doc)
                            .getRootElement());
                }

            }

            // Only parts whose content type is application/octet-stream are extracted and others
            // are skipped.
            Iterator attachments = message.getAttachments();
            while (attachments.hasNext()) {
                AttachmentPart attachment = (AttachmentPart) attachments.next();
                String contentType = attachment.getContentType();
                Object content = attachment.getContent();
                String filename = attachment.getDataHandler().getName();
                if ("application/octet-stream".equalsIgnoreCase(contentType)) {
                    // The content of an "application/octet-stream" part is read as an
                    // InputStream.
                    InputStream in = (InputStream) (content);
                    // The stream is copied in chunks through this buffer until its end.
                    byte[] bytes = new byte[4096];
                    // Only the last path segment of the data handler name is kept, resolved
                    // against the working directory, e.g. a/b/report.bin is written to
                    // ./report.bin while the map key stays a/b/report.bin.
                    File file = new File(new File(filename).getName());
                    FileOutputStream fo = new FileOutputStream(file);
                    int bytesRead;
                    while ((bytesRead = in.read(bytes)) != -1) {
                        fo.write(bytes, 0, bytesRead);
                    }
                    messageAttachment.put(filename, file);
                    fo.close();
                    // The file is removed when the JVM exits, so callers must read or copy it
                    // while the process is still running.
                    file.deleteOnExit();
                }
            }

        } catch (SOAPException e) {
            // On failure the whole message is dumped to standard output for diagnosis, errors in
            // that dump are ignored, and the maps keep the partial results gathered so far.
            e.printStackTrace();
            Debug.error(e, "getMessageInfo error.", module);
            try {
                message.writeTo(System.out);
            } catch (Exception e1) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug
                    .error(e, "getMessageInfo error.SOAPMessage=",
                            module);
            try {
                message.writeTo(System.out);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 从elemnt向SOAPElement赋值，并递归调用
     *
     * @param envelope
     *            SOAPEnvelope
     * @param parent
     *            SOAPElement
     * @param element
     *            Element
     */
    static private void addSOAPElement(SOAPEnvelope envelope, SOAPElement parent,
            Element element) {

        try {
            // Adds a child named after the dom4j element, without namespace, holding its trimmed
            // text; e.g. <amount> 12 </amount> becomes amount with text 12, and an element with
            // only children gets an empty text node.
            SOAPElement copy = parent.addChildElement(element.getName()).addTextNode(
                    element.getText().trim());
            for (Iterator att = element.attributeIterator(); att.hasNext();) {
                Attribute attribute = (Attribute) att.next();
                // Attributes are copied by name only, with no namespace.
                copy.addAttribute(envelope.createName(attribute.getName()),
                        attribute.getValue());

            }

            // Recursion depth equals the depth of the dom4j tree; a failure in one subtree is
            // caught inside that call, so the caller goes on with the remaining siblings and the
            // partial copy stays in place.
            for (Iterator it = element.elementIterator(); it.hasNext();) {
                Element child = (Element) it.next();
                addSOAPElement(envelope, copy, child);
            }
        } catch (SOAPException e1) {
            Debug.error(e1, "construct message header fail.", module);
            e1.printStackTrace();
        } catch (Exception e1) {
            Debug.error(e1, "construct message header fail.", module);
            e1.printStackTrace();
        }
    }

    /**
     * 根据有效的xml字符串构建SOAPMessage对象
     *
     * @param message
     *            String
     * @return SOAPMessage
     */
    static public SOAPMessage createMessage(String message) {
        try {
            MimeHeaders headers = new MimeHeaders();
            headers.setHeader("Content-Type", "text/xml");
            MessageFactory mf = MessageFactory.newInstance();
            // The string is handed over as a UTF-8 byte stream and parsed as text/xml; any failure
            // only prints a stack trace and returns null, without a Debug log.
            return mf.createMessage(headers, StringUtil
                    .String2InputStream(message, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将SOAPMessage对象转换为xml字符串 涉及到字符串转码的地方，请用SOAPMessage2String(SOAPMessage
     * message, String enc)
     *
     * @param message
     *            SOAPMessage
     * @return String
     */
    static public String SOAPMessage2String(SOAPMessage message) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            message.writeTo(bos);
            // The bytes are decoded with the platform default charset, which is why the overload
            // taking an explicit encoding exists.
            return bos.toString();
        } catch (SOAPException e) {
            Debug.error(e, "Error occured when conver SOAPMessage to String.", module);
        } catch (IOException e) {
            Debug.error(e, "Error occured when conver SOAPMessage to String.", module);
        }
        return null;
    }

    /**
     * 将SOAPMessage对象按指定编码转换为xml字符串
     *
     * @param message
     *            SOAPMessage
     * @param enc
     *            String
     * @return String
     */
    static public String SOAPMessage2String(SOAPMessage message, String enc) {
        Debug.debug("SOAPMessage2String call. EnCode=" + enc, module);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            message.writeTo(bos);
            // writeTo emits the message bytes and enc only controls how they are decoded, e.g.
            // SOAPMessage2File passes UTF-8; an unknown enc raises UnsupportedEncodingException,
            // an IOException, so null is returned.
            return bos.toString(enc);
        } catch (SOAPException e) {
            Debug.error(e, "Error occured when conver SOAPMessage to String UTF-8.", module);
        } catch (IOException e) {
            Debug.error(e, "Error occured when conver SOAPMessage to String UTF-8.", module);
        }
        return null;
    }
}
