/*
 * Holds one person record as a bean of nullable fields and turns it into two text forms. Callers
 * fill it through the setters and read it back through the getters; no field depends on another,
 * and nothing is checked or converted on the way in. toJson writes every field except the
 * signature stream as a single-quoted key and value, in a fixed order, and passes each String
 * through escapeJson. Numbers, dates and timestamps are written through their own toString.
 * toString writes one unescaped "name = value" line per field, in the same order, and also leaves
 * out the signature.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Every field starts as null and may stay null. Each accessor pair only reads or replaces the
 * reference, so a caller that keeps a Date or Timestamp it passed in still shares that object with
 * this bean.
 */
public class RoPersonVO extends ValueObject
{
    private String personuuid;  
    private String fullName;  
    private String aliasname;  
    private String personcode;  
    private String firstname;  
    private String lastname;  
    private String idnum;  
    /**
     * An Integer rather than an int, so "not set" stays distinct from 0. toJson writes the number
     * itself, with no escaping, for example 1 becomes 'sex':'1', and null becomes 'sex':''.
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
    /**
     * An Integer like sex, so an unset value is null and is written as an empty quoted value by
     * toJson. It is not escaped, because Integer.toString only yields digits and an optional minus
     * sign.
     */
    private Integer sequenceno;  
    private String job;  
    /**
     * Kept as a stream rather than as bytes or text. Neither toJson nor toString writes it, and it
     * is the only field either method skips.
     */
    private InputStream signature;  
    private String personext1;  
    private String personext2;  
    private String nationality;  
    /**
     * A java.sql.Date, so toJson and toString show it through Date.toString as year-month-day, for
     * example 1990-05-17, with no time part.
     */
    private Date birthdate;  
    private String nativePlace;  
    /**
     * Like createtime, a java.sql.Timestamp, written through Timestamp.toString as date, time and
     * fractional seconds, for example 2020-01-02 03:04:05.0. Neither method escapes it, because
     * that text holds only digits, '-', ':', '.' and a space.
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
  
    public String getPersonuuid()
    {
        return this.personuuid;
    }
    
    public void setPersonuuid(String _personuuid)
    {
        this.personuuid = _personuuid;     
    }
  
  
    public String getFullName()
    {
        return this.fullName;
    }
    
    public void setFullName(String _fullName)
    {
        this.fullName = _fullName;     
    }
  
  
    public String getAliasname()
    {
        return this.aliasname;
    }
    
    public void setAliasname(String _aliasname)
    {
        this.aliasname = _aliasname;     
    }
  
  
    public String getPersoncode()
    {
        return this.personcode;
    }
    
    public void setPersoncode(String _personcode)
    {
        this.personcode = _personcode;     
    }
  
  
    public String getFirstname()
    {
        return this.firstname;
    }
    
    public void setFirstname(String _firstname)
    {
        this.firstname = _firstname;     
    }
  
  
    public String getLastname()
    {
        return this.lastname;
    }
    
    public void setLastname(String _lastname)
    {
        this.lastname = _lastname;     
    }
  
  
    public String getIdnum()
    {
        return this.idnum;
    }
    
    public void setIdnum(String _idnum)
    {
        this.idnum = _idnum;     
    }
  
  
    public Integer getSex()
    {
        return this.sex;
    }
    
    public void setSex(Integer _sex)
    {
        this.sex = _sex;     
    }
  
  
    public String getHometel()
    {
        return this.hometel;
    }
    
    public void setHometel(String _hometel)
    {
        this.hometel = _hometel;     
    }
  
  
    public String getOfficetel()
    {
        return this.officetel;
    }
    
    public void setOfficetel(String _officetel)
    {
        this.officetel = _officetel;     
    }
  
  
    public String getHomefax()
    {
        return this.homefax;
    }
    
    public void setHomefax(String _homefax)
    {
        this.homefax = _homefax;     
    }
  
  
    public String getOfficefax()
    {
        return this.officefax;
    }
    
    public void setOfficefax(String _officefax)
    {
        this.officefax = _officefax;     
    }
  
  
    public String getMobile()
    {
        return this.mobile;
    }
    
    public void setMobile(String _mobile)
    {
        this.mobile = _mobile;     
    }
  
  
    public String getHomepage()
    {
        return this.homepage;
    }
    
    public void setHomepage(String _homepage)
    {
        this.homepage = _homepage;     
    }
  
  
    public String getEmail()
    {
        return this.email;
    }
    
    public void setEmail(String _email)
    {
        this.email = _email;     
    }
  
  
    public String getMsnQq()
    {
        return this.msnQq;
    }
    
    public void setMsnQq(String _msnQq)
    {
        this.msnQq = _msnQq;     
    }
  
  
    public String getCountryid()
    {
        return this.countryid;
    }
    
    public void setCountryid(String _countryid)
    {
        this.countryid = _countryid;     
    }
  
  
    public String getProvinceid()
    {
        return this.provinceid;
    }
    
    public void setProvinceid(String _provinceid)
    {
        this.provinceid = _provinceid;     
    }
  
  
    public String getCityid()
    {
        return this.cityid;
    }
    
    public void setCityid(String _cityid)
    {
        this.cityid = _cityid;     
    }
  
  
    public String getConnectaddr()
    {
        return this.connectaddr;
    }
    
    public void setConnectaddr(String _connectaddr)
    {
        this.connectaddr = _connectaddr;     
    }
  
  
    public String getZip()
    {
        return this.zip;
    }
    
    public void setZip(String _zip)
    {
        this.zip = _zip;     
    }
  
  
    public String getOtherinfo()
    {
        return this.otherinfo;
    }
    
    public void setOtherinfo(String _otherinfo)
    {
        this.otherinfo = _otherinfo;     
    }
  
  
    public Integer getSequenceno()
    {
        return this.sequenceno;
    }
    
    public void setSequenceno(Integer _sequenceno)
    {
        this.sequenceno = _sequenceno;     
    }
  
  
    public String getJob()
    {
        return this.job;
    }
    
    public void setJob(String _job)
    {
        this.job = _job;     
    }
  
  
    /**
     * Returns the same stream object that was set, not a copy. Bytes one caller reads are gone for
     * every other holder of this bean.
     */
    public InputStream getSignature()
    {
        return this.signature;
    }
    
