/*
 * Copies the live organisation, person, position and custom-field tables into per-version tables,
 * named by appending an underscore and the version id. It also creates or drops those version
 * tables through Velocity templates. Every method uses the one connection given to the
 * constructor. The copy methods issue no commit themselves, so each statement commits alone or
 * waits for the caller, depending on the connection's auto-commit mode. backOrgDatas groups the
 * org, account, person and org-person copies in its own transaction. createVersionTables and
 * dropVersionTables build their template context through getVersionContext, which turns the
 * database type and a tablespace name into the storage clause the templates use.
 */
package com.bralalio.ro.framework.org.version.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.ro.framework.common.script.TemplateScriptUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

import org.apache.velocity.VelocityContext;

public class OrgBackHandler
{
    private Connection conn = null;
    public static Timestamp currentTime= null;
    /**
     * Read by CreateVersionThread as the error point when copyPersons fails.
     */
    public static int commitPoint=0;

    public OrgBackHandler(Connection conn)
    {
        this.conn = conn;
    }

    /**
     * 创建组织架构版本数据表
     *
     * @param versionId
     * @param space
     * @throws java.sql.SQLException
     */
    public void createVersionTables(Integer versionId, String space)
            throws SQLException
    {
        // The template is rendered with the versionid and space values from getVersionContext; a
        // null or empty space gives no storage clause.
        TemplateScriptUtil templateScriptUtil = new TemplateScriptUtil(this.conn);
        VelocityContext context = getVersionContext(versionId, space);
        templateScriptUtil.excuteTemplateScript("orgversion/OrgVisonScriptCreate", context);
    }

    /**
     * 备份组织架构版本数据，数据备份到特定的数据表
     *
     * @param versionId
     * @param space
     * @throws java.sql.SQLException
     * @throws DAOException
     */
    public void backOrgDatas(Integer versionId, String space)
            throws SQLException, DAOException
    {
        // Turns auto-commit off so the four copies can run as a group, then turns it back on
        // afterwards. Under JDBC, turning auto-commit back on commits the pending work. On an
        // exception the pending work is rolled back before auto-commit is turned back on.
        this.conn.setAutoCommit(false);
        // Set only after all four copies return, so the finally block can tell success from an
        // exception without catching it; the exception still reaches the caller.
        boolean copied = false;
        try
        {
            copyOrgs(versionId);
            copyPersonAccount(versionId);
            copyPersons(versionId,0);
            copyOrgPerson(versionId);
            copied = true;
        }
        finally
        {
            try
            {
                if (!copied)
                {
                    this.conn.rollback();
                }
            }
            finally
            {
                // Sits in an inner finally so auto-commit is restored even when the rollback
                // throws; on success this call is what commits the copies.
                this.conn.setAutoCommit(true);
            }
        }
    }

    private VelocityContext getVersionContext(Integer versionId, String space)
    {
        VelocityContext context = new VelocityContext();
        context.put("versionid", versionId.toString());
        // Each listed database type gets the keyword its DDL puts before a storage location; DERBY
        // and any unlisted type get none, leaving the name bare.
        String dbtype = MutiDBSupportUtil.getConnectionDBType(this.conn);

        String beforeSpace = "";
        if (dbtype.equals("IBMDB2"))
        {
            beforeSpace = "in ";
        }
        else if (dbtype.equals("ORACLE"))
        {
            beforeSpace = "tablespace ";
        }
        else if (dbtype.equals("MSSQLSERVER"))
        {
            beforeSpace = "on ";
        }
        else if (dbtype.equals("KBDB"))
        {
            beforeSpace = "in ";
        }
        else if (dbtype.equals("DMDB"))
        {
            beforeSpace = "tablespace ";
        }
        else if (dbtype.equals("DERBY"))
        {
            beforeSpace = "";
        }

        // Example: ORACLE with space "users" gives "TABLESPACE USERS" and MSSQLSERVER gives "ON
        // USERS"; a null or empty space gives "" for every type, so the keyword is dropped too.
        if ((space == null) || (space.equals("")))
        {
            space = "";
        }
        else
        {
            space = beforeSpace + space;
        }

        context.put("space", space.toUpperCase());
        return context;
    }

    /**
     * 删除组织架构版本数据存放的数据表
     *
     * @param versionId
     * @throws java.sql.SQLException
     */
    public void dropVersionTables(Integer versionId)
            throws SQLException
    {
        TemplateScriptUtil templateScriptUtil = new TemplateScriptUtil(this.conn);
        // A null space makes the context's space empty, so the drop template gets no storage
        // clause.
        VelocityContext context = getVersionContext(versionId, null);
        templateScriptUtil.excuteTemplateScript("orgversion/OrgVersionDrop", context);
    }

