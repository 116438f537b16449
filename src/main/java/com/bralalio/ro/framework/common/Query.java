/*
 * A DAO used for ad-hoc SQL, giving results as column-name maps, bare values or string arrays
 * instead of mapped value objects. The connection comes from the inherited getConnection, either
 * set by a constructor or supplied by DAO. Statement and result set are released in finally
 * blocks, but the connection is closed there only when isCloseConnection is true. The inherited
 * relation lookups and setupFields are empty.
 */
package com.bralalio.ro.framework.common;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query extends DAO {

    private static final Log log = LogFactory.getFactory().getInstance(
            Query.class);

    private static final String module = "Query";

    /** 查询完毕时自动关闭连接 */
    private boolean isCloseConnection = false;

    /*
     * 说明：
     * 		构造函数
     */
    public Query() {
     
        this.isCloseConnection = false;

    }

    /*
     * 说明：
     * 		构造函数
     */
    public Query(boolean isCloseConnection) {
     
        this.isCloseConnection = isCloseConnection;

    }

    /*
     * 说明：
     * 		构造函数
     */
    public Query(Connection conn, boolean isCloseConnection) {
     
        this.isCloseConnection = isCloseConnection;
        setConnection(conn);

    }

    /*
     * 说明：
     * 		构造函数
     */
    public Query(Connection conn) {
     
        setConnection(conn);

    }

    /*
     * 说明：
     * 		abstract
     */
    @Override
    public List getResultList(String relName, Object _obj)
            throws DAOException {
     
        // Relation lookups are not supported here; this always returns null.
        return null;
    }

    /*
     * 说明：
     * 		abstract
     */
    @Override
    public Object getSingleResult(String relName, Object _obj)
            throws DAOException {
     
        return null;
    }

    /*
     * 说明：
     * 		获取单条查询结果
     * @return Map：键为列的名称，值为对应的值，执行失败则抛出异常，查询结果为空返回null
     * @throws DAOException
     */
    public Map getSingleResult(String sql) throws DAOException {
     
        // Only the first row is kept. Null comes back when there are no rows, and also for null or
        // empty SQL, since that yields an empty list.
        List result = getResultList(sql);
        Map map = null;
        if (result != null && !result.isEmpty())
            map = (Map) result.get(0);
        return map;
    }

    /*
     * 说明：
     * 		根据sql语句查询数据
     * @return List：元素为Map，键为列的名称，值为对应的值。
     * @throws DAOException
     */
    public List getResultList(String sql) throws DAOException {
     
        return getResultList(sql, false);
    }

    /**
     * With notMapOnlyOneColumn true and exactly one column, each row adds its raw value instead of
     * a map: "SELECT id FROM t" gives [1, 2] rather than two one-entry maps. Map keys come from
     * getColumnName, so a repeated column name keeps only its last value.
     */
    public List getResultList(String sql, boolean notMapOnlyOneColumn)
            throws DAOException {
     
        List result = new ArrayList();
        // Null or empty SQL returns the empty list before any connection is fetched.
        if (sql == null || "".equals(sql))
            return result;

        Connection conn = null;
        Statement stm = null;
        ResultSet rs = null;
        conn = getConnection();
        try {
            stm = conn.createStatement();
            rs = stm.executeQuery(sql);
            ResultSetMetaData rsmd = rs.getMetaData();

            while (rs.next()) {
                if (notMapOnlyOneColumn && rsmd.getColumnCount() == 1) {
                    result.add(rs.getObject(1));
                } else {
                    java.util.Map map = new HashMap();
                    for (int i = 1; i <= rsmd.getColumnCount(); i++)
                        map.put(rsmd.getColumnName(i), rs.getObject(i));
                    result.add(map);
                }
            }

        } catch (SQLException e) {
            log.error(I18Util.getMessage("common.database.dao.error",
                    module), e, module);
            // Only the message of the SQLException is carried into the DAOException; the logged
            // entry keeps the full exception.
            throw new DAOException(e.getMessage());
        } finally {
            ServerUtil.destroy(stm, rs, log, module);
            // The connection is closed only when the flag is set, so without it the caller can
            // reuse it for further queries.
            if (isCloseConnection) {
                ServerUtil.closeConntion(conn, log, module);
            }
        }
        return result;
    }

    /*
     * 说明：
     * 		根据sql返回字符数组
     */
    public String[][] getResultArrays(String sql) throws DAOException {
     
        // SQL NULLs become empty strings. A query with no rows gives a zero-length array, and
        // strTemp stays null only when an SQLException is thrown.
        String[][] strTemp = null;
        java.util.List dataV = new ArrayList();
        int colCount = 0;

        Connection conn = getConnection();
        Statement stm = null;
        ResultSet rs = null;
        try {
            stm = conn.createStatement();
            rs = stm.executeQuery(sql);
            colCount = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] rows = new String[colCount];
                for (int i = 0; i < rows.length; i++) {
                    String val = rs.getString(i + 1);
                    if (val == null)
                        val = "";
                    rows[i] = val;
                }
                dataV.add(rows);
            }
            strTemp = new String[dataV.size()][colCount];
            for (int i = 0; i < dataV.size(); i++)
                strTemp[i] = (String[]) dataV.get(i);
        } catch (SQLException e) {
            log.error(I18Util.getMessage("common.database.dao.error",
                    module), e, module);
            throw new DAOException(e.getMessage());
        } finally {
            ServerUtil.destroy(stm, rs, log, module);
            if (isCloseConnection) {
                ServerUtil.closeConntion(conn, log, module);
            }
        }
        return strTemp;
    }

    /*
     * 说明：
     * 		abstract
     */
    @Override
    protected void setupFields() throws DAOException {
     
    }
}
