package com.bralalio.resourceone.sdk.orgversion;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.sdk.framework.Entity;

import java.sql.Date;

/**
 *
 * 文件名：OrgVersion.java
 *
 * 文件描述：组织机构快照版本实体
 *
 */
public class OrgVersion extends ValueObject implements Entity {

    private String orgTable;
    private String orgPersonTable;
    private String personTable;
    private String personAccountTable;
    private Integer versionid;
    private String versionName;
    private String versionCode;
    private String versionDesc;
    private Date startTime;
    private Date endTime;
    private String createUser;

    /**
     * 构造函数
     */
    public OrgVersion() {

    }

    /**
     * @return the createUser
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * @param createUser
     *            the createUser to set
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * @return the endTime
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * @param endTime
     *            the endTime to set
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the orgPersonTable
     */
    public String getOrgPersonTable() {
        // Table names are recomputed from versionid on every call, so the cached field is always
        // overwritten; for versionid 12 this yields RO_ORGPERSON_12.
        orgPersonTable = this.getTable("RO_ORGPERSON", versionid);
        return orgPersonTable;
    }

    /**
     * @return the orgTable
     */
    public String getOrgTable() {
        // With versionid 7 this returns RO_ORG_7; with a null versionid it returns the bare
        // RO_ORG.
        orgTable = this.getTable("RO_ORG", versionid);
        return orgTable;
    }

    /**
     * @return the personAccountTable
     */
    public String getPersonAccountTable() {
        personAccountTable = this.getTable("RO_PERSONACCOUNT", versionid);
        return personAccountTable;
    }

    /**
     * @return the personTable
     */
    public String getPersonTable() {
        personTable = this.getTable("RO_PERSON", versionid);
        return personTable;
    }

    /**
     * @return the startTime
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the versionCode
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * @param versionCode
     *            the versionCode to set
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * @return the versionDesc
     */
    public String getVersionDesc() {
        return versionDesc;
    }

    /**
     * @param versionDesc
     *            the versionDesc to set
     */
    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    /**
     * @return the versionid
     */
    public Integer getVersionid() {
        return versionid;
    }

    /**
     * @param versionid
     *            the versionid to set
     */
    public void setVersionid(Integer versionid) {
        this.versionid = versionid;
    }

    /**
     * @return the versionName
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * @param versionName
     *            the versionName to set
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * 获取表名
     *
     * @param table
     * @param versionID
     * @return
     */
    private String getTable(String table, Integer versionID) {
        // A null version id falls back to the base table name unchanged; otherwise the id is
        // appended after an underscore.
        String tableName = table;

        if (versionID != null) {
            tableName = new StringBuffer().append(tableName).append("_")
                    .append(versionID).toString();
        }

        return tableName;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer voString = new StringBuffer();

        voString.append("versionid").append(" = ").append(versionid)
                .append("\n");
        voString.append("versionCode").append(" = ").append(versionCode)
                .append("\n");
        voString.append("versionName").append(" = ").append(versionName)
                .append("\n");
        voString.append("versionDesc").append(" = ").append(versionDesc)
                .append("\n");
        voString.append("startTime").append(" = ").append(startTime).append(
                "\n");
        voString.append("endTime").append(" = ").append(endTime).append("\n");
        voString.append("createUser").append(" = ").append(createUser).append(
                "\n");

        return voString.toString();
    }

}
