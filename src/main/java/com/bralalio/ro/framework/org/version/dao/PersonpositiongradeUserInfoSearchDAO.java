/*
 * Builds one SELECT statement that joins six tables: organization, org-person link, person, person
 * account, person position grade and position grade. It also holds bean-style properties for every
 * selected column. setVersion must run before getSearchSQL, because it derives the physical table
 * names from a version id. getSearchSQL then aliases each versioned table back to its unversioned
 * name, so the column list and the setupFields mappings stay fixed whatever the version. Of the
 * properties, only pgid, deltag, personuuid and isbelong feed the WHERE clause; the others are
 * only written and read through their paired accessors.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * <strong>PersonpositiongradeUserInfoSearchDAO</strong> <P>该类用于构造SQL语句，查询人员、帐号、机构及人员岗位的多表联合信息</p>
 */
public class PersonpositiongradeUserInfoSearchDAO extends SearchDAO {

    /**
     * Each String field here has a column mapped to it in setupFields. deltag, personuuid and
     * isbelong also act as optional equality filters in getSearchSQL, where null or an empty
     * string means no filter for that column.
     */
    private String cnname, orgcode, enname, contact, orggrade, orgprop, memo, parentorguuid,
    orglevelcode, extend1, extend2, extend3, orguuid, isbelong, fullName, aliasname, personcode,
    firstname, lastname, idnum, cardtypeid, nationality, nativePlace, marriageid, hometel, officetel,
    homefax, officefax, mobile, homepage, email, msnQq, countryid, provinceid, cityid,
    connectaddr, zip, eduid, degreeid, politicalid, otherinfo, job,
    personext1, personext2, userid, password, lastloginip, passquestion,
    passanswer, deltag, personuuid, pgname;

    /**
     * Mapped to RO_PERSON.BIRTHDATE in setupFields; getSearchSQL never reads it.
     */
    private Date birthdate;

    /**
     * Boxed Integers, so null can stand for a value that was never set. pgid is the only one read
     * by getSearchSQL: null or -1 leaves position grades unfiltered, and any other value is
     * appended as a numeric literal.
     */
    private Integer orglevel, serialindex, status, sex, sequenceno, flag, accountstat,
    loginfailnum, ttlflag, accountttl, pgid;

    /**
     * Mapped to RO_PERSONACCOUNT.LASTLOGINDATE; a Timestamp carries a time of day as well as a
     * date, unlike birthdate.
     */
    private Timestamp lastlogindate;

    /**
     * Mapped to RO_PERSON.SIGNATURE and held as a stream, so any read advances its position for
     * every later reader of the same object.
     */
    private InputStream signature;

    /**
     * Physical table names built only by setVersion. All six stay null until it runs, and
     * getSearchSQL concatenates them as they are, so calling it first puts text such as null
     * RO_ORG into the FROM clause.
     */
    private String personTable, personAccountTable, orgTable,
    orgPersonTable,	positiongradePersonTable, positionGradeTable;

    /**
     * 设置cnname字段的值
     * @param _cnname String
     */
    public void setCnname(String _cnname) {
        // Fires the change with the current value as the old value and only then assigns. Swapping
        // the two lines would report the new value as both old and new. Every setter in this class
        // follows this order except setPgname.
        this.firePropertyChange("cnname", this.cnname, _cnname);
        this.cnname = _cnname;
    }
    /**
     * 获取cnname字段的值
     * @return String
     */
    public String getCnname() {
        return this.cnname;
    }

    /**
     * 设置orgcode字段的值
     * @param _orgcode String
     */
    public void setOrgcode(String _orgcode) {
        // orgcode is stored and mapped but never used as a filter; the fixed clause ORGCODE <>
        // '01' in getSearchSQL does not read this field.
        this.firePropertyChange("orgcode", this.orgcode, _orgcode);
        this.orgcode = _orgcode;
    }
    /**
     * 获取orgcode字段的值
     * @return String
     */
    public String getOrgcode() {
        return this.orgcode;
    }

    /**
     * 设置enname字段的值
     * @param _enname String
     */
    public void setEnname(String _enname) {
        this.firePropertyChange("enname", this.enname, _enname);
        this.enname = _enname;
    }
    /**
     * 获取enname字段的值
     * @return String
     */
    public String getEnname() {
        return this.enname;
    }

