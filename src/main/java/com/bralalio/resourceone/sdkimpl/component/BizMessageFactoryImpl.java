/*
 * Converts between business message objects and an XML envelope rooted at ICTMessage, parsed and
 * built with dom4j. The three reader methods each parse the same envelope on their own. One fills
 * a BizSession from SessionId, TransportType and the BusinessContext block. One builds an SMS or
 * MMS message from ContentType, Content and CreateTime. One resolves a Person through
 * EntityManager from the Origin or Dest block that TransportType selects. The writer path turns a
 * person or a person list into Origin and Dest values, then calls the five-argument
 * createXmlMessage, which emits the element names the readers expect; apart from the logger, no
 * state is shared between calls.
 */
package com.bralalio.resourceone.sdkimpl.component;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.component.BizMessage;
import com.bralalio.resourceone.sdk.component.BizMessageException;
import com.bralalio.resourceone.sdk.component.BizMessageFactory;
import com.bralalio.resourceone.sdk.component.BizMmsMessage;
import com.bralalio.resourceone.sdk.component.BizSession;
import com.bralalio.resourceone.sdk.component.BizSmsMessage;
import com.bralalio.resourceone.sdk.component.Dest;
import com.bralalio.resourceone.sdk.component.Origin;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.EntityManager;
import com.bralalio.resourceone.sdk.framework.Person;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * BizMessageFactoryImpl
 *
 * @see com.bralalio.resourceone.sdk.component.BizMessageFactory
 */
 
public class BizMessageFactoryImpl extends BizMessageFactory
{
    
    /**
     * <p>模块名</p>
     */
    private static String module = "BizMessageFactory";
    
    /**
     * Instance logger registered under the BizMessageFactory class rather than this implementation
     * class, so its output appears under the factory's name.
     */
    private Log log = LogFactory.getFactory().getInstance(BizMessageFactory.class);
    
    /**
     * <p>创建 BizMessage 对象</p>
     *
     * @param    contentType
     *            消息类型
     *
     * @return    BizMessage
     *            BizMessage 对象
     *
     * @exception com.bralalio.resourceone.sdk.component.BizMessageException
     *             创建消息失败时抛出异常
     */
    public BizMessage createBizMessage( int contentType ) throws BizMessageException
    {
        log.info( "contentType = " + contentType );
        
        // Only codes 1 and 2 produce a message, as SMS and MMS respectively; any other value,
        // including 0 or a negative number, throws BizMessageException, which getContentFromMsg
        // passes on unchanged because it only catches DocumentException.
        switch( contentType )
        {
            case 1:
                return new BizSmsMessage();
            case 2:
                return new BizMmsMessage();
            default:
                throw new BizMessageException( "Unkown message type:" + contentType );
        }
    }
    
