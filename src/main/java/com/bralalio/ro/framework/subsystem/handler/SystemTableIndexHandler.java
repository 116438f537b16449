/*
 * Keeps an index that maps each shared relation table name to a per-subsystem copy named with the
 * subsystem id as suffix, and creates or drops those copies. Index rows are written through
 * SystemTableIndexDAO and read back through DAOFactory. The create and drop SQL comes from
 * Velocity templates merged with the subsystem id, then split on semicolons and run one statement
 * at a time. Every operation uses the one Connection given to the constructor. The class never
 * commits or closes that connection, and it calls rollback only when an error occurs.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.ro.framework.subsystem.dao.SystemTableIndexDAO;
import com.bralalio.ro.framework.subsystem.model.SystemTableIndexVO;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;
import com.bralalio.ro.framework.util.TemplateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

import org.apache.velocity.VelocityContext;

public class SystemTableIndexHandler {
    /**
     * Owned by the caller; it is shared by every DAO, DAOFactory and Statement this handler
     * creates.
     */
    private Connection conn = null;
    /**
     * Replaced with a new factory on each call to find, so it only holds the factory from the most
     * recent lookup.
     */
    private DAOFactory factory = null;
    private Log log = LogFactory.getFactory().getInstance(
            SystemTableIndexHandler.class);
    /**
     * Tag passed to each log.error call to identify the source.
     */
    private String module = "SystemTableIndexHandler";

    public SystemTableIndexHandler(Connection conn) {
        this.conn = conn;
    }

    /**
     * Writes the index rows first and then runs the create script, all on the same connection. If
     * either step fails, it logs the script, rolls back and throws a DAOException wrapping the
     * cause.
     */
    public void createIndexRecord(Integer subsytemuuid) throws DAOException {
        int len = SubsystemTableNameConstant.SUBSYSTEM_RELATION_TABLENAMES.size();
        String createTableSql = this.getCreateTableScript(subsytemuuid);
        String postfix = subsytemuuid.toString();
        SystemTableIndexDAO roSystemTableIndexDAO = null;
        Statement smt = null;
        try {
            smt = this.conn.createStatement();
            for (int i = 0; i < len; i++) {
                String tableName = (String)
                                   SubsystemTableNameConstant.
                                   SUBSYSTEM_RELATION_TABLENAMES.get(i);
                // For example, subsystem id 12 and listed table "ROLE" give the copy name
                // "ROLE_12". getCurrentTableName later returns this name.
                String newTableName = tableName + "_" + postfix;
                roSystemTableIndexDAO = new SystemTableIndexDAO();
                roSystemTableIndexDAO.setConnection(this.conn);
                // A fresh hex UUID for each row is the key of the index record.
                roSystemTableIndexDAO.setIndexuuid(new UUIDHex().toString());
                roSystemTableIndexDAO.setCreatetime(new Timestamp(System.
                        currentTimeMillis()));
                roSystemTableIndexDAO.setNowTableName(newTableName);
                roSystemTableIndexDAO.setOldTableName(tableName);
                roSystemTableIndexDAO.setSysid(subsytemuuid);
                roSystemTableIndexDAO.create();
            }
            log.debug("Create distributed database SQL= " + createTableSql);
            // The template output may hold several statements. Each piece between semicolons is
            // executed separately, in template order.
            String[] wholeSql = StringUtil.split(createTableSql, ";");
            for (int i = 0; i < wholeSql.length; i++) {
                smt.execute(wholeSql[i]);
            }
        } catch (Exception e) {
            log.error("Excute " + createTableSql + " fail", e, this.module);
            try {
                this.conn.rollback();
            } catch (SQLException e1) {
                log.error("Connection roolback fail", e, module);
            }
            throw new DAOException("Excute " + createTableSql + " fail", e);
        } finally {
            try {
                smt.close();
            } catch (SQLException e1) {
                log.error("Close Statement fail", e1, module);
            }
        }
    }

    /**为子系统的每张关联表创建表索引记录
     * @param subsytemuuid
     * @throws DAOException
     */
    public void createIndexRecords(Integer subsytemuuid) throws
            DAOException {
        // Does the same index-row loop as createIndexRecord but runs no DDL. Any DAOException from
        // a create stops the loop with the earlier rows already written, and the exception reaches
        // the caller.
        int len = SubsystemTableNameConstant.SUBSYSTEM_RELATION_TABLENAMES.
                  size();
        String postfix = subsytemuuid.toString();
        SystemTableIndexDAO roSystemTableIndexDAO = null;
        for (int i = 0; i < len; i++) {
            String tableName = (String)
                               SubsystemTableNameConstant.
                               SUBSYSTEM_RELATION_TABLENAMES.get(i);
            String newTableName = tableName + "_" + postfix;
            roSystemTableIndexDAO = new SystemTableIndexDAO();
            roSystemTableIndexDAO.setConnection(this.conn);
            roSystemTableIndexDAO.setIndexuuid(new UUIDHex().toString());
            roSystemTableIndexDAO.setCreatetime(new Timestamp(System.
                    currentTimeMillis()));
            roSystemTableIndexDAO.setNowTableName(newTableName);
            roSystemTableIndexDAO.setOldTableName(tableName);
            roSystemTableIndexDAO.setSysid(subsytemuuid);
            roSystemTableIndexDAO.create();
        }
    }

    /**
     * Inserts an index row that the caller has already filled, instead of building one from the
     * table-name list.
     */
    private void create(SystemTableIndexVO subsystemIndexVO) throws
            DAOException {
        SystemTableIndexDAO roSystemTableIndexDAO = new SystemTableIndexDAO();
        roSystemTableIndexDAO.setValueObject(subsystemIndexVO);
        roSystemTableIndexDAO.setConnection(this.conn);
        roSystemTableIndexDAO.create();
    }

    /**
     * Only acts when index rows exist for the subsystem: it deletes those rows and then runs the
     * drop script. If no rows are found, the drop script is not executed at all. Unlike
     * createIndexRecord, a failure here is logged and rolled back but not thrown to the caller.
     */
    public void dropAllRelate2Subsystem(Integer subsystemid) throws
            DAOException {
        String tableName = null;
        // The script is rendered before the lookup, so it is also rendered when nothing will be
        // dropped.
        String dropTableSQL = this.getDropTableScript(subsystemid);
        SystemTableIndexVO subsystemIndexVO = new SystemTableIndexVO();
        subsystemIndexVO.setSysid(subsystemid);
        List dropTableList = this.find(subsystemIndexVO);
        Statement smt = null;
        if (dropTableList != null && dropTableList.size() > 0) {
            try {
                smt = this.conn.createStatement();
                for (int i = 0; i < dropTableList.size(); i++) {
                    SystemTableIndexVO roSubsystemIndexVO = (SystemTableIndexVO)
                            dropTableList.
                            get(i);
                    tableName = roSubsystemIndexVO.getOldTableName();
                    this.delete(roSubsystemIndexVO);
                }
                String[] dropString = StringUtil.split(dropTableSQL, ";");
                for (int i = 0; i < dropString.length; i++) {
                    smt.execute(dropString[i]);
                }
            } catch (Exception e) {
                log.error("Excute " + dropTableSQL + " fail", e, this.module);
                try {
                    this.conn.rollback();
                } catch (SQLException e1) {
                    log.error("Connection roolback fail", e, module);
                }

            } finally {
                try {
                    smt.close();
                } catch (SQLException e1) {
                    log.error("Close Statement fail", e1, module);
                }
            }
        }
    }

    public void delete(SystemTableIndexVO roSubsystemIndexVO) throws
            DAOException {
        SystemTableIndexDAO roSystemTableIndexDAO = new SystemTableIndexDAO();
        roSystemTableIndexDAO.setValueObject(roSubsystemIndexVO);
        roSystemTableIndexDAO.setConnection(this.conn);
        roSystemTableIndexDAO.delete();
    }

    /**
     * The search criteria travel on the DAO through setValueObject, while factory.find receives a
     * new empty SystemTableIndexVO. Callers fill sysid and/or oldTableName on the argument to
     * narrow the result.
     */
    public List find(SystemTableIndexVO roSubsystemIndexVO) throws
            DAOException {
        SystemTableIndexDAO roSystemTableIndexDAO = new SystemTableIndexDAO();
        roSystemTableIndexDAO.setValueObject(roSubsystemIndexVO);
        this.factory = new DAOFactory(this.conn);
        this.factory.setDAO(roSystemTableIndexDAO);
        return this.factory.find(new SystemTableIndexVO());
    }

    /**
     * Resolves a base table name to the table the given subsystem actually uses. An id of -1
     * returns the base name unchanged. Otherwise it returns the now-table name of the first
     * matching index row. If there is no match or the lookup fails, it returns the empty string,
     * so callers must check for "".
     */
    public String getCurrentTableName(Integer systemid, String oldTableName) {
        String newTableName = "";
        // The id is compared through its string form, so only exactly -1 skips the lookup.
        if (systemid.toString().equals("-1")) {
            newTableName = oldTableName;
        } else {
            SystemTableIndexVO systemTableIndexVO = new SystemTableIndexVO();
            systemTableIndexVO.setSysid(systemid);
            systemTableIndexVO.setOldTableName(oldTableName);
            List tableList = null;
            try {
                tableList = this.find(systemTableIndexVO);
            } catch (DAOException e) {
                // The error is logged and swallowed here, so the method still returns normally,
                // with an empty result.
                log.error("Find newTablename Error: " + e.getMessage(), e,
                          this.module);
            }
            if (tableList != null && !tableList.isEmpty()) {
                SystemTableIndexVO subSystemTableIndexVO = (SystemTableIndexVO)
                        tableList.
                        get(0);
                newTableName = subSystemTableIndexVO.getNowTableName();
            }
        }
        return newTableName;
    }

    /**
     * Merges rightMultiCreate.vm with the id bound as the string variable sysID. The result is a
     * semicolon-separated SQL script that createIndexRecord splits.
     */
    private String getCreateTableScript(Integer sysId) {
        String script = "";
        VelocityContext context = new VelocityContext();
        context.put("sysID", sysId.toString());
        TemplateUtil templateUtil = new TemplateUtil();
        script = templateUtil.getMergeResult(
                "template/script/rightMultiCreate.vm", context);
        return script;
    }

    /**
     * Renders the drop counterpart from rightMultiDrop.vm with the same sysID binding.
     * dropAllRelate2Subsystem then runs it statement by statement.
     */
    private String getDropTableScript(Integer sysID) {
        String script = "";
        VelocityContext context = new VelocityContext();
        context.put("sysID", sysID.toString());
        TemplateUtil templateUtil = new TemplateUtil();
        script = templateUtil.getMergeResult(
                "template/script/rightMultiDrop.vm", context);
        return script;
    }

}
