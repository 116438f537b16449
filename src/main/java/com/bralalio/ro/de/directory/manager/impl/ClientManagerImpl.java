/*
 * Stores and reads directory clients together with three kinds of linked rows: an app binding
 * keyed by the client's cuuid, a transport link of type CLIENT2NODE whose fromSource is the client
 * ID, and one of type NODE2CLIENT whose target is the client ID. The write methods add, update and
 * delete(DEDirClient) each begin a transaction through TransactionUtil and share its connection
 * across every DAO they use. Within one operation they reuse a single DAOFactory and swap its
 * current DAO between steps. Each rolls back on DEDirException, TransactionException or
 * DAOException and closes the connection in finally. Reads take a connection without beginning a
 * transaction. findByUuid assembles a full client from all three tables, and both find overloads
 * call it for every matched row.
 */
package com.bralalio.ro.de.directory.manager.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.DEDirAdapterDAO;
import com.bralalio.ro.de.directory.dao.DEDirAppDAO;
import com.bralalio.ro.de.directory.dao.DEDirClientDAO;
import com.bralalio.ro.de.directory.dao.TransportLinkDAO;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.model.DEDirAppVO;
import com.bralalio.ro.de.directory.model.ClientFactory;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirClientVO;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;

/**
 * Holds no per-instance state. Every call builds its own DAOs and factory on the connection it
 * obtains, so concurrent calls share only the static fields.
 */
public class ClientManagerImpl extends DEDirClientManager {
    /**
     * Used as the logging tag in Debug calls.
     */
    private static final String module = ClientManagerImpl.class.getName();
    /**
     * Assigned and read only by main. The manager methods get their connections from
     * TransactionUtil instead.
     */
    private static DataSource dataSource;