    /**
     * <p>从 xml 消息体中获取会话信息</p>
     *
     * @param    xmlMessage
     *            xml 消息体
     *
     * @return    BizSession
     *            BizSession 对象
     *
     * @exception com.bralalio.resourceone.sdk.component.BizMessageException
     *             如果消息解析失败，抛出异常
     */
    @SuppressWarnings("unchecked")
    public BizSession getSessionInfoFromMsg( String xmlMessage ) throws BizMessageException
    {
        // The session is created before parsing and returned holding only the fields the XML
        // supplied; anything absent stays at BizSession's defaults.
        BizSession session = new BizSession();
        
        try
        {
            log.debug( "xmlMessage = " + xmlMessage );
            Document doc = parseXml( xmlMessage );
            Element root = doc.getRootElement();
            // dom4j's element returns null when BusinessContext is absent, and the Key, Flag and
            // Attributes reads below dereference it without a check, so the element is required;
            // SessionId and TransportType may be missing and then stay null, since elementTextTrim
            // returns null for a missing child.
            Element bc = root.element( "BusinessContext" );
            
            // Session id
            session.setSessionId( root.elementTextTrim( "SessionId" ) );
            log.info( "SessionId = " + session.getSessionId() );
            // Set transport type
            session.setTransportType( root.elementTextTrim( "TransportType" ) );
            log.info( "TransportType = " + session.getTransportType() );
 
            // set biz handle instance id            
            session.setBizInstanceId( bc.elementTextTrim( "Key" ) );
            log.info( "Key = " + session.getBizInstanceId() );
            //set biz handle type
            session.setBizHandleType( bc.elementTextTrim( "Flag" ) );
            log.info( "Flag = " + session.getBizHandleType() );
            // attribute
            Element attributes = bc.element( "Attributes" );
            // Attributes is optional, and bizParams is set only when it has at least one child
            // element, so a message without attributes leaves the session's params untouched.
            if ( attributes != null )
            {
                List list = attributes.elements();
                
                if ( list != null && list.size() > 0 )
                {
                    Map attrMap = new HashMap();
                    Iterator it = list.iterator();
                    
                    // Every child element is read whatever its name, taking the trimmed text of
                    // its Key and Value children; a child lacking either puts a null key or value
                    // in the map, and a repeated key keeps the last value because HashMap.put
                    // replaces it.
                    while( it.hasNext() )
                    {
                        Element e = ( Element )it.next();
                        String key = e.elementTextTrim( "Key" );
                        String value = e.elementTextTrim( "Value" );
                        
                        attrMap.put( key, value );
                        
                        log.info( "attributes.Key[" + key + "] = " + value );
                    }
                    
                    session.setBizParams( attrMap );
                }
            }
            
            return session;
        }
        catch ( DocumentException e )
        {
            // Parse errors are logged with the module name and rethrown as BizMessageException
            // with the original exception as cause.
            log.error( "Message parse error!", e, module );
            
            throw new BizMessageException( e.getMessage(), e );
        }
    }
    
    /**
     * <p>从 xml 消息体中获取消息</p>
     *
     * @param    xmlMessage
     *            消息体
     *
     * @return    BizMessage
     *            BizMessage 对象
     *
     * @exception com.bralalio.resourceone.sdk.component.BizMessageException
     *             如果消息解析失败，抛出异常
     */
    @SuppressWarnings("unchecked")
    public BizMessage getContentFromMsg( String xmlMessage ) throws BizMessageException
    {
        BizMessage message = null;
        
        try
        {
            log.debug( "xmlMessage = " + xmlMessage );
            
            // The ContentType text must be a decimal integer: a missing element gives null and
            // non-numeric text fails the Integer constructor, and either NumberFormatException
            // reaches the caller unwrapped, since only DocumentException is handled below.
            Document doc = parseXml( xmlMessage );
            Element root = doc.getRootElement();
            
            // Set content type
            Integer contentType = new Integer( root.elementTextTrim( "ContentType" ) );
            log.info( "contentType = " + contentType );
            
            // createBizMessage picks the subclass, e.g. ContentType "2" yields a BizMmsMessage; an
            // unknown code throws BizMessageException straight to the caller.
            message = createBizMessage( contentType.intValue() );
            
            // Set content
            message.setMessage( root.elementTextTrim( "Content" ) );
            log.info( "Content = " + message.getMessage() );
            // received time
            message.setCreateTime( str2Timestamp( root.elementTextTrim( "CreateTime" ) ) );
            // The create time is null whenever CreateTime was missing or not a plain millisecond
            // count, because str2Timestamp absorbs the parse failure instead of failing the call.
            log.info( "CreateTime = " + message.getCreateTime() );
            
            return message;
        }
        catch ( DocumentException e )
        {
            log.error( "Message parse error!", e, module );
            
            throw new BizMessageException( e.getMessage(), e );
        }
    }
    
