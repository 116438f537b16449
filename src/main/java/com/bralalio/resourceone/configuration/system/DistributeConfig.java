/*
 * Reads distribution settings from the DistributeConfig child of a given element: a
 * scan-before-list flag, plus local and server settings objects built from that same child. The
 * class is Serializable, so serializing an instance also writes out the two nested objects it
 * holds.
 */
package com.bralalio.resourceone.configuration.system;

import java.io.Serializable;

import org.dom4j.Element;

public class DistributeConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private boolean scanBeforeList = false;
    public LocalConfig theLocalConfig;
    private static final String DistributeConfig = "DistributeConfig";
    private static final String ScanBeforeList = "ScanBeforeList";
    public ServerConfig theServerConfig;

    public DistributeConfig(Element el) {
        // Unlike its siblings, this has no null check, so a missing DistributeConfig child makes
        // the next line throw NullPointerException.
        Element self = el.element(DistributeConfig);
        String scan = self.elementText(ScanBeforeList);
        // Only "true" in any letter case sets the flag.
        this.scanBeforeList = (scan != null &&  scan.equalsIgnoreCase("true"));
        this.theLocalConfig = new LocalConfig(self);
        this.theServerConfig = new ServerConfig(self);
    }

    public LocalConfig getLocalConfig() {
        return this.theLocalConfig;
    }

    public ServerConfig getServerConfig() {
        return this.theServerConfig;
    }

    void setLocalConfig(LocalConfig localconfig) {
        this.theLocalConfig = localconfig;
    }

    void setServerConfig(ServerConfig serverconfig) {
        this.theServerConfig = serverconfig;
    }

    public boolean isScanBeforeList() {
        return this.scanBeforeList;
    }

    public void setScanBeforeList(boolean scanBeforeList) {
        this.scanBeforeList = scanBeforeList;
    }
}