    public void setSignature(InputStream _signature)
    {
        this.signature = _signature;     
    }
  
  
    public String getPersonext1()
    {
        return this.personext1;
    }
    
    public void setPersonext1(String _personext1)
    {
        this.personext1 = _personext1;     
    }
  
  
    public String getPersonext2()
    {
        return this.personext2;
    }
    
    public void setPersonext2(String _personext2)
    {
        this.personext2 = _personext2;     
    }
  
  
    public String getNationality()
    {
        return this.nationality;
    }
    
    public void setNationality(String _nationality)
    {
        this.nationality = _nationality;     
    }
  
  
    public Date getBirthdate()
    {
        return this.birthdate;
    }
    
    public void setBirthdate(Date _birthdate)
    {
        this.birthdate = _birthdate;     
    }
  
  
    public String getNativePlace()
    {
        return this.nativePlace;
    }
    
    public void setNativePlace(String _nativePlace)
    {
        this.nativePlace = _nativePlace;     
    }
  
  
    public Timestamp getUpdatetime()
    {
        return this.updatetime;
    }
    
    public void setUpdatetime(Timestamp _updatetime)
    {
        this.updatetime = _updatetime;     
    }
  
  
    public String getUpdateuser()
    {
        return this.updateuser;
    }
    
    public void setUpdateuser(String _updateuser)
    {
        this.updateuser = _updateuser;     
    }
  
  
    public Timestamp getCreatetime()
    {
        return this.createtime;
    }
    
    public void setCreatetime(Timestamp _createtime)
    {
        this.createtime = _createtime;     
    }
  
  
    public String getCreateuser()
    {
        return this.createuser;
    }
    
    public void setCreateuser(String _createuser)
    {
        this.createuser = _createuser;     
    }
  
  
    public String getCardtypeid()
    {
        return this.cardtypeid;
    }
    
    public void setCardtypeid(String _cardtypeid)
    {
        this.cardtypeid = _cardtypeid;     
    }
  
  
    public String getMarriageid()
    {
        return this.marriageid;
    }
    
