package com.bralalio.resourceone.common.init;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.framework.Constants;

/**
 * @Description: SDK在服务端（框架应用内）的初始化
 * <p>The framework itself is started by InitFrameworkServlet; this makes the SDK classes used
 * inside the framework application (SdkFilter with SdkFilterType=server) read the framework's
 * SystemConfig.xml and take their connections from the framework's own DataSource.</p>
 */
public class FrameworkInitHandler {
    private static Log log = LogFactory
    .getFactory().getInstance(FrameworkInitHandler.class);
    private static final String module = "FrameworkInitHandler";

    public static void doInitFramework() throws BadConfigException {
        // If getInstance throws BadConfigException, it reaches the caller and neither static field
        // is changed. Until this runs, ClientIPGetterHeaderImpl finds no sysCfgManager and skips
        // its configured IP lookup.
        Constants.sysCfgManager = SysConfigManager.getInstance();
        // Context.getDbConnection then uses java:comp/env/ResourceOne/DataSource.
        com.bralalio.resourceone.sdk.connection.Constants.sdkCalledType =
                com.bralalio.resourceone.sdk.connection.Constants.SDK_TYPE_SERVER;
        log.info("sdk initialized on the server side", module + ".doInitFramework");
    }
}
