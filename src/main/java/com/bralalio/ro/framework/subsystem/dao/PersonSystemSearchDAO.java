/*
 * Lists the distinct subsystems a person reaches through their organisation, by joining person to
 * org, org to the system-org shortcut table, and that table to the system. Properties map to
 * table-qualified column names. getSearchSQL builds the whole query and adds a person filter only
 * when personuuid is set, escaping the value with quoteLiteral. The setters fire property changes
 * before storing, as the other DAOs here do.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class PersonSystemSearchDAO extends SearchDAO {
    private String personuuid; //人员UUID
    private Integer sysid; //人员所属的子系统ID
    private String sysname; //人员所属的子系统名称

    /**
     * 设置人员UUID
     * @param _personuuid String
     */
    public void setPersonuuid(String _personuuid) {
        // The change event is fired before the field is overwritten, so the old value is still in
        // the field during the event.
        firePropertyChange("personuuid", personuuid, _personuuid);
        personuuid = _personuuid;
    }

    /**
     * 获取人员UUID
     * @return String
     */
    public String getPersonuuid() {
        return personuuid;
    }

    /**
     * 设置人员所属系统ID
     * @param _sysid Integer
     */
    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", sysid, _sysid);
        sysid = _sysid;
    }

    /**
     * 获取人员子系统ID
     * @return Integer
     */
    public Integer getSysid() {
        return sysid;
    }

    /**
     * 设置人员所属系统名称
     * @param _sysname String
     */
    public void setSysname(String _sysname) {
        firePropertyChange("sysname", sysname, _sysname);
        sysname = _sysname;
    }

    /**
     * 获取人员所属系统名
     * @return String
     */
    public String getSysname() {
        return sysname;
    }

    /**
     * 设置可以检索的字段
     * @throws DAOException
     */
    protected void setupFields() throws DAOException {
        //设置人员UUID字段，该字段是带表名的，用"."隔开中间，点前面是表名，
        //点后面是字段名，如，RO_ORGPERSON.PERSONUUID前面的RO_ORGPERSON是
        //该字段表名，后面的PERSONUUID是字段名
        addField("personuuid", "RO_ORGPERSON.PERSONUUID");

        //设置人员所属系统ID，该字段是带表名的，用"."隔开中间，点前面是表名，
        //点后面是字段名，如，RO_SYSTEM.SYSID前面的RO_SYSTEM是
        //该字段表名，后面的SYSID是字段名
        addField("sysid", "RO_SYSTEM.SYSID");

        //设置人员所属系统名，该字段是带表名的，用"."隔开中间，点前面是表名，
        //点后面是字段名，如，RO_SYSTEM.SYSNAME前面的RO_SYSTEM是
        //该字段表名，后面的SYSNAME是字段名
        addField("sysname", "RO_SYSTEM.SYSNAME");

    }

    /**
     * 获取查询SQL，默认返回全部的字段。子类可以重写该方法以定义自己的SQL。
     *
     * @return String
     */
    protected String getSearchSQL() {
        //一个StringBuffer用于创建查询SQL
        StringBuffer sql = new StringBuffer();

        //写SELECT语句
        sql.append("SELECT DISTINCT ");
        // Only SYSID and SYSNAME are selected. DISTINCT collapses a system that the person reaches
        // through more than one organisation into a single row.
        sql.append("RO_SYSTEM.SYSID,RO_SYSTEM.SYSNAME ");
        sql.append(" FROM "); //FROM不能省略

        //写表名
        sql.append("RO_ORGPERSON,RO_ORG,RO_SYSORGSHORTCUT,RO_SYSTEM ");

        sql.append(" WHERE ");

        // The join chain is RO_ORGPERSON to RO_ORG by ORGUUID, RO_ORG to RO_SYSORGSHORTCUT by
        // ORGUUID, and RO_SYSORGSHORTCUT to RO_SYSTEM by SYSID. An org with no shortcut row
        // contributes no systems.
        sql.append(
                "RO_ORGPERSON.ORGUUID=RO_ORG" +
                ".ORGUUID AND RO_ORG.ORGUUID=RO_SYSORGSHORTCUT.ORGUUID AND RO_SYSORGSHORTCUT.SYSID=RO_SYSTEM.SYSID ");

        // When personuuid is null no filter is added, so the query returns every system linked to
        // any person's organisation.
        if (personuuid != null) {
            sql.append("AND RO_ORGPERSON.PERSONUUID='");
            // The value goes into the SQL text as a quoted literal, so embedded quotes are
            // doubled. For example, O'Neil becomes O''Neil.
            sql.append(quoteLiteral(personuuid));
            sql.append("'");
        }
        return sql.toString();
    }

    /**
     * Copies the string and replaces each single quote with two. All other characters pass through
     * unchanged, and a string with no quotes comes back equal to the input.
     */
    private static String quoteLiteral(String value) {
        // The starting capacity is the input length. The buffer grows on its own when doubled
        // quotes make the result longer.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append("''");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
