/*
 * Describes a search over people who belong to organisations, joining four tables: organisation
 * membership, person details, person accounts and organisations. Each public field serves two
 * roles: it is a filter criterion read by getSearchSQL and a slot for the matching result column.
 * setupFields registers each property name with its table-qualified column through the inherited
 * addField. getSearchSQL joins the tables on their shared uuids and adds one AND clause for each
 * criterion that is set, then an optional ORDER BY. Callers must set criteria before the SQL is
 * built, because getSearchSQL reads the fields at that moment.
 */
package com.bralalio.ro.framework.org.person.dao;

/**
 * Extends the framework SearchDAO, which supplies addField, firePropertyChange and _orderByFields.
 * Only setupFields and getSearchSQL are overridden here.
 */
public class PersonFullInfoOrgSearchDAO extends com.bralalio.j2ee.dao.SearchDAO{

     /**
      * These fields hold values for the RO_ORGPERSON and RO_ORG columns, taken from the same join
      * that filters them. orguuid and isbelong become exact-match filters, and cnname is only
      * returned.
      */
     public String orguuid;
     public String cnname;
     public String personuuid;
     public String isbelong;
     /**
      * fullName, personcode and idnum are matched as substrings with LIKE, while the other string
      * filters in this block need an exact match.
      */
     public String fullName;
     public String aliasname;
     public String personcode;
     public String firstname;
     public String lastname;
     public String idnum;
     public String cardtypeid;
     /**
      * sex is an Integer, so null or -1 both leave the sex filter off; any other value is compared
      * as an unquoted number.
      */
     public Integer sex;
     public String nationality;
     public java.sql.Date birthdate;
     public String nativePlace;
     public String hometel;
     public String officetel;
     public String homefax;
     public String officefax;
     public String mobile;
     public String homepage;
     public String email;
     public String msnQq;
     public String countryid;
     public String provinceid;
     public String cityid;
     public String connectaddr;
     public String zip;
     public String otherinfo;
     public Integer sequenceno;
     public String job;
     /**
      * signature is read as a stream from RO_PERSON.SIGNATURE. It is the first column in the
      * SELECT list and is never used as a filter.
      */
     public java.io.InputStream signature;
     public String createuser;
     public java.sql.Timestamp createtime;
     public String updateuser;
     public java.sql.Timestamp updatetime;
     //状况信息
     private String marriageid;
     /**
      * Unlike the other fields, these four status codes are private, so other classes reach them
      * only through their accessors. In getSearchSQL, null or the string "-1" means no filter. An
      * empty string still adds the condition, comparing the column with ''.
      */
     private String politicalid;
     private String eduid;
     private String degreeid;

     /**
      * The account block maps to RO_PERSONACCOUNT. Only userid, deltag and accountstat are read as
      * filters, and accountstat uses -1 as its no-filter value.
      */
     public Integer flag;
     public String userid;
     public String password;
     public Integer accountstat;
     public Integer loginfailnum;
     public String lastloginip;
     public java.sql.Timestamp lastlogindate;
     public String passquestion;
     public String passanswer;
     public Integer ttlflag;
     public Integer accountttl;
     public String deltag;
     /**
      * personuuids holds a comma-separated list of person uuids. When it is non-empty it becomes
      * an IN list, and this applies in addition to any single personuuid filter.
      */
     public String personuuids;

    /**
     * Each setter passes the property name, the old value and the new value to the inherited
     * firePropertyChange before storing. The old value is read from the field, so the notify call
     * must stay before the assignment.
     */
    public void setOrguuid(String _orguuid){
        this.firePropertyChange("orguuid",this.orguuid,_orguuid);
        this.orguuid = _orguuid;
    }

    public String getOrguuid(){
        return this.orguuid;
    }

    public void setPersonuuids(String _personuuids){
        this.firePropertyChange("personuuids",this.personuuids,_personuuids);
        this.personuuids = _personuuids;
    }

    public String getPersonuuids(){
        return this.personuuids;
    }

