/*
 * Searches persons joined to their login accounts and filters them by code, email, login user id
 * and delete tag. Each setter records one criterion and fires a property change event. setupFields
 * maps each property to the column that fills it in result rows. getSearchSQL builds the SELECT
 * from whichever criteria are non-null, doubling single quotes before it splices each value into
 * the SQL text.
 */
package com.bralalio.ro.framework.org.deletedperson.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class RepeatPersonSearchDAO extends SearchDAO {
    /**
     * 人员ID 数据库字段 ：java.lang.String
     */
    private String personuuid;
    /**
     * 人员编号 数据库字段 ：java.lang.String
     */
    private String personcode;
    /**
     * 电子邮件 数据库字段 ：java.lang.String
     */
    private String email;
    /**
     * 登录用户名 数据库字段 ：java.lang.String
     */
    private String userid;
    /**
     * Account delete-tag criterion; when null, no delete-tag condition is added to the WHERE
     * clause.
     */
    private String deltag;
    /**
     * Selected and mapped for result rows, but getSearchSQL adds no WHERE condition for it;
     * personuuid is handled the same way.
     */
    private String fullName;

    public String getDeltag() {
        return deltag;
    }

    public void setDeltag(String _deltag) {
        // The event fires before the assignment, so it carries the previous value as the old
        // value.
        firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String _fullName) {
        firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }

    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", this.personuuid,
                           _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersoncode(String _personcode) {
        firePropertyChange("personcode", this.personcode,
                           _personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode() {
        return personcode;
    }

    public void setEmail(String _email) {
        firePropertyChange("email", this.email, _email);
        this.email = _email;
    }

    public String getEmail() {
        return email;
    }

    public void setUserid(String _userid) {
        firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Every column mapped here also appears in the SELECT list of getSearchSQL, so each property
     * can be filled from a result row.
     */
    protected void setupFields() throws DAOException {
        addField("personuuid", "RO_PERSON.PERSONUUID");
        addField("personcode", "RO_PERSON.PERSONCODE");
        addField("email", "RO_PERSON.EMAIL");
        addField("userid", "RO_PERSONACCOUNT.USERID");
        addField("fullName", "RO_PERSON.FULL_NAME");
        addField("deltag", "RO_PERSONACCOUNT.DELTAG");
    }


    /**
     * 获得查询SQL语句
     *
     * @return The SQL
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_PERSON.PERSONUUID,RO_PERSON.PERSONCODE,RO_PERSON.EMAIL,RO_PERSONACCOUNT.USERID,RO_PERSON.FULL_NAME,RO_PERSONACCOUNT.DELTAG ");
        sql.append(" FROM ");
        sql.append("RO_PERSON,RO_PERSONACCOUNT ");
        sql.append(" WHERE ");
        // The join keeps only persons that have an account row; other conditions are appended
        // after it with AND.
        sql.append(" RO_PERSON.PERSONUUID = RO_PERSONACCOUNT.PERSONUUID ");
        if (deltag!=null) {
            sql.append(" AND RO_PERSONACCOUNT.DELTAG = '");
            sql.append(escapeSql(deltag));
            sql.append("'");
        }
        // Rows whose stored code is empty are excluded as well, so setting personcode to ""
        // produces a WHERE clause that no row satisfies.
        if (personcode!=null) {
            sql.append(" AND RO_PERSON.PERSONCODE = '");
            sql.append(escapeSql(personcode));
            sql.append("' AND RO_PERSON.PERSONCODE <> ''");
        }
        if (email!=null) {
            sql.append(" AND RO_PERSON.EMAIL = '");
            sql.append(escapeSql(email));
            sql.append("' AND RO_PERSON.EMAIL <> ''");
        }
        // Unlike code and email, userid has no extra guard against an empty stored value.
        if (userid!=null) {
            sql.append(" AND RO_PERSONACCOUNT.USERID = '");
            sql.append(escapeSql(userid));
            sql.append("'");
        }
        // Only code, email and userid count as criteria here, so a search with just deltag set
        // still gets this clause.
        if (personcode==null && email==null&&userid==null) {
            //条件永远查询不到子句，便于在没有主键的情况下也能作为查询条件
            sql.append(" AND RO_PERSON.PERSONUUID = ''");
        }
        return sql.toString();
    }

    // 转义单引号，防止拼接SQL时被注入
    private static String escapeSql(String value) {
        // Each quote is doubled, so a'b becomes a''b and stays inside the single-quoted literal.
        return value.replace("'", "''");
    }
}
