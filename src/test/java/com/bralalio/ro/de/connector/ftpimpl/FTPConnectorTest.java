/*
 * Starts one embedded Apache FtpServer over a temp folder with in, out and msg subfolders. It then
 * registers FTP clients, links, binds and one output job in the node's database, and starts the
 * listeners once for the whole class. Tests poll the database with DETestNode.await for what the
 * listeners produce, or read the server's folder directly. A Ftplet keeps the ids of sessions that
 * touched b.txt, so one test can check that the job's connections end. clean stops every listener
 * and the server after the class, and it also runs at the start of setup.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerInputThread;
import com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerManager;
import com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerThread;
import com.bralalio.ro.de.connector.webservice.ClientMonitorService;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Over FTP, against an FTP server on localhost: the input listener of an FTP client turns the files
 * it finds in the client's remote folder into a message of that client, and marks them taken; the
 * output listener carries out an output job: it fetches the job's file and uploads it to its client.
 * The FTP transports (link types 4 and 6) put the files of an FTP message, or a message itself, in
 * the folder of client MSG, whose input listener takes them in.
 */
public class FTPConnectorTest {

    /**
     * Every id starts with CLIENT, so clean can delete all of this class's rows with one LIKE
     * pattern on each table.
     */
    static final String CLIENT = DETestNode.NODE + "ftp", OUT = CLIENT + "out", MSG = CLIENT + "msg", BOTH = CLIENT + "both";
    static FtpServer server;
    /** Ids of the server's sessions that moved the output job's file (b.txt), until they end. */
    static final Set<String> jobSessions = ConcurrentHashMap.newKeySet();
    static int port;
    static File root;

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.start();
        // clean runs before anything is started, removing rows and listeners left by an aborted
        // run; server is still null, so it is not stopped.
        clean();
        root = Files.createTempDirectory("t15ftp").toFile();
        new File(root, "in").mkdir();
        new File(root, "out").mkdir();
        new File(root, "msg").mkdir();
        // a.txt is a plain file for CLIENT's input listener to take. b.txt.de already has the
        // suffix a taken file gets (a.txt ends up as a.txt.de), and it is the file the output job
        // fetches.
        Files.write(new File(root, "in/a.txt").toPath(), "a".getBytes());
        Files.write(new File(root, "in/b.txt.de").toPath(), "b".getBytes());
        port = DETestNode.freePort();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(port);
        listener.setServerAddress("localhost");
        factory.addListener("default", listener.createListener());
        // Any session whose command argument mentions b.txt is recorded and then dropped on
        // disconnect. A non-empty set therefore means one of the job's connections is still open.
        factory.setFtplets(new HashMap<String, Ftplet>(Collections.singletonMap("job", (Ftplet) new DefaultFtplet() {
            public FtpletResult afterCommand(FtpSession session, FtpRequest request, FtpReply reply) throws FtpException, IOException {
                if (request.getArgument() != null && request.getArgument().contains("b.txt"))
                    jobSessions.add(session.getSessionId().toString());
                return super.afterCommand(session, request, reply);
            }

            public FtpletResult onDisconnect(FtpSession session) throws FtpException, IOException {
                jobSessions.remove(session.getSessionId().toString());
                return super.onDisconnect(session);
            }
        })));
        BaseUser user = new BaseUser();
        user.setName("t15");
        user.setPassword("t15pw");
        user.setHomeDirectory(root.getPath());
        // WritePermission lets the t15 user run write commands such as uploads inside its home
        // folder, the temp root.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();

