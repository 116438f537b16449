/*
 * Drives the directory admin services the way their callers do: model objects are turned into XML
 * or encoded XML, passed in as strings, and the string replies are checked. DETestNode.start runs
 * once for the class, and DETestNode.query and DETestNode.sql reach the same tables directly, so
 * each test can confirm what a service wrote without asking the service again. Every row a test
 * makes is named "t15..." or after the test node's id, and the test removes it itself, some of
 * them in finally blocks so a failed assertion still cleans up.
 */
package com.bralalio.ro.de.directory.manager.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.manager.DEDirServerManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirFTPClient;
import com.bralalio.ro.de.directory.model.DEDirServer;
import com.bralalio.ro.de.directory.model.TransportLink;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The admin web services over the directory: the local node and the server tree of
 * DENodeRoute.xml, clients in DE_DIR_CLIENT and links in DE_DIR_LINK, as XML strings.
 */
public class DirectoryServicesTest {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once for the class; every test below uses the node ids and tables it provides.
        DETestNode.start();
    }

    @Test
    public void localNodeAndServerTree() {
        DEDirectoryManagerService directory = new DEDirectoryManagerService();
        directory.setLocalNode(DETestNode.NODE);
        assertEquals(DETestNode.NODE, directory.getLocalNode());
        // The child lookup needs only the node's uuid and bus id.
        DEDirServer node = new DEDirServer();
        node.setUuid(DETestNode.NODE);
        node.setBusId("bus1");
        // The first child that findChildren returns for this node must be the route to the peer.
        assertEquals(DETestNode.PEER, ((DEDirServer) DEDirServerManager.getInstance().findChildren(node).get(0)).getRouteName());
    }

    @Test
    public void clientAndLinkRoundTrip() throws Exception {
        DEDirClientManagerService clients = new DEDirClientManagerService();
        DEDirClient client = new DEDirClient();
        client.setCuuid("t15-client");
        client.setClientID("t15web");
        // A name with non-ASCII characters checks that the encoded XML keeps them through the add
        // and the lookup by uuid.
        client.setCnname("\u5ba2\u6237 t15");
        client.setClientType("web");
        client.setStatus(new Integer(2));
        // addDEDirClient answers with a message key, and "message.successed" is its success reply.
        assertEquals("message.successed", clients.addDEDirClient(client.toEncodedXML()));
        DEDirClient found = new DEDirClient();
        found.fromEncodedXML(clients.findDEDirClientByUuid("t15-client"));
        assertEquals("\u5ba2\u6237 t15", found.getCnname());
        assertEquals("t15web", found.getClientID());

        TLinkManagerService links = new TLinkManagerService();
        TransportLink link = new TransportLink();
        link.setLuuid("t15-web-link");
        link.setFromSource(DETestNode.NODE);
        link.setTarget("t15web");
        link.setLtype(new Integer(2));
        link.setTranstype(new Integer(1));
        link.setStatus(new Integer(1));
        link.setUrl("http://localhost/t15web");
        links.addTLinkManager(link.toXML());
        assertEquals("http://localhost/t15web", links.findHostFromLink("t15web", DETestNode.NODE));
        links.deleteTLinkManager(link.toXML());
        // Once the link is deleted, the lookup answers with an empty string rather than null.
        assertEquals("", links.findHostFromLink("t15web", DETestNode.NODE));

        // The delete replies with the text "true"; the query then returning null shows the row is
        // gone from DE_DIR_CLIENT.
        assertEquals("true", clients.deleteDEDirClient(found.toEncodedXML()));
        assertNull(DETestNode.query("SELECT CUUID FROM DE_DIR_CLIENT WHERE CUUID=?", "t15-client"));
    }

    @Test
    public void duplicateLinkLeavesNoTransactionOpen() throws Exception {
        TLinkManagerService links = new TLinkManagerService();
        TransportLink link = new TransportLink();
        link.setLuuid(DETestNode.NODE + "-dup");
        link.setFromSource(DETestNode.NODE);
        link.setTarget(DETestNode.NODE + "dup");
        link.setLtype(new Integer(2));
        link.setTranstype(new Integer(1));
        link.setStatus(new Integer(1));
        link.setUrl("http://localhost/dup");
        links.addTLinkManager(link.toXML());
        try {
            // The second add with the same luuid must fail with DEDirException carrying the
            // duplicate-luuid key.
            links.addTLinkManager(link.toXML());
            fail("duplicate luuid accepted");
        } catch (DEDirException e) {
            assertEquals("error.routeconf.link.duplicate.luuid", e.getMessage());
        }
        // Only the first add made a row, so one delete removes it.
        links.deleteTLinkManager(link.toXML());
        // a later add on the same thread is committed
        link.setLuuid(DETestNode.NODE + "-next");
        // A new luuid added on the same thread after the failed add; reading its row back through
        // DETestNode.query shows it was committed.
        links.addTLinkManager(link.toXML());
        try {
            assertEquals(DETestNode.NODE + "-next", DETestNode.query("SELECT LUUID FROM DE_DIR_LINK WHERE LUUID=?", DETestNode.NODE + "-next"));
        } finally {
            links.deleteTLinkManager(link.toXML());
        }
    }

    @Test
    public void clientUpdateKeepsOtherClientsLinks() throws Exception {
        DEDirClientManagerService clients = new DEDirClientManagerService();
        DEDirClient client = new DEDirClient();
        client.setCuuid(DETestNode.NODE + "-upd");
        client.setClientID(DETestNode.NODE + "upd");
        client.setCnname(DETestNode.NODE + " upd");
        client.setClientType("web");
        client.setStatus(new Integer(2));
        assertEquals("message.successed", clients.addDEDirClient(client.toEncodedXML()));
        // A link whose FROMSOURCE is this client's client id but whose TARGET is another client;
        // the client update must leave it in place.
        DETestNode.sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,'2',1,'other','1','http://localhost/other')",
                DETestNode.NODE + "-other", DETestNode.NODE + "upd");
        try {
            // The update is given exactly the encoded XML that the lookup returned, so the stored
            // values are written back unchanged.
            assertEquals("message.successed", clients.updateDEDirClient(clients.findDEDirClientByUuid(DETestNode.NODE + "-upd")));
            assertEquals(DETestNode.NODE + "-other", DETestNode.query("SELECT LUUID FROM DE_DIR_LINK WHERE LUUID=?", DETestNode.NODE + "-other"));
        } finally {
            DETestNode.sql("DELETE FROM DE_DIR_LINK WHERE LUUID=?", DETestNode.NODE + "-other");
            clients.deleteDEDirClient(client.toEncodedXML());
        }
    }

    @Test
    public void ftpClientJsonKeepsQuoteAndBackslash() throws Exception {
        DEDirFTPClient ftp = new DEDirFTPClient();
        // A single quote and a backslash in field values; parsing the output of toJson with
        // JSONTokener shows both come back as written.
        ftp.setMemo("O'Brien's box");
        ftp.setUpRemoteDir("C:\\out");
        JSONObject json = (JSONObject) new JSONTokener(ftp.toJson()).nextValue();
        assertEquals("O'Brien's box", json.getString("Memo"));
        assertEquals("C:\\out", json.getString("upRemoteDir"));
    }
}
