/*
 * Queries role-system rows through a new RoleSystemSearchDAO on each call, running it with a
 * DAOFactory over the connection passed to the constructor. find filters by a value object, sort
 * adds one ORDER BY column to the same filter, and getSystemsByRoleId filters only by roleid and
 * turns a null result into an empty list.
 */
package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.role.dao.RoleSystemSearchDAO;
import com.bralalio.ro.framework.role.model.RoleSystemVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class RoleSystemHandler {
    /**
     * Shared by every call and never closed here.
     */
    Connection conn = null;
    /**
     * Overwritten on every call; it only keeps the factory of the latest query.
     */
    DAOFactory factory = null;

    public RoleSystemHandler(Connection conn) {
        this.conn = conn;
    }

    /**
     * 查询系统
     * @param roleSystemVO
     * @return
     * @throws DAOException
     */
    public List find(RoleSystemVO roleSystemVO) throws DAOException {
        RoleSystemSearchDAO roleSystemSearchDAO = new RoleSystemSearchDAO();
        roleSystemSearchDAO.setValueObject(roleSystemVO);

        factory = new DAOFactory(conn);
        factory.setDAO(roleSystemSearchDAO);

        return factory.find(new RoleSystemVO());
    }

    /**
     * 排序系统列表
     * @param roleSystemVO
     * @param columnName
     * @param isASC
     * @return
     * @throws DAOException
     */
    public List sort(RoleSystemVO roleSystemVO, String columnName, boolean isASC) throws
            DAOException {
        RoleSystemSearchDAO roleSystemSearchDAO = new RoleSystemSearchDAO();
        roleSystemSearchDAO.setValueObject(roleSystemVO);
        // columnName goes to the DAO unchanged; isASC selects the sort direction.
        roleSystemSearchDAO.addOrderBy(columnName, isASC);

        factory = new DAOFactory(conn);
        factory.setDAO(roleSystemSearchDAO);

        return factory.find(new RoleSystemVO());
    }

    /**
     * 根据roleid取得系统列表
     * @param roleid
     * @return
     * @throws DAOException
     */
    public List getSystemsByRoleId(Integer roleid) throws DAOException {
        // Starts out empty so that a null result from the factory still returns an empty list.
        List systems = new ArrayList();
        RoleSystemSearchDAO roleSystemSearchDAO = new RoleSystemSearchDAO();
        // Only roleid is set, with no value object, unlike find and sort.
        roleSystemSearchDAO.setRoleid(roleid);

        factory = new DAOFactory(conn);
        factory.setDAO(roleSystemSearchDAO);

        List result = factory.find(new RoleSystemVO());

        if (result != null) {
            systems = result;
        }
        return systems;
    }
}
