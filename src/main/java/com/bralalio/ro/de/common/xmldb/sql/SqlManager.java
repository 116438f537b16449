/*
 * Generates CREATE and DROP TABLE scripts from an XML-DBMS map, either passed in directly or
 * compiled from map text through MapManager, and runs such scripts over JDBC. Generated statements
 * are joined with a separator from the properties (default ";"), and the execute methods split the
 * script on that same separator, so both sides need matching props. Execution turns off
 * auto-commit, runs all statements in one transaction, and restores the connection's original
 * auto-commit setting afterwards. Creation retries failed statements in rounds until all succeed
 * or a round makes no progress.
 */
package com.bralalio.ro.de.common.xmldb.sql;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.de.common.xmldb.XmlDbException;
import com.bralalio.ro.de.common.xmldb.map.MapManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmldbms.maps.utils.DDLGenerator;
import org.xmlmiddleware.xmldbms.tools.XMLDBMSProps;

/**
 * 此类用于根据map描述文件或map的编译结果，生成并执行在数据库中创建、删除表的sql脚本
 *
 */
public class SqlManager {

    public SqlManager() {
    }

    /**
     * 根据给出的属性配置和Map描述文件获得在数据库中创建表的sql脚本。
     * @param props XMLDBMS提供的扩展属性配置
     * @param mapString map描述文件
     * @return 得到的数据库建表sql脚本
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException 在编译Map过程中或生成sql脚本过程中遇到的异常
     */
    public String generateCreateTableSql(Properties props, String mapString) throws
            XmlDbException {
        // A fresh MapManager without a customizer is enough here, because compileMap never uses
        // the customizer.
        MapManager mapManager = new MapManager();
        XMLDBMSMap map = mapManager.compileMap(props, mapString);
        return generateCreateTableSql(props, map);
    }

    /**
     * 根据给出的属性配置和XMLDBMSMap对象获得在数据库中创建表的sql脚本。
     * @param props XMLDBMS提供的扩展属性配置
     * @param map 作为参照的XMLDBMSMap对象
     * @return 得到的数据库建表sql脚本
     */
    public String generateCreateTableSql(Properties props, XMLDBMSMap map) {
        StringBuffer sqls = new StringBuffer();

        if (props == null) {
            props = emptyProps;
        }
        DDLGenerator generator = new DDLGenerator();

        // Each generated statement is followed by the separator, including the last. For example,
        // two statements A and B give "A;B;" with the default separator.
        Vector strings = generator.getCreateTableStrings(map);
        String separator = getSqlSeparator(props);
        for (int i = 0; i < strings.size(); i++) {
            sqls.append(strings.elementAt(i));
            sqls.append(separator);
        }
        return sqls.toString();
    }

    /**
     * 根据给出的属性配置和Map描述文件获得在数据库中删除表的sql脚本。
     * @param props XMLDBMS提供的扩展属性配置
     * @param mapString Map描述文件
     * @return 得到的数据库删表sql脚本
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException 在编译Map过程中或生成sql脚本过程中遇到的异常
     */
    public String generateDropTableSql(Properties props, String mapString) throws
            XmlDbException {
        MapManager mapManager = new MapManager();
        XMLDBMSMap map = mapManager.compileMap(props, mapString);
        return generateDropTableSql(props, map);
    }

    /**
     * 根据给出的属性配置和XMLDBMSMap对象获得在数据库中删除表的sql脚本。
     * @param props XMLDBMS提供的扩展属性配置
     * @param map 作为参照的XMLDBMSMap对象
     * @return 得到的数据库删表sql脚本
     */
    public String generateDropTableSql(Properties props, XMLDBMSMap map) {
        StringBuffer sqls = new StringBuffer();

        if (props == null) {
            props = emptyProps;
        }
        DDLGenerator generator = new DDLGenerator();

        // Drop statements come from the same generator and are appended in the order the Vector
        // holds them.
        Vector strings = generator.getDropTableStrings(map);
        String separator = getSqlSeparator(props);
        for (int i = 0; i < strings.size(); i++) {
            sqls.append(strings.elementAt(i));
            sqls.append(separator);
        }
        return sqls.toString();
    }

