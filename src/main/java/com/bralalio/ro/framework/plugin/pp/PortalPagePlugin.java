/*
 * Hooks called on a PortalPage before it is resolved and before it is rendered; NullPlugin is a
 * BasePortalPagePlugin that ignores both.
 */
package com.bralalio.ro.framework.plugin.pp;

import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.pp.impl.BasePortalPagePlugin;
import com.bralalio.ro.framework.pp.exception.PortalPageException;
import com.bralalio.ro.framework.pp.model.PortalPage;

public interface PortalPagePlugin {

    public static final Plugin NullPlugin = new BasePortalPagePlugin();

    public void beforeResolve(PortalPage pp) throws PortalPageException;

    public void beforeRender(PortalPage pp) throws PortalPageException;


}
