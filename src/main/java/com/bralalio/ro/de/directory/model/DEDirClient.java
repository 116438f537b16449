/*
 * Holds one directory client: identity fields inherited from DEDirClientVO, an optional app link
 * in dirAppVO, and two transport links, one per direction. It renders that state as
 * quote-delimited pseudo-JSON, as a multi-line debug string, or as a Base64-encoded UTF-8 XML
 * document, and fromEncodedXML reads that XML back into the same fields. The writers fill null
 * state in place (status becomes STATUS_UNKNOWN, dirAppVO a blank DEDirAppVO, and in toEncodedXML
 * null text fields become empty strings), so calling them changes the object. The extend attribute
 * is kept as raw XML text and is parsed into a dom4j element only when output is built. Equality
 * and hashing go by clientID first, then cuuid.
 */
package com.bralalio.ro.de.directory.model;

import static com.bralalio.ro.framework.util.StringUtil.escapeQuoted;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * getRouteName and getName expose clientID and cnname as this node's route name and display name.
 */
public class DEDirClient
    extends DEDirClientVO
    implements DEDirectoryNode
{
    /**
     * Logging category passed to every Debug.error call in this class.
     */
    private final static String module = DEDirClient.class.getName();
    
    private static final long serialVersionUID = 1L;
    
    /*客户端的bean prefix */
    public static final String CLIENT_BEAN_PREFIX = "client.";
    /* 运行中 */
    public static final int STATUS_RUNNING = 1;
    /* 停止 */
    public static final int STATUS_STOPED = 2;
    /* 关闭 */
    public static final int STATUS_DISABLED = 3;
    /* 不同 */
    public static final int STATUS_DIFERENT = 4;
    /* 未知 */
    public static final int STATUS_UNKNOWN = 0;
    /* 正常状态 */
    public static final int STATUS_NORMAL = -1;

    /* Web client */
    public static final String CLIENT_TYPE_WEB = "web";
    /* Socket client */
    public static final String CLIENT_TYPE_SOCKET = "socket";
    /* MQClient */
    public static final String CLIENT_TYPE_MQ = "mq";
    /*wsClient */
    public static final String CLIENT_TYPE_WS = "ws";
    
    /*soapclient */
    public static final String CLIENT_TYPE_SOAP = "soap";
    
    /*ftpFile */
    public static final String CLIENT_TYPE_FTPFILE = "ftpfile";

    /**
     * The client type strings are written verbatim into clientType in the JSON, debug and XML
     * output; main uses CLIENT_TYPE_FILE_EXCEL.
     */
    public static final String CLIENT_TYPE_FTP="ftp";
    

    public static final String CLIENT_TYPE_FTP_AGENT="ftpAgent";
    /*excelClient */
    public static final String CLIENT_TYPE_FILE_EXCEL = "file.excel";

	/**
	 * May be null until a writer or fromEncodedXML replaces it with a blank DEDirAppVO; its appId
	 * and clientId become the appUuid and clientID XML elements.
	 */
	protected DEDirAppVO dirAppVO;

    /**
     * A null link means no channel in that direction: toEncodedXML then writes an empty tplink
     * element, and fromEncodedXML maps an empty element back to null.
     */
    protected TransportLink tplink_cs; //client-server,客户端到服务器端的通道
    protected TransportLink tplink_sc; //sever-client,服务器端到客户端的通道

    /**
     * 获得App的关联信息,可能返回null
     * @return DEDirAppVO
     */
    public DEDirAppVO getDirAppVO() {
    	return dirAppVO;
    }
    
    /**
     * 设置App的关联信息
     * @param dirAppVO
     */
    public void setDirAppVO(DEDirAppVO dirAppVO) {
    	this.dirAppVO = dirAppVO;
    }
    
    /**
     * 获得Client VO
     * @return DEDirClientVO
     */
    public DEDirClientVO getDirClientVO() {
    	// Returns this object itself, so changes made through the returned VO change this client.
    	return this;
    }

    /**
     * 设置Client VO
     * @param vo DEDirClientVO
     */
    public void setDirClientVO(DEDirClientVO vo) {
    	// Copies only the VO fields through fromDEDirClientVO; dirAppVO and both links are
    	// untouched, and a null vo changes nothing.
    	fromDEDirClientVO(vo);
    }
    
    public TransportLink getTplink_cs() {
        return tplink_cs;
    }

    public void setTplink_cs(TransportLink tplink_cs) {
        this.tplink_cs = tplink_cs;
    }

    public TransportLink getTplink_sc() {
        return tplink_sc;
    }

    public void setTplink_sc(TransportLink tplink_sc) {
        this.tplink_sc = tplink_sc;
    }
    
    /**
     * Builds a quote-delimited pseudo-JSON text; quotes and backslashes in text values are escaped.
     */
    public String toJson() {
    	// The output uses single quotes rather than JSON double quotes. appendJsonFields leaves
    	// the last value open, so the closing quote and brace are added here; with no links the
    	// text ends with 'clientId':'<clientID>'}.
    	StringBuffer sb = new StringBuffer();
    	appendJsonFields(sb);
    	sb.append("\'}");
    	return sb.toString();
    }

    /**
     * Appends the client and link values of toJson, leaving the last value's quote and the object
     * open, so that subclasses can append their own values before closing it.
     */
    protected void appendJsonFields(StringBuffer sb) {
        // Replaced before use so that dirAppVO.getAppId() below has an object to call; the blank
        // VO stays on this client afterwards.
        if(dirAppVO==null)dirAppVO = new DEDirAppVO();
    	// A null status is stored back as STATUS_UNKNOWN, so the output shows 0 and later calls
    	// also see 0.
    	if(status==null||status.equals("")){
    		status=new Integer(STATUS_UNKNOWN);
    	}    	
    	sb.append("{\'Cuuid\':\'").append(escapeQuoted(this.cuuid));
    	sb.append("\', \'Cnname\':\'").append(escapeQuoted(this.cnname));
    	sb.append("\', \'clientID\':\'").append(escapeQuoted(this.clientID));
    	sb.append("\', \'Host\':\'").append(escapeQuoted(this.host));
    	sb.append("\', \'Memo\':\'").append(escapeQuoted(this.memo));
    	sb.append("\', \'ClientType\':\'").append(escapeQuoted(this.clientType));
    	// Status and the links' numeric fields are appended without escapeQuoted; only text values
    	// pass through it.
    	sb.append("\', \'Status\':\'").append(this.status);
    	sb.append("\',\'appUuid\':\'").append(escapeQuoted(dirAppVO.getAppId()));
    	sb.append("\',\'clientId\':\'").append(escapeQuoted(this.clientID));
    	// Each link block starts with the separator that closes the previously open value; an
    	// absent link adds no keys at all.
    	if(tplink_cs!=null){
            sb.append("\', \'luuid_cs\':\'").append(escapeQuoted(this.tplink_cs.getLuuid()));
            sb.append("\',\'fromSource_cs\':\'").append(escapeQuoted(this.tplink_cs.getFromSource()));
            sb.append("\',\'target_cs\':\'").append(escapeQuoted(this.tplink_cs.getTarget()));
            sb.append("\',\'transtype_cs\':\'").append(this.tplink_cs.getTranstype());
            sb.append("\',\'url_cs\':\'").append(escapeQuoted(this.tplink_cs.getUrl()));
            sb.append("\',\'ltype_cs\':\'").append(this.tplink_cs.getLtype());
            sb.append("\',\'lstatus_cs\':\'").append(this.tplink_cs.getStatus());	
    	}
    	if(tplink_sc!=null){
            sb.append("\',\'luuid_sc\':\'").append(escapeQuoted(this.tplink_sc.getLuuid()));
            sb.append("\',\'fromSource_sc\':\'").append(escapeQuoted(this.tplink_sc.getFromSource()));
            sb.append("\', \'target_sc\':\'").append(escapeQuoted(this.tplink_sc.getTarget()));
            sb.append("\', \'transtype_sc\':\'").append(this.tplink_sc.getTranstype());
            sb.append("\', \'url_sc\':\'").append(escapeQuoted(this.tplink_sc.getUrl()));
            sb.append("\',\'ltype_sc\':\'").append(this.tplink_sc.getLtype());
            sb.append("\',\'lstatus_sc\':\'").append(this.tplink_sc.getStatus());
    	}    
    }
    
    public String toString() {
        // Applies the same in-place defaults as appendJsonFields, so printing the object also
        // changes dirAppVO and status.
        if(dirAppVO==null)dirAppVO = new DEDirAppVO();
    	if(status==null||status.equals("")){
    		status=new Integer(STATUS_UNKNOWN);
    	}

    	StringBuffer sb = new StringBuffer();
    	sb.append("\nDEDirClient:{\n");
    	sb.append("Cuuid=").append(this.cuuid).append("\n");
    	sb.append("Cnname=").append(this.cnname).append("\n");
    	sb.append("clientID=").append(this.clientID).append("\n");
    	sb.append("Host=").append(this.host).append("\n");
    	sb.append("Memo=").append(this.memo).append("\n");
    	sb.append("ClientType=").append(this.clientType).append("\n");
    	sb.append("Status=").append(this.status).append("\n");
    	sb.append("appUuid=").append(dirAppVO.getAppId()).append("\n");

    	if(tplink_cs!=null){
    		sb.append("luuid_cs=").append(this.tplink_cs.getLuuid()).append("\n");
    		sb.append("fromSource_cs=").append(this.tplink_cs.getFromSource()).append("\n");
    		sb.append("target_cs=").append(this.tplink_cs.getTarget()).append("\n");
    		sb.append("transtype_cs=").append(this.tplink_cs.getTranstype()).append("\n");
    		sb.append("url_cs=").append(this.tplink_cs.getUrl()).append("\n");
    		sb.append("ltype_cs=").append(this.tplink_cs.getLtype()).append("\n");
    		sb.append("lstatus_cs=").append(this.tplink_cs.getStatus()).append("\n");
    	}
    	if(tplink_sc!=null){
    		sb.append("luuid_sc=").append(this.tplink_sc.getLuuid()).append("\n");
    		sb.append("fromSource_sc=").append(this.tplink_sc.getFromSource()).append("\n");
    		sb.append("target_sc=").append(this.tplink_sc.getTarget()).append("\n");
    		sb.append("transtype_sc=").append(this.tplink_sc.getTranstype()).append("\n");
    		sb.append("url_sc=").append(this.tplink_sc.getUrl()).append("\n");
    		sb.append("ltype_sc=").append(this.tplink_sc.getLtype()).append("\n");
    		sb.append("lstatus_sc=").append(this.tplink_sc.getStatus()).append("\n");
    	}
    	// extendAttributeToXML parses the stored text on each call; text that is not well-formed
    	// makes toString throw a RuntimeException instead of returning.
    	Element ea=this.extendAttributeToXML();

    	if(ea!=null){
    		sb.append("extendAttribute=").append(ea.asXML()).append("\n");
    	}
    	sb.append("}");
    	return sb.toString();
    }

    /**
     * Uses the same key order as equals, clientID then cuuid; when both are null every such client
     * hashes to 0.
     */
    public int hashCode() {
    	if(clientID!=null)
    		return clientID.hashCode();
    	else if(cuuid!=null)
    		return cuuid.hashCode();
    	else
    		return 0;
    }
    
    /**
     * Null text fields are replaced by empty strings on the object itself before writing, so every
     * element gets non-null text; the document is then serialized by toBytes and Base64-encoded.
     */
    public String toEncodedXML(){
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("client");
        if(cnname==null)cnname="";
    	if(clientID==null)clientID="";
    	if(cuuid==null)cuuid="";
    	if(memo==null)memo="";
		if(clientType==null)clientType="";
		if(host==null)host="";
    	if(status==null||status.equals("")){
    		status=new Integer(STATUS_UNKNOWN);
    	}
    	if(dirAppVO==null)dirAppVO = new DEDirAppVO();
    	// A missing app clientId is filled from this client's clientID, which by now is at least
    	// empty, so the clientID element never receives null.
    	if(dirAppVO.getClientId()==null)dirAppVO.setClientId(clientID);
    	if(dirAppVO.getAppId()==null)dirAppVO.setAppId("");

    	Element e = root.addElement("cnname");
		e.setText(this.getCnname());

    	// clientID is written under the element name enname, and fromEncodedXML reads it back from
    	// there; the separate clientID element carries the app's clientId.
    	e = root.addElement("enname");
		e.setText(this.getClientID());

    	e = root.addElement("cuuid");
		e.setText(this.getCuuid());

    	e = root.addElement("memo");
		e.setText(this.getMemo());

    	e = root.addElement("host");
		e.setText(this.getHost());

    	e = root.addElement("clientType");
		e.setText(this.getClientType());

    	e = root.addElement("status");
		e.setText(this.getStatus().toString());

		e = root.addElement("appUuid");
		e.setText(dirAppVO.getAppId());
		
		e = root.addElement("clientID");
		e.setText(dirAppVO.getClientId());

    	// The tplink element is the presence marker: empty text means no link, otherwise it holds
    	// the link's luuid. A link whose luuid is null or empty is therefore read back by
    	// fromEncodedXML as no link.
    	if(tplink_cs==null){
        	e = root.addElement("tplink_cs");
    		e.setText("");
    		Debug.info("tplink_cs is null");
    	}else{
        	e = root.addElement("tplink_cs");
    		e.setText(this.null2str(this.tplink_cs.getLuuid()));
        	e = root.addElement("luuid_cs");
    		e.setText(this.null2str(this.tplink_cs.getLuuid()));
        	e = root.addElement("fromSource_cs");
    		e.setText(this.null2str(this.tplink_cs.getFromSource()));
        	e = root.addElement("target_cs");
    		e.setText(this.null2str(this.tplink_cs.getTarget()));
        	e = root.addElement("transtype_cs");
    		// int2str writes a null Integer as empty text.
    		e.setText(this.int2str(this.tplink_cs.getTranstype()));
        	e = root.addElement("url_cs");
    		e.setText(this.null2str(this.tplink_cs.getUrl()));
        	e = root.addElement("ltype_cs");
    		e.setText(this.int2str(this.tplink_cs.getLtype()));
        	// The status of this link goes to lstatus_1, and that of the server-to-client link to
        	// lstatus_2.
        	e = root.addElement("lstatus_1");
    		e.setText(this.int2str(this.tplink_cs.getStatus()));
    	}

    	if(tplink_sc==null){
        	e = root.addElement("tplink_sc");
    		e.setText("");
    		Debug.info("tplink_sc is null");
    	}else{
        	e = root.addElement("tplink_sc");
    		e.setText(this.null2str(this.tplink_sc.getLuuid()));
        	e = root.addElement("luuid_sc");
    		e.setText(this.null2str(this.tplink_sc.getLuuid()));
        	e = root.addElement("fromSource_sc");
    		e.setText(this.null2str(this.tplink_sc.getFromSource()));
        	e = root.addElement("target_sc");
    		e.setText(this.null2str(this.tplink_sc.getTarget()));
        	e = root.addElement("transtype_sc");
    		e.setText(this.int2str(this.tplink_sc.getTranstype()));
        	e = root.addElement("url_sc");
    		e.setText(this.null2str(this.tplink_sc.getUrl()));
        	e = root.addElement("ltype_sc");
    		e.setText(this.int2str(this.tplink_sc.getLtype()));
        	e = root.addElement("lstatus_2");
    		e.setText(this.int2str(this.tplink_sc.getStatus()));
    	}

    	// The element that is added comes from a second call, which parses the stored text again.
    	Element ea=this.extendAttributeToXML();
    	if(ea!=null)
    		root.add(this.extendAttributeToXML());

    	try{
    		// Any failure while serializing or encoding is logged under module and rethrown as
    		// RuntimeException with the original as cause.
    		return new String(Base64.encode(toBytes(document)));
		}catch(Exception ex){
			Debug.error(ex,ex.getMessage(),module);
			throw new RuntimeException(ex.getMessage(),ex);
 	   }

    }
    
    public byte[] toBytes(Document document){
            
        try {
            // Tab indentation with new lines; utf-8 is both declared in the XML header and used to
            // encode the bytes.
            OutputFormat format = new OutputFormat("\t", true) ;
            format.setEncoding("utf-8") ;

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            XMLWriter writer = new XMLWriter(out,format);
            writer.write(document);	
            return out.toByteArray();
        }catch(UnsupportedEncodingException uee){
            Debug.error(uee,uee.getMessage(),module);
        }catch(IOException ioe){
            Debug.error(ioe,ioe.getMessage(),module);		
        }
        return null;	
	}
    
    /**
     * Copies only the VO fields and leaves dirAppVO and both links as they are.
     * extendAttributeFromXML runs after setExtendAttribute, so whatever it stores is the value
     * that remains.
     */
    public void fromDEDirClientVO(DEDirClientVO vo){
        if(vo!=null){
        	this.setClientID(vo.getClientID());
        	this.setClientType(vo.getClientType());
        	this.setCnname(vo.getCnname());
        	this.setCuuid(vo.getCuuid());
        	this.setExtendAttribute(vo.getExtendAttribute());
			this.setHost(vo.getHost());
			this.setMemo(vo.getMemo());
			this.setStatus(vo.getStatus());
			this.extendAttributeFromXML(vo.getExtendAttribute());
		}
}
    
    /**
     * 从XML中转换得到扩展属性
     * @param xmlStr String
     */
    public void extendAttributeFromXML(String xmlStr){
    	// Here the text is stored unparsed; parsing happens only in extendAttributeToXML.
    	this.extendAttribute=xmlStr;

	}

    /**
     * 转换为XML格式的扩展属性
     * @return Element
     */
    public  Element extendAttributeToXML(){
    	// Null or whitespace-only text means there is no extension element, and callers then skip
    	// it.
    	if(getExtendAttribute()==null||getExtendAttribute().trim().equals("")){
    		return null;
    	}
    	Document doc= null;
    	try{
    		// Text that fails to parse is logged with the raw attribute in the message and
    		// rethrown as RuntimeException, which ends toString or toEncodedXML.
    		doc=parseExtendAttribute(getExtendAttribute());
    	}catch(DocumentException ex){
    		Debug.error(ex,"toxml:can't parse extendAttribute["+getExtendAttribute()+"]",module);
    		throw new RuntimeException("toxml:can't parse extendAttribute["+getExtendAttribute()+"]",ex);
    	}catch(SAXException ex){
    		Debug.error(ex,"toxml:can't parse extendAttribute["+getExtendAttribute()+"]",module);
    		throw new RuntimeException("toxml:can't parse extendAttribute["+getExtendAttribute()+"]",ex);
    	}
    	// The root is detached from the parsed document so it can be placed under another parent,
    	// such as the client element.
    	Element ea=doc.getRootElement();
    	if(ea!=null)
    		ea.detach();
    	return ea;
    }

    /**
     * Turns off external general entities, external parameter entities and external DTD loading
     * before reading. setFeature throws SAXException if the parser does not recognise one of these
     * features, and extendAttributeToXML turns that into a RuntimeException.
     */
    private static Document parseExtendAttribute(String text) throws DocumentException, SAXException {
    	SAXReader reader = new SAXReader();
    	reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    	return reader.read(new StringReader(text));
    }
    
    public void fromEncodedXML(String xmlStr){
        // xmlStr must be the Base64 text produced by toEncodedXML; a null xmlStr fails here,
        // before the try block, and is not logged.
        InputStream in = new ByteArrayInputStream(Base64.decode(xmlStr.getBytes()));
        
    	   // 创建一个SAXReader对象
        SAXReader saxReader = new SAXReader();

        Document doc= null;
    	try{
    	   // 禁止DOCTYPE,防止外部实体注入
    	   saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    	   // 通过SAXReader对象的read方法获取document对象
    	   doc = saxReader.read(in);

           // 取得根节点元素对象 
           Element root = doc.getRootElement();
   		  // Creates dirAppVO when it is absent so the app fields read below have somewhere to go.
   		  if(dirAppVO==null)dirAppVO = new DEDirAppVO();
           this.setCnname(root.elementTextTrim("cnname"));
           this.setHost(root.elementTextTrim("host"));
    	   this.setCuuid(root.elementTextTrim("cuuid"));
    	   this.setClientID(root.elementTextTrim("enname"));
    	   this.setMemo(root.elementTextTrim("memo"));
    	   this.setClientType(root.elementTextTrim("clientType"));
    	   String sStatus=root.elementTextTrim("status");
    	   // A missing or blank status element gives STATUS_UNKNOWN; any other text must parse as
    	   // an integer or the whole call fails. Fields already set before a failure stay changed.
    	   if(sStatus==null||sStatus.equals("")){
    	   		this.status=new Integer(STATUS_UNKNOWN);
    	   }else{
    	   		this.setStatus(new Integer(sStatus));
    	   }
    	   this.dirAppVO.setClientId(root.elementTextTrim("clientID"));
    	   this.dirAppVO.setAppId(root.elementTextTrim("appUuid"));
    	   

           // elementTextTrim returns null for a missing element, so this call needs the tplink_cs
           // element to be present, as toEncodedXML always writes it.
           if(root.elementTextTrim("tplink_cs").equals("")){
               this.tplink_cs=null;
           }else{
               this.tplink_cs=new TransportLink();
               this.tplink_cs.setLuuid(root.elementTextTrim("luuid_cs"));
        	   this.tplink_cs.setFromSource(root.elementTextTrim("fromSource_cs"));
        	   this.tplink_cs.setTarget(root.elementTextTrim("target_cs"));
        	   // new Integer on the empty text that toEncodedXML writes for a null transtype or
        	   // ltype throws NumberFormatException, which fails the whole call.
        	   this.tplink_cs.setTranstype(new Integer(root.elementTextTrim("transtype_cs")));
        	   this.tplink_cs.setUrl(root.elementTextTrim("url_cs"));
        	   this.tplink_cs.setLtype(new Integer(root.elementTextTrim("ltype_cs")));
        	   this.tplink_cs.setStatus(new Integer(root.elementTextTrim("status")));
           }

           if(root.elementTextTrim("tplink_sc").equals("")){
               this.tplink_sc=null;
           }else{
               this.tplink_sc=new TransportLink();
               this.tplink_sc.setLuuid(root.elementTextTrim("luuid_sc"));
        	   this.tplink_sc.setFromSource(root.elementTextTrim("fromSource_sc"));
        	   this.tplink_sc.setTarget(root.elementTextTrim("target_sc"));
        	   this.tplink_sc.setTranstype(new Integer(root.elementTextTrim("transtype_sc")));
        	   this.tplink_sc.setUrl(root.elementTextTrim("url_sc"));
        	   this.tplink_sc.setLtype(new Integer(root.elementTextTrim("ltype_sc")));
        	   this.tplink_sc.setStatus(new Integer(root.elementTextTrim("status")));
           }
           
           // The element is looked up by the name ExtendAttribute, and its whole XML, including
           // its own tag, is stored; if the element is absent, the previous extendAttribute is
           // kept.
           Element e = root.element("ExtendAttribute");
           
           if(e!=null)
        	   this.extendAttributeFromXML(e.asXML());

    	}catch(Exception e){
    		Debug.error(e,e.getMessage(),module);
    		throw new RuntimeException(e.getMessage(),e);
    	}

    }
    
    /**
     * Copies references: dirAppVO and both TransportLink objects become shared with client, so
     * changing them through either object affects both. A null client throws NullPointerException.
     */
    public void fromDEDirClient(DEDirClient client) {
          this.clientID = client.getClientID();
          this.clientType = client.getClientType();
          this.cnname = client.getCnname();
          this.cuuid = client.cuuid;
          this.extendAttribute = client.extendAttribute;
          this.host = client.host;
          this.memo = client.memo;
          this.status = client.status;
          this.dirAppVO = client.dirAppVO;
          
          this.tplink_cs = client.tplink_cs;
          this.tplink_sc = client.tplink_sc;
          extendAttributeFromXML(client.getExtendAttribute());
    }
  
    public String getRouteName(){
        return clientID;
    }
    
    public String getName(){
        return cnname;
    }
    
    /**
     * The key is taken from the argument: its clientID if set, otherwise its cuuid, compared with
     * this object's field of the same name; when both are null the result is false.
     */
    public boolean equals(Object client){
        if(client==null||!(client instanceof DEDirClient))
            return false;
        DEDirClient dc = (DEDirClient)client;
        if(dc.getClientID()!=null)
            return dc.getClientID().equals(this.clientID);
        if(dc.getCuuid()!=null)
            return dc.getCuuid().equals(this.cuuid);
        return false;
    }
    
    /**
     * Used by toEncodedXML so that setText never receives null.
     */
    public static String null2str(String s){
        if(s==null)
           return "";
        return s;
   }
    
    public static String int2str(Integer value){
     if(value==null)
         return "";
     return value.toString();
}

    /**
     * Delegates the conversion, including any handling of null or malformed text, to
     * StringUtil.String2Integer.
     */
    public static Integer Str2Int(String s){
     return StringUtil.String2Integer(s);
}
  
    /**
     * Builds a sample excel-type client without links, round-trips it through toEncodedXML and
     * fromEncodedXML, then copies the decoded client into a DEDirFileExcelClient.
     */
    public static void main(String[] args){
        DEDirClient client = new DEDirClient();
        String clientID = "clientID";

        String ext ="<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
        "<ExtendAttribute>" +
        "<UploadMode>" +
        "<Host>10.0.0.1</Host>" +
        "<Port>21</Port>" +
        "<User>ftpuser</User>" +
        "<Pass>PASSWORD</Pass>" +
        "<RemoteDir>/</RemoteDir>" +
        "<IsPassive>true</IsPassive>" +
        "<Binary>true</Binary>" +
        "<Encoding>GBK</Encoding>" +
        "<LocalDir>d:/upload</LocalDir>" +
        "<MessageMode>true</MessageMode>" +
        "</UploadMode>" +
        "<DownloadMode>" +
        "<Host></Host>" +
        "<Port></Port>" +
        "<User></User>" +
        "<Pass></Pass>" +
        "<RemoteDir></RemoteDir>" +
        "<IsPassive>true</IsPassive>" +
        "<Binary>true</Binary>" +
        "<Encoding>GBK</Encoding>" +
        "<LocalDir></LocalDir>" +
        "<MessageMode>true</MessageMode>" +
        "</DownloadMode></ExtendAttribute>";

        // This assignment replaces the earlier text, so only this extension goes into the sample
        // client.
        ext ="<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
   		"<ExtendAttribute>" +
	    "<Directory>d:/excel</Directory>" + 
	    "<Interval>3000</Interval>"+ 
	    "<IntervalUnit>s</IntervalUnit>"+ 
	    "<FilenameRule>"+ 
		    "<Startwith>部门</Startwith>"+ 
		    "<Contains></Contains>"+ 
		    "<Endwith>销售</Endwith>" + 
	    "</FilenameRule>" + 
	    "<Rule>" + 
		    "<ResourceUrl>http://203.0.113.17:8080/GRRRuntime/services/LookupService</ResourceUrl>" +  
		    "<ResourceType>003</ResourceType>" + 
		    "<ResourceCode>schemas_071025024023</ResourceCode>" + 
		    "<ResourceVersion>1.0</ResourceVersion>"+ 
		"</Rule>"+ 
		"</ExtendAttribute>";

        client.setClientID(clientID);
        client.setExtendAttribute(ext);

        client.setClientType(DEDirClient.CLIENT_TYPE_FILE_EXCEL);
        
		DEDirAppVO app=new DEDirAppVO();
		app.setAppId("appud");
		app.setClientId(clientID);
		client.setDirAppVO(app);
        
        TransportLink tp_cs= new TransportLink();
        tp_cs.setFromSource("fr");
        tp_cs.setTarget(clientID);
        // Both links are set to null, so the encoded XML carries empty tplink elements and the
        // decoded client has no links.
        client.setTplink_cs(null);

        TransportLink tp_sc= new TransportLink();
        tp_sc.setFromSource("sever");
        tp_sc.setTarget(clientID);
        client.setTplink_sc(null);
        
        // The extension text is well-formed, so toEncodedXML embeds its ExtendAttribute element
        // and fromEncodedXML restores it as text.
        String xml=client.toEncodedXML();
        DEDirClient de = new DEDirClient();
        de.fromEncodedXML(xml);
        String xm ="";
		try{
            if(de!=null){
                if(DEDirClient.CLIENT_TYPE_FILE_EXCEL.equals(DEDirClient.CLIENT_TYPE_FILE_EXCEL)){
                    DEDirFileExcelClient excel = new DEDirFileExcelClient();
                    excel.fromDEDirClient(de);
                    excel.extendAttributeFromXML(de.extendAttribute);
                    de.setExtendAttribute(xm);
                } else {
                    System.out.println("not excel type");
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
