package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.util.UtilXml;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.ftpimpl.model.DeFtpConfigVO;
import com.bralalio.ro.de.directory.DEDirException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.io.Util;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Holds no instance fields; an instance is needed only for Ftp2Ftp, getNodeFromDB and getConn,
 * while everything else is static.
 */
public class FTPUtil {
    /**
     * Used as the source tag in Debug log calls so messages name this class.
     */
    private static final String module = FTPUtil.class.getName();

    /**
     * The separators serve both as output tokens in generateClientId and as search tokens for
     * indexOf in the two parsers, so changing one changes both formats. The six characters of
     * SEP_HOST are also the offset where parseNode starts reading the host.
     */
    public static final String SEP_HOST = "ftp://";

    public static final String SEP_PORT = ":";

    public static final String SEP_FOLDER = "/";

    public static final String SEP_PAGE = "?";

    public static final String SEP_PARAM = "&";

    /**
     * The query keys are found with indexOf after the start of the query, and each value runs to
     * the next SEP_PARAM or to the end of the url.
     */
    public static final String SEP_USER = "user=";

    public static final String SEP_PASS = "pass=";

    public static final String SEP_PASSIVE = "passive=";

    public static final String SEP_BINARY = "binary=";

    public static final String SEP_ENCODING = "encoding=";

    /**
     * Both path keys feed the same local directory field of the node.
     */
    public static final String SEP_UPLOAD_PATH = "uploadpath=";

    public static final String SEP_DOWNLOAD_PATH = "downloadpath=";

    /**
     * Resolved against the classpath root by getProperties().
     */
    public static final String DE_FTP_CONFIG = "DETFtpConfig.properties";

    public static final int DEFAULT_FTP_PORT = 21;

    public static final boolean DEFAULT_FTP_PASSIVE = true;

    public static final boolean DEFAULT_FTP_BINARY = true;

    /**
     * Fallback for the Encoding element in initNodeByFTPConfig.
     */
    public static final String DEFAULT_FTP_ENCODNG = "GBK";

    /**
     * 300 * 1000 = 300000, used when Interval is missing or not all digits.
     */
    public static final int DEFAULT_INTERVAL = 300*1000;
    
    /**
     * Fallback for Timeout, passed through checkLong.
     */
    public static final int DEFAULT_DATA_TIMEOUT = -1;
    
    /**
     * Fallback for BufferSize, passed through checkInt.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024;
    
    /**
     * Fallback for DownloadThreads, passed through checkInt.
     */
    public static final int DEFAULT_DOWNLOAD_THREADS = 1;
    
    public static Properties getProperties() {
        return getProperties(DE_FTP_CONFIG);
    }

    /**
     * 
     * @param filePath
     * @return
     */
    public static Properties getProperties(String filePath) {
        // The path is looked up through the class loader, so it is relative to the classpath root
        // and not to this package.
        InputStream inputStream = FTPUtil.class.getClassLoader()
                .getResourceAsStream(filePath);
        Properties props = new Properties();
        try {
            props.load(inputStream);
        } catch (IOException e1) {
            Debug.error(e1, new StringBuffer().append(" Properties file[")
                    .append(filePath).append("] load error...").toString());
            e1.printStackTrace();
        }
        return props;
    }

    /**
     * @return node
     */
    public static FTPNode getNodeFromProperties() {
        // Each call reloads the properties file.
        Properties props = getProperties();
        String host = props.getProperty("host");
        int port = 0;
        try {
            // A missing or non-numeric port makes parseInt throw NumberFormatException, which
            // falls back to 21.
            port = Integer.parseInt(props.getProperty("port"));
        } catch (NumberFormatException e) {
            port = 21;
        }
        String user = props.getProperty("user");
        String pass = props.getProperty("pass");
        String workfolder = props.getProperty("workfolder");
        // Boolean.valueOf yields true only for "true" in any letter case, so a missing or
        // misspelled key gives false.
        boolean passive = Boolean.valueOf(props.getProperty("passive")).booleanValue();
        boolean binary = Boolean.valueOf(props.getProperty("binary")).booleanValue();
        String encoding = props.getProperty("encoding");
        int type = 0;
        try {
            // Type is parsed the same way as port and also falls back to 21 when missing or
            // non-numeric.
            type = Integer.parseInt(props.getProperty("type"));
        } catch (NumberFormatException e) {
            type = 21;
        }
        FTPNode node = new FTPNode(host, port, user, pass, workfolder, passive,
                binary, encoding, type);
        return node;
    }