    /**
     * 执行给出的建表sql脚本。JDBC方式
     * @param props XMLDBMS提供的扩展属性配置
     * @param conn 数据库连接
     * @param sqls 建表sql脚本
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException
     */
    public void executeCreateTableSql(Properties props, Connection conn,
                                      String sqls) throws XmlDbException {
        // This must be the separator the script was generated with. Null props are allowed here
        // and give ";".
        String separator = getSqlSeparator(props);
        String[] sql = StringUtil.split(sqls, separator);
        // Arrays.asList returns a fixed-size list, but executeSqls only reads it and returns a new
        // ArrayList, so reassigning sqlList is fine.
        List sqlList = Arrays.asList(sql);
        // Preset to true so the finally block has a value to restore even if getAutoCommit itself
        // throws.
        boolean initAutoCommit = true;

        try {
            // The original setting is captured before auto-commit is disabled, so all statements
            // share one transaction and finally can restore it.
            initAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);

            // One Statement is reused for every statement and every retry round.
            Statement stmt = conn.createStatement();
            int lastLength;
            int thisLength;
            // Suppose A fails only until B has run: the script [A, B] leaves [A] after round one
            // and [] after round two, and the loop ends. If a round leaves the count unchanged, as
            // [bad] staying [bad] would, everything is rolled back. An empty script counts as no
            // progress too.
            do {
                // 记录上一次循环后未执行成功的sql脚本数目
                lastLength = sqlList.size();
                // 失败的脚本会在下一轮重新执行，所以执行过程中不需检查顺序
                sqlList = executeSqls(stmt, sqlList);
                // 记录本次循环后未执行成功的sql脚本数目
                thisLength = sqlList.size();
                // 如果上次和这次未执行成功的数目相同，说明这次没有新的sql执行成功，已经出现死循环，需要向界面反馈出错
                if (lastLength == thisLength) {
                    // This explicit rollback is needed because the XmlDbException thrown next is
                    // not a SQLException and so bypasses the catch below.
                    conn.rollback();
                    throw new XmlDbException("创建Table脚本执行过程中出现异常，请检查脚本。");
                }
            } while (thisLength != 0);
            // all sqls are successful
            conn.commit();
        } catch (SQLException ex) {
            try {
                // Reached only when getAutoCommit, setAutoCommit, createStatement or commit throw.
                // Individual statement failures never get here, because executeSql turns them into
                // false.
                conn.rollback();
            } catch (SQLException ex2) {
                // The original exception ex is kept as the cause, and the rollback failure ex2 is
                // dropped.
                throw new XmlDbException("创建Table脚本执行过程中出现异常，并且数据库事务回滚失败。",
                                         ex);
            }
            throw new XmlDbException("创建Table脚本执行过程中出现异常，创建失败。", ex);
        } finally {
            // Runs after commit, rollback or any exception. A failure to restore is ignored so
            // that it cannot replace the original outcome.
            try {
                // 恢复数据库连接原有的自动提交设置
                conn.setAutoCommit(initAutoCommit);
            } catch (SQLException ex) {
                // doNothing;
            }
        }
    }

    /**
     * 执行给出的删表sql脚本。JDBC方式
     * @param props XMLDBMS提供的扩展属性配置
     * @param conn 数据库连接
     * @param sqls 删表sql脚本
     * @throws com.bralalio.ro.de.common.xmldb.XmlDbException
     */
    public void executeDropTableSql(Properties props, Connection conn,
                                    String sqls) throws XmlDbException {
        String separator = getSqlSeparator(props);
        String[] sql = StringUtil.split(sqls, separator);
        List sqlList = Arrays.asList(sql);
        boolean initAutoCommit = true;

        try {
            initAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);

            Statement stmt = conn.createStatement();
            // Drops run in a single pass with no retry. The call proceeds to commit as long as at
            // least one statement worked, and the statements that failed are not reported.
            int lastLength = sqlList.size();
            sqlList = executeSqls(stmt, sqlList);
            int thisLength = sqlList.size();
            if (lastLength == thisLength) {
                // This exception bypasses the SQLException handler, so only the finally block runs
                // after it.
                throw new XmlDbException("删除Table脚本执行过程中出现异常，请检查脚本。");
            }
            conn.commit();
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
                throw new XmlDbException("删除Table脚本执行过程中出现异常，并且数据库事务回滚失败。",
                                         ex);
            }
            throw new XmlDbException("删除Table脚本执行过程中出现异常，删除失败。", ex);
        } finally {
            try {
                // 恢复数据库连接原有的自动提交设置
                conn.setAutoCommit(initAutoCommit);
            } catch (SQLException ex) {
                // doNothing;
            }
        }
    }

    /**
     * 执行多条sql脚本，返回不能成功执行的sql脚本。
     * @param stmt 数据库操作Statement
     * @param sqls 等待执行的sql脚本集合
     * @return 当前不能成功执行的sql脚本集合
     */
    private List executeSqls(Statement stmt, List sqls) {
        // Returns a new list, in input order, holding only the failures, so callers can compare
        // sizes to detect progress. The input list is left unchanged.
        ArrayList failSqls = new ArrayList();
        for (int i = 0; i < sqls.size(); i++) {
            // 如果单条Sql脚本未执行成功，将其加入失败集合
            if (!executeSql(stmt, (String) sqls.get(i))) {
                failSqls.add(sqls.get(i));
            }
        }
        return failSqls;
    }

    /**
     * 执行一条sql脚本，返回成功与否的标志。
     * @param stmt 数据库操作Statement
     * @param singleSql 被执行的sql脚本
     * @return 执行的成功失败标志
     */
    private boolean executeSql(Statement stmt, String singleSql) {
        try {
            // Any SQLException becomes false here, so the reason a statement failed never reaches
            // the caller.
            stmt.execute(singleSql);
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * 从props中获得SQL脚本的分隔符。
     * @param props XMLDBMS提供的扩展属性配置
     * @return props中配置的分隔符，未配置时为";"
     */
    private String getSqlSeparator(Properties props) {
        String defaultSep = ";";
        if (props == null) {
            return defaultSep;
        }
        // The key is XMLDBMSProps.SQLSEPARATOR. When it is unset, the default ";" is returned.
        String separator = props.getProperty(XMLDBMSProps.SQLSEPARATOR);
        if (separator == null) {
            return defaultSep;
        } else {
            return separator;
        }
    }

    /**
     * This set is only read and never populated, so lookups on it return null and the defaults
     * apply.
     */
    private static final java.util.Properties emptyProps = new java.util.Properties();
}
