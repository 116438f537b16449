/*
 * Loads the accounts chosen for export and the name of the top-level organization, both through a
 * DAOFactory built on the connection given to the constructor. The factory field is shared: find
 * always replaces it, while getTopOrgName builds one only when none exists yet, so the two methods
 * can be called in either order.
 */
package com.bralalio.ro.framework.org.person.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.PersonExportSearchDAO;
import com.bralalio.ro.framework.org.person.model.PersonExportVO;

import java.sql.Connection;
import java.util.List;

public class PersonExportHandler {
    
    /**
     * Caller-supplied connection; neither method here closes it.
     */
    private Connection conn = null;
    
    private DAOFactory factory = null;
    
    /**
     * 构造函数
     * @param conn Connection
     */
    public PersonExportHandler(Connection conn) {
        this.conn = conn;
    }
    
    /**
     * 查询要导出的帐号信息
     * 
     * @param personuuids 选取的帐号uuid
     * @return 返回帐号信息，没有结果时返回null
     * @throws DAOException 数据库访问异常
     */
    public List find(String personuuids) throws DAOException {

        PersonExportSearchDAO personExportSearchDAO = new PersonExportSearchDAO();
        personExportSearchDAO.setPersonuuids(personuuids);
        // A new factory is built on every call, replacing any factory left by getTopOrgName.
        factory = new DAOFactory(conn);
        factory.setDAO(personExportSearchDAO);
        List personList = factory.find(new PersonExportVO());
        // An empty list is turned into null, so callers need to test only for null.
        if (personList != null && !personList.isEmpty()) {
            return personList;
        }
        return null;
    }

    /**
     * 查询顶层组织名称
     *
     * @return 返回顶层组织名称
     * @throws DAOException 数据库访问异常
     */
    public String getTopOrgName() throws DAOException {
        List orgList = null;
        // 组织信息
        RoOrgDAO orgDAO = new RoOrgDAO();
        // 查询所有层级是0001的组织（0001是最高级）
        orgDAO.setOrglevelcode("0001");
        // Reuses the factory left by an earlier find call; otherwise it builds one on the same
        // connection.
        if (factory == null) {
            factory = new DAOFactory(conn);
        }
        factory.setDAO(orgDAO);
        orgList = factory.find(new RoOrgVO());
        // Only the first matching row is used, so with several level-0001 organizations the first
        // one in the DAO's result order wins.
        if (orgList != null && orgList.size() > 0) {
            // 只返回顶层组织
            return ((RoOrgVO) orgList.get(0)).getCnname();
        }

        // Returns an empty string rather than null when nothing matches, unlike find.
        return "";
    }
}
