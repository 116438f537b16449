/*
 * Loads the security section of RODEConfig.xml into a singleton created when the class
 * initializes. The constructor parses the file and fills two name-keyed maps: EncryptEntry objects
 * from Security/Encrypt/EncrptEntry elements and AuthEntry objects from
 * Security/Authentication/AuthenEntry elements, each with its implClass and name/value parameter
 * children. DEDataSecurity and DEAuthenticate then fetch entries by name through getInstance. The
 * shared instance's maps are filled only during construction.
 */
package com.bralalio.ro.de.common.security.conf;

import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.constants.DEInitException;
import com.bralalio.ro.de.common.util.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * <p>Title: DESecurityConfig</p>
 * <p>Description: 安全选项配置</p>
 */
public class DESecurityConfig {

    private static final String module = DESecurityConfig.class.getName();

    private Map encrypts = new HashMap();
    private Map auths = new HashMap();

    /**
     * Built eagerly during class initialization, so an unchecked exception from parsing, such as a
     * NullPointerException for a missing Security element, surfaces as ExceptionInInitializerError
     * on first use of the class.
     */
    private static DESecurityConfig config = new DESecurityConfig();

    public static DESecurityConfig getInstance() {
        return config;
    }

    /**
     * Public, so other code can create a separate instance that parses the file again; getInstance
     * always returns the shared one.
     */
    public DESecurityConfig() {
        this.init();
    }

    private void init() {
        SAXReader reader = new SAXReader();
        // 不解析外部实体
        try {
            // If the parser rejects these features the error is only logged, and parsing continues
            // with the parser's defaults.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            Debug.error(e.getMessage(), module);
        }
        try {
            // The path is the DEGlobals home directory plus RODEConfig.xml; a missing or
            // unparsable file is logged and swallowed, leaving the maps empty so every later
            // lookup returns null.
            Document document=reader.read(new FileInputStream(DEGlobals.getR1DEHomePath()+File.separator+"RODEConfig.xml"));
            Element root = document.getRootElement();
            Element securityEl = root.element("Security");
            // Security, Encrypt and Authentication are required: a missing one makes element
            // return null and the following call throw NullPointerException, which is not caught
            // here.
            Element encrypt = securityEl.element("Encrypt");
            List encryptEntries = encrypt.elements("EncrptEntry");
            if (encryptEntries != null) {
                for (int i = 0; i < encryptEntries.size(); i++) {
                    Element entry = (Element) encryptEntries.get(i);
                    String name = entry.elementText("name");
                    String implClass = entry.elementText("implClass");
                    List parameters = entry.elements("parameter");
                    Map param = new HashMap();
                    if (parameters != null) {
                        for (int k = 0; k < parameters.size(); k++) {
                            Element parameter = (Element) parameters.get(k);
                            String pName = parameter.elementText("name");
                            String value = parameter.elementText("value");
                            // A repeated parameter name keeps the last value; a parameter without
                            // a value child stores null.
                            param.put(pName, value);
                        }
                    }
                    EncryptEntry encryptEntry = new EncryptEntry();
                    encryptEntry.setImplClass(implClass);
                    encryptEntry.setName(name);
                    encryptEntry.setParameter(param);
                    // Duplicate entry names overwrite, so the last element with a given name wins;
                    // an entry without a name child is stored under a null key.
                    encrypts.put(name, encryptEntry);
                }
            }
            Element auth = securityEl.element("Authentication");
            List authEntries = auth.elements("AuthenEntry");
            if (authEntries!=null){
                for(int j=0;j<authEntries.size();j++){
                    Element authEntry = (Element) authEntries.get(j);
                    String authName = authEntry.elementText("name");
                    String authImpl = authEntry.elementText("implClass");
                    List params = authEntry.elements("parameter");
                    Map param = new HashMap();
                    if (params != null) {
                        for (int i = 0; i < params.size(); i++) {
                            Element parameter = (Element) params.get(i);
                            String pName = parameter.elementText("name");
                            String value = parameter.elementText("value");
                            param.put(pName, value);
                        }
                    }
                    AuthEntry aEntry = new AuthEntry();
                    aEntry.setName(authName);
                    aEntry.setImplClass(authImpl);
                    aEntry.setParameter(param);
                    auths.put(authName,aEntry);
                }


            }
        } catch (FileNotFoundException ex) {
        	ex.printStackTrace();
        	Debug.error(ex.getMessage(),module);
        } catch (DEInitException e){
        	e.printStackTrace();
        	Debug.error(e.getMessage(),module);
        } catch (DocumentException e){
        	e.printStackTrace();
        	Debug.error(e.getMessage(),module);
        }

    }

    public EncryptEntry getEncryptEntry(String name) {
        return (EncryptEntry) encrypts.get(name);
    }

    public AuthEntry getAuthEntry(String name) {
        return (AuthEntry) auths.get(name);
    }

}
