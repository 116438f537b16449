package com.bralalio.resourceone.sso.server.db;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.server.SSOManager;
import com.bralalio.resourceone.sso.server.db.handler.DBSSOHandler;
import com.bralalio.resourceone.sso.server.db.model.DBSSOUserVO;
import com.bralalio.resourceone.util.CommonUtils;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * The TYPE DBSSOManager overrides parents methods and provides authentication with data base connection
 * @description provides authentication based on data base connection
 * @see SSOManager
 * @see SSOException
 */
public class DBSSOManager extends SSOManager {

    /** The user id */
    private String userID = null;

    /** The password */
    private String passWord = null;

    /** The sys id */
    private String sysID = null;

    /** The personuuid */
    private String personUUID = null;

    /** The jdbc connection */
    private Connection conn = null;


    /** The Constant module. */
    private static String module = DBSSOManager.class.getSimpleName();

    /** The Constant log. */
    private static final Log log = LogFactory.getFactory().getInstance(DBSSOManager.class);

    /**
     * Constructor
     *
     * @description TYPE DBSSOManager class constructor
     */
    public DBSSOManager() {

        // No fields are set here; userID, passWord, sysID, personUUID and conn all start null.
        super();
    }

    /**
     * @description override parent's doAuthenticate
     * @see SSOManager
     * @see com.bralalio.resourceone.sso.SSOException
     * @param userid the user id
     * @param password the password
     * @return boolean
     * @throws com.bralalio.resourceone.sso.SSOException SSO base exception class
     */
    public boolean doAuthenticate(String userid, String password) throws SSOException {

        // Both fields are stored before the check runs, so they keep these values even when
        // authentication fails or throws.
        this.userID = userid;
        this.passWord = password;
        // True only when checkUser yields a personuuid. Null input, an unknown user or a wrong
        // password gives false. A database failure comes through as SSOException.
        if(checkUser(userid, password) != null)
        {
            return true;
        }
        return false;
     }

    /**
     * @description override parent's checkToken
     * @see SSOManager
     * @return false
     * @throws com.bralalio.resourceone.sso.SSOException SSO base exception class
     */
    public boolean checkToken(String userID, String sysID) throws SSOException {
        // Always false, whatever arguments are passed.
        return false;  // in this class, always false
    }

    /**
     * @description implement parent's checkUser, if check success return the user's
     * corresponding personuuid, else return null.
     * @param user user name
     * @param passWord password
     * @return personuuid
     * @see SSOManager
     * @see com.bralalio.resourceone.sso.SSOException
     * @see DBSSOHandler
     * @throws com.bralalio.resourceone.sso.SSOException SSO base exception class
     */
    public String checkUser(String user, String passWord) throws SSOException {
        String method = module + ".checkUser()";
        log.debug("userID=" + user, method);
        // Returns before the try block, so no connection is requested for null input.
        if (user == null || passWord == null) {
            return null;
        }
        String personuuid = null;
        try {
            // The connection is kept in the instance field and is closed in the finally block on
            // every path out of the try.
            conn = DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
            DBSSOHandler ssoHandler = new DBSSOHandler(conn);
            List ssoUserList = ssoHandler.find(user);
            if (ssoUserList == null || ssoUserList.isEmpty()) {
                // Returning inside the try still runs the finally block, so the connection is
                // closed.
                return null;
            }
            Iterator iter = ssoUserList.iterator();
            // The loop does not stop at the first match. If several rows carry the same password,
            // the last row's personuuid wins.
            while (iter.hasNext()) {
                DBSSOUserVO ssoUserVO = (DBSSOUserVO) iter.next();
                // Exact, case-sensitive comparison. The stored value was trimmed by find but the
                // given one is not. For example, a stored "abc  " becomes "abc", so "abc" matches
                // and "abc " does not.
                if (ssoUserVO.getPassword().equals(passWord)) {
                    personuuid = ssoUserVO.getPersonuuid();
                }
            }
        } catch (Exception e) {
            // Also reached when a PASSWORD or PERSONUUID column is null, because find throws
            // NullPointerException on trim. The cause is kept in the SSOException.
            log.error(AgentI18nUtil.getCodeMessage("AES014", user) + e.getMessage(),e, method);
            throw new SSOException(AgentI18nUtil.getCodeMessage("AES014", user) + e.getMessage(), e);
        } finally {
            // Runs after normal returns, early returns and exceptions alike.
            CommonUtils.closeConnection(conn);
            CommonUtils.finalHandle();
        }
        return personuuid;
    }

    /**
     * @description override parent's checkUser
     * @see SSOManager
     * @return boolean
     * @throws com.bralalio.resourceone.sso.SSOException SSO base exception class
     */
    public boolean checkUser(String user) throws SSOException {
        // A null user gives false without touching the database.
        if (user == null) {
            return false;
        }
        String method = module + ".checkUser";
        try {
            conn = DBConnectionLocator.getInstance().getConnection("java:comp/env/ResourceOne/DataSource");
            DBSSOHandler ssoHandler = new DBSSOHandler(conn);
            List ssoUserList = ssoHandler.find(user);
            // Only the existence of a row is checked; the password and the number of rows play no
            // part.
            if (ssoUserList == null || ssoUserList.isEmpty()) {
                return false;
            }
        } catch (Exception e) {
            log.error(AgentI18nUtil.getCodeMessage("AES014", user) + e.getMessage(),e, method);
            throw new SSOException(AgentI18nUtil.getCodeMessage("AES014", user) + e.getMessage(), e);
        } finally {
            CommonUtils.closeConnection(conn);
            CommonUtils.finalHandle();
        }
        // Reached only when at least one row with DELTAG '0' was found.
        return true;
    }
}