    public void setMarriageid(String _marriageid)
    {
        this.marriageid = _marriageid;     
    }
  
  
    public String getPoliticalid()
    {
        return this.politicalid;
    }
    
    public void setPoliticalid(String _politicalid)
    {
        this.politicalid = _politicalid;     
    }
  
  
    public String getEduid()
    {
        return this.eduid;
    }
    
    public void setEduid(String _eduid)
    {
        this.eduid = _eduid;     
    }
  
  
    public String getDegreeid()
    {
        return this.degreeid;
    }
    
    public void setDegreeid(String _degreeid)
    {
        this.degreeid = _degreeid;     
    }
  
  
    /**
     * Builds the text in one pass, in the order the fields are declared, skipping signature. Each
     * field follows the same pattern: write the key and an opening quote, write the value only
     * when it is not null, then close the quote and add a comma. A null therefore gives an empty
     * value, not the word null, so null and an empty String look alike in the result.
     */
    public String toJson()
    {
        // A StringBuffer is used, as in toString and escapeJson; a single call never shares it
        // with another thread.
        StringBuffer json = new StringBuffer();
        json.append("{");
        // Keys and values are both wrapped in single quotes, which is why escapeJson also escapes
        // the single quote. One left raw inside a value would end that value early.
        json.append("'personuuid':'");
        // The null check has to come before escapeJson, because escapeJson calls value.length()
        // and throws a NullPointerException on null.
        if (this.personuuid !=  null)
        {
            json.append(escapeJson(this.personuuid));   
        }
        json.append("',"); 
        
        json.append("'fullName':'");
        if (this.fullName !=  null)
        {
            json.append(escapeJson(this.fullName));   
        }
        json.append("',"); 
        
        json.append("'aliasname':'");
        if (this.aliasname !=  null)
        {
            json.append(escapeJson(this.aliasname));   
        }
        json.append("',"); 
        
        json.append("'personcode':'");
        if (this.personcode !=  null)
        {
            json.append(escapeJson(this.personcode));   
        }
        json.append("',"); 
        
        json.append("'firstname':'");
        if (this.firstname !=  null)
        {
            json.append(escapeJson(this.firstname));   
        }
        json.append("',"); 
        
        json.append("'lastname':'");
        if (this.lastname !=  null)
        {
            json.append(escapeJson(this.lastname));   
        }
        json.append("',"); 
        
        json.append("'idnum':'");
        if (this.idnum !=  null)
        {
            json.append(escapeJson(this.idnum));   
        }
        json.append("',"); 
        
        json.append("'sex':'");
        if (this.sex !=  null)
        {
            // Integers go straight to append(Object), which writes their decimal form inside
            // quotes. For example, sex 2 gives 'sex':'2', so a reader gets every value as text,
            // numbers included.
            json.append(this.sex);   
        }
        json.append("',"); 
        
        json.append("'hometel':'");
        if (this.hometel !=  null)
        {
            json.append(escapeJson(this.hometel));   
        }
        json.append("',"); 
        
        json.append("'officetel':'");
        if (this.officetel !=  null)
        {
            json.append(escapeJson(this.officetel));   
        }
        json.append("',"); 
        
        json.append("'homefax':'");
        if (this.homefax !=  null)
        {
            json.append(escapeJson(this.homefax));   
        }
        json.append("',"); 
        
        json.append("'officefax':'");
        if (this.officefax !=  null)
        {
            json.append(escapeJson(this.officefax));   
        }
        json.append("',"); 
        
        json.append("'mobile':'");
        if (this.mobile !=  null)
        {
            json.append(escapeJson(this.mobile));   
        }
        json.append("',"); 
        
        json.append("'homepage':'");
        if (this.homepage !=  null)
        {
            json.append(escapeJson(this.homepage));   
        }
        json.append("',"); 
        
        json.append("'email':'");
        if (this.email !=  null)
        {
            json.append(escapeJson(this.email));   
        }
        json.append("',"); 
        
        json.append("'msnQq':'");
        if (this.msnQq !=  null)
        {
            json.append(escapeJson(this.msnQq));   
        }
        json.append("',"); 
        
        json.append("'countryid':'");
        if (this.countryid !=  null)
        {
            json.append(escapeJson(this.countryid));   
        }
        json.append("',"); 
        
        json.append("'provinceid':'");
        if (this.provinceid !=  null)
        {
            json.append(escapeJson(this.provinceid));   
        }
        json.append("',"); 
        
        json.append("'cityid':'");
        if (this.cityid !=  null)
        {
            json.append(escapeJson(this.cityid));   
        }
        json.append("',"); 
        
        json.append("'connectaddr':'");
        if (this.connectaddr !=  null)
        {
            json.append(escapeJson(this.connectaddr));   
        }
        json.append("',"); 
        
        json.append("'zip':'");
        if (this.zip !=  null)
        {
            json.append(escapeJson(this.zip));   
        }
        json.append("',"); 
        
        json.append("'otherinfo':'");
        if (this.otherinfo !=  null)
        {
            json.append(escapeJson(this.otherinfo));   
        }
        json.append("',"); 
        
        json.append("'sequenceno':'");
        if (this.sequenceno !=  null)
        {
            json.append(this.sequenceno);   
        }
        json.append("',"); 
        
        json.append("'job':'");
        if (this.job !=  null)
        {
            json.append(escapeJson(this.job));   
        }
        json.append("',"); 
        
        json.append("'personext1':'");
        if (this.personext1 !=  null)
        {
            json.append(escapeJson(this.personext1));   
        }
        json.append("',"); 
        
        json.append("'personext2':'");
        if (this.personext2 !=  null)
        {
            json.append(escapeJson(this.personext2));   
        }
        json.append("',"); 
        
        json.append("'nationality':'");
        if (this.nationality !=  null)
        {
            json.append(escapeJson(this.nationality));   
        }
        json.append("',"); 
        
        json.append("'birthdate':'");
        if (this.birthdate !=  null)
        {
            // Date values are not escaped, because Date.toString only yields digits and dashes,
            // which escapeJson would leave unchanged anyway.
            json.append(this.birthdate);   
        }
        json.append("',"); 
        
        json.append("'nativePlace':'");
        if (this.nativePlace !=  null)
        {
            json.append(escapeJson(this.nativePlace));   
        }
        json.append("',"); 
        
        json.append("'updatetime':'");
        if (this.updatetime !=  null)
        {
            // Timestamps follow the same rule as birthdate. Their text has no quote, backslash or
            // control character, so it cannot break the surrounding quotes.
            json.append(this.updatetime);   
        }
        json.append("',"); 
        
        json.append("'updateuser':'");
        if (this.updateuser !=  null)
        {
            json.append(escapeJson(this.updateuser));   
        }
        json.append("',"); 
        
        json.append("'createtime':'");
        if (this.createtime !=  null)
        {
            json.append(this.createtime);   
        }
        json.append("',"); 
        
        json.append("'createuser':'");
        if (this.createuser !=  null)
        {
            json.append(escapeJson(this.createuser));   
        }
        json.append("',"); 
        
        json.append("'cardtypeid':'");
        if (this.cardtypeid !=  null)
        {
            json.append(escapeJson(this.cardtypeid));   
        }
        json.append("',"); 
        
        json.append("'marriageid':'");
        if (this.marriageid !=  null)
        {
            json.append(escapeJson(this.marriageid));   
        }
        json.append("',"); 
        
        json.append("'politicalid':'");
        if (this.politicalid !=  null)
        {
            json.append(escapeJson(this.politicalid));   
        }
        json.append("',"); 
        
        json.append("'eduid':'");
        if (this.eduid !=  null)
        {
            json.append(escapeJson(this.eduid));   
        }
        json.append("',"); 
        
        // degreeid must stay the last field written. It is the only one closed with a quote and no
        // comma, so the object ends with ...'degreeid':'x'} and has no trailing comma. A new field
        // added after it needs this comma-less close moved to the new last field.
        json.append("'degreeid':'");
        if (this.degreeid !=  null)
        {
            json.append(escapeJson(this.degreeid));   
        }
        json.append("'");
        // With every field null, the result is a full object of empty values, for example
        // {'personuuid':'','fullName':'', ... ,'degreeid':''}. It is never an empty {}.
        json.append("}");
        return json.toString();
    }
  
  
    /**
     * Gives a line-per-field dump. Unlike toJson, null fields appear as the word null, because
     * StringBuffer.append(Object) writes "null" for a null reference. Values are not escaped, so a
     * newline inside a String splits that field across lines. Every line, the last included, ends
     * with "\n".
     */
    public String toString()
    {  
        StringBuffer voString = new StringBuffer();
        // Each line is name, " = ", value; for example, personuuid "abc" gives "personuuid = abc".
        voString.append("personuuid").append(" = ").append(this.personuuid).append("\n");  
        voString.append("fullName").append(" = ").append(this.fullName).append("\n");  
        voString.append("aliasname").append(" = ").append(this.aliasname).append("\n");  
        voString.append("personcode").append(" = ").append(this.personcode).append("\n");  
        voString.append("firstname").append(" = ").append(this.firstname).append("\n");  
        voString.append("lastname").append(" = ").append(this.lastname).append("\n");  
        voString.append("idnum").append(" = ").append(this.idnum).append("\n");  
        voString.append("sex").append(" = ").append(this.sex).append("\n");  
        voString.append("hometel").append(" = ").append(this.hometel).append("\n");  
        voString.append("officetel").append(" = ").append(this.officetel).append("\n");  
        voString.append("homefax").append(" = ").append(this.homefax).append("\n");  
        voString.append("officefax").append(" = ").append(this.officefax).append("\n");  
        voString.append("mobile").append(" = ").append(this.mobile).append("\n");  
        voString.append("homepage").append(" = ").append(this.homepage).append("\n");  
        voString.append("email").append(" = ").append(this.email).append("\n");  
        voString.append("msnQq").append(" = ").append(this.msnQq).append("\n");  
        voString.append("countryid").append(" = ").append(this.countryid).append("\n");  
        voString.append("provinceid").append(" = ").append(this.provinceid).append("\n");  
        voString.append("cityid").append(" = ").append(this.cityid).append("\n");  
        voString.append("connectaddr").append(" = ").append(this.connectaddr).append("\n");  
        voString.append("zip").append(" = ").append(this.zip).append("\n");  
        voString.append("otherinfo").append(" = ").append(this.otherinfo).append("\n");  
        voString.append("sequenceno").append(" = ").append(this.sequenceno).append("\n");  
        voString.append("job").append(" = ").append(this.job).append("\n");  
        voString.append("personext1").append(" = ").append(this.personext1).append("\n");  
        voString.append("personext2").append(" = ").append(this.personext2).append("\n");  
        voString.append("nationality").append(" = ").append(this.nationality).append("\n");  
        voString.append("birthdate").append(" = ").append(this.birthdate).append("\n");  
        voString.append("nativePlace").append(" = ").append(this.nativePlace).append("\n");  
        voString.append("updatetime").append(" = ").append(this.updatetime).append("\n");  
        voString.append("updateuser").append(" = ").append(this.updateuser).append("\n");  
        voString.append("createtime").append(" = ").append(this.createtime).append("\n");  
        voString.append("createuser").append(" = ").append(this.createuser).append("\n");  
        voString.append("cardtypeid").append(" = ").append(this.cardtypeid).append("\n");  
        voString.append("marriageid").append(" = ").append(this.marriageid).append("\n");  
        voString.append("politicalid").append(" = ").append(this.politicalid).append("\n");  
        voString.append("eduid").append(" = ").append(this.eduid).append("\n");  
        voString.append("degreeid").append(" = ").append(this.degreeid).append("\n");  
        return voString.toString();
    }
  
  
    /**
     * Escapes one non-null String for use inside a single- or double-quoted value. The input must
     * not be null. Characters outside the escaped set, including letters outside ASCII and
     * surrogate pairs, are copied unchanged, so the output length is at least the input length.
     */
    private static String escapeJson(String value)
    {
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\\')
            {
                out.append("\\\\");
            }
            else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029)
            {
                out.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                // Any other character, from space upward and not in the list above, is copied as
                // is. For example, "Ann Lee" comes back unchanged.
                out.append(c);
            }
        }
        return out.toString();
    }
  
   
}
