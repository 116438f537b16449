/*
 * Holds an adapter's seven string attributes and converts them to quoted text, a readable dump and
 * a Base64-wrapped XML form. toXML builds an "adapter" element with one child per field and
 * serializes it through toBytes as tab-indented UTF-8. It then Base64-encodes the bytes. fromXML
 * reverses this: it decodes the Base64, parses the XML and sets each field from the child of the
 * same name, except adapterID, which travels as "enname". main runs one such round trip.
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
import org.xml.sax.SAXException;

public class DEDirAdapter extends ValueObject {
	private static final long serialVersionUID = 1678312241524912049L;

	/**
     * the attribute keeps the auuid of adapter
     */
    private String auuid;
    /**
     * the attribute keeps the name of adapter
     */
    private String name;
    /**
     * the attribute keeps the classname  of adapter
     */
    private String classname;
    /**
     * the attribute keeps the memo  of adapter
     */
    private String memo;


    /**
     * the attribute keeps the cuuid  of adapter
     */
    private String cuuid;

    /**
     * the attribute keeps the id of adapter, written as "enname" in XML
     */
    private String adapterID;

    /**
     * the attribute keeps the type  of adapter
     */
    private String type;

    /*the following method are attributes access method*/
    /**
     * return the auuid
     */
    public String getAuuid() {
        return auuid;
    }

    /**
     * set the auuid
     */
    public void setAuuid(String _auuid) {
        this.auuid = _auuid;
    }

    /**
     * return the name
     */
    public String getName() {
        return name;
    }

    /**
     * set the name
     */
    public void setName(String _name) {
        this.name = _name;
    }

    /**
     * return the type
     */
    public String getType() {
        return type;
    }

    /**
     * set the type
     */
    public void setType(String _type) {
        this.type = _type;
    }

    /**
     * return the classname
     */
    public String getClassname() {
        return classname;
    }

    /**
     * set the classname
     */
    public void setClassname(String _classname) {
        this.classname = _classname;
    }

    /**
     * return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * set the memo
     */
    public void setMemo(String _memo) {
        this.memo = _memo;
    }

    /**
     * return the cuuid
     */
    public String getCuuid() {
        return cuuid;
    }

    /**
     * set the cuuid
     */
    public void setCuuid(String _cuuid) {
        this.cuuid = _cuuid;
    }

    /**
     * return the adapterID
     */
    public String getAdapterID() {
        return adapterID;
    }

    /**
     * set the adapterID
     */
    public void setAdapterID(String _enname) {
        this.adapterID = _enname;
    }

    /**
     * Keys and values are wrapped in single quotes, so the result is JSON-like text rather than
     * strict JSON; each value passes through escapeQuoted first.
     */
    public String toJson() {
        return "{ 'Auuid':'" + escapeQuoted(auuid) +
                "', 'Name':'" + escapeQuoted(name) +
                "', 'Classname':'" + escapeQuoted(classname) +
                "', 'Memo':'" + escapeQuoted(memo) +
                "', 'Cuuid':'" + escapeQuoted(cuuid) +
                "', 'AdapterID':'" + escapeQuoted(adapterID) +
                "', 'Type':'" + escapeQuoted(type) +
                "' }";
    }

    /**
     * Null fields print as the word "null" because StringBuffer.append writes it that way.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\nDEDirAdapter:{\n");
        sb.append("Auuid=").append(auuid).append("\n");
        sb.append("Name=").append(name).append("\n");
        sb.append("Classname=").append(classname).append("\n");
        sb.append("Memo=").append(memo).append("\n");
        sb.append("Cuuid=").append(cuuid).append("\n");
        sb.append("AdapterID=").append(adapterID).append("\n");
        sb.append("Type=").append(type).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toXML() {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("adapter");

        Element e;

        // These checks overwrite the object's own null fields with "", so after toXML the getters
        // return "" instead of null. fromXML then reads the empty elements back as "".
        if (this.auuid == null) {
            auuid = "";
        }
        if (this.classname == null) {
            classname = "";
        }
        if (this.cuuid == null) {
            cuuid = "";
        }
        if (this.type == null) {
            type = "";
        }
        if (this.adapterID == null) {
            adapterID = "";
        }
        if (this.memo == null) {
            memo = "";
        }
        if (this.name == null) {
            name = "";
        }
        // Children are written in the order auuid, classname, cuuid, enname, memo, name, type.
        // With only auuid "auuId" and type "d" set, as in main, the other five elements are empty.
        e = root.addElement("auuid");
        e.setText(this.getAuuid());
        e = root.addElement("classname", this.getClassname());
        e.setText(this.getClassname());
        e = root.addElement("cuuid");
        e.setText(this.getCuuid());
        e = root.addElement("enname");
        e.setText(this.getAdapterID());
        e = root.addElement("memo");
        e.setText(this.getMemo());
        e = root.addElement("name");
        e.setText(this.getName());
        e = root.addElement("type");
        e.setText(this.getType());
        try {
            // Base64 output is ASCII, so building the String with the default charset keeps it
            // intact. Any failure becomes a RuntimeException carrying only the message, not the
            // cause.
            return new String(Base64.encode(toBytes(document)));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Writes the document with tab indentation, line breaks and a UTF-8 declaration. On an I/O or
     * encoding error, it prints the message and returns null.
     */
    public byte[] toBytes(Document document) {
        try {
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

    /**
     * Expects the Base64 text produced by toXML, not raw XML. A null argument throws
     * NullPointerException before parsing begins.
     */
    public void fromXML(String xmlStr) {
        InputStream in = new ByteArrayInputStream(Base64.decode(xmlStr.getBytes()));
        SAXReader saxReader = new SAXReader();
        try {
            // keep external entities out of the parsed adapter xml
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException ignored) {
            // parser does not support these features; keep its defaults
        }
        Document doc = null;
        try {
            doc = saxReader.read(in);
            Element root = doc.getRootElement();

            // elementText returns null for a missing child, so absent elements clear the matching
            // field.
            this.setAuuid(root.elementText("auuid"));
            this.setClassname(root.elementText("classname"));
            this.setCuuid(root.elementText("cuuid"));
            this.setAdapterID(root.elementText("enname"));
            this.setMemo(root.elementText("memo"));
            this.setName(root.elementText("name"));
            this.setType(root.elementText("type"));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Demonstrates the round trip: it sets two fields, encodes them, decodes the result back into
     * the same object and prints it.
     */
    public static void main(String args[]) {
        DEDirAdapter ad = new DEDirAdapter();
        ad.setAuuid("auuId");
        ad.setType("d");
        String xml = ad.toXML();
        System.out.println("xml = " + xml);
        ad.fromXML(xml);
        System.out.println(ad);
    }
}
