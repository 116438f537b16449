/*
 * Looks up the client linked to an application, classifies how it connects, and returns a single
 * DEAppConnectorTransVO. getAppLinkerVo binds the same application id into each of the three
 * placeholders of sqlStr, turns every result row into a VO, and keeps only the first one. A
 * TransactionException or SQLException is logged and rethrown as a RuntimeException. The
 * connection taken from TransactionUtil is handed back in finally.
 */
package com.bralalio.ro.de.routeconf.dao;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.routeconf.vo.DEAppConnectorTransVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DEAppConnectorTransSearchDAO
{

    /**
     * Class name passed to Debug.error as the logging source.
     */
    public static String module = DEAppConnectorTransSearchDAO.class.getName();

    /**
     * Three SELECTs joined by UNION, each tying the client to the app's CLIENT_ID and labelling it
     * by DE_DIR_LINK rows whose names match ENNAME. It is twoside when the client is the
     * FROMSOURCE of an LTYPE=3 link and the TARGET of an LTYPE=2 link, node2client when only the
     * LTYPE=2 target match exists, and client2node when only the LTYPE=3 source match exists. The
     * labels are exclusive, so a client with neither kind of link yields no row. UNION drops
     * duplicate rows, so two LTYPE=2 links to the same client collapse into one node2client row.
     */
    private static String sqlStr = " SELECT        'twoside' AS ARROW ,DE_DIR_CLIENT.ENNAME ,DE_DIR_CLIENT.CNNAME ,'' AS TARGET,'' AS FROMSOURCE,DE_DIR_CLIENT.CUUID, DE_DIR_CLIENT.STATUS ,DE_DIR_CLIENT.CLIENTTYPE,DE_DIR_CLIENT.HOST  " +
            "                    FROM DE_DIR_CLIENT                " +
            "                    WHERE DE_DIR_CLIENT.CUUID = (SELECT DE_DIR_APP.CLIENT_ID FROM DE_DIR_APP WHERE DE_DIR_APP.APP_ID=?) " +
            "                  AND EXISTS (SELECT '' FROM DE_DIR_LINK WHERE DE_DIR_LINK.LTYPE=3 AND DE_DIR_LINK.FROMSOURCE = DE_DIR_CLIENT.ENNAME)  " +
            "                    AND EXISTS (SELECT '' FROM DE_DIR_LINK WHERE DE_DIR_LINK.LTYPE=2 AND DE_DIR_LINK.TARGET = DE_DIR_CLIENT.ENNAME) UNION    " +
            "    SELECT   'node2client' AS ARROW ,DE_DIR_CLIENT.ENNAME ,DE_DIR_CLIENT.CNNAME ,DE_DIR_LINK.TARGET AS TARGET,'' AS FROMSOURCE,DE_DIR_CLIENT.CUUID, DE_DIR_CLIENT.STATUS ,DE_DIR_CLIENT.CLIENTTYPE ,DE_DIR_CLIENT.HOST " +
            "                FROM DE_DIR_CLIENT ,DE_DIR_LINK                   WHERE DE_DIR_CLIENT.CUUID = (SELECT DE_DIR_APP.CLIENT_ID FROM DE_DIR_APP WHERE DE_DIR_APP.APP_ID=?) " +
            "               AND DE_DIR_LINK.LTYPE=2                 " +
            " AND DE_DIR_LINK.TARGET = DE_DIR_CLIENT.ENNAME               " +
            " AND NOT EXISTS (SELECT '' FROM DE_DIR_LINK WHERE LTYPE=3 AND DE_DIR_LINK.FROMSOURCE = DE_DIR_CLIENT.ENNAME)   UNION      SELECT    'client2node' AS ARROW ,DE_DIR_CLIENT.ENNAME ,DE_DIR_CLIENT.CNNAME ,'' AS TARGET ,DE_DIR_LINK.FROMSOURCE AS FROMSOURCE,DE_DIR_CLIENT.CUUID, DE_DIR_CLIENT.STATUS ,DE_DIR_CLIENT.CLIENTTYPE ,DE_DIR_CLIENT.HOST " +
            "    FROM DE_DIR_CLIENT ,DE_DIR_LINK     WHERE DE_DIR_CLIENT.CUUID = (SELECT DE_DIR_APP.CLIENT_ID FROM DE_DIR_APP WHERE DE_DIR_APP.APP_ID=?)   AND DE_DIR_LINK.LTYPE = 3   " +
            "AND DE_DIR_LINK.FROMSOURCE = DE_DIR_CLIENT.ENNAME    AND NOT EXISTS (SELECT '' FROM DE_DIR_LINK WHERE LTYPE=2 AND DE_DIR_LINK.TARGET = DE_DIR_CLIENT.ENNAME)  ";

    /**
     * 和系统连接关系table的DAOSearch，目前采用简单的 标准sql语句select实现
     *
     * @param appid 平台ID
     * @return 根据平台Id获得的和平台有关的第一个Client；没有时返回空的VO
     */
    public static DEAppConnectorTransVO getAppLinkerVo(String appid)
    {
        // Returned unchanged when the query finds no row, so callers get an empty VO rather than
        // null.
        DEAppConnectorTransVO vo = new DEAppConnectorTransVO();
        Connection conn = null;
        try
        {
            conn = TransactionUtil.getConnection();
            PreparedStatement stmt = conn.prepareStatement(sqlStr);
            // Each UNION branch has its own APP_ID placeholder, so the id is bound three times in
            // order.
            stmt.setString(1, appid);
            stmt.setString(2, appid);
            stmt.setString(3, appid);
            ResultSet rs = stmt.executeQuery();
            List listvo = new ArrayList();
            while (rs.next())
            {
                String arrow = rs.getString(1);
                String enname = rs.getString(2);
                String cnname = rs.getString(3);
                String target = rs.getString(4);
                String fromsource = rs.getString(5);
                String cuuid = rs.getString(6);
                // getInt returns 0 when STATUS is SQL NULL, so a missing status and a stored 0
                // both become Integer 0.
                int status = rs.getInt(7);
                String clientType = rs.getString(8);
                String clientHost = rs.getString(9);
                System.out.println("arrow:" + arrow + "\nenname:" + enname + "\ncnname:" + cnname + "\ntarget" + target);
                System.out.println("fromsource:" + fromsource + "\ncuuid:" + cuuid + "\nstatus:" + status + "\n:clientHost" + clientHost);

                DEAppConnectorTransVO _Vo = new DEAppConnectorTransVO();
                _Vo.setArrow(arrow);
                _Vo.setCnname(cnname);
                _Vo.setEnname(enname);
                _Vo.setTarget(target);
                _Vo.setFromsource(fromsource);
                _Vo.setCuuid(cuuid);
                _Vo.setStatus(new Integer(status));
                _Vo.setClienttype(clientType);
                _Vo.setClientHost(clientHost);
                listvo.add(_Vo);
            }
            // The query has no ORDER BY, so the database decides which row counts as first; the
            // rows after it are built but discarded.
            if (listvo.size() > 0)
                vo = (DEAppConnectorTransVO) listvo.get(0);
        }
        catch (TransactionException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new RuntimeException("Call DB error[Tranaction]." + e.getMessage(), e);
        }
        catch (SQLException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new RuntimeException("Call DB error[SQL]." + e.getMessage(), e);
        }
        finally
        {
            // Runs after a normal return and after either rethrow, so the connection is given back
            // on every path.
            TransactionUtil.closeConnection(conn);
        }
        return vo;
    }
}