    /**
     * <p>获取 xml 消息中的 person 信息</p>
     *
     * @param    xmlMessage
     *            xml 消息体
     *
     * @return    Person
     *            Person对象
     *
     * @exception com.bralalio.resourceone.sdk.component.BizMessageException
     *             如果消息解析失败，抛出异常
     */
    @SuppressWarnings("unchecked")
    public Person getPersonFromMsg( String xmlMessage ) throws BizMessageException
    {
        String method = module + ".getPersonFromMsg";
        
        Person p = null;
        
        try
        {
            log.debug( "xmlMessage = " + xmlMessage );
            
            Document doc = parseXml( xmlMessage );
            Element root = doc.getRootElement();
            String type = null;
            String value = null;
            
            // TransportType decides which party identifies the person: for "11" and "22" the
            // Origin block is read, for "12" and "21" the Dest block; any other value, or none,
            // leaves type and value null.
            String transportType = root.elementTextTrim( "TransportType" );
            System.out.println("transportType = " + transportType);
			
            // The chosen Origin or Dest element must be present, since element() returns null when
            // absent and the result is dereferenced directly.
            if ( "11".equals(transportType) )
            {
                type = root.element( "Origin" ).elementTextTrim( "Type" );
                log.info( "Origin.Type = " + type );
                
                value = root.element( "Origin" ).elementTextTrim( "Value" );
                log.info( "Origin.Value = " + value );
            }
            else if ( "12".equals(transportType) )
            {
                type = root.element( "Dest" ).elementTextTrim( "Type" );
                log.info( "Dest.Type = " + type );
                
                value = root.element( "Dest" ).elementTextTrim( "Value" );
                log.info( "Dest.Value = " + value );
            }
			else if ( "21".equals(transportType) )
            {
                type = root.element( "Dest" ).elementTextTrim( "Type" );
                log.info( "Dest.Type = " + type );
                
                value = root.element( "Dest" ).elementTextTrim( "Value" );
                log.info( "Dest.Value = " + value );
            }
			else if ( "22".equals(transportType) )
            {
                type = root.element( "Origin" ).elementTextTrim( "Type" );
                log.info( "Origin.Type = " + type );
                
                value = root.element( "Origin" ).elementTextTrim( "Value" );
                log.info( "Origin.Value = " + value );
            }
            
            // EntityManager.getInstance is called for every message, even when the type matches no
            // lookup below.
            EntityManager manager = EntityManager.getInstance();
            
            // The type code selects the lookup key: "21" searches by mobile, "31" by uuid, "32" by
            // uid and "33" by person code; a null or blank type, or any other code, performs no
            // lookup and leaves p null.
            if ( type == null || "".equals( type.trim() ) )
            {
                
            }
            else if ( "21".equals( type ) )
            {
                // findPersons is given a new Person carrying only the mobile; when several persons
                // match, the first in the returned list is taken.
                Person person = new Person();
                person.setMobile( value );
                List result = manager.findPersons( person );
                
                if ( result != null && result.size() > 0 )
                {
                    p = ( Person )result.get( 0 );
                    log.info( "mobile->person[uuid] = " + ( p == null ? "" : p.getUuid() ) );
                }
            }
            else if ( "31".equals( type ) )
            {
                p = manager.findPersonByUuid( value );
                log.info( "person.uuid->person[LoginName] = " + ( p == null ? "" : p.getLoginName() ) );
            }
            else if ( "32".equals( type ) )
            {
                p = manager.findPersonByUid( value );
                log.info( "person.uid->person[uuid] = " + ( p == null ? "" : p.getUuid() ) );
            }
            else if ( "33".equals( type ) )
            {
                // Same pattern as the mobile search, with only the person code set; the first
                // match wins.
                Person person = new Person();
                person.setPersoncode( value );
                List result = manager.findPersons( person );
                
                if ( result != null && result.size() > 0 )
                {
                    p = ( Person )result.get( 0 );
                    log.info( "person.code->person[uuid] = " + ( p == null ? "" : p.getUuid() ) );
                }
            }
            
            // Fallback when nothing was found or no lookup ran: a new Person carrying the
            // extracted value as its mobile, whatever kind of value it was, so every parsed
            // message yields a non-null Person. For example, type "31" with an unknown uuid
            // returns a Person whose mobile is that uuid.
            if ( p == null )
            {
                p = new Person();
                p.setMobile( value );
                log.info( "person.mobile = " + value );
            }
            
            return p;
        }
        catch ( DocumentException e )
        {
            log.error( "Message parse error!", e, module );
            throw new BizMessageException( e.getMessage(), e );
        }
        catch ( EntityException e )
        {
            // EntityException from the manager lookups is logged with the method name and rethrown
            // wrapped with its cause.
            log.error( AgentI18nUtil.getMessage( "AgentI18nUtil.initialize.failure" ) , method );
            throw new BizMessageException( e.getMessage(), e );
        }
    }
    
