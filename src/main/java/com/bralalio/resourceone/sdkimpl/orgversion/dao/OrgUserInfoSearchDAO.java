/*
 * Searches for people together with their org link row and their account row. setupFields binds
 * each bean property to a column qualified by a table alias. getSearchSQL builds a SELECT whose
 * FROM clause gives the three configured physical table names those same aliases, so one mapping
 * works whatever the tables are called. The three table names must be set before the SQL is built,
 * because they are concatenated directly into the FROM clause. Of the column properties, only
 * deltag and orguuid narrow the query; the others appear only in the column mapping. Every column
 * setter fires a property change with the old and new value before storing the new one.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Supplies the two hooks it overrides from SearchDAO, setupFields and getSearchSQL. They share the
 * property fields below and the three table-name fields.
 */
public class OrgUserInfoSearchDAO extends SearchDAO {
    /**
     * This is an optional filter: when it is non-empty, getSearchSQL keeps only rows with this
     * RO_ORGPERSON.ORGUUID. When it is null or empty, people of every org are returned, and a
     * person linked to two orgs then yields two rows.
     */
    private String orguuid;
    private String isbelong;
    private String fullName;
    private String aliasname;
    private String personcode;
    private String firstname;
    private String lastname;
    private String idnum;
    private String cardtypeid;
    /**
     * Numeric properties use wrapper types, so null can stand for an unset value and
     * firePropertyChange receives objects for both old and new values.
     */
    private Integer sex;
    private String nationality;
    /**
     * This is java.sql.Date, as imported, for the BIRTHDATE column, while the audit and login
     * times below use Timestamp and so keep the time of day.
     */
    private Date birthdate;
    private String nativePlace;
    private String marriageid;
    private String hometel;
    private String officetel;
    private String homefax;
    private String officefax;
    private String mobile;
    private String homepage;
    private String email;
    private String msnQq;
    private String countryid;
    private String provinceid;
    private String cityid;
    private String connectaddr;
    private String zip;
    private String eduid;
    private String degreeid;
    private String position;
    private String positiongrade;
    private String politicalid;
    private String otherinfo;
    private Integer sequenceno;
    private String job;
    private InputStream signature;
    private String personext1;
    private String personext2;
    private Timestamp updatetime;
    private String updateuser;
    private Timestamp createtime;
    private String createuser;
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
    /**
     * This is an optional filter on RO_PERSONACCOUNT.DELTAG, applied only when the value is
     * non-null and non-empty. Otherwise rows are returned whatever their DELTAG value.
     */
    private String deltag;

    /**
     * These three fields hold physical table names, not aliases. getSearchSQL writes each one
     * before its fixed alias, so the alias-qualified columns in setupFields stay valid whichever
     * name is configured.
     */
    private String personTable;// 人员表
    private String orgPersonTable;// 部门人员关联表
    private String personAccountTable;// 人员账号表

    public String getOrgPersonTable() {
        return orgPersonTable;
    }

    /**
     * This is a plain setter with no property-change event, unlike the column properties. These
     * three names are not registered through addField and only feed the FROM clause.
     */
    public void setOrgPersonTable(String orgPersonTable) {
        this.orgPersonTable = orgPersonTable;
    }

    public String getPersonAccountTable() {
        return personAccountTable;
    }

    public void setPersonAccountTable(String personAccountTable) {
        this.personAccountTable = personAccountTable;
    }

    public String getPersonTable() {
        return personTable;
    }

    public void setPersonTable(String personTable) {
        this.personTable = personTable;
    }

