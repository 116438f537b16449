/*
 * A mutable bean that holds one person's profile together with that person's login account data.
 * Callers fill it through the setters and read it back through the getters; nothing is validated
 * or derived on the way in. Two renderers read the same fields. toJson builds a single-quoted
 * object literal in which every field is a quoted string, passing text values through escapeJson.
 * toString builds a tagged debug line. Both renderers replace a non-null password or passanswer
 * with six asterisks instead of the stored text.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * No constructor is declared, so each new instance starts with every field null; the renderers
 * must be able to handle any mix of set and unset fields.
 */
public class RoPersonPersonaccountVO extends ValueObject {
	/**
	 * First key emitted by both toJson and toString; the order of keys in the renderers follows
	 * this field order, with accounttype and org moved or added at the end.
	 */
	private String personuuid;
	private String fullName;
	private String aliasname;
	private String personcode;
	private String firstname;
	private String lastname;
	private String idnum;
	private String cardtypeid;	
	/**
	 * Held as a boxed Integer so that "not set" is null; toJson writes its digits inside quotes,
	 * so sex 1 comes out as 'sex':'1'.
	 */
	private Integer sex;
	private String marriageid;
	private String politicalid;	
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
	private String otherinfo;
	/**
	 * Boxed like the other numeric fields; no range or ordering rule is enforced here, and the
	 * renderers print whatever value was stored.
	 */
	private Integer sequenceno;
	private String job;
	/**
	 * Held by reference only; no method here reads, copies or closes the stream, and both
	 * renderers print the stream object's toString() rather than its bytes.
	 */
	private InputStream signature;
	private String personext1;
	private String personext2;
	private String nationality;
	/**
	 * A java.sql.Date, so the renderers print it as yyyy-mm-dd through Date.toString().
	 */
	private Date birthdate;
	private String nativePlace;
	/**
	 * Timestamp fields render through Timestamp.toString(), i.e. yyyy-mm-dd hh:mm:ss.f with
	 * fractional seconds, and are appended without escaping.
	 */
	private Timestamp updatetime;
	private String updateuser;
	private Timestamp createtime;	
	private String createuser;
	private Integer flag;
	private String userid;
	/**
	 * Stored exactly as set; toJson and toString only test it for null, so even an empty string is
	 * shown as six asterisks and never in clear.
	 */
	private String password;
	private Integer accountstat;
	/**
	 * Plain boxed counter with no increment or reset logic in this class; any change comes from
	 * the caller through setLoginfailnum.
	 */
	private Integer loginfailnum;
	private String lastloginip;
	private Timestamp lastlogindate;
	private String passquestion;
	/**
	 * Masked the same way as password in both renderers, while passquestion just above is written
	 * out in full.
	 */
	private String passanswer;
	private Integer ttlflag;
	private Integer accountttl;
	private String deltag;
	/**
	 * accounttype and org are emitted by toJson as its last two keys but are not part of the
	 * toString output.
	 */
	private String accounttype;
	private String org;
	
	/**
	 * Like every accessor pair in this class, the getter returns the stored reference and the
	 * setter assigns the argument directly, with no null check, trimming or copy.
	 */
	public String getOrg() {
		return org;
	}