    /**
     * Inserts a new client after four checks, each run with a fresh DAO carrying one criterion:
     * cuuid, cnname, client ID, and an existing binding of this cuuid to the same appId. Any
     * non-empty result throws and rolls everything back. It then inserts the client row and the
     * binding row, and each non-null transport link. Before each link is written, stored links
     * with the same from/target pair are deleted, so the new link replaces them.
     */
    @Override
    public boolean add(DEDirClient client) throws DEDirException {
        // Set to false only just before a throw, so a normal return always yields true.
        boolean done = true;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            // The returned flag records whether this call started the transaction. It is passed to
            // commit and rollback so both act on that knowledge.
            beganTransaction = TransactionUtil.begin();
            // Every check and insert below runs on this one connection, so later steps see rows
            // written by earlier ones before the commit.
            conn = TransactionUtil.getConnection();

            // appVO is dereferenced later without a null check, so the client must carry a
            // binding. Either transport link may be null.
            DEDirAppVO appVO = client.getDirAppVO();
            TransportLink tplink_cs = client.getTplink_cs();
            TransportLink tplink_sc = client.getTplink_sc();

            Debug.info("Begin to insert a ne client..............");

            Debug.info("Do check the duplicate-cuuid firstly...");
            // The check DAO has no connection of its own; the factory built on conn runs the
            // query. Criteria are set after setDAO, which works because the factory reads the DAO
            // when find is called.
            DEDirClientDAO checkDao = new DEDirClientDAO();
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(checkDao);
            checkDao.setCuuid(client.getCuuid());
            // The empty DEDirClientVO is the prototype for the result rows. A single match on
            // cuuid means the client already exists.
            List list = factory.find(new DEDirClientVO());
            if (list != null && list.size() > 0) {
                done = false;
                throw new DEDirException(
                        "error.routeconf.client.duplicate.cuuid");
            }
            Debug.info("Check done!There is no duplicate-cuuid...");

            Debug.info("Begin to insert a ne client..............");

            Debug.info("Do check the duplicate-name firstly...");
            // A new DAO is used so the cuuid criterion from the previous check does not narrow the
            // name check.
            checkDao = new DEDirClientDAO();
            factory.setDAO(checkDao);
            checkDao.setCnname(client.getCnname());
            list = factory.find(new DEDirClientVO());
            if (list != null && list.size() > 0) {
                throw new DEDirException(
                        "error.routeconf.client.duplicate.name");
            }
            Debug.info("Check done!There is no duplicate-name...");

            Debug.info("Do check the duplicate-enname secondly...");
            // A new DAO is created so the ID check is not narrowed by the name condition set on
            // the previous one.
            checkDao = new DEDirClientDAO();
            factory.setDAO(checkDao);
            checkDao.setClientID(client.getClientID());
            list = factory.find(new DEDirClientVO());
            if (list != null && list.size() > 0) {
                throw new DEDirException("error.routeconf.client.duplicate.id");
            }
            Debug.info("Check done!There is no duplicate-enname...");

            Debug
                    .info("Do check the duplicate binded-application by appUuid thirdly...");
            // The binding table's clientId holds the client's cuuid, not its client ID. This check
            // matches a row only when both that cuuid and the appId are equal.
            DEDirAppDAO dirAppCheckDao = new DEDirAppDAO();
            factory.setDAO(dirAppCheckDao);
            dirAppCheckDao.setClientId(client.getCuuid());
            dirAppCheckDao.setAppId(appVO.getAppId());
            list = factory.find(new DEDirAppVO());
            if (list != null && list.size() > 0) {
                throw new DEDirException("error.routeconf.client.duplicate.app");
            }
            Debug
                    .info("Check done!There are no duplicate-binded applications...");

            Debug.info("Do insert a new client...");
            // This DAO gets conn directly and writes through create(), bypassing the factory.
            // Every column is taken from the argument.
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            dao.setCnname(client.getCnname());
            dao.setCuuid(client.getCuuid());
            dao.setClientID(client.getClientID());
            dao.setHost(client.getHost());
            dao.setMemo(client.getMemo());
            dao.setStatus(client.getStatus());
            dao.setClientType(client.getClientType());
            dao.setExtendAttribute(client.getExtendAttribute());

            dao.create();
            Debug.info("Insert client successed.");

            // The binding links appVO's appId to the client's cuuid, matching the key used by the
            // duplicate check above.
            DEDirAppDAO dirAppDao = new DEDirAppDAO(conn);
            System.out.println("appid=" + appVO.getAppId());
            System.out.println("clientid=" + client.getCuuid());
            dirAppDao.setAppId(appVO.getAppId());
            dirAppDao.setClientId(client.getCuuid());
            dirAppDao.create();
            Debug.info("Insert the bind info of client successed.");

            Debug.info("Do check the duplicate cs-transportlink forthly...");
            // The cs link is written only when supplied; with null, no link rows are touched.
            if (tplink_cs != null) {
                // Despite the log wording, this DAO drives a delete, not a check. With client ID
                // C1 and target N1, batchDelete removes every stored link from C1 to N1, and the
                // create below then inserts the supplied one.
                TransportLinkDAO tplink_cs_CheckDao = new TransportLinkDAO();
                factory.setDAO(tplink_cs_CheckDao);
                tplink_cs_CheckDao.setFromSource(client.getClientID());
                tplink_cs_CheckDao.setTarget(tplink_cs.getTarget());

                factory.batchDelete();
                Debug
                        .info("Delete all the exist cs-tplink by from and target");

                Debug
                        .info("Check done!There are no duplicate cs-transportlink...");
                TransportLinkDAO tplink_cs_Dao = new TransportLinkDAO(conn);
                tplink_cs_Dao.setLuuid(tplink_cs.getLuuid());
                // fromSource is forced to the client's ID; any fromSource on the supplied link is
                // ignored.
                tplink_cs_Dao.setFromSource(client.getClientID());
                tplink_cs_Dao.setTarget(tplink_cs.getTarget());
                tplink_cs_Dao.setTranstype(tplink_cs.getTranstype());
                tplink_cs_Dao.setUrl(tplink_cs.getUrl());
                tplink_cs_Dao.setLtype(tplink_cs.getLtype());
                tplink_cs_Dao.setStatus(tplink_cs.getStatus());
                tplink_cs_Dao.create();
                Debug.info("Insert the cs-transportlink info of client successed.");
            }

            Debug.info("Do check the duplicate sc-transportlink fifthy...");
            if (tplink_sc != null) {
                TransportLinkDAO tplink_sc_CheckDao = new TransportLinkDAO();
                factory.setDAO(tplink_sc_CheckDao);
                // For the sc link the roles are reversed: fromSource comes from the link and
                // target is forced to the client ID, both for the delete and for the insert.
                tplink_sc_CheckDao.setFromSource(tplink_sc.getFromSource());
                tplink_sc_CheckDao.setTarget(client.getClientID());
                factory.batchDelete();
                Debug
                        .info("Delete all the exist sc-tplink by from and target");
                Debug
                        .info("Check done!There are no duplicate sc-transportlink applications...");
                TransportLinkDAO tplink_sc_Dao = new TransportLinkDAO(conn);
                tplink_sc_Dao.setLuuid(tplink_sc.getLuuid());
                tplink_sc_Dao.setFromSource(tplink_sc.getFromSource());
                tplink_sc_Dao.setTarget(client.getClientID());
                tplink_sc_Dao.setTranstype(tplink_sc.getTranstype());
                tplink_sc_Dao.setUrl(tplink_sc.getUrl());
                tplink_sc_Dao.setLtype(tplink_sc.getLtype());
                tplink_sc_Dao.setStatus(tplink_sc.getStatus());
                tplink_sc_Dao.create();
                Debug.info("Insert the sc-transportlink info of client successed.");
            }
            // Reached only when every check and insert succeeded.
            TransactionUtil.commit(beganTransaction);
        } catch (DEDirException e) {
            // Rethrown unchanged so the caller keeps the specific duplicate or lookup message key.
            TransactionUtil.rollback(beganTransaction);
            throw e;
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            // The underlying exception is logged, and the caller gets a generic key: error.db.conn
            // here, error.dao for DAO failures.
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            // Runs on success and on failure. conn may still be null when begin or getConnection
            // threw.
            TransactionUtil.closeConnection(conn);
        }
        return done;
    }

    /**
     * Requires an existing client with this cuuid. It rejects a cnname or client ID already held
     * by another client, then rewrites the client row. The app binding is replaced only when a
     * non-empty appId is supplied. CLIENT2NODE and NODE2CLIENT links are always deleted for the
     * client ID and recreated only when supplied, so passing a null link removes it.
     */
    @Override
    public boolean update(DEDirClient client) throws DEDirException {

        boolean done = true;
        Debug.debug("Client info begin to update,Client Cnname:"
                + client.getCnname(), module);
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            Debug
                    .info("Transaction begin ,Client Cnname:"
                            + client.getCnname(), module);
            conn = TransactionUtil.getConnection();

            // findByPrimaryKey uses the cuuid set here. A null result means no row, which aborts
            // the update before anything is written.
            DEDirClientDAO checkDao = new DEDirClientDAO(conn);
            checkDao.setCuuid(client.getCuuid());
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(checkDao);
            Debug.info("client, cuuid = " + client.getCuuid(), module);
            DEDirClient clientVO = (DEDirClient) factory
                    .findByPrimaryKey(new DEDirClient());
            if (clientVO == null) {
                Debug.info("client not exist.cuuid=" + client.getCuuid(),
                        module);
                throw new DEDirException("error.routeconf.client.find");
            } else {
                Debug.info("find the clientt, cuuid = " + client.getCuuid(),
                        module);
            }
            DEDirAppVO appVO = client.getDirAppVO();
            TransportLink tplink_cs = client.getTplink_cs();
            TransportLink tplink_sc = client.getTplink_sc();

            checkDao = new DEDirClientDAO(conn);
            factory.setDAO(checkDao);
            checkDao.setCnname(client.getCnname());
            // Excludes the client being updated, so keeping its own name is not treated as a
            // duplicate. Only the first returned row is examined below.
            checkDao.addCondition("cuuid", "<>", client.getCuuid());
            List list = factory.find(new DEDirClientVO());
            if (list != null && list.size() > 0) {
                DEDirClientVO clientDAO = (DEDirClientVO) list.get(0);
                Debug.debug("clientDAO uuid:" + clientDAO.getClientID(), module);
                Debug.debug("client uuid:" + client.getCuuid(), module);
                if (!clientDAO.getCuuid().equals(client.getCuuid())) {
                    Debug.info("cnname duplicated.", module);
                    throw new DEDirException(
                            "error.routeconf.client.duplicate.name");
                }
            }

            checkDao = new DEDirClientDAO(conn);
            factory.setDAO(checkDao);
            checkDao.setClientID(client.getClientID());
            // Same exclusion for the client ID check. With another client holding this ID, the
            // update stops with the duplicate.id key.
            checkDao.addCondition("cuuid", "<>", client.getCuuid());
            Debug.info("find client info......", module);
            list = factory.find(new DEDirClientVO());
            if (list != null && list.size() > 0) {
                DEDirClientVO clientDAO = (DEDirClientVO) list.get(0);
                if (!clientDAO.getCuuid().equals(client.getCuuid())) {
                    throw new DEDirException("error.routeconf.client.duplicate.id");
                }
            }

            //try to update
            DEDirClientDAO dao = new DEDirClientDAO();
            // The connection is attached after construction here, which serves the same role as
            // passing it to the constructor in add.
            dao.setConnection(conn);
            dao.setCnname(client.getCnname());
            dao.setCuuid(client.getCuuid());
            dao.setClientID(client.getClientID());
            dao.setHost(client.getHost());
            dao.setMemo(client.getMemo());
            System.out.println("===========type=" + client.getClientType());
            // Every field comes from the argument, so the caller must pass the full record rather
            // than only changed fields.
            dao.setClientType(client.getClientType());
            dao.setStatus(client.getStatus());
            dao.setExtendAttribute(client.getExtendAttribute());
            Debug.info("will update.client.....", module);
            dao.update(true);
            Debug.info("update client.ok....", module);

            // update the app bind info of client
            Debug.info("Check the app bind info of client.....", module);
            // clientVO is always non-null at this point because a missing client already threw. A
            // null or empty appId, for example "", leaves the existing binding untouched.
            if (clientVO != null && appVO != null && appVO.getAppId() != null
                    && !appVO.getAppId().equals("")) {
                DEDirAppDAO dirAppCheckDao = new DEDirAppDAO();
                dirAppCheckDao.setConnection(conn);
                factory.setDAO(dirAppCheckDao);
                dirAppCheckDao.setClientId(client.getCuuid());
                // Removes every binding of this cuuid before creating one, so the client ends with
                // a single binding after this branch.
                factory.batchDelete();

                Debug.info("Delete the binded app by clientid:"
                        + appVO.getClientId() + ".....", module);

                DEDirAppDAO dirAppDao = new DEDirAppDAO();
                dirAppDao.setConnection(conn);
                dirAppDao.setAppId(appVO.getAppId());
                dirAppDao.setClientId(client.getCuuid());
                dirAppDao.create();
                Debug.info("Create a new bind of appid:" + appVO.getAppId()
                        + " and clientid:" + appVO.getClientId() + ".....",
                        module);
            }

            // update the cs tplink info of client
            TransportLinkDAO tplink_cs_CheckDao = new TransportLinkDAO();
            // Runs whether or not a cs link is supplied. It deletes every CLIENT2NODE link from
            // the client ID being saved; links stored under a different, earlier client ID do not
            // match.
            factory.setDAO(tplink_cs_CheckDao);
            tplink_cs_CheckDao.setFromSource(client.getClientID());
            tplink_cs_CheckDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));
            factory.batchDelete();
            Debug
                    .info("Delete all the exist cs-tplink by from and target");
            // Only recreated when supplied; a null tplink_cs leaves the client with no CLIENT2NODE
            // link.
            if (tplink_cs != null) {
                Debug
                        .info("Check done!There are no duplicate cs-transportlink...");
                TransportLinkDAO tplink_cs_Dao = new TransportLinkDAO(conn);
                tplink_cs_Dao.setLuuid(tplink_cs.getLuuid());
                tplink_cs_Dao.setFromSource(client.getClientID());
                tplink_cs_Dao.setTarget(tplink_cs.getTarget());
                tplink_cs_Dao.setTranstype(tplink_cs.getTranstype());
                tplink_cs_Dao.setUrl(tplink_cs.getUrl());
                tplink_cs_Dao.setLtype(tplink_cs.getLtype());
                tplink_cs_Dao.setStatus(tplink_cs.getStatus());
                tplink_cs_Dao.create();
                Debug.info("Insert the cs-transportlink info of client successed.");
            }

            // update the sc tplink info of certain client
            TransportLinkDAO tplink_sc_CheckDao = new TransportLinkDAO();
            // Mirrors the cs step: every NODE2CLIENT link targeting the client ID is deleted
            // first, and a null tplink_sc leaves none.
            factory.setDAO(tplink_sc_CheckDao);
            tplink_sc_CheckDao.setTarget(client.getClientID());
            tplink_sc_CheckDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
            factory.batchDelete();
            Debug
                    .info("Delete all the exist sc-tplink by from and target");
            if (tplink_sc != null) {

                Debug
                        .info("Check done!There are no duplicate sc-transportlink applications...");
                TransportLinkDAO tplink_sc_Dao = new TransportLinkDAO(conn);
                tplink_sc_Dao.setLuuid(tplink_sc.getLuuid());
                tplink_sc_Dao.setFromSource(tplink_sc.getFromSource());
                tplink_sc_Dao.setTarget(client.getClientID());
                tplink_sc_Dao.setTranstype(tplink_sc.getTranstype());
                tplink_sc_Dao.setUrl(tplink_sc.getUrl());
                tplink_sc_Dao.setLtype(tplink_sc.getLtype());
                tplink_sc_Dao.setStatus(tplink_sc.getStatus());
                tplink_sc_Dao.create();
                Debug
                        .info("Insert the sc-transportlink info of client successed.");
            }

            Debug.debug("has updated......", module);

            // Only here do the client row, binding and link changes become durable together.
            TransactionUtil.commit(beganTransaction);
            Debug.debug("has commited......", module);

        } catch (DEDirException e) {
            TransactionUtil.rollback(beganTransaction);
            throw e;
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        Debug.debug("method completed......", module);
        return done;

    }

    /**
     * Deletes only the client row with this cuuid, on the caller's connection. It begins, commits
     * and closes nothing, and leaves bindings, adapters and links in place. Transaction control
     * and cleanup belong to the caller.
     */
    public boolean delete(String clientId, Connection conn)
            throws DEDirException {
        boolean done = true;
        try {
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            dao.setCuuid(clientId);
            dao.delete();
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            // Unlike the other methods, this throws a literal message rather than a message key.
            throw new DEDirException("Fail to delete client: DB_DELETE_ERROR");
        }
        return done;
    }

    /**
     * Loads the client by cuuid and throws when it is absent. It then removes dependents before
     * the client row itself: adapters and app bindings keyed by cuuid, CLIENT2NODE links from the
     * stored client ID, and NODE2CLIENT links to it. All of it runs in one transaction, so a
     * failure leaves every row in place.
     */
    public boolean delete(DEDirClient client) throws DEDirException {
        boolean done = true;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DEDirClientDAO checkDao = new DEDirClientDAO();
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(checkDao);
            checkDao.setCuuid(client.getCuuid());
            DEDirClientVO clientVO = (DEDirClientVO) factory
                    .findByPrimaryKey(new DEDirClientVO());
            if (clientVO == null) {
                throw new DEDirException("error.routeconf.client.find");
            }

            // The stored client ID is used rather than the argument's, so links are found under
            // the value actually in the database.
            String clientID = clientVO.getClientID();
            Debug.info("Find client by uuid[" + client.getCuuid()
                    + "],clientId=[" + clientID + "]");
            // A null or blank stored ID, such as "  ", skips all dependent removal, and only the
            // client row is deleted.
            if (clientID != null && !clientID.trim().equals("")) {

                DEDirAdapterDAO dirAdapterCheckDao = new DEDirAdapterDAO();
                dirAdapterCheckDao.setConnection(conn);
                factory.setDAO(dirAdapterCheckDao);
                dirAdapterCheckDao.setCuuid(client.getCuuid());
                factory.batchDelete();

                Debug.info("Delete all the bind Adapters by ID:" + client.getCuuid(), module);

                DEDirAppDAO dirAppCheckDao = new DEDirAppDAO();
                dirAppCheckDao.setConnection(conn);
                factory.setDAO(dirAppCheckDao);
                dirAppCheckDao.setClientId(client.getCuuid());
                factory.batchDelete();

                Debug.info("Delete all the bind app by ID:" + clientID, module);

                TransportLinkDAO tplink_cs_checkDao = new TransportLinkDAO();
                tplink_cs_checkDao.setConnection(conn);
                factory.setDAO(tplink_cs_checkDao);
                tplink_cs_checkDao.setFromSource(clientID);
                tplink_cs_checkDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));
                // The links are listed first and then deleted one at a time. Each is reloaded
                // through the factory by its luuid, and delete is called on the DAO that
                // findByPrimaryKey returns.
                List list = factory.find(new TransportLink());
                Debug.info("Find all the tplink-cs by from=" + clientID
                        + ",list=" + list, module);
                // A null or empty list deletes nothing.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TransportLink link = (TransportLink) list.get(i);
                        tplink_cs_checkDao.setLuuid(link.getLuuid());
                        tplink_cs_checkDao = (TransportLinkDAO) factory
                                .findByPrimaryKey();
                        tplink_cs_checkDao.delete();
                        Debug.info("Delete the tplink_cs,uuid="
                                + link.getLuuid(), module);
                    }
                }

                TransportLinkDAO tplink_sc_checkDao = new TransportLinkDAO();
                tplink_sc_checkDao.setConnection(conn);
                factory.setDAO(tplink_sc_checkDao);
                tplink_sc_checkDao.setTarget(clientID);
                tplink_sc_checkDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
                // Same two-step removal for links whose target is the client ID.
                list = factory.find(new TransportLink());
                Debug.info("Find all the tplink-sc by target=" + clientID
                        + ",list=" + list, module);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TransportLink link = (TransportLink) list.get(i);
                        tplink_sc_checkDao.setLuuid(link.getLuuid());
                        tplink_sc_checkDao = (TransportLinkDAO) factory
                                .findByPrimaryKey();
                        tplink_sc_checkDao.delete();
                        Debug.info("Delete the tplink_sc,uuid="
                                + link.getLuuid(), module);
                    }
                }
            }

            // Deleted last, after its dependents, using the cuuid read from the stored row.
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            dao.setCuuid(clientVO.getCuuid());
            dao.delete();
            Debug.info("Delete the client:uuid=" + clientVO.getCuuid());

            TransactionUtil.commit(beganTransaction);
        } catch (DEDirException e) {
            TransactionUtil.rollback(beganTransaction);
            throw e;
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        return done;
    }

    /**
     * Builds criteria from the non-empty fields of the argument. With exact, cnname and client ID
     * use equality; otherwise each becomes a contains match, so name "ab" gives cnname LIKE
     * "%ab%". Type and cuuid always match exactly. Every hit is reloaded with findByUuid.
     */
    public List find(DEDirClientVO client, boolean exact)
            throws DEDirException {
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();
            DEDirClientDAO dao = new DEDirClientDAO(conn);

            String name = client.getCnname();
            if (name != null && !name.equals("")) {
                if (exact) {
                    dao.setCnname(name);
                } else {
                    dao.addCondition("cnname", " LIKE ", "%" + name + "%");
                }
            }

            String enname = client.getClientID();
            if (enname != null && !enname.equals("")) {
                if (exact) {
                    dao.setClientID(enname);
                } else {
                    // The client ID is matched against the column named enname.
                    dao.addCondition("enname", " LIKE ", "%" + enname + "%");
                }
            }

            Integer status = client.getStatus();
            // A status filter is added only for STATUS_NORMAL, and it excludes STATUS_DISABLED
            // rows rather than requiring NORMAL. Any other status, or null, adds no status filter.
            if (status != null && status.intValue() == DEDirClient.STATUS_NORMAL) {
                dao.addCondition("status", "<>", new Integer(DEDirClient.STATUS_DISABLED));
            }
            String type = client.getClientType();
            if (type != null && !type.equals("")) {
                dao.setClientType(type);
            }

            String uuid = client.getCuuid();
            if (uuid != null && !uuid.equals("")) {
                dao.setCuuid(uuid);
            }

            DAOFactory factory = new DAOFactory(conn);
            // Repeats the connection already given to the constructor.
            factory.setConnection(conn);
            factory.setDAO(dao);
            List list = factory.find(new DEDirClientVO());
            // Stays null when nothing matches, so callers get null rather than an empty list.
            List result = null;

            if (list != null && list.size() > 0) {
                result = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    // findByUuid opens and closes its own connection and runs four queries per
                    // row. Three matches therefore cost 1 + 3 × 4 = 13 queries.
                    DEDirClientVO vo = findByUuid(((DEDirClientVO) list.get(i))
                            .getCuuid());
                    DEDirClient reloaded = new DEDirClient();
                    // findByUuid returns a DEDirClient, which is usable here as a DEDirClientVO.
                    // Its fields are copied into a fresh DEDirClient that goes into the result.
                    reloaded.fromDEDirClientVO(vo);
                    result.add(reloaded);
                }
            }

            return result;
        } catch (TransactionException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Reads the client row by cuuid and converts it with ClientFactory. It then attaches the first
     * app binding, the first CLIENT2NODE link from the client ID and the first NODE2CLIENT link to
     * it. When several rows match, only the first of each is used.
     */
    public DEDirClient findByUuid(String uuid) throws DEDirException {
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            dao.setCuuid(uuid);
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            DEDirClientVO vo = (DEDirClientVO) factory
                    .findByPrimaryKey(new DEDirClientVO());
            DEDirClient client = ClientFactory.getClient(vo);

            Debug.info("Find the client by uuid" + uuid, module);

            // When conversion yields null, the method returns null before querying the binding or
            // link tables.
            if (client == null) {
                return null;
            }
            // Store to DEDirClient
            DEDirAppDAO dirAppCheckDao = new DEDirAppDAO(conn);
            factory.setDAO(dirAppCheckDao); // the dependency on app
            dirAppCheckDao.setClientId(uuid);
            List list = factory.find(new DEDirAppVO());
            if (list != null && list.size() > 0) {
                DEDirAppVO appVO = (DEDirAppVO) list.get(0);
                client.setDirAppVO(appVO);
            } else {
                // Without a binding the client gets an empty DEDirAppVO rather than null, so
                // getDirAppVO never returns null after this method.
                client.setDirAppVO(new DEDirAppVO());
            }
            String clientID = client.getClientID();
            list = new ArrayList();
            TransportLinkDAO tplink_cs_checkDao = new TransportLinkDAO();
            tplink_cs_checkDao.setConnection(conn);
            factory.setDAO(tplink_cs_checkDao);
            // Links are found by client ID and type, not by cuuid. The type criterion separates
            // outgoing links from incoming ones.
            tplink_cs_checkDao.setFromSource(clientID);
            tplink_cs_checkDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));
            list = factory.find(new TransportLink());
            if (list != null && list.size() > 0) {
                TransportLink link = (TransportLink) list.get(0);
                client.setTplink_cs(link);
            } else {
                // A missing link is stored as null. update reads null as "remove this link", so a
                // loaded client can be passed back to update unchanged.
                client.setTplink_cs(null);
            }

            TransportLinkDAO tplink_sc_checkDao = new TransportLinkDAO();
            tplink_sc_checkDao.setConnection(conn);
            factory.setDAO(tplink_sc_checkDao);
            tplink_sc_checkDao.setTarget(clientID);
            tplink_sc_checkDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
            list = factory.find(new TransportLink());
            if (list != null && list.size() > 0) {
                TransportLink link = (TransportLink) list.get(0);
                client.setTplink_sc(link);
            } else {
                client.setTplink_sc(null);
            }

            return client;
        } catch (TransactionException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Returns the string "true" when another client matches, otherwise "false". The name, client
     * ID and cuuid exclusion are set on one DAO and applied together. For example, a stored client
     * with the same name but a different ID gives "false", unlike add, which checks each field
     * separately.
     */
    public String checkDEDirClientDuplicated(DEDirClient client)
            throws DEDirException {
        Connection conn = null;
        List list = null;
        String result = "false";
        try {
            conn = TransactionUtil.getConnection();
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            String name = client.getCnname();
            if (name != null && !name.equals("")) {
                dao.setCnname(name);
            }

            String enname = client.getClientID();
            if (enname != null && !enname.equals("")) {
                dao.setClientID(enname);
            }

            String cuuid = client.getCuuid();
            if (cuuid != null && !cuuid.equals("")) {
                // Excludes the client itself when a cuuid is given, so an existing client can be
                // checked while editing. A new client with an empty cuuid gets no exclusion.
                dao.addCondition("cuuid", "<>", cuuid);
            }

            DAOFactory factory = new DAOFactory(conn);
            factory.setConnection(conn);
            factory.setDAO(dao);
            list = factory.find(new DEDirClientVO());

            if (list != null && list.size() > 0) {
                result = "true";
            }
            return result;
        } catch (TransactionException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Same criteria, status rule, null-on-no-match result and per-row reload through findByUuid as
     * the DEDirClientVO overload. It differs only in taking a DEDirClient argument.
     */
    public List find(DEDirClient client, boolean exact) throws DEDirException {
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();
            DEDirClientDAO dao = new DEDirClientDAO(conn);

            String name = client.getCnname();
            if (name != null && !name.equals("")) {
                if (exact) {
                    dao.setCnname(name);
                } else {
                    dao.addCondition("cnname", " LIKE ", "%" + name + "%");
                }
            }

            String enname = client.getClientID();
            if (enname != null && !enname.equals("")) {
                if (exact) {
                    dao.setClientID(enname);
                } else {
                    dao.addCondition("enname", " LIKE ", "%" + enname + "%");
                }
            }

            Integer status = client.getStatus();
            if (status != null && status.intValue() == DEDirClient.STATUS_NORMAL) {
                dao.addCondition("status", "<>", new Integer(DEDirClient.STATUS_DISABLED));
            }
            String type = client.getClientType();
            if (type != null && !type.equals("")) {
                dao.setClientType(type);
            }

            String uuid = client.getCuuid();
            // A non-empty cuuid narrows the search to at most that one client, on top of any other
            // criteria.
            if (uuid != null && !uuid.equals("")) {
                dao.setCuuid(uuid);
            }

            DAOFactory factory = new DAOFactory(conn);
            factory.setConnection(conn);
            factory.setDAO(dao);
            List list = factory.find(new DEDirClientVO());
            List result = null;

            if (list != null && list.size() > 0) {
                result = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    DEDirClientVO vo = findByUuid(((DEDirClientVO) list.get(i))
                            .getCuuid());
                    DEDirClient reloaded = new DEDirClient();
                    reloaded.fromDEDirClientVO(vo);
                    result.add(reloaded);
                }
            }

            return result;
        } catch (TransactionException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Returns every client row as a DEDirClientVO from factory.findAll. Unlike find, it attaches
     * no bindings or links and does not reload each row.
     */
    public List findAll() throws DEDirException {
        Connection conn = null;
        try {
            conn = TransactionUtil.getConnection();
            DEDirClientDAO dao = new DEDirClientDAO(conn);

            DAOFactory factory = new DAOFactory(conn);
            factory.setConnection(conn);
            factory.setDAO(dao);
            return factory.findAll(new DEDirClientVO());
        } catch (TransactionException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.db.conn");
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            throw new DEDirException("error.dao");
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Standalone check that reads one client with a fixed cuuid and prints its extended attributes
     * as XML. It uses its own DBCP BasicDataSource instead of TransactionUtil. Credentials come
     * from the system properties de.directory.db.user and de.directory.db.password, with empty
     * defaults.
     */
    public static void main(String[] args) throws TransactionException {
        String driverClassName = "com.ibm.db2.jcc.DB2Driver";
        String connectUrl = "jdbc:db2://203.0.113.10:50000/R1DE57";
        String userName = System.getProperty("de.directory.db.user", "");
        String password = System.getProperty("de.directory.db.password", "");
        Properties properties = new Properties();
        properties.setProperty("driverClassName", driverClassName);
        properties.setProperty("url", connectUrl);
        // Auto-commit is on, so the reads below run without any explicit transaction.
        properties.setProperty("defaultAutoCommit", "true");
        properties.setProperty("username", userName);
        properties.setProperty("password", password);
        try {
            dataSource = BasicDataSourceFactory.createDataSource(properties);
        } catch (Exception e) {
        }

        Connection conn = null;
        String uuid = "4089ebb9-1052ffc2-0110-53029f26-0003";
        try {
            conn = dataSource.getConnection();
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            dao.setCuuid(uuid);
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            DEDirClientVO vo = (DEDirClientVO) factory
                    .findByPrimaryKey(new DEDirClientVO());
            // Loads the client the same way findByUuid does, but copies the row with
            // fromDEDirClientVO instead of calling ClientFactory.
            DEDirClient client = new DEDirClient();
            client.fromDEDirClientVO(vo);
            if (client != null) {
                // Store to DEDirClient
                DEDirAppDAO dirAppCheckDao = new DEDirAppDAO(conn);
                factory.setDAO(dirAppCheckDao); // the dependency on app
                dirAppCheckDao.setClientId(uuid);
                List list = factory.find(new DEDirAppVO());
                if (list != null && list.size() > 0) {
                    DEDirAppVO appVO = (DEDirAppVO) list.get(0);
                    client.setDirAppVO(appVO);
                } else {
                    client.setDirAppVO(new DEDirAppVO());
                }
                String clientID = client.getClientID();
                list = new ArrayList();
                TransportLinkDAO tplink_cs_checkDao = new TransportLinkDAO();
                tplink_cs_checkDao.setConnection(conn);
                factory.setDAO(tplink_cs_checkDao);
                tplink_cs_checkDao.setFromSource(clientID);
                tplink_cs_checkDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));
                list = factory.find(new TransportLink());
                if (list != null && list.size() > 0) {
                    TransportLink link = (TransportLink) list.get(0);
                    client.setTplink_cs(link);
                } else {
                    client.setTplink_cs(null);
                }

                TransportLinkDAO tplink_sc_checkDao = new TransportLinkDAO();
                tplink_sc_checkDao.setConnection(conn);
                factory.setDAO(tplink_sc_checkDao);
                tplink_sc_checkDao.setTarget(clientID);
                tplink_sc_checkDao.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
                list = factory.find(new TransportLink());
                if (list != null && list.size() > 0) {
                    TransportLink link = (TransportLink) list.get(0);
                    client.setTplink_sc(link);
                } else {
                    client.setTplink_sc(null);
                }
            } else {
                System.err.println("null");
            }
            // Prints the extended attributes as XML; this is the check's only output.
            System.out.println(client.extendAttributeToXML());
        } catch (DAOException e) {
            Debug.error(e, e.getMessage(), module);
            // DAO failures are logged and rethrown with the error.dao key, while SQL failures only
            // print a stack trace.
            throw new DEDirException("error.dao");
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the pooled connection taken directly from dataSource, since no
                // TransactionUtil call is used here.
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
