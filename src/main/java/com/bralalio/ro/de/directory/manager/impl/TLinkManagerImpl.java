/*
 * Stores and queries transport links through a TransportLinkDAO, using a connection from
 * TransactionUtil that is opened per call and closed in finally on every path. Only add runs
 * inside a transaction and checks for an existing LUUID first; update and delete act directly.
 * Every DAO or connection failure is logged and rethrown as a DEDirException carrying a message
 * key or text, so callers see a single exception type.
 */
package com.bralalio.ro.de.directory.manager.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.TransportLinkDAO;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.sql.Connection;
import java.util.List;

/**
 * Server-side link manager: the transport links of DE_DIR_LINK, keyed by LUUID.
 */
public class TLinkManagerImpl extends TLinkManager {

	private static final String module = TLinkManagerImpl.class.getName();

	public boolean add(TransportLink link) throws DEDirException {
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			TransportLinkDAO checkDao = new TransportLinkDAO(conn);
			checkDao.setLuuid(link.getLuuid());
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(checkDao);
			// Duplicate check: a DAO with only the LUUID set finds any row already using it, and a
			// single hit aborts before the insert.
			List list = factory.find(new TransportLink());
			if (list != null && list.size() > 0) {
				throw new DEDirException("error.routeconf.link.duplicate.luuid");
			}
			TransportLinkDAO dao = new TransportLinkDAO(conn);
			fill(dao, link);
			dao.create();
			TransactionUtil.commit(beganTransaction);
			Debug.info("create link ok,luuid=" + link.getLuuid(), module);
			return true;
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
	}

	/**
	 * Writes every field of link through fill, nulls included, with no transaction and no check
	 * that the LUUID exists.
	 */
	public boolean update(TransportLink link) throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			TransportLinkDAO dao = new TransportLinkDAO(conn);
			fill(dao, link);
			dao.update(true);
			return true;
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

	public boolean delete(TransportLink link) throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			TransportLinkDAO dao = new TransportLinkDAO(conn);
			dao.setLuuid(link.getLuuid());
			// Only the LUUID is set. The result is true only when at least one row was removed, so
			// an unknown LUUID returns false rather than throwing.
			return dao.delete() > 0;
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
	 * The links matching the fields set on the given link; null fields add no condition. With
	 * exact true the text fields must be equal, else they match as substrings.
	 */
	public List find(TransportLink link, boolean exact) throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			TransportLinkDAO dao = new TransportLinkDAO(conn);
			if (link.getLuuid() != null && !link.getLuuid().equals(""))
				dao.setLuuid(link.getLuuid());
			// Text fields go through condition, which skips null and empty values. For example,
			// url "ftp" with exact false adds url LIKE "%ftp%"; with exact true it adds url =
			// "ftp".
			condition(dao, "fromSource", link.getFromSource(), exact);
			condition(dao, "target", link.getTarget(), exact);
			condition(dao, "url", link.getUrl(), exact);
			// Type, link type and status match by equality whenever they are non-null, whatever
			// exact is. With every field unset no condition is added, which is how
			// DEEngineInitlet.peerPools lists all links.
			if (link.getTranstype() != null)
				dao.setTranstype(link.getTranstype());
			if (link.getLtype() != null)
				dao.setLtype(link.getLtype());
			if (link.getStatus() != null)
				dao.setStatus(link.getStatus());
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			return factory.find(new TransportLink());
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			// Unlike add, update and delete, find and findByUuid report plain text here rather
			// than message keys.
			throw new DEDirException("Find link error: DB_CONN_ERROR");
		} catch (DAOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find link error: DB_SELECT_ERROR");
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	public TransportLink findByUuid(String uuid) throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			TransportLinkDAO dao = new TransportLinkDAO(conn);
			dao.setLuuid(uuid);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			return (TransportLink) factory.findByPrimaryKey(new TransportLink());
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find link error: DB_CONN_ERROR");
		} catch (DAOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find link error: DB_SELECT_ERROR");
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * Copies all seven link fields onto the DAO, null ones too; add and update both use it.
	 */
	private static void fill(TransportLinkDAO dao, TransportLink link) {
		dao.setLuuid(link.getLuuid());
		dao.setFromSource(link.getFromSource());
		dao.setTarget(link.getTarget());
		dao.setTranstype(link.getTranstype());
		dao.setUrl(link.getUrl());
		dao.setLtype(link.getLtype());
		dao.setStatus(link.getStatus());
	}

	private static void condition(TransportLinkDAO dao, String property, String value, boolean exact)
			throws DAOException {
		if (value == null || value.equals(""))
			return;
		// The LIKE operator carries its own spaces, and the value is wrapped in % on both sides,
		// so any substring matches. Any % or _ inside value keeps its SQL wildcard meaning.
		dao.addCondition(property, exact ? "=" : " LIKE ", exact ? value : "%" + value + "%");
	}
}
