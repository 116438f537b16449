/*
 * Holds one row of the RO_PERSON table as 39 properties, and describes that row's layout to the
 * DAO base class. Every setter follows one pattern: it passes the property's literal name, the
 * stored old value and the incoming new value to firePropertyChange, then overwrites the field.
 * setupFields pairs those same 39 names with column names in field declaration order, names the
 * table and declares PERSONUUID as the key. Most properties are strings. sex and sequenceno are
 * Integer, signature is an InputStream, birthdate is a java.sql.Date, and the create and update
 * times are Timestamps.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

public class RoPersonDAO extends DAO
{
    /**
     * This is the key property. Its column PERSONUUID is the one passed to addKey in setupFields.
     */
    private String personuuid;
    private String fullName;
    private String aliasname;
    private String personcode;
    private String firstname;
    private String lastname;
    private String idnum;
    /**
     * This is a boxed Integer, so it starts as null rather than 0, and the getter returns null
     * until a value is set.
     */
    private Integer sex;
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
    private String otherinfo;
    private Integer sequenceno;
    private String job;
    /**
     * This holds a stream reference, not bytes. The getter hands out this same stream object, so
     * every reader shares one read position.
     */
    private InputStream signature;
    private String personext1;
    private String personext2;
    private String nationality;
    /**
     * This is java.sql.Date from the import above, not java.util.Date, so setBirthdate accepts
     * only the SQL type.
     */
    private Date birthdate;
    private String nativePlace;
    /**
     * The create and update times are java.sql.Timestamp, while birthdate uses the date-only
     * java.sql.Date.
     */
    private Timestamp updatetime;
    private String updateuser;
    private Timestamp createtime;
    private String createuser;
    private String cardtypeid;
    private String marriageid;
    private String politicalid;
    private String eduid;
    private String degreeid;

    /**
     * The connection is handed to the base class. The no-argument constructor below passes none.
     */
    public RoPersonDAO(Connection conn)
    {
        super(conn);
    }

    public RoPersonDAO()
    {
        super();
    }

    public void setPersonuuid(String _personuuid)
    {
        // this.personuuid is read as the old value before it is replaced. With the assignment
        // first, both arguments would be the same value. The first call reports null as the old
        // value, because fields start unset.
        this.firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid()
    {
        return this.personuuid;
    }

    public void setFullName(String _fullName)
    {
        // The name string is camel case, fullName, and it matches the addField entry exactly. The
        // column it pairs with there is FULL_NAME.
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

    public void setSex(Integer _sex)
    {
        // Boxed Integers are passed as both old and new value. A null argument is accepted and
        // stored as is.
        this.firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }

    public Integer getSex()
    {
        return this.sex;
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
        // msnQq is paired with the column MSN_QQ in setupFields. The capital Q marks the
        // underscore in the column name.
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
        // This takes any Integer, including null. No range or ordering is checked here.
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

    public void setSignature(InputStream _signature)
    {
        // Both the old and new stream references go to firePropertyChange. The replaced stream is
        // only dropped from the field; it is not closed here.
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
        // Only the reference is stored. A caller that later changes the same Date object also
        // changes what this bean holds.
        this.firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }

    public Date getBirthdate()
    {
        return this.birthdate;
    }

    public void setNativePlace(String _nativePlace)
    {
        // nativePlace is paired with NATIVE_PLACE, the third camel-case property that gains an
        // underscore in its column.
        this.firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace()
    {
        return this.nativePlace;
    }

    public void setUpdatetime(Timestamp _updatetime)
    {
        // updatetime and createtime each take a separate Timestamp. Neither setter fills in a time
        // on its own, so callers supply both values.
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

    public void setCardtypeid(String _cardtypeid)
    {
        // cardtypeid, marriageid, politicalid, eduid and degreeid are plain strings here. Nothing
        // in this class checks them against other tables.
        this.firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
        this.cardtypeid = _cardtypeid;
    }

    public String getCardtypeid()
    {
        return this.cardtypeid;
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

    public void setPoliticalid(String _politicalid)
    {
        this.firePropertyChange("politicalid", this.politicalid, _politicalid);
        this.politicalid = _politicalid;
    }

    public String getPoliticalid()
    {
        return this.politicalid;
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

    protected void setupFields() throws DAOException
    {
        // Each call passes the property name and then the column name, and the 39 entries follow
        // field declaration order. Only fullName, msnQq and nativePlace gain an underscore, giving
        // FULL_NAME, MSN_QQ and NATIVE_PLACE. The rest are simply upper-cased, for example
        // personuuid becomes PERSONUUID.
        addField("personuuid", "PERSONUUID");
        addField("fullName", "FULL_NAME");
        addField("aliasname", "ALIASNAME");
        addField("personcode", "PERSONCODE");
        addField("firstname", "FIRSTNAME");
        addField("lastname", "LASTNAME");
        addField("idnum", "IDNUM");
        addField("sex", "SEX");
        addField("hometel", "HOMETEL");
        addField("officetel", "OFFICETEL");
        addField("homefax", "HOMEFAX");
        addField("officefax", "OFFICEFAX");
        addField("mobile", "MOBILE");
        addField("homepage", "HOMEPAGE");
        addField("email", "EMAIL");
        addField("msnQq", "MSN_QQ");
        addField("countryid", "COUNTRYID");
        addField("provinceid", "PROVINCEID");
        addField("cityid", "CITYID");
        addField("connectaddr", "CONNECTADDR");
        addField("zip", "ZIP");
        addField("otherinfo", "OTHERINFO");
        addField("sequenceno", "SEQUENCENO");
        addField("job", "JOB");
        // The signature property, an InputStream, is registered here like any other field, under
        // the column SIGNATURE.
        addField("signature", "SIGNATURE");
        addField("personext1", "PERSONEXT1");
        addField("personext2", "PERSONEXT2");
        addField("nationality", "NATIONALITY");
        addField("birthdate", "BIRTHDATE");
        addField("nativePlace", "NATIVE_PLACE");
        addField("updatetime", "UPDATETIME");
        addField("updateuser", "UPDATEUSER");
        addField("createtime", "CREATETIME");
        addField("createuser", "CREATEUSER");
        addField("cardtypeid", "CARDTYPEID");
        addField("marriageid", "MARRIAGEID");
        addField("politicalid", "POLITICALID");
        addField("eduid", "EDUID");
        addField("degreeid", "DEGREEID");
        
        // The table name and key are set after the whole field list. PERSONUUID is the column
        // name, not the property name personuuid.
        setTableName("RO_PERSON");
        addKey("PERSONUUID");
    }    
}
