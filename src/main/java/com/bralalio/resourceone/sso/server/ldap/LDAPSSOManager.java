package com.bralalio.resourceone.sso.server.ldap;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.server.SSOManager;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * The TYPE LDAPSSOManager overrides parents methods and provides authentication by JNDI
 * @description provide user authentication based on LDAP connections of JNDI.
 */
public class LDAPSSOManager extends SSOManager {

    /** The user id */
    String userID;

    /** The password */
    String passWord;

    /** The sys id */
    String sysID;

    /** The personuuid */
    String personUUID;

    /** The jdbc connection */
    Connection conn = null;

    /** The Constant module. */
    private static String module = LDAPSSOManager.class.getSimpleName();

    /** The Constant log. */
    private static final Log log = LogFactory.getFactory().getInstance(LDAPSSOManager.class);

    /**
     * Constructor
     *
     * @description TYPE LDAPSSOManager class constructor
     */
    public LDAPSSOManager() {
        // No fields are set here; userID, passWord, sysID and personUUID start null.
        super();
    }

    /**
     * @description override parent's doAuthenticate
     * @see SSOManager
     * @see com.bralalio.resourceone.sso.SSOException
     * @param userID user name
     * @param passWord password
     * @return boolean
     * @throws com.bralalio.resourceone.sso.SSOException SSO base exception class
     */
    public boolean doAuthenticate(String userID, String passWord) throws SSOException {
        // Both fields are stored before the check, so they keep these values even when it fails or
        // throws.
        this.userID = userID;
        this.passWord = passWord;
        // True only when checkUser returns a non-null uuid. Null input, an unknown uid, a wrong
        // password or a person without a uuid all give false.
        if(checkUser(userID, passWord) != null)
        {
            return true;
        }
        return false;
     }


     /**
     * if return true represent check success else check failure
     *
     * @param userID user name
     * @param passWord password
     * @return boolean
     * @throws SSOException
     */
    public boolean checkToken(String userID, String passWord) throws SSOException {
        // Always false; both arguments are ignored.
        return false;
    }


     /**
     * @description implement parent's checkUser, if check success return the user's
     * corresponding personuuid, else return null.
     * @param uid the user id
     * @param password the password
     * @return personuuid
     * @see SSOManager
     * @see com.bralalio.resourceone.sso.SSOException
     * @throws com.bralalio.resourceone.sso.SSOException SSO base exception class
     */
    public String checkUser(String uid, String password) throws SSOException {
        String method = module + ".checkUser()";
        log.debug("userID=" + uid, method);
        // Null input returns before any directory lookup.
        if (uid == null || password == null) {
            return null;
        }
        String personuuid = null;
        DirectoryPerson person = null;
        try {
            DirectoryManager directoryManager = DirectoryManager.getManager();
            person = directoryManager.findPersonByUid(uid);
            // An unknown uid, or a person whose uid is null, counts as failure.
            if (person == null || person.getUid() == null) {
                return null;
            }
            // Called on the given password, which is known non-null here. A null stored password
            // therefore gives false rather than an exception. The comparison is exact and
            // case-sensitive, and neither side is trimmed, unlike the database path.
            if (password.equals(person.getPassword())) {
                // Stays null when the person has no uuid, which doAuthenticate treats as failure.
                personuuid = person.getUuid();
            }
        } catch (Exception e) {
            // Any exception from the directory lookup is logged and rethrown as SSOException with
            // the cause attached.
            log.error(AgentI18nUtil.getCodeMessage("AES014", uid) + e.getMessage(), e, method);
            throw new SSOException(AgentI18nUtil.getCodeMessage("AES014", uid) + e.getMessage(), e);
        }
        return personuuid;
    }

    /**
     * @description implement parent's checkUser{@link SSOManager}
     * @param userName the user name
     * @return boolean
     * @throws com.bralalio.resourceone.sso.SSOException error description
     */
    public boolean checkUser(String userName) throws SSOException {
        // A null name gives false without a directory lookup.
        if (userName == null) {
            return false;
        }
        String method = module + ".checkUser";
        try {
            DirectoryManager directoryManager = DirectoryManager.getManager();
            DirectoryPerson directoryPerson = new DirectoryPerson();
            // This lookup matches on the sys account, while the two-argument checkUser looks up by
            // uid.
            directoryPerson.setSysAccount(userName);
            List personList = directoryManager
                    .findPersons(directoryPerson);
            // A null list throws NullPointerException here, which the catch below turns into
            // SSOException.
            Iterator iPersonAccount = personList.iterator();
            // Only whether a first match exists decides the result; further matches are not looked
            // at.
            if (iPersonAccount.hasNext()) {
                directoryPerson = (DirectoryPerson) iPersonAccount.next();
            } else {
                log.debug(AgentI18nUtil.getMessage("sso.ldap.user.null"), module);
                return false;
            }
        } catch (Exception e) {
            log.error(AgentI18nUtil.getCodeMessage("AES014", userName) + e.getMessage(),e, method);
            throw new SSOException(AgentI18nUtil.getCodeMessage("AES014", userName) + e.getMessage(),e);
        }
        // Reached only when the search returned at least one person.
        return true;
    }
}