    /**
     * 设置contact字段的值
     * @param _contact String
     */
    public void setContact(String _contact) {
        this.firePropertyChange("contact", this.contact, _contact);
        this.contact = _contact;
    }
    /**
     * 获取contact字段的值
     * @return String
     */
    public String getContact() {
        return this.contact;
    }

    /**
     * 设置orggrade字段的值
     * @param _orggrade String
     */
    public void setOrggrade(String _orggrade) {
        this.firePropertyChange("orggrade", this.orggrade, _orggrade);
        this.orggrade = _orggrade;
    }
    /**
     * 获取orggrade字段的值
     * @return String
     */
    public String getOrggrade() {
        return this.orggrade;
    }

    /**
     * 设置orgprop字段的值
     * @param _orgprop String
     */
    public void setOrgprop(String _orgprop) {
        this.firePropertyChange("orgprop", this.orgprop, _orgprop);
        this.orgprop = _orgprop;
    }
    /**
     * 获取orgprop字段的值
     * @return String
     */
    public String getOrgprop() {
        return this.orgprop;
    }

    /**
     * 设置orglevel字段的值
     * @param _orglevel Integer
     */
    public void setOrglevel(Integer _orglevel) {
        this.firePropertyChange("orglevel", this.orglevel, _orglevel);
        this.orglevel = _orglevel;
    }
    /**
     * 获取orglevel字段的值
     * @return Integer
     */
    public Integer getOrglevel() {
        return this.orglevel;
    }

    /**
     * 设置serialindex字段的值
     * @param _serialindex Integer
     */
    public void setSerialindex(Integer _serialindex) {
        this.firePropertyChange("serialindex", this.serialindex, _serialindex);
        this.serialindex = _serialindex;
    }
    /**
     * 获取serialindex字段的值
     * @return Integer
     */
    public Integer getSerialindex() {
        return this.serialindex;
    }

    /**
     * 设置memo字段的值
     * @param _memo String
     */
    public void setMemo(String _memo) {
        this.firePropertyChange("memo", this.memo, _memo);
        this.memo = _memo;
    }
    /**
     * 获取memo字段的值
     * @return String
     */
    public String getMemo() {
        return this.memo;
    }

    /**
     * 设置parentorguuid字段的值
     * @param _parentorguuid String
     */
    public void setParentorguuid(String _parentorguuid) {
        this.firePropertyChange("parentorguuid", this.parentorguuid, _parentorguuid);
        this.parentorguuid = _parentorguuid;
    }
    /**
     * 获取parentorguuid字段的值
     * @return String
     */
    public String getParentorguuid() {
        return this.parentorguuid;
    }

    /**
     * 设置status字段的值
     * @param _status Integer
     */
    public void setStatus(Integer _status) {
        this.firePropertyChange("status", this.status, _status);
        this.status = _status;
    }
    /**
     * 获取status字段的值
     * @return Integer
     */
    public Integer getStatus() {
        return this.status;
    }

    /**
     * 设置orglevelcode字段的值
     * @param _orglevelcode String
     */
    public void setOrglevelcode(String _orglevelcode) {
        this.firePropertyChange("orglevelcode", this.orglevelcode, _orglevelcode);
        this.orglevelcode = _orglevelcode;
    }
    /**
     * 获取orglevelcode字段的值
     * @return String
     */
    public String getOrglevelcode() {
        return this.orglevelcode;
    }

    /**
     * 设置extend1字段的值
     * @param _extend1 String
     */
    public void setExtend1(String _extend1) {
        this.firePropertyChange("extend1", this.extend1, _extend1);
        this.extend1 = _extend1;
    }
    /**
     * 获取extend1字段的值
     * @return String
     */
    public String getExtend1() {
        return this.extend1;
    }

    /**
     * 设置extend2字段的值
     * @param _extend2 String
     */
    public void setExtend2(String _extend2) {
        this.firePropertyChange("extend2", this.extend2, _extend2);
        this.extend2 = _extend2;
    }
    /**
     * 获取extend2字段的值
     * @return String
     */
    public String getExtend2() {
        return this.extend2;
    }

    /**
     * 设置extend3字段的值
     * @param _extend3 String
     */
    public void setExtend3(String _extend3) {
        this.firePropertyChange("extend3", this.extend3, _extend3);
        this.extend3 = _extend3;
    }
    /**
     * 获取extend3字段的值
     * @return String
     */
    public String getExtend3() {
        return this.extend3;
    }

