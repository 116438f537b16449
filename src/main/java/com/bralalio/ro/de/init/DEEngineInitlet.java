/*
 * Runs every start-up step as one straight sequence inside a single try. The first failure stops
 * the remaining steps and is logged, then rethrown as a RuntimeException with the cause attached,
 * and reload reruns the whole sequence. Three static helpers support it: param reads trimmed
 * parameters, copyIfAbsent seeds missing config files from the classpath, and peerPools derives
 * message-pool names from the links that touch this node.
 */
package com.bralalio.ro.de.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.ro.de.common.config.DEProperty;
import com.bralalio.ro.de.common.constants.DEGlobals;
import com.bralalio.ro.de.common.security.impl.DefaultDESKeyGenerator;
import com.bralalio.ro.de.common.security.impl.DeftRSAKeyGenerator;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionFactory;
import com.bralalio.ro.de.connector.conf.WSPolicyConfig;
import com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerManager;
import com.bralalio.ro.de.connector.infobusimpl.DETAdapter;
import com.bralalio.ro.de.connector.listener.DETMsgListenerManager;
import com.bralalio.ro.de.connector.mqimpl.QueueList;
import com.bralalio.ro.de.connector.mqimpl.listener.MQListenerManager;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.fileimpl.MsgPoolFileDeleteThread;
import com.bralalio.ro.de.connector.response.ListenerManager;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.transtable.TransportRouteTable;
import com.bralalio.ro.de.directory.manager.DEDirectoryManager;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirServer;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the data-exchange engine of this server node, in the order its classes need: home and
 * globals, config files and keys, data source, current route node, properties, message pools,
 * route table, listener threads and connectors (with the MQ clients that MQTransport may send to).
 * <p>
 * Parameters: "home", the ResourceOne home folder (default: the framework's resourceOneHome);
 * "routeName", the route name of this server in DENodeRoute.xml (default: the one kept in
 * DE_DIR_SERVER).
 */
public class DEEngineInitlet extends Initlet {

    private static final String module = DEEngineInitlet.class.getName();

    public void init(Parameter[] params) {
        try {
            DEGlobals.setR1DEHOME(param(params, "home", Globals.resourceOneHome));
            DEGlobals.WHO_AM_I = DEGlobals.I_AM_DESERVER;
            String deHome = DEGlobals.getR1DEHomePath();
            // Existing files are never overwritten, so local edits survive restarts and reloads; a
            // file missing from the classpath is skipped silently.
            copyIfAbsent(DEGlobals.RODE_CONFIG_FILE, deHome);
            copyIfAbsent("DENodeRoute.xml", deHome);
            copyIfAbsent("WSPolicy.xml", deHome);
            WSPolicyConfig.setPolicy_xml_path(new File(deHome, "WSPolicy.xml").getPath());
            // getResource gives null when the classpath has no /DataExchange/repository, and new
            // File(URI) accepts only file: URIs. The repository must therefore be a plain folder
            // on disk, or start-up fails here.
            WSPolicyConfig.setClient_repo_path(
                    new File(DEEngineInitlet.class.getResource("/DataExchange/repository").toURI()).getPath());
            File key = new File(deHome, "deskey");
            // Keys are generated only when absent. RSA generation is triggered by the presence of
            // publicKey alone and is given the home folder.
            if (!key.exists())
                DefaultDESKeyGenerator.generateKey(key.getPath());
            if (!new File(deHome, "publicKey").exists())
                DeftRSAKeyGenerator.generateRASKey(deHome);

            TransactionFactory.init();
            DEDirectoryManager directory = DEDirectoryManager.getInstance();
            String routeName = param(params, "routeName", null);
            // When routeName is given, a DEDirServer holding only that name becomes the local
            // node; otherwise the directory's existing local node is used.
            if (routeName != null) {
                DEDirServer local = new DEDirServer();
                local.setRouteName(routeName);
                directory.setLocalNode(local);
            }
            Router.setCurrentNode(new RouteNode((DEDirServer) directory.getLocalNode()));
            DEProperty.init();

            DETMessagePoolFactory pools = DETMessagePoolFactory.getInstance();
            pools.init();
            // Peer pools are added after the default init. They need the current route node set
            // two steps above and the links read through TLinkManager.
            pools.init(peerPools(Router.getCurrentRouteNode().getLocalRouteName()));
            TransportRouteTable.initTransportRouteTable();

            DETMsgListenerManager.startListener();
            ListenerManager.getInstance().startAllListeners();
            MsgPoolFileDeleteThread.getInstance().startCheck();

            QueueList.init();
            MQListenerManager.getInstance().startListeners();
            FTPListenerManager.getInstance(3).startListeners();
            FTPListenerManager.getInstance(2).startListeners();
            // Constructed only for its side effects; the instance is not kept.
            new DETAdapter();
            Debug.info("data exchange engine started as " + Router.getCurrentRouteNode(), module);
        } catch (Exception e) {
            Debug.error(e, "data exchange engine failed to start", module);
            throw new RuntimeException("data exchange engine failed to start: " + e.getMessage(), e);
        }
    }

    public void reload(Parameter[] params) {
        // Repeats every step of init: config files already present are left alone, but every other
        // step runs again.
        init(params);
    }

    /**
     * The four pools (rec_, to_, err_rec_, err_to_) of every peer that a link of DE_DIR_LINK joins
     * to this node.
     */
    private static List peerPools(String local) {
        List names = new ArrayList();
        List links = TLinkManager.getInstance().find(new TransportLink(), true);
        for (Iterator it = links.iterator(); it.hasNext();) {
            TransportLink link = (TransportLink) it.next();
            // Picks the other end of any link that touches local; a link with neither end equal to
            // local gives null and is skipped. For example, with local A, links from A to B and
            // from C to A give pools for B and C, while a link from B to C gives none.
            String peer = local.equals(link.getTarget()) ? link.getFromSource()
                    : local.equals(link.getFromSource()) ? link.getTarget() : null;
            // Checking only the rec_ name is enough because all four names of a peer are added
            // together, so a second link to the same peer adds nothing.
            if (peer == null || names.contains("rec_" + peer))
                continue;
            names.add("rec_" + peer);
            names.add("to_" + peer);
            names.add("err_rec_" + peer);
            names.add("err_to_" + peer);
        }
        return names;
    }

    /**
     * Copies the shipped default of a config file into the engine's home unless one is there;
     * ${DEHOME} in it becomes the home's path.
     */
    private static void copyIfAbsent(String name, String deHome) throws Exception {
        File target = new File(deHome, name);
        if (target.exists())
            return;
        InputStream in = DEEngineInitlet.class.getResourceAsStream("/DataExchange/" + name);
        if (in == null)
            return;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            for (int bytesRead; (bytesRead = in.read(buf)) > 0;)
                text.write(buf, 0, bytesRead);
        } finally {
            in.close();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            // String.replace is literal, not a regex, and replaces every occurrence; with home
            // /opt/de, "${DEHOME}/pool" becomes "/opt/de/pool". The text is decoded and written as
            // UTF-8.
            out.write(text.toString("UTF-8").replace("${DEHOME}", deHome).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    private static String param(Parameter[] params, String name, String defaultValue) {
        // A null params array, a missing name, or a null or blank value all yield defaultValue.
        // The first match with text wins and is returned trimmed, so " X1 " gives "X1".
        for (int i = 0; params != null && i < params.length; i++) {
            if (name.equals(params[i].getName()) && params[i].getValue() != null
                    && params[i].getValue().trim().length() > 0)
                return params[i].getValue().trim();
        }
        return defaultValue;
    }
}
