/*
 * Runs a client application's R1ClientService in an embedded Jetty server and checks that the
 * server side reaches it in three ways: ClientMonitor changing an app's status, a ConnectClientJob
 * broadcast, and a request whose ticket names another address, which is refused. Both sides run in
 * one JVM, so the test swaps static state to play the client (the licence in LicenseManager, plus
 * Constants.ISROServer, RealPath and AppCode) and restores every value in finally. What the client
 * did is read back from the applicationCode in the client.properties it keeps under home. A second
 * test round-trips DataSecurity for each type and for the key files the generators write.
 */
package com.bralalio.ro.framework.agent;

import static org.junit.Assert.assertEquals;

import com.bralalio.j2ee.lic.License;
import com.bralalio.j2ee.lic.LicenseManager;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sso.client.R1ClientService;
import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.agent.manager.ClientMonitor;
import com.bralalio.ro.framework.connector.ConnectorFactory;
import com.bralalio.ro.framework.connector.Message;
import com.bralalio.ro.framework.connector.job.ConnectClientJob;
import com.bralalio.ro.framework.connector.security.DataSecurity;
import com.bralalio.ro.framework.connector.security.key.DESKeyGenerator;
import com.bralalio.ro.framework.connector.security.key.RSAKeyGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.Key;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

public class ClientMonitorJobsTest extends RightsFixture {
    /**
     * Stands in as the client application's real path; client.properties and the key files go
     * under it.
     */
    private final File home = new File("target/rjt-client");

    /** The app code in the client.properties of the client application at home, written first when appCode is given. */
    private String clientApp(String appCode) throws Exception {
        File file = new File(home, "WEB-INF/client.properties");
        // With appCode null the file is only read, so a call after a server action shows what the
        // client wrote into it.
        if (appCode != null) {
            file.getParentFile().mkdirs();
            FileWriter out = new FileWriter(file);
            out.write("applicationCode=" + appCode + "\n");
            out.close();
        }
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(file);
        p.load(in);
        in.close();
        return p.getProperty("applicationCode");
    }

    /**
     * The client answers a status broadcast with its info, which reads the licence type: the test
     * loads a Development licence for the client by its own call while it runs.
     */
    @Test
    public void theServerStartsAndStopsTheAppOfAClientThroughItsTicketedService() throws Exception {
        // The static licence is saved, then replaced through reflection with a Development licence
        // built by License's String constructor; finally puts the saved licence back.
        Field loaded = LicenseManager.class.getDeclaredField("license");
        loaded.setAccessible(true);
        Object licence = loaded.get(null);
        Constructor<License> development = License.class.getDeclaredConstructor(String.class);
        development.setAccessible(true);
        loaded.set(null, development.newInstance("Development"));
        boolean server = Constants.ISROServer;
        String realPath = Constants.RealPath, appCode = Constants.AppCode;
        Constants.ISROServer = false; // the R1ClientService below stands for a client application
        Constants.RealPath = home.getAbsolutePath();
        clientApp("rjtother");
        // Port 0 lets Jetty choose a free port; it is read from the connector after start and
        // stored in RO_CLIENT_CONFIG so the server side can find this client.
        Server client = new Server(0);
        new ServletContextHandler(client, "/rjtclient").addServlet(new ServletHolder(new R1ClientService()), "/R1ClientService");
        client.start();
        try {
            int port = ((ServerConnector) client.getConnectors()[0]).getLocalPort();
            update("INSERT INTO RO_APPLICATION (APPUUID, APPNAME, APPCODE, APP_STATUS, APPTYPE) VALUES ('rjt-app', 'rjtapp', 'rjtapp', 1, '1')");
            // CLIENTID 913 is the row that RightsFixture's clean deletes.
            update("INSERT INTO RO_CLIENT_CONFIG (CLIENTID, CLIENTNAME, CLIENTHOST, CLIENTPORT, CLIENTCONTEXT) VALUES (913, 'rjtapp', "
                    + "'localhost', '" + port + "', '/rjtclient')");
            // Setting rjt-app to status 1 reaches the client, which rewrites applicationCode from
            // "rjtother" to "rjtapp" and sets Constants.AppCode.
            ClientMonitor.getInstance().changeAppStatus(new String[] {"rjt-app"}, Integer.valueOf(1));
            assertEquals("rjtapp", clientApp(null));
            assertEquals("rjtapp", Constants.AppCode);

            // the Quartz job broadcasts the status of every client application
            clientApp("rjtother");
            // The file is reset to "rjtother" and the status set to 0 first, so a rewrite to
            // "rjtapp" can only come from the job's broadcast.
            update("UPDATE RO_APPLICATION SET APP_STATUS = 0 WHERE APPUUID = 'rjt-app'");
            // The job is run directly, with a context built from a JobDetail and a trigger firing
            // now, with no scheduler.
            JobDetail job = new JobDetail("rjtConnectClient", null, ConnectClientJob.class);
            SimpleTrigger now = new SimpleTrigger("rjtNow", null, new Date());
            new ConnectClientJob().execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(job, now, null, false, new Date(), null, null, null), new ConnectClientJob()));
            assertEquals("rjtapp", clientApp(null));

