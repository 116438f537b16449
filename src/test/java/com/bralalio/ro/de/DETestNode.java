package com.bralalio.ro.de;

import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.httpimpl.DETServlet;
import com.bralalio.ro.de.connector.httpimpl.HTTPConnectionServlet;
import com.bralalio.ro.de.connector.httpimpl.HTTPResponseConnectionServlet;
import com.bralalio.ro.de.connector.soap.SOAPConnectionServlet;
import com.bralalio.ro.de.init.DEEngineInitlet;
import com.bralalio.ro.test.MariaDb;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Test support: the data-exchange engine of this JVM started as the program starts it
 * (DEEngineInitlet), as node {@link #NODE} on a fresh home and the test database (MariaDb), with the DE
 * servlets served by Jetty on localhost at the paths of web.xml. {@link #startPeer} starts node
 * {@link #PEER}, a child of NODE, in a class loader of its own, so that two nodes run side by side.
 * The link between the two is a DE_DIR_LINK row (HTTP) kept for the run.
 */
public class DETestNode {

    /** Names of this JVM's run (by its process id), so that runs side by side keep apart. */
    public static final String NODE = "t15" + ManagementFactory.getRuntimeMXBean().getName().split("@")[0],
            PEER = "n2@" + NODE, LINK = NODE + "-link";

    /**
     * The key files a peer takes over from NODE's DataExchange folder.
     */
    static final String[] KEYS = {"deskey", "publicKey", "privateKey"};
    static int port, peerPort;
    static File home;
    /** The home of PEER (its DataExchange folder holds its pools). */
    public static File peerHome;
    static Server server;
    /** DETestNode as loaded in the class loader of PEER, once started. */
    public static Object peer;

    /** Starts NODE once for the JVM; returns its home. */
    public static synchronized File start() throws Exception {
        // Only the first call starts NODE; later calls return the same home.
        if (home == null) {
            port = freePort();
            // The peer's port is chosen now, so the link row can name it before the peer runs.
            peerPort = freePort();
            link(NODE, PEER, peerPort);
            // The link row is kept for the whole run and removed only when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    try {
                        sql("DELETE FROM DE_DIR_LINK WHERE LUUID=?", LINK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // start(...) sets home, which this method returns.
            start(NODE, port, Files.createTempDirectory("dehome").toFile(), null);
        }
        return home;
    }

    /**
     * Starts node routeName on its home in this class loader and serves its servlets on port; a
     * peer gets the keys of the node (in keys: DES and RSA), as nodes share them.
     */
    public static synchronized void start(String routeName, int port, File home, File keys) throws Exception {
        // A static of the loader running this method: in the peer's loader it is the peer's own
        // home.
        DETestNode.home = home;
        new File(home, "DataExchange").mkdirs();
        // keys is null for NODE, so only a peer copies them.
        for (int i = 0; keys != null && i < KEYS.length; i++)
            Files.copy(new File(keys, KEYS[i]).toPath(), new File(home, "DataExchange/" + KEYS[i]).toPath());
        FileOutputStream out = new FileOutputStream(new File(home, "DataExchange/DENodeRoute.xml"));
        // Both nodes run from the same route file: NODE has no parent, PEER's parent is NODE.
        out.write(("<DENodeRoute><Bus ID=\"bus1\" Type=\"single\"><DENodes>" + node(NODE, "")
                + node(PEER, NODE) + "</DENodes></Bus></DENodeRoute>").getBytes("UTF-8"));
        out.close();
        MariaDb.start();
        new DEEngineInitlet().init(new Parameter[] {param("home", home.getPath()), param("routeName", routeName)});
        server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new DETServlet()), "/DETServlet");
        context.addServlet(new ServletHolder(new HTTPConnectionServlet()), "/servlet/HTTPConnectionServlet");
        context.addServlet(new ServletHolder(new HTTPResponseConnectionServlet()), "/servlet/HTTPResponseConnectionServlet");
        context.addServlet(new ServletHolder(new SOAPConnectionServlet()), "/servlet/SOAPConnectionServlet");
        server.setHandler(context);
        server.start();
    }

    /**
     * Starts PEER once, in a class loader of its own whose rode.properties names PEER and its home
     * (as the data channel's adapter reads it); returns the URL of its servlets.
     */
    public static synchronized String startPeer() throws Exception {
        start();
        if (peer == null) {
            // Surefire's test class path when set, otherwise the JVM's own.
            String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            peerHome = Files.createTempDirectory("dehome").toFile();
            FileOutputStream out = new FileOutputStream(new File(peerHome, "rode.properties"));
            // Backslashes become '/', because a properties file reads '\' as an escape; ISO-8859-1
            // is the encoding properties files are read in.
            out.write(("resourceOneHome=" + peerHome.getPath().replace('\\', '/') + "\nserverRouteName=" + PEER + "\nclientID=\n").getBytes("ISO-8859-1"));
            out.close();
            List urls = new ArrayList();
            // peerHome comes first, so its rode.properties is found before any other on the class
            // path.
            urls.add(peerHome.toURI().toURL());
            for (String s : cp.split(File.pathSeparator))
                urls.add(new File(s).toURI().toURL());
            // The parent is the system loader's parent, so the peer loads its own copies of the
            // program's classes, and their statics stay apart from NODE's.
            ClassLoader loader = new URLClassLoader((URL[]) urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
            ClassLoader old = Thread.currentThread().getContextClassLoader();
            // Code started by the peer may find resources through the context loader; the old one
            // is put back afterwards.
            Thread.currentThread().setContextClassLoader(loader);
            try {
                Class c = loader.loadClass(DETestNode.class.getName());
                c.getMethod("start", String.class, int.class, File.class, File.class).invoke(null, PEER, peerPort,
                        peerHome, new File(home, "DataExchange"));
                peer = c;
            } finally {
                Thread.currentThread().setContextClassLoader(old);
            }
        }
        return "http://localhost:" + peerPort;
    }

    /** A request message from NODE to node dest with a small body. */
    public static MessageWrapper message(String id, String dest) {
        MessageWrapper mw = new MessageWrapper();
        mw.setMessageID(id);
        mw.setMessageDirection("messageExchangeDirection_req");
        mw.setMessageSourceNodeId(NODE);
        mw.setMessageDestinationNodeId(dest);
        mw.setMessageStringBody("<order><id>" + id + "</id></order>");
        return mw;
    }

    /** Removes the messages that the tests stored (MD_MESSAGE rows from NODE). */
    public static void cleanMessages() throws Exception {
        // Contents go first, because the subquery finds them through the MD_MESSAGE rows deleted
        // next.
        sql("DELETE FROM MD_MESSAGE_CONTENT WHERE CONTENT_ID IN (SELECT MESSAGE_ID FROM MD_MESSAGE WHERE NODE_ID=?)", NODE);
        sql("DELETE FROM MD_MESSAGE WHERE NODE_ID=?", NODE);
    }

    public static String url() {
        return "http://localhost:" + port;
    }

    /** The DE_DIR_LINK row from one node to the other (HTTP, node to node), made anew. */
    static void link(String from, String to, int toPort) throws Exception {
        // Deleting first leaves one link row however often the link is made.
        sql("DELETE FROM DE_DIR_LINK WHERE LUUID=?", LINK);
        sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,'1',1,?,'1',?)",
                LINK, from, to, "http://localhost:" + toPort + "/DETServlet");
    }

    /** Runs an update; returns the count. */
    public static int sql(String sql, Object... args) throws Exception {
        Connection c = MariaDb.start().getConnection();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
                ps.setObject(i + 1, args[i]);
            return ps.executeUpdate();
        } finally {
            c.close();
        }
    }

    /** The first column of the first row of a query, or null. */
    public static Object query(String sql, Object... args) throws Exception {
        Connection c = MariaDb.start().getConnection();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
                ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            // Null for no row and for a null first column alike.
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            c.close();
        }
    }

    /** Waits up to 30 s for a query to give a row; returns its first column, or null. */
    public static Object await(String sql, Object... args) throws Exception {
        for (int i = 0; i < 60; i++) {
            Object o = query(sql, args);
            if (o != null)
                return o;
            Thread.sleep(500);
        }
        return null;
    }

    private static String node(String route, String parent) {
        return "<DENode><uuid>" + route + "</uuid><name>" + route + "</name><routeName>" + route
                + "</routeName><host>localhost</host><parentNodeUuid>" + parent
                + "</parentNodeUuid><mapped>true</mapped><busId>bus1</busId></DENode>";
    }

    private static Parameter param(String name, String value) {
        Parameter p = new Parameter();
        p.setName(name);
        p.setValue(value);
        return p;
    }

    public static int freePort() throws Exception {
        // Port 0 asks the system for any free port; the socket is closed before the port is used.
        ServerSocket s = new ServerSocket(0);
        try {
            return s.getLocalPort();
        } finally {
            s.close();
        }
    }
}
