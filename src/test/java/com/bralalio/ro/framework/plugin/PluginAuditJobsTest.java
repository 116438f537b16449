/*
 * Checks that PluginFactory resolves plugins by name and that RoneAudit.record writes a row to
 * RO_AUDIT carrying the user and action code it was given.
 */
package com.bralalio.ro.framework.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.audit.RoneAudit;
import com.bralalio.ro.framework.plugin.right.impl.BaseRightPlugin;

import org.junit.Test;

public class PluginAuditJobsTest extends RightsFixture {

    @Test
    public void pluginsComeFromSpringByName() throws Exception {
        // "rightPlugin" resolves to a BaseRightPlugin, while an unknown name must throw
        // PluginException.
        assertTrue(PluginFactory.getPlugin("rightPlugin") instanceof BaseRightPlugin);
        try {
            PluginFactory.getPlugin("rjtPlugin");
            fail();
        } catch (PluginException e) {
            // neither a bean nor a plugin of PluginConstant
        }
    }

    @Test
    public void anAuditRecordReachesRoAudit() throws Exception {
        UserInfo user = new UserInfo();
        user.setPersonUuid("rjt-p1");
        user.setUserID("rjtp1");
        RoneAudit audit = new RoneAudit(getClass());
        audit.setAction("rjt action");
        audit.setActionCode("RJT_AUDIT");
        audit.setItermCode("ro_role");
        audit.setMessage("rjt audit");
        // A failed action is stored with ACT_RESULT 0.
        audit.setSucceed(false);
        audit.setUserInfo(user);
        try {
            audit.record();
            assertEquals(1, count("RO_AUDIT WHERE ACT_CODE = 'RJT_AUDIT' AND PERSONUUID = 'rjt-p1' AND USERID = 'rjtp1' AND ACT_RESULT = 0"));
        } finally {
            update("DELETE FROM RO_AUDIT WHERE ACT_CODE = 'RJT_AUDIT'");
        }
    }
}