    /**
     * <p>创建xml格式的资源</p>
     *
     * @param    componentId
     *            处理器id，处理器必须已经在平台中配置
     * @param    person
     *            按 uuid 查找
     * @param    session
     *            会话对象
     * @param    message
     *            消息对象
     *
     * @return    xml格式的消息体
     *
     * @exception com.bralalio.resourceone.sdk.component.BizMessageException
     *             如果消息生成失败，抛出异常
     */
    public String createXmlMessage( String componentId,
                                    Person person,
                                    BizSession session,
                                    BizMessage message ) throws BizMessageException
    {
        String xmlMessage = null;
        
        try
        {
            String appcode = Context.getAppCode();
            System.out.println("appcode = " + appcode);
            log.info( "appcode = " + appcode );
            
            // create origin info
            Origin orginInfo = new Origin();
            // The origin carries the application code read from Context under type "11".
            orginInfo.setType( "11" );//app
            orginInfo.setValue( appcode );
            // create dest info
            Dest destInfo = new Dest();
            
            // A person with a null or blank uuid is addressed by mobile under dest type "21",
            // otherwise by uuid under "31", the same codes getPersonFromMsg resolves. A null
            // person throws NullPointerException here, which the general catch below wraps in
            // BizMessageException.
            if ( person.getUuid() == null || person.getUuid().trim().equals("") )
            {
                log.debug("origin is person,puuid is not null.");
				
				System.out.println("origin is person,puuid is not null.");
				
				destInfo.setType( "21" );
                destInfo.setValue( person.getMobile() );
            }
            else
            {
                log.debug("origin is mobile,puuid is null.");
				
				System.out.println("origin is mobile,puuid is null.");
				
                destInfo.setType( "31" );
                destInfo.setValue( person.getUuid() );
            }
            
            log.info( "person.Uuid = " + person.getUuid() );
            System.out.println( "person.Uuid = " + person.getUuid() );
            // create xml message
            xmlMessage = createXmlMessage( orginInfo, destInfo, componentId, session, message );
            
            return xmlMessage;
        }
        catch ( EntityException e )
        {
            e.printStackTrace();
            log.error( "Get person info error!", e, module );
            throw new BizMessageException( e.getMessage(), e );
        }
        catch ( Exception e )
        {
            // Any other exception, including those the five-argument overload declares, is logged
            // and wrapped in BizMessageException with its cause.
            e.printStackTrace();
            log.error( "Create message error!", e, module );
            throw new BizMessageException( e.getMessage(), e );
        }        
    }
    
    /**
     * <p>创建发往人员群的消息</p>
     *
     * @param    componentId
     *            处理器 id，处理器必须已经在平台中配置
     * @param    persons
     *            人员列表
     * @param    session
     *            会话对象
     * @param    message
     *            消息对象
     *
     * @return    xml格式的消息体
     *
     * @exception com.bralalio.resourceone.sdk.component.BizMessageException
     *             如果消息生成失败，抛出异常
     */
    public String createXmlMessage( String componentId,
                                    List persons,
                                    BizSession session,
                                    BizMessage message ) throws BizMessageException
    {
        String xmlMessage = null;
        try
        {
            String appcode = Context.getAppCode();
            log.info( "appcode = " + appcode );
            
            // create origin info
            Origin orginInfo = new Origin();
            orginInfo.setType( "11" );
            orginInfo.setValue( appcode );
            // create dest info
            Dest destInfo = new Dest();
            // A group is always addressed by uuid under type "31", with all uuids joined into one
            // comma-separated Dest value.
            destInfo.setType( "31" );
            
            String personUuids = null;
            
            // A null or empty list leaves personUuids null, which the five-argument overload
            // writes as an empty Dest Value.
            if ( persons == null || persons.size() <= 0 )
            {
                
            }
            else
            {
                personUuids = "";
                Iterator it = persons.iterator();
                
                while ( it.hasNext() )
                {
                    Person p = ( Person )it.next();
                    
                    // Each element must be a Person, or the cast throws ClassCastException, which
                    // is wrapped below; a null uuid is appended as the text "null".
                    personUuids += p.getUuid() + ",";
                }
            }
            
            // Strips the single trailing comma: for uuids "a" and "b" the loop builds "a,b," and
            // this yields "a,b".
            if ( personUuids != null && personUuids.endsWith( "," ) )
            {
                personUuids = personUuids.substring( 0, personUuids.length() - 1 );
            }
            
            log.info( "personUuids = " + personUuids );
            destInfo.setValue( personUuids );
            // create xml message
            xmlMessage = createXmlMessage( orginInfo, destInfo, componentId, session, message );
            
            return xmlMessage;
        }
        catch ( EntityException e )
        {
            log.error( "Get person info error!", e, module );
            throw new BizMessageException( e.getMessage(), e );
        }
        catch ( Exception e )
        {
            // Every failure, including a bad list element, is logged and rethrown as
            // BizMessageException with its cause.
            log.error( "Create message error!", e, module );
            throw new BizMessageException( e.getMessage(), e );
        }
    }
    