    public void setPersonuuid(String _personuuid){
        this.firePropertyChange("personuuid",this.personuuid,_personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid(){
        return this.personuuid;
    }

    public void setIsbelong(String _isbelong){
        this.firePropertyChange("isbelong",this.isbelong,_isbelong);
        this.isbelong = _isbelong;
    }

    public String getIsbelong(){
        return this.isbelong;
    }

    public void setFullName(String _fullName){
        this.firePropertyChange("fullName",this.fullName,_fullName);
        this.fullName = _fullName;
    }

    public String getFullName(){
        return this.fullName;
    }

    public void setAliasname(String _aliasname){
        this.firePropertyChange("aliasname",this.aliasname,_aliasname);
        this.aliasname = _aliasname;
    }

    public String getAliasname(){
        return this.aliasname;
    }

    public void setPersoncode(String _personcode){
        this.firePropertyChange("personcode",this.personcode,_personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode(){
        return this.personcode;
    }

    public void setFirstname(String _firstname){
        this.firePropertyChange("firstname",this.firstname,_firstname);
        this.firstname = _firstname;
    }

    public String getFirstname(){
        return this.firstname;
    }

    public void setLastname(String _lastname){
        this.firePropertyChange("lastname",this.lastname,_lastname);
        this.lastname = _lastname;
    }

    public String getLastname(){
        return this.lastname;
    }

    public void setIdnum(String _idnum){
        this.firePropertyChange("idnum",this.idnum,_idnum);
        this.idnum = _idnum;
    }

    public String getIdnum(){
        return this.idnum;
    }

    public void setCardtypeid(String _cardtypeid){
        this.firePropertyChange("cardtypeid",this.cardtypeid,_cardtypeid);
        this.cardtypeid = _cardtypeid;
    }

    public String getCardtypeid(){
        return this.cardtypeid;
    }

    public void setSex(Integer _sex){
        this.firePropertyChange("sex",this.sex,_sex);
        this.sex = _sex;
    }

    public Integer getSex(){
        return this.sex;
    }

    public void setNationality(String _nationality){
        this.firePropertyChange("nationality",this.nationality,_nationality);
        this.nationality = _nationality;
    }

    public String getNationality(){
        return this.nationality;
    }

    public void setBirthdate(java.sql.Date _birthdate){
        this.firePropertyChange("birthdate",this.birthdate,_birthdate);
        this.birthdate = _birthdate;
    }

    public java.sql.Date getBirthdate(){
        return this.birthdate;
    }

    public void setNativePlace(String _nativePlace){
        this.firePropertyChange("nativePlace",this.nativePlace,_nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace(){
        return this.nativePlace;
    }

    public void setHometel(String _hometel){
        this.firePropertyChange("hometel",this.hometel,_hometel);
        this.hometel = _hometel;
    }

    public String getHometel(){
        return this.hometel;
    }

    public void setOfficetel(String _officetel){
        this.firePropertyChange("officetel",this.officetel,_officetel);
        this.officetel = _officetel;
    }

    public String getOfficetel(){
        return this.officetel;
    }

    public void setHomefax(String _homefax){
        this.firePropertyChange("homefax",this.homefax,_homefax);
        this.homefax = _homefax;
    }

    public String getHomefax(){
        return this.homefax;
    }

    public void setOfficefax(String _officefax){
        this.firePropertyChange("officefax",this.officefax,_officefax);
        this.officefax = _officefax;
    }

    public String getOfficefax(){
        return this.officefax;
    }

    public void setMobile(String _mobile){
        this.firePropertyChange("mobile",this.mobile,_mobile);
        this.mobile = _mobile;
    }

    public String getMobile(){
        return this.mobile;
    }

    public void setHomepage(String _homepage){
        this.firePropertyChange("homepage",this.homepage,_homepage);
        this.homepage = _homepage;
    }

    public String getHomepage(){
        return this.homepage;
    }

    public void setEmail(String _email){
        this.firePropertyChange("email",this.email,_email);
        this.email = _email;
    }

    public String getEmail(){
        return this.email;
    }

    public void setMsnQq(String _msnQq){
        this.firePropertyChange("msnQq",this.msnQq,_msnQq);
        this.msnQq = _msnQq;
    }

    public String getMsnQq(){
        return this.msnQq;
    }

    public void setCountryid(String _countryid){
        this.firePropertyChange("countryid",this.countryid,_countryid);
        this.countryid = _countryid;
    }

    public String getCountryid(){
        return this.countryid;
    }

    public void setProvinceid(String _provinceid){
        this.firePropertyChange("provinceid",this.provinceid,_provinceid);
        this.provinceid = _provinceid;
    }

    public String getProvinceid(){
        return this.provinceid;
    }

    public void setCityid(String _cityid){
        this.firePropertyChange("cityid",this.cityid,_cityid);
        this.cityid = _cityid;
    }

    public String getCityid(){
        return this.cityid;
    }

    public void setConnectaddr(String _connectaddr){
        this.firePropertyChange("connectaddr",this.connectaddr,_connectaddr);
        this.connectaddr = _connectaddr;
    }

    public String getConnectaddr(){
        return this.connectaddr;
    }

    public void setZip(String _zip){
        this.firePropertyChange("zip",this.zip,_zip);
        this.zip = _zip;
    }

    public String getZip(){
        return this.zip;
    }

    public void setOtherinfo(String _otherinfo){
        this.firePropertyChange("otherinfo",this.otherinfo,_otherinfo);
        this.otherinfo = _otherinfo;
    }

    public String getOtherinfo(){
        return this.otherinfo;
    }

    public void setSequenceno(Integer _sequenceno){
        this.firePropertyChange("sequenceno",this.sequenceno,_sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno(){
        return this.sequenceno;
    }

    public void setJob(String _job){
        this.firePropertyChange("job",this.job,_job);
        this.job = _job;
    }

    public String getJob(){
        return this.job;
    }

    /**
     * The stream is stored as given, without being read or copied. Whoever supplies it keeps the
     * job of closing it.
     */
    public void setSignature(java.io.InputStream _signature){
        this.firePropertyChange("signature",this.signature,_signature);
        this.signature = _signature;
    }

    public java.io.InputStream getSignature(){
        return this.signature;
    }

    public void setCreateuser(String _createuser){
        this.firePropertyChange("createuser",this.createuser,_createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser(){
        return this.createuser;
    }

    public void setCreatetime(java.sql.Timestamp _createtime){
        this.firePropertyChange("createtime",this.createtime,_createtime);
        this.createtime = _createtime;
    }

    public java.sql.Timestamp getCreatetime(){
        return this.createtime;
    }

    public void setUpdateuser(String _updateuser){
        this.firePropertyChange("updateuser",this.updateuser,_updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser(){
        return this.updateuser;
    }

    public void setUpdatetime(java.sql.Timestamp _updatetime){
        this.firePropertyChange("updatetime",this.updatetime,_updatetime);
        this.updatetime = _updatetime;
    }

    public java.sql.Timestamp getUpdatetime(){
        return this.updatetime;
    }

    public void setFlag(Integer _flag){
        this.firePropertyChange("flag",this.flag,_flag);
        this.flag = _flag;
    }

    public Integer getFlag(){
        return this.flag;
    }

    public void setUserid(String _userid){
        this.firePropertyChange("userid",this.userid,_userid);
        this.userid = _userid;
    }

    public String getUserid(){
        return this.userid;
    }

    /**
     * The password is stored and fired as plain text, mapped to RO_PERSONACCOUNT.PASSWORD. No
     * hashing or checking takes place here.
     */
    public void setPassword(String _password){
        this.firePropertyChange("password",this.password,_password);
        this.password = _password;
    }

    public String getPassword(){
        return this.password;
    }

    public void setAccountstat(Integer _accountstat){
        this.firePropertyChange("accountstat",this.accountstat,_accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat(){
        return this.accountstat;
    }

    public void setLoginfailnum(Integer _loginfailnum){
        this.firePropertyChange("loginfailnum",this.loginfailnum,_loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum(){
        return this.loginfailnum;
    }

    public void setLastloginip(String _lastloginip){
        this.firePropertyChange("lastloginip",this.lastloginip,_lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip(){
        return this.lastloginip;
    }

    public void setLastlogindate(java.sql.Timestamp _lastlogindate){
        this.firePropertyChange("lastlogindate",this.lastlogindate,_lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public java.sql.Timestamp getLastlogindate(){
        return this.lastlogindate;
    }

    public void setPassquestion(String _passquestion){
        this.firePropertyChange("passquestion",this.passquestion,_passquestion);
        this.passquestion = _passquestion;
    }

    public String getPassquestion(){
        return this.passquestion;
    }

    public void setPassanswer(String _passanswer){
        this.firePropertyChange("passanswer",this.passanswer,_passanswer);
        this.passanswer = _passanswer;
    }

    public String getPassanswer(){
        return this.passanswer;
    }

    public void setTtlflag(Integer _ttlflag){
        this.firePropertyChange("ttlflag",this.ttlflag,_ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag(){
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl){
        this.firePropertyChange("accountttl",this.accountttl,_accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl(){
        return this.accountttl;
    }

    public void setDeltag(String _deltag){
        this.firePropertyChange("deltag",this.deltag,_deltag);
        this.deltag = _deltag;
    }

    public String getDeltag(){
        return this.deltag;
    }

    /**
     * The four status setters follow the same notify-then-assign order as the public fields, even
     * though their fields are private.
     */
    public void setMarriageid(String _marriageid){
          this.firePropertyChange("marriageid",this.marriageid,_marriageid);
          this.marriageid = _marriageid;
      }

          public String getMarriageid(){
          return this.marriageid;
      }

      public void setPoliticalid(String _politicalid){
          this.firePropertyChange("politicalid",this.politicalid,_politicalid);
          this.politicalid = _politicalid;
      }

          public String getPoliticalid(){
          return this.politicalid;
      }

      public void setEduid(String _eduid){
          this.firePropertyChange("eduid",this.eduid,_eduid);
          this.eduid = _eduid;
      }

          public String getEduid(){
          return this.eduid;
      }

      public void setDegreeid(String _degreeid){
          this.firePropertyChange("degreeid",this.degreeid,_degreeid);
          this.degreeid = _degreeid;
      }

          public String getDegreeid(){
          return this.degreeid;
      }

    /**
     * Each addField call pairs a property name with a TABLE.COLUMN string, and the names match the
     * field and setter names above. Renaming a field means changing its entry here and its column
     * in the SELECT list of getSearchSQL together.
     */
    protected void setupFields() throws com.bralalio.j2ee.dao.DAOException {

        this.addField("orguuid", "RO_ORGPERSON.ORGUUID");
        this.addField("cnname", "RO_ORG.CNNAME");
        this.addField("personuuid", "RO_ORGPERSON.PERSONUUID");
        this.addField("isbelong", "RO_ORGPERSON.ISBELONG");
        this.addField("fullName", "RO_PERSON.FULL_NAME");
        this.addField("aliasname", "RO_PERSON.ALIASNAME");
        this.addField("personcode", "RO_PERSON.PERSONCODE");
        this.addField("firstname", "RO_PERSON.FIRSTNAME");
        this.addField("lastname", "RO_PERSON.LASTNAME");
        this.addField("idnum", "RO_PERSON.IDNUM");
        this.addField("sex", "RO_PERSON.SEX");
        this.addField("nationality", "RO_PERSON.NATIONALITY");
        this.addField("birthdate", "RO_PERSON.BIRTHDATE");
        this.addField("nativePlace", "RO_PERSON.NATIVE_PLACE");
        this.addField("hometel", "RO_PERSON.HOMETEL");
        this.addField("officetel", "RO_PERSON.OFFICETEL");
        this.addField("homefax", "RO_PERSON.HOMEFAX");
        this.addField("officefax", "RO_PERSON.OFFICEFAX");
        this.addField("mobile", "RO_PERSON.MOBILE");
        this.addField("homepage", "RO_PERSON.HOMEPAGE");
        this.addField("email", "RO_PERSON.EMAIL");
        this.addField("msnQq", "RO_PERSON.MSN_QQ");
        this.addField("countryid", "RO_PERSON.COUNTRYID");
        this.addField("provinceid", "RO_PERSON.PROVINCEID");
        this.addField("cityid", "RO_PERSON.CITYID");
        this.addField("connectaddr", "RO_PERSON.CONNECTADDR");
        this.addField("zip", "RO_PERSON.ZIP");
        this.addField("otherinfo", "RO_PERSON.OTHERINFO");
        this.addField("sequenceno", "RO_PERSON.SEQUENCENO");
        this.addField("job", "RO_PERSON.JOB");
        this.addField("cardtypeid", "RO_PERSON.CARDTYPEID");
        // The four status codes are registered among the person columns, even though their fields
        // are private.
        this.addField("marriageid", "RO_PERSON.MARRIAGEID");
        this.addField("politicalid", "RO_PERSON.POLITICALID");
        this.addField("eduid", "RO_PERSON.EDUID");
        this.addField("degreeid", "RO_PERSON.DEGREEID");

        this.addField("signature", "RO_PERSON.SIGNATURE");
        this.addField("createuser", "RO_PERSON.CREATEUSER");
        this.addField("createtime", "RO_PERSON.CREATETIME");
        this.addField("updateuser", "RO_PERSON.UPDATEUSER");
        this.addField("updatetime", "RO_PERSON.UPDATETIME");
        // From here on the entries map to RO_PERSONACCOUNT columns, which appear in the results
        // only for people who have an account row.
        this.addField("flag", "RO_PERSONACCOUNT.FLAG");
        this.addField("userid", "RO_PERSONACCOUNT.USERID");
        this.addField("password", "RO_PERSONACCOUNT.PASSWORD");
        this.addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
        this.addField("loginfailnum", "RO_PERSONACCOUNT.LOGINFAILNUM");
        this.addField("lastloginip", "RO_PERSONACCOUNT.LASTLOGINIP");
        this.addField("lastlogindate", "RO_PERSONACCOUNT.LASTLOGINDATE");
        this.addField("passquestion", "RO_PERSONACCOUNT.PASSQUESTION");
        this.addField("passanswer", "RO_PERSONACCOUNT.PASSANSWER");
        this.addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
        this.addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
        this.addField("deltag", "RO_PERSONACCOUNT.DELTAG");

    }

    // Doubles single quotes so a value cannot leave its SQL string literal
    private static String escapeSql(String value) {
        return value.replace("'", "''");
    }

    /**
     * Builds the query as one string. The column list and the joins are fixed, and each criterion
     * field that is set appends its own AND condition. String values pass through escapeSql and
     * are wrapped in quotes, while Integer values are appended as their decimal text. Because the
     * SQL is rebuilt on every call, changing a field between calls changes the next query.
     */
    protected String getSearchSQL() {
        StringBuffer sql=new StringBuffer();

        sql.append("SELECT ");
        // The selected columns cover every entry registered in setupFields, with SIGNATURE placed
        // first.
        sql.append("RO_PERSON.SIGNATURE,RO_ORGPERSON.ORGUUID,RO_ORG.CNNAME,RO_ORGPERSON.PERSONUUID,RO_ORGPERSON.ISBELONG,RO_PERSON.FULL_NAME,"
                + "RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,"
                + "RO_PERSON.IDNUM,RO_PERSON.CARDTYPEID,RO_PERSON.SEX,RO_PERSON.NATIONALITY,"
                + "RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,"
                + "RO_PERSON.MARRIAGEID,RO_PERSON.POLITICALID,"
                + "RO_PERSON.HOMETEL,RO_PERSON.OFFICETEL,"
                + "RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,"
                + "RO_PERSON.MOBILE,RO_PERSON.HOMEPAGE,RO_PERSON.EMAIL,"
                + "RO_PERSON.MSN_QQ,RO_PERSON.COUNTRYID,RO_PERSON.PROVINCEID,"
                + "RO_PERSON.CITYID,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP,"
                + "RO_PERSON.EDUID,RO_PERSON.DEGREEID,"
                + "RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO,"
                + "RO_PERSON.JOB,RO_PERSON.CREATEUSER,"
                + "RO_PERSON.CREATETIME,RO_PERSON.UPDATEUSER,"
                + "RO_PERSON.UPDATETIME,"
                + "RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,"
                + "RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,"
                + "RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG ");

        sql.append(" FROM ");
        // The tables are listed separated by commas, with the join conditions in the WHERE clause
        // below. A person therefore appears once for each organisation membership that has a
        // matching account and organisation row.
        sql.append("RO_ORGPERSON,RO_PERSON,RO_PERSONACCOUNT,RO_ORG ");
        sql.append(" WHERE ");
        // RO_ORGPERSON and RO_PERSON both join to RO_PERSONACCOUNT by PERSONUUID, and RO_ORG joins
        // through ORGUUID. A person with no account row is left out of the result.
        sql.append("RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID "+
                   "AND RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID "+"AND RO_ORG.ORGUUID=RO_ORGPERSON.ORGUUID ");
        // The null-or-empty test treats "" as unset. For example, personuuid "" adds nothing,
        // while "p1" adds AND RO_PERSONACCOUNT.PERSONUUID='p1'.
        if (personuuid!=null&&!personuuid.equals(""))
          sql.append("AND RO_PERSONACCOUNT.PERSONUUID='").append(escapeSql(personuuid)).append("' ");
        if (isbelong!=null&&!isbelong.equals(""))
          sql.append("AND RO_ORGPERSON.ISBELONG='").append(escapeSql(isbelong)).append("' ");
        if (orguuid!=null&&!orguuid.equals(""))
          sql.append("AND RO_ORGPERSON.ORGUUID='").append(escapeSql(orguuid)).append("' ");
        if (deltag!=null&&!deltag.equals(""))
          sql.append("AND RO_PERSONACCOUNT.DELTAG='").append(escapeSql(deltag)).append("' ");
        // The value is wrapped in % on both sides, so the condition matches a substring. With
        // fullName "an", the SQL gets FULL_NAME  LIKE  '%an%', which matches any name containing
        // "an". Any % or _ inside the value also acts as a wildcard.
        if (fullName!=null&&!fullName.equals(""))
          sql.append("AND RO_PERSON.FULL_NAME ").append(" LIKE ").append(" '%").append(escapeSql(fullName)).append("%'");
        // userid is the one exact-match string filter in this group that follows the LIKE filters.
        // It is quoted and escaped in the same way as the others.
        if (userid!=null&&!userid.equals(""))
          sql.append("AND RO_PERSONACCOUNT.USERID =").append(" '").append(escapeSql(userid)).append("'");
        if (personcode!=null&&!personcode.equals(""))
          sql.append("AND RO_PERSON.PERSONCODE ").append(" LIKE ").append(" '%").append(escapeSql(personcode)).append("%'");
        if (idnum!=null&&!idnum.equals(""))
          sql.append("AND RO_PERSON.IDNUM ").append(" LIKE ").append(" '%").append(escapeSql(idnum)).append("%'");
        // Comparing sex with Integer.valueOf("-1") lets -1 act as an "any" choice. Because sex is
        // an Integer, its text is only digits and a sign, so it is appended without quotes.
        if (sex!=null&&!sex.equals(Integer.valueOf("-1")))
          sql.append("AND RO_PERSON.SEX ").append("=").append(sex).append(" ");
        // The status codes are compared as quoted strings against "-1". A value such as "2" adds
        // AND RO_PERSON.POLITICALID = '2'.
        if (politicalid!=null&&!politicalid.equals("-1"))
          sql.append("AND RO_PERSON.POLITICALID ").append("=").append(" '").append(escapeSql(politicalid))
              .append("'");
        if (eduid!=null&&!eduid.equals("-1"))
          sql.append("AND RO_PERSON.EDUID ").append("=").append(" '").append(escapeSql(eduid))
              .append("'");
        if (marriageid!=null&&!marriageid.equals("-1"))
          sql.append("AND RO_PERSON.MARRIAGEID ").append("=").append(" '").append(escapeSql(marriageid))
              .append("'");
        // accountstat follows the same -1 rule as sex and is appended unquoted.
        if (accountstat!=null&&!accountstat.equals(Integer.valueOf("-1")))
          sql.append("AND RO_PERSONACCOUNT.ACCOUNTSTAT ").append("=").append(accountstat).append(" ");


        // Builds a quoted IN list from personuuids. With "a,b,c", the SQL gets AND
        // RO_PERSONACCOUNT.PERSONUUID IN ('a','b','c'). Each element is escaped on its own.
        if (personuuids!=null&&!personuuids.equals("")){
            // The splitting is left to StringUtil.split with "," as the separator. How it treats
            // blanks or repeated commas is decided there.
            String []persons=com.bralalio.j2ee.util.StringUtil.split(personuuids,",");
            StringBuffer in = new StringBuffer();
            in.append("(");
            for(int i=0;i<persons.length;i++) {
                in.append("'").append(escapeSql(persons[i])).append("'");
                // A comma is added only between elements, so a single uuid "a" gives ('a') with no
                // trailing comma.
                if(i<persons.length-1) {
                 in.append(",");
                }
            }
            in.append(")");
            sql.append("AND RO_PERSONACCOUNT.PERSONUUID IN ").append(in.toString());
        }

        // _orderByFields is inherited and is appended after the conditions as given, without
        // escaping. When it is null, the row order is whatever the database returns.
        if (_orderByFields!=null) {
            sql.append(" ORDER BY ");
            sql.append(_orderByFields);
        }

        // The returned string is the whole statement, including the fixed joins, even when no
        // criteria are set.
        return sql.toString();
    }

    /**
     * cnname is returned as the RO_ORG.CNNAME column and is never read as a filter.
     */
    public String getCnname() {
        return cnname;
    }

    /**
     * Unlike the other setters, this one assigns directly without calling firePropertyChange, so
     * listeners are not told about changes to cnname.
     */
    public void setCnname(String cnName) {
        cnname = cnName;
    }
}
