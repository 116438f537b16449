package com.bralalio.ro.test;

import com.bralalio.j2ee.util.Globals;

import java.io.File;
import java.nio.file.Files;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.eclipse.jetty.jndi.NamingUtil;
import org.mariadb.jdbc.MariaDbDataSource;

/**
 * For tests: the program's MariaDB database, set up by scripts/db.sh, under the JNDI names the code
 * looks up, and the home of web.xml with the config files the start copies there.
 */
public class MariaDb {

    public static final String URL = "jdbc:mariadb://127.0.0.1:3306/rodb?user=rouser&password=ropass";

    private static DataSource dataSource;

    /**
     * Once per JVM: runs scripts/db.sh (MariaDB running, schema and seed rows loaded) and binds
     * java:comp/env/ResourceOne/DataSource and java:comp/env/RODE/DataSource to the database.
     */
    public static synchronized DataSource start() throws Exception {
        // Cached for the JVM: the script and the JNDI binds run only once.
        if (dataSource != null)
            return dataSource;
        // inheritIO puts the script's output in the test log; a non-zero exit stops here before
        // anything is bound.
        Process db = new ProcessBuilder("bash", "scripts/db.sh").inheritIO().start();
        if (db.waitFor() != 0)
            throw new IllegalStateException("scripts/db.sh failed");
        DataSource ds = new MariaDbDataSource(URL);
        Context comp = (Context) new InitialContext().lookup("java:comp");
        NamingUtil.bind(comp, "env/ResourceOne/DataSource", ds);
        // Both names point at the same data source, so both lookups use one database.
        NamingUtil.bind(comp, "env/RODE/DataSource", ds);
        dataSource = ds;
        return ds;
    }

    /**
     * The home of web.xml (target/ResourceOneHome, config directory "config") in Globals, with the
     * files of WEB-INF/roneconfig that it lacks, as RoInitManager copies them at the start.
     */
    public static synchronized void home() throws Exception {
        File config = new File("target/ResourceOneHome/config");
        config.mkdirs();
        // listFiles returns null when the directory is missing, so WEB-INF/roneconfig has to
        // exist.
        File[] files = new File("src/main/webapp/WEB-INF/roneconfig").listFiles();
        for (int i = 0; i < files.length; i++) {
            File target = new File(config, files[i].getName());
            // Files already there are kept, so edits in target/ResourceOneHome/config survive
            // later runs.
            if (!target.exists())
                Files.copy(files[i].toPath(), target.toPath());
        }
        Globals.resourceOneHome = new File("target/ResourceOneHome").getCanonicalPath();
        Globals.resourceOneCoreConfigPath = "config";
        Globals.resourceOneAppConfigPath = "config";
    }
}
