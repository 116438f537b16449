/*
 * Holds the FTP settings of a directory client in two parallel groups, one for uploading and one
 * for downloading, plus a shared FTP mode. Each group has a host, port, user, password, remote
 * directory, local directory, passive and binary flags, an encoding and a message-mode flag.
 * extendAttributeFromXML fills these fields from an ExtendAttribute XML string and stores that raw
 * string in the inherited extendAttribute. extendAttributeToXML rebuilds a tree with the same
 * element names from the current field values, so a parse followed by a rebuild round-trips, and
 * it includes setter changes made in between. toJson writes the same fields after the inherited
 * ones.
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

public class DEDirFTPClient extends DEDirClient {
    private static final long serialVersionUID = 5609868534412834132L;
    /**
     * Used only as the logging tag passed to Debug.error.
     */
    private static String module = DEDirFTPClient.class.getName();

    public DEDirFTPClient() {
    }

    /**
     * Always returns the empty string, whatever host fields are set; the two hosts are read
     * through getUpHost and getDownHost.
     */
    public String toHost() {
        return "";
    }

    public String getDownEncoding() {
        return downEncoding;
    }

    public void setDownEncoding(String downEncoding) {
        this.downEncoding = downEncoding;
    }

    public String getDownHost() {
        return downHost;
    }

    public void setDownHost(String downHost) {
        this.downHost = downHost;
    }

    public boolean getDownIsBinary() {
        return downIsBinary;
    }

    public void setDownIsBinary(boolean downIsBinary) {
        this.downIsBinary = downIsBinary;
    }

    public boolean getDownIsPassive() {
        return downIsPassive;
    }

    public void setDownIsPassive(boolean downIsPassive) {
        this.downIsPassive = downIsPassive;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public boolean getDownMessageMode() {
        return downMessageMode;
    }

    public void setDownMessageMode(boolean downMessageMode) {
        this.downMessageMode = downMessageMode;
    }

    public String getDownPass() {
        return downPass;
    }

    public void setDownPass(String downPass) {
        this.downPass = downPass;
    }

    public int getDownPort() {
        return downPort;
    }

    /**
     * Stores any int, including 0 or a negative value, without a range check.
     */
    public void setDownPort(int downPort) {
        this.downPort = downPort;
    }

    public String getDownRemoteDir() {
        return downRemoteDir;
    }

    public void setDownRemoteDir(String downRemoteDir) {
        this.downRemoteDir = downRemoteDir;
    }

    public String getDownUser() {
        return downUser;
    }

    public void setDownUser(String downUser) {
        this.downUser = downUser;
    }

    public String getUpEncoding() {
        return upEncoding;
    }

    public void setUpEncoding(String upEncoding) {
        this.upEncoding = upEncoding;
    }

    public String getUpHost() {
        return upHost;
    }

    public void setUpHost(String upHost) {
        this.upHost = upHost;
    }

    public boolean getUpIsBinary() {
        return upIsBinary;
    }

    public void setUpIsBinary(boolean upIsBinary) {
        this.upIsBinary = upIsBinary;
    }

    public boolean getUpIsPassive() {
        return upIsPassive;
    }

    public void setUpIsPassive(boolean upIsPassive) {
        this.upIsPassive = upIsPassive;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }

    public boolean getUpMessageMode() {
        return upMessageMode;
    }

    public void setUpMessageMode(boolean upMessageMode) {
        this.upMessageMode = upMessageMode;
    }

    public String getUpPass() {
        return upPass;
    }

    public void setUpPass(String upPass) {
        this.upPass = upPass;
    }

    public int getUpPort() {
        return upPort;
    }

    public void setUpPort(int upPort) {
        this.upPort = upPort;
    }

    public String getUpRemoteDir() {
        return upRemoteDir;
    }

    public void setUpRemoteDir(String upRemoteDir) {
        this.upRemoteDir = upRemoteDir;
    }

    public String getUpUser() {
        return upUser;
    }

    public void setUpUser(String upUser) {
        this.upUser = upUser;
    }

    /**
     * The raw string is stored before any parsing, so it is kept even when parsing then fails. On
     * null or empty input the method returns right after storing it, and every FTP field keeps its
     * previous value.
     */
    public void extendAttributeFromXML(String xmlStr) {
            extendAttribute = xmlStr;
            if (xmlStr == null || xmlStr.equals(""))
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
                // Both UploadMode and DownloadMode are required. If either is missing, its element
                // is null, the first read through it throws NullPointerException, and the catch
                // below turns that into a RuntimeException. Fields assigned before that point stay
                // overwritten, so a missing DownloadMode still leaves the upload fields updated
                // from this XML.
                Element up = root.element("UploadMode");
                Element down = root.element("DownloadMode");
                // Only FTPMode is read trimmed. The values under the two mode elements are read
                // with elementText, so they keep any surrounding whitespace, and a missing child
                // gives null.
                ftpMode = root.elementTextTrim("FTPMode");
                 upHost = up.elementText("Host");
                // 21, the standard FTP control port, is passed to null2int as its fallback value;
                // downPort below uses the same fallback.
                upPort = StringUtil.null2int(up.elementText("Port"), 21);
                 upUser = up.elementText("User");
                 upPass = up.elementText("Pass");
                upRemoteDir = up.elementText("RemoteDir");
                // new Boolean(String) is true only for the text "true" in any letter case. A
                // missing element (null) or any other text, such as "yes" or "1", gives false, and
                // the same rule holds for every flag read below.
                upIsPassive = new Boolean(up.elementText("IsPassive"))
                        .booleanValue();
                upIsBinary = new Boolean(up.elementText("Binary"))
                        .booleanValue();
                 upEncoding = up.elementText("Encoding");
                 uploadDir = up.elementText("LocalDir");
                 upMessageMode = new Boolean(up.elementText("MessageMode")).booleanValue();

                downHost = down.elementText("Host");
                downPort = StringUtil.null2int(down.elementText("Port"), 21);
                downUser = down.elementText("User");
                downPass = down.elementText("Pass");
                downRemoteDir = down.elementText("RemoteDir");
                downIsPassive = new Boolean(down.elementText("IsPassive")).booleanValue();
                downIsBinary = new Boolean(down.elementText("Binary")).booleanValue();
                downEncoding = down.elementText("Encoding");
                downloadDir = down.elementText("LocalDir");
                downMessageMode = new Boolean(down.elementText("MessageMode")).booleanValue();
            } catch (Exception e) {
                Debug.error(e, new StringBuffer().append(
                        "Parse ExtendAttribute from XmlString error:").append(e.getMessage()).toString(), module);
                // The thrown exception carries only the message text. The original exception
                // object is passed only to Debug.error.
                throw new RuntimeException(new StringBuffer().append(
                        "Parse ExtendAttribute from XmlString error:").append(e.getMessage()).toString());
            }
        }

    /**
     * Returns null when getExtendAttribute() is null or blank, so nothing is built until a
     * non-blank string has been stored. Otherwise the tree is built from the current field values
     * rather than by reparsing that string, so changes made through setters after parsing appear
     * in the result.
     */
    public Element extendAttributeToXML() {
        if(getExtendAttribute()==null || getExtendAttribute().trim().equals(""))
            return null;
        Document doc = null;
        Element root = null;
        Element e = null;
        try {
                doc = DocumentHelper.createDocument();
                // The element names and nesting here match exactly what extendAttributeFromXML
                // reads, so its output can be parsed back; the root's own name is not checked by
                // the reader.
                root = doc.addElement("ExtendAttribute");
                e = root.addElement("FTPMode");
                e.setText(StringUtil.null2str(this.getFtpMode()));
                Element up = root.addElement("UploadMode");
                e = up.addElement("Host");
                e.setText(StringUtil.null2str(this.getUpHost()));
                e = up.addElement("Port");
                // String.valueOf on an int is never null, for example 21 becomes "21", so null2str
                // has nothing to replace here.
                e.setText(StringUtil.null2str(String.valueOf(this.getUpPort())));
                e = up.addElement("User");
                e.setText(StringUtil.null2str(this.getUpUser()));
                e = up.addElement("Pass");
                e.setText(StringUtil.null2str(this.getUpPass()));
                e = up.addElement("RemoteDir");
                e.setText(StringUtil.null2str(this.getUpRemoteDir()));
                e = up.addElement("IsPassive");
                // Flags are written as "true" or "false", the exact text that new Boolean turns
                // back into the same value, so every flag round-trips.
                e.setText(String.valueOf(this.getUpIsPassive()));
                e = up.addElement("Binary");
                e.setText(String.valueOf(this.getUpIsBinary()));
                e = up.addElement("Encoding");
                e.setText(StringUtil.null2str(this.getUpEncoding()));
                e = up.addElement("LocalDir");
                e.setText(StringUtil.null2str(this.getUploadDir()));
                e = up.addElement("MessageMode");
                e.setText(String.valueOf(this.getUpMessageMode()));

                Element down = root.addElement("DownloadMode");
                e = down.addElement("Host");
                e.setText(StringUtil.null2str(this.getDownHost()));
                e = down.addElement("Port");
                e.setText(StringUtil.null2str(String.valueOf(this.getDownPort())));
                e = down.addElement("User");
                e.setText(StringUtil.null2str(this.getDownUser()));
                e = down.addElement("Pass");
                e.setText(StringUtil.null2str(this.getDownPass()));
                e = down.addElement("RemoteDir");
                e.setText(StringUtil.null2str(this.getDownRemoteDir()));
                e = down.addElement("IsPassive");
                e.setText(String.valueOf(this.getDownIsPassive()));
                e = down.addElement("Binary");
                e.setText(String.valueOf(this.getDownIsBinary()));
                e = down.addElement("Encoding");
                e.setText(StringUtil.null2str(this.getDownEncoding()));
                e = down.addElement("LocalDir");
                e.setText(StringUtil.null2str(this.getDownloadDir()));
                e = down.addElement("MessageMode");
                e.setText(String.valueOf(this.getDownMessageMode()));
         }
        catch (Exception exx) {
            Debug.error(exx,  new StringBuffer().append(
                    "Parse ExtendAttribute to XmlString error:").append(exx.getMessage()).toString(), module);
                throw new RuntimeException(new StringBuffer().append(
                        "Parse ExtendAttribute to XmlString error:").append(exx.getMessage()).toString());
            }
            // The returned root stays attached to the new document created above.
            return root;
        }

    /**
     * The output uses single-quoted name/value text rather than strict JSON. Each segment begins
     * with "'," to close the previous value, so the text written by appendJsonFields is expected
     * to end inside an open quoted value. The final "'}" closes the last value and the object.
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        appendJsonFields(json);
        json.append("', 'ftpMode':'").append(escapeQuoted(this.ftpMode));
        json.append("', 'upHost':'").append(escapeQuoted(this.upHost));
        // Ports and flags are appended without escapeQuoted because their text cannot contain a
        // quote, yet they still end up quoted. For example, port 21 yields ", 'upPort':'21", and
        // the next segment's leading quote closes it.
        json.append("', 'upPort':'").append(this.upPort);
        json.append("', 'upUser':'").append(escapeQuoted(this.upUser));
        // The passwords go into the output as stored, in the same way as every other field.
        json.append("', 'upPass':'").append(escapeQuoted(this.upPass));
        json.append("', 'upRemoteDir':'").append(escapeQuoted(this.upRemoteDir));
        json.append("', 'upIsPassive':'").append(this.upIsPassive);
        json.append("', 'upIsBinary':'").append(this.upIsBinary);
        json.append("', 'upEncoding':'").append(escapeQuoted(this.upEncoding));
        json.append("', 'uploadDir':'").append(escapeQuoted(this.uploadDir));
        json.append("', 'upMessageMode':'").append(this.upMessageMode);
        json.append("', 'downHost':'").append(escapeQuoted(this.downHost));
        json.append("', 'downPort':'").append(this.downPort);
        json.append("', 'downUser':'").append(escapeQuoted(this.downUser));
        json.append("', 'downPass':'").append(escapeQuoted(this.downPass));
        json.append("', 'downRemoteDir':'").append(escapeQuoted(this.downRemoteDir));
        json.append("', 'downIsPassive':'").append(this.downIsPassive);
        json.append("', 'downIsBinary':'").append(this.downIsBinary);
        json.append("', 'downEncoding':'").append(escapeQuoted(this.downEncoding));
        json.append("', 'downloadDir':'").append(escapeQuoted(this.downloadDir));
        json.append("', 'downMessageMode':'").append(this.downMessageMode);
        json.append("'}");
        return json.toString();
    }

    /* private properties */
    private String ftpMode;
    private String upHost;//上传的ftp服务器信息
    /**
     * Zero until a setter or extendAttributeFromXML assigns it; the 21 fallback applies only while
     * parsing.
     */
    private int upPort;
    private String upUser;
    private String upPass;
    private String upRemoteDir;
    private boolean upIsPassive;
    private boolean upIsBinary;
    private String upEncoding;
    private String uploadDir;//上传机上的目录
    private boolean upMessageMode;
    private String downHost;//下载的ftp服务器信息
    private int downPort;
    private String downUser;
    private String downPass;
    private String downRemoteDir;
    private boolean downIsPassive;
    private boolean downIsBinary;
    private String downEncoding;
    private String downloadDir;//下载机上的目录
    private boolean downMessageMode;
    public String getFtpMode() {
        return ftpMode;
    }
    public void setFtpMode(String ftpMode) {
        this.ftpMode = ftpMode;
    }
}
