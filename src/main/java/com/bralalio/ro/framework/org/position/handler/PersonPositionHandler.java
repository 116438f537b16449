/*
 * Manages the assignment of persons to positions by handing fresh DAO instances to the inherited
 * create, update, find and batchDelete helpers. Single-record operations take a PersonPositionVO
 * as the template. The two array-based deletes build a SQL where clause by hand: one removes the
 * given persons from one position id, and the other removes them from every position owned by an
 * organisation. The org-wide listing uses PersonInfoOrgPSearchDAO instead of PersonPositionDAO.
 */
package com.bralalio.ro.framework.org.position.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.org.position.dao.PersonInfoOrgPSearchDAO;
import com.bralalio.ro.framework.org.position.dao.PersonPositionDAO;
import com.bralalio.ro.framework.org.position.model.PersonInfoOrgPVO;
import com.bralalio.ro.framework.org.position.model.PersonPositionVO;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.util.List;

/**
 *
 * 主要提供人员的职位分配的增删改操作
 *
 *
 */
public class PersonPositionHandler extends HandlerBase
{
    /**
     * 构造方法
     *
     * @param conn
     */
    public PersonPositionHandler(Connection conn)
    {
        super(conn);
        // Stores the connection alongside the parent call and sets the log and module fields the
        // base class keeps; module is the same string PositionHandler uses.
        this.conn = conn;
        log = LogFactory.getFactory().getInstance(PersonPositionHandler.class);
        module = "PositionHandler";
    }

    /**
     * 该方法实现分配人员到某个职位
     * 
     * @param personPositionVO
     *            人员职位VO
     * @throws DAOException
     */
    public void create(PersonPositionVO personPositionVO) throws DAOException
    {
        create(new PersonPositionDAO(), personPositionVO);
    }

    /**
     * 该方法实现人员职位分配信息的更新
     * 
     * @param personPositionVO
     *            人员职位VO
     * @param updateByPrimaryKey
     *            是否以主键作为条件
     * @throws DAOException
     */
    public void update(PersonPositionVO personPositionVO,
            boolean updateByPrimaryKey) throws DAOException
    {
        update(new PersonPositionDAO(), personPositionVO, updateByPrimaryKey);
    }

    /**
     * 该方法实现人员职位分配的删除
     * 
     * @param personPositionVO
     *            人员职位VO
     * @throws DAOException
     */
    public void delete(PersonPositionVO personPositionVO) throws DAOException
    {
        // Routes through batchDelete with the VO as the template, where PositionHandler.delete
        // uses the single delete helper.
        batchDelete(new PersonPositionDAO(), personPositionVO);
    }

    /**
     * 该方法实现按照人员的分配的职位
     * 
     * @param personPositionVO
     *            查询VO
     * @return List
     * @throws DAOException
     */
    public List find(PersonPositionVO personPositionVO) throws DAOException
    {
        return find(new PersonPositionDAO(), personPositionVO);
    }

    /**
     * 该方法实现职位批量取消人员的分配
     * 
     * @param uuidArray
     *            人员UUID数组
     * @param pid
     *            职位id
     * @throws DAOException
     */
    public void delete(String[] uuidArray, String pid) throws DAOException
    {
        // A null or empty person list or a null pid does nothing, so no delete without these
        // conditions is issued.
        if (uuidArray == null || uuidArray.length == 0 || pid == null)return;
        String condition = com.bralalio.ro.framework.util.StringUtil.array2Condition(uuidArray,true);
        // pid is parsed as an integer, so a non-numeric value throws NumberFormatException before
        // the delete runs and only digits reach the SQL. For example, pid " 12 " gives "pid =12
        // AND PERSONUUID " followed by the condition that array2Condition builds from the uuids.
        batchDelete(new PersonPositionDAO(), null, new StringBuffer()
                .append("pid =").append(Integer.parseInt(pid.trim())).append(" AND PERSONUUID ")
                .append(condition).toString());
    }

    /**
     * 根据当前的职位，获取其所在的组织内所有人员的分配情况
     * 
     * @param personInfoOrgPVO
     *            查询VO
     * @return List
     * @throws DAOException
     */
    public List find(PersonInfoOrgPVO personInfoOrgPVO) throws DAOException
    {
        return find(new PersonInfoOrgPSearchDAO(), personInfoOrgPVO);
    }
    
    public void batchDelete(String[] personuuids,String orguuid) throws DAOException
    {
        // Returns without deleting when the list is null or empty or when StringUtil.isNull
        // reports the org uuid.
        if(personuuids == null || personuuids.length == 0 || StringUtil.isNull(orguuid)) return;
        String  personuuidCondition = StringUtil.array2Condition(personuuids,true);
        // The correlated exists subquery limits the delete to assignments whose ro_position row
        // has the given orguuid, so the same persons keep positions in other organisations. Single
        // quotes are doubled (a'b becomes a''b) to keep the value inside its literal.
        batchDelete(new PersonPositionDAO(), null, new StringBuffer()
                .append(" personuuid ").append(personuuidCondition).append(" and exists (select pid from ro_position where pid = ro_person_position.pid and orguuid ='")
                .append(orguuid.replaceAll("'", "''")).append("')").toString());
        
        
    }
}
