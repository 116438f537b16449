/*
 * Searches DE_DIR_BIND rows joined with their matching WF_ACTIVITY rows and returns each match
 * with the activity's OBJECT_NAME added. setupFields maps the thirteen properties to
 * table-qualified columns. getSearchSQL builds a SELECT over both tables, narrowed by whichever of
 * packageId, packageVersion, processId and processVersion are non-null. main runs one search
 * through a DAOFactory on a pooled connection and prints the rows as route/binding XML. The pool
 * is a static DataSource that only initDataSource assigns, so initDataSource must run before a
 * connection is requested.
 */
package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.de.directory.model.DEDirBindWfActivityVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;

public class DEDirBindWfActivitySearchDAO extends SearchDAO {

    /**
     * These fields act both as search criteria and as the properties each result is read through.
     * Only the package and process id and version fields reach the WHERE clause.
     */
    private String id;

    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    private String bindType;

    private String connectorType;

    private String connectorId;

    private String serverRouteName;

    private String processorId;

    private String processorType;

    /**
     * objectName is the one property drawn from WF_ACTIVITY instead of DE_DIR_BIND.
     */
    private String objectName;

    /**
     * Each constant is the property name used both in the matching setter's change event and in
     * setupFields, which ties that property to its column.
     */
    public static String PROP_ID = "id";
    public static String PROP_PACKAGEID = "packageId";
    public static String PROP_PACKAGEVERSION = "packageVersion";
    public static String PROP_PROCESSID = "processId";
    public static String PROP_PROCESSVERSION = "processVersion";
    public static String PROP_ACTIVITYID = "activityId";
    public static String PROP_BINDTYPE = "bindType";
    public static String PROP_CONNECTORTYPE = "connectorType";
    public static String PROP_CONNECTORID = "connectorId";
    public static String PROP_SERVERROUTENAME = "serverRouteName";
    public static String PROP_PROCESSORID = "processorId";
    public static String PROP_PROCESSORTYPE = "processorType";
    public static String PROP_OBJECTNAME = "objectName";

    /**
     * The event fires before the assignment, so this.id still holds the value being replaced;
     * every setter below keeps this order.
     */
    public void setId(String _id) {
        firePropertyChange(PROP_ID, this.id, _id);

        this.id = _id;
    }

    public String getId() {
        return this.id;
    }


