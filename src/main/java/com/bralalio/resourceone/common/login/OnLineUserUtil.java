/*
 * Tracks which users are online, either in the in-memory LoginConstants.LoginPool or, when the
 * system configuration sets the server mode to "cluster", in the ro_onlineuser table. Every public
 * method first calls isServerCluster, which reads the configuration on each call, and then
 * branches. Local operations act on the pool; cluster operations take a connection from the
 * "java:comp/env/ResourceOne/DataSource" JNDI name, run one prepared statement and close it in
 * finally. Cluster logins are not written here but queued on OnlineUserProcessJob.loginUsers for
 * that job to handle.
 */
package com.bralalio.resourceone.common.login;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.resourceone.common.login.job.OnlineUserProcessJob;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class OnLineUserUtil
{
    private static Log log = LogFactory.getFactory().getInstance(OnLineUserUtil.class);
    private static String module = "OnLineUserUtil";
    private static String ONLINE_INSTER_SQL = "insert into ro_onlineuser values(?,?,?)";
    /**
     * Sets status and LOGINTIME for one user, so on logout LOGINTIME is overwritten with the
     * logout time.
     */
    private static String ONLINEUSER_STATUS_CHANGE_SQL = "update ro_onlineuser set status=? ,LOGINTIME=? where userid=?";
    /**
     * Selects a constant, so only the existence of a matching row matters.
     */
    private static String ONLINEUSER_STATUS_SQL = "SELECT 1 FROM RO_ONLINEUSER WHERE STATUS=? AND USERID=?";

    /**
     * Flips every row with the old status to the new one; parameters are new status, time, old
     * status.
     */
    private static String ALLUSER_STATUS_CHANGE_SQL = "update ro_onlineuser set status=?,LOGINTIME=? where status=?";

    /**
     * In cluster mode returns the updated row count (0 when the user has no row, -1 on any error);
     * in local mode returns 1 even if the user was not in the pool.
     */
    public static int logoutOnlineUser(String userid)
    {
        String method = module + "logoutOnlineUser";
        if (isServerCluster())
        {
            return logoutUserByCluser(userid, method);
        }
        else
        {
            LoginConstants.LoginPool.remove(userid);
            return 1;
        }
    }

    
    public static void loginUser(String userid, String userName){
        String method = module +".loginUser";
        if (isServerCluster())
        {
            try {
				// If put is interrupted, the exception skips startJob and the login is only logged
				// as an error.
				OnlineUserProcessJob.loginUsers.put(userid);
				OnlineUserProcessJob.startJob();
			} catch (InterruptedException e) {
				log.error(AgentI18nUtil.getMessage("online.user.login"),e, method);
			}
        }
        else
        {
            // Local mode keys the display name by user id in the shared pool.
            LoginConstants.LoginPool.put(userid,userName);
        }
    }
    
    /**
     * Returns the number of rows flipped from online to offline in cluster mode, or -1 on error;
     * local mode clears the whole pool and returns 1.
     */
    public static int logoutAllOnlineUser()
    {
        String method = module + "updateUserDBStatus";
        if (isServerCluster())
        {
            return logoutAllOnlineUsersByCluster(method);
        }
        else
        {
            LoginConstants.LoginPool.clear();
            return 1;
        }
    }

    public static boolean isUserOnline(String userid){
         String method = module + "isUserOnline";
        if (isServerCluster())
        {
            // In cluster mode a user counts online only if a row with the online status exists in
            // the table.
            return checkIfUserOnlineByCluster(userid,method);
        }
        else
        {
            return LoginConstants.LoginPool.containsKey(userid);    
        }
    }

    private static boolean checkIfUserOnlineByCluster(String userid, String method)
    {
        boolean status = false;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            conn = DBConnectionLocator.getInstance().
                getConnection("java:comp/env/ResourceOne/DataSource");

            ps = conn.prepareStatement(ONLINEUSER_STATUS_SQL);
            ps.setInt(1, LoginConstants.LOGINUSER_STATUS_ONLINE);
            ps.setString(2, userid);
            rs = ps.executeQuery();
            if(rs.next()){
                status = true;    
            }
        }
        catch (Exception e)
        {
            // Any failure, including a missing data source, reports the user as offline.
            log.error(AgentI18nUtil.getMessage("online.user.status.change"), e, module);
            return status;
        }
        finally
        {
            // Runs before either return, so the statement and connection are closed on success and
            // on failure.
            destroy(conn,ps,method);
        }
        return status;
    }
    
     /**
      * Closes only the statement; close failures are logged, not thrown.
      */
     private static void destroy(Statement stm, String method)
    {
        try
        {
            if(stm != null)
            stm.close();
        }
        catch (SQLException e)
        {
            log.error(AgentI18nUtil.getCodeMessage("LED109"), e, method);
        }
       
    }

    /**
     * Null arguments are skipped, so this can run from finally after getConnection or
     * prepareStatement failed; the statement is closed before its connection.
     */
    private static void destroy(Connection conn, Statement stm, String method)
    {
        try
        {
            if(stm != null)
            stm.close();
            if(conn != null)
            conn.close();
        }
        catch (SQLException e)
        {
            log.error(AgentI18nUtil.getCodeMessage("LED109"), e, method);
        }
       
    }

    /**
     * @return true if server is in cluster mode, false otherwise.
     */
    public static boolean isServerCluster()
    {
        // Starts false, so a configuration error leaves the code in local mode.
        boolean is = false;
        try
        {
            String server = SysConfigManager.getInstance().getLogInOutConfig().getLogInConfig()
                .getServerMode();
            // The match ignores case, so "Cluster" or "CLUSTER" also select cluster mode; any
            // other value means local.
            if (server.equalsIgnoreCase("cluster"))
            {
                is = true;
            }
        }
        catch (BadConfigException e)
        {
            log.error(I18Util.getMessage("badconfig.exception", "ServerMode") + e.getMessage(), e,
                module);
        }
        return is;
    }

   

    private static int logoutUserByCluser(String userid, String method){
        // -1 stays as the result when the connection or the update fails.
        int status = -1;
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn =
                    DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
            ps = conn.prepareStatement(ONLINEUSER_STATUS_CHANGE_SQL);
            ps.setInt(1,LoginConstants.LOGINUSER_STATUS_OFFLINE);
            ps.setTimestamp(2,new Timestamp(System.currentTimeMillis()));
            ps.setString(3,userid);
            // executeUpdate gives the number of rows changed, 0 when no row has this userid.
            status = ps.executeUpdate();
        }
        catch (Exception e)
        {
            log.error(AgentI18nUtil.getMessage("online.user.status.change"), e, module);
            return status;
        }
        finally
        {
            destroy(conn,ps,method);
        }
        return status;
        
    }
    
     private static int logoutAllOnlineUsersByCluster(String method)
    {
        // -1 stays as the result when the connection or the bulk update fails; otherwise the count
        // of users logged out.
        int status = -1;
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn =
                    DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
            ps = conn.prepareStatement(ALLUSER_STATUS_CHANGE_SQL);
            ps.setInt(1,LoginConstants.LOGINUSER_STATUS_OFFLINE); // new status
            ps.setTimestamp(2,new Timestamp(System.currentTimeMillis()));// date
            ps.setInt(3,LoginConstants.LOGINUSER_STATUS_ONLINE); // old status
            status = ps.executeUpdate();
        }
        catch (Exception e)
        {
            log.error(AgentI18nUtil.getMessage("online.user.status.change"), e, module);
            return status;
        }
        finally
        {
            destroy(conn,ps,method);
        }
        return status;       
    }
}
