/*
 * Builds a read-only search that lists the people assigned to one role. It joins person, account,
 * org-membership and org tables with a shortcut table whose name the caller chooses. Callers set
 * roleid and the shortcut table name, and optionally isbelong, before the inherited SearchDAO
 * machinery runs getSearchSQL. setupFields pairs each bean property with the qualified column it
 * reads. Most setters pass the old and new value to firePropertyChange before storing, and these
 * fields hold the filter state between setting and searching.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class RolePersonSearchDAO extends SearchDAO {
    private String personuuid; //员工rowID
    private String fullName;
    private String aliasname;

    private String personcode; //人员代号
    private Integer sex;
    private String firstname; //员工名字
    private String lastname; //员工姓
    private String job;
    private Integer flag; //账户有效标识
    private String userid; //RO_PERSONACCOUNT 表中的字段，代表用户的 ID
    private Integer accountstat; //账户类型
    private Integer ttlflag; //是否设置有效期标识
    private Integer accountttl; //有效期
    private String deltag;
    private Integer roleid;

    private String isfromgroup;
    private String stoped;
    private String isbelong;
    private String belongOrg;//所属部门
    private String email;

    /**
     * Name of the table read under the alias RO_RIGHTSHORTCUT. getSearchSQL splices it into the
     * FROM list as text, so it must be set before a search.
     */
    private String table_RO_RIGHTSHORTCUT;

    public String getTable_RO_RIGHTSHORTCUT() {
        return table_RO_RIGHTSHORTCUT;
    }

    public void setTable_RO_RIGHTSHORTCUT(String table_RO_RIGHTSHORTCUT) {
        this.table_RO_RIGHTSHORTCUT = table_RO_RIGHTSHORTCUT;
    }


    /**
     * Fires the change with the previous value first, then assigns. Swapping the two lines would
     * report the new value as both old and new, and the other firing setters follow the same
     * order.
     */
    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setFullName(String _fullName) {
        firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }


    public String getFullName() {
        return fullName;
    }

    public void setAliasname(String _aliasname) {
        firePropertyChange("aliasname", this.aliasname, _aliasname);
        this.aliasname = _aliasname;
    }


    public String getAliasname() {
        return aliasname;
    }

    public void setPersoncode(String _personcode) {
        firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }


    public String getPersoncode() {
        return personcode;
    }

    public void setFirstname(String _firstname) {
        firePropertyChange("firstname", this.firstname, _firstname);
        this.firstname = _firstname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setLastname(String _lastname) {
        firePropertyChange("lastname", this.lastname, _lastname);
        this.lastname = _lastname;
    }


    public String getLastname() {
        return lastname;
    }

    public void setJob(String _job) {
        firePropertyChange("job", this.job, _job);
        this.job = _job;
    }

    public String getJob() {
        return job;
    }

    public void setFlag(Integer _flag) {
        firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }


    public Integer getFlag() {
        return flag;
    }

    public void setUserid(String _userid) {
        firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }


    public String getUserid() {
        return userid;
    }

    public void setAccountstat(Integer _accountstat) {
        firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat() {
        return accountstat;
    }

    public void setTtlflag(Integer _ttlflag) {
        firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }


    public Integer getTtlflag() {
        return ttlflag;
    }

    public void setAccountttl(Integer _accountttl) {
        firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl() {
        return accountttl;
    }

    public void setDeltag(String _deltag) {
        firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag() {
        return deltag;
    }

    /**
     * Set this before running the search, because getSearchSQL appends it unconditionally to the
     * role filter.
     */
    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setIsfromgroup(String _isfromgroup) {
        firePropertyChange("isfromgroup", this.isfromgroup, _isfromgroup);
        this.isfromgroup = _isfromgroup;
    }

    public String getIsfromgroup() {
        return isfromgroup;
    }

    public void setStoped(String _stoped) {
        firePropertyChange("stoped", this.stoped, _stoped);
        this.stoped = _stoped;
    }

    public String getStoped() {
        return stoped;
    }


    /**
     * Pairs each property with a table-qualified column. The qualifiers are the same table names
     * and alias that getSearchSQL writes in its FROM list.
     */
    protected void setupFields() throws DAOException {
        addField("belongOrg", "RO_ORG.CNNAME");
        addField("email", "RO_PERSON.EMAIL");
        addField("sex", "RO_PERSON.SEX");
        addField("personuuid", "RO_PERSON.PERSONUUID");
        addField("fullName", "RO_PERSON.FULL_NAME");
        addField("aliasname", "RO_PERSON.ALIASNAME");
        addField("personcode", "RO_PERSON.PERSONCODE");
        addField("firstname", "RO_PERSON.FIRSTNAME");
        addField("lastname", "RO_PERSON.LASTNAME");
        addField("job", "RO_PERSON.JOB");
        addField("flag", "RO_PERSONACCOUNT.FLAG");
        addField("userid", "RO_PERSONACCOUNT.USERID");
        addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
        addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
        addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
        addField("deltag", "RO_PERSONACCOUNT.DELTAG");
        addField("roleid", "RO_RIGHTSHORTCUT.ROLEID");
        addField("stoped", "RO_RIGHTSHORTCUT.STOPED");
        addField("isbelong", "RO_ORGPERSON.ISBELONG");
    }


    /**
     * Assembles the query as a plain string in four parts: a fixed SELECT DISTINCT list, a
     * five-table join keyed on PERSONUUID and ORGUUID, the role filter, and an optional membership
     * filter.
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        // DISTINCT drops rows that repeat every selected column. The joins can produce such rows
        // when a person matches more than one row in RO_ORGPERSON or the shortcut table.
        sql.append("SELECT DISTINCT ");
        // Keep this list in step with setupFields, where these sixteen columns appear in the same
        // order.
        sql.append("RO_ORG.CNNAME" + "," +
                "RO_PERSON.EMAIL" + "," +
                "RO_PERSON.SEX" + "," +
                "RO_PERSON.PERSONUUID" + "," +
                "RO_PERSON.FULL_NAME" + "," +
                "RO_PERSON.ALIASNAME" + "," +
                "RO_PERSON.PERSONCODE" + "," +
                "RO_PERSON.FIRSTNAME" + "," +
                "RO_PERSON.LASTNAME" + "," +
                "RO_PERSON.JOB" + "," +
                "RO_PERSONACCOUNT.FLAG" + "," +
                "RO_PERSONACCOUNT.USERID" + "," +
                "RO_PERSONACCOUNT.ACCOUNTSTAT" + "," +
                "RO_PERSONACCOUNT.TTLFLAG" + "," +
                "RO_PERSONACCOUNT.ACCOUNTTTL" + "," +
                "RO_PERSONACCOUNT.DELTAG");

        sql.append(" FROM ");
        // The supplied shortcut table is aliased RO_RIGHTSHORTCUT, so the WHERE clause can refer
        // to it by one fixed name whatever table the caller names.
        sql.append("RO_PERSON,"
                + table_RO_RIGHTSHORTCUT + " RO_RIGHTSHORTCUT,"
                + "RO_PERSONACCOUNT," +
                "RO_ORGPERSON,RO_ORG");

        sql.append(" WHERE ");
        // Account links to membership, membership to org, person to account, and the shortcut
        // table to person, all by UUID. These are inner joins, so a person with no account row or
        // no membership row is left out.
        sql.append("RO_PERSONACCOUNT.PERSONUUID=RO_ORGPERSON.PERSONUUID AND RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID ");
        sql.append("AND RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_RIGHTSHORTCUT.PERSONUUID=RO_PERSON.PERSONUUID AND RO_RIGHTSHORTCUT.ROLEID=");
        // The Integer roleid goes in unquoted as digits; with roleid 12 the clause ends
        // "RO_RIGHTSHORTCUT.ROLEID=12".
        sql.append(roleid);

        // When isbelong is null, no membership filter is added and every membership row of the
        // person joins in. As an example, isbelong "1" adds "AND RO_ORGPERSON.ISBELONG='1'".
        if (this.isbelong != null) {
            sql.append(" AND RO_ORGPERSON.ISBELONG='");
            // quotes are doubled so the value stays inside the SQL literal
            sql.append(this.isbelong.replace("'", "''"));
            sql.append("' ");
        }


        return sql.toString();
    }

    public String getBelongOrg() {
        return belongOrg;
    }

    /**
     * Unlike most setters here, belongOrg, email and sex are stored without a firePropertyChange
     * call.
     */
    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsbelong(String _isbelong) {
        firePropertyChange("isbelong", this.isbelong, _isbelong);
        this.isbelong = _isbelong;
    }

    public String getIsbelong() {
        return isbelong;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