    public void copyOrgs(Integer versionId) throws SQLException
    {
        // With versionId 5 this runs insert into RO_ORG_5 select* from RO_ORG; select* matches
        // columns by position, so the version table needs the same columns in the same order.
        String sql = "insert into RO_ORG_" + versionId + " select* from RO_ORG";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyPersonAccount(Integer versionId) throws SQLException
    {
        String sql = "insert into RO_PERSONACCOUNT_" + versionId + " select* from RO_PERSONACCOUNT";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyPersons(Integer versionId,int beginIndex) throws SQLException, DAOException
    {
        // code ids are resolved to their names through the code tables
        String dataSql = "INSERT INTO RO_PERSON_" + versionId +
                "(PERSONUUID, FULL_NAME, ALIASNAME, PERSONCODE, FIRSTNAME, LASTNAME," +
                "IDNUM, CARDTYPEID, SEX, NATIONALITY, BIRTHDATE, NATIVE_PLACE, MARRIAGEID," +
                "HOMETEL, OFFICETEL, HOMEFAX, OFFICEFAX, MOBILE, HOMEPAGE, EMAIL, MSN_QQ," +
                " COUNTRYID, PROVINCEID, CITYID, CONNECTADDR, ZIP, EDUID, DEGREEID," +
                " POLITICALID, OTHERINFO, SEQUENCENO, JOB, SIGNATURE, PERSONEXT1, PERSONEXT2" +
                ", UPDATETIME, UPDATEUSER, CREATETIME, CREATEUSER) " +
                "select PERSONUUID, FULL_NAME, ALIASNAME, PERSONCODE, FIRSTNAME, LASTNAME,IDNUM, b.CARDTYPE, SEX, " +
                "NATIONALITY, BIRTHDATE, NATIVE_PLACE, h.MARRYSTAT,HOMETEL, OFFICETEL, HOMEFAX, OFFICEFAX, MOBILE, " +
                "HOMEPAGE, EMAIL, MSN_QQ, c.COUNTRY_NAME, d.PNAME, e.CNAME, CONNECTADDR, ZIP, g.EDUSTAT, f.DEGREENAME," +
                "j.PSTAT, OTHERINFO, SEQUENCENO, JOB, SIGNATURE, PERSONEXT1, PERSONEXT2, UPDATETIME, UPDATEUSER, " +
                "CREATETIME, CREATEUSER from RO_PERSON a left join RO_CODE_CARDTYPE b on a.CARDTYPEID = b.cardtypeid" +
                " left join RO_COUNTRY_CODE c on a.countryid = c.countryid left join RO_CODE_PROVINCE d on a.provinceid = d.provinceid" +
                " left join RO_CODE_CITY e on a.cityid = e.cityid left join RO_CODE_DEGREE f on a.degreeid = f.degreeid" +
                " left join RO_CODE_EDUCATION g on a.eduid = g.eduid left join RO_CODE_MARRYSTATUS h on a.marriageid = h.marriageid" +
                " left join RO_CODE_POLITICALSTAT j on a.politicalid = j.politicalid";
        // The left joins keep every RO_PERSON row even when a code has no match, and the target
        // column then gets null. A code id with more than one matching row would insert that
        // person more than once. Target id columns receive the joined names, e.g. b.CARDTYPE into
        // CARDTYPEID and c.COUNTRY_NAME into COUNTRYID.
        Statement statement = this.conn.createStatement();
        statement.execute(dataSql);
    }

    public void copyOrgPerson(Integer versionId) throws SQLException
    {
        String sql = "insert into RO_ORGPERSON_" + versionId + " select * from RO_ORGPERSON";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyCustomField(Integer versionId)  throws SQLException{
        // Same whole-table insert-select as copyOrgs; CreateVersionThread calls these after
        // copyOrgPerson, in the order they appear here.
        String sql = "insert into RO_CUSTOMFIELD_" + versionId + " select * from RO_CUSTOMFIELD";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyCustomOptionValue(Integer versionId)  throws SQLException{
        String sql = "insert into RO_CUSTOMOPTIONVALUE_" + versionId + " select * from RO_CUSTOMOPTIONVALUE";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyCustomFieldOrgValue(Integer versionId)  throws SQLException{
        String sql = "insert into RO_CUSTOMFIELD_ORG_VALUE_" + versionId + " select * from RO_CUSTOMFIELD_ORG_VALUE";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyCustomFieldPersonValue(Integer versionId)  throws SQLException{
        String sql = "insert into RO_CUSTOMFIELD_PERSON_VALUE_" + versionId + " select * from RO_CUSTOMFIELD_PERSON_VALUE";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyPositionGrade(Integer versionId)  throws SQLException{
        String sql = "insert into RO_POSITIONGRADE_" + versionId + " select * from RO_POSITIONGRADE";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyPersonPositionGrade(Integer versionId)  throws SQLException{
        String sql = "insert into RO_PERSONPOSITIONGRADE_" + versionId + " select * from RO_PERSONPOSITIONGRADE";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyPosition(Integer versionId)  throws SQLException{
        String sql = "insert into RO_POSITION_" + versionId + " select * from RO_POSITION";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }

    public void copyPersonPosition(Integer versionId)  throws SQLException{
        // As with the other copies, a failure throws SQLException and nothing is undone here;
        // undoing earlier copies is left to the caller's rollback.
        String sql = "insert into RO_PERSON_POSITION_" + versionId + " select * from RO_PERSON_POSITION";
        Statement statement = this.conn.createStatement();
        statement.execute(sql);
    }
}