    /**
     * <p>创建 xml 格式的资源</p>
     *
     * @param    orginInfo
     *            源对象
     * @param    destInfo
     *            目标对象
     * @param    componentId
     *            处理器 id，处理器必须已经在平台中配置
     * @param    session
     *            会话对象
     * @param    message
     *            消息对象
     *
     * @return    xml格式的消息体
     *
     * @exception Exception
     *             消息生成失败，抛出异常
     */
    @SuppressWarnings("unchecked")
    public String createXmlMessage( Origin orginInfo,
                                    Dest destInfo,
                                    String componentId,
                                    BizSession session,
                                    BizMessage message ) throws Exception
    {
        // Builds the envelope fresh on each call with a newly generated Uuid, writing every field
        // through null2str so missing values become empty elements instead of being left out.
        Document doc = DocumentFactory.getInstance().createDocument();
        // Add the root element with qualified name
        Element root = doc.addElement( "ICTMessage" );
        // Uuid
        String uuid = new UUID().toString();
        Element elementUuid = root.addElement( "Uuid" );
        elementUuid.addText( uuid );
        
        // Origin
        if ( orginInfo == null )
            orginInfo = new Origin();
        
        // A null origin, dest or session has already been replaced by an empty instance, so its
        // Type, Value and id elements are still written, just empty.
        Element origin = root.addElement( "Origin" );
        origin.addElement( "Type" ).addText( null2str( orginInfo.getType() ) );
        origin.addElement( "Value" ).addText( null2str( orginInfo.getValue() ) );
        
        // Dest
        if ( destInfo == null )
            destInfo = new Dest();
        
        Element dest = root.addElement( "Dest" );
        dest.addElement( "Type" ).addText( null2str( destInfo.getType() ) );
        dest.addElement( "Value" ).addText( null2str( destInfo.getValue() ) );
        
        // ComponentId
        Element componentElement = root.addElement( "ComponentId" );
        componentElement.addText( null2str( componentId ) );
        
        // BusinessContext is attached to the root here but filled only after SessionId is added,
        // so in the output it comes before SessionId; SessionId sits directly under the root,
        // which is where getSessionInfoFromMsg reads it.
        Element businessContext = root.addElement( "BusinessContext" );
        // Session
        if ( session == null )
            session = new BizSession();
        
        // SESSION ID
        Element sessionElement = root.addElement( "SessionId" );
        sessionElement.addText( null2str( session.getSessionId() ));
        
        // bizhandle instance id
        Element bizInstanceElement = businessContext.addElement( "Key" );
        bizInstanceElement.addText( null2str( session.getBizInstanceId() ) );
        
        // bizhandle flag
        Element bizTypeElement = businessContext.addElement( "Flag" );
        bizTypeElement.addText( null2str( session.getBizHandleType() ) );
        Element attributes = businessContext.addElement( "Attributes" );
        
        // Each map entry becomes an Attribute element with Key and Value children, the layout
        // getSessionInfoFromMsg reads back; keys and values are cast to String, so any other type
        // throws ClassCastException. A null map leaves Attributes empty, and attribute order
        // follows the map's iteration order.
        Map contextMap = session.getBizParams();
        
        if ( contextMap != null )
        {
            Iterator it = contextMap.keySet().iterator();
            
            while ( it.hasNext() )
            {
                String key = ( String )it.next();
                String value = ( String )contextMap.get( key );
                Element attribute = attributes.addElement( "Attribute" );
                attribute.addElement( "Key" ).addText( null2str( key ) );
                attribute.addElement( "Value" ).addText( null2str( value ) );
            }
        }
        // Content Type
        Element contentTypeElement = root.addElement( "ContentType" );
        // The content type is written as decimal text, the form getContentFromMsg parses back, or
        // left empty when message is null.
        contentTypeElement.addText( null2str( message == null ? null : String.valueOf( message.getContentType() ) ) );
        // Encoding
        Element encodingElement = root.addElement( "Encoding" );
        // The Encoding element always states UTF-8, whatever the message holds.
        encodingElement.addText( "UTF-8" );
        
        Element messageElement = root.addElement( "Content" );
        messageElement.addText( "" + null2str( message == null ? null : message.getStrMessage() ) );
        
        // TransportType
        if ( (session.getTransportType() == null || session.getTransportType().trim().equals("")) )
        {
            // An explicit session transport type is written as given; when it is null or blank,
            // "22" is chosen if the session has a non-blank id and "21" otherwise. For example, a
            // session with id "s1" and no transport type gets "22".
            if ( session.getSessionId() != null && !"".equals( session.getSessionId().trim() ) )
            {
                //each other
                Element transportTypeElement = root.addElement( "TransportType" );
                transportTypeElement.addText( "22" );
            }
            else
            {
			//one way from client-msgmiddleware
                Element transportTypeElement = root.addElement( "TransportType" );
                transportTypeElement.addText( "21" );
            }
        }else {
            Element transportTypeElement = root.addElement( "TransportType" );
            transportTypeElement.addText( null2str(session.getTransportType()) );
        }
        
        // create time
        Element createTimeElement = root.addElement( "CreateTime" );
        // CreateTime is the current time in epoch milliseconds as decimal text, the format
        // str2Timestamp parses when the message is read back.
        createTimeElement.addText( String.valueOf( System.currentTimeMillis() ) );
        
        return doc.asXML();
    }
    