    /**
     * Each column setter keeps this order: firePropertyChange receives the current field as the
     * old value, and only then is the field overwritten. Swapping the two lines would pass the new
     * value as both old and new.
     */
    public void setOrguuid(String _orguuid) {
        firePropertyChange("orguuid", this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }

    public String getOrguuid() {
        return this.orguuid;
    }

    public void setIsbelong(String _isbelong) {
        firePropertyChange("isbelong", this.isbelong, _isbelong);
        this.isbelong = _isbelong;
    }

    public String getIsbelong() {
        return this.isbelong;
    }

    public void setFullName(String _fullName) {
        firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setAliasname(String _aliasname) {
        firePropertyChange("aliasname", this.aliasname, _aliasname);
        this.aliasname = _aliasname;
    }

    public String getAliasname() {
        return this.aliasname;
    }

    public void setPersoncode(String _personcode) {
        firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode() {
        return this.personcode;
    }

    public void setFirstname(String _firstname) {
        firePropertyChange("firstname", this.firstname, _firstname);
        this.firstname = _firstname;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public void setLastname(String _lastname) {
        firePropertyChange("lastname", this.lastname, _lastname);
        this.lastname = _lastname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public void setIdnum(String _idnum) {
        firePropertyChange("idnum", this.idnum, _idnum);
        this.idnum = _idnum;
    }

    public String getIdnum() {
        return this.idnum;
    }

    public void setCardtypeid(String _cardtypeid) {
        firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
        this.cardtypeid = _cardtypeid;
    }

    public String getCardtypeid() {
        return this.cardtypeid;
    }

    public void setSex(Integer _sex) {
        firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }

    public Integer getSex() {
        return this.sex;
    }

    public void setNationality(String _nationality) {
        firePropertyChange("nationality", this.nationality, _nationality);
        this.nationality = _nationality;
    }

    public String getNationality() {
        return this.nationality;
    }

    public void setBirthdate(Date _birthdate) {
        firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }

    public Date getBirthdate() {
        return this.birthdate;
    }

    public void setNativePlace(String _nativePlace) {
        firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace() {
        return this.nativePlace;
    }

    public void setMarriageid(String _marriageid) {
        firePropertyChange("marriageid", this.marriageid, _marriageid);
        this.marriageid = _marriageid;
    }

    public String getMarriageid() {
        return this.marriageid;
    }

    public void setHometel(String _hometel) {
        firePropertyChange("hometel", this.hometel, _hometel);
        this.hometel = _hometel;
    }

    public String getHometel() {
        return this.hometel;
    }

    public void setOfficetel(String _officetel) {
        firePropertyChange("officetel", this.officetel, _officetel);
        this.officetel = _officetel;
    }

    public String getOfficetel() {
        return this.officetel;
    }

    public void setHomefax(String _homefax) {
        firePropertyChange("homefax", this.homefax, _homefax);
        this.homefax = _homefax;
    }

    public String getHomefax() {
        return this.homefax;
    }

    public void setOfficefax(String _officefax) {
        firePropertyChange("officefax", this.officefax, _officefax);
        this.officefax = _officefax;
    }

    public String getOfficefax() {
        return this.officefax;
    }

    public void setMobile(String _mobile) {
        firePropertyChange("mobile", this.mobile, _mobile);
        this.mobile = _mobile;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setHomepage(String _homepage) {
        firePropertyChange("homepage", this.homepage, _homepage);
        this.homepage = _homepage;
    }

    public String getHomepage() {
        return this.homepage;
    }

    public void setEmail(String _email) {
        firePropertyChange("email", this.email, _email);
        this.email = _email;
    }

    public String getEmail() {
        return this.email;
    }

    public void setMsnQq(String _msnQq) {
        firePropertyChange("msnQq", this.msnQq, _msnQq);
        this.msnQq = _msnQq;
    }

    public String getMsnQq() {
        return this.msnQq;
    }

    public void setCountryid(String _countryid) {
        firePropertyChange("countryid", this.countryid, _countryid);
        this.countryid = _countryid;
    }

    public String getCountryid() {
        return this.countryid;
    }

    public void setProvinceid(String _provinceid) {
        firePropertyChange("provinceid", this.provinceid, _provinceid);
        this.provinceid = _provinceid;
    }

    public String getProvinceid() {
        return this.provinceid;
    }

    public void setCityid(String _cityid) {
        firePropertyChange("cityid", this.cityid, _cityid);
        this.cityid = _cityid;
    }

    public String getCityid() {
        return this.cityid;
    }

    public void setConnectaddr(String _connectaddr) {
        firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
        this.connectaddr = _connectaddr;
    }

    public String getConnectaddr() {
        return this.connectaddr;
    }

    public void setZip(String _zip) {
        firePropertyChange("zip", this.zip, _zip);
        this.zip = _zip;
    }

    public String getZip() {
        return this.zip;
    }

    public void setEduid(String _eduid) {
        firePropertyChange("eduid", this.eduid, _eduid);
        this.eduid = _eduid;
    }

    public String getEduid() {
        return this.eduid;
    }

    public void setDegreeid(String _degreeid) {
        firePropertyChange("degreeid", this.degreeid, _degreeid);
        this.degreeid = _degreeid;
    }

    public String getDegreeid() {
        return this.degreeid;
    }

    public void setPosition(String _position) {
        firePropertyChange("position", this.position, _position);
        this.position = _position;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPositiongrade(String _positiongrade) {
        firePropertyChange("positiongrade", this.positiongrade, _positiongrade);
        this.positiongrade = _positiongrade;
    }

    public String getPositiongrade() {
        return this.positiongrade;
    }

    public void setPoliticalid(String _politicalid) {
        firePropertyChange("politicalid", this.politicalid, _politicalid);
        this.politicalid = _politicalid;
    }

    public String getPoliticalid() {
        return this.politicalid;
    }

    public void setOtherinfo(String _otherinfo) {
        firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
        this.otherinfo = _otherinfo;
    }

    public String getOtherinfo() {
        return this.otherinfo;
    }

    public void setSequenceno(Integer _sequenceno) {
        firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }

    public void setJob(String _job) {
        firePropertyChange("job", this.job, _job);
        this.job = _job;
    }

    public String getJob() {
        return this.job;
    }

    public void setSignature(InputStream _signature) {
        firePropertyChange("signature", this.signature, _signature);
        this.signature = _signature;
    }

    public InputStream getSignature() {
        return this.signature;
    }

    public void setPersonext1(String _personext1) {
        firePropertyChange("personext1", this.personext1, _personext1);
        this.personext1 = _personext1;
    }

    public String getPersonext1() {
        return this.personext1;
    }

    public void setPersonext2(String _personext2) {
        firePropertyChange("personext2", this.personext2, _personext2);
        this.personext2 = _personext2;
    }

    public String getPersonext2() {
        return this.personext2;
    }

    public void setUpdatetime(Timestamp _updatetime) {
        firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdateuser(String _updateuser) {
        firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setCreateuser(String _createuser) {
        firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    public void setFlag(Integer _flag) {
        firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public void setUserid(String _userid) {
        firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setPassword(String _password) {
        firePropertyChange("password", this.password, _password);
        this.password = _password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setAccountstat(Integer _accountstat) {
        firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat() {
        return this.accountstat;
    }

    public void setLoginfailnum(Integer _loginfailnum) {
        firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum() {
        return this.loginfailnum;
    }

    public void setLastloginip(String _lastloginip) {
        firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip() {
        return this.lastloginip;
    }

    public void setLastlogindate(Timestamp _lastlogindate) {
        firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public Timestamp getLastlogindate() {
        return this.lastlogindate;
    }

    public void setPassquestion(String _passquestion) {
        firePropertyChange("passquestion", this.passquestion, _passquestion);
        this.passquestion = _passquestion;
    }

    public String getPassquestion() {
        return this.passquestion;
    }

    public void setPassanswer(String _passanswer) {
        firePropertyChange("passanswer", this.passanswer, _passanswer);
        this.passanswer = _passanswer;
    }

    public String getPassanswer() {
        return this.passanswer;
    }

    public void setTtlflag(Integer _ttlflag) {
        firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag() {
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl) {
        firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl() {
        return this.accountttl;
    }

    public void setDeltag(String _deltag) {
        firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag() {
        return this.deltag;
    }

    /**
     * Registers each property name against its alias-qualified column. The alias prefixes must
     * match the aliases given in the FROM clause of getSearchSQL.
     */
    @Override
    protected void setupFields() throws DAOException {
        // The SELECT list in getSearchSQL names these same 55 columns in this same order, so a new
        // property has to be added both here and there to keep them aligned.
        addField("orguuid", "RO_ORGPERSON.ORGUUID");
        addField("isbelong", "RO_ORGPERSON.ISBELONG");
        addField("fullName", "RO_PERSON.FULL_NAME");
        addField("aliasname", "RO_PERSON.ALIASNAME");
        addField("personcode", "RO_PERSON.PERSONCODE");
        addField("firstname", "RO_PERSON.FIRSTNAME");
        addField("lastname", "RO_PERSON.LASTNAME");
        addField("idnum", "RO_PERSON.IDNUM");
        addField("cardtypeid", "RO_PERSON.CARDTYPEID");
        addField("sex", "RO_PERSON.SEX");
        addField("nationality", "RO_PERSON.NATIONALITY");
        addField("birthdate", "RO_PERSON.BIRTHDATE");
        addField("nativePlace", "RO_PERSON.NATIVE_PLACE");
        addField("marriageid", "RO_PERSON.MARRIAGEID");
        addField("hometel", "RO_PERSON.HOMETEL");
        addField("officetel", "RO_PERSON.OFFICETEL");
        addField("homefax", "RO_PERSON.HOMEFAX");
        addField("officefax", "RO_PERSON.OFFICEFAX");
        addField("mobile", "RO_PERSON.MOBILE");
        addField("homepage", "RO_PERSON.HOMEPAGE");
        addField("email", "RO_PERSON.EMAIL");
        addField("msnQq", "RO_PERSON.MSN_QQ");
        addField("countryid", "RO_PERSON.COUNTRYID");
        addField("provinceid", "RO_PERSON.PROVINCEID");
        addField("cityid", "RO_PERSON.CITYID");
        addField("connectaddr", "RO_PERSON.CONNECTADDR");
        addField("zip", "RO_PERSON.ZIP");
        addField("eduid", "RO_PERSON.EDUID");
        addField("degreeid", "RO_PERSON.DEGREEID");
        addField("position", "RO_PERSON.POSITION");
        addField("positiongrade", "RO_PERSON.POSITIONGRADE");
        addField("politicalid", "RO_PERSON.POLITICALID");
        addField("otherinfo", "RO_PERSON.OTHERINFO");
        addField("sequenceno", "RO_PERSON.SEQUENCENO");
        addField("job", "RO_PERSON.JOB");
        addField("signature", "RO_PERSON.SIGNATURE");
        addField("personext1", "RO_PERSON.PERSONEXT1");
        addField("personext2", "RO_PERSON.PERSONEXT2");
        addField("updatetime", "RO_PERSON.UPDATETIME");
        addField("updateuser", "RO_PERSON.UPDATEUSER");
        addField("createtime", "RO_PERSON.CREATETIME");
        addField("createuser", "RO_PERSON.CREATEUSER");
        // PERSONUUID is read from the account row. Because the WHERE clause equates it with
        // RO_PERSON.PERSONUUID, it carries the same value as the person's own key.
        addField("personuuid", "RO_PERSONACCOUNT.PERSONUUID");
        addField("flag", "RO_PERSONACCOUNT.FLAG");
        addField("userid", "RO_PERSONACCOUNT.USERID");
        addField("password", "RO_PERSONACCOUNT.PASSWORD");
        addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
        addField("loginfailnum", "RO_PERSONACCOUNT.LOGINFAILNUM");
        addField("lastloginip", "RO_PERSONACCOUNT.LASTLOGINIP");
        addField("lastlogindate", "RO_PERSONACCOUNT.LASTLOGINDATE");
        addField("passquestion", "RO_PERSONACCOUNT.PASSQUESTION");
        addField("passanswer", "RO_PERSONACCOUNT.PASSANSWER");
        addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
        addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
        addField("deltag", "RO_PERSONACCOUNT.DELTAG");
    }

    /**
     * Builds the statement anew on each call from the current table names, filter fields and
     * ordering, so values changed through the setters take effect on the next call.
     */
    @Override
    protected String getSearchSQL() {
        // The statement is assembled in a fixed order: SELECT list, FROM with aliases, join
        // conditions, optional filters, then optional ORDER BY. The filters must follow the WHERE
        // so each can start with AND.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append(
                "RO_ORGPERSON.ORGUUID,RO_ORGPERSON.ISBELONG,RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.IDNUM,RO_PERSON.CARDTYPEID,RO_PERSON.SEX,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSON.MARRIAGEID,RO_PERSON.HOMETEL,RO_PERSON.OFFICETEL,RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,RO_PERSON.HOMEPAGE,RO_PERSON.EMAIL,RO_PERSON.MSN_QQ,RO_PERSON.COUNTRYID,RO_PERSON.PROVINCEID,RO_PERSON.CITYID,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP,RO_PERSON.EDUID,RO_PERSON.DEGREEID,RO_PERSON.POSITION,RO_PERSON.POSITIONGRADE,RO_PERSON.POLITICALID,RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO,RO_PERSON.JOB,RO_PERSON.SIGNATURE,RO_PERSON.PERSONEXT1,RO_PERSON.PERSONEXT2,RO_PERSON.UPDATETIME,RO_PERSON.UPDATEUSER,RO_PERSON.CREATETIME,RO_PERSON.CREATEUSER,RO_PERSONACCOUNT.PERSONUUID,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG ");
        sql.append(" FROM ");
        // Each configured name is followed by its alias; for example, a personTable of T_P gives
        // "T_P RO_PERSON". A null name would be written as the text null, so all three table
        // setters must be called first.
        sql.append(orgPersonTable + " RO_ORGPERSON," + personTable + " RO_PERSON," + personAccountTable
                + " RO_PERSONACCOUNT ");
        // These two equality conditions form an inner join on PERSONUUID. A person lacking either
        // an org link row or an account row is left out, and a person with two org links and one
        // account appears twice.
        sql.append(" WHERE RO_ORGPERSON.PERSONUUID = RO_PERSON.PERSONUUID ");
        sql.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
        // quotes in filter values are doubled so they stay inside the SQL literal
        if (deltag != null && !deltag.equals("")) {
            // Example: deltag "1" appends " AND RO_PERSONACCOUNT.DELTAG ='1'". The leading space
            // keeps it apart from the previous condition.
            sql.append(" AND RO_PERSONACCOUNT.DELTAG ='" + deltag.replace("'", "''") + "'");
        }
        // This is checked independently of deltag. With both filters set, both AND clauses are
        // appended, deltag first; with neither set, every joined row is returned.
        if (orguuid != null && !orguuid.equals("")) {
            sql.append(" AND RO_ORGPERSON.ORGUUID ='" + orguuid.replace("'", "''") + "'");
        }
        // _orderByFields comes from the base class and is appended as given, so it must use the
        // aliases, for example RO_PERSON.SEQUENCENO. When it is null, the row order is left to the
        // database.
        if (_orderByFields != null) {
            sql.append(" ORDER BY ");
            sql.append(_orderByFields);
        }
        return sql.toString();
    }

}