    public void setPackageId(String _packageId) {
        firePropertyChange(PROP_PACKAGEID, this.packageId, _packageId);

        this.packageId = _packageId;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public void setPackageVersion(String _packageVersion) {
        firePropertyChange(PROP_PACKAGEVERSION, this.packageVersion, _packageVersion);

        this.packageVersion = _packageVersion;
    }

    public String getPackageVersion() {
        return this.packageVersion;
    }

    public void setProcessId(String _processId) {
        firePropertyChange(PROP_PROCESSID, this.processId, _processId);

        this.processId = _processId;
    }

    public String getProcessId() {
        return this.processId;
    }

    public void setProcessVersion(String _processVersion) {
        firePropertyChange(PROP_PROCESSVERSION, this.processVersion, _processVersion);

        this.processVersion = _processVersion;
    }

    public String getProcessVersion() {
        return this.processVersion;
    }

    public void setActivityId(String _activityId) {
        firePropertyChange(PROP_ACTIVITYID, this.activityId, _activityId);

        this.activityId = _activityId;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setBindType(String _bindType) {
        firePropertyChange(PROP_BINDTYPE, this.bindType, _bindType);

        this.bindType = _bindType;
    }

    public String getBindType() {
        return this.bindType;
    }

    public void setConnectorType(String _connectorType) {
        firePropertyChange(PROP_CONNECTORTYPE, this.connectorType, _connectorType);

        this.connectorType = _connectorType;
    }

    public String getConnectorType() {
        return this.connectorType;
    }

    public void setConnectorId(String _connectorId) {
        firePropertyChange(PROP_CONNECTORID, this.connectorId, _connectorId);

        this.connectorId = _connectorId;
    }

    public String getConnectorId() {
        return this.connectorId;
    }

    public void setServerRouteName(String _serverRouteName) {
        firePropertyChange(PROP_SERVERROUTENAME, this.serverRouteName, _serverRouteName);

        this.serverRouteName = _serverRouteName;
    }

    public String getServerRouteName() {
        return this.serverRouteName;
    }

    public void setProcessorId(String _processorId) {
        firePropertyChange(PROP_PROCESSORID, this.processorId, _processorId);

        this.processorId = _processorId;
    }

    public String getProcessorId() {
        return this.processorId;
    }

    public void setProcessorType(String _processorType) {
        firePropertyChange(PROP_PROCESSORTYPE, this.processorType, _processorType);

        this.processorType = _processorType;
    }

    public String getProcessorType() {
        return this.processorType;
    }

    public void setObjectName(String _objectName) {
        firePropertyChange(PROP_OBJECTNAME, this.objectName, _objectName);

        this.objectName = _objectName;
    }

    public String getObjectName() {
        return this.objectName;
    }


    /**
     * Column names carry their table prefix because both joined tables have PACKAGE_ID,
     * PACKAGE_VERSION, PROCESS_ID, PROCESS_VERSION and ACTIVITY_ID, so an unqualified name would
     * be ambiguous. No table name or key is set here.
     */
    protected void setupFields() throws DAOException {
        // 注册
        this.addField(PROP_ID, "DE_DIR_BIND.ID");
        this.addField(PROP_PACKAGEID, "DE_DIR_BIND.PACKAGE_ID");
        this.addField(PROP_PACKAGEVERSION, "DE_DIR_BIND.PACKAGE_VERSION");
        this.addField(PROP_PROCESSID, "DE_DIR_BIND.PROCESS_ID");
        this.addField(PROP_PROCESSVERSION, "DE_DIR_BIND.PROCESS_VERSION");
        this.addField(PROP_ACTIVITYID, "DE_DIR_BIND.ACTIVITY_ID");
        this.addField(PROP_BINDTYPE, "DE_DIR_BIND.BIND_TYPE");
        this.addField(PROP_CONNECTORTYPE, "DE_DIR_BIND.CONNECTOR_TYPE");
        this.addField(PROP_CONNECTORID, "DE_DIR_BIND.CONNECTOR_ID");
        this.addField(PROP_SERVERROUTENAME, "DE_DIR_BIND.SERVER_ROUTE_NAME");
        this.addField(PROP_PROCESSORID, "DE_DIR_BIND.PROCESSOR_ID");
        this.addField(PROP_PROCESSORTYPE, "DE_DIR_BIND.PROCESSOR_TYPE");
        this.addField(PROP_OBJECTNAME, "WF_ACTIVITY.OBJECT_NAME");

    }

    /**
     * Builds the query from a fixed SELECT list in the same column order as setupFields. It then
     * appends one AND clause per non-null criterion, in the order package id, package version,
     * process id, process version. With all four null, the query returns every joined binding.
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();

        sql.append(" SELECT ");
        sql.append(
                " DE_DIR_BIND.ID,DE_DIR_BIND.PACKAGE_ID,DE_DIR_BIND.PACKAGE_VERSION," +
                "DE_DIR_BIND.PROCESS_ID,DE_DIR_BIND.PROCESS_VERSION,DE_DIR_BIND.ACTIVITY_ID," +
                "DE_DIR_BIND.BIND_TYPE,DE_DIR_BIND.CONNECTOR_TYPE,DE_DIR_BIND.CONNECTOR_ID," +
                "DE_DIR_BIND.SERVER_ROUTE_NAME,DE_DIR_BIND.PROCESSOR_ID,DE_DIR_BIND.PROCESSOR_TYPE," +
                "WF_ACTIVITY.OBJECT_NAME ");
        sql.append(" FROM ");
        sql.append(" DE_DIR_BIND,WF_ACTIVITY ");
        // This is an inner join on five columns. A DE_DIR_BIND row appears once for each
        // WF_ACTIVITY row that shares its package id and version, process id and version, and
        // activity id, and it does not appear at all when no such row exists.
        sql.append(" WHERE DE_DIR_BIND.PACKAGE_ID = WF_ACTIVITY.PACKAGE_ID ");
        sql.append(" AND DE_DIR_BIND.PACKAGE_VERSION = WF_ACTIVITY.PACKAGE_VERSION ");
        sql.append(" AND DE_DIR_BIND.PROCESS_ID = WF_ACTIVITY.PROCESS_ID ");
        sql.append(" AND DE_DIR_BIND.PROCESS_VERSION = WF_ACTIVITY.PROCESS_VERSION ");
        sql.append(" AND DE_DIR_BIND.ACTIVITY_ID = WF_ACTIVITY.ACTIVITY_ID ");

        // 条件值中的单引号需转义
        if (this.packageId != null) {
            sql.append(" AND ");
            sql.append("DE_DIR_BIND.PACKAGE_ID");
            // Each single quote is doubled so the value stays inside the SQL string literal; for
            // example, packageId a'b is appended as DE_DIR_BIND.PACKAGE_ID='a''b'.
            sql.append("=").append("'" + this.packageId.replace("'", "''") + "'");
            sql.append(" ");
        }


        if (this.packageVersion != null) {
            sql.append(" AND ");
            sql.append("DE_DIR_BIND.PACKAGE_VERSION");
            sql.append("=").append("'" + this.packageVersion.replace("'", "''") + "'");
            sql.append(" ");
        }

        if (this.processId != null) {
            sql.append(" AND ");
            sql.append("DE_DIR_BIND.PROCESS_ID");
            sql.append("=").append("'" + this.processId.replace("'", "''") + "'");
            sql.append(" ");
        }
        if (this.processVersion != null) {
            sql.append(" AND ");
            sql.append("DE_DIR_BIND.PROCESS_VERSION");
            sql.append("=").append("'" + this.processVersion.replace("'", "''") + "'");
            sql.append(" ");
        }
        // The finished statement is written to standard output on every call, before it is
        // returned.
        System.out.println("sql = " + sql);
        return sql.toString();
    }

    /**
     * Runs one search with fixed package and process criteria and prints the matches as an XML
     * route document, with one bind element per row. If any step throws, the stack trace is
     * printed, and the document is still closed and printed with whatever bind elements were added
     * before the failure.
     */
    public static void main(String[] args) throws DAOException, SQLException {
        StringBuffer sb =
            new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>\n");
        sb.append("<route>\n");
        sb.append(" <binding>\n");

        Connection conn = null;

        try {
            DEDirBindWfActivitySearchDAO dao =
                new DEDirBindWfActivitySearchDAO();
            dao.setPackageId("com.bralalio.de.flow.defaultpackage");
            dao.setPackageVersion("1.0");
            dao.setProcessId("agentProcess");
            dao.setProcessVersion("1.0");
            
            // initDataSource must come first, because it is the only code that assigns the static
            // dataSource read on the next line.
            dao.initDataSource();
            
            conn = dataSource.getConnection();
            
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);

            // A new VO is passed to find, and each element of the returned list is cast to
            // DEDirBindWfActivityVO below.
            List binddings = factory.find(new DEDirBindWfActivityVO());

            Iterator it = binddings.iterator();

            while (it.hasNext()) {
                DEDirBindWfActivityVO vo = (DEDirBindWfActivityVO)it.next();
                // The attribute names differ from the properties: id takes activityId, name takes
                // objectName, beginEnd takes bindType, bindedId takes connectorId and bindType
                // takes connectorType. Null2Str keeps a null property from printing as the text
                // null.
                sb.append("    <bind id='" + Null2Str(vo.getActivityId()) +
                          "' name='" + Null2Str(vo.getObjectName()) +
                          "' beginEnd='" + Null2Str(vo.getBindType()) +
                          "' bindedId='" + Null2Str(vo.getConnectorId()) +
                          "' bindType='" + Null2Str(vo.getConnectorType()) +
                          "'/>\n");

            }
            conn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These closing tags are appended after the try block, so they are written even when the
        // search fails.
        sb.append(" </binding>\n");
        sb.append("</route>");
        System.out.println(sb.toString());
    }


    /**
     * Returns the string unchanged, or an empty string when it is null; plain concatenation of a
     * null String would insert the text null.
     */
    public static String Null2Str(String str) {
        return str == null ? "" : str;
    }
    
    
    /**
     * Driver class and JDBC URL that initDataSource passes to the pool.
     */
    String driverClassName = "com.ibm.db2.jcc.DB2Driver";
    private static String connectUrl = "jdbc:db2://203.0.113.10:50000/DE4M2";
    /**
     * The database credentials come from the de.directory.db.user and de.directory.db.password
     * system properties, read once when the class is initialized.
     */
    private static String userName = System.getProperty("de.directory.db.user", "");
    private static String password = System.getProperty("de.directory.db.password", "");
    
    /**
     * Shared by every instance; each successful call to initDataSource on any instance replaces
     * it.
     */
    private static DataSource dataSource = null;
    
    /**
     * 创建连接池
     */
    private void initDataSource() {
        // These keys are the property names BasicDataSourceFactory reads. Setting
        // defaultAutoCommit to true makes each statement on a pooled connection commit on its own.
        Properties properties = new Properties();
        properties.setProperty("driverClassName",driverClassName);
        properties.setProperty("url",connectUrl);
        properties.setProperty("defaultAutoCommit","true");
        properties.setProperty("username",userName);
        properties.setProperty("password",password);
        
        try {
            dataSource =BasicDataSourceFactory.createDataSource(properties);
        }
        catch (Exception e) {
        }
    }
    
    /**
     * Borrows a connection from the shared pool, and initDataSource must have run first. If
     * getConnection throws SQLException, this prints the trace and returns null, so callers must
     * check the result for null.
     */
    public Connection getDBConnection() {
        Connection conn = null;
        
        try {
            conn = dataSource.getConnection();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        
        return conn;
    }
    
}