            // a ticket issued for another address is refused
            Message message = new Message("localhost", String.valueOf(port), "/rjtclient", "R1ClientService");
            Map params = new HashMap();
            params.put("flag", "admin");
            // The ticket is encrypted with the default DataSecurity, but the address in it is
            // another host and port, not the client's.
            params.put("ticket", DataSecurity.getInstance().encrypt("RoneTicket_http://elsewhere:80/rjtclient_1;;broadStatus"));
            message.setParams(params);
            assertEquals("security check failed", ConnectorFactory.getInstance().sendMseeage(message).getReturnString());
        } finally {
            // The statics go back to their saved values even when an assertion fails, so later
            // tests in the JVM see the server-side values.
            client.stop();
            Constants.ISROServer = server;
            Constants.RealPath = realPath;
            Constants.AppCode = appCode;
            loaded.set(null, licence);
        }
    }

    @Test
    public void dataSecurityRoundTripsWithTheKeysOfTheGenerators() throws Exception {
        // For each of the base, DES and RSA types, decrypting the encrypted ticket-shaped text
        // must give it back unchanged.
        String[] types = {DataSecurity.SEC_TYPE_BASE, DataSecurity.SEC_TYPE_DES, DataSecurity.SEC_TYPE_RSA};
        for (int i = 0; i < types.length; i++) {
            DataSecurity security = DataSecurity.getInstance(types[i]);
            assertEquals(types[i], "RoneTicket_x;;start", security.decrypt(security.encrypt("RoneTicket_x;;start")));
        }
        // keys made by the generators, read back as DesSecurity and RsaSecurity read them
        String dir = home.getAbsolutePath() + "/keys";
        new File(dir).mkdirs();
        // The generators write desKey.dat, privateKey.dat and publicKey.dat into dir, the files
        // read back below.
        DESKeyGenerator.generateKey(dir);
        RSAKeyGenerator.generateRASKey(dir);
        RSAKeyGenerator rsa = new RSAKeyGenerator();
        // Each row pairs an encryption key with a decryption key; DES has null second because its
        // one key does both, and RSA encrypts with the private key and decrypts with the public
        // one.
        Key[][] pairs = {{new DESKeyGenerator().getKey(dir + "/desKey.dat"), null},
            {rsa.getPrivateKey(dir + "/privateKey.dat"), rsa.getPublicKey(dir + "/publicKey.dat")}};
        String[] ciphers = {"DES/ECB/PKCS5Padding", "RSA"};
        for (int i = 0; i < 2; i++) {
            Cipher cipher = Cipher.getInstance(ciphers[i]);
            cipher.init(Cipher.ENCRYPT_MODE, pairs[i][0]);
            byte[] sealed = cipher.doFinal("rjt".getBytes());
            // With no second key, the first key is used to decrypt as well.
            cipher.init(Cipher.DECRYPT_MODE, pairs[i][1] == null ? pairs[i][0] : pairs[i][1]);
            assertEquals("rjt", new String(cipher.doFinal(sealed)));
        }
    }
}
