/*
 * Loads the LDAP attribute mapping for the configured directory server type from ldapMapping.xml
 * into the inherited lDAPattributeMapping object. init checks the home directory path, takes the
 * server type from SysConfigManager's directory settings, validates it and calls
 * LDAPattributeMappingXMLUpdater.update on the file. It then parses the file with dom4j and
 * selects the mapping element for that type. That element is handed in turn to four private
 * readers: password encryption, converter class, person settings and organization settings. Any
 * failure is logged and surfaced as a BadConfigException that carries only the message text.
 */
package com.bralalio.resourceone.configuration.ldapamapping;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class XMLConfigImpl extends LDAPattributeMappingManager {
  /**
   * The logger is keyed on the parent manager class rather than this class.
   */
  protected static Log log = LogFactory.getFactory()
      .getInstance(LDAPattributeMappingManager.class);

  /**
   * Name of the child elements under both person and org whose name/value pairs are applied
   * through reflection; it is public, static and not final, so any code can reassign it before
   * init runs.
   */
  public static String ATTRIBUTMAP = "attributeMap";
  /**
   * Empty until init sets it from the directory settings; initConverterImp also uses it as the
   * prefix of its error message.
   */
  protected String serverType = "";

  /**
   * Construction does no work; the mapping is filled only when init is called.
   */
  protected XMLConfigImpl() throws BadConfigException {
  }

  // 读取ldapMapping.xml内容,并写入LdapAttributMapping对象
  protected void init() throws BadConfigException {
    final String r1home = com.bralalio.j2ee.util.Globals.
        resourceOneHome;
    String aMethod = "init()";
    // Prefixes the method name with the inherited module label, giving the context string passed
    // to the error log.
    aMethod = module + "->" + aMethod;
    // 1. RESOURCEONE_HOME,必须设.
    if (r1home == null || r1home.equals("")) {
      throw new BadConfigException("ResourceOneHome is undefind");
    }
    try {
      // 2. 获得serverType
    	serverType = SysConfigManager.getInstance().getDirectoryConfig().getServerType();
        // The type is validated before the mapping file is touched, so an unsupported type fails
        // without updating or reading ldapMapping.xml.
        if(!LDAPattributeMappingXMLUpdater.checkServerType(serverType)){
          throw new BadConfigException("SystemConfig.xml\u4e2d\u6ca1\u6709\u6307\u5b9a\u6b63\u786e\u7684LDAP Server\u7c7b\u578b");
        }
      SAXReader reader = new SAXReader();
      // For example, a home of /opt/app and a core config path of conf give
      // /opt/app/conf/ldapMapping.xml where the separator is '/'.
      String configFileName = r1home
          + File.separator + Globals.
          resourceOneCoreConfigPath
          + File.separator + "ldapMapping.xml";
      
    // update runs before the read, so the parsed document reflects the file as it stands after
    // that call.
    LDAPattributeMappingXMLUpdater.update(configFileName,serverType);
      
      doc = reader.read(new File(configFileName));
      Element root = doc.getRootElement();
      List mappings = root.elements("mapping");
      Element mapping = null;
      // The first mapping whose serverType attribute equals the configured type wins; each
      // mismatch resets mapping to null, so null after the loop means no match. A mapping without
      // a serverType attribute gives null from attributeValue, and the equals call then throws
      // NullPointerException, which the catch below turns into a BadConfigException.
      for (int i = 0; i < mappings.size(); i++) {
          
        mapping =   (Element) mappings.get(i);
        if(mapping.attributeValue("serverType").equals(serverType)){
          break;
        }else mapping = null;
      }
      if (mapping == null) {
        throw new BadConfigException("ldapMapping.xml\u4e2d\u6ca1\u6709\u914d\u7f6e\u4e0esystemConfig.xml\u4e2d\u6307\u5b9a\u7684ldap server\u7c7b\u578b");
        
      }
      // All four readers write to the same shared object; if one throws, the later ones are
      // skipped and the object is left partly filled.
      initPasswordEncryption(mapping);
      initConverterImp(mapping);
      initPersonMapping(mapping);
      initOrgMapping(mapping);
      
    }
    catch (Exception e) {
      // This also catches the BadConfigExceptions thrown above, logging them and rethrowing a new
      // one with the same message; the original exception is not attached as the cause.
      log.error(e.getMessage(), e, aMethod);
      throw new BadConfigException(e.getMessage());
    }
  }

  /**
   * Copies the org child's attributes onto the mapping object. A missing org element or rdn
   * attribute throws NullPointerException, which init reports as a configuration error; other
   * missing attributes are passed on as null.
   */
  private void initOrgMapping(Element mapping) {
    Element orgNode = mapping.
        element("org");
    String[] objectClasses  = StringUtil.split(orgNode.
                                        attributeValue("objectClass"),",");
    String isSynchronize  = orgNode.attributeValue(
        "isSynchronize");
    String depositRDN  = orgNode.attributeValue(
        "depositRDN");
    String memberAttribute = orgNode.attributeValue(
        "memberAttribute");
    String parentDNAttribute = orgNode.attributeValue(
        "parentDNAttribute");
    String isFloatDeposit = orgNode.
        attributeValue(
        "isFloatDeposit");
    String parentDNAttributeRegexp =orgNode.attributeValue(
        "parentDNAttributeRegexp");    
    String rdn   = orgNode.attributeValue("rdn");
    // rdn is split at its first '=': "ou=name" gives prefix "ou" and attribute "name". Without an
    // '=' neither setter is called, so both keep whatever they held before.
    int orgRdnAttributIndex = rdn.indexOf("=");
    if(orgRdnAttributIndex!=-1) {
    String orgRdnPrefix = rdn.substring(0,orgRdnAttributIndex);
    String orgRdnAttribut = rdn.
        substring(orgRdnAttributIndex + 1);
    lDAPattributeMapping.setOrgRdnAttribut(orgRdnAttribut);
    lDAPattributeMapping.setOrgRdnPrefix(orgRdnPrefix);
    }
    lDAPattributeMapping.setParentDNAttributeRegexp(parentDNAttributeRegexp);
    lDAPattributeMapping.setOrgObjectClass(objectClasses);
    // Only "true" in any letter case enables the flag; a missing attribute or any other text gives
    // false. isFloatDeposit below follows the same rule.
    if ("true".equalsIgnoreCase(isSynchronize)) {
      lDAPattributeMapping.setOrgSynchronize(true);
    }
    else {
      lDAPattributeMapping.setOrgSynchronize(false);
    }
    lDAPattributeMapping.setOrgDepositRDN(depositRDN);
    lDAPattributeMapping.setOrgMemberAttribute(memberAttribute);
    lDAPattributeMapping.setParentDNAttribute(parentDNAttribute);
    if("true".equalsIgnoreCase(isFloatDeposit)) {
      lDAPattributeMapping.setOrgFloatDeposit(true);
    }else{
      lDAPattributeMapping.setOrgFloatDeposit(false);
    }
    
    // Each name gets "set" prefixed with no case change, so name="Foo" calls a public
    // setFoo(String) with the value attribute, which may be null. Entries with a missing or empty
    // name are skipped.
    List attributMaps = orgNode.elements(ATTRIBUTMAP);
    for (int i = 0; i < attributMaps.size(); i++) {
        Element attribut = (Element) attributMaps.get(i);
        String attributName = attribut.attributeValue("name");
        String attributValue = attribut.attributeValue("value");
        if (attributName != null && !attributName.equals("")) {
          Method setter;
          try {
            String methodName = new StringBuffer().append("set").append(
                attributName).toString();
            setter = lDAPattributeMapping.getClass().
                getMethod(methodName,String.class);
            setter.invoke(lDAPattributeMapping, new Object[] {attributValue});

          }
          catch (Exception e) {
            // A failure for one entry, such as no matching public setter, is printed, and the loop
            // goes on to the next entry.
            e.printStackTrace();
          }
        }
      }

  }

  /**
   * Copies the person child's attributes onto the mapping object under the same rules as
   * initOrgMapping for rdn, the true/false flags and attributeMap entries; a missing person
   * element or rdn attribute throws NullPointerException.
   */
  private void initPersonMapping(Element mapping) {
    Element personNode = mapping.
        element("person");
    String[] objectClasses = StringUtil.split(
                                        personNode.
                                        attributeValue("objectClass"),",");
    String rdn = personNode.attributeValue("rdn");

    String synchronizePassword = personNode.
        attributeValue(
        "synchronizePassword");
    String isFloatDeposit = personNode.attributeValue(
        "isFloatDeposit");
    String floatDepositRDN = personNode.attributeValue(
        "floatDepositRDN");
    
    String belongOrgAttribute = personNode.attributeValue(
        "belongOrgAttribute");
    String belongOrgAttributeRegexp = personNode.attributeValue(
        "belongOrgAttributeRegexp");
    lDAPattributeMapping.setPersonObjectClass(objectClasses);
    lDAPattributeMapping.setBelongOrgAttributeRegexp(belongOrgAttributeRegexp);
    // As for org, "uid=name" gives prefix "uid" and attribute "name", and an rdn without '='
    // leaves both unchanged.
    int personRdnAttributIndex = rdn.indexOf("=");
    if(personRdnAttributIndex != -1){
      String personRdnPrefix = rdn.substring(0,personRdnAttributIndex);
      String personRdnAttribut = rdn.
          substring(personRdnAttributIndex + 1);
      lDAPattributeMapping.setPersonRdnAttribut(
        personRdnAttribut);
      lDAPattributeMapping.setPersonRdnPrefix(personRdnPrefix);
    }

    if ("true".equalsIgnoreCase(synchronizePassword)) {
      lDAPattributeMapping.setSynchronizePassword(true);
    }
    else {
      lDAPattributeMapping.setSynchronizePassword(false);
    }

    if ("true".equalsIgnoreCase(isFloatDeposit)) {
      lDAPattributeMapping.setFloatDeposit(true);
    }
    else {
      lDAPattributeMapping.setFloatDeposit(false);
    }
    lDAPattributeMapping.setFloatDepositRDN(floatDepositRDN);
    lDAPattributeMapping.setBelongOrgAttribute(belongOrgAttribute);
    List attributMaps = personNode.elements(ATTRIBUTMAP);
    for (int i = 0; i < attributMaps.size(); i++) {
      Element attribut = (Element) attributMaps.get(i);
      String attributName = attribut.attributeValue("name");
      String attributValue = attribut.attributeValue("value");
      if (attributName != null && !attributName.equals("")) {
        Method setter;
       
        // Only the four exception types caught below are printed and skipped. Any other exception,
        // such as a SecurityException from getMethod, leaves this method and fails the whole init,
        // whereas the org loop catches every Exception.
        try {
          String methodName = new StringBuffer().append("set").append(
              attributName).toString();
          setter = lDAPattributeMapping.getClass().
              getMethod(methodName,String.class);
          setter.invoke(lDAPattributeMapping, new Object[] {attributValue});

        }
        catch (NoSuchMethodException e) {
          e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
          e.printStackTrace();
        }
        catch (IllegalAccessException e) {
          e.printStackTrace();
        }
        catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      }
    }

  }

  /**
   * The type attribute is stored as given, possibly null; a missing passwordEncryption element
   * throws NullPointerException, which init reports as a configuration error.
   */
  private void initPasswordEncryption(Element mapping) {
    Element passwordEncryptionNode =
        mapping.element("passwordEncryption");
    	String passwordEncryption = passwordEncryptionNode.attributeValue("type");
    	lDAPattributeMapping.setPasswordEncryption(passwordEncryption);
  }

  private void initConverterImp(Element mapping){
    Element converterImpClassNameNode  = mapping.element("converterImpClassName"); 
    // A missing converterImpClassName element is reported with its own message, prefixed by the
    // server type; init still catches this unchecked exception and wraps it again.
    if(converterImpClassNameNode == null)
      throw new RuntimeException(serverType+"\u8282\u70b9\u7f3a\u5c11converterImpClassName\u5b50\u8282\u70b9"); 
      
    String converterImpClassName = converterImpClassNameNode.attributeValue("name");
    lDAPattributeMapping.setConverterImpClassName(converterImpClassName);
  }
}
