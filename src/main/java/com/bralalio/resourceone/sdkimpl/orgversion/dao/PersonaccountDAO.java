/*
 * Maps one account record to bean properties for the inherited DAO base. Each of the 17 fields has
 * a getter and a setter, and setupFields ties every field to an unqualified column, then names
 * PERSONUUID as the key. As in PersonDataSearchDAO, each setter passes the old and new value to
 * firePropertyChange before storing. The columns are the 13 that PersonDataSearchDAO reads under
 * RO_PERSONACCOUNT, plus CREATETIME, CREATEUSER, UPDATEUSER and UPDATETIME.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class PersonaccountDAO extends DAO {
    /**
     * The only property whose column is also passed to addKey in setupFields.
     */
    private String personuuid;
    private Integer flag;
    private String userid;
    private String password;
    private Integer accountstat;
    private Integer loginfailnum;
    private String lastloginip;
    private Timestamp lastlogindate;
    private String passquestion;
    private String passanswer;
    private Integer ttlflag;
    private Integer accountttl;
    private Timestamp createtime;
    private String deltag;
    private String createuser;
    private String updateuser;
    private Timestamp updatetime;

    /**
     * Hands the given connection to the base constructor; the no-argument constructor below passes
     * none.
     */
    public PersonaccountDAO(Connection conn) {
        super(conn);
    }

    public PersonaccountDAO() {
    }

    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    public void setFlag(Integer _flag) {
        firePropertyChange("flag", flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public void setUserid(String _userid) {
        firePropertyChange("userid", userid, _userid);
        this.userid = _userid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setPassword(String _password) {
        firePropertyChange("password", password, _password);
        this.password = _password;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * PersonDataSearchDAO treats -1 in this same column as no filter; this class stores whatever
     * value it is given.
     */
    public void setAccountstat(Integer _accountstat) {
        firePropertyChange("accountstat", accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat() {
        return this.accountstat;
    }

    public void setLoginfailnum(Integer _loginfailnum) {
        firePropertyChange("loginfailnum", loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum() {
        return this.loginfailnum;
    }

    public void setLastloginip(String _lastloginip) {
        firePropertyChange("lastloginip", lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip() {
        return this.lastloginip;
    }

    public void setLastlogindate(Timestamp _lastlogindate) {
        firePropertyChange("lastlogindate", lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public Timestamp getLastlogindate() {
        return this.lastlogindate;
    }

    public void setPassquestion(String _passquestion) {
        firePropertyChange("passquestion", passquestion, _passquestion);
        this.passquestion = _passquestion;
    }

    public String getPassquestion() {
        return this.passquestion;
    }

    public void setPassanswer(String _passanswer) {
        firePropertyChange("passanswer", passanswer, _passanswer);
        this.passanswer = _passanswer;
    }

    public String getPassanswer() {
        return this.passanswer;
    }

    public void setTtlflag(Integer _ttlflag) {
        firePropertyChange("ttlflag", ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag() {
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl) {
        firePropertyChange("accountttl", accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl() {
        return this.accountttl;
    }

    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setDeltag(String _deltag) {
        firePropertyChange("deltag", deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag() {
        return this.deltag;
    }

    public void setCreateuser(String _createuser) {
        firePropertyChange("createuser", createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    public void setUpdateuser(String _updateuser) {
        firePropertyChange("updateuser", updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    public void setUpdatetime(Timestamp _updatetime) {
        firePropertyChange("updatetime", updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {
        return this.updatetime;
    }

    /**
     * Column names are bare here, unlike the alias-qualified names in PersonDataSearchDAO. All 17
     * fields are mapped, and addKey receives the column name PERSONUUID, not the property name
     * personuuid.
     */
    protected void setupFields() throws DAOException {
        addField("personuuid", "PERSONUUID");
        addField("flag", "FLAG");
        addField("userid", "USERID");
        addField("password", "PASSWORD");
        addField("accountstat", "ACCOUNTSTAT");
        addField("loginfailnum", "LOGINFAILNUM");
        addField("lastloginip", "LASTLOGINIP");
        addField("lastlogindate", "LASTLOGINDATE");
        addField("passquestion", "PASSQUESTION");
        addField("passanswer", "PASSANSWER");
        addField("ttlflag", "TTLFLAG");
        addField("accountttl", "ACCOUNTTTL");
        addField("createtime", "CREATETIME");
        addField("deltag", "DELTAG");
        addField("createuser", "CREATEUSER");
        addField("updateuser", "UPDATEUSER");
        addField("updatetime", "UPDATETIME");
        addKey("PERSONUUID");
    }
}
