/*
 * Describes a transport link from a source to a target, with transport type, link type, status and
 * URL codes, and converts it to three text forms. toJson gives a single-quoted object string,
 * toString a line-per-field listing, and toXML a Base64-encoded UTF-8 XML document built through
 * toBytes. fromXML reverses toXML by decoding the Base64, parsing the XML and setting each field
 * by element name, and main round-trips an empty link through both.
 */
package com.bralalio.ro.de.directory.model;

import static com.bralalio.ro.framework.util.StringUtil.escapeQuoted;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.vo.ValueObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class TransportLink  extends ValueObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Codes for the transtype field; note HTTP is 1 and INFOBUS is 2.
	 */
	public static final int TRANSPORT_TYPE_INFOBUS = 2;
	public static final int TRANSPORT_TYPE_HTTP = 1;
	public static final int TRANSPORT_TYPE_MQ = 3;
	public static final int TRANSPORT_TYPE_FTP = 4;
	public static final int TRANSPORT_TYPE_WS = 5;
	public static final int TRANSPORT_TYPE_FTPFILE = 6;

	/**
	 * Codes for the ltype field, naming which ends of the link are nodes or clients.
	 */
	public static final int TRANSPORT_LINKTYPE_NODE2NODE = 1;
	public static final int TRANSPORT_LINKTYPE_NODE2CLIENT = 2;
	public static final int TRANSPORT_LINKTYPE_CLIENT2NODE = 3;
	
	/**
	 * Codes for the status field.
	 */
	public static final int TRANSPORT_STATUS_INUSE = 1;
	public static final int TRANSPORT_STATUS_ALT = 2;
	
	
	
	public final static String MQ_URL_SEPERATOR = "$";
	
	
	private String luuid;
	private String fromSource;
	private String target;
	private Integer transtype;
	private String url;
	private Integer ltype;
	private Integer status;
	
	public TransportLink() {}
	
	
	public String getLuuid() {
		return luuid;
	}
	public void setLuuid(String luuid) {
		this.luuid = luuid;
	}
	public String getFromSource() {
		return fromSource;
	}
	public void setFromSource(String fromSource) {
		this.fromSource = fromSource;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public Integer getTranstype() {
		return transtype;
	}
	public void setTranstype(Integer transtype) {
		this.transtype = transtype;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Integer getLtype() {
		return ltype;
	}
	public void setLtype(Integer ltype) {
		this.ltype = ltype;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Quotes and backslashes in text values are escaped; nulls appear as the text null.
	 */
	public String toJson()
	{
		// Keys and values use single quotes and the numeric fields are quoted too, so a null
		// transtype appears as 'Transtype':'null'.
		return  new StringBuffer().append("{ ")
		.append("'Luuid':'").append(escapeQuoted(luuid)).append("', ")
		.append("'FromSource':'").append(escapeQuoted(fromSource)).append("', ")
		.append("'Target':'").append(escapeQuoted(target)).append("', ")
		.append("'Transtype':'").append(transtype).append("', ")
		.append("'Url':'").append(escapeQuoted(url)).append("', ")
		.append("'Ltype':'").append(ltype).append("', ")
		.append("'Status':'").append(status).append("' ")
		.append("}").toString();
	}
	
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\nTransportLink:{\n");
		sb.append("Luuid=").append(luuid).append("\n");
		sb.append("FromSource=").append(fromSource).append("\n");
		sb.append("Target=").append(target).append("\n");
		sb.append("Transtype=").append(transtype).append("\n");
		sb.append("Url=").append(url).append("\n");
		sb.append("Ltype=").append(ltype).append("\n");
		sb.append("Status=").append(status).append("\n");
		sb.append("}");
		return sb.toString();
	}
	
	
	
	public String toXML(){
		Document document = DocumentHelper.createDocument();
        Element root = document.addElement( "TransportLink" );
        
        
        // These defaults overwrite the object's own fields, so after toXML a link whose ltype was
        // null reports 0 from getLtype, and null text fields become empty strings.
        if(fromSource==null){
        	fromSource="";
        }
        if(ltype==null){
        	ltype=new Integer(0);
        }
        if(luuid==null){
        	luuid="";
        }
        if(status==null){
        	status=new Integer(0);
        }
        if(target==null){
        	target="";
        }
        if(transtype==null){
        	transtype=new Integer(0);
        }
        if(url==null){
        	url="";
        }
        
        // Element order is fixed here, but fromXML looks each child up by name, so the order does
        // not matter when reading.
        Element e = root.addElement("fromsource");
        e.setText(getFromSource());
        e = root.addElement("ltype");
        e.setText(getLtype().toString());
        e = root.addElement("luuid");
        e.setText(getLuuid());
        e = root.addElement("status");
        e.setText(getStatus().toString());
        e = root.addElement("target");
        e.setText(getTarget());
        e = root.addElement("transtype");
        e.setText(getTranstype().toString());
        e = root.addElement("url");
        e.setText(getUrl());
        
        
        try {
			// If toBytes fails it returns null and the encode call fails; any exception is
			// rethrown as a RuntimeException that carries only the message.
			return new String(Base64.encode(toBytes(document)));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	
	public byte[] toBytes(Document document) {
		try {
			// Tab indentation with newlines, and the declared and written encoding is UTF-8.
			OutputFormat format = new OutputFormat("\t", true);
			format.setEncoding("utf-8");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			XMLWriter writer = new XMLWriter(out, format);
			writer.write(document);
			return out.toByteArray();
		} catch (UnsupportedEncodingException uee) {
			System.out.println(uee.getMessage());
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		return null;
	}
	
	public void fromXML(String xmlStr)
	{
		// Null or empty input returns at once and leaves every field as it was.
		if(xmlStr==null || xmlStr.equals("")){return;}
		
		 
        // Base64 text is ASCII, so the default-charset getBytes yields the encoded bytes unchanged
        // before decoding.
        InputStream in=new ByteArrayInputStream(Base64.decode(xmlStr.getBytes()));
        SAXReader saxReader = new SAXReader();
        
        Document doc = null;
        try {
			// 禁止DOCTYPE，防止外部实体注入
			saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = saxReader.read(in);
			Element root = doc.getRootElement();
			setFromSource(root.elementText("fromsource"));
			// A missing or non-numeric ltype, status or transtype throws NumberFormatException,
			// rethrown as RuntimeException; fields set before that point keep their new values.
			// Output from toXML always holds numbers here, so it parses.
			setLtype(new Integer(root.elementText("ltype")));
			setLuuid(root.elementText("luuid"));
			setStatus(new Integer(root.elementText("status")));
			setTarget(root.elementText("target"));
			setTranstype(new Integer(root.elementText("transtype")));
			setUrl(root.elementText("url"));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
	}
	
	
	
	
	/**
	 * The first print shows null fields; toXML replaces them with empty strings and 0, fromXML
	 * reads those back, and the second print shows the defaults.
	 */
	public static void main(String[] args) {
		TransportLink link = new TransportLink();
		
		System.out.println(link);
		link.fromXML(link.toXML());
		System.out.println(link);
	}
}
