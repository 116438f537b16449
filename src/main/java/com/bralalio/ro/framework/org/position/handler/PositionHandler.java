/*
 * Maintains positions through PositionDAO and the inherited handler helpers, and copies one
 * organisation's positions into all the others. Listing goes from find to sort, which orders by
 * pcode ascending and adds a fixed filter that drops any position whose pcode ends in leader. The
 * copy routine reuses that listing, so leader positions are never copied. Batch deletes and the
 * per-person lookup build where clauses as strings, first checking that ids are numeric or
 * escaping quotes.
 */
package com.bralalio.ro.framework.org.position.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.position.dao.PositionDAO;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * 职位管理Handler
 * 
 * 
 */
public class PositionHandler extends HandlerBase
{
    /**
     * 构造方法
     * 
     * @param conn
     */
    public PositionHandler(Connection conn)
    {
        super(conn);
        this.conn = conn;
        log = LogFactory.getFactory().getInstance(PositionHandler.class);
        module = "PositionHandler";
    }

    /**
     * 添加职位
     * 
     * @param positionVO
     * @throws DAOException
     */
    public Integer create(PositionVO positionVO) throws DAOException
    {
        // The DAO is kept in a local so its pid can be read back after the inherited create has
        // used it.
        PositionDAO positionDAO = new PositionDAO();
        create(positionDAO, positionVO);
        return positionDAO.getPid();
    }

    /**
     * 更新职位
     * 
     * @param positionVO
     * @param updateByPrimaryKey
     * @throws DAOException
     */
    public void update(PositionVO positionVO, boolean updateByPrimaryKey)
            throws DAOException
    {
        update(new PositionDAO(), positionVO, updateByPrimaryKey);
    }

    /**
     * 删除职位
     * 
     * @param positionVO
     * @throws DAOException
     */
    public void delete(PositionVO positionVO) throws DAOException
    {
        delete(new PositionDAO(), positionVO);
    }

    public List find(PositionVO positionVO) throws DAOException
    {
        // Default listing: ordered by pcode ascending and, through sort, without positions whose
        // pcode ends in leader.
        return sort(positionVO, "pcode", true);
    }
    
    public List find(PositionVO positionVO,String whereClause) throws DAOException
    {
        return find(new PositionDAO(), positionVO,whereClause);
    }

    public List findPositionsByPersonId(String personuuid) throws DAOException
    {
        // Selects positions of every organisation linked to the person in ro_orgperson, using an
        // empty PositionVO as the template. Doubling single quotes keeps the uuid inside its
        // literal.
        return find(new PositionDAO(), new PositionVO(),new StringBuffer().append(" ORGUUID in (select ORGUUID from ro_orgperson where PERSONUUID='").append(personuuid == null ? null : personuuid.replaceAll("'", "''")).append("')").toString());
    }

    /**
     * 排序查询职位，不含编码以leader结尾的职位
     */
    public List sort(PositionVO positionVO, String columnName, boolean isASC)
            throws DAOException
    {
        // The filter is fixed here, so every caller of sort, find included, drops pcodes ending in
        // leader; columnName and isASC only choose the ordering.
        return sort(new PositionDAO(), positionVO, " pcode not like '%leader'",
                columnName, isASC);
    }

    public PositionVO findByPrimaryKey(PositionVO positionVO)
            throws DAOException
    {
        return (PositionVO) findByPrimaryKey(new PositionDAO(), positionVO);
    }

    public void delete(String[] uuidArray) throws DAOException
    {
        // An empty array returns at once, so no delete without a pid condition is run.
        int len = uuidArray.length;
        if (len == 0)
            return;
        // Each entry must parse as an integer. The first non-numeric entry throws
        // NumberFormatException before anything is deleted, which keeps the unquoted condition
        // numeric.
        for (int i = 0; i < len; i++)
        {
            Integer.parseInt(uuidArray[i].trim());
        }
        String condition = com.bralalio.ro.framework.util.StringUtil.array2Condition(uuidArray,false);
        // Deletes every position whose pid is in the array; for example {"3","7"} becomes "pid "
        // followed by the condition array2Condition builds for 3 and 7.
        batchDelete(new PositionDAO(), null, new StringBuffer().append("pid ").append(condition).toString());
    }

    /**
     * 将指定组织的职位复制到其他所有组织
     */
    public String copyPositionToAllOrgs(String srcOrgName) throws DAOException
    {
        RoOrgVO orgVO = new RoOrgVO();
        orgVO.setCnname(srcOrgName);
        OrgHandler orgHandler = new OrgHandler(conn);
        // Looks up the source organisation by cnname and uses only the first match. A missing
        // organisation yields a message string rather than an exception.
        List orgList = orgHandler.find(orgVO);
        if (orgList.isEmpty())
            return new StringBuffer().append("Oranization:").append(srcOrgName)
                    .append(" isn't exited").toString();
        orgVO = (RoOrgVO) orgList.get(0);

        PositionVO positionVO = new PositionVO();
        positionVO.setOrguuid(orgVO.getOrguuid());

        // Goes through find, so leader positions are left out and the list comes in pcode order.
        List positionList = this.find(positionVO);

        if (positionList == null || positionList.isEmpty())
            return new StringBuffer().append(
                    "There isn't position exited in the org:").append(
                    srcOrgName).toString();

        // Lists the organisations returned for an empty RoOrgVO and skips the source by orguuid,
        // so its own positions are not duplicated. For example, 3 positions and 4 other
        // organisations give 12 creates.
        orgList = orgHandler.find(new RoOrgVO());
        for (Iterator iter = orgList.iterator(); iter.hasNext();)
        {
            RoOrgVO roOrgVO = (RoOrgVO) iter.next();
            if (!orgVO.getOrguuid().equals(roOrgVO.getOrguuid()))
            {
                addPosition(positionList, roOrgVO.getOrguuid());
            }
        }

        return new StringBuffer().append("Copy all postion in the org:").append(
                srcOrgName).append(" succeed").toString();

    }

    /**
     * Rewrites each VO's orguuid in place before creating it. The list passed in is therefore
     * changed, and once copyPositionToAllOrgs finishes, it holds the last target organisation's
     * uuid; the pid returned by create is discarded.
     */
    private void addPosition(List positionList, String orguuid)
            throws DAOException
    {
        for (Iterator iter = positionList.iterator(); iter.hasNext();)
        {
            PositionVO positionVO = (PositionVO) iter.next();
            positionVO.setOrguuid(orguuid);
            this.create(positionVO);
        }

    }

}
