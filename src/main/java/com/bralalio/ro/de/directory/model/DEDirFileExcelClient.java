/*
 * Holds the settings of a directory client that works on files. These are a directory, an interval
 * with its unit, three filename rules (Startwith, Contains, Endwith) and a group of resource
 * values (URL, type, name, code, version, entity). extendAttributeFromXML fills the fields from an
 * ExtendAttribute XML string and stores that string in the inherited extendAttribute.
 * extendAttributeToXML rebuilds a tree with the same element names from the current fields, so the
 * two round-trip. toJson appends the fields after the inherited ones written by appendJsonFields.
 */
package com.bralalio.ro.de.directory.model;

import static com.bralalio.ro.framework.util.StringUtil.escapeQuoted;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class DEDirFileExcelClient extends DEDirClient {
    /**
     * Used only as the logging tag for Debug.error.
     */
    private static String module = DEDirFileExcelClient.class.getName();
    private static final long serialVersionUID = 6704333301697618721L;

    public DEDirFileExcelClient() {

    }

    public String getContains() {
        return contains;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getEndwith() {
        return endwith;
    }

    public void setEndwith(String endwith) {
        this.endwith = endwith;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getIntervalUnit() {
        return intervalUnit;
    }

    public void setIntervalUnit(String intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    public String getStartwith() {
        return startwith;
    }

    public void setStartwith(String startwith) {
        this.startwith = startwith;
    }

    /**
     * Besides null and empty, the literal text "null" in any letter case also skips parsing.
     * extendAttribute is still set to that text, and because it is not blank, extendAttributeToXML
     * will then build a tree from the unchanged fields.
     */
    public void extendAttributeFromXML(String xmlStr) {
        extendAttribute = xmlStr;
        if (xmlStr == null || xmlStr.equals("") || xmlStr.equalsIgnoreCase("null"))
            return;

        InputStream in = null;
        SAXReader saxReader = new SAXReader();
        // refuse DOCTYPE declarations so no external entities are resolved
        try {
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (SAXException ignored) {
        }
        Document doc = null;
        try {
            in = new ByteArrayInputStream(xmlStr.getBytes("utf-8"));
            doc = saxReader.read(in);
            Element root = doc.getRootElement();
            // Every value in this method is read trimmed, and a missing child element gives null.
            directory = root.elementTextTrim("Directory");
            // The Interval text is converted by null2long. The stored long is later written back
            // with String.valueOf, so 0 round-trips as "0".
            interval = StringUtil.null2long(root.elementTextTrim("Interval"));
            intervalUnit = root.elementTextTrim("IntervalUnit");
            // FilenameRule and Rule must both be present. A missing one is null, the next read
            // through it throws NullPointerException, and the catch rethrows it as a
            // RuntimeException. By then directory, interval and intervalUnit have already been
            // overwritten, and for a missing Rule the three filename rules have been as well.
            Element fileRule = root.element("FilenameRule");
            startwith = fileRule.elementTextTrim("Startwith");
            contains = fileRule.elementTextTrim("Contains");
            endwith = fileRule.elementTextTrim("Endwith");
            
            Element rule = root.element("Rule");
            resUrl = rule.elementTextTrim("ResourceUrl");
            resType = rule.elementTextTrim("ResourceType");
            resName = rule.elementTextTrim("ResourceName");
            resCode = rule.elementTextTrim("ResourceCode");
            resVersion = rule.elementTextTrim("ResourceVersion");
            resEntity = rule.elementTextTrim("ResourceEntity");
        } catch (Exception e) {
            Debug.error(e, new StringBuffer().append(
                    "Parse ExtendAttribute from XmlString error:").append(e.getMessage()).toString(), module);
            // Only the message text is kept; the original exception object goes only to
            // Debug.error.
            throw new RuntimeException(new StringBuffer().append(
                    "Parse ExtendAttribute from XmlString error:").append(e.getMessage()).toString());
        }
    }

    /**
     * Returns null when getExtendAttribute() is null or blank. Otherwise the tree comes from the
     * current field values rather than from reparsing the stored string, so later setter changes
     * are included.
     */
    public Element extendAttributeToXML() {
        if (getExtendAttribute() == null || getExtendAttribute().trim().equals(""))
            return null;

        Document doc = null;
        Element root = null;
        Element e = null;
        try {
            doc = DocumentHelper.createDocument();
            // The element names and nesting mirror what extendAttributeFromXML reads, so this
            // output can be parsed back into the same field values.
            root = doc.addElement("ExtendAttribute");
            e = root.addElement("Directory");
            e.setText(StringUtil.null2str(this.getDirectory()));
            e = root.addElement("Interval");
            e.setText(StringUtil.null2str(String.valueOf(this.getInterval())));
            e = root.addElement("IntervalUnit");
            e.setText(StringUtil.null2str(this.getIntervalUnit()));
            Element r = root.addElement("FilenameRule");
            e = r.addElement("Startwith");
            e.setText(StringUtil.null2str(this.getStartwith()));
            e = r.addElement("Contains");
            e.setText(StringUtil.null2str(this.getContains()));
            e = r.addElement("Endwith");
            e.setText(StringUtil.null2str(this.getEndwith()));
            
            Element ru = root.addElement("Rule");
            e = ru.addElement("ResourceUrl");
            e.setText(StringUtil.null2str(this.getResUrl()));
            e = ru.addElement("ResourceType");
            e.setText(StringUtil.null2str(this.getResType()));
            e = ru.addElement("ResourceName");
            e.setText(StringUtil.null2str(this.getResName()));
            e = ru.addElement("ResourceCode");
            e.setText(StringUtil.null2str(this.getResCode()));
            e = ru.addElement("ResourceVersion");
            e.setText(StringUtil.null2str(this.getResVersion()));
            e = ru.addElement("ResourceEntity");
            e.setText(StringUtil.null2str(this.getResEntity()));
        } catch (Exception exx) {
            Debug.error(exx, new StringBuffer().append(
                    "Parse ExtendAttribute to XmlString error:").append(exx.getMessage()).toString(), module);
            throw new RuntimeException(new StringBuffer().append(
                    "Parse ExtendAttribute to XmlString error:").append(exx.getMessage()).toString());
        }
        return root;
    }
    /**
     * Each segment starts with "','" to close the previous value, so the text written by
     * appendJsonFields is expected to end inside an open quoted value. interval is appended
     * without escaping, since it is only digits or a minus sign. For example, an interval of 30
     * yields "','interval':'30", which the next segment then closes.
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        appendJsonFields(json);
        json.append("','directory':'").append(escapeQuoted(directory));
        json.append("','interval':'").append(interval);
        json.append("','intervalUnit':'").append(escapeQuoted(intervalUnit));
        json.append("','startwith':'").append(escapeQuoted(startwith));
        json.append("','contains':'").append(escapeQuoted(contains));
        json.append("','endwith':'").append(escapeQuoted(endwith));
        json.append("','resUrl':'").append(escapeQuoted(resUrl));
        json.append("','resType':'").append(escapeQuoted(resType));
        json.append("','resName':'").append(escapeQuoted(resName));
        json.append("','resCode':'").append(escapeQuoted(resCode));
        json.append("','resVersion':'").append(escapeQuoted(resVersion));
        json.append("','resEntity':'").append(escapeQuoted(resEntity));
        json.append("'}");
        return json.toString();

    }
    /**
     * The string fields stay null and interval stays 0 until a setter or extendAttributeFromXML
     * assigns them.
     */
    private String directory;
    
    private long interval;
    private String intervalUnit;
    private String startwith;
    private String contains;
    private String endwith;
    
    private String resUrl;
    private String resType;
    private String resName;
    private String resCode;
    private String resVersion;
    private String resEntity;
    
    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResVersion() {
        return resVersion;
    }

    /**
     * Assigns the value as given, the same as every other setter here.
     */
    public void setResVersion(String resVesion) {
        this.resVersion = resVesion;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResEntity() {
        return resEntity;
    }

    public void setResEntity(String resEntity) {
        this.resEntity = resEntity;
    }

}
