/*
 * Backs up the live organisation data into the tables of one version, as a Runnable meant to run
 * on its own thread. The caller calls init with the user, the version and a start index, then run.
 * run opens a connection with auto-commit off, hands it to an OrgBackHandler and calls its copy
 * methods in a fixed order while holding the shared static LOCK. The static startPoint picks the
 * stage to resume from, and the static backup_status, error and errorPoint record progress and
 * failure for every instance. All stages share one transaction, which is committed at the end or
 * rolled back on an uncaught exception.
 */
package com.bralalio.ro.framework.org.version.handler;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.org.version.model.OrgVersionVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.SQLException;

public class CreateVersionThread implements Runnable
{
    private static Log log = LogFactory.getFactory().getInstance(CreateVersionThread.class);
    private String module = "CreateVersionThread";
    /**
     * Static, so it is shared by every instance and two runs in the same class loader never
     * interleave their copy sequences.
     */
    public final static Object LOCK=new Object();
    private UserInfo userInfo;

    private OrgVersionVO orgVersion;
    private int startIndex = 0;

    /**
     * Last finished stage: 0 none, 1 orgs, 2 person accounts, 3 persons, 4 the remaining tables;
     * reset to 0 at the start of each locked section.
     */
    public static int backup_status=0;
    public static String error="";
    public static int errorPoint = 0;
    /**
     * A stage runs when startPoint is at most its number, so 0 runs every stage and 3 runs only
     * the last group.
     */
    public static int startPoint = 0;

    public void run()
    {
        Connection conn = null;
        try
        {
            conn = DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
            // Auto-commit is off so every copy below is one transaction; an exception before
            // commit lets the catch roll all of them back together.
            conn.setAutoCommit(false);
            OrgBackHandler backHandler = new OrgBackHandler(conn);
            synchronized (LOCK){
                backup_status = 0;
                // Example: with startPoint 2 the org and account blocks are skipped, copyPersons
                // runs, then the last group, and backup_status ends at 4.
                if(startPoint==0) {
                    backHandler.copyOrgs(orgVersion.getVersionid());
                    backup_status = 1;
                    log.info(I18Util.getMessage("orgversion.backup.org", orgVersion.getVersionName()), module);
                }
                if(startPoint <=1 ) {
                    backHandler.copyPersonAccount(orgVersion.getVersionid());
                    backup_status = 2;
                    log.info(I18Util.getMessage("orgversion.backup.personaccount", orgVersion.getVersionName()), module);
                }
                if(startPoint<=2) {
                    // A failure here is caught and logged instead of aborting, so the later copies
                    // and the commit still go ahead; backup_status is then not set to 3, and
                    // errorPoint copies OrgBackHandler.commitPoint.
                    try {
                        backHandler.copyPersons(orgVersion.getVersionid(), startIndex);
                        backup_status = 3;
                    }catch (Exception e){
                        error = e.getMessage();
                        errorPoint = OrgBackHandler.commitPoint;
                        Object[] args = {orgVersion.getVersionName(), new Integer(errorPoint)};
                        log.error(I18Util.getMessage("orgversion.copyperson.error", args), e, module);
                    }
                    log.info(I18Util.getMessage("orgversion.backup.person", orgVersion.getVersionName()), module);
                }
                if(startPoint<=3) {
                    backHandler.copyOrgPerson(orgVersion.getVersionid());

                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyCustomField(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyCustomOptionValue(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyCustomFieldOrgValue(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyCustomFieldPersonValue(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyPositionGrade(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyPersonPositionGrade(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyPosition(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backHandler.copyPersonPosition(orgVersion.getVersionid());
                    log.info(I18Util.getMessage("orgversion.backup.orgperson", orgVersion.getVersionName()), module);

                    backup_status = 4;
                }
            }
            // The commit happens after the lock is released and covers every stage that ran.
            conn.commit();
        }
        catch (Exception e)
        {
            // Rollback is attempted only if a connection was obtained; a rollback failure is
            // logged on its own, and error then takes the original exception's message.
            try {
                if (conn != null)
                    conn.rollback();
            } catch (SQLException e1) {
                log.error(
                        I18Util.getMessage("orgversion.copyperson.error", orgVersion.getVersionName()),
                        e1, module);
            }
            error = e.getMessage();
            log.error(
                    I18Util.getMessage("orgversion.copyperson.error", orgVersion.getVersionName()),
                    e, module);
        }
        finally
        {
            try
            {
                // Auto-commit is switched back on before close so the connection is handed back in
                // its default mode; a failure while closing is only logged.
                if (conn != null && !conn.isClosed())
                {
                    if (!conn.getAutoCommit())
                        conn.setAutoCommit(true);
                    conn.close();
                }
            }
            catch (Exception e)
            {
                log.error(I18Util.getMessage("common.database.connect.closefail") +
                        e.getMessage(), e, module);
            }
        }
    }

    /**
     * Must be called before run, which reads orgVersion for every table suffix and message;
     * curIndex is passed to copyPersons as its begin index.
     */
    public void init(UserInfo userInfo, OrgVersionVO orgVersionVO, int curIndex)
    {
        this.userInfo = userInfo;
        this.orgVersion = orgVersionVO;
        this.startIndex = curIndex;
    }
}