    /**
     * 
     * @param nSecond
     * 最小单位毫秒
     */
    public static void sleep(int nSecond) {
        try {
            // The value is passed straight to Thread.sleep, so it is in milliseconds. An
            // interruption ends the wait early and is only printed.
            Thread.sleep(nSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String sMsg) {
        // Writes to standard error, not to the Debug log.
        System.err.println(sMsg);
    }

    public static void log(int sMsg) {
        System.err.println(sMsg);
    }

    /**
     * convert GBK to iso8859-1 encoding
     * 
     * @param text
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String GBKToIso8859EnCoding(String text)
            throws UnsupportedEncodingException {
        // Encodes the text as GBK bytes and reads each byte as one ISO-8859-1 character. A
        // character that takes two GBK bytes becomes two chars, and Iso8859ToGBKEnCoding reverses
        // the step.
        return new String(text.getBytes("GBK"), "ISO-8859-1");
    }

    /**
     * convert iso8859-1 to GBK encoding
     * 
     * @param text
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String Iso8859ToGBKEnCoding(String text)
            throws UnsupportedEncodingException {
        // Expects each char to carry one byte (0-255), as produced by GBKToIso8859EnCoding, and
        // regroups those bytes into GBK characters.
        return new String(text.getBytes("ISO-8859-1"), "GBK");
    }

    /**
     * convert GBK to Utf-8
     * 
     * @param text
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String GBKToUtf8EnCoding(String text)
            throws UnsupportedEncodingException {
        // Reinterprets GBK bytes under UTF-8. Utf8ToGBKEnCoding does the mirror step, and only
        // byte sequences valid in the target charset survive the round trip.
        return new String(text.getBytes("GBK"), "utf-8");
    }

    /**
     * convert Utf-8 to GBK
     * 
     * @param text
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String Utf8ToGBKEnCoding(String text)
            throws UnsupportedEncodingException {
        return new String(text.getBytes("utf-8"), "GBK");
    }

    /**
     * 
     * @param user
     * @param pass
     * @param host
     * @param port
     * @param workFolder
     * @return
     */
    public static String generateClientId(String user, String pass,
            String host, int port, String workFolder) {
        StringBuffer clientId = new StringBuffer();
        clientId.append(SEP_USER);
        clientId.append(user);
        clientId.append(SEP_PASS);
        clientId.append(pass);
        clientId.append(SEP_HOST);
        clientId.append(host);
        clientId.append(SEP_PORT);
        clientId.append(port);
        clientId.append(SEP_FOLDER);
        clientId.append(workFolder);
        return clientId.toString();
    }

    /**
     * parse the message xml into the node and add the file paths to fileList
     * 
     * @param message
     * @param node
     * @param fileList
     */
    public static void str2xml(String message, FTPNode node, List fileList) {

        // Fills the caller's node and list in place and returns nothing, so success can only be
        // judged by their contents.
        try {
            // getBytes() uses the platform default charset, so non-ASCII text depends on that
            // charset matching the XML declaration.
            InputStream is = new ByteArrayInputStream(message.getBytes());
            SAXReader saxReader = new SAXReader();
            // keep external entities and DTDs out of the parsing
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = saxReader.read(is);
            Element root = doc.getRootElement();
            // Every XPath is absolute from the document root. A missing element gives null, and
            // the getText call then throws, which the catch below absorbs.
            Node field = root.selectSingleNode("/files/ftp/host");
            node.setHost(field.getText());
            field = root.selectSingleNode("/files/ftp/port");
            // Port and type must be decimal text, or parseInt throws and the remaining fields stay
            // unset.
            node.setPort(Integer.parseInt(field.getText()));
            field = root.selectSingleNode("/files/ftp/user");
            node.setUser(field.getText());
            field = root.selectSingleNode("/files/ftp/pass");
            node.setPass(field.getText());
            field = root.selectSingleNode("/files/ftp/workfolder");
            node.setRemoteDir(field.getText());
            field = root.selectSingleNode("/files/ftp/passive");
            node.setPassive(Boolean.valueOf(field.getText()).booleanValue());
            field = root.selectSingleNode("/files/ftp/binary");
            node.setBinary(Boolean.valueOf(field.getText()).booleanValue());
            field = root.selectSingleNode("/files/ftp/encoding");
            node.setEncoding(field.getText());
            field = root.selectSingleNode("/files/ftp/type");
            node.setType(Integer.parseInt(field.getText()));

            // Paths are appended in document order and duplicates are kept.
            List paths = root.selectNodes("/files/file/path");
            if (paths != null) {
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    Node path = (Node) it.next();
                    fileList.add(path.getText());
                }
            }
        } catch (Exception ex) {
            // Errors are logged and swallowed, so the node and list keep whatever was set before
            // the failing step.
            Debug.error(ex, " xml parser error!");
            ex.printStackTrace();
        }
    }

    /**
     * unpack message body and return a map of pathlist
     * 
     * @param message
     * @return map of file path to node, or null if there are no paths
     */
    public static Map unpackMessage(String message) {
        // Stays null unless at least one path is read, so callers must check for null.
        Map map = null;
        // A single node instance becomes the value of every map entry, so changing it through one
        // entry changes all.
        FTPNode node = new FTPNode();

        try {
            InputStream is = new ByteArrayInputStream(message.getBytes());
            SAXReader saxReader = new SAXReader();
            // keep external entities and DTDs out of the parsing
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = saxReader.read(is);
            Element root = doc.getRootElement();
            Node field = root.selectSingleNode("/files/ftp/host");
            node.setHost(field.getText());
            field = root.selectSingleNode("/files/ftp/port");
            node.setPort(Integer.parseInt(field.getText()));
            field = root.selectSingleNode("/files/ftp/user");
            node.setUser(field.getText());
            field = root.selectSingleNode("/files/ftp/pass");
            node.setPass(field.getText());
            field = root.selectSingleNode("/files/ftp/workfolder");
            node.setRemoteDir(field.getText());
            field = root.selectSingleNode("/files/ftp/passive");
            node.setPassive(Boolean.valueOf(field.getText()).booleanValue());
            field = root.selectSingleNode("/files/ftp/binary");
            node.setBinary(Boolean.valueOf(field.getText()).booleanValue());
            field = root.selectSingleNode("/files/ftp/encoding");
            node.setEncoding(field.getText());
            field = root.selectSingleNode("/files/ftp/type");
            node.setType(Integer.parseInt(field.getText()));

            List paths = root.selectNodes("/files/file/path");

            // Reached only when every ftp field parsed. A failure earlier, or zero paths, returns
            // null.
            if (paths != null && paths.size() > 0) {
                map = new HashMap();
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    Node path = (Node) it.next();
                    // The path text is the key, so duplicate paths collapse into one entry.
                    map.put(path.getText(), node);
                }
            }
        } catch (Exception ex) {
            Debug.error(ex, " xml parser error!");
            ex.printStackTrace();
        }
        return map;
    }

