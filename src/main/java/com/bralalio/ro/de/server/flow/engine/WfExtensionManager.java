/*
 * Reads single extended attribute values of process activities from WF_EXTENSION, with one shared
 * manager for each package id and version. getInstance hands out that manager. getAttributeValue
 * then opens a connection, fills a WfExtensionDAO with the package, process, activity and
 * attribute name, and asks a DAOFactory for matching WfExtensionVO rows. DAO and transaction
 * failures become WfException, and the finally block hands the connection back to TransactionUtil
 * whichever way the method ends.
 */
package com.bralalio.ro.de.server.flow.engine;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.server.flow.engine.exception.WfException;
import com.bralalio.ro.de.server.flow.engine.impl.db.dao.WfExtensionDAO;
import com.bralalio.ro.de.server.flow.engine.impl.db.model.WfExtensionVO;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The extended attributes of the activities of one process package version, read from
 * WF_EXTENSION.
 */
public class WfExtensionManager {

    /**
     * One manager per package id and version, stored under the key packageId + "#" +
     * packageVersion; only the synchronized getInstance reads or writes it.
     */
    private static final Map instances = new HashMap();

    private final String packageId;

    private final String packageVersion;

    private WfExtensionManager(String packageId, String packageVersion) {
        this.packageId = packageId;
        this.packageVersion = packageVersion;
    }

    /**
     * Synchronized so that two threads asking for the same package at once share one manager. For
     * example, ("P1", "2") is stored under "P1#2", and every later call with those values returns
     * that same object. A manager holds only the two ids, so sharing it shares no other state.
     */
    public static synchronized WfExtensionManager getInstance(String packageId, String packageVersion) {
        String key = packageId + "#" + packageVersion;
        WfExtensionManager manager = (WfExtensionManager) instances.get(key);
        if (manager == null) {
            manager = new WfExtensionManager(packageId, packageVersion);
            instances.put(key, manager);
        }
        return manager;
    }

    /**
     * The value of an attribute of an activity, or null when the activity has none.
     */
    public String getAttributeValue(String processId, String processVersion, String activityId,
            String attributeName) throws WfException {
        // conn starts as null so the finally block can refer to it even when getConnection throws.
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();
            WfExtensionDAO dao = new WfExtensionDAO();
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            dao.setPackageId(packageId);
            dao.setPackageVersion(packageVersion);
            dao.setProcessId(processId);
            dao.setProcessVersion(processVersion);
            dao.setActivityId(activityId);
            dao.setAttributeName(attributeName);
            List list = factory.find(new WfExtensionVO());
            // The six values set on the DAO are the six key columns, so they name one row and the
            // first element is taken. A null or empty list means the activity has no such
            // attribute, and the caller gets null rather than an exception.
            if (list == null || list.isEmpty())
                return null;
            return ((WfExtensionVO) list.get(0)).getAttributeValue();
        } catch (DAOException e) {
            throw new WfException("Could not read the attribute " + attributeName + " of activity "
                    + processId + "/" + processVersion + "/" + activityId + ": " + e.getMessage(), e);
        } catch (TransactionException e) {
            throw new WfException("Could not read the attribute " + attributeName + ": " + e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }
}
