/*
 * Reads subsystem lists over the caller's connection. find hands the given VO to SubSystemDAO,
 * orders by sequenceno and runs the query through a fresh DAOFactory. findBySysAdmin returns the
 * systems a person administers, through SysAdminDAO.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;
import com.bralalio.ro.framework.subsystem.dao.SysAdminDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>Title:System Manage</p>
 *
 *
 * <p>Description: 系统管理</p>
 *
 *
 *
 */

public class SubSystemTreeHandler {

  Connection conn = null;

  /**
   * Overwritten by each find call, so it carries nothing between calls.
   */
  DAOFactory factory = null;

  public SubSystemTreeHandler(Connection conn) {
    this.conn = conn;
  }

  public List find(SubSystemVO subSystemVO) throws DAOException {

    SubSystemDAO ssDAO = new SubSystemDAO();
    ssDAO.setValueObject(subSystemVO);
    ssDAO.addOrderBy("sequenceno", true);
    this.factory = new DAOFactory(this.conn);
    this.factory.setDAO(ssDAO);
    return this.factory.find(new SubSystemVO());
  }

  /**
   * 根据人员UUID获得其管理的子系统列表信息
   * @param personuuid
   * @return 子系统列表
   * @throws DAOException
   * @throws SQLException
   */
  public List findBySysAdmin(String personuuid) throws
      DAOException, SQLException {
    // Skips DAOFactory and queries SysAdminDAO directly on the same connection.
    SysAdminDAO SysAdminDAO1 = new SysAdminDAO();
    SysAdminDAO1.setConnection(this.conn);
    return SysAdminDAO1.getManagedSys(personuuid);
  }

}