        // CLIENT reads /in over an ltype 3 link with bind type 1. OUT writes /out over ltype 2
        // with bind type 2. MSG reads /msg like CLIENT.
        client(CLIENT, port, "/in", "3", "1");
        client(OUT, port, "/out", "2", "2");
        client(MSG, port, "/msg", "3", "1");
        // For transport types 4 and 6, adds an ltype 2 link from the node to MSG with LUUID
        // MSG-type, which sendToMSG looks up. The link's URL carries the server, folder, login and
        // transfer options.
        for (String type : new String[] {"4", "6"})
            DETestNode.sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,'2',1,?,?,?)", MSG + "-" + type,
                    DETestNode.NODE, MSG, type, "ftp://localhost:" + port + "/msg?user=t15&pass=t15pw&passive=true&binary=true&encoding=UTF-8");
        // The job's UUID is CLIENT itself, so tests can find it by that id. It starts with status
        // '0', and the output test waits for '2'. It copies /in/b.txt.de from CLIENT to OUT.
        DETestNode.sql("INSERT INTO DE_FTP_OUTPUT_JOB (UUID, FILE_PATH, FTP_HOST, FTP_PORT, FTP_USER, FTP_PASS, FTP_WORKFOLDER, JOB_STATUS, SOURCE_CLIENT_ID, DESTINATION_CLIENT_ID)"
                + " VALUES (?, '/in/b.txt.de', 'localhost', ?, 't15', 't15pw', '/', '0', ?, ?)", CLIENT, port, CLIENT, OUT);
        // The listener manager's number matches the client's link ltype: 3 for CLIENT and MSG, 2
        // for OUT.
        new ClientMonitorService().startNewClient(CLIENT, "ftp");
        FTPListenerManager.getInstance(3).startListener(CLIENT);
        FTPListenerManager.getInstance(2).startListener(OUT);
        new ClientMonitorService().startNewClient(MSG, "ftp");
        FTPListenerManager.getInstance(3).startListener(MSG);
    }

    /** An FTP client of the node on the test server, with its link (ltype) and process binding. */
    static void client(String id, int port, String dir, String ltype, String bindType) throws Exception {
        // One set of FTP settings serves as both the upload and download mode, each client with
        // its own fresh temp LocalDir.
        String mode = "<Host>localhost</Host><Port>" + port + "</Port><User>t15</User><Pass>t15pw</Pass><RemoteDir>" + dir
                + "</RemoteDir><IsPassive>true</IsPassive><Binary>true</Binary><Encoding>UTF-8</Encoding><LocalDir>"
                + Files.createTempDirectory(id).toFile().getPath() + "</LocalDir>";
        DETestNode.sql("INSERT INTO DE_DIR_CLIENT (CUUID, CLIENTTYPE, ENNAME, CNNAME, STATUS, EXTEND_ATTRIBUTE) VALUES (?, 'ftp', ?, ?, '1', ?)",
                id, id, id, "<ExtendAttribute><FTPMode>file</FTPMode><UploadMode>" + mode
                        + "</UploadMode><DownloadMode>" + mode + "</DownloadMode></ExtendAttribute>");
        // An ltype 3 link runs from the client to the node, and any other ltype runs from the node
        // to the client. Both use transport type 4 with an empty URL.
        boolean in = ltype.equals("3");
        DETestNode.sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,?,1,?,'4','')",
                id + "-link", in ? id : DETestNode.NODE, ltype, in ? DETestNode.NODE : id);
        DETestNode.sql("INSERT INTO DE_DIR_BIND (ID, BIND_TYPE, CONNECTOR_ID, CONNECTOR_TYPE, PROCESS_ID, PROCESS_VERSION, ACTIVITY_ID, SERVER_ROUTE_NAME) VALUES (?, ?, ?, 'client', 't15proc', '1', 't15act', ?)",
                id + "-bind", bindType, id, DETestNode.NODE);
    }

    @AfterClass
    public static void clean() throws Exception {
        // BOTH's two listeners are stopped here too, since only one test starts them.
        FTPListenerManager.getInstance(3).stopListener(CLIENT);
        FTPListenerManager.getInstance(2).stopListener(OUT);
        FTPListenerManager.getInstance(3).stopListener(MSG);
        FTPListenerManager.getInstance(3).stopListener(BOTH);
        FTPListenerManager.getInstance(2).stopListener(BOTH);
        DETestNode.sql("DELETE FROM DE_FTP_OUTPUT_JOB WHERE UUID LIKE ?", CLIENT + "%");
        // Contents are deleted by way of their messages' ids, so this must run before the messages
        // are removed.
        DETestNode.sql("DELETE FROM MD_MESSAGE_CONTENT WHERE CONTENT_ID IN (SELECT MESSAGE_ID FROM MD_MESSAGE WHERE CLIENT_ID LIKE ?)", CLIENT + "%");
        DETestNode.sql("DELETE FROM MD_MESSAGE WHERE CLIENT_ID LIKE ?", CLIENT + "%");
        DETestNode.sql("DELETE FROM DE_DIR_BIND WHERE ID LIKE ?", CLIENT + "%");
        DETestNode.sql("DELETE FROM DE_DIR_LINK WHERE LUUID LIKE ?", CLIENT + "%");
        DETestNode.sql("DELETE FROM DE_DIR_CLIENT WHERE CUUID LIKE ?", CLIENT + "%");
        if (server != null)
            server.stop();
    }

    @Test
    public void remoteFileBecomesAMessageOfTheClient() throws Exception {
        // Blocks until CLIENT has a message row and returns its id.
        Object id = DETestNode.await("SELECT MESSAGE_ID FROM MD_MESSAGE WHERE CLIENT_ID=?", CLIENT);
        String body = DEMessageUtil.getDEMessageById((String) id).getXmlMessage();
        // The message must list a.txt at its renamed path, and the renamed file must exist on the
        // server.
        assertTrue(body, body.contains("<path name=\"a.txt\">/in/a.txt.de</path>"));
        assertTrue(new File(root, "in/a.txt.de").exists());
    }

    @Test
    public void outputJobCopiesTheFileToTheClientsFolder() throws Exception {
        // Waits for the job to reach status '2', after which the copied file must be in the out
        // folder.
        DETestNode.await("SELECT UUID FROM DE_FTP_OUTPUT_JOB WHERE UUID=? AND JOB_STATUS='2'", CLIENT);
        assertTrue(new File(root, "out/b.txt").exists());
        // the job's download and upload connections are closed
        for (int i = 0; i < 50 && !jobSessions.isEmpty(); i++)
            Thread.sleep(200);
        assertEquals("[]", jobSessions.toString());
    }

    @Test
    public void stoppedListenerEndsAndStartsAgain() throws Exception {
        // The count covers every live FTPListenerThread in the JVM, so the check is relative to
        // whatever other listeners already run.
        long running = listenerThreads();
        FTPListenerManager.getInstance(3).stopListener(MSG);
        // Stopping may finish asynchronously, so this polls up to about 10 s for one thread fewer.
        for (int i = 0; i < 50 && listenerThreads() == running; i++)
            Thread.sleep(200);
        assertEquals(running - 1, listenerThreads());
        FTPListenerManager.getInstance(3).startListener(MSG);
        // There is no wait after starting: the thread must already be counted when startListener
        // returns.
        assertEquals(running, listenerThreads());
    }

    private static long listenerThreads() {
        // Takes a snapshot of all JVM threads and counts the live FTPListenerThread instances
        // among them.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof FTPListenerThread && t.isAlive()).count();
    }

    @Test
    public void clientWithUploadAndDownloadLinksGetsBothListeners() throws Exception {
        // client gives BOTH an ltype 3 link reading /both. The next inserts add an ltype 2 link
        // and a bind of type 2, so both listener managers have work for it.
        new File(root, "both").mkdir();
        Files.write(new File(root, "in/e.txt.de").toPath(), "e".getBytes());
        client(BOTH, port, "/both", "3", "1");
        DETestNode.sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,'2',1,?,'4','')", BOTH + "-link2", DETestNode.NODE, BOTH);
        DETestNode.sql("INSERT INTO DE_DIR_BIND (ID, BIND_TYPE, CONNECTOR_ID, CONNECTOR_TYPE, PROCESS_ID, PROCESS_VERSION, ACTIVITY_ID, SERVER_ROUTE_NAME) VALUES (?, '2', ?, 'client', 't15proc', '1', 't15act', ?)",
                BOTH + "-bind2", BOTH, DETestNode.NODE);
        // A second output job, with UUID BOTH, copies e.txt.de from /in with CLIENT as source and
        // BOTH as destination. Only the output listener started for BOTH can complete it.
        DETestNode.sql("INSERT INTO DE_FTP_OUTPUT_JOB (UUID, FILE_PATH, FTP_HOST, FTP_PORT, FTP_USER, FTP_PASS, FTP_WORKFOLDER, JOB_STATUS, SOURCE_CLIENT_ID, DESTINATION_CLIENT_ID)"
                + " VALUES (?, '/in/e.txt.de', 'localhost', ?, 't15', 't15pw', '/', '0', ?, ?)", BOTH, port, CLIENT, BOTH);
        FTPListenerManager.getInstance(3).startListener(BOTH);
        FTPListenerManager.getInstance(2).startListener(BOTH);
        assertTrue(DETestNode.await("SELECT UUID FROM DE_FTP_OUTPUT_JOB WHERE UUID=? AND JOB_STATUS='2'", BOTH) != null);
    }

    @Test
    public void clientLookupsCarryTheClientsFtpSettings() throws Exception {
        FTPNode node = null;
        // Picks CLIENT out of the input clients and parses its UploadMode settings; OUT is then
        // parsed from the output clients' DownloadMode.
        for (Object client : FTPHandler.getInputFTPClients())
            if (CLIENT.equals(((DEDirClient) client).getClientID()))
                node = FTPHandler.parseNode((DEDirClient) client, "UploadMode");
        assertEquals("localhost", node.getHost());
        assertEquals(port, node.getPort());
        node = null;
        for (Object client : FTPHandler.getOutputFTPClients())
            if (OUT.equals(((DEDirClient) client).getClientID()))
                node = FTPHandler.parseNode((DEDirClient) client, "DownloadMode");
        assertEquals("/out", node.getRemoteDir());
    }

    @Test
    public void folderDownloadFetchesTheFilesInIt() throws Exception {
        new File(root, "dl").mkdir();
        Files.write(new File(root, "dl/x.txt").toPath(), "x".getBytes());
        File local = Files.createTempDirectory("t15dl").toFile();
        // A direct client on /dl, independent of the listeners, checks that downloading a folder
        // copies each file in it into the local folder under the same name.
        DETFtpClient client = new DETFtpClient(new FTPNode("localhost", port, "t15", "t15pw", "/dl", true, true, "UTF-8", 3));
        client.download("/dl", local.getPath());
        assertEquals("x", new String(Files.readAllBytes(new File(local, "x.txt").toPath()), "UTF-8"));
        client.close();
        // close must leave the client disconnected.
        assertFalse(client.isConnected());
    }

    @Test
    public void ftpLinkCarriesTheFilesOfAnFtpMessage() throws Exception {
        // The server holds c.txt.de, while the message built below maps c.txt to /in/c.txt. The
        // type 4 link must deliver the content c into MSG's folder.
        Files.write(new File(root, "in/c.txt.de").toPath(), "c".getBytes());
        FTPNode source = new FTPNode("localhost", port, "t15", "t15pw", "/in", true, true, "UTF-8", 3);
        MessageWrapper mw = DETestNode.message("t15-ftp", null);
        mw.setMessageStringBody(new FTPListenerInputThread().getMessage(source, Collections.singletonMap("c.txt", "/in/c.txt")));
        assertEquals("c", sendToMSG(mw, "4", "c.txt"));
    }

    @Test
    public void ftpFileLinkStoresTheMessageAsAFile() throws Exception {
        // A type 6 link writes the message body itself as a file named after the message id, here
        // t15-ftpfile.
        assertEquals("<order><id>t15-ftpfile</id></order>", sendToMSG(DETestNode.message("t15-ftpfile", null), "6", "t15-ftpfile"));
    }

    /**
     * Sends mw as the engine does over MSG's link of the transport type; waits for MSG's input
     * listener to take in the file of that name and returns its content.
     */
    static String sendToMSG(MessageWrapper mw, String transtype, String name) throws Exception {
        // Setting the destination makes the message addressed to MSG, as the engine would for this
        // link.
        mw.setMessageDestinationClientId(MSG);
        // Looks up the link added in setup as MSG plus the transport type and builds its
        // transport; pooling is turned off for this send.
        DETransport transport = DETransport.getInstance(TLinkManager.getInstance().findByUuid(MSG + "-" + transtype));
        transport.setUsePool(false);
        transport.send(mw);
        // Decodes each MSG message's base64 XmlMessage and waits for one that mentions
        // /msg/name.de, which is the file once MSG's listener has taken it. ExtractValue and
        // FROM_BASE64 are MySQL functions.
        assertTrue(DETestNode.await("SELECT m.MESSAGE_ID FROM MD_MESSAGE m JOIN MD_MESSAGE_CONTENT c ON c.CONTENT_ID=m.MESSAGE_ID"
                + " WHERE m.CLIENT_ID=? AND FROM_BASE64(ExtractValue(c.MESSAGE_CONTENT, '/DEMessage/XmlMessage')) LIKE ?", MSG, "%/msg/" + name + ".de%") != null);
        // Returns the content of the taken file, read straight from the server's folder.
        return new String(Files.readAllBytes(new File(root, "msg/" + name + ".de").toPath()), "UTF-8");
    }
}