    /**
     * <p>解析 xml 文本，不解析外部实体</p>
     *
     * @param    text
     *            xml 文本
     *
     * @return    Document
     */
    private static Document parseXml( String text ) throws DocumentException
    {
        // Uses a fresh SAXReader per call and turns off external general entities, external
        // parameter entities and external DTD loading before reading, so the text is parsed
        // without fetching outside resources as far as the parser supports those features.
        SAXReader reader = new SAXReader();
        disableFeature( reader, "http://xml.org/sax/features/external-general-entities" );
        disableFeature( reader, "http://xml.org/sax/features/external-parameter-entities" );
        disableFeature( reader, "http://apache.org/xml/features/nonvalidating/load-external-dtd" );
        return reader.read( new StringReader( text ) );
    }
    
    private static void disableFeature( SAXReader reader, String feature )
    {
        try
        {
            // A parser that does not recognise a feature name throws SAXException; it is ignored
            // so parsing still proceeds with that parser's default for the feature.
            reader.setFeature( feature, false );
        }
        catch ( SAXException e )
        {
            // the parser does not know this feature
        }
    }
    
    /**
     * <p>null转为字符串</p>
     *
     * @param    str
     *            String
     *
     * @return    String
     */
    private static String null2str( String str )
    {
        // Only null is replaced; blank or whitespace strings pass through unchanged.
        return ( ( ( str ) == null ) ? "" : str );
    }
    
    /**
     * <p>字符串转为 Timestamp</p>
     *
     * @param    timestr
     *            String
     *
     * @return    Timestamp
     */
    private static Timestamp str2Timestamp( String timestr )
    {
        Timestamp ts = null;
        
        try
        {
            // timestr must be a decimal count of milliseconds, e.g. "1500" gives a Timestamp 1500
            // ms after the epoch; null or non-numeric text throws inside the try, and after the
            // stack trace is printed the method returns null.
            ts = new Timestamp( new Long( timestr ).longValue() );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            ts = null;
        }
        
        return ts;
    }
}
