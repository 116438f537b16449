/*
 * Builds the shortcut search for one person in one system. It returns distinct RO_RIGHTSHORTCUT
 * rows owned by the person, minus the resources that person has disabled in that system, limited
 * to resources whose RO_MODULERES status is '1' in a module that RO_SYSMODULE assigns to the
 * system. personuuid and sysid must be set before getSearchSQL runs, because both are spliced into
 * the text. The other properties are mapped to result columns in setupFields.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * <p>Title: RightShortCutSearchDAO</p>
 * <p>Description: 搜索personuuid 的rigthshortcut记录</p>
 */

public class RightShortCutSearchDAO extends SearchDAO {

    private Integer rscid;
    private String resuuid;
    private String personuuid;
    private String resourceurl;
    private Integer sysid;

    /**
     * Only personuuid and sysid shape the query; rscid, resuuid and resourceurl play no part in
     * it.
     */
    protected String getSearchSQL() {
        final String SEP = ",";
        StringBuffer sb = new StringBuffer();

        sb.append("SELECT DISTINCT ")
                .append("RO_RIGHTSHORTCUT.RSCID" + SEP +
                        "RO_RIGHTSHORTCUT.RESUUID" + SEP +
                        "RO_RIGHTSHORTCUT.PERSONUUID" + SEP +
                        "RO_RIGHTSHORTCUT.RESOURCEURL").append(" FROM ").append("RO_RIGHTSHORTCUT");
        StringBuffer wheresql = new StringBuffer();
        //排除该人员在本系统中已禁用的资源
        wheresql.append(" RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                .append(escapeSql(getPersonuuid())).append("' AND SYSID = ")
                .append(getSysid()).append(") AND PERSONUUID ='").append(escapeSql(getPersonuuid())).append("'");
        //只保留本系统模块中有效的资源
        wheresql.append(" AND RESUUID IN(select RESUUID from RO_MODULERES where STATUS = '1' and MUUID IN(select MUUID from RO_SYSMODULE where SYSID =")
                .append(getSysid())
                .append("))");
        // The two conditions are joined by AND, so a resource is returned only if it passes both
        // the disabled-list exclusion and the module check.
        sb.append(" WHERE ").append(wheresql);

        return sb.toString();
    }

    //转义单引号，防止SQL注入
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public Integer getRscid() {
        return rscid;
    }

    public String getResuuid() {
        return resuuid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public String getResourceurl() {
        return resourceurl;
    }

    /**
     * These setters only store the value and fire no property change.
     */
    public void setRscid(Integer rscid) {
        this.rscid = rscid;
    }

    public void setResuuid(String resuuid) {
        this.resuuid = resuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public void setResourceurl(String resourceurl) {
        this.resourceurl = resourceurl;
    }

    protected void setupFields() throws DAOException {
        addField("rscid", "RSCID");
        addField("resuuid", "RESUUID");
        addField("personuuid", "PERSONUUID");
        addField("resourceurl", "RESOURCEURL");
        // RSCID is the registered key; sysid has no column entry because it only filters.
        this.addKey("RSCID");
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    /**
     * Prints the SQL for person "person" and system 12. getSearchSQL here only reads those two
     * properties and does not touch a connection.
     */
    public static void main(String[] args) {
        RightShortCutSearchDAO rr = new RightShortCutSearchDAO();
        rr.setPersonuuid("person");
        rr.setSysid(new Integer(12));
        System.out.println(rr.getSearchSQL());
    }
}
