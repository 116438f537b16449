/*
 * Renders a Timestamp as a SQL expression in the dialect of the connection's database. Oracle gets
 * to_date, DB2 gets a cast to timestamp and SQL Server gets a cast to datetime. Any other type
 * throws.
 */
package com.bralalio.ro.de.common.util.sql;

import com.bralalio.j2ee.services.MutiDBSupportUtil;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class DBUtil {
    public DBUtil() {
        super();
        // 不需要初始化
    }
    
    public static String getTimestampValue(Timestamp t,Connection conn){
        // The pattern drops fractional seconds, so timestamps that differ only in milliseconds
        // give the same literal.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The type is matched without regard to case. A null type matches no branch and reaches
        // the exception. The spaces around each result let it be spliced straight into SQL text.
        if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(conn))){
            return new StringBuffer().append(" to_date('").append(formatter.format(t)).append("','YYYY-MM-DD HH24:MI:SS') ").toString();
        }else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(conn))){
            return new StringBuffer().append(" cast('").append(formatter.format(t)).append("' as timestamp) ").toString();
        }else if("MSSQLSERVER".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(conn))){
            return new StringBuffer().append(" cast('").append(formatter.format(t)).append("' as datetime) ").toString();
        }else
            throw new RuntimeException("doesn't supported db ");
            

        
    }

}
