/*
 * Builds the SQL text for a person-and-account search over a set of versioned tables, as a
 * SearchDAO subclass. setVersion derives the table names from one suffix. The property setters
 * store search criteria and fire change events. setupFields maps each property to a column of the
 * result, and getSearchSQL assembles the query from the stored table names and criteria.
 * setVersion, or the table setters, must run before getSearchSQL, because the query splices in the
 * table fields directly and a field still null is written as the word null. String criteria enter
 * the query as quoted literals after escapeSql, while Integer criteria go in as bare numbers.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class OrgUserInfoSearchDAO extends SearchDAO
{
    /**
     * These bean properties serve both as result columns and as search criteria. getSearchSQL
     * filters only on deltag, personuuid, fullName, userid, personcode, accountstat, sex and
     * positiongrade; the rest are only held and returned by their accessors.
     */
    private String fullName;

    private String aliasname;

    private String personcode;

    private String firstname;

    private String lastname;

    private String idnum;

    private String cardtypeid;

    /**
     * Integer criteria such as this one are appended to the SQL unquoted, so a value of 1 adds
     * "RO_PERSON.SEX =1" to the inner WHERE clause.
     */
    private Integer sex;

    private String nationality;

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

    private String deltag;

    /**
     * Versioned table names read by getSearchSQL. setVersion fills every one except
     * orgPersonTable, while only personTable, orgPersonTable and personAccountTable have setters
     * of their own.
     */
    private String personTable;
    private String orgPersonTable;

    private String personAccountTable;

    /**
     * This field and the three below have no setters, so setVersion is the only shown way to fill
     * them; until it runs, the left joins in getSearchSQL append null as the table name.
     */
    private String positionTable;

    private String positionGradeTable;

    private String personPositionTable;

    private String personPositionGradeTable;

    public String getOrgPersonTable()
    {

        return orgPersonTable;

    }

    public void setOrgPersonTable(String orgPersonTable)
    {

        this.orgPersonTable = orgPersonTable;

    }
    public String getPersonAccountTable()
    {

        return personAccountTable;

    }

    /**
     * Replaces the name setVersion derived; a later setVersion call overwrites it again, so call
     * this after setVersion when mixing the two.
     */
    public void setPersonAccountTable(String personAccountTable)
    {

        this.personAccountTable = personAccountTable;

    }

    public String getPersonTable()
    {

        return personTable;

    }

    /**
     * Same ordering rule as setPersonAccountTable: the last of this call and setVersion decides
     * the table that the inner query reads person rows from.
     */
    public void setPersonTable(String personTable)
    {

        this.personTable = personTable;

    }

    /**
     * Fires the change event while the field still holds the old value, so the event carries both
     * old and new; swapping the two statements would report the new value as the old one. Every
     * criterion setter below follows this pattern.
     */
    public void setFullName(String _fullName)
    {
        this.firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }

    public String getFullName()
    {
        return this.fullName;
    }

    public void setAliasname(String _aliasname)
    {
        this.firePropertyChange("aliasname", this.aliasname, _aliasname);
        this.aliasname = _aliasname;
    }

    public String getAliasname()
    {
        return this.aliasname;
    }

    public void setPersoncode(String _personcode)
    {
        this.firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode()
    {
        return this.personcode;
    }

    public void setFirstname(String _firstname)
    {
        this.firePropertyChange("firstname", this.firstname, _firstname);
        this.firstname = _firstname;
    }

    public String getFirstname()
    {
        return this.firstname;
    }

    public void setLastname(String _lastname)
    {
        this.firePropertyChange("lastname", this.lastname, _lastname);
        this.lastname = _lastname;
    }

    public String getLastname()
    {
        return this.lastname;
    }

    public void setIdnum(String _idnum)
    {
        this.firePropertyChange("idnum", this.idnum, _idnum);
        this.idnum = _idnum;
    }

    public String getIdnum()
    {
        return this.idnum;
    }

    public void setCardtypeid(String _cardtypeid)
    {
        this.firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
        this.cardtypeid = _cardtypeid;
    }

    public String getCardtypeid()
    {
        return this.cardtypeid;
    }

    public void setSex(Integer _sex)
    {
        this.firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }

    public Integer getSex()
    {
        return this.sex;
    }

    public void setNationality(String _nationality)
    {
        this.firePropertyChange("nationality", this.nationality, _nationality);
        this.nationality = _nationality;
    }

    public String getNationality()
    {
        return this.nationality;
    }

    public void setBirthdate(Date _birthdate)
    {
        this.firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }

    public Date getBirthdate()
    {
        return this.birthdate;
    }

    public void setNativePlace(String _nativePlace)
    {
        this.firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace()
    {
        return this.nativePlace;
    }

    public void setMarriageid(String _marriageid)
    {
        this.firePropertyChange("marriageid", this.marriageid, _marriageid);
        this.marriageid = _marriageid;
    }

    public String getMarriageid()
    {
        return this.marriageid;
    }

    public void setHometel(String _hometel)
    {
        this.firePropertyChange("hometel", this.hometel, _hometel);
        this.hometel = _hometel;
    }

    public String getHometel()
    {
        return this.hometel;
    }

    public void setOfficetel(String _officetel)
    {
        this.firePropertyChange("officetel", this.officetel, _officetel);
        this.officetel = _officetel;
    }

    public String getOfficetel()
    {
        return this.officetel;
    }

    public void setHomefax(String _homefax)
    {
        this.firePropertyChange("homefax", this.homefax, _homefax);
        this.homefax = _homefax;
    }

    public String getHomefax()
    {
        return this.homefax;
    }

    public void setOfficefax(String _officefax)
    {
        this.firePropertyChange("officefax", this.officefax, _officefax);
        this.officefax = _officefax;
    }

    public String getOfficefax()
    {
        return this.officefax;
    }

    public void setMobile(String _mobile)
    {
        this.firePropertyChange("mobile", this.mobile, _mobile);
        this.mobile = _mobile;
    }

    public String getMobile()
    {
        return this.mobile;
    }

    public void setHomepage(String _homepage)
    {
        this.firePropertyChange("homepage", this.homepage, _homepage);
        this.homepage = _homepage;
    }

    public String getHomepage()
    {
        return this.homepage;
    }

    public void setEmail(String _email)
    {
        this.firePropertyChange("email", this.email, _email);
        this.email = _email;
    }

    public String getEmail()
    {
        return this.email;
    }

    public void setMsnQq(String _msnQq)
    {
        this.firePropertyChange("msnQq", this.msnQq, _msnQq);
        this.msnQq = _msnQq;
    }

    public String getMsnQq()
    {
        return this.msnQq;
    }

    public void setCountryid(String _countryid)
    {
        this.firePropertyChange("countryid", this.countryid, _countryid);
        this.countryid = _countryid;
    }

    public String getCountryid()
    {
        return this.countryid;
    }

    public void setProvinceid(String _provinceid)
    {
        this.firePropertyChange("provinceid", this.provinceid, _provinceid);
        this.provinceid = _provinceid;
    }

    public String getProvinceid()
    {
        return this.provinceid;
    }

    public void setCityid(String _cityid)
    {
        this.firePropertyChange("cityid", this.cityid, _cityid);
        this.cityid = _cityid;
    }

    public String getCityid()
    {
        return this.cityid;
    }

    public void setConnectaddr(String _connectaddr)
    {
        this.firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
        this.connectaddr = _connectaddr;
    }

    public String getConnectaddr()
    {
        return this.connectaddr;
    }

    public void setZip(String _zip)
    {
        this.firePropertyChange("zip", this.zip, _zip);
        this.zip = _zip;
    }

    public String getZip()
    {
        return this.zip;
    }

    public void setEduid(String _eduid)
    {
        this.firePropertyChange("eduid", this.eduid, _eduid);
        this.eduid = _eduid;
    }

    public String getEduid()
    {
        return this.eduid;
    }

    public void setDegreeid(String _degreeid)
    {
        this.firePropertyChange("degreeid", this.degreeid, _degreeid);
        this.degreeid = _degreeid;
    }

    public String getDegreeid()
    {
        return this.degreeid;
    }

    public void setPosition(String _position)
    {
        this.firePropertyChange("position", this.position, _position);
        this.position = _position;
    }

    public String getPosition()
    {
        return this.position;
    }

    public void setPositiongrade(String _positiongrade)
    {
        this.firePropertyChange("positiongrade", this.positiongrade, _positiongrade);
        this.positiongrade = _positiongrade;
    }

    public String getPositiongrade()
    {
        return this.positiongrade;
    }

    public void setPoliticalid(String _politicalid)
    {
        this.firePropertyChange("politicalid", this.politicalid, _politicalid);
        this.politicalid = _politicalid;
    }

    public String getPoliticalid()
    {
        return this.politicalid;
    }

    public void setOtherinfo(String _otherinfo)
    {
        this.firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
        this.otherinfo = _otherinfo;
    }

    public String getOtherinfo()
    {
        return this.otherinfo;
    }

    public void setSequenceno(Integer _sequenceno)
    {
        this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno()
    {
        return this.sequenceno;
    }

    public void setJob(String _job)
    {
        this.firePropertyChange("job", this.job, _job);
        this.job = _job;
    }

    public String getJob()
    {
        return this.job;
    }

    /**
     * The event and the field hold the stream object itself, so getSignature hands back that same
     * stream and not a fresh one.
     */
    public void setSignature(InputStream _signature)
    {
        this.firePropertyChange("signature", this.signature, _signature);
        this.signature = _signature;
    }

    public InputStream getSignature()
    {
        return this.signature;
    }

    public void setPersonext1(String _personext1)
    {
        this.firePropertyChange("personext1", this.personext1, _personext1);
        this.personext1 = _personext1;
    }

    public String getPersonext1()
    {
        return this.personext1;
    }

    public void setPersonext2(String _personext2)
    {
        this.firePropertyChange("personext2", this.personext2, _personext2);
        this.personext2 = _personext2;
    }

    public String getPersonext2()
    {
        return this.personext2;
    }

    public void setUpdatetime(Timestamp _updatetime)
    {
        this.firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime()
    {
        return this.updatetime;
    }

    public void setUpdateuser(String _updateuser)
    {
        this.firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser()
    {
        return this.updateuser;
    }

    public void setCreatetime(Timestamp _createtime)
    {
        this.firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime()
    {
        return this.createtime;
    }

    public void setCreateuser(String _createuser)
    {
        this.firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser()
    {
        return this.createuser;
    }

    public void setPersonuuid(String _personuuid)
    {
        this.firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid()
    {
        return this.personuuid;
    }

    public void setFlag(Integer _flag)
    {
        this.firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag()
    {
        return this.flag;
    }

    public void setUserid(String _userid)
    {
        this.firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }

    public String getUserid()
    {
        return this.userid;
    }

    public void setPassword(String _password)
    {
        this.firePropertyChange("password", this.password, _password);
        this.password = _password;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setAccountstat(Integer _accountstat)
    {
        this.firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat()
    {
        return this.accountstat;
    }

    public void setLoginfailnum(Integer _loginfailnum)
    {
        this.firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum()
    {
        return this.loginfailnum;
    }

    public void setLastloginip(String _lastloginip)
    {
        this.firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip()
    {
        return this.lastloginip;
    }

    public void setLastlogindate(Timestamp _lastlogindate)
    {
        this.firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public Timestamp getLastlogindate()
    {
        return this.lastlogindate;
    }

    public void setPassquestion(String _passquestion)
    {
        this.firePropertyChange("passquestion", this.passquestion, _passquestion);
        this.passquestion = _passquestion;
    }

    public String getPassquestion()
    {
        return this.passquestion;
    }

    public void setPassanswer(String _passanswer)
    {
        this.firePropertyChange("passanswer", this.passanswer, _passanswer);
        this.passanswer = _passanswer;
    }

    public String getPassanswer()
    {
        return this.passanswer;
    }

    public void setTtlflag(Integer _ttlflag)
    {
        this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag()
    {
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl)
    {
        this.firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl()
    {
        return this.accountttl;
    }

    public void setDeltag(String _deltag)
    {
        this.firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag()
    {
        return this.deltag;
    }

    /**
     * Registers, for each property, the column expression it corresponds to in the outer SELECT of
     * getSearchSQL, where "a." is the alias of the derived person-account table. FULL_NAME stays
     * unqualified as it is in that SELECT. Any DAOException comes from addField.
     */
    protected void setupFields() throws DAOException
    {
        this.addField("fullName", "FULL_NAME"); 
        this.addField("aliasname", "a.ALIASNAME"); 
        this.addField("personcode", "a.PERSONCODE"); 
        this.addField("firstname", "a.FIRSTNAME"); 
        this.addField("lastname", "a.LASTNAME"); 
        this.addField("idnum", "a.IDNUM"); 
        this.addField("cardtypeid", "a.CARDTYPEID"); 
        this.addField("sex", "a.SEX"); 
        this.addField("nationality", "a.NATIONALITY"); 
        this.addField("birthdate", "a.BIRTHDATE"); 
        this.addField("nativePlace", "a.NATIVE_PLACE"); 
        this.addField("marriageid", "a.MARRIAGEID"); 
        this.addField("hometel", "a.HOMETEL"); 
        this.addField("officetel", "a.OFFICETEL"); 
        this.addField("homefax", "a.HOMEFAX"); 
        this.addField("officefax", "a.OFFICEFAX"); 
        this.addField("mobile", "a.MOBILE"); 
        this.addField("homepage", "a.HOMEPAGE"); 
        this.addField("email", "a.EMAIL"); 
        this.addField("msnQq", "a.MSN_QQ"); 
        this.addField("countryid", "a.COUNTRYID"); 
        this.addField("provinceid", "a.PROVINCEID"); 
        this.addField("cityid", "a.CITYID"); 
        this.addField("connectaddr", "a.CONNECTADDR"); 
        this.addField("zip", "a.ZIP"); 
        this.addField("eduid", "a.EDUID"); 
        this.addField("degreeid", "a.DEGREEID"); 
        this.addField("politicalid", "a.POLITICALID"); 
        this.addField("otherinfo", "a.OTHERINFO"); 
        this.addField("sequenceno", "a.SEQUENCENO"); 
        this.addField("job", "a.JOB"); 
        this.addField("signature", "a.SIGNATURE"); 
        this.addField("personext1", "a.PERSONEXT1"); 
        this.addField("personext2", "a.PERSONEXT2"); 
        this.addField("updatetime", "a.UPDATETIME"); 
        this.addField("updateuser", "a.UPDATEUSER"); 
        this.addField("createtime", "a.CREATETIME"); 
        this.addField("createuser", "a.CREATEUSER"); 
        this.addField("personuuid", "a.PERSONUUID"); 
        this.addField("flag", "a.FLAG"); 
        this.addField("userid", "a.USERID"); 
        this.addField("password", "a.PASSWORD"); 
        this.addField("accountstat", "a.ACCOUNTSTAT"); 
        this.addField("loginfailnum", "a.LOGINFAILNUM"); 
        this.addField("lastloginip", "a.LASTLOGINIP"); 
        this.addField("lastlogindate", "a.LASTLOGINDATE"); 
        this.addField("passquestion", "a.PASSQUESTION"); 
        this.addField("passanswer", "a.PASSANSWER"); 
        this.addField("ttlflag", "a.TTLFLAG"); 
        this.addField("accountttl", "a.ACCOUNTTTL"); 
        this.addField("deltag", "a.DELTAG");
        // These two properties come from the left-joined ro_positiongrade and RO_POSITION tables
        // rather than from a. As a criterion, positiongrade is matched against
        // RO_PERSONPOSITIONGRADE.PGID in getSearchSQL, while here it maps to the pgname column.
        this.addField("positiongrade", "ro_positiongrade.pgname");
        this.addField("position", "RO_POSITION.pname");
    }

    // Doubles single quotes so a value can sit inside an SQL string literal
    private static String escapeSql(String value)
    {
        // For example "it's" becomes "it''s". A null value would throw NullPointerException, which
        // is why every caller in getSearchSQL checks for null before calling.
        return value.replace("'", "''");
    }

    // Checks that a value only holds characters allowed in an unquoted table name
    private static boolean isIdentifierPart(String value)
    {
        // The empty string passes because the loop never runs. "v2_1" passes, while "v-1" fails at
        // the '-'.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#')
            {
                return false;
            }
        }
        return true;
    }

    protected String getSearchSQL()
    {

        // The query has two levels: an inner derived table, aliased a, joins person and account
        // rows by PERSONUUID and applies every criterion. The outer level then left-joins card
        // type, position and grade data onto a.
        StringBuffer sql = new StringBuffer();
        sql
                .append("SELECT ");
        // Each a. column here must also be selected by the inner query below, since the outer
        // level sees only what a exposes. CARDTYPEID is qualified because RO_CODE_CARDTYPE, joined
        // on that name, also has a CARDTYPEID column.
        sql
                .append("FULL_NAME,a.ALIASNAME,a.PERSONCODE,a.FIRSTNAME,a.LASTNAME,a.IDNUM,a.SEX,a.NATIONALITY,a.BIRTHDATE,a.NATIVE_PLACE,a.MARRIAGEID,a.HOMETEL,a.OFFICETEL,a.HOMEFAX,a.OFFICEFAX,a.MOBILE,a.HOMEPAGE,a.EMAIL,a.MSN_QQ,a.COUNTRYID,a.PROVINCEID,a.CITYID,a.CONNECTADDR,a.ZIP,a.EDUID,a.DEGREEID,a.POLITICALID,a.OTHERINFO,a.SEQUENCENO,a.JOB,a.SIGNATURE,a.PERSONEXT1,a.PERSONEXT2,a.UPDATETIME,a.UPDATEUSER,a.CREATETIME,a.CREATEUSER,a.PERSONUUID,a.FLAG,a.USERID,a.PASSWORD,a.ACCOUNTSTAT,a.LOGINFAILNUM,a.LASTLOGINIP,a.LASTLOGINDATE,a.PASSQUESTION,a.PASSANSWER,a.TTLFLAG,a.ACCOUNTTTL,a.DELTAG,a.CARDTYPEID,ro_positiongrade.pgname,RO_POSITION.pname ");
        sql.append(" FROM ");
        // Person columns come first, then account columns. PERSONUUID is taken from the account
        // side, which the join condition makes equal to the person side.
        sql
                .append(" " +
                		"( SELECT RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.IDNUM,RO_PERSON.SEX,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSON.MARRIAGEID,RO_PERSON.HOMETEL,RO_PERSON.OFFICETEL,RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,RO_PERSON.HOMEPAGE,RO_PERSON.EMAIL,RO_PERSON.MSN_QQ,RO_PERSON.COUNTRYID,RO_PERSON.PROVINCEID,RO_PERSON.CITYID,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP,RO_PERSON.EDUID,RO_PERSON.DEGREEID,RO_PERSON.POLITICALID,RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO,RO_PERSON.JOB,RO_PERSON.SIGNATURE,RO_PERSON.PERSONEXT1,RO_PERSON.PERSONEXT2,RO_PERSON.UPDATETIME,RO_PERSON.UPDATEUSER,RO_PERSON.CREATETIME,RO_PERSON.CREATEUSER,RO_PERSONACCOUNT.PERSONUUID,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG,CARDTYPEID "
                );


        sql
                .append(" FROM ");
        // The versioned table gets the fixed alias RO_PERSON, so the column references and filters
        // below stay the same whatever the version suffix is.
        sql
                .append(personTable);
        sql
                .append(" RO_PERSON,");
        sql.append(personAccountTable);
        sql.append(" RO_PERSONACCOUNT WHERE RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
        sql.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");

        // Each string criterion is added only when it is non-null and non-empty, so an empty
        // string, such as an unfilled form field, means no filter on that column.
        if (deltag != null && !deltag.equals(""))
            sql
                    .append(" AND RO_PERSONACCOUNT.DELTAG ='" + escapeSql(deltag) + "'");
        if (personuuid != null && !personuuid.equals(""))
            sql
                    .append(" AND RO_PERSON.PERSONUUID ='" + escapeSql(personuuid) + "'");
        // Wildcards on both sides make this a substring match: fullName "li" adds FULL_NAME like
        // '%li%'. A % or _ in the value still acts as a wildcard, since escapeSql only doubles
        // quotes.
        if (fullName != null && !fullName.equals(""))
            sql
                    .append(" AND RO_PERSON.FULL_NAME like '%" + escapeSql(fullName) + "%'");
        if (userid != null && !userid.equals(""))
            sql
                    .append(" AND RO_PERSONACCOUNT.USERID like '%" + escapeSql(userid) + "%'");
        if (personcode != null && !personcode.equals(""))
            sql
                    .append(" AND RO_PERSON.PERSONCODE like '%" + escapeSql(personcode) + "%'");
        // An Integer never equals the empty string, so only null skips this filter; a value of 0
        // still adds "ACCOUNTSTAT =0".
        if (accountstat != null && !accountstat.equals(""))
            sql
                    .append(" AND RO_PERSONACCOUNT.ACCOUNTSTAT =" + accountstat + "");
        if (sex != null && !sex.equals(""))
            sql
                    .append(" AND RO_PERSON.SEX =" + sex + "");
        // Keeps only persons with a row in the versioned person-position-grade table whose PGID
        // equals the value; "G1" adds PERSONUUID IN (SELECT ... WHERE
        // RO_PERSONPOSITIONGRADE.PGID='G1').
        if (positiongrade != null && !positiongrade.equals(""))
        {
            sql.append(" AND RO_PERSON.PERSONUUID IN ").append("(SELECT RO_PERSONPOSITIONGRADE.PERSONUUID").append(" FROM ").append(personPositionGradeTable).append(" RO_PERSONPOSITIONGRADE").append(" WHERE RO_PERSONPOSITIONGRADE.PGID='").append(escapeSql(positiongrade)).append("') ");
        }

        // Closes the derived table. Because every criterion sits inside it, rows are filtered
        // before the left joins below run.
        sql.append(" ) a");
        sql
                .append(" LEFT JOIN RO_CODE_CARDTYPE ON a.CARDTYPEID = RO_CODE_CARDTYPE.CARDTYPEID ");
        // Left joins keep persons with no grade or position, leaving pgname and pname null. A
        // person with several grade or position rows appears once per combination.
        sql.append(" left join ").append(personPositionGradeTable).append(" ro_PersonPOSITIONGRADE on ro_PersonPOSITIONGRADE.PERSONUUID= a.PERSONUUID ")
        ;
        sql.append(" left join ").append(personPositionTable).append(" RO_PERSON_POSITION on a.PERSONUUID  = RO_PERSON_POSITION.PERSONUUID ");
        // Each join references an alias introduced by an earlier join: RO_POSITION needs
        // RO_PERSON_POSITION, and ro_positiongrade needs ro_PersonPOSITIONGRADE. Their order must
        // therefore stay as written.
        sql.append(" left join ").append(positionTable).append(" RO_POSITION on RO_POSITION.pid=RO_PERSON_POSITION.pid ");
        sql.append(" left join ").append(positionGradeTable).append(" ro_positiongrade on ro_PersonPOSITIONGRADE.pgid=ro_positiongrade.pgid ");

        // The inherited order-by text is appended verbatim, so the names in it must resolve in the
        // outer query, such as a.FULL_NAME or RO_POSITION.pname.
        if (_orderByFields != null)
        {
            sql.append(" ORDER BY ");
            sql.append(_orderByFields);
        }
        
        
        return sql.toString();

    }

    public void setVersion(String versionId)
    {
        // The check runs before any field changes, so a rejected suffix leaves the previous table
        // names in place. A null suffix skips the check, and concatenation then yields names such
        // as "RO_PERSON_null"; an empty suffix passes and gives "RO_PERSON_".
        if (versionId != null && !isIdentifierPart(versionId))
        {
            throw new IllegalArgumentException("Invalid version id: " + versionId);
        }

        // With versionId "V3", this gives RO_PERSON_V3, RO_PERSONACCOUNT_V3 and so on for all six
        // names; orgPersonTable is left as it was.
        personTable = "RO_PERSON_"+versionId;
        personAccountTable = "RO_PERSONACCOUNT_"+versionId;
        positionTable = "RO_POSITION_"+versionId;
        positionGradeTable = "RO_POSITIONGRADE_"+versionId;
        personPositionTable = "RO_PERSON_POSITION_"+versionId;
        personPositionGradeTable = "RO_PERSONPOSITIONGRADE_"+versionId;
    }

}
