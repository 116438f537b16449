/*
 * Describes a search over RO_ORG that also returns, for each org, the leader position and the
 * people who hold it. setupFields binds each property name to a qualified column, and getSearchSQL
 * builds the query text, joining only those positions whose code is the org's Chinese name
 * followed by 'leader'. Of the properties, only parentorguuid, status and deltag act as filters,
 * together with the inherited order-by text; the others hold column values. Every setter calls
 * firePropertyChange before storing its value.
 */
package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * 描述: SearchDAO的实现，用于查询组织表信息<br>
 * 使用说明 :查询组织表RO_ORG信息,根据parentorguuid和status<br>
 *
 */
public class OrgLeaderSearchDAO extends SearchDAO {
    //组织ID
    private String orguuid;
    //中文名称
    private String cnname;
    //组织代码
    private String orgcode;
    //英文名称
    private String enname;
    //联系电话
    private String contact;
    //级别
    private String orggrade;
    //类型
    private String orgprop;
    //组织层
    private Integer orglevel;
    //序列
    private Integer serialindex;
    //信息描述
    private String memo;
    //父组织UUID
    private String parentorguuid;
    //状态
    private Integer status;
    //层次码
    private String orglevelcode;
    //序列号
    private Integer sequenceno;
    //删除标记
    private String deltag;
    //预留扩展字段
    private String extend1;
    //预留扩展字段
    private String extend2;
    //预留扩展字段
    private String extend3;
    //创建时间
    private java.sql.Timestamp createtime;
    //创建人员
    private String createuser;
    //修改人员
    private String updateuser;
    //修改时间
    private java.sql.Timestamp updatetime;
    //人员完整名称
    private String fullName;
    //人员UUID
    private String personuuid;
    //职位ID
    private Integer pid;
    //职位代码
    private String pcode;
    //职位名称
    private String pname;

    /**
     * Each constant is the key that its setter passes to firePropertyChange and that setupFields
     * binds to a column, so one string links the two.
     */
    public final static String PROP_ORGUUID = "orguuid";
    public final static String PROP_CNNAME = "cnname";
    public final static String PROP_ORGCODE = "orgcode";
    public final static String PROP_ENNAME = "enname";
    public final static String PROP_CONTACT = "contact";
    public final static String PROP_ORGGRADE = "orggrade";
    public final static String PROP_ORGPROP = "orgprop";
    public final static String PROP_ORGLEVEL = "orglevel";
    public final static String PROP_SERIALINDEX = "serialindex";
    public final static String PROP_MEMO = "memo";
    public final static String PROP_PARENTORGUUID = "parentorguuid";
    public final static String PROP_STATUS = "status";
    public final static String PROP_ORGLEVELCODE = "orglevelcode";
    public final static String PROP_SEQUENCENO = "sequenceno";
    public final static String PROP_DELTAG = "deltag";
    public final static String PROP_EXTEND1 = "extend1";
    public final static String PROP_EXTEND2 = "extend2";
    public final static String PROP_EXTEND3 = "extend3";
    public final static String PROP_CREATETIME = "createtime";
    public final static String PROP_CREATEUSER = "createuser";
    public final static String PROP_UPDATEUSER = "updateuser";
    public final static String PROP_UPDATETIME = "updatetime";
    public final static String PROP_FULLNAME = "fullName";
    /**
     * The only mixed-case property name, matching the fullName accessors rather than the FULL_NAME
     * column.
     */
    public final static String PROP_PERSONUUID = "personuuid";
    public final static String PROP_PID = "pid";
    public final static String PROP_PCODE = "pcode";
    public final static String PROP_PNAME = "pname";