	public void setOrg(String _org) {
		this.org = _org;
	}
	
	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String _accounttype) {
		this.accounttype = _accounttype;
	}
	
	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	public String getAliasname() {
		return aliasname;
	}

	public void setAliasname(String _aliasname) {
		this.aliasname = _aliasname;
	}

	public String getPersoncode() {
		return personcode;
	}

	public void setPersoncode(String _personcode) {
		this.personcode = _personcode;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String _firstname) {
		this.firstname = _firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String _lastname) {
		this.lastname = _lastname;
	}

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String _idnum) {
		this.idnum = _idnum;
	}

	public String getCardtypeid() {
		return cardtypeid;
	}

	/**
	 * The argument named _cardcode is stored into cardtypeid; the getter and toJson key both use
	 * the cardtypeid name.
	 */
	public void setCardtypeid(String _cardcode) {
		this.cardtypeid = _cardcode;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer _sex) {
		this.sex = _sex;
	}

	public String getMarriageid() {
		return marriageid;
	}

	public void setMarriageid(String _marrycode) {
		this.marriageid = _marrycode;
	}

	public String getPoliticalid() {
		return politicalid;
	}

	public void setPoliticalid(String _pcode) {
		this.politicalid = _pcode;
	}

	public String getHometel() {
		return hometel;
	}

	public void setHometel(String _hometel) {
		this.hometel = _hometel;
	}

	public String getOfficetel() {
		return officetel;
	}

	public void setOfficetel(String _officetel) {
		this.officetel = _officetel;
	}

	public String getHomefax() {
		return homefax;
	}

	public void setHomefax(String _homefax) {
		this.homefax = _homefax;
	}

	public String getOfficefax() {
		return officefax;
	}

	public void setOfficefax(String _officefax) {
		this.officefax = _officefax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String _mobile) {
		this.mobile = _mobile;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String _homepage) {
		this.homepage = _homepage;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String _email) {
		this.email = _email;
	}

	public String getMsnQq() {
		return msnQq;
	}

	public void setMsnQq(String _msnQq) {
		this.msnQq = _msnQq;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String _countryid) {
		this.countryid = _countryid;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String _provinceid) {
		this.provinceid = _provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String _cityid) {
		this.cityid = _cityid;
	}

	public String getConnectaddr() {
		return connectaddr;
	}

	public void setConnectaddr(String _connectaddr) {
		this.connectaddr = _connectaddr;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String _zip) {
		this.zip = _zip;
	}

	public String getEduid() {
		return eduid;
	}

	public void setEduid(String _educode) {
		this.eduid = _educode;
	}

	public String getDegreeid() {
		return degreeid;
	}

	public void setDegreeid(String _degreecode) {
		this.degreeid = _degreecode;
	}

	public String getOtherinfo() {
		return otherinfo;
	}

	public void setOtherinfo(String _otherinfo) {
		this.otherinfo = _otherinfo;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String _job) {
		this.job = _job;
	}
	
	/**
	 * Returns the same stream object that was set, so whatever one holder reads from it is no
	 * longer available to another.
	 */
	public InputStream getSignature() {
		return signature;
	}

	public void setSignature(InputStream _signature) {
		this.signature = _signature;
	}

	public String getPersonext1() {
		return personext1;
	}

	public void setPersonext1(String _personext1) {
		this.personext1 = _personext1;
	}

	public String getPersonext2() {
		return personext2;
	}

	public void setPersonext2(String _personext2) {
		this.personext2 = _personext2;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String _nationality) {
		this.nationality = _nationality;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	/**
	 * The Date object is kept as passed, so a caller that later mutates it also changes what this
	 * bean returns and renders.
	 */
	public void setBirthdate(Date _birthdate) {
		this.birthdate = _birthdate;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String _nativePlace) {
		this.nativePlace = _nativePlace;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String _password) {
		this.password = _password;
	}

	public Integer getAccountstat() {
		return accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		this.loginfailnum = _loginfailnum;
	}

	public String getLastloginip() {
		return lastloginip;
	}

	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	public String getPassquestion() {
		return passquestion;
	}

	public void setPassquestion(String _passquestion) {
		this.passquestion = _passquestion;
	}

	public String getPassanswer() {
		return passanswer;
	}

	public void setPassanswer(String _passanswer) {
		this.passanswer = _passanswer;
	}

	public Integer getTtlflag() {
		return ttlflag;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	public Integer getAccountttl() {
		return accountttl;
	}

	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}
	
	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	 public String toJson(){
	    	StringBuffer json = new StringBuffer();
	    	json.append("{");
	    	json.append("'personuuid':'");
	    	// The null check must stay in front of escapeJson, because escapeJson calls
	    	// value.length() and would throw on null.
	    	if(this.personuuid != null){
	    		json.append(escapeJson(this.personuuid));
	    	}
	    	json.append("',");
	    	json.append("'fullName':'");
	    	if(this.fullName != null){
	    		json.append(escapeJson(this.fullName));
	    	}
	    	json.append("',");
	    	json.append("'aliasname':'");
	    	if(this.aliasname != null){
	    		json.append(escapeJson(this.aliasname));
	    	}
	    	json.append("',");
	    	json.append("'personcode':'");
	    	if(this.personcode != null){
	    		json.append(escapeJson(this.personcode));
	    	}
	    	json.append("',");
	    	json.append("'firstname':'");
	    	if(this.firstname != null){
	    		json.append(escapeJson(this.firstname));
	    	}
	    	json.append("',");
	    	json.append("'lastname':'");
	    	if(this.lastname != null){
	    		json.append(escapeJson(this.lastname));
	    	}
	    	json.append("',");
	    	json.append("'idnum':'");
	    	if(this.idnum != null){
	    		json.append(escapeJson(this.idnum));
	    	}
	    	json.append("',");
	    	json.append("'cardtypeid':'");
	    	if(this.cardtypeid != null){
	    		json.append(escapeJson(this.cardtypeid));
	    	}
	    	json.append("',");
	    	json.append("'sex':'");
	    	if(this.sex != null){
	    		// Integer values are appended without escaping; their toString() yields only
	    		// digits and an optional minus sign, so nothing can break out of the quotes.
	    		json.append(this.sex);
	    	}
	    	json.append("',");
	    	json.append("'marriageid':'");
	    	if(this.marriageid != null){
	    		json.append(escapeJson(this.marriageid));
	    	}
	    	json.append("',");
	    	json.append("'politicalid':'");
	    	if(this.politicalid != null){
	    		json.append(escapeJson(this.politicalid));
	    	}
	    	json.append("',");
	    	json.append("'hometel':'");
	    	if(this.hometel != null){
	    		json.append(escapeJson(this.hometel));
	    	}
	    	json.append("',");
	    	json.append("'officetel':'");
	    	if(this.officetel != null){
	    		json.append(escapeJson(this.officetel));
	    	}
	    	json.append("',");
	    	json.append("'homefax':'");
	    	if(this.homefax != null){
	    		json.append(escapeJson(this.homefax));
	    	}
	    	json.append("',");
	    	json.append("'officefax':'");
	    	if(this.officefax != null){
	    		json.append(escapeJson(this.officefax));
	    	}
	    	json.append("',");
	    	json.append("'mobile':'");
	    	if(this.mobile != null){
	    		json.append(escapeJson(this.mobile));
	    	}
	    	json.append("',");
	    	json.append("'homepage':'");
	    	if(this.homepage != null){
	    		json.append(escapeJson(this.homepage));
	    	}
	    	json.append("',");
	    	json.append("'email':'");
	    	if(this.email != null){
	    		json.append(escapeJson(this.email));
	    	}
	    	json.append("',");
	    	json.append("'msnQq':'");
	    	if(this.msnQq != null){
	    		json.append(escapeJson(this.msnQq));
	    	}
	    	json.append("',");
	    	json.append("'countryid':'");
	    	if(this.countryid != null){
	    		json.append(escapeJson(this.countryid));
	    	}
	    	json.append("',");
	    	json.append("'provinceid':'");
	    	if(this.provinceid != null){
	    		json.append(escapeJson(this.provinceid));
	    	}
	    	json.append("',");
	    	json.append("'cityid':'");
	    	if(this.cityid != null){
	    		json.append(escapeJson(this.cityid));
	    	}
	    	json.append("',");
	    	json.append("'connectaddr':'");
	    	if(this.connectaddr != null){
	    		json.append(escapeJson(this.connectaddr));
	    	}
	    	json.append("',");
	    	json.append("'zip':'");
	    	if(this.zip != null){
	    		json.append(escapeJson(this.zip));
	    	}
	    	json.append("',");
	    	json.append("'eduid':'");
	    	if(this.eduid != null){
	    		json.append(escapeJson(this.eduid));
	    	}
	    	json.append("',");
	    	json.append("'degreeid':'");
	    	if(this.degreeid != null){
	    		json.append(escapeJson(this.degreeid));
	    	}
	    	json.append("',");
	    	json.append("'otherinfo':'");
	    	if(this.otherinfo != null){
	    		json.append(escapeJson(this.otherinfo));
	    	}
	    	json.append("',");
	    	json.append("'sequenceno':'");
	    	if(this.sequenceno != null){
	    		json.append(this.sequenceno);
	    	}
	    	json.append("',");
	    	json.append("'job':'");
	    	if(this.job != null){
	    		json.append(escapeJson(this.job));
	    	}
	    	json.append("',");	
	    	json.append("'signature':'");
	    	if(this.signature != null){
	    		// Appends the stream object's default string form, not its contents; that text is
	    		// not escaped.
	    		json.append(this.signature.toString());
	    	}
	    	json.append("',");
	    	json.append("'personext1':'");
	    	if(this.personext1 != null){
	    		json.append(escapeJson(this.personext1));
	    	}
	    	json.append("',");
	    	json.append("'personext2':'");
	    	if(this.personext2 != null){
	    		json.append(escapeJson(this.personext2));
	    	}
	    	json.append("',");
	    	json.append("'nationality':'");
	    	if(this.nationality != null){
	    		json.append(escapeJson(this.nationality));
	    	}
	    	json.append("',");
	    	json.append("'birthdate':'");
	    	if(this.birthdate != null){
	    		// Date.toString() yields only digits and hyphens, so it is appended without
	    		// escaping.
	    		json.append(this.birthdate);
	    	}
	    	json.append("',");
	    	json.append("'nativePlace':'");
	    	if(this.nativePlace != null){
	    		json.append(escapeJson(this.nativePlace));
	    	}
	    	json.append("',");
	    	json.append("'updatetime':'");
	    	if(this.updatetime != null){
	    		// Timestamp text contains only digits, hyphens, colons, a space and a dot, so it
	    		// needs no escaping either.
	    		json.append(this.updatetime);
	    	}
	    	json.append("',");
	    	json.append("'updateuser':'");
	    	if(this.updateuser != null){
	    		json.append(escapeJson(this.updateuser));
	    	}
	    	json.append("',");
	    	json.append("'createtime':'");
	    	if(this.createtime != null){
	    		json.append(this.createtime);
	    	}
	    	json.append("',");
	    	json.append("'createuser':'");
	    	if(this.createuser != null){
	    		json.append(escapeJson(this.createuser));
	    	}
	    	json.append("',");
	    	json.append("'flag':'");
	    	if(this.flag != null){
	    		json.append(this.flag);
	    	}
	    	json.append("',");
	    	json.append("'userid':'");
	    	if(this.userid != null){
	    		json.append(escapeJson(this.userid));
	    	}
	    	json.append("',");
	    	json.append("'password':'");
	    	if(this.password != null){
	    		// Only presence is revealed: set gives '******', unset gives ''.
	    		json.append("******");
	    	}
	    	json.append("',");
	    	json.append("'accountstat':'");
	    	if(this.accountstat != null){
	    		json.append(this.accountstat);
	    	}
	    	json.append("',");
	    	json.append("'loginfailnum':'");
	    	if(this.loginfailnum != null){
	    		json.append(this.loginfailnum);
	    	}
	    	json.append("',");
	    	json.append("'lastloginip':'");
	    	if(this.lastloginip != null){
	    		json.append(escapeJson(this.lastloginip));
	    	}
	    	json.append("',");
	    	json.append("'lastlogindate':'");
	    	if(this.lastlogindate != null){
	    		json.append(this.lastlogindate);
	    	}
	    	json.append("',");
	    	json.append("'passquestion':'");
	    	if(this.passquestion != null){
	    		json.append(escapeJson(this.passquestion));
	    	}
	    	json.append("',");
	    	json.append("'passanswer':'");
	    	if(this.passanswer != null){
	    		// Same masking rule as password: the answer text never reaches the JSON output.
	    		json.append("******");
	    	}
	    	json.append("',");
	    	json.append("'ttlflag':'");
	    	if(this.ttlflag != null){
	    		json.append(this.ttlflag);
	    	}
	    	json.append("',");
	    	json.append("'accountttl':'");
	    	if(this.accountttl != null){
	    		json.append(this.accountttl);
	    	}
	    	json.append("',");
	    	json.append("'deltag':'");
	    	if(this.deltag != null){
	    		json.append(escapeJson(this.deltag));
	    	}
	    	json.append("',");
	    	json.append("'accounttype':'");
	    	if(this.accounttype != null){
	    		json.append(escapeJson(this.accounttype));
	    	}
	    	json.append("',");
	    	// org is the final entry, so unlike every earlier key it is not followed by a comma.
	    	json.append("'org':'");
	    	if(this.org != null){
	    		json.append(escapeJson(this.org));
	    	}
	    	
	    	// Closes the quote opened for the org value; the object brace follows directly, so
	    	// adding a new key after org needs a ",'" inserted before it.
	    	json.append("'");
	    	
	    	json.append("}");
	    	return json.toString();
	    }

	private static String escapeJson(String value) {
		// Capacity starts at the input length. The buffer grows when escapes are added, since each
		// escaped character takes two or six output characters.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Backslash is tested first and written as the two-character sequence \\, so an input
			// of a\b becomes a\\b.
			if (c == '\\') {
				sb.append("\\\\");
			} else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				// Characters not matched above, including all other non-ASCII text, are kept
				// as-is, so the output is not restricted to ASCII.
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds a debug string in which each field becomes a segment of the form "  [TYPE=<type>\t
	 * FIELD=<name>\t VALUE=<value>". Values are concatenated without escaping, and a null field
	 * prints as the word null, unlike toJson's empty string.
	 */
	public String toString() {
		// For password and passanswer, the ternary yields null when unset, which concatenation
		// prints as null, and "******" otherwise; the stored text is never included. The segments
		// stop after deltag.
		String str = "  [TYPE=<String>	 FIELD=<personuuid>	 VALUE=<"
			+ this.personuuid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<fullName>	 VALUE=<"
			+ this.fullName
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<aliasname>	 VALUE=<"
			+ this.aliasname
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<personcode>	 VALUE=<"
			+ this.personcode
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<firstname>	 VALUE=<"
			+ this.firstname
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<lastname>	 VALUE=<"
			+ this.lastname
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<idnum>	 VALUE=<"
			+ this.idnum
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<cardtypeid>	 VALUE=<"
			+ this.cardtypeid
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<sex>	 VALUE=<"
			+ this.sex
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<marriageid>	 VALUE=<"
			+ this.marriageid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<politicalid>	 VALUE=<"
			+ this.politicalid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<hometel>	 VALUE=<"
			+ this.hometel
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<officetel>	 VALUE=<"
			+ this.officetel
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<homefax>	 VALUE=<"
			+ this.homefax
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<officefax>	 VALUE=<"
			+ this.officefax
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<mobile>	 VALUE=<"
			+ this.mobile
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<homepage>	 VALUE=<"
			+ this.homepage
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<email>	 VALUE=<"
			+ this.email
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<msnQq>	 VALUE=<"
			+ this.msnQq
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<countryid>	 VALUE=<"
			+ this.countryid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<provinceid>	 VALUE=<"
			+ this.provinceid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<cityid>	 VALUE=<"
			+ this.cityid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<connectaddr>	 VALUE=<"
			+ this.connectaddr
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<zip>	 VALUE=<"
			+ this.zip
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<eduid>	 VALUE=<"
			+ this.eduid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<degreeid>	 VALUE=<"
			+ this.degreeid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<otherinfo>	 VALUE=<"
			+ this.otherinfo
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<sequenceno>	 VALUE=<"
			+ this.sequenceno
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<job>	 VALUE=<"
			+ this.job
			+ ">"
			+ "  [TYPE=<InputStream>	 FIELD=<signature>	 VALUE=<"
			+ this.signature
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<personext1>	 VALUE=<"
			+ this.personext1
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<personext2>	 VALUE=<"
			+ this.personext2
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<nationality>	 VALUE=<"
			+ this.nationality
			+ ">"
			+ "  [TYPE=<Date>	 FIELD=<birthdate>	 VALUE=<"
			+ this.birthdate
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<nativePlace>	 VALUE=<"
			+ this.nativePlace
			+ ">"
			+ "  [TYPE=<Timestamp>	 FIELD=<updatetime>	 VALUE=<"
			+ this.updatetime
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<updateuser>	 VALUE=<"
			+ this.updateuser
			+ ">"
			+ "  [TYPE=<Timestamp>	 FIELD=<createtime>	 VALUE=<"
			+ this.createtime
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<createuser>	 VALUE=<"
			+ this.createuser
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<flag>	 VALUE=<"
			+ this.flag
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<userid>	 VALUE=<"
			+ this.userid
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<password>	 VALUE=<"
			+ (this.password == null ? null : "******")
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<accountstat>	 VALUE=<"
			+ this.accountstat
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<loginfailnum>	 VALUE=<"
			+ this.loginfailnum
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<lastloginip>	 VALUE=<"
			+ this.lastloginip
			+ ">"
			+ "  [TYPE=<Timestamp>	 FIELD=<lastlogindate>	 VALUE=<"
			+ this.lastlogindate
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<passquestion>	 VALUE=<"
			+ this.passquestion
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<passanswer>	 VALUE=<"
			+ (this.passanswer == null ? null : "******")
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<ttlflag>	 VALUE=<"
			+ this.ttlflag
			+ ">"
			+ "  [TYPE=<Integer>	 FIELD=<accountttl>	 VALUE=<"
			+ this.accountttl
			+ ">"
			+ "  [TYPE=<String>	 FIELD=<deltag>	 VALUE=<"
			+ this.deltag
			+ ">"
			+ "";
		// The whole string is built by one concatenation expression, so it is rebuilt from the
		// current field values on every call; nothing is cached between calls.
		return str;
	}
}
