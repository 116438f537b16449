/*
 * Reads and writes the custom field values stored per person, each call building a fresh
 * CustomfieldPersonValueDAO on the connection given at construction. Writes and the single-row
 * lookup use the DAO directly, while the list and key queries wrap it in a new DAOFactory that is
 * stored in the factory field, so that field only ever holds the factory of the latest query.
 * update works as an upsert: it first queries by field id and person UUID, then updates or
 * inserts. No method here commits or closes the connection.
 */
package com.bralalio.ro.framework.customfield.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.customfield.Customfield;
import com.bralalio.ro.framework.customfield.dao.CustomfieldPersonValueDAO;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;

import java.sql.Connection;
import java.util.List;

public class CustomfieldPersonHandler {

    //数据库连接
    Connection conn = null;
    //DAO Factory类
    DAOFactory factory = null;

    /**
     * 构造函数，初始化数据库连接
     * @param conn 数据库连接
     */
    public CustomfieldPersonHandler(Connection conn) {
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
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        // The DAO takes its column values from customfieldValue, so both key properties should be
        // set before the insert.
        customfieldPersonValueDAO.setValueObject(customfieldValue);
        customfieldPersonValueDAO.setConnection(conn);
        customfieldPersonValueDAO.create();
    }

    /**
     * 更新表中内容，记录不存在时插入
     * @param customfieldValue customfieldValue值对象
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public void update(CustomfieldValue customfieldValue,boolean updateByPrimaryKey)
            throws DAOException {
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        // The whole value object is handed to the DAO here, whereas the organisation handler
        // copies its three properties one by one.
        customfieldPersonValueDAO.setValueObject(customfieldValue);
        customfieldPersonValueDAO.setConnection(conn);
        // The existence probe carries only the two key properties, so realValue plays no part in
        // the match; field id 5 with uuid "u1" finds the stored row whatever value it holds.
        CustomfieldValue vo = new CustomfieldValue();
        vo.setCustomfieldId(customfieldValue.getCustomfieldId());
        vo.setUuid(customfieldValue.getUuid());
        // This query replaces the factory field with a new DAOFactory before the write below runs.
        List existing = find(vo);
        // A null or empty result means no row for this field and person, so the value is inserted;
        // one or more rows lead to update, with updateByPrimaryKey passed to the DAO unchanged.
        if(existing != null && existing.size() >0){
            customfieldPersonValueDAO.update(updateByPrimaryKey);
        }else{
            customfieldPersonValueDAO.create();
        }
    }

    /**
     * 直接删除表中内容
     * @param customfieldValue customfieldValue值对象
     * @throws com.bralalio.j2ee.dao.DAOException
     */
    public void delete(CustomfieldValue customfieldValue)
            throws DAOException {
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        customfieldPersonValueDAO.setValueObject(customfieldValue);
        customfieldPersonValueDAO.setConnection(conn);
        // Unlike update, no existence check is made before the delete.
        customfieldPersonValueDAO.delete();
    }

    /**
     * 直接查找表中内容，返回跟执行的值对象同样的数据结构
     *
     * @param customfieldValue 查询条件的值对象
     * @throws DAOException
     */
    public List find(CustomfieldValue customfieldValue)
            throws DAOException {
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        customfieldPersonValueDAO.setValueObject(customfieldValue);
        // The DAO itself gets no connection here; the new factory receives it instead, and the
        // shared field now points to this factory.
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldPersonValueDAO);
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
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        customfieldPersonValueDAO.setValueObject(customfieldValue);
        // columnName is passed to addOrderBy unchanged, as a sort key for the query.
        customfieldPersonValueDAO.addOrderBy(columnName,isASC);
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldPersonValueDAO);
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
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        customfieldPersonValueDAO.setValueObject(customfieldValue);
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldPersonValueDAO);
        // The result is cast to CustomfieldValue, so any other type returned by the factory throws
        // ClassCastException here.
        return (CustomfieldValue)factory.findByPrimaryKey(new CustomfieldValue());
    }

    /**
     * 通过uuid和customfield查询其对应的实际值
     *   CAUTION：注意Value表需要存在对应于customfield的记录,结果为一条记录.
     * @param customfield 页面的客户化字段元数据对象
     * @param uuid PERSON的UUID
     */
    public CustomfieldValue getCustomfieldValueByPersonUUID(Customfield customfield,String uuid) throws DAOException {
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        // This lookup skips DAOFactory: the DAO gets the connection itself and getFirstLine
        // returns one row, leaving the factory field untouched.
        customfieldPersonValueDAO.setConnection(conn);
        customfieldPersonValueDAO.setUuid(uuid);
        // A null customfield, or a null result from getVo(), throws NullPointerException here
        // before any query runs.
        customfieldPersonValueDAO.setCustomfieldId(customfield.getVo().getCustomfieldId());
        //此处返回一行客户化数据值
        return (CustomfieldValue)customfieldPersonValueDAO.getFirstLine(new CustomfieldValue());
    }

    /**
     * 通过uuid和customfield查询其对应的实际值
     *   CAUTION：注意Value表需要存在对应于customfield的记录，返回的是多行记录的链表.
     * @param customfield 页面的客户化字段元数据对象
     * @param uuid PERSON的UUID
     */
    public List getCustomfieldValuesByPersonUUID(Customfield customfield,String uuid) throws DAOException {
        // Same criteria as the single-row lookup above, but run through a new factory so every
        // matching row comes back as a list.
        CustomfieldPersonValueDAO customfieldPersonValueDAO = new CustomfieldPersonValueDAO();
        customfieldPersonValueDAO.setUuid(uuid);
        customfieldPersonValueDAO.setCustomfieldId(customfield.getVo().getCustomfieldId());
        factory = new DAOFactory(conn);
        factory.setDAO(customfieldPersonValueDAO);
        return factory.find(new CustomfieldValue());
    }

}
