/*
 * Before resolution, picks a portal page definition for the current user when the page has none
 * yet; rendering is left unchanged.
 */
package com.bralalio.ro.framework.plugin.pp.impl;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.pp.PortalPagePlugin;
import com.bralalio.ro.framework.pp.exception.PortalPageException;
import com.bralalio.ro.framework.pp.model.PortalPage;
import com.bralalio.ro.framework.pp.util.PPUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DefaultPPPluginImpl
    extends BasePortalPagePlugin implements PortalPagePlugin {
    public void beforeRender(PortalPage pp) throws PortalPageException {

    }

    public void beforeResolve(PortalPage pp) throws PortalPageException {
        // An existing presuuid is kept, and no lookup happens without a current user or for a
        // manager.
        if (pp.getVo().getPresuuid() != null) {
            return;
        }
        else {
            UserInfo userinfo = PPUtil.getCurrentUerInfo();
            if(userinfo==null)return;
            if(PPUtil.isManager()){
                return;
            }
            // Table names are resolved from the user's system id, so the same query reads each
            // system's own shortcut and role-right tables.
            String RO_RIGHTSHORTCUT = TableUtil.getTableName("RO_RIGHTSHORTCUT", userinfo.getSysId());
            String RO_ROLERIGHT = TableUtil.getTableName("RO_ROLERIGHT", userinfo.getSysId());

            // Finds definitions with FLAG='1' whose resource is granted to a role that the
            // shortcut table links to this person.
            String sql = "SELECT PRESUUID FROM RO_PP_DEFINITION a WHERE FLAG='1' AND EXISTS (SELECT * FROM " +
                RO_RIGHTSHORTCUT + " b," + RO_ROLERIGHT + " c WHERE a.RESUUID=c.RESUUID AND c.ROLEID=b.ROLEID AND b.PERSONUUID=?)";
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                stmt = pp.getConn().prepareStatement(sql);
                stmt.setString(1, userinfo.getPersonUuid());
                rs = stmt.executeQuery();
                // Only the first row is used and, with no ORDER BY, which row comes first is not
                // fixed; no row leaves presuuid null.
                if (rs.next()) {
                    pp.getVo().setPresuuid(rs.getString("PRESUUID"));
                }
                stmt.close();
                rs.close();
            }
            catch (SQLException e) {
                // SQL errors are printed and swallowed, so page resolution continues without a
                // presuuid.
                e.printStackTrace();
            }
        }
    }
}