    /**
     * Every setter follows this pattern: the change is announced while the old value is still in
     * the field, and only then is the field overwritten. Swapping the two lines would report the
     * new value as both old and new.
     */
    public void setOrguuid(String _orguuid) {
        this.firePropertyChange(PROP_ORGUUID, this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }

    public String getOrguuid() {
        return this.orguuid;
    }

    /**
     * The same column, RO_ORG.CNNAME, drives the leader-position join in getSearchSQL.
     */
    public void setCnname(String _cnname) {
        this.firePropertyChange(PROP_CNNAME, this.cnname, _cnname);
        this.cnname = _cnname;
    }

    public String getCnname() {
        return this.cnname;
    }

    public void setOrgcode(String _orgcode) {
        this.firePropertyChange(PROP_ORGCODE, this.orgcode, _orgcode);
        this.orgcode = _orgcode;
    }

    public String getOrgcode() {
        return this.orgcode;
    }

    public void setEnname(String _enname) {
        this.firePropertyChange(PROP_ENNAME, this.enname, _enname);
        this.enname = _enname;
    }

    public String getEnname() {
        return this.enname;
    }

    public void setContact(String _contact) {
        this.firePropertyChange(PROP_CONTACT, this.contact, _contact);
        this.contact = _contact;
    }

    public String getContact() {
        return this.contact;
    }

    public void setOrggrade(String _orggrade) {
        this.firePropertyChange(PROP_ORGGRADE, this.orggrade, _orggrade);
        this.orggrade = _orggrade;
    }

    public String getOrggrade() {
        return this.orggrade;
    }

    public void setOrgprop(String _orgprop) {
        this.firePropertyChange(PROP_ORGPROP, this.orgprop, _orgprop);
        this.orgprop = _orgprop;
    }

    public String getOrgprop() {
        return this.orgprop;
    }

    public void setOrglevel(Integer _orglevel) {
        this.firePropertyChange(PROP_ORGLEVEL, this.orglevel, _orglevel);
        this.orglevel = _orglevel;
    }

    public Integer getOrglevel() {
        return this.orglevel;
    }

    public void setSerialindex(Integer _serialindex) {
        this.firePropertyChange(PROP_SERIALINDEX, this.serialindex, _serialindex);
        this.serialindex = _serialindex;
    }

    public Integer getSerialindex() {
        return this.serialindex;
    }

    public void setMemo(String _memo) {
        this.firePropertyChange(PROP_MEMO, this.memo, _memo);
        this.memo = _memo;
    }

    public String getMemo() {
        return this.memo;
    }

    /**
     * A non-empty value becomes a parentorguuid filter in getSearchSQL. Null or "" leaves the
     * result unfiltered by parent.
     */
    public void setParentorguuid(String _parentorguuid) {
        this.firePropertyChange(PROP_PARENTORGUUID, this.parentorguuid, _parentorguuid);
        this.parentorguuid = _parentorguuid;
    }

    public String getParentorguuid() {
        return this.parentorguuid;
    }

    /**
     * A non-null status is appended unquoted as a number; for example, ORG_STATUS_NORMAL gives
     * status=0.
     */
    public void setStatus(Integer _status) {
        this.firePropertyChange(PROP_STATUS, this.status, _status);
        this.status = _status;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setOrglevelcode(String _orglevelcode) {
        this.firePropertyChange(PROP_ORGLEVELCODE, this.orglevelcode, _orglevelcode);
        this.orglevelcode = _orglevelcode;
    }

    public String getOrglevelcode() {
        return this.orglevelcode;
    }

    public void setSequenceno(Integer _sequenceno) {
        this.firePropertyChange(PROP_SEQUENCENO, this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }

    /**
     * A non-empty value filters on RO_ORG.deltag; for example, "0" restricts the results to orgs
     * not marked deleted.
     */
    public void setDeltag(String _deltag) {
        this.firePropertyChange(PROP_DELTAG, this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag() {
        return this.deltag;
    }

    public void setExtend1(String _extend1) {
        this.firePropertyChange(PROP_EXTEND1, this.extend1, _extend1);
        this.extend1 = _extend1;
    }

    public String getExtend1() {
        return this.extend1;
    }

    public void setExtend2(String _extend2) {
        this.firePropertyChange(PROP_EXTEND2, this.extend2, _extend2);
        this.extend2 = _extend2;
    }

    public String getExtend2() {
        return this.extend2;
    }

    public void setExtend3(String _extend3) {
        this.firePropertyChange(PROP_EXTEND3, this.extend3, _extend3);
        this.extend3 = _extend3;
    }

    public String getExtend3() {
        return this.extend3;
    }

    public void setCreatetime(java.sql.Timestamp _createtime) {
        this.firePropertyChange(PROP_CREATETIME, this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public java.sql.Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setCreateuser(String _createuser) {
        this.firePropertyChange(PROP_CREATEUSER, this.createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    public void setUpdateuser(String _updateuser) {
        this.firePropertyChange(PROP_UPDATEUSER, this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    public void setUpdatetime(java.sql.Timestamp _updatetime) {
        this.firePropertyChange(PROP_UPDATETIME, this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public java.sql.Timestamp getUpdatetime() {
        return this.updatetime;
    }

    /**
     * Filled from RO_PERSON.FULL_NAME. Because of the left joins, it stays null for an org whose
     * leader position has no holder.
     */
    public void setFullName(String _fullName) {
        this.firePropertyChange(PROP_FULLNAME, this.fullName, _fullName);
        this.fullName = _fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    /**
     * Read from RO_PERSON_POSITION rather than RO_PERSON, so it is present whenever a matching
     * position-assignment row exists, even if the person row is missing.
     */
    public void setPersonuuid(String _personuuid) {
        this.firePropertyChange(PROP_PERSONUUID, this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    /**
     * pid - 职位ID
     *
     */
    public void setPid(Integer _pid) {
        // An Integer like status, but it is only read back from RO_POSITION.PID and never used as
        // a filter.
        this.firePropertyChange(PROP_PID, this.pid, _pid);
        this.pid = _pid;
    }

    public Integer getPid() {
        return this.pid;
    }

    /**
     * pcode - 职位编号
     *
     */
    public void setPcode(String _pcode) {
        // Whenever it is non-null, the join condition makes this code equal to the org's cnname
        // followed by 'leader'.
        this.firePropertyChange(PROP_PCODE, this.pcode, _pcode);
        this.pcode = _pcode;
    }

    public String getPcode() {
        return this.pcode;
    }

    /**
     * pname - 职位名称
     *
     */
    public void setPname(String _pname) {
        this.firePropertyChange(PROP_PNAME, this.pname, _pname);
        this.pname = _pname;
    }

    public String getPname() {
        return this.pname;
    }

    /**
     * The bindings follow the SELECT list in getSearchSQL. The first 22 entries are RO_ORG
     * columns, and the last five come from the joined person, person-position and position tables.
     */
    protected void setupFields() throws DAOException {
        this.addField(PROP_ORGUUID, "RO_ORG.ORGUUID");
        this.addField(PROP_CNNAME, "RO_ORG.CNNAME");
        this.addField(PROP_ORGCODE, "RO_ORG.ORGCODE");
        this.addField(PROP_ENNAME, "RO_ORG.ENNAME");
        this.addField(PROP_CONTACT, "RO_ORG.CONTACT");
        this.addField(PROP_ORGGRADE, "RO_ORG.ORGGRADE");
        this.addField(PROP_ORGPROP, "RO_ORG.ORGPROP");
        this.addField(PROP_ORGLEVEL, "RO_ORG.ORGLEVEL");
        this.addField(PROP_SERIALINDEX, "RO_ORG.SERIALINDEX");
        this.addField(PROP_MEMO, "RO_ORG.MEMO");
        this.addField(PROP_PARENTORGUUID, "RO_ORG.PARENTORGUUID");
        this.addField(PROP_STATUS, "RO_ORG.STATUS");
        this.addField(PROP_ORGLEVELCODE, "RO_ORG.ORGLEVELCODE");
        this.addField(PROP_SEQUENCENO, "RO_ORG.SEQUENCENO");
        this.addField(PROP_DELTAG, "RO_ORG.DELTAG");
        this.addField(PROP_EXTEND1, "RO_ORG.EXTEND1");
        this.addField(PROP_EXTEND2, "RO_ORG.EXTEND2");
        this.addField(PROP_EXTEND3, "RO_ORG.EXTEND3");
        this.addField(PROP_CREATETIME, "RO_ORG.CREATETIME");
        this.addField(PROP_CREATEUSER, "RO_ORG.CREATEUSER");
        this.addField(PROP_UPDATEUSER, "RO_ORG.UPDATEUSER");
        this.addField(PROP_UPDATETIME, "RO_ORG.UPDATETIME");
        this.addField(PROP_FULLNAME, "RO_PERSON.FULL_NAME");
        this.addField(PROP_PERSONUUID, "RO_PERSON_POSITION.PERSONUUID");
        this.addField(PROP_PID, "RO_POSITION.PID");
        this.addField(PROP_PCODE, "RO_POSITION.PCODE");
        this.addField(PROP_PNAME, "RO_POSITION.PNAME");
    }

    /** 描述: 返回SearchDAO执行的SQL */
    protected String getSearchSQL() {
        // The statement is built in pieces because the WHERE clause depends on which filter
        // properties are set.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        // Lists the same 27 columns, in the same order, that setupFields binds.
        sql.append("RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,RO_ORG.CONTACT,RO_ORG.ORGGRADE,RO_ORG.ORGPROP,RO_ORG.ORGLEVEL,RO_ORG.SERIALINDEX,RO_ORG.MEMO,RO_ORG.PARENTORGUUID,RO_ORG.STATUS,RO_ORG.ORGLEVELCODE,RO_ORG.SEQUENCENO,RO_ORG.DELTAG,RO_ORG.EXTEND1,RO_ORG.EXTEND2,RO_ORG.EXTEND3,RO_ORG.CREATETIME,RO_ORG.CREATEUSER,RO_ORG.UPDATEUSER,RO_ORG.UPDATETIME,RO_PERSON.FULL_NAME,RO_PERSON_POSITION.PERSONUUID,RO_POSITION.PID,RO_POSITION.PCODE,RO_POSITION.PNAME ");
        sql.append(" FROM");
        // Only the position whose code is the org's Chinese name with 'leader' appended is joined,
        // using the || concatenation operator; for example, an org named Sales matches pcode
        // 'Salesleader'. Because this is a left join, orgs with no such position still appear,
        // with null position and person columns.
        sql.append(" ((RO_ORG left join RO_POSITION on RO_ORG.orguuid=RO_POSITION.orguuid AND RO_POSITION.pcode=RO_ORG.cnname||'leader')");
        // Each holder of the leader position produces its own row, so an org with two leaders
        // appears twice.
        sql.append(" left join RO_PERSON_POSITION on RO_POSITION.pid=RO_PERSON_POSITION.pid)");
        sql.append(" left join RO_PERSON on RO_PERSON_POSITION.personuuid=RO_PERSON.personuuid");
        // This fixed first condition lets every optional filter below start with AND.
        sql.append(" WHERE RO_ORG.ORGUUID is not null");
        // An empty string counts as unset here, as it does for deltag. For example, a parent of
        // abc adds AND RO_ORG.parentorguuid='abc'.
        if (this.parentorguuid != null && !this.parentorguuid.equals("")) {
            // 转义单引号，防止SQL注入
            sql.append(" AND RO_ORG.parentorguuid='").append(this.parentorguuid.replace("'", "''")).append("' ");
        }
        // The Integer's text form is appended, so no quoting is needed; a value of 2 adds AND
        // RO_ORG.status=2.
        if (this.status != null) {
            sql.append(" AND RO_ORG.status=").append(this.status).append(" ");
        }
        // The quotes are doubled as in the parent filter; for example, a value of 1 adds AND
        // RO_ORG.deltag='1'.
        if (this.deltag != null && !this.deltag.equals("")) {
            sql.append(" AND RO_ORG.deltag='").append(this.deltag.replace("'", "''")).append("' ");
        }
        // The inherited order-by text is appended as given, after all the filters, since ORDER BY
        // has to close the statement.
        if(this._orderByFields != null) {
            sql.append(" ORDER BY ");
            sql.append(this._orderByFields);
        }
        return sql.toString();
    }

}
