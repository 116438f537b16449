/*
 * Reads and writes the custom field values stored per organisation, each call building a fresh
 * CustomfieldOrgValueDAO on the connection given at construction. Writes and the single-row lookup
 * use the DAO directly, while the list and key queries wrap it in a new DAOFactory that is stored
 * in the factory field, so that field only ever holds the factory of the latest query. update
 * works as an upsert: it first queries by field id and organisation UUID, then updates or inserts.
 * No method here commits or closes the connection.
 */
package com.bralalio.ro.framework.customfield.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.customfield.Customfield;
import com.bralalio.ro.framework.customfield.dao.CustomfieldOrgValueDAO;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;

import java.sql.Connection;
import java.util.List;

public class CustomfieldOrgHandler {

    //数据库连接
    Connection conn = null;
    //DAO Factory类
    DAOFactory factory = null;

    /**
     * 构造函数，初始化数据库连接
     * @param conn 数据库连接
     */
    public CustomfieldOrgHandler(Connection conn) {
        super();
        this.conn = conn;
    }

    /**
     * 直接插入值对象到表中
     * @param customfieldValue customfieldValue值对象
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public void create(CustomfieldValue customfieldValue)
            throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        // The DAO takes its column values from customfieldValue, so both key properties should be
        // set before the insert.
        customfieldOrgValueDAO.setValueObject(customfieldValue);
        customfieldOrgValueDAO.setConnection(conn);
        customfieldOrgValueDAO.create();
    }

    /**
     * 更新表中内容，记录不存在时插入
     * @param customfieldValue customfieldValue值对象
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public void update(CustomfieldValue customfieldValue,boolean updateByPrimaryKey)
            throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        // Only these three mapped properties are copied into the DAO, one by one, rather than
        // handing over the whole value object.
        customfieldOrgValueDAO.setCustomfieldId(customfieldValue.getCustomfieldId());
        customfieldOrgValueDAO.setUuid(customfieldValue.getUuid());
        customfieldOrgValueDAO.setRealValue(customfieldValue.getRealValue());
        customfieldOrgValueDAO.setConnection(conn);
        // The existence probe carries only the two key properties, so realValue plays no part in
        // the match; field id 5 with uuid "u1" finds the stored row whatever value it holds.
        CustomfieldValue vo = new CustomfieldValue();
        vo.setCustomfieldId(customfieldValue.getCustomfieldId());
        vo.setUuid(customfieldValue.getUuid());
        // This query replaces the factory field with a new DAOFactory before the write below runs.
        List existing = find(vo);
        // A null or empty result means no row for this field and organisation, so the value is
        // inserted; one or more rows lead to update, with updateByPrimaryKey passed to the DAO
        // unchanged.
        if(existing != null && existing.size() >0){
            customfieldOrgValueDAO.update(updateByPrimaryKey);
        }else{
            customfieldOrgValueDAO.create();
        }
    }

    /**
     * 直接删除表中内容
     * @param customfieldValue customfieldValue值对象
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public void delete(CustomfieldValue customfieldValue)
            throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        customfieldOrgValueDAO.setValueObject(customfieldValue);
        customfieldOrgValueDAO.setConnection(conn);
        // Unlike update, no existence check is made before the delete.
        customfieldOrgValueDAO.delete();
    }

    /**
     * 直接查找表中内容，返回跟执行的值对象同样的数据结构
     *
     * @param customfieldOrgValueVO 查询条件的值对象
     * @throws DAOException
     */
    public List find(CustomfieldValue customfieldOrgValueVO)
            throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        customfieldOrgValueDAO.setValueObject(customfieldOrgValueVO);
        // The DAO itself gets no connection here; the new factory receives it instead, and the
        // shared field now points to this factory.
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldOrgValueDAO);
        // The empty CustomfieldValue is handed to the factory as the result template; the query
        // criteria come from the DAO set above.
        return factory.find(new CustomfieldValue());
    }

    /**
     * 直接查找表中内容，返回跟执行的值对象同样的数据结构，按指定字段排序
     *
     * @param customfieldValue 查询条件的值对象
     * @param columnName  要排序的字段
     * @param isASC true for Ascending， false for Desending.
     * @throws DAOException
     */
    public List sort(CustomfieldValue customfieldValue,String columnName,boolean isASC)
            throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        customfieldOrgValueDAO.setValueObject(customfieldValue);
        // columnName is passed to addOrderBy unchanged, as a sort key for the query.
        customfieldOrgValueDAO.addOrderBy(columnName,isASC);
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldOrgValueDAO);
        return factory.find(new CustomfieldValue());
    }
    /**
     * 根据主键查找表中内容，返回跟执行的值对象同样的数据结构
     *
     * @param customfieldValue 查询条件的值对象
     * @throws DAOException
     */
    public CustomfieldValue findByPrimaryKey(CustomfieldValue customfieldValue)
            throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        customfieldOrgValueDAO.setValueObject(customfieldValue);
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldOrgValueDAO);
        // The result is cast to CustomfieldValue, so any other type returned by the factory throws
        // ClassCastException here.
        return (CustomfieldValue)factory.findByPrimaryKey(new CustomfieldValue());
    }

    /**
     * 通过uuid和customfield查询其对应的实际值
     *   CAUTION：注意Value表需要存在对应于customfield的记录,结果为一条记录.
     * @param customfield 页面的客户化字段元数据对象
     * @param uuid ORG的UUID
     */
    public CustomfieldValue getCustomfieldValueByOrgUUID(Customfield customfield,String uuid) throws DAOException {
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        // This lookup skips DAOFactory: the DAO gets the connection itself and getFirstLine
        // returns one row, leaving the factory field untouched.
        customfieldOrgValueDAO.setConnection(conn);
        customfieldOrgValueDAO.setUuid(uuid);
        // A null customfield, or a null result from getVo(), throws NullPointerException here
        // before any query runs.
        customfieldOrgValueDAO.setCustomfieldId(customfield.getVo().getCustomfieldId());
        //此处返回一行客户化数据值
        return (CustomfieldValue)customfieldOrgValueDAO.getFirstLine(new CustomfieldValue());
    }

    /**
     * 通过uuid和customfield查询其对应的实际值
     *   CAUTION：注意Value表需要存在对应于customfield的记录，返回的是多行记录的链表.
     * @param customfield 页面的客户化字段元数据对象
     * @param uuid ORG的UUID
     */
    public List getCustomfieldValuesByOrgUUID(Customfield customfield,String uuid) throws DAOException {
        // Same criteria as the single-row lookup above, but run through a new factory so every
        // matching row comes back as a list.
        CustomfieldOrgValueDAO customfieldOrgValueDAO = new CustomfieldOrgValueDAO();
        customfieldOrgValueDAO.setUuid(uuid);
        customfieldOrgValueDAO.setCustomfieldId(customfield.getVo().getCustomfieldId());
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldOrgValueDAO);
        return factory.find(new CustomfieldValue());
    }

}
