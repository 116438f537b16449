package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * 类名: PersonDAO 描述: 人员表的DAO
 */
public class PersonDAO extends DAO
{
    // 表字段
    private String personuuid;
    /**
     * Column FULL_NAME; the underscore form appears only in the column name, not in the property
     * name.
     */
    private String fullName;
    private String aliasname;
    private String personcode;
    private String firstname;
    private String lastname;
    private String idnum;
    private String cardtypeid;
    /**
     * Held as an Integer, so null means no value rather than 0.
     */
    private Integer sex;
    private String nationality;
    /**
     * java.sql.Date holds the date only, matching a date column for BIRTHDATE.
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
    /**
     * Column MSN_QQ.
     */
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
    /**
     * Integer so that an unset order stays null instead of 0.
     */
    private Integer sequenceno;
    private String job;
    /**
     * Stream for the SIGNATURE column. It is stored by reference, not copied, so whoever sets it
     * owns opening and closing it, and it can be read only once.
     */
    private InputStream signature;
    private String personext1;
    private String personext2;
    private Timestamp updatetime;
    private String updateuser;
    private Timestamp createtime;
    private String createuser;

    /**
     * Keeps the given connection for the base DAO's database work.
     */
    public PersonDAO(Connection conn)
    {
        super(conn);
    }
    /**
     * Without a connection; one must be supplied elsewhere before database use.
     */
    public PersonDAO()
    {
    }
    /**
     * @param _personuuid the personuuid to set
     */
    public void setPersonuuid(String _personuuid)
    {
        // The old value is fired before the assignment so listeners see both values; each setter
        // below keeps the same order.
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    /**
     * @return the personuuid
     */
    public String getPersonuuid()
    {
        return personuuid;
    }
    /**
     * @param _fullName the fullName to set
     */
    public void setFullName(String _fullName)
    {
        firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }
    /**
     * @return the fullName
     */
    public String getFullName()
    {
        return fullName;
    }
    /**
     * @param _aliasname the aliasname to set
     */
    public void setAliasname(String _aliasname)
    {
        firePropertyChange("aliasname", this.aliasname, _aliasname);
        this.aliasname = _aliasname;
    }
    /**
     * @return the aliasname
     */
    public String getAliasname()
    {
        return aliasname;
    }
    /**
     * @param _personcode the personcode to set
     */
    public void setPersoncode(String _personcode)
    {
        firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }
    /**
     * @return the personcode
     */
    public String getPersoncode()
    {
        return personcode;
    }
    /**
     * @param _firstname the firstname to set
     */
    public void setFirstname(String _firstname)
    {
        firePropertyChange("firstname", this.firstname, _firstname);
        this.firstname = _firstname;
    }
    /**
     * @return the firstname
     */
    public String getFirstname()
    {
        return firstname;
    }
    /**
     * @param _lastname the lastname to set
     */
    public void setLastname(String _lastname)
    {
        firePropertyChange("lastname", this.lastname, _lastname);
        this.lastname = _lastname;
    }
    /**
     * @return the lastname
     */
    public String getLastname()
    {
        return lastname;
    }
    /**
     * @param _idnum the idnum to set
     */
    public void setIdnum(String _idnum)
    {
        firePropertyChange("idnum", this.idnum, _idnum);
        this.idnum = _idnum;
    }
    /**
     * @return the idnum
     */
    public String getIdnum()
    {
        return idnum;
    }
    /**
     * @param _cardtypeid the cardtypeid to set
     */
    public void setCardtypeid(String _cardtypeid)
    {
        firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
        this.cardtypeid = _cardtypeid;
    }
    /**
     * @return the cardtypeid
     */
    public String getCardtypeid()
    {
        return cardtypeid;
    }
    /**
     * @param _sex the sex to set
     */
    public void setSex(Integer _sex)
    {
        // Old and new Integers are passed as objects, so null on either side is allowed here.
        firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }
    /**
     * @return the sex
     */
    public Integer getSex()
    {
        return sex;
    }
    /**
     * @param _nationality the nationality to set
     */
    public void setNationality(String _nationality)
    {
        firePropertyChange("nationality", this.nationality, _nationality);
        this.nationality = _nationality;
    }
    /**
     * @return the nationality
     */
    public String getNationality()
    {
        return nationality;
    }
    /**
     * @param _birthdate the birthdate to set
     */
    public void setBirthdate(Date _birthdate)
    {
        // A change event carries both dates; the instance itself is kept, not copied.
        firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }
    /**
     * @return the birthdate
     */
    public Date getBirthdate()
    {
        return birthdate;
    }
    /**
     * @param _nativePlace the nativePlace to set
     */
    public void setNativePlace(String _nativePlace)
    {
        firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }
    /**
     * @return the nativePlace
     */
    public String getNativePlace()
    {
        return nativePlace;
    }
    /**
     * @param _marriageid the marriageid to set
     */
    public void setMarriageid(String _marriageid)
    {
        firePropertyChange("marriageid", this.marriageid, _marriageid);
        this.marriageid = _marriageid;
    }
    /**
     * @return the marriageid
     */
    public String getMarriageid()
    {
        return marriageid;
    }
    /**
     * @param _hometel the hometel to set
     */
    public void setHometel(String _hometel)
    {
        firePropertyChange("hometel", this.hometel, _hometel);
        this.hometel = _hometel;
    }
    /**
     * @return the hometel
     */
    public String getHometel()
    {
        return hometel;
    }
    /**
     * @param _officetel the officetel to set
     */
    public void setOfficetel(String _officetel)
    {
        firePropertyChange("officetel", this.officetel, _officetel);
        this.officetel = _officetel;
    }
    /**
     * @return the officetel
     */
    public String getOfficetel()
    {
        return officetel;
    }
    /**
     * @param _homefax the homefax to set
     */
    public void setHomefax(String _homefax)
    {
        firePropertyChange("homefax", this.homefax, _homefax);
        this.homefax = _homefax;
    }
    /**
     * @return the homefax
     */
    public String getHomefax()
    {
        return homefax;
    }
    /**
     * @param _officefax the officefax to set
     */
    public void setOfficefax(String _officefax)
    {
        firePropertyChange("officefax", this.officefax, _officefax);
        this.officefax = _officefax;
    }
    /**
     * @return the officefax
     */
    public String getOfficefax()
    {
        return officefax;
    }
    /**
     * @param _mobile the mobile to set
     */
    public void setMobile(String _mobile)
    {
        firePropertyChange("mobile", this.mobile, _mobile);
        this.mobile = _mobile;
    }
    /**
     * @return the mobile
     */
    public String getMobile()
    {
        return mobile;
    }
    /**
     * @param _homepage the homepage to set
     */
    public void setHomepage(String _homepage)
    {
        firePropertyChange("homepage", this.homepage, _homepage);
        this.homepage = _homepage;
    }
    /**
     * @return the homepage
     */
    public String getHomepage()
    {
        return homepage;
    }
    /**
     * @param _email the email to set
     */
    public void setEmail(String _email)
    {
        firePropertyChange("email", this.email, _email);
        this.email = _email;
    }
    /**
     * @return the email
     */
    public String getEmail()
    {
        return email;
    }
    /**
     * @param _msnQq the msnQq to set
     */
    public void setMsnQq(String _msnQq)
    {
        firePropertyChange("msnQq", this.msnQq, _msnQq);
        this.msnQq = _msnQq;
    }
    /**
     * @return the msnQq
     */
    public String getMsnQq()
    {
        return msnQq;
    }
    /**
     * @param _countryid the countryid to set
     */
    public void setCountryid(String _countryid)
    {
        firePropertyChange("countryid", this.countryid, _countryid);
        this.countryid = _countryid;
    }
    /**
     * @return the countryid
     */
    public String getCountryid()
    {
        return countryid;
    }
    /**
     * @param _provinceid the provinceid to set
     */
    public void setProvinceid(String _provinceid)
    {
        firePropertyChange("provinceid", this.provinceid, _provinceid);
        this.provinceid = _provinceid;
    }
    /**
     * @return the provinceid
     */
    public String getProvinceid()
    {
        return provinceid;
    }
    /**
     * @param _cityid the cityid to set
     */
    public void setCityid(String _cityid)
    {
        firePropertyChange("cityid", this.cityid, _cityid);
        this.cityid = _cityid;
    }
    /**
     * @return the cityid
     */
    public String getCityid()
    {
        return cityid;
    }
    /**
     * @param _connectaddr the connectaddr to set
     */
    public void setConnectaddr(String _connectaddr)
    {
        firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
        this.connectaddr = _connectaddr;
    }
    /**
     * @return the connectaddr
     */
    public String getConnectaddr()
    {
        return connectaddr;
    }
    /**
     * @param _zip the zip to set
     */
    public void setZip(String _zip)
    {
        firePropertyChange("zip", this.zip, _zip);
        this.zip = _zip;
    }
    /**
     * @return the zip
     */
    public String getZip()
    {
        return zip;
    }
    /**
     * @param _eduid the eduid to set
     */
    public void setEduid(String _eduid)
    {
        firePropertyChange("eduid", this.eduid, _eduid);
        this.eduid = _eduid;
    }
    /**
     * @return the eduid
     */
    public String getEduid()
    {
        return eduid;
    }
    /**
     * @param _degreeid the degreeid to set
     */
    public void setDegreeid(String _degreeid)
    {
        firePropertyChange("degreeid", this.degreeid, _degreeid);
        this.degreeid = _degreeid;
    }
    /**
     * @return the degreeid
     */
    public String getDegreeid()
    {
        return degreeid;
    }
    /**
     * @param _position the position to set
     */
    public void setPosition(String _position)
    {
        firePropertyChange("position", this.position, _position);
        this.position = _position;
    }
    /**
     * @return the position
     */
    public String getPosition()
    {
        return position;
    }
    /**
     * @param _positiongrade the positiongrade to set
     */
    public void setPositiongrade(String _positiongrade)
    {
        firePropertyChange("positiongrade", this.positiongrade, _positiongrade);
        this.positiongrade = _positiongrade;
    }
    /**
     * @return the positiongrade
     */
    public String getPositiongrade()
    {
        return positiongrade;
    }
    /**
     * @param _politicalid the politicalid to set
     */
    public void setPoliticalid(String _politicalid)
    {
        firePropertyChange("politicalid", this.politicalid, _politicalid);
        this.politicalid = _politicalid;
    }
    /**
     * @return the politicalid
     */
    public String getPoliticalid()
    {
        return politicalid;
    }
    /**
     * @param _otherinfo the otherinfo to set
     */
    public void setOtherinfo(String _otherinfo)
    {
        firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
        this.otherinfo = _otherinfo;
    }
    /**
     * @return the otherinfo
     */
    public String getOtherinfo()
    {
        return otherinfo;
    }
    /**
     * @param _sequenceno the sequenceno to set
     */
    public void setSequenceno(Integer _sequenceno)
    {
        firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }
    /**
     * @return the sequenceno
     */
    public Integer getSequenceno()
    {
        return sequenceno;
    }
    /**
     * @param _job the job to set
     */
    public void setJob(String _job)
    {
        firePropertyChange("job", this.job, _job);
        this.job = _job;
    }
    /**
     * @return the job
     */
    public String getJob()
    {
        return job;
    }
    /**
     * @param _signature the signature to set
     */
    public void setSignature(InputStream _signature)
    {
        // Comparing streams compares objects, so setting a new stream always counts as a change
        // unless it is the same instance.
        firePropertyChange("signature", this.signature, _signature);
        this.signature = _signature;
    }
    /**
     * @return the signature
     */
    public InputStream getSignature()
    {
        return signature;
    }
    /**
     * @param _personext1 the personext1 to set
     */
    public void setPersonext1(String _personext1)
    {
        firePropertyChange("personext1", this.personext1, _personext1);
        this.personext1 = _personext1;
    }
    /**
     * @return the personext1
     */
    public String getPersonext1()
    {
        return personext1;
    }
    /**
     * @param _personext2 the personext2 to set
     */
    public void setPersonext2(String _personext2)
    {
        firePropertyChange("personext2", this.personext2, _personext2);
        this.personext2 = _personext2;
    }
    /**
     * @return the personext2
     */
    public String getPersonext2()
    {
        return personext2;
    }
    /**
     * @param _updatetime the updatetime to set
     */
    public void setUpdatetime(Timestamp _updatetime)
    {
        firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }
    /**
     * @return the updatetime
     */
    public Timestamp getUpdatetime()
    {
        return updatetime;
    }
    /**
     * @param _updateuser the updateuser to set
     */
    public void setUpdateuser(String _updateuser)
    {
        firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }
    /**
     * @return the updateuser
     */
    public String getUpdateuser()
    {
        return updateuser;
    }
    /**
     * @param _createtime the createtime to set
     */
    public void setCreatetime(Timestamp _createtime)
    {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }
    /**
     * @return the createtime
     */
    public Timestamp getCreatetime()
    {
        return createtime;
    }
    /**
     * @param _createuser the createuser to set
     */
    public void setCreateuser(String _createuser)
    {
        firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }
    /**
     * @return the createuser
     */
    public String getCreateuser()
    {
        return createuser;
    }
    /**
     * Maps each property to its person table column; no table name or key is declared in this
     * method. Property names must match those used in the setters' firePropertyChange calls.
     */
    protected void setupFields() throws DAOException
    {
        addField("personuuid", "PERSONUUID");
        // Property fullName maps to the FULL_NAME column.
        addField("fullName", "FULL_NAME");
        addField("aliasname", "ALIASNAME");
        addField("personcode", "PERSONCODE");
        addField("firstname", "FIRSTNAME");
        addField("lastname", "LASTNAME");
        addField("idnum", "IDNUM");
        addField("cardtypeid", "CARDTYPEID");
        addField("sex", "SEX");
        addField("nationality", "NATIONALITY");
        addField("birthdate", "BIRTHDATE");
        // Property nativePlace maps to the NATIVE_PLACE column.
        addField("nativePlace", "NATIVE_PLACE");
        addField("marriageid", "MARRIAGEID");
        addField("hometel", "HOMETEL");
        addField("officetel", "OFFICETEL");
        addField("homefax", "HOMEFAX");
        addField("officefax", "OFFICEFAX");
        addField("mobile", "MOBILE");
        addField("homepage", "HOMEPAGE");
        addField("email", "EMAIL");
        // Property msnQq maps to the MSN_QQ column.
        addField("msnQq", "MSN_QQ");
        addField("countryid", "COUNTRYID");
        addField("provinceid", "PROVINCEID");
        addField("cityid", "CITYID");
        addField("connectaddr", "CONNECTADDR");
        addField("zip", "ZIP");
        addField("eduid", "EDUID");
        addField("degreeid", "DEGREEID");
        addField("position", "POSITION");
        addField("positiongrade", "POSITIONGRADE");
        addField("politicalid", "POLITICALID");
        addField("otherinfo", "OTHERINFO");
        addField("sequenceno", "SEQUENCENO");
        addField("job", "JOB");
        // Binary column carried by the InputStream property; the stream is consumed when it is
        // written.
        addField("signature", "SIGNATURE");
        addField("personext1", "PERSONEXT1");
        addField("personext2", "PERSONEXT2");
        // Audit columns come last. Nothing here fills them, so callers set the user and time
        // values themselves.
        addField("updatetime", "UPDATETIME");
        addField("updateuser", "UPDATEUSER");
        addField("createtime", "CREATETIME");
        addField("createuser", "CREATEUSER");
    }
}
