/*
 * Looks up organizations and their link to a subsystem through DAOs on a connection supplied by
 * the caller. The org search uses a value object as its criteria, and the two shortcut lookups
 * share the same query keyed by orguuid. They differ only in whether they return the first row's
 * system ID or whether any row exists.
 */
package com.bralalio.ro.framework.right.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.subsystem.dao.SysOrgShortcutDAO;
import com.bralalio.ro.framework.subsystem.dao.SystemOrgSearchDAO;
import com.bralalio.ro.framework.subsystem.model.SysOrgShortcutVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgVO;

import java.sql.Connection;
import java.util.List;

public class SystemOrgTreeHandler {
	Connection conn = null;
	DAOFactory factory = null;

	public SystemOrgTreeHandler(Connection conn) {
		this.conn = conn;
	}
	
	
	/**
	 * The given value object serves as the search criteria; a fresh SysOrgVO is passed only to
	 * tell the factory what type of rows to return.
	 */
	public List getOrgList(SysOrgVO sysOrgVO)
		    throws DAOException {
			factory = new DAOFactory(conn);
			SystemOrgSearchDAO systemOrgSearchDAO = new SystemOrgSearchDAO();
			systemOrgSearchDAO.setValueObject(sysOrgVO);
			
			factory.setDAO(systemOrgSearchDAO);
			return factory.find(new SysOrgVO());
		}

	public Integer getSysIdByOrguuid(String orguuid)throws
	    DAOException  {
		factory = new DAOFactory(conn);
 		SysOrgShortcutDAO sysOrgShortcutDAO = new SysOrgShortcutDAO();
		sysOrgShortcutDAO.setOrguuid(orguuid);
		factory.setDAO(sysOrgShortcutDAO);
		List result = factory.find(new SysOrgShortcutVO());
		Integer sysid = null;
		// When several rows match, the system ID of the first row returned is used; with no match
		// the result is null.
		if (result != null && result.size()>=1) {
			SysOrgShortcutVO vo = (SysOrgShortcutVO)result.get(0);
			sysid = vo.getSysid();
		}
		return sysid;
	}

	public boolean ishasSys(String orguuid)throws
    DAOException  {
		factory = new DAOFactory(conn);
		SysOrgShortcutDAO sysOrgShortcutDAO = new SysOrgShortcutDAO();
		sysOrgShortcutDAO.setOrguuid(orguuid);
		factory.setDAO(sysOrgShortcutDAO);
		List result = factory.find(new SysOrgShortcutVO());
		boolean ishasSys = false;
		// True when at least one shortcut row exists for the org, so it agrees with
		// getSysIdByOrguuid returning a non-null ID.
		if (result != null && result.size()>=1) {
			ishasSys = true;
		}
		return ishasSys;
		
	}
	
}
