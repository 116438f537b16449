// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

import java.io.File;

/** The framework settings read from SystemConfig.xml in the core config directory. */
public class ConfigurationUtil {
    private static ConfigurationUtil instance;
    private String licensePath;

    private ConfigurationUtil() {
        File f = getSystemConfigFile();
        if (f.isFile()) {
            try {
                Document doc = new SAXReader().read(f);
                Node n = doc.selectSingleNode("//VersionConfig/licensePath");
                if (n != null)
                    licensePath = Globals.replaceResourceOneHome(n.getText().trim());
            } catch (Exception e) {
                Debug.error(e, "cannot read " + f, ConfigurationUtil.class.getName());
            }
        }
    }

    /** SystemConfig.xml under Globals.resourceOneHome/Globals.resourceOneCoreConfigPath. */
    public static File getSystemConfigFile() {
        String core = Globals.resourceOneCoreConfigPath == null ? "config" : Globals.resourceOneCoreConfigPath;
        return new File(new File(Globals.resourceOneHome == null ? "." : Globals.resourceOneHome, core), "SystemConfig.xml");
    }

    public static synchronized void init() {
        instance = new ConfigurationUtil();
    }

    public static synchronized ConfigurationUtil getInstance() {
        if (instance == null)
            init();
        return instance;
    }

    public String getLicensePath() {
        return licensePath;
    }
}
