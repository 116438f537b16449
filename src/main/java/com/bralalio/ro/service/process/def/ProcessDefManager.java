/*
 * Keeps a static registry of parsed process definitions, keyed by process id and backed by a
 * persistent store. addProcessDef parses the XML and reads the id, name, author and creation time
 * from the root attributes. It then registers the definition and, when asked, stores the raw XML
 * as a blob alongside the metadata. getProcessDef serves from the registry first; on a miss it
 * rebuilds the definition from the stored record without adding it to the registry.
 * deleteProcessDef removes only the stored record.
 */
package com.bralalio.ro.service.process.def;

import com.bralalio.ro.service.common.util.StringUtil;
import com.bralalio.ro.service.common.util.UtilDateTime;
import com.bralalio.ro.framework.util.XMLUtil;
import com.bralalio.ro.service.process.exception.ProcessManagerException;
import com.bralalio.ro.service.process.persistence.ProcessDefStore;
import com.bralalio.ro.service.process.persistence.Processdef;
import com.bralalio.ro.service.process.persistence.Processdefdetail;

import java.io.InputStream;
import java.io.StringReader;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.hibernate.Hibernate;
import org.xml.sax.SAXException;

public class ProcessDefManager {

    /**
     * Static map keyed by process id. setProcessDef installs the caller's own map object, so later
     * registrations go into that map.
     */
    private static Map processDefRegistry = new HashMap();

    public static Map getProcessDef() {
        return processDefRegistry;
    }

    public static void setProcessDef(Map processDef) {
        ProcessDefManager.processDefRegistry = processDef;
    }

    public static void storeProcessDef(ProcessDef def, String xml) throws ProcessManagerException {
        Processdef record = new Processdef();
        record.setProcessId(def.getProcessId());
        record.setProcessName(def.getProcessName());
        record.setProcessAuthor(def.getProcessAuthor());
        record.setProcessSetupTime(def.getProcessCreateTime());
        Processdefdetail detail = new Processdefdetail();
        Blob blob = null;
        try {
            // The XML is stored as bytes in the platform default charset. If creating the blob
            // fails, the error is printed and the detail is saved without a blob.
            blob = Hibernate.createBlob(xml.getBytes());
            detail.setProcessDef(blob);
        } catch (Exception e) {
            e.printStackTrace();
        }
        record.setProcessdefdetail(detail);
        ProcessDefStore.storeProcessDef(record);
    }

    public static void addProcessDef(String xml, boolean persistence) throws ProcessManagerException {
        Document doc;
        Element root = null;
        try {
            // parse without resolving external entities or DTDs
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc = reader.read(new StringReader(xml));
            root = doc.getRootElement();
        } catch (DocumentException e) {
            e.printStackTrace();
            throw new ProcessManagerException();
        } catch (SAXException e) {
            e.printStackTrace();
            throw new ProcessManagerException();
        }
        // A root with no processId attribute registers the definition under a null key, which
        // HashMap accepts.
        String processId = root.attributeValue(ProcessDefConstants.processId);
        ProcessDef def = new ProcessDef();
        def.setProcessId(processId);
        def.setProcessName(root.attributeValue(ProcessDefConstants.processName));
        def.setProcessAuthor(root.attributeValue(ProcessDefConstants.processAuthor));
        // UtilDateTime.toDate converts the creation-time attribute, and its accepted format is
        // defined there.
        def.setProcessCreateTime(UtilDateTime.toDate(root.attributeValue(ProcessDefConstants.processCreateTime)));
        def.setProcessContent(root);

        // Registration happens before storing, so a failure while storing still leaves the
        // definition registered; a repeated id replaces the earlier entry.
        processDefRegistry.put(processId, def);
        if (persistence) storeProcessDef(def, xml);        
    }

    public static ProcessDef getProcessDef(String processId) {
        // A registry hit returns the same shared instance. A miss goes to the store on every call,
        // because the loaded definition is not put into the registry.
        if (processDefRegistry.get(processId) != null) {
            return (ProcessDef) processDefRegistry.get(processId);
        }        
        return getProcessDefFromStore(processId);
    }

    public static ProcessDef getProcessDefFromStore(String processId) {
        Processdef record = ProcessDefStore.getProcessDef(processId);
        ProcessDef def = new ProcessDef();
        def.setProcessId(record.getProcessId());
        def.setProcessName(record.getProcessName());
        def.setProcessAuthor(record.getProcessAuthor());
        def.setProcessCreateTime(record.getProcessSetupTime());
        // The blob holds the XML text given to storeProcessDef, which is read back as a string and
        // parsed again by XMLUtil.
        Blob blob = record.getProcessdefdetail().getProcessDef();
        InputStream is = null;
        try {
            is = blob.getBinaryStream();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        def.setProcessContent(XMLUtil.fromString(StringUtil.InputStream2String(is)));

        return def;
    }

    public static void deleteProcessDef(String processId) {
        // Only the stored record is removed, so getProcessDef still returns any registered entry
        // for this id.
        ProcessDefStore.deleteProcessDef(processId);
    }
}
