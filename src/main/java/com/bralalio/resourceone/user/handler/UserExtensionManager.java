/*
 * The three public entry points differ only in the action code they pass to process. process walks
 * the registered class names in order, builds a new processor for each name by reflection and
 * dispatches on the code. The same list object is handed to every processor, so a change one
 * processor makes to it is seen by the next.
 */
package com.bralalio.resourceone.user.handler;

import com.bralalio.resourceone.sdk.extension.IUserExtendProcessor;
import com.bralalio.resourceone.sdk.extension.UserManageExtendException;
import com.bralalio.ro.framework.org.extension.ExtConstants;

import java.util.Iterator;
import java.util.List;

/**
 * 用户管理扩展：把用户的变更交给 SystemConfig.xml 中登记的用户扩展（ExtType user，
 * 由 R1ExtensionInitlet 放入 ExtConstants.UserExtendHandlers）。
 * Each registered IUserExtendProcessor is created, initialized, called and closed in turn.
 */
public class UserExtensionManager {
    /**
     * These codes are used only inside process. Any code other than ADD or UPDATE falls through to
     * the permanent-delete branch.
     */
    private static final int ADD = 1;
    private static final int UPDATE = 2;
    private static final int DELETE_PERMANENT = 3;

    public static void doAddUsersExtended(List userList) throws UserManageExtendException {
        process(ADD, userList);
    }

    public static void doUpdateUserExtended(List userList) throws UserManageExtendException {
        process(UPDATE, userList);
    }

    public static void doDeleteUserPermanentExtended(List userList) throws UserManageExtendException {
        process(DELETE_PERMANENT, userList);
    }

    private static void process(int action, List userList) throws UserManageExtendException {
        for (Iterator it = ExtConstants.UserExtendHandlers.iterator(); it.hasNext();) {
            String className = (String) it.next();
            IUserExtendProcessor processor;
            try {
                // The class needs a public no-argument constructor. A missing class, a failed
                // construction or a failed cast is wrapped with the class name. Processors earlier
                // in the list have already run by then and are not undone.
                processor = (IUserExtendProcessor) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new UserManageExtendException(className + ":" + e.getMessage(), e);
            }
            // initialize is called before the try block, so close is only guaranteed for a
            // processor whose initialize returned normally.
            processor.initialize();
            try {
                if (action == ADD) {
                    processor.doAddUserExtended(userList);
                } else if (action == UPDATE) {
                    processor.doUpdateUserExtended(userList);
                } else {
                    processor.doDeleteUserPermanentExtended(userList);
                }
            } finally {
                // close runs even when the action throws. The exception then ends the loop, so
                // processors later in the list are not called.
                processor.close();
            }
        }
    }
}
