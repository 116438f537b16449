/*
 * Runs a caller-supplied query that must return a SYSID column and collects every system ID. It
 * then sends one "tagUpdate" job per ID through ServiceDispatcherUtil.runAsyncIgnore, with a null
 * person uuid.
 */
package com.bralalio.ro.framework.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowCacheUtil {

    public static void changeTag(Connection conn, String sql) throws SQLException {
        Integer sysId = null;
        List sysIds = new ArrayList();
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery(sql);
        while (rs.next()) {
            sysId = new Integer(rs.getInt("SYSID"));
            sysIds.add(sysId);
        }
        // The result set and statement are closed before any job is dispatched.
        rs.close();
        stmt.close();
        if (sysIds != null) {
            for (int i = 0; i < sysIds.size(); i++) {
                Map para = new HashMap();
                para.put("personuuid", null);
                para.put("systemid", (Integer) sysIds.get(i));
                ServiceDispatcherUtil.runAsyncIgnore("tagUpdate", para);
            }
        }

    }
}