    /**
     * 设置orguuid字段的值
     * @param _orguuid String
     */
    public void setOrguuid(String _orguuid) {
        this.firePropertyChange("orguuid", this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }
    /**
     * 获取orguuid字段的值
     * @return String
     */
    public String getOrguuid() {
        return this.orguuid;
    }

    /**
     * 设置isbelong字段的值
     * @param _isbelong String
     */
    public void setIsbelong(String _isbelong) {
        // isbelong doubles as a filter: a non-empty value adds RO_ORGPERSON.ISBELONG='value' to
        // the WHERE clause built by getSearchSQL.
        this.firePropertyChange("isbelong", this.isbelong, _isbelong);
        this.isbelong = _isbelong;
    }
    /**
     * 获取isbelong字段的值
     * @return String
     */
    public String getIsbelong() {
        return this.isbelong;
    }

    /**
     * 设置fullName字段的值
     * @param _fullName String
     */
    public void setFullName(String _fullName) {
        this.firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }
    /**
     * 获取fullName字段的值
     * @return String
     */
    public String getFullName() {
        return this.fullName;
    }

    /**
     * 设置aliasname字段的值
     * @param _aliasname String
     */
    public void setAliasname(String _aliasname) {
        this.firePropertyChange("aliasname", this.aliasname, _aliasname);
        this.aliasname = _aliasname;
    }
    /**
     * 获取aliasname字段的值
     * @return String
     */
    public String getAliasname() {
        return this.aliasname;
    }

    /**
     * 设置personcode字段的值
     * @param _personcode String
     */
    public void setPersoncode(String _personcode) {
        this.firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }
    /**
     * 获取personcode字段的值
     * @return String
     */
    public String getPersoncode() {
        return this.personcode;
    }

    /**
     * 设置firstname字段的值
     * @param _firstname String
     */
    public void setFirstname(String _firstname) {
        this.firePropertyChange("firstname", this.firstname, _firstname);
        this.firstname = _firstname;
    }
    /**
     * 获取firstname字段的值
     * @return String
     */
    public String getFirstname() {
        return this.firstname;
    }

    /**
     * 设置lastname字段的值
     * @param _lastname String
     */
    public void setLastname(String _lastname) {
        this.firePropertyChange("lastname", this.lastname, _lastname);
        this.lastname = _lastname;
    }
    /**
     * 获取lastname字段的值
     * @return String
     */
    public String getLastname() {
        return this.lastname;
    }

    /**
     * 设置idnum字段的值
     * @param _idnum String
     */
    public void setIdnum(String _idnum) {
        this.firePropertyChange("idnum", this.idnum, _idnum);
        this.idnum = _idnum;
    }
    /**
     * 获取idnum字段的值
     * @return String
     */
    public String getIdnum() {
        return this.idnum;
    }

    /**
     * 设置cardtypeid字段的值
     * @param _cardtypeid String
     */
    public void setCardtypeid(String _cardtypeid) {
        this.firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
        this.cardtypeid = _cardtypeid;
    }
    /**
     * 获取cardtypeid字段的值
     * @return String
     */
    public String getCardtypeid() {
        return this.cardtypeid;
    }

    /**
     * 设置sex字段的值
     * @param _sex Integer
     */
    public void setSex(Integer _sex) {
        this.firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }
    /**
     * 获取sex字段的值
     * @return Integer
     */
    public Integer getSex() {
        return this.sex;
    }

    /**
     * 设置nationality字段的值
     * @param _nationality String
     */
    public void setNationality(String _nationality) {
        this.firePropertyChange("nationality", this.nationality, _nationality);
        this.nationality = _nationality;
    }
    /**
     * 获取nationality字段的值
     * @return String
     */
    public String getNationality() {
        return this.nationality;
    }

    /**
     * 设置birthdate字段的值
     * @param _birthdate Date
     */
    public void setBirthdate(Date _birthdate) {
        this.firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }
    /**
     * 获取birthdate字段的值
     * @return Date
     */
    public Date getBirthdate() {
        return this.birthdate;
    }

    /**
     * 设置nativePlace字段的值
     * @param _nativePlace String
     */
    public void setNativePlace(String _nativePlace) {
        this.firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }
    /**
     * 获取nativePlace字段的值
     * @return String
     */
    public String getNativePlace() {
        return this.nativePlace;
    }

    /**
     * 设置marriageid字段的值
     * @param _marriageid String
     */
    public void setMarriageid(String _marriageid) {
        this.firePropertyChange("marriageid", this.marriageid, _marriageid);
        this.marriageid = _marriageid;
    }
    /**
     * 获取marriageid字段的值
     * @return String
     */
    public String getMarriageid() {
        return this.marriageid;
    }

    /**
     * 设置hometel字段的值
     * @param _hometel String
     */
    public void setHometel(String _hometel) {
        this.firePropertyChange("hometel", this.hometel, _hometel);
        this.hometel = _hometel;
    }
    /**
     * 获取hometel字段的值
     * @return String
     */
    public String getHometel() {
        return this.hometel;
    }

    /**
     * 设置officetel字段的值
     * @param _officetel String
     */
    public void setOfficetel(String _officetel) {
        this.firePropertyChange("officetel", this.officetel, _officetel);
        this.officetel = _officetel;
    }
    /**
     * 获取officetel字段的值
     * @return String
     */
    public String getOfficetel() {
        return this.officetel;
    }

    /**
     * 设置homefax字段的值
     * @param _homefax String
     */
    public void setHomefax(String _homefax) {
        this.firePropertyChange("homefax", this.homefax, _homefax);
        this.homefax = _homefax;
    }
    /**
     * 获取homefax字段的值
     * @return String
     */
    public String getHomefax() {
        return this.homefax;
    }

    /**
     * 设置officefax字段的值
     * @param _officefax String
     */
    public void setOfficefax(String _officefax) {
        this.firePropertyChange("officefax", this.officefax, _officefax);
        this.officefax = _officefax;
    }
    /**
     * 获取officefax字段的值
     * @return String
     */
    public String getOfficefax() {
        return this.officefax;
    }

    /**
     * 设置mobile字段的值
     * @param _mobile String
     */
    public void setMobile(String _mobile) {
        this.firePropertyChange("mobile", this.mobile, _mobile);
        this.mobile = _mobile;
    }
    /**
     * 获取mobile字段的值
     * @return String
     */
    public String getMobile() {
        return this.mobile;
    }

    /**
     * 设置homepage字段的值
     * @param _homepage String
     */
    public void setHomepage(String _homepage) {
        this.firePropertyChange("homepage", this.homepage, _homepage);
        this.homepage = _homepage;
    }
    /**
     * 获取homepage字段的值
     * @return String
     */
    public String getHomepage() {
        return this.homepage;
    }

    /**
     * 设置email字段的值
     * @param _email String
     */
    public void setEmail(String _email) {
        this.firePropertyChange("email", this.email, _email);
        this.email = _email;
    }
    /**
     * 获取email字段的值
     * @return String
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * 设置msnQq字段的值
     * @param _msnQq String
     */
    public void setMsnQq(String _msnQq) {
        this.firePropertyChange("msnQq", this.msnQq, _msnQq);
        this.msnQq = _msnQq;
    }
    /**
     * 获取msnQq字段的值
     * @return String
     */
    public String getMsnQq() {
        return this.msnQq;
    }

    /**
     * 设置countryid字段的值
     * @param _countryid String
     */
    public void setCountryid(String _countryid) {
        this.firePropertyChange("countryid", this.countryid, _countryid);
        this.countryid = _countryid;
    }
    /**
     * 获取countryid字段的值
     * @return String
     */
    public String getCountryid() {
        return this.countryid;
    }

    /**
     * 设置provinceid字段的值
     * @param _provinceid String
     */
    public void setProvinceid(String _provinceid) {
        this.firePropertyChange("provinceid", this.provinceid, _provinceid);
        this.provinceid = _provinceid;
    }
    /**
     * 获取provinceid字段的值
     * @return String
     */
    public String getProvinceid() {
        return this.provinceid;
    }

    /**
     * 设置cityid字段的值
     * @param _cityid String
     */
    public void setCityid(String _cityid) {
        this.firePropertyChange("cityid", this.cityid, _cityid);
        this.cityid = _cityid;
    }
    /**
     * 获取cityid字段的值
     * @return String
     */
    public String getCityid() {
        return this.cityid;
    }

    /**
     * 设置connectaddr字段的值
     * @param _connectaddr String
     */
    public void setConnectaddr(String _connectaddr) {
        this.firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
        this.connectaddr = _connectaddr;
    }
    /**
     * 获取connectaddr字段的值
     * @return String
     */
    public String getConnectaddr() {
        return this.connectaddr;
    }

    /**
     * 设置zip字段的值
     * @param _zip String
     */
    public void setZip(String _zip) {
        this.firePropertyChange("zip", this.zip, _zip);
        this.zip = _zip;
    }
    /**
     * 获取zip字段的值
     * @return String
     */
    public String getZip() {
        return this.zip;
    }

    /**
     * 设置eduid字段的值
     * @param _eduid String
     */
    public void setEduid(String _eduid) {
        this.firePropertyChange("eduid", this.eduid, _eduid);
        this.eduid = _eduid;
    }
    /**
     * 获取eduid字段的值
     * @return String
     */
    public String getEduid() {
        return this.eduid;
    }

    /**
     * 设置degreeid字段的值
     * @param _degreeid String
     */
    public void setDegreeid(String _degreeid) {
        this.firePropertyChange("degreeid", this.degreeid, _degreeid);
        this.degreeid = _degreeid;
    }
    /**
     * 获取degreeid字段的值
     * @return String
     */
    public String getDegreeid() {
        return this.degreeid;
    }

    /**
     * 设置politicalid字段的值
     * @param _politicalid String
     */
    public void setPoliticalid(String _politicalid) {
        this.firePropertyChange("politicalid", this.politicalid, _politicalid);
        this.politicalid = _politicalid;
    }
    /**
     * 获取politicalid字段的值
     * @return String
     */
    public String getPoliticalid() {
        return this.politicalid;
    }

    /**
     * 设置otherinfo字段的值
     * @param _otherinfo String
     */
    public void setOtherinfo(String _otherinfo) {
        this.firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
        this.otherinfo = _otherinfo;
    }
    /**
     * 获取otherinfo字段的值
     * @return String
     */
    public String getOtherinfo() {
        return this.otherinfo;
    }

    /**
     * 设置sequenceno字段的值
     * @param _sequenceno Integer
     */
    public void setSequenceno(Integer _sequenceno) {
        this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }
    /**
     * 获取sequenceno字段的值
     * @return Integer
     */
    public Integer getSequenceno() {
        return this.sequenceno;
    }

    /**
     * 设置job字段的值
     * @param _job String
     */
    public void setJob(String _job) {
        this.firePropertyChange("job", this.job, _job);
        this.job = _job;
    }
    /**
     * 获取job字段的值
     * @return String
     */
    public String getJob() {
        return this.job;
    }

    /**
     * 设置signature字段的值
     * @param _signature InputStream
     */
    public void setSignature(InputStream _signature) {
        this.firePropertyChange("signature", this.signature, _signature);
        this.signature = _signature;
    }
    /**
     * 获取signature字段的值
     * @return InputStream
     */
    public InputStream getSignature() {
        return this.signature;
    }

    /**
     * 设置personext1字段的值
     * @param _personext1 String
     */
    public void setPersonext1(String _personext1) {
        this.firePropertyChange("personext1", this.personext1, _personext1);
        this.personext1 = _personext1;
    }
    /**
     * 获取personext1字段的值
     * @return String
     */
    public String getPersonext1() {
        return this.personext1;
    }

    /**
     * 设置personext2字段的值
     * @param _personext2 String
     */
    public void setPersonext2(String _personext2) {
        this.firePropertyChange("personext2", this.personext2, _personext2);
        this.personext2 = _personext2;
    }
    /**
     * 获取personext2字段的值
     * @return String
     */
    public String getPersonext2() {
        return this.personext2;
    }

    /**
     * 设置flag字段的值
     * @param _flag Integer
     */
    public void setFlag(Integer _flag) {
        this.firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }
    /**
     * 获取flag字段的值
     * @return Integer
     */
    public Integer getFlag() {
        return this.flag;
    }

    /**
     * 设置userid字段的值
     * @param _userid String
     */
    public void setUserid(String _userid) {
        this.firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }
    /**
     * 获取userid字段的值
     * @return String
     */
    public String getUserid() {
        return this.userid;
    }

    /**
     * 设置password字段的值
     * @param _password String
     */
    public void setPassword(String _password) {
        this.firePropertyChange("password", this.password, _password);
        this.password = _password;
    }
    /**
     * 获取password字段的值
     * @return String
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * 设置accountstat字段的值
     * @param _accountstat Integer
     */
    public void setAccountstat(Integer _accountstat) {
        this.firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }
    /**
     * 获取accountstat字段的值
     * @return Integer
     */
    public Integer getAccountstat() {
        return this.accountstat;
    }

    /**
     * 设置loginfailnum字段的值
     * @param _loginfailnum Integer
     */
    public void setLoginfailnum(Integer _loginfailnum) {
        this.firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }
    /**
     * 获取loginfailnum字段的值
     * @return Integer
     */
    public Integer getLoginfailnum() {
        return this.loginfailnum;
    }

    /**
     * 设置lastloginip字段的值
     * @param _lastloginip String
     */
    public void setLastloginip(String _lastloginip) {
        this.firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }
    /**
     * 获取lastloginip字段的值
     * @return String
     */
    public String getLastloginip() {
        return this.lastloginip;
    }

    /**
     * 设置lastlogindate字段的值
     * @param _lastlogindate Timestamp
     */
    public void setLastlogindate(Timestamp _lastlogindate) {
        this.firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }
    /**
     * 获取lastlogindate字段的值
     * @return Timestamp
     */
    public Timestamp getLastlogindate() {
        return this.lastlogindate;
    }

    /**
     * 设置passquestion字段的值
     * @param _passquestion String
     */
    public void setPassquestion(String _passquestion) {
        this.firePropertyChange("passquestion", this.passquestion, _passquestion);
        this.passquestion = _passquestion;
    }
    /**
     * 获取passquestion字段的值
     * @return String
     */
    public String getPassquestion() {
        return this.passquestion;
    }

    /**
     * 设置passanswer字段的值
     * @param _passanswer String
     */
    public void setPassanswer(String _passanswer) {
        this.firePropertyChange("passanswer", this.passanswer, _passanswer);
        this.passanswer = _passanswer;
    }
    /**
     * 获取passanswer字段的值
     * @return String
     */
    public String getPassanswer() {
        return this.passanswer;
    }

    /**
     * 设置ttlflag字段的值
     * @param _ttlflag Integer
     */
    public void setTtlflag(Integer _ttlflag) {
        this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }
    /**
     * 获取ttlflag字段的值
     * @return Integer
     */
    public Integer getTtlflag() {
        return this.ttlflag;
    }

    /**
     * 设置accountttl字段的值
     * @param _accountttl Integer
     */
    public void setAccountttl(Integer _accountttl) {
        this.firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }
    /**
     * 获取accountttl字段的值
     * @return Integer
     */
    public Integer getAccountttl() {
        return this.accountttl;
    }

    /**
     * 设置deltag字段的值
     * @param _deltag String
     */
    public void setDeltag(String _deltag) {
        // deltag doubles as a filter. A non-empty value restricts rows to accounts whose DELTAG
        // equals it, with any single quote doubled first.
        this.firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }
    /**
     * 获取deltag字段的值
     * @return String
     */
    public String getDeltag() {
        return this.deltag;
    }

    /**
     * 设置personuuid字段的值
     * @param _personuuid String
     */
    public void setPersonuuid(String _personuuid) {
        // personuuid doubles as a filter. A non-empty value limits the result to rows of that one
        // person, matched on the link table's PERSONUUID.
        this.firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    /**
     * 获取personuuid字段的值
     * @return String
     */
    public String getPersonuuid() {
        return this.personuuid;
    }

    /**
     * 设置pgid字段的值
     * @param _pgid Integer
     */
    public void setPgid(Integer _pgid) {
        // pgid doubles as a filter. Setting it to -1 or null removes the position-grade
        // restriction, while any other value keeps only that grade's rows.
        this.firePropertyChange("pgid", this.pgid, _pgid);
        this.pgid = _pgid;
    }
    /**
     * 获取pgid字段的值
     * @return Integer
     */
    public Integer getPgid() {
        return this.pgid;
    }

    /**
     * 设置所有字段
     */
    protected void setupFields() throws DAOException
    {
        // Pairs each bean property name with the alias-qualified column it stands for. The aliases
        // are the fixed names getSearchSQL gives the versioned tables, so no version id appears
        // here. Entries follow the same order as the SELECT column list in getSearchSQL, so a new
        // column should be added in both places at the same position.
        addField("cnname", "RO_ORG.CNNAME");
        addField("orgcode", "RO_ORG.ORGCODE");
        addField("enname", "RO_ORG.ENNAME");
        addField("contact", "RO_ORG.CONTACT");
        addField("orggrade", "RO_ORG.ORGGRADE");
        addField("orgprop", "RO_ORG.ORGPROP");
        addField("orglevel", "RO_ORG.ORGLEVEL");
        addField("serialindex", "RO_ORG.SERIALINDEX");
        addField("memo", "RO_ORG.MEMO");
        addField("parentorguuid", "RO_ORG.PARENTORGUUID");
        addField("status", "RO_ORG.STATUS");
        addField("orglevelcode", "RO_ORG.ORGLEVELCODE");
        addField("extend1", "RO_ORG.EXTEND1");
        addField("extend2", "RO_ORG.EXTEND2");
        addField("extend3", "RO_ORG.EXTEND3");
        // Org-person link columns. ORGUUID here is the link row's value, which the WHERE clause
        // requires to equal RO_ORG.ORGUUID, so it always matches the organization columns above.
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
        addField("politicalid", "RO_PERSON.POLITICALID");
        addField("otherinfo", "RO_PERSON.OTHERINFO");
        addField("sequenceno", "RO_PERSON.SEQUENCENO");
        addField("job", "RO_PERSON.JOB");
        addField("signature", "RO_PERSON.SIGNATURE");
        addField("personext1", "RO_PERSON.PERSONEXT1");
        addField("personext2", "RO_PERSON.PERSONEXT2");
        // Account columns. RO_PERSONACCOUNT is the hub of the join: the person, org-person and
        // person-position-grade rows are all matched on its PERSONUUID.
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
        // PERSONUUID is taken from the person-position-grade link rather than from RO_PERSON; the
        // join conditions make the two values equal in every returned row.
        addField("personuuid", "RO_PERSONPOSITIONGRADE.PERSONUUID");
        addField("pgid", "RO_PERSONPOSITIONGRADE.PGID");
        // pgname is selected only for output: getSearchSQL never filters on it, and its setter
        // fires no property change.
        addField("pgname", "RO_POSITIONGRADE.PGNAME");
    }

    /**
     * 组织查询SQL
     * @return String
     */
    @Override
    protected String getSearchSQL() {
        // Assembled in this order: the column list, FROM with the aliased versioned tables, the
        // fixed join conditions, up to four optional filters, then an optional ORDER BY.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        // Every column is qualified by an alias rather than a physical table name, so this list
        // needs no change when the version id changes.
        sql.append("RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,RO_ORG.CONTACT,RO_ORG.ORGGRADE,RO_ORG.ORGPROP,RO_ORG.ORGLEVEL,RO_ORG.SERIALINDEX,RO_ORG.MEMO,RO_ORG.PARENTORGUUID,RO_ORG.STATUS,RO_ORG.ORGLEVELCODE,RO_ORG.EXTEND1,RO_ORG.EXTEND2,RO_ORG.EXTEND3,RO_ORGPERSON.ORGUUID,RO_ORGPERSON.ISBELONG,RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.IDNUM,RO_PERSON.CARDTYPEID,RO_PERSON.SEX,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSON.MARRIAGEID,RO_PERSON.HOMETEL,RO_PERSON.OFFICETEL,RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,RO_PERSON.HOMEPAGE,RO_PERSON.EMAIL,RO_PERSON.MSN_QQ,RO_PERSON.COUNTRYID,RO_PERSON.PROVINCEID,RO_PERSON.CITYID,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP,RO_PERSON.EDUID,RO_PERSON.DEGREEID,RO_PERSON.POLITICALID,RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO,RO_PERSON.JOB,RO_PERSON.SIGNATURE,RO_PERSON.PERSONEXT1,RO_PERSON.PERSONEXT2,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG,RO_PERSONPOSITIONGRADE.PERSONUUID,RO_PERSONPOSITIONGRADE.PGID,RO_POSITIONGRADE.PGNAME ");
        sql.append(" FROM ");
        // Comma-separated tables that the WHERE conditions below join. Each versioned name is
        // followed by its alias, so with version V2 the text reads RO_ORG_V2 RO_ORG. The trailing
        // comma and space leave the list open for the sixth table appended next.
        sql.append(orgTable + " RO_ORG,"
                + orgPersonTable + " RO_ORGPERSON,"
                + personTable + " RO_PERSON,"
                + personAccountTable + " RO_PERSONACCOUNT,"
                + positiongradePersonTable + " RO_PERSONPOSITIONGRADE, ");
        // Appended on its own, with the alias added next. If setVersion has not run,
        // positionGradeTable is null and StringBuffer writes the text null here.
        sql.append(positionGradeTable);
        // The spaces on both sides keep the alias apart from the table name and from the WHERE
        // keyword that follows.
        sql.append(" RO_POSITIONGRADE ");
        sql.append(" WHERE ");
        // The join chain runs org to org-person by ORGUUID, org-person, person and
        // person-position-grade each to the account by PERSONUUID, and position grade to
        // person-position-grade by PGID. A person lacking an account, an org link or a grade row
        // drops out. Organizations with ORGCODE '01' are always excluded. The trailing space after
        // '01' is needed because the pgid clause below begins with AND and no leading space.
        sql.append("RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID "
                + " AND RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID "
                + " AND RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID "
                + " AND RO_PERSONPOSITIONGRADE.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID "
                + " AND RO_POSITIONGRADE.PGID = RO_PERSONPOSITIONGRADE.PGID "
                + " AND RO_ORG.ORGCODE <> '01' ");
        // pgid 为 -1 时表示不按岗位过滤
        if (pgid != null && !pgid.equals(Integer.valueOf("-1"))) {
            // Appended without quotes, as a number. For pgid 7 the text becomes AND
            // RO_PERSONPOSITIONGRADE.PGID =7. No space follows it; each later clause begins with
            // its own space.
            sql.append("AND RO_PERSONPOSITIONGRADE.PGID ").append("=").append(pgid);
        }
        // Null and empty string both skip the DELTAG filter; any other value, including one made
        // only of spaces, adds it.
        if (deltag != null && !deltag.equals("")) {
            // Single quotes are doubled before the value is placed inside the literal. For deltag
            // O'K the clause reads AND RO_PERSONACCOUNT.DELTAG ='O''K'.
            sql.append(" AND RO_PERSONACCOUNT.DELTAG ='"
                    + deltag.replace("'", "''") + "'");
        }
        // Restricts the result to one person through the link table's PERSONUUID. Because of the
        // join conditions, this selects the same person in the account, person and org-person
        // tables too. Quotes are doubled as for deltag.
        if (personuuid != null && !personuuid.equals("")) {
            sql.append(" AND RO_PERSONPOSITIONGRADE.PERSONUUID ='"
                    + personuuid.replace("'", "''") + "' ");
        }
        // Compared as a quoted string, so isbelong 1 gives AND RO_ORGPERSON.ISBELONG='1'. Null or
        // empty keeps link rows of every ISBELONG value, so a person linked to several
        // organizations appears once per link.
        if (isbelong != null && !isbelong.equals("")) {
            sql.append(" AND RO_ORGPERSON.ISBELONG='" + isbelong.replace("'", "''") + "' ");
        }
        // _orderByFields comes from the base class and is appended exactly as it is after ORDER
        // BY. When it is null, no ordering clause is added and row order is left to the database.
        if (_orderByFields != null) {
            sql.append(" ORDER BY ");
            sql.append(_orderByFields);
        }
        return sql.toString();
    }


    /**
     * Plain accessor for the grade name filled from RO_POSITIONGRADE.PGNAME; getSearchSQL never
     * reads it.
     */
    public String getPgname() {
        return pgname;
    }

    /**
     * Assigns the field directly with no firePropertyChange call, unlike every other setter in
     * this class.
     */
    public void setPgname(String pgname) {
        this.pgname = pgname;
    }

    /**
     * 按版本号设置各查询表名
     *
     * @param versionId String
     */
    public void setVersion(String versionId) {
        // The id must be one or more letters, digits, underscores, dollar signs or hash signs. An
        // empty string fails the + quantifier and throws IllegalArgumentException, while V2 and
        // A_1 pass. A null id skips this check entirely.
        if (versionId != null && !versionId.matches("[A-Za-z0-9_$#]+")) {
            throw new IllegalArgumentException("Invalid version id: " + versionId);
        }
        // Each name is the base table name, an underscore and the id, so V2 gives RO_PERSON_V2.
        // With a null id, StringBuffer appends the text null, giving RO_PERSON_null.
        personTable = new StringBuffer().append("RO_PERSON_").append(versionId).toString();
        personAccountTable = new StringBuffer().append("RO_PERSONACCOUNT_").append(versionId).
        toString();
        // All six names are built from the same id, so one call switches the whole query to one
        // version's tables, and a later call replaces all six at once.
        orgTable = new StringBuffer().append("RO_ORG_").append(versionId).toString();
        orgPersonTable = new StringBuffer().append("RO_ORGPERSON_").append(versionId).toString();
        positiongradePersonTable = new StringBuffer().append("RO_PERSONPOSITIONGRADE_").
        append(versionId).toString();
        positionGradeTable = new StringBuffer().append("RO_POSITIONGRADE_").append(versionId).
        toString();
    }
}
