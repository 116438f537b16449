/*
 * Describes a search for the people who belong to a user group, run through the SearchDAO base
 * class. Each setter reports the change under a property key before storing the value. setupFields
 * ties those same keys to table-qualified columns of RO_PERSON, RO_PERSONACCOUNT and RO_USERGROUP.
 * getSearchSQL builds the query text from only grpid, fromType and fromId: it joins group,
 * membership, account and person rows, keeps accounts whose DELTAG is '0', and orders the rows by
 * the person's sequence number.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Date;

public class UsergroupUserSearchDAO extends SearchDAO {

				/**
				 * Each field backs one search key; the key used for change events and for column
				 * mapping is the one listed in setupFields, which is not always the field name.
				 */
				private String fullName;
				private String personcode;
				private String idnum;
				private String cardcode;
				private Integer sex;
				private String marrycode;
				private String pcode;
				private String educode;
				private String degreecode;
				private String otherinfo;
				private Integer sequenceno;
				private String job;
				private String nationality;
				/**
				 * Held as java.sql.Date, the JDBC date type, rather than java.util.Date.
				 */
				private Date birthdate;
				private String nativePlace;
				private Integer flag;
				private String userid;
				private Integer accountstat;
				private Integer ttlflag;
				private Integer accountttl;
				private String deltag;
				/**
				 * An Integer, so getSearchSQL can append it to the SQL as a bare number with no
				 * quoting.
				 */
				private Integer grpid;
				/**
				 * fromType and fromId filter on RO_USERGROUP.CREATEDTYPE and GRPFROM in
				 * getSearchSQL; there, null and the empty string both mean no filter.
				 */
				private String fromType;
				private String fromId;
				private String tableName;

    public void setFullName(String _fullName) {
        // The event is fired before the assignment so that the field still holds the old value
        // passed as the second argument; the other change-firing setters keep the same order.
        this.firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }

    public String getFullName(){
        return this.fullName;
    }

    public void setPersoncode(String _personcode) {
        this.firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode(){
        return this.personcode;
    }

    public void setIdnum(String _idnum) {
        this.firePropertyChange("idnum", this.idnum, _idnum);
        this.idnum = _idnum;
    }

    public String getIdnum(){
        return this.idnum;
    }

    public void setCardcode(String _cardcode) {
        // The event key is "cardtypeid", not the field name; it equals the key that setupFields
        // maps to RO_PERSON.CARDCODE, so the two strings must change together.
        this.firePropertyChange("cardtypeid", this.cardcode, _cardcode);
        this.cardcode = _cardcode;
    }

    public String getCardcode(){
        return this.cardcode;
    }

    public void setSex(Integer _sex) {
        this.firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }

    public Integer getSex(){
        return this.sex;
    }

    public void setMarrycode(String _marrycode) {
        this.firePropertyChange("marrycode", this.marrycode, _marrycode);
        this.marrycode = _marrycode;
    }

    public String getMarrycode(){
        return this.marrycode;
    }

    public void setPcode(String _pcode) {
        this.firePropertyChange("pcode", this.pcode, _pcode);
        this.pcode = _pcode;
    }

    public String getPcode(){
        return this.pcode;
    }

    public void setEducode(String _educode) {
        this.firePropertyChange("educode", this.educode, _educode);
        this.educode = _educode;
    }

    public String getEducode(){
        return this.educode;
    }

    public void setDegreecode(String _degreecode) {
        this.firePropertyChange("degreecode", this.degreecode, _degreecode);
        this.degreecode = _degreecode;
    }

    public String getDegreecode(){
        return this.degreecode;
    }

    public void setOtherinfo(String _otherinfo) {
        this.firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
        this.otherinfo = _otherinfo;
    }

    public String getOtherinfo(){
        return this.otherinfo;
    }

    public void setSequenceno(Integer _sequenceno) {
        this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno(){
        return this.sequenceno;
    }

    public void setJob(String _job) {
        this.firePropertyChange("job", this.job, _job);
        this.job = _job;
    }

    public String getJob(){
        return this.job;
    }

    public void setNationality(String _nationality) {
        this.firePropertyChange("nationality", this.nationality, _nationality);
        this.nationality = _nationality;
    }

    public String getNationality(){
        return this.nationality;
    }

    public void setBirthdate(Date _birthdate) {
        this.firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }

    public Date getBirthdate(){
        return this.birthdate;
    }

    public void setNativePlace(String _nativePlace) {
        this.firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace(){
        return this.nativePlace;
    }

    public void setFlag(Integer _flag) {
        this.firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag(){
        return this.flag;
    }

    public void setUserid(String _userid) {
        this.firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }

    public String getUserid(){
        return this.userid;
    }

    public void setAccountstat(Integer _accountstat) {
        this.firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat(){
        return this.accountstat;
    }

    public void setTtlflag(Integer _ttlflag) {
        this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag(){
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl) {
        this.firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl(){
        return this.accountttl;
    }

    public void setDeltag(String _deltag) {
        this.firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag(){
        return this.deltag;
    }

    public void setGrpid(Integer _grpid) {
        this.firePropertyChange("grpid", this.grpid, _grpid);
        this.grpid = _grpid;
    }

    public Integer getGrpid(){
        return this.grpid;
    }

    public void setFromType(String _fromType) {
        // An empty string is treated like null by getSearchSQL and adds no CREATEDTYPE condition.
        this.firePropertyChange("fromType", this.fromType, _fromType);
        this.fromType = _fromType;
    }

    public String getFromType(){
        return this.fromType;
    }

    public void setFromId(String _fromId) {
        this.firePropertyChange("fromId", this.fromId, _fromId);
        this.fromId = _fromId;
    }

    public String getFromId(){
        return this.fromId;
    }

		public String getTableName() {
         	return tableName;           
           }
     	   /**
     	    * Stored without a change event, and setupFields registers no key for it.
     	    */
     	   public void setTableName(String tableName) {
     	           this.tableName = tableName;
     	   	}
		/**
		 * Registers 24 search keys with their qualified columns, each key equal to the name its
		 * setter fires; the first 21 follow the column order of the SELECT list in getSearchSQL.
		 */
		protected void setupFields() throws DAOException{
						this.addField("fullName","RO_PERSON.FULL_NAME");
						this.addField("personcode","RO_PERSON.PERSONCODE");
						this.addField("idnum","RO_PERSON.IDNUM");
						this.addField("cardtypeid","RO_PERSON.CARDCODE");
						this.addField("sex","RO_PERSON.SEX");
						this.addField("marrycode","RO_PERSON.MARRYCODE");
						this.addField("pcode","RO_PERSON.PCODE");
						this.addField("educode","RO_PERSON.EDUCODE");
						this.addField("degreecode","RO_PERSON.DEGREECODE");
						this.addField("otherinfo","RO_PERSON.OTHERINFO");
						this.addField("sequenceno","RO_PERSON.SEQUENCENO");
						this.addField("job","RO_PERSON.JOB");
						this.addField("nationality","RO_PERSON.NATIONALITY");
						this.addField("birthdate","RO_PERSON.BIRTHDATE");
						this.addField("nativePlace","RO_PERSON.NATIVE_PLACE");
						// Account keys start here; RO_PERSONACCOUNT is joined to RO_PERSON on
						// PERSONUUID in getSearchSQL.
						this.addField("flag","RO_PERSONACCOUNT.FLAG");
						this.addField("userid","RO_PERSONACCOUNT.USERID");
						this.addField("accountstat","RO_PERSONACCOUNT.ACCOUNTSTAT");
						this.addField("ttlflag","RO_PERSONACCOUNT.TTLFLAG");
						this.addField("accountttl","RO_PERSONACCOUNT.ACCOUNTTTL");
						this.addField("deltag","RO_PERSONACCOUNT.DELTAG");
						// The last three keys name RO_USERGROUP columns, which getSearchSQL uses
						// only in its WHERE clause and never selects.
						this.addField("grpid","RO_USERGROUP.GRPID");
						this.addField("fromType","RO_USERGROUP.CREATEDTYPE");
						this.addField("fromId","RO_USERGROUP.GRPFROM");
	
		}
		

		/**
		 * The four tables are joined by commas, and the first three WHERE conditions chain group
		 * to membership to account to person, so a person appears once for each matching
		 * membership row.
		 */
		protected String getSearchSQL(){
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT ");
				// 21 columns: 15 person columns followed by 6 account columns.
				sql.append("RO_PERSON.FULL_NAME,RO_PERSON.PERSONCODE,RO_PERSON.IDNUM,RO_PERSON.CARDCODE,RO_PERSON.SEX,RO_PERSON.MARRYCODE,RO_PERSON.PCODE,RO_PERSON.EDUCODE,RO_PERSON.DEGREECODE,RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO,RO_PERSON.JOB,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG");
				sql.append(" FROM ");
				sql.append("RO_PERSONACCOUNT,RO_PERSON,RO_GRPUSER,RO_USERGROUP");
				sql.append(" WHERE RO_USERGROUP.GRPID = RO_GRPUSER.GRPID ");
				sql.append(" AND RO_GRPUSER.PERSONUUID = RO_PERSONACCOUNT.PERSONUUID ");
				sql.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
				// Only accounts whose DELTAG is the string '0' are returned, whatever the deltag
				// field holds.
				sql.append(" AND RO_PERSONACCOUNT.DELTAG = '0' ");
				// The test is only for null, so grpid 0 still adds a filter; grpid 42 yields the
				// clause AND RO_USERGROUP.GRPID = 42.
				if(grpid != null){
						sql.append(" AND RO_USERGROUP.GRPID = ").append(grpid);
				}
				// quotes are doubled so the values stay inside the SQL string literals
				if(fromType != null&&!fromType.equals("")){
						// For example, fromType a'b yields CREATEDTYPE = 'a''b'.
						sql.append(" AND RO_USERGROUP.CREATEDTYPE = '").append(fromType.replace("'", "''")).append("'");
				}
				if(fromId != null&&!fromId.equals("")){
						sql.append(" AND RO_USERGROUP.GRPFROM = '").append(fromId.replace("'", "''")).append("'");
				}
				// Ordering uses only SEQUENCENO, so rows with equal values come back in whatever
				// order the database returns.
				sql.append(" ORDER BY RO_PERSON.SEQUENCENO");
				return sql.toString();
		}
		
}
