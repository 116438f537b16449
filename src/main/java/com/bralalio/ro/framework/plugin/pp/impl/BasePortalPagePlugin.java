/*
 * Do-nothing portal page plugin, used as PortalPagePlugin.NullPlugin and extended by
 * DefaultPPPluginImpl; both hooks return without touching the page.
 */
package com.bralalio.ro.framework.plugin.pp.impl;

import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.pp.PortalPagePlugin;
import com.bralalio.ro.framework.pp.exception.PortalPageException;
import com.bralalio.ro.framework.pp.model.PortalPage;

public class BasePortalPagePlugin
    extends Plugin implements PortalPagePlugin {

    public void beforeRender(PortalPage pp) throws PortalPageException {

    }

    public void beforeResolve(PortalPage pp) throws PortalPageException{

    }
}