    /**
     * Each getter reparses the whole string with parseNode. Any exception, including a null
     * clientId, gives null here.
     */
    public static String getHost(String clientId) {
        try {
            return parseNode(clientId).getHost();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Falls back to 21 when parsing throws.
     */
    public static int getPort(String clientId) {
        try {
            return parseNode(clientId).getPort();
        } catch (Exception ex) {
            return 21;
        }
    }

    public static String getUser(String clientId) {
        try {
            return parseNode(clientId).getUser();
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getPass(String clientId) {
        try {
            return parseNode(clientId).getPass();
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getWorkFolder(String clientId) {
        try {
            return parseNode(clientId).getRemoteDir();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Falls back to false when parsing throws, and getBinary below does the same.
     */
    public static boolean getPassive(String clientId) {
        try {
            return parseNode(clientId).getPassive();
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean getBinary(String clientId) {
        try {
            return parseNode(clientId).getBinary();
        } catch (Exception ex) {
            return false;
        }
    }

    public static String getEncoding(String clientId) {
        try {
            return parseNode(clientId).getEncoding();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 
     * parse an ftp url into a node
     * 
     * @param url
     * @return node
     * <pre>
     * ===================================================
     *     Format:
     *      ftp://host:port/folder?user=username&pass=xxxx&passive=false&binary=true&encoding=GBK
     * ===================================================
     * </pre>
     */
    public static FTPNode parseNode(String url) {
        FTPNode node = new FTPNode();

        int firstIndex = 0;
        int secondIndex = 0;
        int pageIndex = 0;
        // Start of the query text. It becomes -1 when a folder exists but no '?' follows, and the
        // "from > 0" checks below then skip every parameter.
        int from = 0; 
        // start index of the query parameters

        firstIndex = SEP_HOST.length();
        if (firstIndex < 0) {
            Debug.error(new StringBuffer().append(module).append(
                    "@not invalid url! [ftp://] not find!").toString());
            return null;
        }
        // Characters before index 6 are never inspected, so the url is taken to start with the
        // six-character host prefix.
        secondIndex = url.indexOf(SEP_PORT, firstIndex); // find host
        // With no ':' after the prefix, no port is set and the host ends at the first '/', at the
        // first '?', or at the end of the url.
        if (secondIndex < 0) {
            secondIndex = url.indexOf(SEP_FOLDER, firstIndex); // find remote dir
            if (secondIndex < 0) {
                secondIndex = url.indexOf(SEP_PAGE, firstIndex);
                if (secondIndex < 0) {
                    secondIndex = url.length();
                    node.setHost(url.substring(firstIndex, secondIndex));
                    from = secondIndex;
                } else {
                    node.setHost(url.substring(firstIndex, secondIndex));
                    from = secondIndex + SEP_PAGE.length();
                }
            } else {
                node.setHost(url.substring(firstIndex, secondIndex));
                firstIndex = secondIndex + SEP_FOLDER.length();
                secondIndex = url.indexOf(SEP_PAGE, firstIndex);
                from = secondIndex + SEP_PAGE.length();
                if (secondIndex < 0) {
                    from = secondIndex;
                    secondIndex = url.length();
                }
                node.setRemoteDir(url.substring(firstIndex, secondIndex));
            }
        } else {
            // Port branch: the host is the text between the prefix and the first ':'.
            node.setHost(url.substring(firstIndex, secondIndex));
            // pageIndex is computed here but is not read again in this method.
            pageIndex = url.indexOf(SEP_PAGE, firstIndex);

            // find port
            firstIndex = secondIndex + SEP_PORT.length();
            // The port text ends at the next '/', else at '?', else at the end of the url.
            secondIndex = url.indexOf(SEP_FOLDER, firstIndex);
            if (secondIndex < 0) {
                secondIndex = url.indexOf(SEP_PAGE, firstIndex);
                if (secondIndex < 0) {
                    secondIndex = url.length();
                }
            }
            // A non-numeric port is only logged, and the node's port keeps whatever FTPNode set.
            try {
                int port = Integer.parseInt(url.substring(firstIndex,
                        secondIndex));
                node.setPort(port);
            } catch (NumberFormatException e) {
                Debug.error(new StringBuffer().append(module).append(
                        "@NumberFormatError!not invalid port!").toString());
            }

            // find remote dir
            firstIndex = secondIndex;
            secondIndex = url.indexOf(SEP_PAGE, firstIndex);
            from = secondIndex + SEP_PAGE.length();
            if (secondIndex < 0) {
                from = secondIndex;
                secondIndex = url.length();
            }
            node.setRemoteDir(url.substring(firstIndex, secondIndex));
        }

        // find user
        firstIndex = url.indexOf(SEP_USER, from);
        // The key is found anywhere after from, not only right after '?' or '&'.
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_USER.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            // A value with no following '&' runs to the end of the url.
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            node.setUser(url.substring(firstIndex, secondIndex));
        }

        // find pass
        firstIndex = url.indexOf(SEP_PASS, from);
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_PASS.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            // An empty value such as "pass=" at the end yields the empty string, not null.
            node.setPass(url.substring(firstIndex, secondIndex));
        }

        // find passive
        firstIndex = url.indexOf(SEP_PASSIVE, from);
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_PASSIVE.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            // Any value other than "true" in some letter case sets false. The binary block works
            // the same way.
            node.setPassive(Boolean.valueOf(url.substring(firstIndex,
                    secondIndex)));
        }

        // find binary
        firstIndex = url.indexOf(SEP_BINARY, from);
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_BINARY.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            node
                    .setBinary(Boolean.valueOf(url
                            .substring(firstIndex, secondIndex)));
        }

        // find encoding
        firstIndex = url.indexOf(SEP_ENCODING, from);
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_ENCODING.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            node.setEncoding(url.substring(firstIndex, secondIndex));
        }
       

        // find uploadpath
        firstIndex = url.indexOf(SEP_UPLOAD_PATH, from);
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_UPLOAD_PATH.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            // Sets the same local directory field as downloadpath.
            node.setLocalDir(url.substring(firstIndex, secondIndex));
        }

        // find downloadpath
        firstIndex = url.indexOf(SEP_DOWNLOAD_PATH, from);
        if (from > 0 && firstIndex > 0) {
            firstIndex = firstIndex + SEP_DOWNLOAD_PATH.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            // Applied after uploadpath, so when both keys are present this value is kept, e.g.
            // "?uploadpath=d:/test&downloadpath=f:/ggg" leaves f:/ggg.
            node.setLocalDir(url.substring(firstIndex, secondIndex));
        }
      
        return node;
    }

    public static FTPNode parseNode1(String url) {
        FTPNode node = new FTPNode();

        int firstIndex = 0;
        int secondIndex = 0;

        // user
        firstIndex = SEP_USER.length();
        // User text starts after "user=" (index 5) and ends at the first "pass=".
        secondIndex = url.indexOf(SEP_PASS, firstIndex);
        node.setUser(url.substring(firstIndex, secondIndex));

        // pass
        firstIndex = secondIndex + SEP_PASS.length();
        secondIndex = url.indexOf(SEP_HOST, firstIndex);
        node.setPass(url.substring(firstIndex, secondIndex));

        // host
        firstIndex = secondIndex + SEP_HOST.length();
        // The host ends at the first ':' after the host prefix.
        secondIndex = url.indexOf(SEP_PORT, firstIndex);
        node.setHost(url.substring(firstIndex, secondIndex));

        // port
        firstIndex = secondIndex + SEP_PORT.length();
        // The port text lies between that ':' and the next '/'.
        secondIndex = url.indexOf(SEP_FOLDER, firstIndex);
        String tempport = url.substring(firstIndex, secondIndex);
        try {
            node.setPort(Integer.parseInt(tempport));
        } catch (NumberFormatException e) {
            node.setPort(DEFAULT_FTP_PORT);
            Debug.error("--not invalid port!");
        }

        // remote dir
        firstIndex = secondIndex + SEP_FOLDER.length() - 1;
        // The "- 1" cancels the separator length, so the remote dir starts at the '/' and keeps
        // it.
        secondIndex = url.indexOf(SEP_PAGE, firstIndex);
        if (secondIndex <= 0) {
            secondIndex = url.length();
        }
        String tempfolder = url.substring(firstIndex, secondIndex);
        // An empty remote dir is stored as the root "/".
        if (tempfolder == null || tempfolder.equals("")) {
            node.setRemoteDir("/");
        } else {
            node.setRemoteDir(tempfolder);
        }

        // This is the index of '?' or the url length. Unlike parseNode there is no "from > 0"
        // check, so a key found anywhere from here is used.
        int from = secondIndex;

        // find passive
        firstIndex = url.indexOf(SEP_PASSIVE, from);
        if (firstIndex > 0) {
            firstIndex = firstIndex + SEP_PASSIVE.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            node.setPassive(Boolean.valueOf(url.substring(firstIndex,
                    secondIndex)));
        }

        // find binary
        firstIndex = url.indexOf(SEP_BINARY, from);
        if (firstIndex > 0) {
            firstIndex = firstIndex + SEP_BINARY.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            node
                    .setBinary(Boolean.valueOf(url
                            .substring(firstIndex, secondIndex)));
        }

        // find encoding
        firstIndex = url.indexOf(SEP_ENCODING, from);
        if (firstIndex > 0) {
            firstIndex = firstIndex + SEP_ENCODING.length();
            secondIndex = url.indexOf(SEP_PARAM, firstIndex);
            if (secondIndex <= 0) {
                secondIndex = url.length();
            }
            node.setEncoding(url.substring(firstIndex, secondIndex));
        }
        
        
        // Logs only the host so the success message leaves the password out.
        Debug.info(new StringBuffer().append(
        "--explain the url successed:").append(node.getHost()).toString(),module);
        return node;
    }

    public static String[] split(String url, String mq_url_seperator) {
        return null;
    }

    /**
     * Streams one file from the source server to the destination server without a local copy. It
     * returns true only when no exception occurred.
     */
    public boolean Ftp2Ftp(FTPNode sourceNode, String sourceFile,
            FTPNode destNode, String destFile) {
        // One client object built from the source node opens both connections, each with its own
        // node.
        DETFtpClient client = new DETFtpClient(sourceNode);
        // The placeholder clients mean the finally block always passes objects to
        // disconnectFtpServer, even when a connect call throws before assigning.
        FTPClient sourceFtp = new FTPClient();
        FTPClient destFtp = new FTPClient();
        InputStream input = null;
        OutputStream output = null;
        try {
            sourceFtp = client.connectFtpServer(sourceNode);
            Debug.info(new StringBuffer().append("--Connect to ftp://").append(
                    sourceNode.getHost()).append(":").append(
                    sourceNode.getPort()).toString(), module);
            // The source data stream is opened before the destination connection exists, so the
            // source transfer stays open while the second login runs.
            input = sourceFtp.retrieveFileStream(sourceFile);
            destFtp = client.connectFtpServer(destNode);
            Debug.info(new StringBuffer().append("--Connect to ftp://").append(
                    destNode.getHost()).append(":").append(destNode.getPort())
                    .toString(), module);
            output = destFtp.storeFileStream(destFile);
            // Copies until the source stream reaches end of file.
            Util.copyStream(input, output);
            Debug.info(new StringBuffer().append("--Copy file stream from ")
                    .append(sourceNode.getHost()).append(" to ").append(
                            destNode.getHost()).append(" successed!")
                    .toString(), module);
        } catch (FTPConnectionClosedException e) {
            Debug.error(e, "----ftp server closed connection!----");
            e.printStackTrace();
            return false;
        } catch (SocketException se) {
            Debug.error(se, "----ftp client disconnect!----");
            se.printStackTrace();
            return false;
        } catch (IOException e) {
            Debug.error(e, "----an IOException!----");
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Debug.error(e, "----unknown IOException!----");
            e.printStackTrace();
            return false;
        } finally {
            // Streams are closed before their connections are disconnected, and each close has its
            // own try so one failure does not skip the other.
            try {
                if (input != null) {
                    input.close();
                }
                Debug.info("--close InputStream-");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }
                Debug.info("--close OutputStream-");
            } catch (IOException e) {
                e.printStackTrace();
            }
            client.disconnectFtpServer(sourceFtp);
            Debug.info("--close source ftp connection.", module);
            client.disconnectFtpServer(destFtp);
            Debug.info("--close dest ftp connection.", module);
        }
        return true;
    };

    /**
     * 
     * @param value
     * @return 0/1
     */
    public static String bool2Str(String value) {
        // Maps "true" in any letter case to "1" and every other value, including null, to "0".
        // Boolean.valueOf does not throw, so the catch stays empty.
        String ret = "0";
        try {
            boolean isTrue = Boolean.valueOf(value).booleanValue();
            if (isTrue) {
                ret = "1"; 
            }
        } catch (Exception e) {

        }
        return ret;
    }
    /**
     * 
     * @param value
     * @return true/false
     */
    public static boolean str2bool(String value){
        // Only the exact text "1" is true. A null value throws NullPointerException on equals,
        // which is caught and gives false.
        try {
            if (!value.equals("1")) {
                return false;
            }
            return true;
            } catch (Exception e) {
            return false;
        }
    }
    /**
     * Starts from a default FTPNode and replaces it only when the config table returns at least
     * one row.
     */
    public FTPNode getNodeFromDB() throws DETransportException {
        FTPNode node = new FTPNode();
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();
            FTPHandler handler = new FTPHandler(conn);
            DeFtpConfigVO vo = new DeFtpConfigVO();
            // Only the first row is used. Any further rows are ignored.
            List ftps = handler.getFtpCopnfigs();
            if (ftps != null && ftps.size() > 0) {
                vo = (DeFtpConfigVO)ftps.get(0);
                String host = vo.getHost(); // host
                int port = vo.getPort(); // port
                String user = vo.getUser(); // user
                String pass = vo.getPass(); // pass
                String workfolder = vo.getWorkfolder(); // workfolder
                // The flags are stored as text, and str2bool treats only "1" as true.
                boolean passive = str2bool(vo.getPassive()); // passive
                boolean binary =  str2bool(vo.getBinary()); // binary
                String encoding = vo.getEncoding(); // encoding
                int type = vo.getType(); // type
                node = new FTPNode(host, port, user, pass, workfolder,
                        passive, binary, encoding, type);
            }
        } catch (DAOException e) {
            // A DAO failure is printed and the default-constructed node is returned, so the caller
            // cannot tell it apart from an empty table.
            e.printStackTrace();
            return node;
        } catch (TransactionException e) {
            // A transaction failure is rethrown as DETransportException carrying only the message.
            throw new DETransportException(e.getMessage());
        } finally {
            // Runs on every path, including both early exits above.
            TransactionUtil.closeConnection(conn);
        }
        return node;
    }

    public Connection getConn() {
        Connection conn = null;
        try {
            // Loads the JDBC driver by class name so it can register with DriverManager. The user
            // name and password come from system properties and default to empty strings.
            Class.forName("COM.ibm.db2.jdbc.app.DB2Driver").newInstance();
            String url = "jdbc:db2:rode";
            String username = System.getProperty("de.directory.db.user", "");
            String password = System.getProperty("de.directory.db.password", "");
            conn = DriverManager.getConnection(url, username, password);
        } catch (Exception e) {
            // Any failure is printed and null is returned, so callers must check for null.
            e.printStackTrace();
        }
        return conn;
    }
    /**
     * Claims new files in an upload folder. Each regular file whose name does not end in ".de" is
     * recorded (name to absolute path) and then renamed with ".de" added, so the next scan skips
     * it.
     */
    public static Map localFiles(String uploadPath) throws IOException{
       Map fmap = new HashMap();
       try {
        if (!uploadPath.endsWith(File.separator)) {
            uploadPath = new StringBuffer().append(uploadPath).append(File.separator).toString();
        }
        File file = new File(uploadPath);
        // A missing path or a plain file only logs and returns the empty map.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String path = files[i].getName(); 
                    // The suffix check ignores letter case, so "A.DE" is also treated as already
                    // claimed. Subdirectories are skipped.
                    if (files[i].isFile() && !path.toLowerCase().endsWith(".de") ) {
                        Debug.info(new StringBuffer().append("--Find a file not endwith <.de> ：")
                                .append(path).toString(),module);
                        // The stored path is taken before the rename, so it names the file under
                        // its old name.
                        fmap.put(files[i].getName(), files[i].getAbsolutePath());
                        Debug.info(new StringBuffer().append("--Rename file [").append(path)
                                .append("] to [").append(path).append(".de]").toString(),module);
                        File dest = new File(uploadPath,new StringBuffer().append(path).append(".de")
                                .toString());
                        // The result of renameTo is not checked, so a file that fails to rename
                        // stays in the map and will be found again on the next scan.
                        files[i].renameTo(dest);
                    }
                }
            } else {
                Debug.info(new StringBuffer().append("--No files find in <")
                        .append(uploadPath).append(">").toString(),module);
            }
        } else {
            Debug.info(new StringBuffer().append("--Invalid path--<")
                    .append(uploadPath).append(">").toString(),module);
        }
    }catch(Exception e){
        // A null uploadPath throws NullPointerException in endsWith, which lands here and yields
        // an empty map.
        Debug.error(e, "----unknown IOException!----");
        e.printStackTrace();
    }
    return fmap;
    }
    
    /**
     * initiate properties from the ftp config xml
     * @param configPath
     * @param node
     * @param clientId
     */
    @SuppressWarnings("unchecked")
    public static void initNodeByFTPConfig(String configPath,FTPNode node,String clientId){
        // Fills the caller's node from the XML file at configPath. Shared settings come from the
        // first Common element, and the local directory comes from the FTPClient element whose id
        // attribute equals clientId.
        try {
            org.w3c.dom.Document document =UtilXml.readXmlDocument(new FileInputStream(configPath), false,"");
            org.w3c.dom.Element root = document.getDocumentElement();
            
            // common
            org.w3c.dom.Element common = UtilXml.firstChildElement(root,"Common");
            // Each Common setting has a fallback, so a missing element keeps the listed default
            // rather than failing.
            String encoding = UtilXml.childElementValue(common, "Encoding",DEFAULT_FTP_ENCODNG);
            node.setEncoding(encoding);
            String passive = UtilXml.childElementValue(common, "Passive","true");
            // Uses UtilXml.checkBoolean, not this class's checkBoolean.
            node.setPassive(UtilXml.checkBoolean(passive,true));
            String binary = UtilXml.childElementValue(common, "Binary","true");
            node.setBinary(UtilXml.checkBoolean(binary,true));
            String interval = UtilXml.childElementValue(common, "Interval");
            // Numeric settings go through checkLong/checkInt, so absent or non-digit text falls
            // back to the DEFAULT_ constants.
            node.setInterval(checkLong(interval,DEFAULT_INTERVAL));
            String timeout = UtilXml.childElementValue(common, "Timeout");
            node.setTimeout(checkLong(timeout,DEFAULT_DATA_TIMEOUT));
            String buffersize = UtilXml.childElementValue(common, "BufferSize");
            node.setBufferSize(checkInt(buffersize,DEFAULT_BUFFER_SIZE));
            String uploadAppend = UtilXml.childElementValue(common, "UploadAppend","true");
            node.setUploadAppend(UtilXml.checkBoolean(uploadAppend,true));
            String downloadAppend = UtilXml.childElementValue(common, "DownloadAppend","true");
            node.setDoanloadAppend(UtilXml.checkBoolean(downloadAppend,true));
            String downloadThreads = UtilXml.childElementValue(common, "DownloadThreads");
            node.setDownloadThreads(checkInt(downloadThreads,DEFAULT_DOWNLOAD_THREADS));            
            
            // FTPClient
            List clientList = UtilXml.childElementList(root,"FTPClient");
            org.w3c.dom.Element clientEl = null;
            // No break is taken, so if several FTPClient elements share the id, the last one's
            // paths are kept. Within one element, a non-empty DownloadPath overwrites UploadPath,
            // since both set the same field.
            for(int i=0;i<clientList.size();i++){
                org.w3c.dom.Element clientElement = (org.w3c.dom.Element)clientList.get(i);
                if(clientElement.getAttribute("id").equals(clientId)){
                    clientEl = clientElement;
                    String uploadPath = UtilXml.childElementValue(clientEl, "UploadPath");
                    if(uploadPath != null && uploadPath.length() >0){
                        node.setLocalDir(uploadPath);
                    } 
                    String downloadPath = UtilXml.childElementValue(clientEl, "DownloadPath");
                    if(downloadPath != null && downloadPath.length() >0){
                        node.setLocalDir(downloadPath);
                    }
                }
            }
            
        }catch(Exception e){
            // Any failure, such as a missing file or a missing Common element, is rethrown as
            // DEDirException with the original message, and the node may already be partly filled.
            Debug.error(e,"--Read properties from RodeFTPConfig.xml error!", module);
            throw new DEDirException(e.getMessage());
        }
    }
    /**
     * Turns null into "" and leaves any non-empty string unchanged.
     */
    public static String checkEmpty(String string){
        if(string != null && string.length()>0){
            return string;
        }else{
            return "";
        }
    }
    /**
     * Returns the first non-empty argument, or "" when both are null or empty.
     */
    public static String checkEmpty(String string1,String string2){
        if(string1 != null && string1.length()>0){
            return string1;
        }else{
            if(string2 != null && string2.length()>0){
                return string2;
            }
            else {
                return "";
            }
        }
    }
    /**
     * Same rule for three arguments, checked left to right.
     */
    public static String checkEmpty(String string1,String string2,String string3){
        if(string1 != null && string1.length()>0){
            return string1;
        }else{
            if(string2 != null && string2.length()>0){
                return string2;
            }
            else {
                if(string3 != null && string3.length()>0){
                    return string3;
                }
                else {
                    return "";
                }
            }
        }
    }
    public static boolean checkBoolean(String value){
        return checkBoolean(value,false);
    }
    /**
     * With a true default, only "false" in any case gives false. With a false default, only "true"
     * in any case gives true. A null value throws NullPointerException on toLowerCase.
     */
    public static boolean checkBoolean(String value,boolean defaultValue){
        if(defaultValue){ // default is true
            return !"false".equals(value.toLowerCase()); 
        }
        else { // default is false
            return "true".equals(value.toLowerCase());
        }
    }
    /**
     * Falls back to -1 when the text is null or holds anything other than digits, so "-5" and "+5"
     * fall back too.
     */
    public static long checkLong(String value){
        if(value == null || ! isNumeric(value)){
            return -1;
        }
        else {
            // Digit strings beyond the long range make the Long constructor throw
            // NumberFormatException.
            return new Long(value).longValue();
        }
    }
    public static long checkLong(String value,long defatltValue){
        if(value == null || ! isNumeric(value)){
            return defatltValue;
        }
        else {
            return new Long(value).longValue();
        }
    }
    /**
     * Same rule as checkLong(String) for int. A digit string above 2147483647 throws
     * NumberFormatException.
     */
    public static int checkInt(String value){
        if(value == null || ! isNumeric(value)){
            return -1;
        }
        else {
            return new Integer(value).intValue();
        }
    }
    /**
     * Returns defatltValue for null or non-digit text.
     */
    public static int checkInt(String value,int defatltValue){
        if(value == null || ! isNumeric(value)){
            return defatltValue;
        }
        else {
            return new Integer(value).intValue();
        }
    }
    //判断一个字符串是否都为数字
    public static boolean isNumeric(String value){
        // The pattern uses "*", so the empty string also matches. A null value throws, which is
        // why callers test for null first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(value);
        if( !matcher.matches() ){
            return false;
        }
        return true;
     }
    /**
     * Manual run: it lists the local upload folder, which also renames every file it reports, then
     * parses sample urls and downloads one remote file through DETFtpClient.
     */
    public static void main(String[] args) throws IOException, Exception {
        String path = "D:\\project\\ftp\\upload\\";
        Map fmap = localFiles(path);
        Iterator it = fmap.entrySet().iterator();
        int i = 0;
        while(it.hasNext()){
            Map.Entry entry = (Map.Entry)it.next();
            String fname = (String)entry.getKey();
            String fpath = (String)entry.getValue();
            System.out.println("File("+(i++)+")="+fpath);
        }
        
        String url1 = "ftp://guest:1@10.9.107.13:21/";
        String url2 = "ftp://guest:1@10.9.107.57:21/";
        String url3 = "ftp://anonymous:1@ftp-host.example:21/";
        String url4 = "ftp://guest:1@203.0.113.13:21/";
        String file1 = "/D:/ftp/软件安装/Tools/反编译.rar";
        String file2 = "/反编译.rar";
        String file3 = "/other/setup.exe";
        String file4 = "/D:/ftp/娱乐内容/北戴河之行/示例相机/照片 007.jpg";
        
        FTPNode node1 = parseNode(url1);
         FTPNode node2 = parseNode(url2);
         FTPNode node3 = parseNode(url3);
         FTPNode node4 = parseNode(url4);
        
        DETFtpClient ftp = new DETFtpClient(node1);

            String remotePath = "/work/app.doc";
            remotePath = "/D:/ftp/娱乐内容/北戴河之行/示例相机/照片 007.jpg";
            String localFilePath = "d:\\project\\ftp\\download\\007.jpg";
            remotePath = "/other/setup.exe";
            localFilePath = "d:\\project\\ftp\\download\\setup.exe";
            remotePath = "/D:/ftp/文档资料/ResourceOne/培训资料/r1培训资料.rar";
            localFilePath = "D:\\project\\ftp\\temp\\r1培训资料.rar";
            ftp.downloadFile(remotePath, localFilePath);

    }
    /**
     * Manual check that runs parseNode on six sample urls and prints the host, port, remote dir,
     * user, pass and local dir each one yields.
     */
    public static void test() throws Exception{
        String[] url = new String[6];
        url[0] = "ftp://host:port/folder?user=guest&pass=1&passive=true&binary=true&encoding=GBK";
        url[1] = "ftp://ip:21?user=guest&pass=";
        url[2] = "ftp://host:21/";
        url[3] = "ftp://203.0.113.57:21/work";
        url[4] = "ftp://203.0.113.57:21/";
        url[5] = "ftp://203.0.113.57?uploadpath=d:/test&downloadpath=f:/ggg";

        FTPUtil tool = new FTPUtil();
        for(int i=0;i<6;i++){
            FTPNode node = new FTPNode();
            node = tool.parseNode(url[i]);
            System.out.println(new StringBuffer().append("url=ftp://").append(node.getHost()).append(":").append(
                    node.getPort()).append(node.getRemoteDir()).append("?user=").append(node.getUser()).append(
                    "&pass=").append(node.getPass()).append("&locaoDir=").append(node.getLocalDir()).toString());
        }
    }

}
